/*
 * Binds collection video items into full-screen pager rows, pairing a player with a portrait
 * progress panel and a horizontal full-screen panel. The binder makes one view holder per inflated
 * row, hands each bind to buildHolderUI and releases the holder's view model when the row is
 * recycled. buildHolderUI stores the item, sizes and loads the cover, lays out for the current
 * orientation, replaces the item view model and wires the panel clicks. bindPlayer then attaches
 * that view model to both panels and hides the cover once the player reports a video size. Both
 * panels' onUIRefresh callbacks read the stored item and send danmu setting changes through
 * damuSettingCallback to the widget made by createDanmuWidgetView.
 */
package com.midavel.video_player_ui.binder

import android.content.res.Configuration
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.binder.FillPagerSingleBinder.Companion.VIDEO_MOVE_DISTANCE
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.fragment.DysContentAccountDialog
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.panel.DYSPagerADPanel
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.panel.DYSPanelHorizontal
import com.midavel.video_player_ui.panel.DYSPanelPortraitProgress
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerVideoSize
import com.midavel.video_player_ui.protocol.DanmuSettingAble
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.midavel.video_player_ui.protocol.IDYSPagerItemHandle
import com.midavel.video_player_ui.protocol.IDYSPagerItemViewModel
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import kotlin.math.min

/**
 * The lifecycle owner, pager type and pause callback are passed unchanged to every holder this
 * binder creates, so all rows share them.
 */
