/*
 * Wraps an IPlayerDelegate so that one player can be lent to another screen and handed back. Most
 * calls go straight to the wrapped player. onReset and stop are held back while the target tag
 * still matches the tag provider's current tag, and pause is held back once back() has run;
 * onReset and stop are also held back after back(). The state cache is read from the player at
 * construction. back() restores it, and when the tags still match and the player is playing, it
 * re-adds the player view to the cached previous root. If the restore fails, back() detaches and
 * stops the player.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.view.View
import com.android.iplayer.base.BaseController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.protocol.DysPlayReportState
import com.midavel.video_player_ui.utils.PlayRealTimeRecorder
import com.midavel.video_player_ui.utils.addForMatchParent

/**
 * 無卡頓切換播放代理
 */
class SmoothSwitchingPlayerDelegate(
    var player: IPlayerDelegate,
    var targetData: SmoothSwitchingPlayerData
) : IPlayerDelegate {
    /**
     * Kept on the wrapper itself, not passed to the wrapped player.
     */
    private var pysPanel: DYSPanel? = null

    override fun getPysPanel(): DYSPanel? = pysPanel

    override fun setPysPanel(pysPanel: DYSPanel?) {
        this.pysPanel = pysPanel
    }

    private var playerState: PlayerState? = null

    /**
     * Reads the wrapped player's state, not the value stored by setPlayerState.
     */
    override fun getPlayerState(): PlayerState? = player.getPlayerState()

    override fun setPlayerState(playerState: PlayerState?) {
        this.playerState = playerState
    }

    /**
     * The tag is mutable: isTagVideo blanks it on a mismatch, so after one mismatch later checks
     * compare against the blanked value rather than the original tag.
     */
    class SmoothSwitchingPlayerData {
        /**
         * 目标播放器Tag
         */
        var videoPlayerTag: String = ""

        //目标播放器Data
        var data: Any? = null
    }

    /**
     * 前一次的播放器状态缓存
     */
    private var preStateCache: IPLayerStateCache? = player.getStateCache()

    private var playStateListener: PlayerStateChange? = null

    private var playBackStateListener: PlayerStateChange? = null

    private var playVideoListener: PlayerVideoSize? = null

    override fun getPlayStateListener(): PlayerStateChange? = playStateListener

    override fun setPlayStateListener(playStateListener: PlayerStateChange?) {
        this.playStateListener = playStateListener
    }

    override fun getPlayBackStateListener(): PlayerStateChange? = playBackStateListener

    override fun setPlayBackStateListener(playBackStateListener: PlayerStateChange?) {
        this.playBackStateListener = playBackStateListener
    }

    override fun getPlayVideoListener(): PlayerVideoSize? = playVideoListener

    override fun setPlayVideoListener(playVideoListener: PlayerVideoSize?) {
        this.playVideoListener = playVideoListener
    }

    private var mTagProvider: VideoTagProvider? = null

    /**
     * isBack is set before restoring, so pause, stop and onReset through this wrapper stop
     * reaching the player from here on; with no state cache, that flag is all back() changes.
     */
    fun back() {
        isBack = true
        preStateCache?.also {
            //成功恢复了上次播放
            if (it.resumeCachePlayer(player, false)) {
                // This check may also blank the target tag as a side effect.
                if (isTagVideo()) {
                    //如果是重复Tag ，且在播放中
                    if (player.isPlaying()) {
                        //添加一下之前视图
                        player.playerView()?.let { view -> it.prePlayerRoot?.addForMatchParent(view) }
                    }
                }
            } else {
                // Restore failed, so the player is detached from its current parent and stopped
                // rather than left playing off screen.
                player.apply {
                    removeFromParent()
                    stop()
                }
            }
        }
    }

    /**
     * Only back() assigns this, and nothing here sets it back to false.
     */
    private var isBack: Boolean = false

    /**
     * 目标Tag是否与当前视频Tag一致
     */
    private fun isTagVideo(): Boolean {
        // Without a bound provider currentTag is null, which never equals the non-null target tag,
        // so the result is false and the tag is blanked.
        val currentTag = mTagProvider?.getVideoTag()
        if (targetData.videoPlayerTag != currentTag) {
            //Tag不一致，清空目标Tag
            targetData.videoPlayerTag = ""
        }
        // Example: target "a" and provider "b" gives false and blanks the target; a later call
        // with provider "a" still gives false.
        return targetData.videoPlayerTag == currentTag
    }


    /**
     * The wrapped player is reset only when its video is no longer this target and it has not been
     * handed back.
     */
    override fun onReset() {
        if (!isTagVideo() && !isBack) {
            player.onReset()
        }
    }

    override fun isPause(): Boolean {
        return player.isPause()
    }


    /**
     * Releasing the wrapper hands the player back instead of releasing it, so the shared player
     * survives.
     */
    override fun onRelease() {
        back()
    }

    override fun removeFromParent() {
        player.removeFromParent()
    }

    override fun setDataSource(url: String) {
        player.setDataSource(url)
    }

    override fun play() {
        player.play()
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    /**
     * After back() the player belongs to its previous screen again, so a pause from here is
     * ignored.
     */
    override fun pause() {
        if (isBack) {
            return
        }
        player.pause()
    }

    override fun position(): Long {
        return player.position()
    }

    override fun duration(): Long {
        return player.duration()
    }

    /**
     * Same guard as onReset: a player still showing the target video, or already handed back,
     * keeps playing.
     */
    override fun stop() {
        if (!isTagVideo() && !isBack) {
            player.stop()
        }

    }

    override fun bindPlayStateListener(listener: PlayerStateChange) {
        player.bindPlayStateListener(listener)
    }

    override fun bindPlayVideoListener(listener: PlayerVideoSize) {
        player.bindPlayVideoListener(listener)
    }

    override fun getVideoHeight(): Int {
        return player.getVideoHeight()
    }

    override fun getVideoWidth(): Int {
        return player.getVideoWidth()
    }

    override fun playerView(): View? {
        return player.playerView()
    }

    override fun seekTo(duration: Long) {
        player.seekTo(duration)
    }

    override fun speed(speed: Double) {
        player.speed(speed)
    }

    override fun setFitWithClip(fitWithClip: Boolean) {
        player.setFitWithClip(fitWithClip)
    }

    override fun isPlayLoop(): Boolean {
        return player.isPlayLoop()
    }

    override fun setLoop(loop: Boolean) {
        player.setLoop(loop)
    }

    override fun setMute(mute: Boolean) {
        player.setMute(mute)
    }

    override fun getController(): BaseController? {
        return player.getController()
    }

    override fun getParentContext(): Context {
        return player.getParentContext()
    }

    /**
     * Returns the wrapper, not the inner player, so chained calls keep going through the guards
     * above.
     */
    override fun configPlayer(context: Context): IPlayerDelegate {
        player.configPlayer(context)
        return this
    }

    /**
     * Must be bound before onReset or stop matter, because isTagVideo relies on it.
     */
    override fun bindTagProvider(provider: VideoTagProvider) {
        mTagProvider = provider
    }

    override var preReportState: DysPlayReportState?
        get() = player.preReportState
        set(state) {
            player.preReportState = state
        }

    override fun setCatchAble(able: Boolean) {
        player.setCatchAble(able)
    }

    override fun preState(): PlayerState? {
        return player.preState()
    }

    override fun playRealTimeRecorder(): PlayRealTimeRecorder? {
        return player.playRealTimeRecorder()
    }
}
