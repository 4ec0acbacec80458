package com.midavel.video_player_ui.player

import android.content.Context
import android.view.View
import com.android.iplayer.base.BaseController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.protocol.PlayerStatusWrapper

/**
 * desc: 视频播放代理,提供一些适配的配置
 **/
@Suppress("INAPPLICABLE_JVM_NAME")
interface IPlayerDelegate : PlayerStatusWrapper  {
    /**
     * 配置播放器
     * @param context Context
     */
    fun configPlayer(context: Context): IPlayerDelegate

    /**
     * 将播放器放置到 容器中
     * @return View
     */
    fun playerView(): View?

    /**
     * 移除父容器
     */
    fun removeFromParent()

    /**
     * 具体 视频播放的url
     * @param url String
     */
    fun setDataSource(url: String)

    /**
     * 播放方法回调
     */
    @JvmName("play")
    fun play()

    /**
     * 视频播放状态 监听
     * @param listener PlayerStateChange
     */
    fun bindPlayStateListener(listener: PlayerStateChange)

    /**
     * 视频高度和宽度监听问题
     * @param listener PlayerVideoSize
     */
    fun bindPlayVideoListener(listener: PlayerVideoSize)

    /**
     * 视频标签
     * @param provider VideoTagProvider
     */
    fun bindTagProvider(provider: VideoTagProvider) {}

    /**
     * 获取 视频宽度
     * @return Int
     */
    fun getVideoWidth(): Int = 0

    /**
     * 获取视频高度
     * @return Int
     */
    fun getVideoHeight(): Int = 0

    /**
     * 获取 是否播放状态
     * @return Boolean
     */
    fun isPlaying(): Boolean

    /**
     * 异常 暂停
     */
    fun pause()

    /**
     * 当前的进度
     * @return Long
     */
    @JvmName("position")
    fun position(): Long

    /**
     * 视频总时长
     * @return Long
     */
    fun duration(): Long

    /**
     * 停止视频
     */
    @JvmName("stop")
    fun stop()

    /**
     * 播放速度的设置
     * @param speed Double
     */
    fun speed(speed: Double)

    /**
     * 资源回收
     */
    @JvmName("onRelease")
    fun onRelease()

    /**
     * 重置
     */
    fun onReset()

    /**
     * 界面的控制
     * @return BaseController?
     */
    fun getController(): BaseController?

    fun setController(controller: BaseController) {}

    /**
     * 父容器 上下文
     * @return Context
     */
    fun getParentContext(): Context

    /**
     * 静音
     * @param mute Boolean
     */
    fun setMute(mute: Boolean)

    /**
     * 全屏
     */
    fun toggleFullScreen() {}

    /**
     *  快进
     */
    fun seekTo(duration: Long)

    /**
     * 是否是暂停状态
     * @return Boolean
     */
    fun isPause(): Boolean

    /**
     * 是否循环播放
     * @return Boolean
     */
    fun isPlayLoop(): Boolean

    /**
     * 画面是否裁剪铺满
     * @param fitWithClip Boolean
     */
    fun setFitWithClip(fitWithClip: Boolean)

    /**
     * 支持循环播放
     * @param isPlayLoop Boolean
     */
    fun setLoop(isPlayLoop: Boolean)

    /**
     * 忽略当前暂停状态 不执行暂停
     * @return Boolean
     */
    fun isIgnorePlayerEvent(event: Any? = null): Boolean = false


    /**
     * 获取 播放状态的监听
     * @return PlayerStateChange?
     */
    fun getPlayBackStateListener(): PlayerStateChange?

    /**
     *设置播放状态的 监听
     * @param playBackStateListener PlayerStateChange?
     */
    fun setPlayBackStateListener(playBackStateListener: PlayerStateChange?)

    /**
     * 获取 视频状态的监听
     * @return PlayerStateChange?
     */
    fun getPlayStateListener(): PlayerStateChange?

    /**
     * 设置视频状态监听
     * @param playStateListener PlayerStateChange?
     */
    fun setPlayStateListener(playStateListener: PlayerStateChange?)

    /**
     * 视频宽高的监听
     * @return PlayerVideoSize?
     */
    fun getPlayVideoListener(): PlayerVideoSize?

    /**
     * 设置视频宽高的监听
     * @param playVideoListener PlayerVideoSize?
     */
    fun setPlayVideoListener(playVideoListener: PlayerVideoSize?)


    /**
     * 当前播放状态
     * @return PlayerState?
     */
    fun getPlayerState(): PlayerState?

    /**
     * 当前播放状态
     * @param playerState PlayerState?
     */
    fun setPlayerState(playerState: PlayerState?)

    /**
     * 是否可以 缓存
     * @param cacheAble Boolean
     */
    fun setCatchAble(cacheAble: Boolean)


    /**
     * 面板的 资源
     * @return DYSPanel?
     */
    fun getPysPanel(): DYSPanel?

    fun setPysPanel(pysPanel: DYSPanel?)


    /**
     * Returns null unless an implementation overrides it, so callers must handle null.
     * ShortVideoPlayerDelegate builds a new PlayerStateCache on every call, holding the listener,
     * controller, context and parent view as they are at that moment; later changes to the
     * delegate are not reflected in an earlier cache.
     */
    fun getStateCache():IPLayerStateCache? = null
}
