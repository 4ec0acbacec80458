/*
 * Embeds DYSHomeCollectPanelView into the base DYSPanel's container and routes its clicks to the
 * player's control wrapper or to caller-supplied callbacks. Danmu lists and seek positions from
 * the base panel go straight to the onDanmuGet and onSeekGet callbacks. A subscription to
 * VideoMuteRepository keeps the mute button's selected state in step with the shared mute flag. It
 * is disposed on detach and recreated on the next attach.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.apiservice.tools.ioToMain
import com.midavel.bus.VideoMuteRepository
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import io.reactivex.disposables.Disposable

class DYSHomeCollectPanel(
    override val mContext: Context,
    var fullScreenInvoke: (() -> Unit)?,
    var backInvoke: (() -> Unit)?,
    override val onUrlGet: (String, String) -> Unit,
    private val onDanmuGet: (List<DanmuItem>) -> Unit,
    private val onSeekGet: (Long) -> Unit,
    override val getViewModel: () -> PlayItemViewModel?,
    override val player: IPlayerDelegate,
) : DYSPanel(mContext, onUrlGet, null, getViewModel, player) {

    private val dysHomeCollectPanelView = DYSHomeCollectPanelView(context)

    /**
     * Base-class calls through panel, such as setQuality, reset, onOrientation and
     * showControlPanel, reach this view.
     */
    override var panel: IDysPanelViewProvider? = dysHomeCollectPanelView

    private var disposable: Disposable? = null

    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>> =
        Observer<Pair<String, List<VideoQuality>>> {
            // The pair's first value goes in as setQuality's third argument and the quality list
            // as its first.
            this.panel?.setQuality(it.second, qualitySwitcher, it.first)
        }

    init {
        findViewById<FrameLayout>(R.id.panel_container).addForMatchParent(
            dysHomeCollectPanelView.getView()
        )
        bindListener(dysHomeCollectPanelView)
        dysHomeCollectPanelView.playMuteView().setOnClickListener {
            // With no control wrapper attached the click does nothing. This toggle sets the player
            // and button only and does not call markMute.
            this.mControlWrapper?.let {
                it.isSoundMute = !it.isSoundMute
                dysHomeCollectPanelView.playMuteView().isSelected = it.isSoundMute
            }
        }

        dysHomeCollectPanelView.fullScreenView().setOnClickListener {
            fullScreenInvoke?.invoke()
        }

        dysHomeCollectPanelView.btnBack().setOnClickListener {
            backInvoke?.invoke()
        }

        dysHomeCollectPanelView.tvTitle().text = getViewModel()?.getVideoTitle() ?: ""
        subscribeMute()
    }

    private fun subscribeMute() {
        // Disposing first keeps at most one live mute subscription when this is called again.
        disposable?.dispose()
        disposable = VideoMuteRepository.observeMute()
            .ioToMain()
            .subscribe({
                dysHomeCollectPanelView.btnMute()?.isSelected = it
            })
        {

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes only after a detach has disposed the stream, so the first attach after
        // construction reuses the subscription made in init.
        if (disposable?.isDisposed == true) {
            subscribeMute()
        }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onProgress(currentDurtion: Long, totalDurtion: Long) {
        super.onProgress(currentDurtion, totalDurtion)
        dysHomeCollectPanelView.onProgress(currentDurtion, totalDurtion)
    }

    override fun bindViewModel(autoLoad: Boolean) {
        super.bindViewModel(autoLoad)
        this.getViewModel()?.let {
            dysHomeCollectPanelView.bindViewModel(it)
        }
    }

    override fun onReset() {
        // The view model reset gets mContext only when it is a LifecycleOwner, and is skipped
        // otherwise.
        if (mContext is LifecycleOwner) {
            this.getViewModel()?.onPlayerReset(mContext)
        }
        this.panel?.reset()
    }

    override fun onOrientation(direction: Int) {
        this.panel?.onOrientation(direction)
        // Listeners and the mute button are set up again after each orientation change.
        bindListener(dysHomeCollectPanelView)

        dysHomeCollectPanelView.btnMute()?.alpha = 1.0f
        dysHomeCollectPanelView.btnMute()?.setOnClickListener {
            this.mControlWrapper?.let {
                it.isSoundMute = !it.isSoundMute
                // The new state is also published to VideoMuteRepository, which the observeMute
                // subscription reflects back onto btnMute.
                VideoMuteRepository.markMute(it.isSoundMute)
                dysHomeCollectPanelView.btnMute()?.isSelected = it.isSoundMute
            }
        }
        this.panel?.showControlPanel(true)
    }


    override fun onDanmuShow(danmus: List<DanmuItem>) {
        // Danmu go to the constructor callback rather than being drawn here.
        onDanmuGet(danmus)
    }

    override fun onSeekTo(position: Long) {
        onSeekGet(position)
    }
}
