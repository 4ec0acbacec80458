/*
 * A player panel that places DYSAI24hChatPanelView in the panel container and passes actions and
 * events between that view, the host callbacks and the view model. The constructor wires the mute,
 * full-screen and back buttons. The mute buttons flip isSoundMute on mControlWrapper and show the
 * new value as the button's selected state. Progress, quality lists, resets and orientation
 * changes go to the view. Danmu items and seek positions are handed to the constructor callbacks
 * instead of being acted on here.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.midavel.apiservice.bean.plyer.DanmuItem
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.utils.addForMatchParent

class DYSAI24hChatPanel(override val mContext: Context,
                         var fullScreenInvoke : (() -> Unit)?,
                         var backInvoke : (() -> Unit)?,
                         override val onUrlGet: ((url: String, headers: String) -> Unit),
                         private var onDanmuGet : ((danmus : List<DanmuItem>) -> Unit),
                         private var onSeekGet: ((position : Long) -> Unit),
                         override val getViewModel: (() -> PlayItemViewModel?),
                         override val player: IPlayerDelegate
) : DYSPanel(mContext, onUrlGet, null, getViewModel , player)  {

    /**
     * Set in init to the same object as dysAIChatPanelView, so calls through panel and through the
     * field reach one view.
     */
    override var panel: IDysPanelViewProvider? = null

    private val dysAIChatPanelView : DYSAI24hChatPanelView
    init {
        dysAIChatPanelView = DYSAI24hChatPanelView(context)
        panel = dysAIChatPanelView

        val panelContainer = findViewById<FrameLayout>(R.id.panel_container)
        panelContainer.addForMatchParent(dysAIChatPanelView.getView())

        this.bindListener(dysAIChatPanelView)

        // Each mute button reads the current flag and inverts it, for example false becomes true
        // and the button becomes selected. Nothing happens while mControlWrapper is null.
        dysAIChatPanelView.playMuteView()?.setOnClickListener {
            mControlWrapper?.let {
                it.isSoundMute = it.isSoundMute.not()
                dysAIChatPanelView.playMuteView()?.isSelected = it.isSoundMute
            }
        }
        dysAIChatPanelView.playMuteScreenView()?.setOnClickListener {
            mControlWrapper?.let {
                it.isSoundMute = it.isSoundMute.not()
                dysAIChatPanelView.playMuteScreenView()?.isSelected = it.isSoundMute
            }
        }
        dysAIChatPanelView.fullScreenView()?.setOnClickListener {
            fullScreenInvoke?.invoke()
        }
        dysAIChatPanelView.btnBack()?.setOnClickListener {
            backInvoke?.invoke()
        }

        // The title falls back to an empty string when there is no view model or no title.
        dysAIChatPanelView.tvTitle()?.text = getViewModel()?.getVideoTitle() ?: ""
    }

    override fun onProgress(currentDurtion: Long, totalDurtion: Long) {
        super.onProgress(currentDurtion, totalDurtion)
        dysAIChatPanelView.onProgress(currentDurtion, totalDurtion)
    }

    override fun bindViewModel(autoLoad : Boolean) {
        super.bindViewModel(autoLoad)
        // The view is bound only when a view model exists, and only after the base class has
        // bound.
        getViewModel()?.let {
            dysAIChatPanelView.bindViewModel(it)
        }
    }

    /**
     * The pair's second element is the quality list. Its first element is passed to setQuality as
     * the last argument, together with the inherited qualitySwitcher.
     */
    override val qualityObserve = Observer<Pair<String, List<VideoQuality>>> { t ->
        panel?.setQuality(t.second, qualitySwitcher, t.first)
    }

    override fun onReset() {
        // onPlayerReset is given the context as a LifecycleOwner, so it runs only when the context
        // is one. The view is reset in every case, and super.onReset is not called.
        if (mContext is LifecycleOwner) {
            getViewModel()?.onPlayerReset(mContext)
        }
        panel?.reset()
    }

    /**
     * After a rotation the listeners are bound again, the mute button is made fully opaque and the
     * control panel is shown.
     */
    override fun onOrientation(direction : Int) {
        panel?.onOrientation(direction)
        bindListener(dysAIChatPanelView)
        dysAIChatPanelView.btnMute()?.alpha = 1f
        panel?.showControlPanel(true)
    }

    override fun onDanmuShow(danmus : List<DanmuItem>) {
        // Danmu items are passed on only in landscape. In any other orientation they are dropped.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onDanmuGet(danmus)
        }
    }

    override fun onSeekTo(position: Long) {
        // The panel does not seek itself. The position goes unchanged to the onSeekGet callback.
        onSeekGet(position)
    }
}
