/*
 * jumpGameDetailForParams maps a section's game status and the kind of click (whole card or
 * embedded video) to a GameDetailJumpClickEvent. HomeGameCardBannerAdapter creates one
 * CardBannerViewHolder per page; each holder observes the gameOperationList of the
 * CardItemRefreshViewModel it is bound to and redraws on every posted section. A redraw picks one
 * of several panels (empty state, highlight video, live text or live video, not-started) and, for
 * redraws from updates or onActive, may attach a shared player from playerGet to the page's
 * container. onActive and inActive start and stop the view model's polling, and inActive also
 * detaches the shared player. After drawing a game, the holder reports the section through
 * DetailCallback.onCallback.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.nbasdk.bean.GameStatus
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.events.GameDetailJumpClickEvent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.base.event.SwitchNotWifiPlay
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.midavel.video_player_ui.binder.GameCardFlowPlayBinder
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.flutter.VideoPrams
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.BannerItemPlayItemModel
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeGameCardBannerBinder
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.HomePageGameBgLayoutSingle
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.EventBus

/**
 * Returns the event for a game-detail jump. With isVideoClick false, no branch passes video JSON
 * or a subpage. With isVideoClick true, End adds the JSON and the highlights subpage, Living adds
 * the JSON with the PBPVideo tab and the playbyplay subpage, and NotStart adds the JSON and the
 * news subpage.
 */
fun jumpGameDetailForParams(
    homeDataSectionBean: HomeGameCardList.SectionData,
    adapterPosition: Int,
    videoJson: String? = null,
    isVideoClick: Boolean = false
): GameDetailJumpClickEvent {
    // The status is turned into a string to compare with the GameStatus status values; a missing
    // game or status becomes an empty string.
    val status = homeDataSectionBean.game?.status?.toString() ?: ""
    if (status == GameStatus.End.status) {
        return GameDetailJumpClickEvent(
            adapterPosition,
            homeDataSectionBean,
            if (isVideoClick) videoJson else null,
            null,
            if (isVideoClick) FlutterPageConfig.GameDetailSubPage.highlights else null
        )
    }
    if (status == GameStatus.Living.status) {
        return if (isVideoClick) {
            GameDetailJumpClickEvent(
                adapterPosition,
                homeDataSectionBean,
                videoJson,
                FlutterPageConfig.PBPSectionTab.PBPVideo,
                FlutterPageConfig.GameDetailSubPage.playbyplay
            )
        } else {
            GameDetailJumpClickEvent(
                adapterPosition,
                homeDataSectionBean
            )
        }
    }
    if (status == GameStatus.NotStart.status) {
        return GameDetailJumpClickEvent(
            adapterPosition,
            homeDataSectionBean,
            if (isVideoClick) videoJson else null,
            null,
            if (isVideoClick) FlutterPageConfig.GameDetailSubPage.news else null
        )
    }
    // Any other status gets the plain event with only position and section.
    return GameDetailJumpClickEvent(
        adapterPosition,
        homeDataSectionBean
    )
}

/**
 * Page clicks and binding act only on items that are CardItemRefreshViewModel instances; other
 * items get no click action and no drawing.
 */
