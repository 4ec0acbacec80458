/*
 * Shows single-video items as full-screen pages in a vertical pager. Each holder keeps a portrait
 * control panel and a landscape full-screen panel, and swaps between them when the orientation
 * changes. Binding first runs build, which fills the cover, titles and publisher details and makes
 * a new view model, and then refreshes both panels; their refresh hooks read the stored item to
 * bind like, collect, comment, danmu and subtitle state. When a player is attached, createPanel
 * wires an ad panel that drives the player and forwards danmu data. bindPlayer listens for
 * video-size reports so it can hide the cover and raise landscape video shown in portrait. The
 * shared FirstFlag.isFromMyMessageCommentList is set at construction when a comment rid or topRid
 * is present, and cleared during the first portrait refresh.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.fragment.DysContentAccountDialog
import com.midavel.video_player_ui.model.CommentPageParams
import com.midavel.video_player_ui.model.ISingleVideoItem
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.panel.DYSPagerADPanel
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.panel.DYSPanelHorizontal
import com.midavel.video_player_ui.panel.DYSPanelPortraitProgress
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.PlayerVideoSize
import com.midavel.video_player_ui.protocol.DanmuSettingAble.CloseDanmuFlag
import com.midavel.video_player_ui.protocol.DanmuSettingAble.DanmuSettingType as SettingType
import com.midavel.video_player_ui.protocol.DanmuSettingAble.SettingValueType
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import kotlin.math.min

/**
 * commentPageParams, type and fullScreen are handed to every holder this binder creates, so all
 * pages share the same comment target and pager type.
 */
