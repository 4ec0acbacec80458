/*
 * A video panel that holds two view providers, one for portrait and one for fullscreen. On each
 * orientation switch it wires listeners to the matching provider, pushes the current player state
 * and message to it, and refreshes it. Danmu lists and seek positions are handed to the
 * constructor callbacks rather than handled here, and danmu is forwarded only in landscape. Call
 * bind before any orientation switch, or those switches leave both views untouched.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.base.utils.findFragmentActivityOrNull
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider

/**
 * @description 广告视频播放控制
 */
class AIPagerADPanel(override val mContext: Context,
                     override val onUrlGet:(playUrl:String, videoId:String)->Unit,
                     override val onSwitchQuality:(playUrl:String, currentPosition: Long) -> Unit,
                     private var onDanmuGet:((List<DanmuItem>)->Unit),
                     private var onSeekGet:(Long)->Unit, override val getViewModel: () -> IAIPagerItemViewModel?,
                     override val player: IPlayerDelegate, private val fullScreen: Boolean? = false) : DYSPanel(mContext, onUrlGet, onSwitchQuality, getViewModel, player) {

    private var dysPanelPortraitView: IDysPanelViewProvider? = null
    private var dysPanelFullscreenView: IDysPanelViewProvider? = null

    /**
     * 停止视频监听
     */
    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>>? = null

    /**
     * The view model is reset only when the context is a LifecycleOwner. Clearing panel after its
     * reset means a repeated call will not reset the old panel again.
     */
    override fun onReset() {
        if (mContext is LifecycleOwner) {
            getViewModel()?.onPlayerReset(mContext)
        }
        panel?.reset()
        panel = null
    }

    fun bind(portraitPanel: IDysPanelViewProvider, fullScreenPanel: IDysPanelViewProvider) {
        dysPanelFullscreenView = fullScreenPanel
        dysPanelPortraitView = portraitPanel
    }

    override fun enterPortrait() {
        super.enterPortrait()
        dysPanelPortraitView?.let {
            bindListener(it)
            it.setPlayerState(currentPlayerState, message)
            it.refreshUI()
        }
    }

    override fun enterLandscape() {
        super.enterLandscape()
        dysPanelFullscreenView?.let {
            bindListener(it)
            it.setPlayerState(currentPlayerState, message)
            it.refreshUI()
            // The check uses == true, so a null fullScreen acts like false. When true, back
            // finishes the hosting activity if one is found, and otherwise does nothing.
            if (fullScreen == true) {
                dysPanelFullscreenView?.back()?.setOnClickListener {
                    mContext.findFragmentActivityOrNull()?.finish()
                }
            }
        }
    }

    override fun onDanmuShow(danmus: List<DanmuItem>) {
        // Orientation is read at the moment danmu arrives, so a list delivered in portrait is
        // dropped, not kept for later.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onDanmuGet(danmus)
        }
    }

    override fun onSeekTo(position: Long) {
        onSeekGet(position)
    }
}