class FillPagerCollectionBinder(
    val lifecycleOwner: LifecycleOwner,
    val type: DYSPagerViewModelType?, val pauseCallback: () -> Unit,

) : DysBaseItemViewBinder<ICollectionVideoItem, FillPagerCollectionBinder.FillPagerCollectionViewHolder>() {

    /**
     * Releasing here keeps the view model of the row's last item from outliving the row. A later
     * bind also releases before it builds a new one.
     */
    override fun onViewRecycled(holder: FillPagerCollectionViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    override fun onBindViewHolder(
        holder: FillPagerCollectionViewHolder,
        item: ICollectionVideoItem
    ) {
        holder.buildHolderUI(item)

    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): FillPagerCollectionViewHolder {
        // attachToRoot is false because the pager attaches the returned view itself.
        val itemView = inflater.inflate(R.layout.binder_layout_vertical_fill_screen, parent, false)
        return FillPagerCollectionViewHolder(itemView, lifecycleOwner,type,  pauseCallback)
    }

    class FillPagerCollectionViewHolder(val view: View,
                                        val lifecycleOwner: LifecycleOwner,
                                        val type: DYSPagerViewModelType?, val pauseCallback: () -> Unit,
                                        ) :
        FillPlayRotatableViewHolder(view), IPlayerAbleBinder {
        override val playerViewContainer: FrameLayout
        override var currentPlayer: IPlayerDelegate? = null

        /**
         * Set only by createDanmuWidgetView. Until that runs it stays null, and every use goes
         * through a safe call, so danmu height, data, seek and setting updates are skipped.
         */
        private var danmuWidgetView :DanmuWidgetView ? = null
        override fun createDanmuWidgetView(): DanmuWidgetView {
            val widget = DanmuWidgetView(view.context)
            this.danmuWidgetView = widget
            return widget
        }

        /**
         * Applies one danmu setting to the widget. Size, speed and opacity go to the inner danmu
         * view only when getDanmuView returns one. CLOSE_DANMU toggles the whole widget: the CLOSE
         * flag value hides it, and any other value shows it. Other setting types fall to the empty
         * else branch and change nothing.
         */
        private fun damuSettingCallback (
            danmuWidgetView: DanmuWidgetView,
            mode: DanmuSettingAble.DanmuSettingType,
            valueNum: DanmuSettingAble.SettingValueType
        ) {
            when (mode) {
                DanmuSettingAble.DanmuSettingType.SIZE_MODE -> {
                    danmuWidgetView.getDanmuView()?.updateDanmuSize (valueNum.value)
                }
                DanmuSettingAble.DanmuSettingType.SPEED_MODE -> {
                    danmuWidgetView.getDanmuView()?.updateDanmuSpeed(valueNum.value)
                }
                DanmuSettingAble.DanmuSettingType.CLOSE_DANMU -> {
                    if (valueNum.value == DanmuSettingAble.CloseDanmuFlag.CLOSE.value) {
                        danmuWidgetView.setVisibility(View.GONE)
                    } else {
                        danmuWidgetView.setVisibility(View.VISIBLE)
                    }
                }
                DanmuSettingAble.DanmuSettingType.OPACITY_MODE -> {
                    danmuWidgetView.getDanmuView()?.updateDanmuAlpha(valueNum.value)
                }
                else -> {

                }
            }
            if (mode == DanmuSettingAble.DanmuSettingType.SIZE_MODE ){
                danmuWidgetView.getDanmuView()?.updateDanmuSize (valueNum.value)
            }else if (mode == DanmuSettingAble.DanmuSettingType.SPEED_MODE ){
                danmuWidgetView.getDanmuView()?.updateDanmuSpeed(valueNum.value)
            } else if (mode == DanmuSettingAble.DanmuSettingType.CLOSE_DANMU){
                if (valueNum.value == DanmuSettingAble.CloseDanmuFlag.CLOSE.value) {
                    danmuWidgetView.visibility = View.GONE
                } else {
                    danmuWidgetView.visibility = View.VISIBLE
                }

            }
        }

        override val playerPanelContainer: FrameLayout
        private val videoCover: ImageView
        private var pannelShow: DYSPanelPortraitProgress
        override val portraitPanel: DYSPanelPortraitProgress
        override val fullScreenPanel: DYSPanelHorizontal
        /**
         * Written by buildHolderUI and read later by getVideoTitle and both onUIRefresh callbacks.
         * Before the first bind the title is an empty string and the refresh callbacks do nothing.
         */
        private var data: ICollectionVideoItem? = null
        override fun getVideoTitle(): String {
            return this.data?.videoTitle() ?: ""
        }

        override val bottomSpace: ViewGroup
        override fun onOrientationChange(isLandSpace: Boolean) {
            // Passes true while portrait and false in landscape.
            handleListener?.onHandleUserInput(!isLandSpace)
        }

        /**
         * Shows the cover again and hides the full-screen toggle when the row leaves focus. A
         * later onVideoSize can show the toggle again.
         */
        override fun inActive() {
            super.inActive()
            videoCover.visible()
            portraitPanel.toggleFullScreenBtn.gone()
        }

        /**
         * Landscape fills the container, centred vertically, with no margin. Portrait asks the
         * player for its video size and lifts only wider-than-tall video. With no player both
         * sizes default to 0, and 0 > 0 is false, so nothing is lifted. Both branches hide
         * bottomSpace.
         */
        override fun addForDirection(isLand: Boolean)
        {
            if (isLand) {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                playerViewContainer.layoutParams = layoutParams

                bottomSpace.visibility = View.GONE
                changePanel(fullScreenPanel.getView())
                // The danmu widget gets false for landscape and true for portrait.
                danmuWidgetView?.setDanmuHeight(false)

            } else {
                val videoWidth = this.currentPlayer?.getVideoWidth()?:0
                val video2Heigth = this.currentPlayer?.getVideoHeight()?:0
                liftForLandscapeVideo(videoWidth > video2Heigth)
                bottomSpace.visibility = View.GONE
                changePanel(portraitPanel.getView())
                danmuWidgetView?.setDanmuHeight(true)

            }
        }

        /** 横向视频：播放区域上移，中间播放按钮抬高. Without [lift], both go back to no margin. */
        private fun liftForLandscapeVideo(lift: Boolean) {
            // Fresh layout params on every call reset any margin left by an earlier lift, so
            // passing false really returns the container to no margin.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            if (lift) layoutParams.bottomMargin = VIDEO_MOVE_DISTANCE
            playerViewContainer.layoutParams = layoutParams
            // The nullable cast lets a panel without a centre start button skip the margin change
            // instead of failing.
            val portraitPanelLayoutParams = portraitPanel.centerStartBtn?.layoutParams as ConstraintLayout.LayoutParams?
            portraitPanelLayoutParams?.bottomMargin = if (lift) 120.dp else 0
            portraitPanel.centerStartBtn?.layoutParams = portraitPanelLayoutParams
        }

        /**
         * The first callback switches the source and plays. The second stops, sets the new source,
         * plays and then seeks to pos, so playback resumes at the same point after a source
         * change. The third shows or hides the operation view. The fourth and fifth forward danmu
         * data and seeks. The last lambda reads viewModel when it is called, so the panel always
         * sees the holder's current view model rather than the one present at creation.
         */
        override fun createPanel(player: IPlayerDelegate): DYSPanel {
            val context = playerViewContainer.context

            val panel = DYSPagerADPanel(context, { url, referer ->
                player.setDataSource(url)
                player.play()


            }, { url, pos ->
                player.stop()
                player.setDataSource(url)
                player.play()
                player.seekTo(pos)
            }, {
                if (it == null) {
                    portraitPanel.hindOperation()
                } else {
                    portraitPanel.displayOperation(it.first, it.second)
                }
            }, {
                danmuWidgetView?.setDanmuData(it)
            }, {
                danmuWidgetView?.seekTo(it)
            }, {
                viewModel
            }, player)
            // Connects this controller to both panels so either orientation drives the same
            // player.
            panel.bind(portraitPanel, fullScreenPanel)

            return panel
        }

        var viewModel: IDYSOperationPagerItemViewModel? = null

        fun buildHolderUI(data: ICollectionVideoItem) {
            this.data = data
            // Wider-than-tall videos use the landscape cover image, and all others use the
            // portrait one.
            val imageUrl =  if ( data.videWidth() > data.videoHeight()) {
                data.videoImage()
            } else {
                data.videoImageY()
            }
            if (imageUrl.isNotEmpty() ) {
                // The cover is shown and reloaded only while the player is not playing, so
                // rebinding a playing row does not cover the video.
                if (this.currentPlayer?.isPlaying() != true) {
                    videoCover.visible()
                    val coverLayoutParams = videoCover.layoutParams as FrameLayout.LayoutParams?
                    coverLayoutParams?.gravity = Gravity.CENTER
                    coverLayoutParams?.width = ScreenUtil.getScreenWidth( itemView.context)
                    // The cover is screen-wide and keeps the video's aspect ratio. Example: a
                    // 1920x1080 video on a screen 1080 px wide gives 1080*1080/1920 = 607 (integer
                    // division). A zero width falls back to a square of screen width. The result
                    // is capped at screen height.
                    var  scaleHeigth = if (data.videWidth() == 0){
                        ScreenUtil.getScreenWidth( itemView.context)
                    } else {
                        data.videoHeight() * ScreenUtil.getScreenWidth( itemView.context) /  data.videWidth()
                    }
                    coverLayoutParams?.height = min(scaleHeigth,   ScreenUtil.getScreenHeight( itemView.context))

                    // Wider videos raise the cover by the same VIDEO_MOVE_DISTANCE that
                    // liftForLandscapeVideo applies to the player, so the cover and the video line
                    // up.
                    if ( data.videWidth() > data.videoHeight()) {
                        coverLayoutParams?.bottomMargin = VIDEO_MOVE_DISTANCE
                    } else {
                        coverLayoutParams?.bottomMargin = 0
                    }

                    videoCover.layoutParams = coverLayoutParams
                    Glide.with(itemView.context)
                        .load(ShipAuthKeyGlideUrl(imageUrl))
                        .into(videoCover)
                } else {
                    videoCover.gone()
                    // Clearing the image stops a recycled row from briefly showing the previous
                    // item's cover.
                    videoCover.setImageResource(R.color.transparent)
                }
            } else {
                videoCover.gone()
                videoCover.setImageResource(R.color.transparent)
            }
            (handleListener?.isLandSpace() ?: false).apply {
                addForDirection(this)
                videoCover.visibility =
                    if (this || imageUrl.isEmpty() || this@FillPagerCollectionViewHolder.currentPlayer?.isPlaying() == true)
                        View.GONE
                    else View.VISIBLE
            }
            // A new view model is built only when the row's context is a LifecycleOwner. Otherwise
            // the previous item's view model is kept. The old one is released before it is
            // replaced.
            if (itemView.context is LifecycleOwner) {
                viewModel?.release()
                viewModel = data.createViewModel(itemView.context)
                viewModel?.preload()
            }
            // The jump callback reads viewModel at click time, so it uses whichever view model is
            // current then.
            portraitPanel.bindAskQuestion(data.videoItemId(), data.videoTitle()?:"", data.videoItemId()) { url ->
                viewModel?.onWebJumpModel(
                    WebJumpModel(
                        url,
                        data.videoItemId()
                    )
                )
            }
            val llAccount = portraitPanel.findViewById<ConstraintLayout>(R.id.ll_account)
            val name = data.videoAccountName()
            // A null or empty account name hides the whole account row.
            llAccount.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
            portraitPanel.tvName.text = name ?: ""
            portraitPanel.tvChannel.text = "来源: ${data.videoAccountChannel() ?: ""}"
            if (data.videoAccountAvatar().isNullOrEmpty()) {
                // A missing avatar uses the default header. A given avatar is circle-cropped, with
                // the same default as placeholder and error image.
                portraitPanel.ivAvatar.setImageResource(R.drawable.default_header_80)
            } else {
                Glide.with(itemView.context)
                    .load(
                        data.videoAccountAvatar()?.let { ShipAuthKeyGlideUrl(it) }
                    )
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.default_header_80)
                    .error(R.drawable.default_header_80)
                    .into(portraitPanel.ivAvatar)
            }
            portraitPanel.toggleFullScreenBtn.visibility = if (data.videoNeedFullScreen()) View.VISIBLE else View.GONE
            portraitPanel.tvTitle.text = data.videoRichTitle(itemView.context)
            // LinkMovementMethod makes the clickable spans in the rich title respond to taps.
            portraitPanel.tvTitle.movementMethod = LinkMovementMethod.getInstance()
            portraitPanel.tvPublishTime.text = data.videoPublishTime()

            // Pauses playback first, then hands the panel's current position and the collection's
            // articleId to the item's audio action.
            portraitPanel.videoButton.setOnClickListener {
                /// 暂停播放
                pauseCallback.invoke()
                val progress = portraitPanel.nba_currentPosition
                (this.type as DYSPagerViewModelType.VideoCollection).articleId.let {
                    data.nbaVideoAudioAction(it, progress)
                }
            }
            portraitPanel.moreName.setText(data.collectionTitle())
            portraitPanel.moreName.setText("合集 • "+data.collectionTitle())
            portraitPanel.showMoreVideo.setOnClickListener {
                data.showCollectionSelected()
            }
            portraitPanel.findViewById<ConstraintLayout>(R.id.ll_account).run {
                setOnClickListener {
                    // The dialog is built at click time from the bound item's account fields and
                    // shown over the hosting FragmentActivity.
                    val dysContentAccountDialog = DysContentAccountDialog(
                        FeedAccount(
                            intro = data.videoAccountIntro(),
                            avatarUrl = data.videoAccountAvatar(),
                            channelAccount = data.videoAccountName(),
                        ),
                        itemView.context.requireFragmentActivity()
                    )
                    dysContentAccountDialog.show()
                }
            }
            // Receives the view model just created, which may still be null when the context is
            // not a LifecycleOwner.
            portraitPanel.bindSubTitleUI(viewModel)
            portraitPanel.showMoreVideo.visibility = (View.VISIBLE)
            fullScreenPanel.tvTitle.text = data.videoTitle()

        }
        /**
         * Rebinds the current view model to both panels, and does nothing when there is none.
         */
        override fun refreshUI() {
            viewModel?.let {
                portraitPanel.bindViewModel(it)
                fullScreenPanel.bindViewModel(it)
            }
        }

        override fun bindPlayer(player: IPlayerDelegate, fullEpisodeButtonVisible: Boolean, callback: (EpisodeClickAction) -> Unit) {
            super.bindPlayer(player, fullEpisodeButtonVisible, callback)
            // The view model is attached to the panels only once a player is bound, after
            // buildHolderUI has created it.
            viewModel?.let {
                portraitPanel.bindViewModel(it)
                fullScreenPanel.bindViewModel(it)
            }
            player.bindPlayVideoListener(object : PlayerVideoSize {
                // The first reported size hides the cover. The full-screen toggle shows only for
                // wider-than-tall video, and the lift applies only in portrait orientation.
                // Example: 1280x720 while portrait shows the toggle and lifts; 720x1280 hides the
                // toggle and clears the margins.
                override fun onVideoSize(width: Int, height: Int) {
                    videoCover.gone()
                    portraitPanel.toggleFullScreenBtn.visibility = if (width > height) View.VISIBLE else View.GONE
                    liftForLandscapeVideo(width > height  && itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)

                }
            })
        }

        override fun onExposure() {
            // Exposure is reported only when a view model exists.
            viewModel?.handleItemExposure()
        }

        fun release() {
            viewModel?.release()
        }

        interface DetailCallback {
            fun onCallback()
        }

        /**
         * Looks up the row's containers once. Both panels are created here, a single time per
         * holder, and reused across every bind, so per-item state must be reset in buildHolderUI.
         */
        init {
            playerViewContainer = view.findViewById(R.id.player_container_fill)
            playerPanelContainer = view.findViewById(R.id.player_handel_container)
            videoCover = view.findViewById(R.id.video_cover)
            bottomSpace = view.findViewById<FrameLayout>(R.id.root_bottom_offset)
            pannelShow = DYSPanelPortraitProgress(itemView.context).setLifecycleOwner(lifecycleOwner)
            portraitPanel = pannelShow
            // Reads the stored item as a VideoItem and the panel's own view model as the handle
            // interfaces. It refreshes collect, like, attention, comment, subtitle and danmu
            // state. With no item bound, the callback returns Unit and nothing changes.
            portraitPanel.onUIRefresh = {
                this.data?.let {
                    val newItem =  it as VideoItem
                    portraitPanel.bindCollectStatus(newItem, portraitPanel.viewModel as IDYSPagerItemHandle)
                    portraitPanel.bindLikeStatus(newItem, portraitPanel.viewModel as IDYSPagerItemHandle)
                    portraitPanel.bindAttentionStatus(newItem, portraitPanel.viewModel as IDYSPagerItemHandle)
                    portraitPanel.bindCommentStatus(newItem)
                    portraitPanel.refreshSubTitleState(portraitPanel.viewModel as IDYSPagerItemViewModel)
                    // Setting changes from the portrait danmu controls reach damuSettingCallback
                    // only while the widget exists.
                    portraitPanel.refreshDanmuSettingState( itemView.context, this.portraitPanel.viewModel as IDYSPagerItemViewModel, danmuWidgetView, currentPlayer) { danmuSettingType, settingValueType ->
                        this.danmuWidgetView?.let { damuSettingCallback(it, danmuSettingType, settingValueType)}
                    }
                    portraitPanel.initVerticalDanmuSttingState(this.danmuWidgetView)
                } ?: Unit
            }
            fullScreenPanel = DYSPanelHorizontal(itemView.context).apply {
            }
            // The horizontal panel refreshes only like, subtitle and danmu state, using the same
            // stored item and routing danmu setting changes through damuSettingCallback.
            fullScreenPanel.onUIRefresh = {

                this.data?.let {
                    fullScreenPanel.bindLikeStatus(it as VideoItem, fullScreenPanel.viewModel as IDYSPagerItemHandle)
                    fullScreenPanel.refreshSubTitleState( fullScreenPanel.viewModel)
                    fullScreenPanel.refreshHorizontalDanmuSettingState(itemView.context, this.fullScreenPanel.viewModel, danmuWidgetView, currentPlayer
                    ) { danmuSettingType, settingValueType ->
                        this.danmuWidgetView?.let { damuSettingCallback(it, danmuSettingType, settingValueType)}
                    }
                    fullScreenPanel.initHorizontalDanmuSttingState(this.danmuWidgetView)

                } ?: Unit
            }
        }

    }
}
