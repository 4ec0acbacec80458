/*
 * Binds each item of a vertical, full-screen video collection pager to a view holder that shows a
 * cover image, plays the video through a player delegate and runs a chat and danmaku list under
 * it. The binder creates holders with the pager type and live lambdas for subtype, item count,
 * user input and role lookup. It calls buildHolderUI on bind and release on recycle. In the
 * holder, buildHolderUI sets the cover, layout, labels and view model; bindPlayer and createPanel
 * then attach the player, and the video size callback resets the chat. Chat rows live in
 * portraitPanel.chatMsgItems, where an empty string marks the open input dialog and new rows are
 * inserted before it; inActive clears the list, stops the scroll timer and drops every pending
 * handler post.
 */
package com.midavel.video_player_ui.binder

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.aichat.AIChatRole
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.apiservice.bean.home.User
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.fragment.AIChatV4InputDialog
import com.midavel.video_player_ui.model.GuestMsg
import com.midavel.video_player_ui.model.IAICollectionVideoItem
import com.midavel.video_player_ui.model.MasterMsg
import com.midavel.video_player_ui.panel.AIPagerADPanel
import com.midavel.video_player_ui.panel.AIPanelHorizontal
import com.midavel.video_player_ui.panel.AIPanelPortraitProgress
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerVideoSize
import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.min

/**
 * 视频合集 (aipager, fill 类型)
 */
