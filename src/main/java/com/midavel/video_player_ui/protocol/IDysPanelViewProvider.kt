/*
 * Describes a player panel as a set of optional views grouped by area (top bar, status, bottom
 * bar, speed, subtitles, quality, episodes, chapters, volume), most defaulting to null or a no-op,
 * so an implementer overrides only what its layout has. The panel reaches the player through
 * controlWrapper, playerStatusWrapper and getProgress, which are set from outside. onBind wires
 * events. reset clears progress, seek and click state so the panel can be reused, and refreshUI
 * then runs the onUIRefresh hook.
 */
package com.midavel.video_player_ui.protocol

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.panel.DysSeekBarDelegate

/**
 * 视频播放UI视图提供者
 */
interface IDysPanelViewProvider {
    //root view
    fun getView(): View

    //顶部控制栏相关
    fun topControl(): View? = null
    fun back(): View? = null
    fun share()
    fun setTitle(title: String) {}
    fun nba_handle_share_view(): View? = null

    //状态控制区，全屏/不需要全屏两种状态
    fun errorView(): View? = null
    fun progressBar(): ProgressBar? = null
    fun playDelegate(): ClickDelegate? = null

    //底部控制栏相关
    fun bottomControl(): View? = null
    fun currentDuration(): TextView? = null
    fun totalDuration(): TextView? = null
    fun seekBar(): DysSeekBarDelegate? = null
    fun toggleFullScreen(): View? = null
    fun showControlPanel(visible: Boolean) {
    }

    //速度
    fun portraitSpeedButton(): View? = null
    fun fullSpeedButton(): View? = null

    //字幕
    fun btnSubTitle(): View? = null

    //清晰度
    fun portraitVideoAudioButton(): View? = null
    fun fullQualityButton(): View? = null
    fun setQuality(
        list: List<VideoQuality>,
        switcher: IQualitySwitcher,
        currentQualityStr: String? = ""
    ) {
    }

    //剧集
    fun fullEpisodeButton(): View? = null
    fun setFullEpisodeButtonVisible(visible: Boolean) {}
    //章节
    fun chapterButton(): View? = null
    fun fullChapterButton(): View? = null
    /**
     * Defaults to -1, not null, even though the type allows null.
     */
    fun chapterSelectedIndex(): Int? = -1
    fun setChapterSelectedIndex(index: Int) {}
    fun setChaptersList(it: List<ChaptersItem>?, currentDuration: Long, totalDuration: Long) {
    }

    //音量控制区，全屏/不需要全屏两种状态
    fun rightControl(): View? = null
    fun btnMute(): View? = null
    /**
     * Kept as a lambda, so each call fetches whatever ControlWrapper the owner supplies at that
     * moment; null until assigned.
     */
    var controlWrapper: (() -> ControlWrapper)?

    var playerStatusWrapper: PlayerStatusWrapper?
    //播放器状态，播放进度
    var getProgress: (() -> VideoProgress)?

    //绑定事件，外部可以自行扩展，自行回收
    fun onBind()

    //重置播放器状态，播放状态
    fun reset() {
        // The progress bar and the seek bar both end with max 0, so neither shows a position until
        // new values are set.
        progressBar()?.progress = 0
        progressBar()?.secondaryProgress = 0
        progressBar()?.max = 0
        seekBar()?.getSeekBar()?.secondaryProgress = 0
        // Listeners are cleared before the progress is zeroed, so old OnSeekBarChangeListeners do
        // not receive the reset as a progress change.
        seekBar()?.clearSeekBarChangeListeners()
        seekBar()?.getSeekBar()?.progress = 0
        seekBar()?.getSeekBar()?.max = 0
        // Drops click handlers bound for the previous item.
        back()?.setOnClickListener(null)
        nba_handle_share_view()?.setOnClickListener(null)
    }

    /**
     * 刷新UI，在复用时
     */
    var onUIRefresh : (() -> Unit)?
    fun refreshUI() {
        // Does nothing when no hook has been set.
        onUIRefresh?.invoke()
    }

    //显示操作判断
    fun operationView() : OperationViewControl? = null

    //横竖屏变
    fun onOrientation(direction:Int){

    }
    fun onProgress(currentDuration: Long, totalDuration: Long) {
    }

    fun onUserHandle(view: View){}
    fun setPlayerState(playerState : PlayerState?, message : String?, fromPlayer : Boolean = false){}

    // The former panel interface's members, which the older panels (DYSPanelPortraitView,
    // DYSPanelHorizontalView, DYSPanelPortraitJiJingView) override; the current panels have no
    // use for them.
    fun setPlayerState(state: PlayerState?) {
        // Forwards with a null message and fromPlayer false, so an override of the three-argument
        // version also receives these calls unless this one is overridden.
        setPlayerState(state, null)
    }
    fun onStateChanged(state: PlayerState?) {}
    fun getProgress(position: Long, duration: Long) {}
    fun refreshHandleState() {}
    fun getSeekBar(): SeekBar? = null
    fun getSeekBarView(): SeekBar? = null
    fun getProgressBarView(): ProgressBar? = null
    fun getMuteButton(): Button? = null
    fun getBtnMuteView(): Button? = null
    fun getFullScreenView(): View? = null
    fun getToggleFullScreenView(): View? = null
    fun getFullscreenBackView(): View? = null
    fun getTopBarView(): View? = null
    fun getBottomBarView(): View? = null
    fun getRightBarView(): View? = null
    fun getCurrentDurationView(): TextView? = null
    fun getTotalDurationView(): TextView? = null
    fun getClickDelegate(): ClickDelegate? = null
    fun getPreviewView(): View? = null

}
