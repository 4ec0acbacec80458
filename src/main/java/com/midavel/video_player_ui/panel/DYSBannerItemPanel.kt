/*
 * Wraps a banner-card player view inside the panel container and wires it to the shared panel
 * machinery of DYSPanel. The init block creates the view, stores it as the panel, attaches it and
 * binds listeners. Later calls forward through that view: danmu lists go to the supplied callback,
 * and orientation, reset and quality updates go to the panel.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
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
import kotlin.Pair

/**
 * 顶部专题 item 卡片播放器
 */
class DYSBannerItemPanel(
    override val mContext: Context,
    override val onUrlGet: (it: String, id: String) -> Unit,
    private var onDanmuGet: (danmus: List<DanmuItem>) -> Unit,
    override val getViewModel: () -> PlayItemViewModel?,
    override val player: IPlayerDelegate
) : DYSPanel(mContext, onUrlGet, null, getViewModel, player) {

    /**
     * Holds the concrete view, while panel holds the same object as its interface type.
     */
    private val dysFlowPanelView: DYSBannerItemPanelView

    override var panel: IDysPanelViewProvider? = null

    init {
        dysFlowPanelView = DYSBannerItemPanelView(context)
        panel = dysFlowPanelView
        // The view must be attached and bound before any state or view-model callback can reach
        // it.
        findViewById<FrameLayout>(R.id.panel_container).addForMatchParent(dysFlowPanelView.getView())
        bindListener(dysFlowPanelView)
    }

    override fun onDanmuShow(danmus: List<DanmuItem>) {
        onDanmuGet.invoke(danmus)
    }

    /**
     * Notifies the view model only when mContext is a LifecycleOwner; panel.reset runs either way.
     */
    override fun onReset() {
        ((mContext) as? LifecycleOwner)?.let {
            getViewModel()?.onPlayerReset(mContext)
        }
        panel?.reset()
    }

    override fun onOrientation(direction: Int) {
        panel?.onOrientation(direction)
        // Listeners are bound again after the orientation is forwarded to the panel.
        bindListener(dysFlowPanelView)
    }

    /**
     * The base binding runs first, then the view gets the same view model, which may load its
     * cover; a null view model skips the view step.
     */
    override fun bindViewModel(autoLoad: Boolean) {
        super.bindViewModel(autoLoad)

        getViewModel()?.let {
            dysFlowPanelView.bindViewModel(it)
        }
    }

    /**
     * Each emitted pair carries the current quality string first and the available list second,
     * and both are passed to panel.setQuality.
     */
    override val qualityObserve: Observer<Pair<String, List<VideoQuality>>> =
        Observer {
            panel?.setQuality(it.second, qualitySwitcher, it.first)
        }
}
