/*
 * Plugs a DYSFlowPanelView into the panel_container of the inherited DYSPanel layout and passes
 * the base panel's events on to it. The init block builds the view and assigns it to panel, which
 * the reset, quality and orientation handlers then use. The bound view model goes straight to the
 * flow view. Quality updates arrive as a pair of the current quality string and the list of
 * options.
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

class DYSFlowPanel(
    override val mContext: Context,
    override val onUrlGet: ((String, String) -> Unit),
    override val onSwitchQuality: ((String, Long) -> Unit),
    override val getViewModel: (() -> PlayItemViewModel?),
    override val player: IPlayerDelegate
) : DYSPanel(mContext, onUrlGet, onSwitchQuality, getViewModel, player) {

    /**
     * This has no initializer and is set only in the init block, where it is given the flow view.
     */
    override var panel: IDysPanelViewProvider?
    private val dysFlowPanelView: DYSFlowPanelView

    override fun onReset() {
        (mContext as? LifecycleOwner)?.apply {
            // The view model is reset only when the context is a LifecycleOwner. The panel is
            // reset in either case.
            getViewModel.invoke()?.onPlayerReset(mContext)
        }
        panel?.reset()
    }

    override fun bindViewModel(autoLoad: Boolean) {
        super.bindViewModel(autoLoad)
        getViewModel.invoke()?.let {
            dysFlowPanelView.bindViewModel(it)
        }
    }

    init {
        dysFlowPanelView = DYSFlowPanelView(context)
        panel = dysFlowPanelView
        val container = findViewById<FrameLayout>(R.id.panel_container)
        // The flow view fills the whole container and is attached once, at construction.
        container.addForMatchParent(dysFlowPanelView.getView())
    }

    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>> =
        Observer {
            // For example, a pair of "720P" and three qualities reaches setQuality as the list of
            // three, the shared qualitySwitcher and "720P".
            panel?.setQuality(it.second, qualitySwitcher, it.first)
        }


    override fun onOrientation(direction: Int) {
        panel?.onOrientation(direction)
        // Listeners are bound to the flow view again after each orientation change.
        bindListener(dysFlowPanelView)
    }
}
