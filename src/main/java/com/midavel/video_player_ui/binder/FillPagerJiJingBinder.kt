/*
 * Binds jiJing video items to full-screen vertical pager pages, each with a portrait panel and a
 * landscape full-screen panel around a player container. build runs on every bind: it stores the
 * item, clears the player container and replaces the view model, releasing the previous one.
 * bindPlayer and refreshUI then attach that view model to both panels, and createPanel wires the
 * player's play and seek actions into a DYSPagerPanel. The view model is released again when the
 * holder is recycled, so each holder keeps at most one live view model.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.IJiJingVideoItem
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.panel.DYSPagerPanel
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.panel.DYSPanelHorizontal
import com.midavel.video_player_ui.panel.DYSPanelPortraitJiJing
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDYSPagerItemHandle
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.jalmetec.library.utils.DensityUtil

/**
 * 全屏滑动播放页面的数据 Binder
 */
class FillPagerJiJingBinder(val lifecycleOwner: LifecycleOwner) : DysBaseItemViewBinder<IJiJingVideoItem, FillPagerJiJingBinder.FillPagerSingleViewHolder>() {


    /**
     * Releases the view model that build created, so it does not outlive the page it belonged to.
     */
    override fun onViewRecycled(holder: FillPagerSingleViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    class FillPagerSingleViewHolder(val view: View, val lifecycleOwner: LifecycleOwner)
        : FillPlayRotatableViewHolder(view), IPlayerAbleBinder {
        override val playerPanelContainer: FrameLayout = view.findViewById(R.id.player_handel_container)
        override val playerViewContainer: FrameLayout = view.findViewById(R.id.player_container_fill)

        override var currentPlayer: IPlayerDelegate? = null

        private var data: IJiJingVideoItem? = null

        private var richTitle: SpannableString? = null

        override fun getVideoTitle(): String = title

        /**
         * Landscape turns handleListener's user-input handling off and portrait turns it back on;
         * on entering landscape the cached title is copied into the full-screen panel, which build
         * never fills.
         */
        override fun onOrientationChange(isLandSpace: Boolean) {
            if (isLandSpace)
                handleListener?.onHandleUserInput(false)
            else
                handleListener?.onHandleUserInput(true)
            if (isLandSpace) {
                fullScreenPanel.run {
                    tvTitle.setText(title)
                }
            }
        }

        var viewModel: IDYSPagerItemViewModel? = null

        /**
         * Must stay declared before jiJing: property initializers run in order, and jiJing hands
         * this object to setCallBack while it is being built.
         */
        val callback = object :
            DetailCallback {
            override fun onCallback() {
                playerViewContainer.apply {
                    val lParams = layoutParams
                    if (lParams != null) {
                        // Fixes the player container at 200 dp, converted to pixels for the screen
                        // density.
                        lParams.height = DensityUtil.dp2px(200)
                    }
                    layoutParams = lParams
                }
            }
        }
        @Suppress("SameReturnValue")
        private var jiJing: DYSPanelPortraitJiJing = DYSPanelPortraitJiJing(itemView.context)
            .setCallBack(callback)
            .setLifecycleOwner(lifecycleOwner)
            .apply {
                // The lambda reads data and viewModel when the panel refreshes, not at
                // construction, so it sees the latest bound item; it requires the item to be a
                // VideoItem and the view model an IDYSPagerItemHandle.
                onUIRefresh = {
                    data?.apply {
                        val item = data as VideoItem
                        bindCollectStatus(item, viewModel as IDYSPagerItemHandle)
                        bindLikeStatus(item, viewModel as IDYSPagerItemHandle)
                        bindCommentStatus(item)
                    }
                }
            }

        override val portraitPanel: DYSPanelPortraitJiJing = jiJing.setCallBack(callback)

        override val fullScreenPanel: DYSPanelHorizontal =
            DYSPanelHorizontal(itemView.context).apply {
                onUIRefresh = {
                    data?.run {
                        val item = data as VideoItem
                        bindLikeStatus(item, viewModel as IDYSPagerItemHandle)
                        refreshSubTitleState(viewModel)
                    }
                }
            }


        override val bottomSpace: ViewGroup = view.findViewById<FrameLayout>(R.id.root_bottom_offset) as ViewGroup

        private var title: String = ""
        fun build(data: IJiJingVideoItem, context: Context) {

            this.data = data
            portraitPanel.setContentMarginBottom(data.contentMarginBottom(itemView.context))
            addForDirection(handleListener?.isLandSpace() ?: false)
            title = data.videoTitle()
            richTitle = data.videoRichTitle(context)
            val itemContext=itemView.context
            playerViewContainer.removeAllViews()
            // The view model is only replaced when the item view's context is a LifecycleOwner;
            // otherwise the previous one stays in place.
            if(itemContext is LifecycleOwner){
                viewModel?.release()
                viewModel = data.createViewModel(itemView.context)
                // Every page except position 0 preloads; adapterPosition is NO_POSITION (-1) when
                // the holder has no position, which also preloads.
                if(this.adapterPosition!=0) viewModel?.preload()
            }


            portraitPanel.toggleFullScreenBtn.visibility = if (data.videoNeedFullScreen()) View.VISIBLE else View.GONE
            portraitPanel.tvTitle.setText(data.videoRichTitle(itemContext))
            portraitPanel.tvTitle.movementMethod = LinkMovementMethod.getInstance()
            portraitPanel.tvPublishTime.text = data.videoPublishTime()
        }

        override fun createPanel(player: IPlayerDelegate): DYSPanel {
            // The first action sets the source and plays; the second stops, reloads the video,
            // plays and then seeks. The view model is read through a lambda, so the panel gets
            // whichever one build created last.
            val panel= DYSPagerPanel(playerViewContainer.context, { videoUid, _ ->
                player.setDataSource(videoUid)
                player.play()
            }, { videoUid, seekTo ->
                player.stop()
                player.setDataSource(videoUid)
                player.play()
                player.seekTo(seekTo)
                Unit
            }, {viewModel as PlayItemViewModel}, player)
            panel.bind(portraitPanel, fullScreenPanel)

            return panel
        }
        /**
         * The base class binds the player first; the current view model, if any, is then attached
         * to both panels.
         */
        override fun bindPlayer(player: IPlayerDelegate, fullEpisodeButtonVisible: Boolean, callback: (EpisodeClickAction) -> Unit) {
            super.bindPlayer(player, fullEpisodeButtonVisible, callback)
            viewModel?.run {
                portraitPanel.bindViewModel(this)
                fullScreenPanel.bindViewModel(this)
            }
        }

        override fun refreshUI() {
            viewModel?.run {
                portraitPanel.bindViewModel(this)
                fullScreenPanel.bindViewModel(this)
            }
        }

        /**
         * Before the first build the view model is null and no exposure is reported.
         */
        override fun onExposure() {
            viewModel?.handleItemExposure()

        }

        fun release() {
            viewModel?.release()
        }
        interface DetailCallback{
            fun onCallback()
        }
    }


    override fun createHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): FillPagerSingleViewHolder = FillPagerSingleViewHolder(
        inflater.inflate(
            R.layout.binder_layout_vertical_fill_screen, parent, false
        ), lifecycleOwner
    )

    override fun onBindViewHolder(holder: FillPagerSingleViewHolder, item: IJiJingVideoItem) {
        holder.build(item, holder.itemView.context)
    }


}
