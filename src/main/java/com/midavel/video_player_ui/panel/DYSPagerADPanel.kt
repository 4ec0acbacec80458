/*
 * Drives a paged video item's panel with ads and danmaku. It reuses the base panel flow and swaps
 * in a portrait or fullscreen view provider on each orientation change. Danmaku, seek and ad data
 * are forwarded to the constructor callbacks, and one loading-time event is reported per panel
 * instance. bind must run before enterPortrait or enterLandscape for those calls to touch a view.
 * videoStart stamps the start time that videoEnd later subtracts.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider

/**
 * Description: change ui panel when PlayerState of DYSPlayer change
 *
 */
class DYSPagerADPanel(
    override val mContext: Context,
    override val onUrlGet: (String, String) -> Unit,
    override val onSwitchQuality: (String, Long) -> Unit,
    private val onAdFetch: (Pair<String, String>?) -> Unit,
    private val onDanmuGet: (List<DanmuItem>) -> Unit,
    private val onSeekGet: (Long) -> Unit,
    override val getViewModel: () -> IDYSOperationPagerItemViewModel?,
    override val player: IPlayerDelegate,
    private val fullScreen:Boolean? = false
) : DYSPanel(mContext,onUrlGet,onSwitchQuality,getViewModel, player) {
    private var dysPanelPortraitView: IDysPanelViewProvider? = null
    private var dysPanelFullscreenView: IDysPanelViewProvider? = null
    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>>? = null

    /**
     * The view model resets first, and only when the context is a LifecycleOwner. Then the
     * attached panel is reset and dropped.
     */
    override fun onReset() {
        if (mContext is LifecycleOwner) {
            getViewModel()?.onPlayerReset(mContext)
        }
        panel?.reset()
        panel = null
    }

    /**
     * Both stamps come from elapsedRealtime, which ignores wall-clock changes, so their difference
     * is a real elapsed duration.
     */
    private var videoEndTimes: Long=0L
    private var videoStartTimes: Long=0L
    override fun videoStart() {
        videoStartTimes=SystemClock.elapsedRealtime()
    }

    /**
     * An error only marks the video as reported. Any later call then returns early, so each panel
     * instance sends at most one loading event.
     */
    override fun videoEnd(error: Boolean) {
        if (error){
            isVideoReport=true
            return
        }
        if (isVideoReport){
            return
        }
        videoEndTimes=SystemClock.elapsedRealtime()
        val title= getViewModel()?.getVideoTitle()
        val vidTimes= getViewModel()?.urlReadyTime()
        val playUrl= getViewModel()?.playUrl?.value?.first
        val videoTimes=videoEndTimes-videoStartTimes
        Log.d("DYSPagerADPanel","title:$title \nvidTimes:$vidTimes \nplayUrl:$playUrl \nvideoTimes:$videoTimes")
        ReportEvent.PerformanceVideoLoading().also {
            it.articleID= getViewModel()?.playTag?:""
            it.article_title= getViewModel()?.getVideoTitle()?:""
            it.exposure_page="page_videoDetail"
            it.exposure_module="feed"
            // Milliseconds become seconds with three decimals: a start at 1000 ms and an end at
            // 2500 ms give "1.500". A missing URL ready time reports "0.000".
            it.loadingTime=String.format("%.3f",(videoEndTimes-videoStartTimes)/1000.0)
            it.apiWaitingTime=String.format("%.3f", (getViewModel()?.urlReadyTime()?:0L)/1000.0)
            it.exposure_position = getViewModel()?.getPosition()?:""
            DataTreatingManager.reportEvent(it)
        }
        isVideoReport=true
    }

    private var isVideoReport=false
    override fun bindViewModel(autoLoad:Boolean) {
        super.bindViewModel(autoLoad)
        getViewModel()?.apply {
            // Observation is registered only when the context is a LifecycleOwner; with any other
            // context onAdFetch is not called from here.
            if(mContext is LifecycleOwner)operationData?.observe(mContext as LifecycleOwner, operationDataObserve)
        }
    }

    /**
     * need attach view
     */
    fun bind(portraitPanel: IDysPanelViewProvider, fullScreenPanel: IDysPanelViewProvider) {
        this.dysPanelFullscreenView = fullScreenPanel
        this.dysPanelPortraitView = portraitPanel
    }

    /**
     * Every operationData emission, null included, is passed straight to onAdFetch.
     */
    private val operationDataObserve =Observer<Pair<String,String>?> { onAdFetch(it) }

    override fun enterPortrait() {
        super.enterPortrait()
        // Listeners, currentPlayerState and message are pushed before refreshUI so the newly shown
        // view matches the player at once. Nothing happens until bind has supplied the view.
        dysPanelPortraitView?.let {
            bindListener(it)
            it.setPlayerState(currentPlayerState,message)
            it.refreshUI()
        }
    }

    override fun enterLandscape() {
        super.enterLandscape()
        dysPanelFullscreenView?.let {
            bindListener(it)
            it.setPlayerState(currentPlayerState,message)
            it.refreshUI()
            // Only on the fullscreen page does the back view finish the hosting activity. Its
            // listener is set again on every landscape entry.
            if (fullScreen==true) {//               全屏页
                dysPanelFullscreenView?.back()?.apply {
                    setOnClickListener {
                                mContext.findFragmentActivityOrNull()?.finish() } }            }
        }
    }


    override fun onDanmuShow(danmus:List<DanmuItem>) {
        onDanmuGet(danmus)
    }

    override fun onSeekTo(position: Long) {
        onSeekGet(position)
    }
}
