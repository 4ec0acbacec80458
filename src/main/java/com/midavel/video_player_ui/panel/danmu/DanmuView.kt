/*
 * Danmaku overlay bound to a player's ControlWrapper. Construction configures one DanmakuContext
 * from stored preferences (text size, speed, opacity) plus fixed overlap, merging and line limits;
 * addDanmus then rebuilds the content by releasing, parsing with BiliDanmakuParser and showing.
 * onPlayStateChanged maps player states to pause, resume or release. A seek made while not playing
 * is held in mSeekPosition and applied when resume runs, or when preparation finishes while the
 * player is playing.
 */
package com.midavel.video_player_ui.panel.danmu

import android.content.Context
import android.graphics.Color

import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.base.utils.dp
import com.midavel.data_treating.utils.SPUtils
import com.midavel.video_player_ui.protocol.DanmuSettingAble

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * 封装的弹幕组件
 */
class DanmuView(context: Context, mController: ControlWrapper) : DanmakuView(context) {

    /**
     * Read only when preparation completes, for the playing state and the current position.
     */
    private val mControlWrapper = mController

    /**
     * The same context object is passed to prepare and changed by every update method and by
     * addDanmuToView.
     */
    private val mDanmakuContext: DanmakuContext = DanmakuContext.create()

    /**
     * -1 (INVALID_VALUE) means no pending seek; set by seekTo when not playing and reset to -1
     * once applied.
     */
    private var mSeekPosition: Long = INVALID_VALUE//跳转值，目的：在暂停状态下（切播放状态）添加弹幕要能正常

