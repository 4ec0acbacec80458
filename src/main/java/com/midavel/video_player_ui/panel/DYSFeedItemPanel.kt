/*
 * A feed-item video panel built on DYSPanel. It puts a DYSFeedItemPanelView into panel_container
 * and passes progress, view-model binding, resets and orientation changes on to it. videoStart
 * records a start time, and the first videoEnd reports a loading-performance event built from that
 * time and the view model's URL-ready time. Danmu items from onDanmuShow are cached so that a
 * replay sends them again through onDanmuGet. onOrientation rebinds the mute and danmu buttons,
 * which read and write the shared state in VideoMuteRepository and VideoDanmuRepository and report
 * click events.
 */
package com.midavel.video_player_ui.panel

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.bus.VideoDanmuRepository
import com.midavel.bus.VideoMuteRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent

@SuppressLint("ViewConstructor")
class DYSFeedItemPanel(
    override val mContext: Context,
    override val onUrlGet: (vid: String, url: String) -> Unit,
    private var onDanmuGet: (List<DanmuItem>) -> Unit,
    private var onDanmuSwitch: (Boolean) -> Unit,
    override val getViewModel: () -> PlayItemViewModel?,
    override val player: IPlayerDelegate
) :
    DYSPanel(mContext, onUrlGet, null, getViewModel, player) {

    /**
     * Declared before dysFeedPanelView, so its null initializer runs first and the view's apply
     * block can then assign the real view; in the reverse order the later initializer would
     * overwrite it with null.
     */
    override var panel: IDysPanelViewProvider? = null

    /**
     * Last list passed to onDanmuShow; it stays null until the first call, and replay then sends
     * an empty list.
     */
    private var danmuList: List<DanmuItem>? = null

    /**
     * Set after the first report; nothing here clears it, so each instance reports loading at most
     * once.
     */
    private var isVideoReport: Boolean = false

    /**
     * Both timestamps are SystemClock.elapsedRealtime milliseconds, so their difference does not
     * change when the wall clock changes.
     */
    private var videoStartTimes: Long = 0L

    private var videoEndTimes: Long = 0L

    /**
     * Pushes the quality list (second) and the paired string (first) to the panel along with the
     * inherited qualitySwitcher.
     */
    override val qualityObserve = Observer<Pair<String, List<VideoQuality>>> {
        panel?.setQuality(it.second, qualitySwitcher, it.first)
    }

    private val dysFeedPanelView = DYSFeedItemPanelView(context).apply {
        // On replay the cached danmu are delivered again before playback restarts.
        playRepeat = {
            onDanmuGet(danmuList ?: emptyList())
            mControlWrapper?.videoPlayer?.play()
        }

        this@DYSFeedItemPanel.panel = this

        // Property initializers run after the superclass constructor, so this lookup happens after
        // DYSPanel's own setup; the feed view's root fills the container.
        this@DYSFeedItemPanel.findViewById<FrameLayout>(R.id.panel_container).addForMatchParent(getView())

        bindListener(this)
    }

    override fun onProgress(currentDurtion: Long, totalDurtion: Long) {
        super.onProgress(currentDurtion, totalDurtion)
        dysFeedPanelView.onProgress(currentDurtion, totalDurtion)
    }

    /**
     * 开始播放
     */
    override fun videoStart() {
        videoStartTimes = SystemClock.elapsedRealtime()
    }

    /**
     *  视频播放完成
     */
    override fun videoEnd(error: Boolean) {
        // Later end callbacks return early, so they neither change videoEndTimes nor report again.
        if (isVideoReport){
            return
        }
        // 视频播放完毕
        videoEndTimes = SystemClock.elapsedRealtime()
        Log.d(
            "DYSFeedItemPanel",
            "title:" + "${getViewModel()?.getVideoTitle()} \n" +
                "id:" + "${getViewModel()?.playTag} \n" +
                "exposure_position:" + "${getViewModel()?.getPosition()} \n" +
                "vidTimes:" + "${getViewModel()?.urlReadyTime()} \n" +
                "playUrl:" + "${getViewModel()?.playUrl?.value?.first} \n" +
                "videoTimes:" + "${videoEndTimes - videoStartTimes}"
        )
        // 组装加载耗时埋点数据
        ReportEvent.PerformanceVideoLoading().let {
            it.articleID = getViewModel()?.playTag ?: ""
            it.article_title = getViewModel()?.getVideoTitle() ?: ""
            it.exposure_page = "page_home"
            it.exposure_module = "recommended_content_auto_play"
            // Converts milliseconds to seconds with three decimals, e.g. start 10000 and end 12345
            // give 2345 / 1000.0 = "2.345".
            it.loadingTime = "%.3f".format((videoEndTimes - videoStartTimes) / 1000.0)
            // A missing view model or ready time counts as 0, which gives "0.000".
            it.apiWaitingTime = "%.3f".format((getViewModel()?.urlReadyTime()?:0L) / 1000.0)
            it.exposure_position = getViewModel()?.getPosition()?:""
            DataTreatingManager.reportEvent(it)
        }
        isVideoReport = true
    }

    /**
     * The superclass binding runs first, and the feed view is bound only when a view model is
     * present.
     */
    override fun bindViewModel(autoLoad: Boolean) {
        super.bindViewModel(autoLoad)

        getViewModel()?.let {
            dysFeedPanelView.bindViewModel(it)
        }
    }

    /**
     * Caches the list for replay and passes it straight on.
     */
    override fun onDanmuShow(danmus: List<DanmuItem>) {
        danmuList = danmus
        onDanmuGet(danmus)
    }

    override fun onReset() {
        // The view model reset needs a LifecycleOwner; with any other context only the panel view
        // is reset.
        if (mContext is LifecycleOwner) getViewModel()?.onPlayerReset(mContext)
        panel?.reset()
    }

    override fun onOrientation(direction: Int) {
        panel?.onOrientation(direction)
        // Listeners are bound again after the orientation change, and the click handlers below
        // replace any earlier ones on these buttons.
        bindListener(dysFeedPanelView)

        dysFeedPanelView.btnMute().alpha = 1f
        dysFeedPanelView.btnDanmu().alpha = 1f

        // 静音点击
        dysFeedPanelView.btnMute().setOnClickListener {

            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "recommended_content_auto_play"
            event.button_name = "mute"
            // Read before the toggle: a selected button means muted now, so this click unmutes.
            event.click_type =
                if (dysFeedPanelView.btnMute().isSelected) "unmute" else "mute"
            DataTreatingManager.reportEvent(event)

            mControlWrapper?.let {
                // Flips mute, saves the new value to the shared repository, then mirrors it in the
                // button's selected state.
                it.setSoundMute(!it.isSoundMute)
                VideoMuteRepository.markMute(it.isSoundMute)
                dysFeedPanelView.btnMute().isSelected = it.isSoundMute
            }
        }
        // 弹幕开关状态
        val danmaku = VideoDanmuRepository.obtainDanmu().value
        // With no saved value the danmu are treated as on, so the open icon shows and the switch
        // callback gets true.
        if (danmaku == null) {
            dysFeedPanelView.btnDanmu().setImageResource(R.mipmap.danmu_feed_icon_open)
            onDanmuSwitch(true)
        } else {
            if (danmaku) {
                dysFeedPanelView.btnDanmu().setImageResource(R.mipmap.danmu_feed_icon_open)
                onDanmuSwitch(true)
            } else {
                dysFeedPanelView.btnDanmu().setImageResource(R.mipmap.danmu_feed_icon_close)
                onDanmuSwitch(false)
            }
        }


        // 弹幕点击
        dysFeedPanelView.btnDanmu().setOnClickListener {
            val danmakuOnOff = VideoDanmuRepository.obtainDanmu().value
            // With no saved value the state counts as on, matching the setup above, so this click
            // turns danmu off and saves false.
            if (danmakuOnOff == null) {
                //关
                dysFeedPanelView.btnDanmu().setImageResource(R.mipmap.danmu_feed_icon_close)
                VideoDanmuRepository.markDanmu(false)
                onDanmuSwitch(false)
                val bss = ReportEvent.BulletScreenSwitch()
                bss.current_page = "page_home"
                bss.exposure_module = "recommended_content_auto_play"
                bss.switch_type = "off"
                DataTreatingManager.reportEvent(bss)
            } else if (danmakuOnOff) {
                //关
                dysFeedPanelView.btnDanmu().setImageResource(R.mipmap.danmu_feed_icon_close)
                VideoDanmuRepository.markDanmu(false)
                onDanmuSwitch(false)
                val bss = ReportEvent.BulletScreenSwitch()
                bss.current_page = "page_home"
                bss.exposure_module = "recommended_content_auto_play"
                bss.switch_type = "off"
                DataTreatingManager.reportEvent(bss)
            } else {
                dysFeedPanelView.btnDanmu().setImageResource(R.mipmap.danmu_feed_icon_open)
                VideoDanmuRepository.markDanmu(true)
                onDanmuSwitch(true)
                val bss = ReportEvent.BulletScreenSwitch()
                bss.current_page = "page_home"
                bss.exposure_module = "recommended_content_auto_play"
                bss.switch_type = "on"
                DataTreatingManager.reportEvent(bss)
            }
        }
    }
}
