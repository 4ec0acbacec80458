/*
 * Live-stream panel that owns a portrait view and a full-screen view and keeps one of them inside
 * panel_container, starting with the portrait one. Orientation changes swap the attached view,
 * rebind its listeners and push the current player state into it. Placeholder and view-model data
 * go to both views, so the detached one is already filled when swapped in.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.LiveItemViewModel
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.removeFromParent

class DYSLivePanel(
    override val mContext: Context,
    override val onUrlGet: (vid: String, format: String) -> Unit,
    override val onSwitchQuality: (vid: String, seek: Long) -> Unit,
    override val getViewModel: () -> PlayItemViewModel?,
    override val player: IPlayerDelegate
) : DYSPanel(mContext, onUrlGet, onSwitchQuality, getViewModel, player) {
    /**
     * Starts as the portrait view; qualityObserve and onReset act on whatever it holds.
     */
    override var panel: IDysPanelViewProvider? = null

    private val portraitPanelView = DYSLivePanelPortraitView(context)
    private val fullScreenPanelView = DYSLivePanelFullScreenView(context)


    init {
        panel = portraitPanelView
        findViewById<FrameLayout>(R.id.panel_container).addForMatchParent(portraitPanelView.getView())
    }

    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>> =
        Observer { pair ->
            panel?.setQuality(pair.second, qualitySwitcher, pair.first)
        }

    fun showPlaceHolder(url: String, text: String, startTime:String) {
        portraitPanelView.showPlaceHolder(url, text)
        // Only the portrait view receives the start time.
        portraitPanelView.setStartTime(startTime)
        fullScreenPanelView.showPlaceHolder(url, text)
    }

    fun hidePlaceHolder() {
        portraitPanelView.hidePlaceHolder()
        fullScreenPanelView.hidePlaceHolder()
    }

    override fun bindViewModel(autoLoad: Boolean) {
        super.bindViewModel(autoLoad)
        // With no view model, neither child view is bound.
        val model = getViewModel.invoke() ?: return
        // The cast throws ClassCastException if the view model is not a LiveItemViewModel; after
        // it, model is smart-cast for the full-screen call.
        portraitPanelView.bindViewModel(model as LiveItemViewModel)
        fullScreenPanelView.bindViewModel(model)
    }

    override fun onReset() {
        // 播放器放完了  清掉所有数据
        (mContext as? LifecycleOwner)?.let {
            getViewModel.invoke()?.onPlayerReset(mContext)
        }
        panel?.reset()
    }

    override fun enterPortrait() {
        super.enterPortrait()
        // 页面处于不同状态 对应的panel 不同
        changePanel(portraitPanelView)
        bindListener(portraitPanelView)
        // Syncs the newly attached view with the state and message tracked by the base panel.
        portraitPanelView.setPlayerState(currentPlayerState, message)
        portraitPanelView.refreshUI()
    }

    override fun enterLandscape() {
        super.enterLandscape()
        changePanel(fullScreenPanelView)
        bindListener(fullScreenPanelView)
        fullScreenPanelView.setPlayerState(currentPlayerState, message)
        fullScreenPanelView.refreshUI()
    }

    private fun changePanel(panel: View) {
        // A View can have only one parent, so detaching first keeps addView from throwing
        // IllegalStateException; removeAllViews then drops the other panel.
        panel.removeFromParent()
        findViewById<FrameLayout>(R.id.panel_container).removeAllViews()
        findViewById<FrameLayout>(R.id.panel_container).addForMatchParent(panel)
    }

}