class FillPagerSingleBinder(
        private var commentPageParams: CommentPageParams? = null,
    private val type: DYSPagerViewModelType?,
    private val fullScreen: Boolean? = false,
) :
    DysBaseItemViewBinder<ISingleVideoItem, FillPagerSingleBinder.FillPagerSingleViewHolder>() {

    init {
        // The flag is set when rid is non-null and non-zero; for example rid = 0 with topRid = 5
        // misses this branch but sets the flag in the next one, while null or zero in both leaves
        // the flag as it was.
        if (commentPageParams?.rid != 0L && commentPageParams?.rid != null) {
            FirstFlag.isFromMyMessageCommentList = true
        } else if (commentPageParams?.topRid != 0L && commentPageParams?.topRid != null) {
            FirstFlag.isFromMyMessageCommentList = true
        }
    }

    /**
     * When a holder is recycled, it drops its ask-question binding and releases its view model, so
     * a reused holder holds no model from the previous item.
     */
    override fun onViewRecycled(holder: FillPagerSingleViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    /**
     * Each holder gets the rid and topRid as they are when it is created; it does not keep a
     * reference to commentPageParams.
     */
    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): FillPagerSingleViewHolder {
        return FillPagerSingleViewHolder(
            inflater.inflate(R.layout.binder_layout_vertical_fill_screen, parent, false),
            commentPageParams?.rid,
            commentPageParams?.topRid,
            type,
            fullScreen = fullScreen
        )
    }

    /**
     * build has to run before the panel refreshes, because it stores the item and view model that
     * the panels' refresh hooks read.
     */
    override fun onBindViewHolder(holder: FillPagerSingleViewHolder, item: ISingleVideoItem) {
        holder.build(item, holder.itemView.context)
        holder.portraitPanel.refreshUI()
        holder.fullScreenPanel.refreshUI()
    }

    class FillPagerSingleViewHolder(
        val view: View,
        private val rid: Long? = 0,
        private val topRid: Long? = 0,
        val type: DYSPagerViewModelType?,
        private val fullScreen: Boolean?,
    ) :
        FillPlayRotatableViewHolder(view), IPlayerAbleBinder {

        /**
         * Portrait mode prefers richTitle and falls back to title; landscape mode and
         * getVideoTitle use only the plain title.
         */
        private var richTitle: SpannableString? = null
        private var title: String? = ""
        private var videoItem: ISingleVideoItem? = null
        var viewModel: IDYSOperationPagerItemViewModel? = null

        /**
         * The new widget is also saved in danmuWidgetView so that the panel callbacks and ad-panel
         * lambdas can reach it; before this runs, those calls are skipped by their null-safe
         * access.
         */
        override fun createDanmuWidgetView(): DanmuWidgetView {
            return DanmuWidgetView(view.context).also {
                danmuWidgetView = it
            }
        }

        var danmuWidgetView: DanmuWidgetView? = null

        /**
         * 放置播放器的容器
         */
        override val playerViewContainer: FrameLayout = view.findViewById(R.id.player_container_fill)

        /**
         * Hidden in landscape, and always hidden for recommend items that come from home (see
         * addForDirection).
         */
        override val bottomSpace: ViewGroup = view.findViewById<FrameLayout>(R.id.root_bottom_offset)

        val videoCover: ImageView = view.findViewById(R.id.video_cover)

        override val playerPanelContainer: FrameLayout = view.findViewById(R.id.player_handel_container)

        /**
         * The refresh hook does nothing until build has stored an item; it casts that item to
         * VideoItem, so it needs the bound item to be that class.
         */
        override val portraitPanel: DYSPanelPortraitProgress = DYSPanelPortraitProgress(itemView.context).also { panel ->
            panel.onUIRefresh = {
                videoItem?.let { data ->
                    panel.bindCollectStatus(data as VideoItem, panel.viewModel)
                    panel.bindLikeStatus(data as VideoItem, panel.viewModel)
                    panel.bindAttentionStatus(data as VideoItem, panel.viewModel)
                    panel.bindCommentStatus(data as VideoItem, rid, topRid)
                    // The flag is cleared right after bindCommentStatus has read it, so only the
                    // first portrait refresh after the binder was built sees it set.
                    FirstFlag.isFromMyMessageCommentList = false
                    panel.refreshSubTitleState(panel.viewModel)
                    panel.refreshDanmuSettingState(itemView.context, panel.viewModel, danmuWidgetView, currentPlayer) { mode, valueNum ->
                        danmuWidgetView?.damuSettingCallback(mode, valueNum)
                    }
                    panel.initVerticalDanmuSttingState(danmuWidgetView)
                    //问问AI
                    panel.bindAskQuestion(data.videoItemId(), data.videoTitle() ?: "", data.videoItemId()) {
                        panel.viewModel?.onWebJumpModel(WebJumpModel(it, data.videoItemId()))
                    }
                }
            }
        }

        /**
         * Written as an extension so that danmuView and visibility refer to the receiving widget.
         * CLOSE_DANMU hides the whole widget when the value equals the CLOSE flag and shows it for
         * any other value; setting types not listed here are ignored.
         */
        fun DanmuWidgetView.damuSettingCallback(mode: SettingType, valueNum: SettingValueType) {
            when (mode) {
                SettingType.SIZE_MODE -> {
                    danmuView?.updateDanmuSize(valueNum.value)
                }

                SettingType.SPEED_MODE -> {
                    danmuView?.updateDanmuSpeed(valueNum.value)
                }

                SettingType.CLOSE_DANMU -> {
                    if (valueNum.value == CloseDanmuFlag.CLOSE.value) {
                        visibility = GONE
                    } else {
                        visibility = VISIBLE
                    }
                }

                SettingType.OPACITY_MODE -> {
                    danmuView?.updateDanmuAlpha(valueNum.value)
                }

                else -> {}
            }
            when (mode) {
                SettingType.SIZE_MODE -> {
                    danmuView?.updateDanmuSize(valueNum.value)
                }

                SettingType.SPEED_MODE -> {
                    danmuView?.updateDanmuSpeed(valueNum.value)
                }

                SettingType.CLOSE_DANMU -> {
                    if (valueNum.value == CloseDanmuFlag.CLOSE.value) {
                        visibility = GONE
                    } else {
                        visibility = VISIBLE
                    }
                }

                else -> {}
            }
        }

        /**
         * A null title gives an empty string, so callers never get null.
         */
        override fun getVideoTitle(): String {
            return title ?: ""
        }

        /**
         * The landscape hook binds less than the portrait one: only like status, subtitles and the
         * horizontal danmu settings, with no collect, attention or comment binding.
         */
        override val fullScreenPanel: DYSPanelHorizontal = DYSPanelHorizontal(itemView.context).also { panel ->
            panel.onUIRefresh = {
                videoItem?.let { data ->
                    panel.bindLikeStatus(data as VideoItem, panel.viewModel)
                    panel.refreshSubTitleState(panel.viewModel)
                    panel.refreshHorizontalDanmuSettingState(
                        itemView.context,
                        panel.viewModel,
                        danmuWidgetView,
                        currentPlayer
                    ) { mode, valueNum ->
                        danmuWidgetView?.damuSettingCallback(mode, valueNum)
                    }
                    panel.initHorizontalDanmuSttingState(danmuWidgetView, currentPlayer)
                }
            }
        }

        /**
         * handleListener gets false in landscape and true in portrait, and each branch sets the
         * title on the panel that is about to be visible.
         */
        override fun onOrientationChange(isLandSpace: Boolean) {
            if (isLandSpace) {
                handleListener?.onHandleUserInput(false)
                fullScreenPanel.tvTitle.text = title
            } else {
                handleListener?.onHandleUserInput(true)
                portraitPanel.tvTitle.text = richTitle ?: title
            }
        }

        /**
         * Builds the ad panel that controls this page's player and links it to both the portrait
         * and the full-screen panel before returning it.
         */
        override fun createPanel(player: IPlayerDelegate): DYSPanel {
            val panel = DYSPagerADPanel(
                playerViewContainer.context,
                { url, _ ->
                    player.setDataSource(url)
                    player.play()
                },
                { url, position ->
                    player.stop()
                    player.setDataSource(url)
                    player.play()
                    player.seekTo(position)
                },
                { leftRightModels ->
                    if (leftRightModels == null) {
                        portraitPanel.hindOperation()
                    } else {
                        portraitPanel.displayOperation(
                            leftRightModels.first,
                            leftRightModels.second
                        )
                    }
                },
                { danmuData ->
                    danmuWidgetView?.setDanmuData(danmuData)
                },
                { seekedToT ->
                    danmuWidgetView?.seekTo(seekedToT)
                },
                getViewModel = { viewModel },
                player,
                fullScreen = fullScreen
            )
            panel.bind(portraitPanel, fullScreenPanel)
            return panel
        }

        /**
         * Once the page is inactive, the cover comes back and the full-screen toggle stays hidden
         * until the next video-size report shows it again.
         */
        override fun inActive() {
            super.inActive()
            videoCover.visible()
            portraitPanel.toggleFullScreenBtn.gone()
        }

        /** Lifts the player and the centre start button for a landscape video in portrait; otherwise both get no margin. */
        private fun liftForLandscapeVideo(lift: Boolean) {
            // A new LayoutParams object replaces the old one on every call, so without lift the
            // bottom margin goes back to its default of zero.
            playerViewContainer.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    if (lift) bottomMargin = VIDEO_MOVE_DISTANCE
                }
            // If the centre button has no layout params, the safe cast gives null and nothing
            // changes.
            portraitPanel.centerStartBtn.layoutParams = (portraitPanel.centerStartBtn.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                bottomMargin = if (lift) 120.dp else 0
            }
        }

        /**
         * In landscape, the player is centred with no margin and the bottom space is hidden. In
         * portrait, landscape video is raised and the bottom space is shown.
         */
        override fun addForDirection(isLand: Boolean) {
            if (isLand) {
                playerViewContainer.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                bottomSpace.visibility = GONE
                changePanel(fullScreenPanel.getView())
                danmuWidgetView?.setDanmuHeight(false)
            } else {
                // With no player, both sizes fall back to 0, so nothing is raised; a 1920×1080
                // video is wider than it is tall, so it is raised.
                liftForLandscapeVideo((currentPlayer?.getVideoWidth() ?: 0) > (currentPlayer?.getVideoHeight() ?: 0)) //横屏播放竖屏显示

                bottomSpace.visibility = VISIBLE
                changePanel(portraitPanel.getView())
                danmuWidgetView?.setDanmuHeight(true)
            }
            // This check runs after the orientation branch, so a recommend item from home hides
            // the bottom space even in portrait.
            if (type is DYSPagerViewModelType.VideoRecommend) { //判断如果从首页推荐视频点击进来的，不展示下管订阅号
                if (type.fromHome) {
                    bottomSpace.visibility = GONE
                }
            }
        }

        /**
         * Called on every bind; it replaces the stored item, the titles and the view model, and
         * rebinds the portrait panel's static content.
         */
        fun build(data: ISingleVideoItem, context: Context) {
            videoItem = data
            // Wide videos use videoImage and other videos use videoImageY; when the chosen image
            // is null or empty, the cover is made transparent and its layout is left unchanged.
            if ((if (data.videWidth() > data.videoHeight()) data.videoImage() else data.videoImageY()).isNullOrEmpty()) {
                videoCover.setImageResource(R.color.transparent)
            } else {
                videoCover.layoutParams = (videoCover.layoutParams as FrameLayout.LayoutParams?)?.apply {
                    gravity = Gravity.CENTER
                    width = ScreenUtil.getScreenWidth(itemView.context)
                    // Height equals screen width × video height / video width, limited to the
                    // screen height. For example, a 1080 px screen with a 1920×1080 video gives
                    // 1080×1080/1920 = 607 (integer division). A width of 0 falls back to a
                    // square.
                    height = min(
                        if (data.videWidth() == 0) ScreenUtil.getScreenWidth(itemView.context)
                        else ScreenUtil.getScreenWidth(itemView.context) * data.videoHeight() / data.videWidth(),
                        ScreenUtil.getScreenHeight(itemView.context)
                    )
                    // Uses the same VIDEO_MOVE_DISTANCE as liftForLandscapeVideo, so the cover
                    // sits where the raised player will appear.
                    if (data.videWidth() > data.videoHeight()) { //横屏播放竖屏显示
                        bottomMargin = VIDEO_MOVE_DISTANCE
                    } else {
                        bottomMargin = 0
                    }
                }
                Glide.with(itemView.context).load(ShipAuthKeyGlideUrl(if (data.videWidth() > data.videoHeight()) data.videoImage() else data.videoImageY()))
                    .into(videoCover)
            }
            // Without a handleListener, the layout is treated as portrait.
            addForDirection(handleListener?.isLandSpace() ?: false)
            this.title = data.videoTitle()
            this.richTitle = data.videoRichTitle(context)
            // A view model is only made when the context is a LifecycleOwner; otherwise the old
            // one is kept and not released.
            if (itemView.context is LifecycleOwner) {
                viewModel?.release()
                viewModel = data.createViewModel(itemView.context)
                // Every page except the one at adapter position 0 preloads its view model.
                if (this.adapterPosition != 0) {
                    viewModel?.preload()
                }
            }

            // 发布者信息
            val llAccount = portraitPanel.findViewById<ConstraintLayout>(R.id.ll_account)
            // With no account name, the account row and the channel label are both hidden.
            llAccount.visibility = if (data.videoAccountName().isNullOrEmpty()) GONE else VISIBLE
            portraitPanel.tvChannel.visibility = if (data.videoAccountName().isNullOrEmpty()) GONE else VISIBLE
            portraitPanel.tvName.text = data.videoAccountName() ?: ""
            portraitPanel.tvChannel.text = "来源: ${data.videoAccountChannel() ?: ""}"
            if (data.videoAccountAvatar().isNullOrEmpty()) {
                portraitPanel.ivAvatar.setImageResource(R.drawable.default_header_80)
            } else {
                Glide.with(context)
                    .load(data.videoAccountAvatar()?.let { ShipAuthKeyGlideUrl(it) })
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.default_header_80)
                    .error(R.drawable.default_header_80)
                    .into(portraitPanel.ivAvatar)
            }
            // 标题
            portraitPanel.tvTitle.text = data.videoRichTitle(context)
            portraitPanel.tvTitle.movementMethod = LinkMovementMethod.getInstance()


            // 视频发布时间
            portraitPanel.tvPublishTime.text = data.videoPublishTime()
            // 右侧按钮
            portraitPanel.videoButton.visibility = GONE
            portraitPanel.videoButton.setOnClickListener {
                data.nbaVideoAudioAction()
            }

            // Tapping the account row opens a dialog built from the item's intro, avatar and name;
            // it needs a context that resolves to a FragmentActivity.
            portraitPanel.findViewById<ConstraintLayout>(R.id.ll_account).setOnClickListener {
                val account = FeedAccount(
                    intro = data.videoAccountIntro(),
                    avatarUrl = data.videoAccountAvatar(),
                    channelAccount = data.videoAccountName()
                )
                DysContentAccountDialog(account, context.requireFragmentActivity()).show()
            }

            // Items with extra options show a collection entry whose label has the option title
            // appended; tapping it passes that title to triggerOption.
            if (data.isHaseExtraOptions()) {
                portraitPanel.showMoreVideo.visibility = VISIBLE
                portraitPanel.moreName.text = "${"合集 • " + data.extraOptionTitle()}"
                portraitPanel.showMoreVideo.setOnClickListener {
                    data.triggerOption(data.extraOptionTitle())
                }
            } else {
                portraitPanel.showMoreVideo.visibility = GONE
            }
            // Receives the view model made above; this can be null when the context is not a
            // LifecycleOwner.
            portraitPanel.bindSubTitleUI(viewModel)
        }

        /**
         * Read by addForDirection and the panel refresh hooks; while it is null, no landscape
         * raise is applied and the danmu helpers get no player.
         */
        override var currentPlayer: IPlayerDelegate? = null

        /**
         * After the base binding, the current view model is pushed into both panels, and a size
         * listener is registered on the player.
         */
        override fun bindPlayer(
            player: IPlayerDelegate,
            fullEpisodeButtonVisible: Boolean,
            callback: (EpisodeClickAction) -> Unit
        ) {
            super.bindPlayer(player, fullEpisodeButtonVisible, callback)
            viewModel?.let {
                portraitPanel.bindViewModel(it)
                fullScreenPanel.bindViewModel(it)
            }
            player.bindPlayVideoListener(object : PlayerVideoSize {
                override fun onVideoSize(width: Int, height: Int) {
                    videoCover.gone()
                    // The full-screen toggle appears only for video that is wider than it is tall,
                    // once its real size is known.
                    portraitPanel.toggleFullScreenBtn.visibility = if (width > height) VISIBLE else GONE

                    // Raising needs both a landscape video and a portrait configuration; a wide
                    // video shown in landscape configuration is left centred.
                    liftForLandscapeVideo(width > height && itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) //横屏视频在竖屏配置下
                }
            })
        }

        /**
         * Pushes the current view model into both panels again; nothing happens while it is null.
         */
        override fun refreshUI() {
            viewModel?.let {
                portraitPanel.bindViewModel(it)
                fullScreenPanel.bindViewModel(it)
            }
        }

        /**
         * Passes the exposure to the view model, if there is one.
         */
        override fun onExposure() {
            viewModel?.handleItemExposure()
        }

        /**
         * Called when the holder is recycled; it releases the ask-question binding and the view
         * model.
         */
        fun release() {
            portraitPanel.releaseAskQuestion()
            viewModel?.release()
        }


    }

    companion object {
        /**
         * Used both for the cover's bottom margin and for raising the player container, so the
         * cover and the video line up.
         */
        val VIDEO_MOVE_DISTANCE = 60.dp
    }
}