class FillPagerAICollectionBinder(
    val lifecycleOwner: LifecycleOwner,
    private val type: String,
    private var subType: () -> String,
    private var itemCount: () -> Int,
    private var onPanelUserInput: ((Boolean) -> Unit)? = null,
    private var findRoleById: ((id: String) -> AIChatRole?)? = null,
) : DysBaseItemViewBinder<IAICollectionVideoItem, FillPagerAICollectionBinder.FillPagerCollectionViewHolder>() {

    /**
     * Shared shift in pixels after the dp conversion. It is the bottom margin for both the lifted
     * landscape player and the landscape cover image, so the cover sits where the video will
     * appear.
     */
    companion object {
        val VIDEO_MOVE_DISTANCE = 100.dp
    }

    /**
     * Runs the base recycle handling first, then releases the view model the holder still
     * references; the field itself stays set until the next bind replaces it.
     */
    override fun onViewRecycled(holder: FillPagerCollectionViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    /**
     * All binding is delegated to the holder, which also keeps the item for later title and user
     * lookups.
     */
    override fun onBindViewHolder(holder: FillPagerCollectionViewHolder, item: IAICollectionVideoItem) {
        holder.buildHolderUI(item)
    }

    /**
     * Inflates without attaching to the parent, since the list attaches it. The lambdas are passed
     * as they are, so each holder reads the subtype, item count and callbacks when it uses them
     * rather than at creation.
     */
    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): FillPagerCollectionViewHolder {
        return FillPagerCollectionViewHolder(
            inflater.inflate(R.layout.binder_layout_vertical_fill_screen, parent, false),
            lifecycleOwner,
            type,
            subType,
            itemCount,
            onPanelUserInput,
            findRoleById
        )
    }

    /**
     * Holder for one collection video. It shares one portrait panel and one landscape panel with
     * the player panel built in createPanel. It also owns the handler and the scroll timer that
     * drive the chat list, and inActive stops both.
     */
    class FillPagerCollectionViewHolder(
        val view: View,
        val lifecycleOwner: LifecycleOwner,
        val type: String,
        private var subType: () -> String,
        private var itemCount: () -> Int,
        private var onPanelUserInput: ((Boolean) -> Unit)? = null,
        private var findRoleById: ((id: String) -> AIChatRole?)? = null,
    ) : FillPlayRotatableViewHolder(view), IPlayerAbleBinder {

        override val playerViewContainer: FrameLayout = view.findViewById(R.id.player_container_fill)
        override val playerPanelContainer: FrameLayout = view.findViewById(R.id.player_handel_container)
        private val videoCover: ImageView = view.findViewById(R.id.video_cover)
        override val bottomSpace: ViewGroup = view.findViewById(R.id.root_bottom_offset)
        /**
         * Timer that keeps scrolling the chat list while the input dialog is open; each new dialog
         * disposes the previous timer before replacing it, and dismissing the dialog or inActive
         * disposes it.
         */
        var disposable: Disposable? = null
        /**
         * Portrait panel, also exposed as portraitPanel. Its user input flag is forwarded to the
         * binder's onPanelUserInput when one was given.
         */
        private var pannelShow = AIPanelPortraitProgress(itemView.context).apply {
            onUIRefresh = {
            }
            onHandleUserInput = {
                onPanelUserInput?.invoke(it)
            }
        }
        /**
         * Main-thread handler for delayed chat and danmaku posts; inActive removes every callback
         * on it, so posts scheduled for a page that was left do not run.
         */
        private val handler = Handler(Looper.getMainLooper())

        override val portraitPanel: AIPanelPortraitProgress = pannelShow
        override val fullScreenPanel: AIPanelHorizontal = AIPanelHorizontal(this.itemView.context).apply {
            onUIRefresh = {
            }
        }
        /**
         * Player bound to this holder, if any; addForDirection reads its video size, and isPlaying
         * decides whether the cover is shown on bind.
         */
        override var currentPlayer: IPlayerDelegate? = null

        /**
         * Set only once createDanmuWidgetView runs; until then each call on it is skipped by the
         * safe call.
         */
        private var danmuWidgetView: DanmuWidgetView? = null
        override fun createDanmuWidgetView(): DanmuWidgetView {
            return DanmuWidgetView(view.context).also { danmuWidgetView = it }
        }

        /**
         * Returns the page to its idle look after the base handling. The cover is shown again, the
         * timer and pending posts stop, and chat rows, message count and danmaku views are
         * cleared. The list is also set to follow the bottom again.
         */
        override fun inActive() {
            super.inActive()
            videoCover.visible()
            disposable?.dispose()
            handler.removeCallbacksAndMessages(null)
            portraitPanel.toggleFullScreenBtn.gone()
            portraitPanel.chatMsgItems.clear()
            portraitPanel.msgNums = 0
            portraitPanel.isScrollBottom = true
            portraitPanel.chatMsgAdapter.notifyDataSetChanged()
            portraitPanel.danmakuSubview.removeAllViews()
        }

        /**
         * 竖向显示横版视频: with [lift], moves a landscape video up by VIDEO_MOVE_DISTANCE inside the
         * full-height container, leaving room under it for the portrait chat panel, and raises the
         * start button. Without it, both get no margin.
         */
        private fun liftForLandscapeVideo(lift: Boolean) {
            // A new LayoutParams object is built on each call, so a false lift also drops a margin
            // left by an earlier call.
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER_VERTICAL
                if (lift) it.setMargins(0, 0, 0, VIDEO_MOVE_DISTANCE)
            }.apply {
                playerViewContainer.layoutParams = this
            }
            portraitPanel.centerStartBtn.run {
                // If the start button has no layout params yet, the safe call leaves it unchanged.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams?)?.also {
                    it.bottomMargin = if (lift) 120.dp else 0
                }
            }
        }

        /**
         * Chooses layout and panel for the current screen direction. In landscape the player fills
         * the container with no margin, the full-screen panel is shown and danmaku gets its
         * landscape height; both branches hide bottomSpace.
         */
        override fun addForDirection(isLand: Boolean) {
            if (isLand) {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                }.apply {
                    playerViewContainer.layoutParams = this
                }

                bottomSpace.visibility = View.GONE
                changePanel(fullScreenPanel.getView())
                danmuWidgetView?.setDanmuHeight(false)
            } else {
                // Only a landscape video is shifted. Any other video, or no player (both sizes count
                // as 0), gets no margin, which undoes a shift left from an earlier landscape video.
                liftForLandscapeVideo((currentPlayer?.getVideoWidth() ?: 0) > (currentPlayer?.getVideoHeight() ?: 0))
                bottomSpace.visibility = View.GONE
                changePanel(portraitPanel.getView())
                danmuWidgetView?.setDanmuHeight(true)
            }
        }

        /**
         * Item last bound; null until buildHolderUI runs, which getVideoTitle and the danmaku
         * sender fields allow for.
         */
        private var data: IAICollectionVideoItem? = null

        fun buildHolderUI(data: IAICollectionVideoItem) {
            this.data = data

            // The landscape image is used for wider videos and the portrait image otherwise,
            // including square videos and zero sizes.
            val videoImage = if (data.videWidth() > data.videoHeight()) {
                data.videoImage()
            } else
                data.videoImageY()

            if (videoImage.isNotEmpty()) {
                // The cover is shown only while the player is not playing, so rebinding during
                // playback does not put the image over the video.
                if (currentPlayer?.isPlaying() != true) {
                    videoCover.visible()
                    videoCover.layoutParams = (videoCover.layoutParams as FrameLayout.LayoutParams?)
                        ?.also {
                            it.gravity = Gravity.CENTER
                        }?.apply {
                            this.width = ScreenUtil.getScreenWidth(itemView.context)
                            // Height follows the video aspect at full screen width, capped at
                            // screen height. On a 1080-wide screen, a 1920x1080 video gives
                            // 1080*1080/1920 = 607. A 720x1280 video gives 1920, which a 1600-tall
                            // screen caps at 1600. A zero width would divide by zero, so it falls
                            // back to a square.
                            val tempHeight =
                                if (data.videWidth() == 0)
                                    ScreenUtil.getScreenWidth(itemView.context)
                                else
                                    data.videoHeight() * ScreenUtil.getScreenWidth(itemView.context) / data.videWidth()
                            this.height = min(
                                tempHeight, ScreenUtil.getScreenHeight(itemView.context)
                            )
                            // Same rule as liftForLandscapeVideo: only a wider video gets the
                            // shift, so the cover and the lifted player line up.
                            if (data.videWidth() > data.videoHeight())
                                this.bottomMargin = VIDEO_MOVE_DISTANCE
                            else
                                this.bottomMargin = 0
                        }
                    Glide.with(this.itemView.context)
                        .load(ShipAuthKeyGlideUrl(videoImage))
                        .into(videoCover)
                } else {
                    videoCover.gone()
                    videoCover.setImageResource(R.color.transparent)
                }
            } else {
                videoCover.gone()
                videoCover.setImageResource(R.color.transparent)
            }

            // Layout is applied after the cover so the player container and start button match the
            // current direction; with no listener this counts as portrait.
            addForDirection(handleListener?.isLandSpace() == true)

            // The old view model is released before a new one is created, and the new one is
            // preloaded at once. If createViewModel returns null the field becomes null. When the
            // context is not a LifecycleOwner the previous view model stays in place.
            if (this.itemView.context is LifecycleOwner) {
                viewModel?.release()
                viewModel = data.createViewModel(this.itemView.context)?.also {
                    it.preload()
                }
            }

            // Set here from the item's flag; the video size callback later sets it again from the
            // actual video size.
            portraitPanel.toggleFullScreenBtn.visibility = if (data.videoNeedFullScreen()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            portraitPanel.moreName.text = data.videoTitle()
            // Label and icon depend on the binder's type. subType is read on each bind, so a
            // changed value shows on the next bind. Unknown types change only the icon and keep
            // whatever label text was set before.
            when (type) {
                "SM" -> {
                    when {
                        subType.invoke() == "TEAM" -> {
                            portraitPanel.moreType.text = "球队 ∙ "
                        }

                        subType.invoke() == "PLAYER" -> {
                            portraitPanel.moreType.text = "球员 ∙ "
                        }

                        else -> {
                            portraitPanel.moreType.text = "比赛 ∙ "
                        }
                    }
                    portraitPanel.moreIv.setImageResource(R.drawable.icon_newui_sm_video_collection)
                }

                "CM" -> {
                    portraitPanel.moreType.text = "经典比赛 ∙ "
                    portraitPanel.moreIv.setImageResource(R.drawable.icon_newui_cm_video_collection)
                }

                "AT" -> {
                    when (subType()) {
                        "HOT" -> {
                            portraitPanel.moreType.text = "最热 ∙ "
                        }

                        else -> {
                            portraitPanel.moreType.text = "最新 ∙ "
                        }
                    }
                    portraitPanel.moreIv.setImageResource(R.drawable.icon_newui_at_video_collection)
                }

                else -> {
                    portraitPanel.moreIv.setImageResource(R.mipmap.icon_newui_video_collection)
                }
            }
            // Shows a one-based position over the live item count; position 0 of 12 items reads
            // 1/12.
            portraitPanel.indexNum.text =
                "${adapterPosition + 1}/${itemCount.invoke()}"

            portraitPanel.showMoreVideo.setOnClickListener {
                data.showCollectionSelected()
            }

            // Opening the input dialog hides the bottom controls, appends the empty placeholder
            // row and starts a 50 ms scroll timer; the dismiss listener undoes each of these. A
            // message sent from the dialog is added as the user's own row, ahead of the
            // placeholder while it is still in the list.
            portraitPanel.findViewById<TextView>(R.id.et_input).setOnClickListener {
                dialog = AIChatV4InputDialog(itemView.context, { str ->
                    portraitPanel.chatMsgItems.let {
                        val msg = ContentMsg(
                            user = User(
                                id = data.communityUser()?.user?.id?.toString(),
                                nickname = data.communityUser()?.user?.nickname.orEmpty(),
                                avatar = data.communityUser()?.user?.avatar.orEmpty()
                            ), text = str
                        )
                        // For a list A, B, "" the new row goes to index 2, so the placeholder
                        // stays last.
                        if (portraitPanel.chatMsgItems.contains(""))
                            it.add(it.size - 1, MasterMsg(msg))
                        else
                            it.add(MasterMsg(msg))
                        portraitPanel.chatMsgAdapter.notifyDataSetChanged()
                        portraitPanel.rv.smoothScrollToPosition(portraitPanel.chatMsgAdapter.itemCount)
                    }
                })

                // Set before show, so each dialog created here restores the hidden views, stops
                // the timer and removes the placeholder when closed.
                dialog?.setOnDismissListener {
                    disposable?.dispose()
                    portraitPanel.clBottomContainer.visibility = View.VISIBLE
                    portraitPanel.showMoreVideo.visibility = View.VISIBLE
                    portraitPanel.gestureProgressBar.visibility = View.VISIBLE
                    if (portraitPanel.chatMsgItems.contains("")) {
                        portraitPanel.chatMsgItems.remove("")
                        portraitPanel.chatMsgAdapter.notifyDataSetChanged()
                    }
                }

                portraitPanel.clBottomContainer.visibility = View.GONE
                portraitPanel.showMoreVideo.visibility = View.INVISIBLE
                portraitPanel.gestureProgressBar.visibility = View.GONE

                portraitPanel.chatMsgItems.add("")
                portraitPanel.chatMsgAdapter.notifyDataSetChanged()

                // Any earlier timer is stopped first, so repeated taps do not leave two timers
                // scrolling the list.
                disposable?.dispose()
                // First tick after 50 ms, then every 50 ms on the main thread, so the list keeps
                // following the bottom while the dialog is up; errors are ignored.
                disposable = Observable.interval(50, 50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            portraitPanel.rv.smoothScrollToPosition(portraitPanel.chatMsgAdapter.itemCount)
                        },
                        {
                        }
                    )

                dialog?.show()
            }
            // The more-videos entry is shown again on every bind, undoing the INVISIBLE state set
            // while a dialog was open.
            portraitPanel.showMoreVideo.visibility = View.VISIBLE
            fullScreenPanel.tvTitle.text = data.videoTitle()
        }

        /**
         * Empty until an item is bound.
         */
        override fun getVideoTitle(): String {
            return data?.videoTitle() ?: ""
        }

        /**
         * Reports false to the listener in landscape and true in portrait; a null listener makes
         * this a no-op.
         */
        override fun onOrientationChange(isLandSpace: Boolean) {
            if (isLandSpace) {
                handleListener?.onHandleUserInput(false)
            } else {
                handleListener?.onHandleUserInput(true)
            }

        }

        /**
         * Builds the panel that feeds the player and ties it to both panels of this holder. A
         * quality switch stops playback, sets the new source, starts it and then seeks to the
         * given offset, so playback resumes near the old position. getViewModel reads the field at
         * call time, so it sees a view model created by a later bind.
         */
        override fun createPanel(player: IPlayerDelegate): DYSPanel {
            return AIPagerADPanel(
                playerViewContainer.context,
                onUrlGet = { url, _ ->
                    player.setDataSource(url)
                    player.play()
                }, onSwitchQuality = { url, offset ->
                    player.stop()
                    player.setDataSource(url)
                    player.play()
                    player.seekTo(offset)
                }, onDanmuGet = {
                    danmuWidgetView?.setDanmuData(it)
                }, onSeekGet = {
                    danmuWidgetView?.seekTo(it)
                }, getViewModel = {
                    viewModel
                }, player = player
            ).also {
                it.bind(
                    portraitPanel,
                    fullScreenPanel,
                )
            }
        }

        override fun bindPlayer(
            player: IPlayerDelegate,
            fullEpisodeButtonVisible: Boolean,
            callback: (EpisodeClickAction) -> Unit
        ) {
            // Base binding runs first. The holder then wires its own danmaku send, view model and
            // video size callbacks to the given player.
            super.bindPlayer(player, fullEpisodeButtonVisible, callback)

            // A danmaku sent by the user becomes the user's own row, built from the bound item's
            // community user; before any bind those fields are null or empty.
            portraitPanel.onDanmaMsg = { content ->
                val isMaster = portraitPanel.chatMsgItems.contains("")
                portraitPanel.chatMsgItems.let {
                    val msg = ContentMsg(
                        user = User(
                            id = data?.communityUser()?.user?.id?.toString(),
                            nickname = data?.communityUser()?.user?.nickname.orEmpty(),
                            avatar = data?.communityUser()?.user?.avatar.orEmpty()
                        ), text = content, type = "DANMAKU",
                    )
                    // The placeholder check was taken before the add, so the row goes ahead of the
                    // placeholder only if the placeholder was already there.
                    if (isMaster)
                        it.add(it.size - 1, MasterMsg(msg))
                    else
                        it.add(MasterMsg(msg))

                    // When the placeholder is absent, the last row is reported as inserted. When
                    // it is present, the row just before the placeholder is reported as
                    // inserted. Any other case falls back to a full refresh.
                    if (portraitPanel.chatMsgAdapter.itemCount > 0 && !portraitPanel.chatMsgItems.contains(
                            ""
                        )
                    )
                        portraitPanel.chatMsgAdapter.notifyItemInserted(
                            portraitPanel.chatMsgAdapter.itemCount - 1
                        )
                    else if (portraitPanel.chatMsgAdapter.itemCount > 1 && portraitPanel.chatMsgItems.contains(
                            ""
                        )
                    )
                        portraitPanel.chatMsgAdapter.notifyItemInserted(
                            portraitPanel.chatMsgAdapter.itemCount - 2
                        )
                    else
                        portraitPanel.chatMsgAdapter.notifyDataSetChanged()
                    // Scrolls to the end on every send, unlike incoming messages, which scroll
                    // only while isScrollBottom is set.
                    portraitPanel.rv.smoothScrollToPosition(portraitPanel.chatMsgAdapter.itemCount)
                }
            }

            // Only an existing view model is bound; with none, both panels keep their earlier
            // state.
            viewModel?.let {
                portraitPanel.bindViewModel(it)
                fullScreenPanel.bindViewModel(it)
            }
            player.bindPlayVideoListener(object : PlayerVideoSize {
                // Runs when the player reports a video size. The cover is hidden, the chat is
                // reset as in inActive, the danmaku strip is hidden and the input row is shown.
                // The full-screen button and the lift apply only to a wider video, and the lift
                // also requires portrait orientation.
                override fun onVideoSize(width: Int, height: Int) {
                    videoCover.gone()
                    portraitPanel.chatMsgItems.clear()
                    portraitPanel.msgNums = 0
                    portraitPanel.isScrollBottom = true
                    portraitPanel.chatMsgAdapter.notifyDataSetChanged()
                    portraitPanel.danmakuSubview.removeAllViews()
                    portraitPanel.danmakuLL.gone()
                    portraitPanel.gestureProgressBar.visible()
                    val et = portraitPanel.findViewById<TextView>(R.id.et_input)
                    et.visible()
                    portraitPanel.findViewById<ImageView>(R.id.iv_send).visibility = View.VISIBLE
                    portraitPanel.findViewById<ImageView>(R.id.iv_shurukuang_animatioin).visibility =
                        View.VISIBLE
                    portraitPanel.toggleFullScreenBtn.visibility = if (width > height) View.VISIBLE else View.GONE
                    liftForLandscapeVideo(width > height && itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                }
            })
        }

        /**
         * Rebinds the current view model to both panels; nothing happens without one.
         */
        override fun refreshUI() {
            viewModel?.let {
                portraitPanel.bindViewModel(it)
                fullScreenPanel.bindViewModel(it)
            }
        }

        /**
         * Hands the message to the portrait panel 2000 ms later on the main thread; inActive
         * cancels it if it has not run yet.
         */
        override fun refreshDanmakuMsg(contentMsg: ContentMsg) {
            handler.postDelayed({
                portraitPanel.refreshDanmakuMsg(contentMsg)
            }, 2000)
        }

        override fun refreshMsg(contentMsg: ContentMsg) {
            // 弹幕在 8 秒内按数量均分依次展示
            if (contentMsg.isDanmaku()) {
                // Spreads the batch over 8000 ms with integer division: 4 items give 2000 ms,
                // posted at 0, 2000, 4000 and 6000, and 3 items give 2666. A null list counts as
                // one item and coerceAtLeast turns an empty list into one, so the divisor is never
                // zero.
                val distance = 1000 * 8 / (contentMsg.danmakuList?.size ?: 1).coerceAtLeast(1)

                contentMsg.danmakuList?.forEachIndexed { index, it ->
                    handler.postDelayed({
                        // The placeholder is checked when each post runs, not when it is
                        // scheduled, so a dialog opened or closed in between is taken into
                        // account.
                        val isMaster = portraitPanel.chatMsgItems.contains("")
                        // The sender's role is looked up three times, once per field. A null
                        // sender is looked up as an empty id, and an unknown role leaves name and
                        // avatars null.
                        portraitPanel.chatMsgItems.let { list ->
                            val msg = ContentMsg(
                                text = it.comment, type = contentMsg.type, senderId = it.sender,
                                aiRole = AIChatRole(
                                    id = it.sender,
                                    name = findRoleById?.invoke(
                                        it.sender.orEmpty()
                                    )?.name,
                                    avatar = findRoleById?.invoke(
                                        it.sender.orEmpty()
                                    )?.avatar,
                                    smallAvatar = findRoleById?.invoke(
                                        it.sender.orEmpty()
                                    )?.smallAvatar
                                )
                            )
                            if (isMaster)
                                list.add(list.size - 1, GuestMsg(msg))
                            else
                                list.add(GuestMsg(msg))

                            // This uses the same refresh rule as the user-sent danmaku. It
                            // reports the last row as inserted without the placeholder, or the
                            // row before it when the placeholder is last.
                            if (portraitPanel.chatMsgAdapter.itemCount > 0 && !portraitPanel.chatMsgItems.contains(
                                    ""
                                )
                            )
                                portraitPanel.chatMsgAdapter.notifyItemInserted(
                                    portraitPanel.chatMsgAdapter.itemCount - 1
                                )
                            else if (portraitPanel.chatMsgAdapter.itemCount > 1 && portraitPanel.chatMsgItems.contains(
                                    ""
                                )
                            )
                                portraitPanel.chatMsgAdapter.notifyItemInserted(
                                    portraitPanel.chatMsgAdapter.itemCount - 2
                                )
                            else
                                portraitPanel.chatMsgAdapter.notifyDataSetChanged()
                            // The list follows the bottom only while the panel reports it is
                            // there, so reading older rows is not interrupted; the panel is still
                            // told about the new message.
                            if (portraitPanel.isScrollBottom)
                                portraitPanel.rv.smoothScrollToPosition(portraitPanel.chatMsgAdapter.itemCount)
                            portraitPanel.onShowNewMessage()
                        }
                    }, index * distance.toLong())
                }
            } else {
                // Non-danmaku messages are added at once as a single incoming row, with the same
                // placement, lookup and refresh rules as each danmaku item.
                val isMaster = portraitPanel.chatMsgItems.contains("")
                portraitPanel.chatMsgItems.let {
                    val msg = ContentMsg(
                        text = contentMsg.text, type = contentMsg.type, senderId = contentMsg.senderId,
                        aiRole = AIChatRole(
                            id = contentMsg.senderId,
                            name = findRoleById?.invoke(
                                contentMsg.senderId.orEmpty()
                            )?.name,
                            avatar = findRoleById?.invoke(
                                contentMsg.senderId.orEmpty()
                            )?.avatar,
                            smallAvatar = findRoleById?.invoke(
                                contentMsg.senderId.orEmpty()
                            )?.smallAvatar
                        )
                    )
                    if (isMaster)
                        it.add(it.size - 1, GuestMsg(msg))
                    else
                        it.add(GuestMsg(msg))

                    if (portraitPanel.chatMsgAdapter.itemCount > 0 && !portraitPanel.chatMsgItems.contains(
                            ""
                        )
                    )
                        portraitPanel.chatMsgAdapter.notifyItemInserted(
                            portraitPanel.chatMsgAdapter.itemCount - 1
                        )
                    else if (portraitPanel.chatMsgAdapter.itemCount > 1 && portraitPanel.chatMsgItems.contains(
                            ""
                        )
                    )
                        portraitPanel.chatMsgAdapter.notifyItemInserted(
                            portraitPanel.chatMsgAdapter.itemCount - 2
                        )
                    else
                        portraitPanel.chatMsgAdapter.notifyDataSetChanged()
                    if (portraitPanel.isScrollBottom)
                        portraitPanel.rv.smoothScrollToPosition(portraitPanel.chatMsgAdapter.itemCount)
                    portraitPanel.onShowNewMessage()
                }
            }


        }

        /**
         * View model for the bound item. buildHolderUI replaces it, bindPlayer and refreshUI bind
         * it to the panels, and release releases it.
         */
        var viewModel: IAIPagerItemViewModel? = null

        /**
         * Last input dialog created from the text field; each tap replaces it.
         */
        private var dialog: AIChatV4InputDialog? = null

        /**
         * Called from onViewRecycled; a later buildHolderUI creates a new view model when the
         * context allows it.
         */
        fun release() {
            viewModel?.release()
        }
    }
}
