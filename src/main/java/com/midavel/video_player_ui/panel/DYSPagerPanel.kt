/*
 * Paged panel without ads or reporting. On each orientation change it binds listeners, the current
 * state and a UI refresh to the portrait or fullscreen provider given to bind. Its view-model
 * getter is nullable and is cleared on reset. After onReset no view model is reached until
 * getViewModel is assigned again.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.PlayItemViewModel

class DYSPagerPanel(
    override val mContext: Context,
    override val onUrlGet: (String, String) -> Unit,
    override val onSwitchQuality: (String, Long) -> Unit,
    override var getViewModel: (() -> PlayItemViewModel?)?,
    override val player: IPlayerDelegate
) : DYSPanel(mContext,onUrlGet,onSwitchQuality,getViewModel, player) {
    private var dysPanelPortraitView: IDysPanelViewProvider? = null
    private var dysPanelFullscreenView: IDysPanelViewProvider? = null
    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>>? = null

    /**
     * The view model is reset before the getter is cleared; in the other order, onPlayerReset
     * could not be reached.
     */
    override fun onReset() {
        if (mContext is LifecycleOwner) {
            getViewModel?.invoke()?.onPlayerReset(mContext)
        }
        panel?.reset()
        panel = null
        getViewModel = null
    }

    /**
     * need attach view
     */
    fun bind(portraitPanel: IDysPanelViewProvider, fullScreenPanel: IDysPanelViewProvider) {
        this.dysPanelFullscreenView = fullScreenPanel
        this.dysPanelPortraitView = portraitPanel
    }

    /**
     * Does nothing beyond the base call until bind has supplied a portrait provider.
     */
    override fun enterPortrait() {
        super.enterPortrait()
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
        }
    }




}
