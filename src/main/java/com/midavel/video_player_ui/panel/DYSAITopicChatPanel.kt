/*
 * Embeds a DYSAITopicChatPanelView in the base DYSPanel's container and passes player events on to
 * it. On construction it installs that view as the panel, binds listeners, hides the mute toggle
 * and marks it selected, and sends full-screen clicks to the invoke callback. Progress, quality
 * lists, view-model binding, reset and orientation changes all go to the view.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.jalmetec.klibrary.ext.gone

class DYSAITopicChatPanel(
    override val mContext: Context,
    var invoke: (() -> Unit)?,
    override val onUrlGet: (String, String) -> Unit,
    override val getViewModel: () -> PlayItemViewModel?,
    override val player: IPlayerDelegate
) : DYSPanel(mContext, onUrlGet, null, getViewModel, player) {

    private val dysAIChatPanelView = DYSAITopicChatPanelView(context)

    override var panel: IDysPanelViewProvider? = null

    init {

        panel = dysAIChatPanelView
        findViewById<FrameLayout>(R.id.panel_container).addForMatchParent(dysAIChatPanelView.getView())

        bindListener(dysAIChatPanelView)
        // The click flips the wrapper's mute flag and copies it into the button's selected state.
        // It does nothing if no wrapper is attached.
        dysAIChatPanelView.playMuteView().setOnClickListener {
            mControlWrapper?.let {
                it.isSoundMute = !it.isSoundMute
                dysAIChatPanelView.playMuteView().isSelected = it.isSoundMute
            }
        }
        // Hide the toggle volume button
        dysAIChatPanelView.playMuteView().gone()
        // Selected means muted, as in the click handler above.
        dysAIChatPanelView.playMuteView().isSelected = true
        dysAIChatPanelView.fullScreenView().setOnClickListener {
            invoke?.invoke()
        }
    }

    override fun onProgress(currentDurtion: Long, totalDurtion: Long) {
        super.onProgress(currentDurtion, totalDurtion)
        dysAIChatPanelView.onProgress(currentDurtion, totalDurtion)

    }

    override val qualityObserve = Observer<Pair<String, List<VideoQuality>>> {
        // The list becomes the quality options, and the pair's first element is passed as the
        // third argument.
        panel?.setQuality(it.second, qualitySwitcher, it.first)
    }

    override fun bindViewModel(autoLoad: Boolean) {
        super.bindViewModel(autoLoad)
        getViewModel()?.apply {
            dysAIChatPanelView.bindViewModel(this)
        }
    }

    override fun onReset() {
        (mContext as? LifecycleOwner)?.let {
            getViewModel()?.onPlayerReset(mContext)
        }
        panel?.reset()
    }

    override fun onOrientation(direction: Int) {
        panel?.onOrientation(direction)

        // Listeners are bound again after the orientation change, and the mute button is made
        // fully opaque.
        bindListener(dysAIChatPanelView)
        dysAIChatPanelView.btnMute()?.alpha = 1f
        panel?.showControlPanel(true)
    }
}