    init {
        initDanmuContext()
        setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku?) {}
            override fun prepared() {
                // Posted to the view's message queue; if the player is playing, aligns danmaku to
                // the pending seek or else the player position, e.g. no pending seek and player at
                // 42000 ms seeks to 42000. When not playing, the pending seek is left for resume.
                post {
                    if (mControlWrapper.isPlaying) {
                        var currentPosition = if (mSeekPosition == -1L) mControlWrapper.currentPosition else mSeekPosition
                        seekTo(currentPosition)
                        mSeekPosition = -1L
                    }
                }
            }
        })
    }



    /**
     * 执行弹幕的操作
     */
    fun onPlayStateChanged(playState: PlayerState) {
        // Buffer, pause, completion, error and on-pause states pause; start, on-play and play
        // resume; both only after prepare has completed. Reset and destroy release whether or not
        // prepared, and any other state does nothing.
        when (playState) {
            PlayerState.STATE_BUFFER -> { //缓存中：暂停弹幕
                if (this.isPrepared) {
                    pause()
                }
            }
            PlayerState.STATE_START -> { // startPlay：重新开始
                if (this.isPrepared) {
                    resume()
                }
            }
            PlayerState.STATE_PAUSE -> { // mplayer.pause：暂停
                if (this.isPrepared) {
                    pause()
                }
            }
            PlayerState.STATE_RESET -> { // 重置：释放弹幕
                 release()
            }
            PlayerState.STATE_DESTROY -> { // 销毁：释放弹幕
                 release()
            }
            PlayerState.STATE_COMPLETION -> { // 播放完成：暂停
                if (this.isPrepared) {
                    pause()
                }
            }
            PlayerState.STATE_ERROR -> { // 播放错误：暂停
                if (this.isPrepared) {
                    pause()
                }
            }
            PlayerState.STATE_ON_PLAY -> { // 播放中：进行中
                if (this.isPrepared) {
                    resume()
                }

            }
            PlayerState.STATE_ON_PAUSE -> { // 播放暂停：暂停
                if (this.isPrepared) {
                    pause()
                }

            }
            PlayerState.STATE_PLAY -> { // mplayer.start():进行中
                if (this.isPrepared) {
                    resume()
                }

            }
            else -> {}
        }
    }

    /**
     * Overrides the library resume so every resume, including those from onPlayStateChanged,
     * consumes the pending seek first.
     */
    override fun resume() {
        // 先应用暂停期间记录的跳转位置
        if (mSeekPosition != -1L) {
            seekTo(mSeekPosition)
            mSeekPosition = -1L
        }
        super.resume()
    }

    override fun release() {
        // Hides and empties both the queued and the on-screen danmaku before the library release
        // runs.
        hide()
        clear()
        clearDanmakusOnScreen()
        super.release()
    }

    /**
     * 跳转
     * @param timeMs 跳转的时间(ms)
     * @param isPlaying 是否正在播放，未播放时记录跳转位置，待恢复时再跳转
     */
    fun seekTo(timeMs: Long, isPlaying: Boolean) {
        // Example: seekTo(30000, false) while paused stores 30000; the next resume seeks there and
        // resets the field to -1.
        if (isPlaying) {
            seekTo(timeMs)
        } else {
            mSeekPosition = timeMs
        }
    }

    /**
     * Border alpha prefixes, indexed by opacity / 10.
     */
    private val colorsPrefix = arrayListOf<String>("00", "1A", "33", "4D", "66", "80", "99", "B3", "CC", "E6", "FF")
    /**
     * add danmu
     * @param   danmus   弹幕列表
     */
    fun addDanmus(danmus: List<DanmuItem>): Boolean {
        // Releases first so the previous list is cleared before the new parser is prepared;
        // mSeekPosition is kept, and the result is always true.
        release()
        prepare(BiliDanmakuParser(danmus, context), mDanmakuContext)
        setDanmuVisible(true)
        return true
    }

    fun toggleVisible(){
        // Flips visibility based on the current isShown() result.
        setDanmuVisible(!isShown())
    }

    private fun setDanmuVisible(visible: Boolean) {
        if (visible) {
            show()
        } else {
            hide()
        }
    }

    private fun initDanmuContext() {
        //设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_LR] = true       // 设置L2R和R2L弹幕禁止重叠
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true       // 设置L2R和R2L弹幕禁止重叠
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true         // 设置顶部固定弹幕禁止重叠
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_BOTTOM] = true      // 设置底部固定弹幕禁止重叠

        mDanmakuContext.isDuplicateMergingEnabled = true
        enableDanmakuDrawingCache(true)
        mDanmakuContext.preventOverlapping(overlappingEnablePair) // 设置禁止重叠
        mDanmakuContext.updateMethod = 2
        mDanmakuContext.setDanmakuMargin(2.dp)   // 弹幕的间距
        // Size, speed and alpha from preferences are applied once here at construction; later
        // changes go through the public update methods.
        initStatus()
        updateMaxLine()
    }

    private fun initStatus() {
        // Stored index 0, 1 or 2 picks LOW, COMMON or HIGHT; the default 0 means LOW when nothing
        // is stored, and other values fall back to COMMON.
        var globalTextSize = SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE",context,"GLOBAL_TEXTSIZE_RATIO",0)
        when (globalTextSize) {
            0 -> updateDanmuSize(DanmuSettingAble.DanmuTextSizeValue.LOW.value)
            1 -> updateDanmuSize(DanmuSettingAble.DanmuTextSizeValue.COMMON.value)
            2 -> updateDanmuSize(DanmuSettingAble.DanmuTextSizeValue.HIGHT.value)
            else -> updateDanmuSize(DanmuSettingAble.DanmuTextSizeValue.COMMON.value)
        }

        // Same mapping for speed, but here the default 1 selects COMMON.
        var globalSpeed = SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE",context,"GLOBAL_DANMU_SPEED_MODE",1)
        when (globalSpeed) {
            0 -> updateDanmuSpeed(DanmuSettingAble.DanmuSpeedValue.LOW.value)
            1 -> updateDanmuSpeed(DanmuSettingAble.DanmuSpeedValue.COMMON.value)
            2 -> updateDanmuSpeed(DanmuSettingAble.DanmuSpeedValue.HIGHT.value)
            else -> updateDanmuSpeed(DanmuSettingAble.DanmuSpeedValue.COMMON.value)
        }

        var globalOpacity =  SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE",context,"GLOBAL_DANMU_OPACITY",100)
        // Maps opacity 0–100 onto alpha 0.2–1.0: 100 gives 1.0, 50 gives (20 + 40) / 100 = 0.6,
        // and 0 or null gives 0.2.
        updateDanmuAlpha((0.2 *100 +( globalOpacity ?: 0) * 0.8).toFloat() / 100)

    }

    fun updateMaxLine() {
        // 各类弹幕最大显示4行
        val maxLinesPair = LinkedHashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_LR] = 4
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 4
        maxLinesPair[BaseDanmaku.TYPE_FIX_TOP] = 4
        maxLinesPair[BaseDanmaku.TYPE_FIX_BOTTOM] = 4
        mDanmakuContext.setMaximumLines(maxLinesPair)
    }

    /**
     * 设置弹幕的大小
     * @param   danmuSize:弹幕的大小
     */
    fun updateDanmuSize(danmuSize: Float) {
        //这里实际是文本的放置比例，因此设置1表示原来大小，小于1表示缩小，大于一放大
        if(danmuSize == 0f){
            // A size of 0 is treated as the original scale 1.
            mDanmakuContext.setScaleTextSize(1f)
        }else{
            mDanmakuContext.setScaleTextSize(danmuSize)
        }
    }

    /**
     * 设置弹幕的速度
     * @param   danmuSpeed：弹幕的速度（值越大加快，越小慢速）
     */
    fun updateDanmuSpeed(danmuSpeed: Float) {
        // Factor is (1 - speed / 100) × 2.5, floored at 0.1: speed 60 gives 1.0, speed 0 gives
        // 2.5, speed 100 gives 0 and is raised to 0.1, so a larger speed value yields a smaller
        // factor.
        var speedFactor = Math.max(0.1f,(1 - (danmuSpeed / 100f)) * DANMU_MAX_TEXT_SPEED)
        mDanmakuContext.setScrollSpeedFactor(speedFactor)
    }

    /**
     * 设置滚动弹幕的透明度
     * @param opacity:透明度（0-1）
     */
    fun updateDanmuAlpha(opacity: Float) {
        // initStatus passes values from 0.2 to 1.0 here.
        mDanmakuContext.setDanmakuTransparency(opacity)
    }
    /**
     * 手工添加弹幕
     * @param   danmuText   弹幕内容
     */
    fun addDanmuToView(danmuText: String) {
        val danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku.text = "  ${danmuText}  "
        danmaku.textSize = 14.dp.toFloat()
        danmaku.isLive = false
        danmaku.priority = 1
        var globalOpacity =  SPUtils.getIntSPCommonWithDefault("GLOBAL_DANMU_FILE",context,"GLOBAL_DANMU_OPACITY",100)
        // Border alpha uses the same opacity-to-prefix mapping as BiliDanmakuParser: 100 is
        // clamped to index 9 ("E6").
        var globalOpacityRatio = (globalOpacity ?: 0) /10
        if (globalOpacityRatio >= 10){
            globalOpacityRatio = 9
        }

        danmaku.borderColor = Color.parseColor("#"+colorsPrefix.get(globalOpacityRatio) +"FCFEFE")
        danmaku.textColor = Color.WHITE
        danmaku.padding = 2.dp
        // Scheduled 500 ms after the view's current danmaku time, so it appears shortly after
        // being added.
        danmaku.time = currentTime + 500
        addDanmaku(danmaku)
    }

    companion object {
        private const val INVALID_VALUE: Long = -1

        /**
         * Upper bound of the scroll speed factor, reached when danmuSpeed is 0.
         */
        private const val DANMU_MAX_TEXT_SPEED: Float = 2.5F
    }
}