class HomeGameCardBannerAdapter constructor(
    val dataList: List<HomeGameCardList.SectionData>,
    private val playerGet: () -> BannerItemPlayBinder,
    val lifecycleOwner: LifecycleOwner,
    val callback: HomeGameCardBannerBinder.DetailCallback)
    : BannerAdapter<Any, BannerViewHolder>(dataList) {
    /**
     * The itemView click reads this field when the click happens, but the video placeholder click
     * uses the copy made in onBindView, so a change reaches that path only after the page is bound
     * again.
     */
    var onItemClick: OnItemEventListener? = null
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_section_home_card_banner_item, parent, false)
        return CardBannerViewHolder(view, playerGet, lifecycleOwner, callback)
    }

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        holder.itemView.setOnClickListener {
            if (data is CardItemRefreshViewModel) {
                // A non-null status means the page shows the empty-state panel, so the click is
                // ignored.
                if (data.data.status != null) return@setOnClickListener
                onItemClick?.onClick(jumpGameDetailForParams(data.data, holder.adapterPosition, null, false))

            }
        }
        if (holder is CardBannerViewHolder) {
            holder.onItemClick = this.onItemClick
        }
        holder.bindData(data)
    }

    /**
     * Holds one page's views and its link to a CardItemRefreshViewModel; the player from playerGet
     * is shared, and this holder only attaches it to or detaches it from its own playerContainer.
     */
    class CardBannerViewHolder constructor(view: View, private val playerGet: () -> BannerItemPlayBinder, val lifecycleOwner: LifecycleOwner,
                                           val callback: HomeGameCardBannerBinder.DetailCallback) : BannerViewHolder(view) {
        /**
         * The view model that is currently bound; it is needed to remove the old observer on
         * rebind and to start or stop polling.
         */
        var viewModel: CardItemRefreshViewModel? = null
        val image: NBAImageView2? = view.findViewById(R.id.video_img)
        val title: TextView? = view.findViewById(com.lihang.R.id.title)
        private val video_ct: ConstraintLayout? = view.findViewById(R.id.home_card_game_over_ct)
        private val card_video_ct: CardView? = view.findViewById(R.id.card_video_img_cv)
        private val image_text_or_video_live_ct: ConstraintLayout? = view.findViewById(R.id.image_text_or_video_live_ct)
        private val text_live_ct: CardView? = view.findViewById(R.id.text_live_ct)
        private val notstart_ct: ConstraintLayout? = view.findViewById(R.id.notstart_ct)
        private val host_iv: NBAImageView? = view.findViewById(R.id.host_iv)
        private val guest_iv: NBAImageView? = view.findViewById(R.id.guest_iv)
        private val player_name_tv: TextView? = view.findViewById(R.id.player_name_tv)
        private val player_desc_tv: TextView? = view.findViewById(R.id.player_desc_tv)
        private val watch_highlights: TextView? = view.findViewById(R.id.watch_highlights)
        private val team_logo_icon_guest: NBAImageView? = view.findViewById(R.id.team_logo_icon_guest)
        private val team_logo_icon_host: NBAImageView? = view.findViewById(R.id.team_logo_icon_host)
        private val host_default_bg: NBAImageView? = view.findViewById(R.id.host_default_bg)
        private val guest_default_bg: NBAImageView? = view.findViewById(R.id.guest_default_bg)
        private val card_cover_bg: HomePageGameBgLayoutSingle? = itemView.findViewById(R.id.card_cover_bg)
        private val game_no_data: ConstraintLayout? = view.findViewById(R.id.game_no_data)
        private val tips_empty_tv: TextView? = view.findViewById(R.id.tips_empty_card)
        private val card_follow_tv: TextView? = view.findViewById(R.id.card_follow_tv)
        var player: GameCardFlowPlayBinder? = null
        var onItemClick: OnItemEventListener? = null
        /**
         * Overlay that onProgress shows when playback is paused on a non-Wi-Fi network.
         */
        private val itemMobile: View = view.findViewById(R.id.item_mobile)
        private val tvContinuePlay: TextView = view.findViewById(R.id.tv_continue_play)
        private val tvSetting: TextView = view.findViewById(R.id.tv_setting)
        private val playerContainer: FrameLayout = view.findViewById(R.id.player_container)

        /**
         * Both buttons get rounded 8dp backgrounds built in code; their clicks also send a
         * ButtonClick2Event report.
         */
        init {
            val continuePlayBackground = GradientDrawable()
            continuePlayBackground.cornerRadius = 8f.dp
            continuePlayBackground.setColor(ContextCompat.getColor(itemView.context, R.color.color_D6AF3C))
            tvContinuePlay.background = continuePlayBackground
            val settingBackground = GradientDrawable()
            settingBackground.cornerRadius = 8f.dp
            settingBackground.setColor(ContextCompat.getColor(itemView.context, R.color.color_3BEFF3F8))
            tvSetting.background = settingBackground

            tvContinuePlay.setOnClickListener(View.OnClickListener {
                itemMobile.gone()
                // Hides the overlay, resumes the shared player and posts SwitchNotWifiPlay(true)
                // on the EventBus before reporting the click.
                playerGet()?.player?.play()
                EventBus.getDefault().post(SwitchNotWifiPlay(true))
                val event=ReportEvent.ButtonClick2Event()
                event.button_name="continue_playing"
                event.current_page="page_home"
                event.exposure_module="game_card"
                DataTreatingManager.reportEvent(event)
            })
            tvSetting.setOnClickListener(View.OnClickListener {
                SettingActivity.start(itemView.context, "")
                val event=ReportEvent.ButtonClick2Event()
                event.button_name="go_to_settings"
                event.current_page="page_home"
                event.exposure_module="game_card"
                DataTreatingManager.reportEvent(event)

            })


        }

        override fun bindData(data: Any?) {
            if (data is CardItemRefreshViewModel) {
                // When a recycled holder gets a different view model, the old model's observer is
                // removed so its updates stop redrawing this page.
                if (viewModel !== data) viewModel?.gameOperationList?.removeObserver(updateUI)
                viewModel = data
                // The first draw passes isRefresh false, so binding by itself never starts
                // playback.
                displayUIForData(data.data, false)
                // LiveData sends its latest value to a new observer when the owner is active, so a
                // model that already has a section redraws at once with isRefresh true.
                data.gameOperationList.observe(lifecycleOwner, updateUI)
            }
            (watch_highlights?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = DensityUtil.dp2px(8)
                topMargin = DensityUtil.dp2px(8)
                watch_highlights.layoutParams = this
            }
        }


        /**
         * With a non-null status, it shows the empty-state panel with a message for that status
         * and does not call the callback. Otherwise game.status 3, 2 or 1 chooses the panel.
         * isRefresh decides whether playback may start. Each game path calls onCallback exactly
         * once: the video paths call it before returning early, and the rest reach the call at the
         * end.
         */
        private fun displayUIForData(sectionData: HomeGameCardList.SectionData, isRefresh: Boolean) {

            val data = sectionData
            if (data.status != null) {
                game_no_data?.visibility = View.VISIBLE
                video_ct?.visibility = View.GONE
                image_text_or_video_live_ct?.visibility = View.GONE
                notstart_ct?.visibility = View.GONE
                when (data.status) {
                    null -> {}
                    HomeGameCardList.Status.ALL -> {
                        tips_empty_tv?.text = "当日无比赛"
                        card_follow_tv?.visibility = View.GONE
                    }
                    HomeGameCardList.Status.FOLLOWED -> {
                        tips_empty_tv?.text = "关注你喜爱的球队，不错过\n赛场上每个精彩瞬间"
                        card_follow_tv?.visibility = View.VISIBLE
                        // The listener is set on each draw. It always reports the FollowTeams
                        // event and opens the team-follow page only when checkAndLogin returns
                        // true.
                        card_follow_tv?.setOnClickListener {
                            val followTeams=ReportEvent.FollowTeams()
                            followTeams.current_page="page_home"
                            followTeams.exposure_module="game_card"
                            followTeams.button_name="follow_team_now"
                            DataTreatingManager.reportEvent(followTeams)
                            if (LoginManager.checkAndLogin(it.context, "关注")) {
                                FlutterGameDetailActivity.attentionTeam(it.context, false)
                            }
                        }
                    }
                    HomeGameCardList.Status.ONGOING -> {
                        tips_empty_tv?.text = "暂无进行中比赛"
                        card_follow_tv?.visibility = View.GONE
                    }
                    HomeGameCardList.Status.UPCOMING -> {
                        tips_empty_tv?.text = "暂无未开始比赛"
                        card_follow_tv?.visibility = View.GONE
                    }
                    HomeGameCardList.Status.FINISHED -> {
                        tips_empty_tv?.text = "暂无已结束比赛"
                        card_follow_tv?.visibility = View.GONE
                    }
                }
            } else {
                // Any other value, null included, changes no view, so panels stay as they were
                // last drawn, and only the callback at the end runs.
                when (data.game?.status) {
                    3 -> {
                        video_ct?.visibility = View.VISIBLE
                        game_no_data?.visibility = View.GONE
                        image_text_or_video_live_ct?.visibility = View.GONE
                        notstart_ct?.visibility = View.GONE
                        watch_highlights?.visibility = View.GONE
                        // With a non-empty thumbnail, the image and the highlights button are
                        // shown; the video plays only on a refresh draw.
                        if (!(data.video?.thumbnail == "") && data.video?.thumbnail != null) {
                            image?.visibility = View.VISIBLE
                            image?.displayImage(data.video?.thumbnail)
                            watch_highlights?.visibility = View.VISIBLE
                            if (isRefresh)
                                playVideo(data.video?.url ?: "")
                            callback.onCallback(data)
                            // Returning here skips the callback at the end, so it fires only once.
                            return//无需改变头像
                        } else {
                            // INVISIBLE keeps the image's space in the layout. The shared player
                            // is taken out of this page's container and the card turns grey.
                            image?.visibility = View.INVISIBLE
                            itemMobile.gone()
                            resetPlayerContainerIfBind()
                            card_video_ct?.setCardBackgroundColor(Color.parseColor("#ABB0BA"))
                        }
                    }
                    2 -> {
                        video_ct?.visibility = View.GONE
                        notstart_ct?.visibility = View.GONE
                        game_no_data?.visibility = View.GONE
                        watch_highlights?.visibility = View.GONE

                        // For a null thumbnail, equals("") is false, so the null check after it is
                        // what rejects that case.
                        if (!data.video?.thumbnail.equals("") && data.video?.thumbnail != null) {
                            image_text_or_video_live_ct?.visibility = View.GONE
                            video_ct?.visibility = View.VISIBLE
                            image?.visibility = View.VISIBLE
                            image?.displayImage(data.video?.thumbnail)
                            if (isRefresh)
                                playVideo(data.video?.url ?: "")
                            callback.onCallback(data)
                            return
                        } else {
                            image_text_or_video_live_ct?.visibility = View.VISIBLE
                            text_live_ct?.visibility = View.VISIBLE
                            if (isRefresh) {
                                // The player is detached only on refresh draws; a plain bind
                                // leaves it in place.
                                resetPlayerContainerIfBind()
                            }
                            // If the description has the {PlayerID} token, the player's last name
                            // fills the name view and the token is removed from the text. For
                            // example, "{PlayerID} scores" gives the last name and " scores".
                            if (data.playbyplay?.desc?.contains("{PlayerID}") == true) {
                                player_name_tv?.text = data.player?.lastName
                            } else {
                                player_name_tv?.text = ""

                            }
                            player_desc_tv?.text = data.playbyplay?.desc?.replace("{PlayerID}", "")
                            // The event's team id decides which side shows the avatar and colour.
                            // If both ids are null, they compare equal, so the home branch is
                            // taken.
                            if (data.playbyplay?.teamId == data.homeTeam?.id) {
                                //主队
                                host_iv?.displayImage(data.player?.image)
                                host_iv?.visibility = View.VISIBLE
                                guest_iv?.visibility = View.GONE
                                // A "#" is added to colours that lack one, so "1D428A" becomes
                                // "#1D428A". A null colour gives "#null", and if parsing returns
                                // null the card falls back to transparent.
                                val bgColor = if (data.homeTeam?.color?.startsWith("#") == true) {
                                    data.homeTeam?.color
                                } else {
                                    "#" + data.homeTeam?.color
                                }
                                text_live_ct?.setCardBackgroundColor(bgColor.parseColorOrNull() ?: Color.TRANSPARENT)
                                host_default_bg?.visibility = View.VISIBLE
                                guest_default_bg?.visibility = View.GONE


                            } else if (data.playbyplay?.teamId == data.awayTeam?.id) {
                                //客队
                                guest_iv?.displayImage(data.player?.image)
                                guest_iv?.visibility = View.VISIBLE
                                host_iv?.visibility = View.GONE
                                val bgColor = if (data.awayTeam?.color?.startsWith("#") == true) {
                                    data.awayTeam?.color
                                } else {
                                    "#" + data.awayTeam?.color
                                }
                                text_live_ct?.setCardBackgroundColor(bgColor.parseColorOrNull() ?: Color.TRANSPARENT)
                                host_default_bg?.visibility = View.GONE
                                guest_default_bg?.visibility = View.VISIBLE

                            } else {
                                // When the event matches neither team, the card is grey and the
                                // avatar views keep their earlier visibility.
                                text_live_ct?.setCardBackgroundColor(Color.parseColor("#ABB0BA"))
                            }
                        }

                    }
                    1 -> {
                        notstart_ct?.visibility = View.VISIBLE
                        image_text_or_video_live_ct?.visibility = View.GONE
                        game_no_data?.visibility = View.GONE
                        video_ct?.visibility = View.GONE
                        watch_highlights?.visibility = View.GONE
                        team_logo_icon_host?.displayImage(data.homeTeam?.logo)
                        team_logo_icon_guest?.displayImage(data.awayTeam?.logo)

                        val bgColor = if (data.awayTeam?.color?.startsWith("#") == true) {
                            data.awayTeam?.color
                        } else {
                            "#" + data.awayTeam?.color
                        }
                        val bgColor2 = if (data.homeTeam?.color?.startsWith("#") == true) {
                            data.homeTeam?.color
                        } else {
                            "#" + data.homeTeam?.color
                        }
                        // The away colour and the home colour fill the two halves of the cover;
                        // invalidate redraws it with the new colours.
                        card_cover_bg?.bgColor = bgColor.parseColorOrNull() ?: Color.TRANSPARENT
                        card_cover_bg?.bgColor2 = bgColor2.parseColorOrNull()?: Color.TRANSPARENT
                        card_cover_bg?.invalidate()
                        // Only refresh draws with a non-empty video url swap the not-started panel
                        // for the video panel and start playback.
                        if (isRefresh) {
                            val videoUrl = data.video?.url ?: ""
                            if (videoUrl.isNotEmpty()) {
                                notstart_ct?.visibility = View.GONE
                                video_ct?.visibility = View.VISIBLE
                                playVideo(videoUrl)
                            }
                        }
                    }
                }
                callback.onCallback(data)
            }
        }

        /**
         * A single observer instance per holder, so removeObserver in bindData can find it; null
         * sections are ignored.
         */
        private val updateUI = Observer<HomeGameCardList.SectionData?> { o -> if (o != null) displayUIForData(o, true) }

        /**
         * Stopping refresh keeps responses from posting to LiveData while the page is off screen.
         * The shared player is freed only if it sits in this page's container.
         */
        override fun inActive() {
            super.inActive()
            viewModel?.stopRefresh()
            resetPlayerContainerIfBind()
        }

        /**
         * The callback fires here and again inside displayUIForData unless data.status is
         * non-null. The redraw passes isRefresh true, so becoming active can start playback.
         */
        override fun onActive() {
            super.onActive()
            viewModel?.startRefresh()
            viewModel?.data?.also { callback.onCallback(it) }
            viewModel?.data?.also { displayUIForData(it, true) }
        }

        /**
         * Acts only when this page's container is the shared player's parent, so playback on
         * another page is left alone.
         */
        private fun resetPlayerContainerIfBind() {
            val localPlayer: BannerItemPlayBinder = playerGet.invoke()
            if (playerContainer == localPlayer.parent) {
                if ((localPlayer.player.isPlaying()))
                    localPlayer.player.stop()
                localPlayer.deattachFromContainer(playerContainer)
            }
        }

        /**
         * Builds a listener that reports play start and stop, then attaches the shared player to
         * this page. This is skipped when the player is already playing here, so periodic redraws
         * do not restart the video.
         */
        private fun playVideo(url: String) {
            val progressListener = object : BannerItemPlayItemModel.ProgressLintener {
                // Sends a PlayStopEvent and then a read report carrying the position and duration
                // converted to Int. That request's result and errors are ignored, and its
                // subscription is marked neverDispose.
                override fun stopCallBack(playActualDuration: Int, playCount: Int, stopWay: String, currentPosition: Long, duration: Long) {
                    val videoObj = viewModel?.data?.video
                    DataTreatingManager.reportEvent(ReportEvent.PlayStopEvent().apply {
                        // Team order is away first, then home, with an empty string for any
                        // missing abbreviation.
                        team_list = listOf(viewModel?.data?.awayTeam?.abbr ?: "", viewModel?.data?.homeTeam?.abbr
                                                                              ?: "")
                        exposure_page = "page_home"
                        exposure_module="game_card"
                        // The report position is 1-based; if the holder has no position (-1), it
                        // is reported as "0".
                        exposure_position = (adapterPosition + 1).toString()
                        watch_type = "from_start"
                        play_duration = currentPosition
                        play_actualDuration = playActualDuration
                        play_count = playCount
                        producer_type = "1"
                        release_time = videoObj?.publishTime ?: ""
                        articleID = videoObj?.newId ?: ""//	微端新闻的编号或视频编号
                        article_title = videoObj?.title ?: ""
                        content_type = "3"//	视频
                        videos_duration = duration
                        stop_play_way = stopWay
                        producerID = "9999999"
                        editor = viewModel?.data?.video?.editor ?: ""
                        video_type = videoObj?.vtype ?: ""

                    })
                    //上报视频播放完成一次调一次
                    val disposable = NbaRepository.reportRead(videoObj?.newId ?: "",
                        currentPosition.toInt(), duration.toInt(), UserEventType.WatchOrReadEnd.type, "",  RecommendPosition.GameCard.value)
                        .ioToMain().subscribe({}) { }
                    disposable.neverDispose()
                }

                // Reports a PlayStartEvent with the watch type given by the player and the same
                // video fields as the stop report.
                override fun startCallBack(watchType: String) {
                    val videoObj = viewModel?.data?.video
                    DataTreatingManager.reportEvent(ReportEvent.PlayStartEvent().apply {
                        team_list = listOf(viewModel?.data?.awayTeam?.abbr ?: "", viewModel?.data?.homeTeam?.abbr
                                                                              ?: "")
                        exposure_page = "page_home"
                        editor = viewModel?.data?.video?.editor ?: ""
                        exposure_module="game_card"
                        exposure_position = (adapterPosition + 1).toString()
                        this.watch_type = watchType
                        producer_type = "1"
                        content_type = "3"//3视频
                        release_time = videoObj?.publishTime ?: ""
                        articleID = videoObj?.newId ?: ""//	微端新闻的编号或视频编号
                        article_title = videoObj?.title ?: ""
                        producerID = "9999999"
                        video_type = videoObj?.vtype ?: ""

                    })
                }

            }
            val bannerPlayer = playerGet.invoke()
            // A player parented elsewhere, or one idle in this container, is attached again with
            // the new url.
            if (playerContainer != bannerPlayer.parent || !bannerPlayer.player.isPlaying()) {
                bannerPlayer?.also { player ->
                    player.attachToContainer(playerContainer, BannerItemPlayItemModel(url, "", progressListener),
                        object : BannerItemPlayBinder.BannerPlayerPlaceHolderListener {
                            // A tap on the player opens game detail as a video click. The
                            // section's video is tagged with its vtype, and the player position,
                            // divided by 1000, goes with the video into VideoPrams. That is
                            // serialized to JSON for jumpGameDetailForParams, which picks the
                            // subpage from the game status.
                            override fun onClick() {
                                viewModel?.also {
                                    val data = it.data
                                    val pla = player
                                    val holder = this@CardBannerViewHolder
                                    data.video?.apply {
                                        this.tabTag = it.data.video?.vtype
                                    }
                                    val position = pla.player.position() / 1000
                                    val videoPrams = VideoPrams().apply {
                                        this.position = position
                                        this.video = it.data.video
                                    }
                                    val params = Gson().toJson(videoPrams)
                                    // This uses the holder's copy of onItemClick, set in
                                    // onBindView.
                                    holder.onItemClick?.onClick(jumpGameDetailForParams(data, holder.adapterPosition, params, true))//video

                                }

                            }

                            override fun onErrorPlaceHolder() {
                                //自己处理加载占位图的逻辑
                                player.reLoad()
                            }

                            // Checked on every progress tick. On a non-Wi-Fi network with
                            // pref_not_wifi_play unset, switch_NoWifiPlay true keeps playing with
                            // the overlay hidden; otherwise the overlay appears and the player
                            // pauses. On Wi-Fi, or with the preference set, the overlay is hidden.
                            override fun onProgress(currentDuration: Long, totalDuration: Long) {
                                if (!NetworkUtil.isWifi(itemView.context) && !Prefs.with(itemView.context).getBoolean("pref_not_wifi_play", false)) {
                                    if (AppConfig.switch_NoWifiPlay) {
                                        itemMobile.gone()
                                    } else {
                                        //视频播放中，切换网络
                                        itemMobile.visible()
                                        player.player.pause()
                                    }
                                } else {
                                    itemMobile.gone()
                                }
                            }

                        })


                }
            }


        }

    }


}
