/*
 * Renders one game card in a horizontally paged banner, choosing what to show from the game's
 * state: not started, live, finished, or hidden when a section status is set. The card can
 * autoplay a video through a player binder obtained from playerGet. That binder is shared, so each
 * card attaches it to its own container and detaches it when the card goes inactive or shows
 * something that is not a video. An auto-refreshing view model created on first bind pushes
 * updated section data back into the same rendering path. Autoplay on a non-Wi-Fi network is gated
 * by a preference and a global switch; otherwise an overlay asks the user to continue or open
 * settings.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.base.event.SwitchNotWifiPlay
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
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
import com.tencent.nbagametime.bean.page.HomeGameCardList.SectionData
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.BannerItemPlayItemModel
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.jumpGameDetailForParams
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.ui.HomePageGameBgLayoutSingle
import org.greenrobot.eventbus.EventBus

/**
 * The hosting adapter supplies three callbacks: onPageSelectedIndex gives the currently selected
 * page, onLength gives the item count, and onGameResult is told about every rendering. playerGet
 * returns the single banner player that all cards share. lifecycleOwner scopes the observation of
 * refreshed data.
 */
class CardBannerViewHolder (
    view: View,
    private val onPageSelectedIndex:(() -> Int)? = null,
    private val onLength:(() -> Int)? = null,
    private val onGameResult:((SectionData) -> Unit)? = null,
    private val playerGet:() ->BannerItemPlayBinder,
    val lifecycleOwner: LifecycleOwner
) : BannerViewHolder(view){
    /**
     * Spacing depends on position so the outer edges sit flush. The first item gets start 0 and
     * end 8dp, the last item gets start 8dp and end 0, and all others get 8dp on both sides. Only
     * SectionData is rendered; any other type still reaches the highlights-margin code at the end.
     */
    override fun bindData(data: Any?) {
        if (data is SectionData) {
            if (adapterPosition==0){
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 0.dp
                layoutParams?.marginEnd = 8.dp
            }else  if (onLength?.invoke()==adapterPosition+1){
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 8.dp
                layoutParams?.marginEnd = 0.dp
            }else{
                val layoutParams = item_view?.layoutParams as ViewGroup.MarginLayoutParams?
                layoutParams?.marginStart = 8.dp
                layoutParams?.marginEnd = 8.dp
            }
            displayUIForData(data)
            // The view model is created once per holder. It observes refreshed data for this
            // holder's lifetime and re-renders the card with each update. Later binds, when the
            // holder is recycled for another item, only swap the view model's data, so no second
            // observer is added.
            if (viewModel == null) {
                viewModel = CardItemRefreshViewModel(data).also {  viewModel ->
                    viewModel.gameOperationList?.observe(lifecycleOwner) { data->
                        displayUIForData(data)
                    }
                }
            } else {
                viewModel?.data = data

            }
        }
        // This runs on every bind, whatever the data type, and reassigns the layout params so the
        // 8dp start and top margins are applied.
        val layoutParams = watchHighlights?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = DensityUtil.dp2px(8)
        layoutParams.topMargin = DensityUtil.dp2px(8)
        watchHighlights.layoutParams = layoutParams
    }

    /**
     * Every call first reports the data through onGameResult, even when the card ends up hidden.
     * Each state branch sets the visibility of the three main containers itself, because a
     * recycled or refreshed card may still show the views of an earlier state. A game status other
     * than 1, 2 or 3 changes nothing, so the previous views stay as they were.
     */
    private fun displayUIForData(data: SectionData) {
        onGameResult?.invoke(data)
        when {
            // A non-null section status hides all three containers. The watch-highlights label is
            // not touched here.
            data.status != null -> {
                videoCt?.visibility = View.GONE
                imageTextOrVideoLiveCt?.visibility = View.GONE
                notStartCt?.visibility = View.GONE
            }
            else -> {
                when (data.game?.status) {
                    1 -> {
                        //未开赛
                        notStartCt?.visibility = View.VISIBLE
                        imageTextOrVideoLiveCt?.visibility = View.GONE
                        videoCt?.visibility = View.GONE
                        watchHighlights?.visibility = View.GONE
                        teamLogoIconHost?.displayImage(data.homeTeam?.logo)
                        teamLogoIconGuest?.displayImage(data.awayTeam?.logo)
                        // Team colours get a "#" prefix only when they lack one, so "1D428A"
                        // becomes "#1D428A" and "#1D428A" stays the same. A null colour
                        // concatenates to "#null". Whenever parseColorOrNull yields null,
                        // transparent is used instead.
                        val guestColor = (if (data.awayTeam?.color?.startsWith("#") == true) "" else "#") + data.awayTeam?.color
                       val hostColor = (if (data.homeTeam?.color?.startsWith("#") == true) "" else "#") + data.homeTeam?.color
                        cardCoverBg?.bgColor = guestColor.parseColorOrNull() ?: Color.TRANSPARENT
                        cardCoverBg?.bgColor2 = hostColor.parseColorOrNull() ?: Color.TRANSPARENT
                        // The two background colours are set as properties, so invalidate is
                        // called to make the custom layout redraw with them.
                        cardCoverBg?.invalidate()
                        val vid = data.video?.vid ?: ""
                        // When a preview video exists, the video container replaces the
                        // not-started layout.
                        if (vid.isNotEmpty()) {
                            notStartCt?.visibility = View.GONE
                            videoCt?.visibility = View.VISIBLE
                            // Autoplay is allowed on Wi-Fi, when the user has enabled non-Wi-Fi
                            // playback in preferences, or when the in-process switch was turned on
                            // by "continue playing". In any other case the mobile-data overlay is
                            // shown and nothing plays.
                            if (NetworkUtil.isWifi(itemView.context)||Prefs.with(itemView.context)
                                    .getBoolean("pref_not_wifi_play", false)
                            )
                           { itemMobileAlpha.gone()
                                itemMobile.gone()
                               playVideo(data,vid)
                           }
                            else
                           { if(AppConfig.switch_NoWifiPlay)
                           {
                               itemMobileAlpha.gone()
                               itemMobile.gone()
                               playVideo(data,vid)
                           }
                            else
                           {
                               itemMobileAlpha.visible()
                               itemMobile.visible()
                           }
                           }
                        }
                    }
                    2 -> {
                        videoCt?.visibility = View.GONE
                        notStartCt?.visibility = View.GONE
                        watchHighlights?.visibility = View.GONE
                        val thumbnail = data.video?.thumbnail
                        // Having a thumbnail decides between a video card and the text
                        // play-by-play card. Only the video card can play, and only if a vid is
                        // also present.
                        if (thumbnail.isNullOrEmpty().not()) {
                            imageTextOrVideoLiveCt?.visibility = View.GONE
                            videoCt?.visibility = View.VISIBLE
                            image?.visibility = View.VISIBLE
                            image?.displayImage(thumbnail!!)
                            val vid = data.video?.vid ?: ""
                            if (vid.isNotEmpty()) {
                                if (NetworkUtil.isWifi(itemView.context)||Prefs.with(itemView.context)
                                        .getBoolean("pref_not_wifi_play", false)
                                )
                                {
                                    itemMobileAlpha.gone()
                                    itemMobile.gone()
                                    playVideo(data,vid)
                                }
                                else
                                { if(AppConfig.switch_NoWifiPlay)
                                {
                                    itemMobileAlpha.gone()
                                    itemMobile.gone()
                                    playVideo(data,vid)
                                }
                                else
                                {
                                    itemMobileAlpha.visible()
                                    itemMobile.visible()
                                }
                                }
                            }
                        } else {
                            imageTextOrVideoLiveCt?.visibility = View.VISIBLE
                            textLiveCt?.visibility = View.VISIBLE
                            // The text live card has no player, so the shared player is detached
                            // if it was attached to this card's container.
                            resetPlayerContainerIfBind()

                            //直播中
                            if (data.playbyplay?.desc?.contains("{PlayerID}") == true) {
                                playerNameTv?.text = data.player?.lastName
                            } else {
                                playerNameTv?.text = ""
                            }
                            playerDescTv?.text = data.playbyplay?.desc?.replace("{PlayerID}", "")
                            // The play's team id is compared with the home id first and then the
                            // away id. If both the team id and the home id are null, the home
                            // branch matches. The chosen side shows the player image and the team
                            // colour, and the other side's image is hidden.
                            when (data.playbyplay?.teamId) {
                                data.homeTeam?.id -> {
                                    hostIv?.displayImage(data.player?.image)
                                    hostIv?.visibility = View.VISIBLE
                                    guestIv?.visibility = View.GONE
                                    val color = (if (data.homeTeam?.color?.startsWith("#") == true) "" else "#") + data.homeTeam?.color
                                    textLiveCt?.setCardBackgroundColor(color.parseColorOrNull() ?: Color.TRANSPARENT)
                                    hostDefaultBg?.visibility = View.VISIBLE
                                    guestDefaultBg?.visibility = View.GONE
                                }
                                data.awayTeam?.id -> {
                                    guestIv?.displayImage(data.player?.image)
                                    guestIv?.visibility = View.VISIBLE
                                    hostIv?.visibility = View.GONE
                                    val color = (if (data.awayTeam?.color?.startsWith("#") == true) "" else "#") + data.awayTeam?.color
                                    textLiveCt?.setCardBackgroundColor(color.parseColorOrNull() ?: Color.TRANSPARENT)
                                    hostDefaultBg?.visibility = View.GONE
                                    guestDefaultBg?.visibility = View.VISIBLE
                                }
                                else -> {
                                    // For an unmatched team the card only gets a neutral grey; the
                                    // image and default-background visibility are left as they
                                    // were.
                                    textLiveCt?.setCardBackgroundColor(Color.parseColor("#ABB0BA"))
                                }
                            }
                        }
                    }
                    // For a finished game the video container is always visible. Only a thumbnail
                    // enables the highlights label and possible playback.
                    3 -> {
                        videoCt?.visibility = View.VISIBLE
                        imageTextOrVideoLiveCt?.visibility = View.GONE
                        notStartCt?.visibility = View.GONE
                        watchHighlights?.visibility = View.GONE
                        //已结束
                        val thumbnail = data.video?.thumbnail
                        if (thumbnail.isNullOrEmpty().not()) {
                            image?.visibility = View.VISIBLE
                            image?.displayImage(thumbnail!!)
                            watchHighlights?.visibility = View.VISIBLE
                            val vid = data.video?.vid ?: ""
                            if (vid.isNotEmpty()) {
                                if (NetworkUtil.isWifi(itemView.context)||Prefs.with(itemView.context)
                                        .getBoolean("pref_not_wifi_play", false))
                                { itemMobileAlpha.gone()
                                itemMobile.gone()
                                    playVideo(data,vid)}
                                else
                                { if(AppConfig.switch_NoWifiPlay)
                                {
                                    itemMobileAlpha.gone()
                                    itemMobile.gone()
                                    playVideo(data,vid)
                                }
                                else
                                {
                                    itemMobileAlpha.visible()
                                    itemMobile.visible()
                                }
                                }
                            }
                        } else {
                            // INVISIBLE rather than GONE keeps the image's space in the layout.
                            // The overlay and any attached player are cleared, so the grey card
                            // shows alone.
                            image?.visibility = View.INVISIBLE
                            itemMobileAlpha.gone()
                            itemMobile.gone()
                            resetPlayerContainerIfBind()
                            cardVideoCt?.setCardBackgroundColor(Color.parseColor("#ABB0BA"))
                        }
                    }
                }
            }
        }
    }

    /**
     * When the card leaves focus, refreshing stops and the shared player is released from this
     * card so another card can take it.
     */
    override fun inActive() {
        super.inActive()
        viewModel?.stopRefresh()
        resetPlayerContainerIfBind()

    }

    /**
     * When the card returns to focus, refreshing resumes and the card re-renders from the latest
     * data the view model holds. This re-render is also what can start autoplay again through
     * playVideo.
     */
    override fun onActive() {
        super.onActive()
        viewModel?.startRefresh()
        val data = viewModel?.data
        if (data != null) {
            displayUIForData(data)
        }
    }

    /**
     * The shared player is stopped and detached only when this card's container is its current
     * parent. Detaching from any other card is left to that card.
     */
    private fun resetPlayerContainerIfBind() {
        val bannerPlayer = playerGet.invoke()
        if (bannerPlayer != null && playerContainer == bannerPlayer.parent) {
            if (bannerPlayer.player.isPlaying()) {
                bannerPlayer.player.stop()
            }
            bannerPlayer.deattachFromContainer(playerContainer)
        }
    }


    /**
     * The views are looked up once per holder and reused on each bind. Most uses are null-safe;
     * the overlay and button views are used directly.
     */
    private val item_view = view.findViewById<View>(R.id.item_view)
    val image = view.findViewById<NBAImageView2>(R.id.video_img)
    val title = view.findViewById<TextView>(com.lihang.R.id.title)
    private val videoCt = view.findViewById<ConstraintLayout>(R.id.home_card_game_over_ct)
    private val cardVideoCt = view.findViewById<CardView>(R.id.card_video_img_cv)
    private val imageTextOrVideoLiveCt = view.findViewById<ConstraintLayout>(R.id.image_text_or_video_live_ct)
    private val textLiveCt = view.findViewById<CardView>(R.id.text_live_ct)
    private val notStartCt = view.findViewById<ConstraintLayout>(R.id.notstart_ct)
    private val hostIv = view.findViewById<NBAImageView>(R.id.host_iv)
    private val guestIv = view.findViewById<NBAImageView>(R.id.guest_iv)
    private val playerNameTv = view.findViewById<TextView>(R.id.player_name_tv)
    private val playerDescTv = view.findViewById<TextView>(R.id.player_desc_tv)
    private val watchHighlights = view.findViewById<TextView>(R.id.watch_highlights)
    private val teamLogoIconGuest = view.findViewById<NBAImageView>(R.id.team_logo_icon_guest)
    private val teamLogoIconHost = view.findViewById<NBAImageView>(R.id.team_logo_icon_host)
    private val hostDefaultBg = view.findViewById<NBAImageView>(R.id.host_default_bg)
    private val guestDefaultBg = view.findViewById<NBAImageView>(R.id.guest_default_bg)
    private val cardCoverBg = itemView.findViewById<HomePageGameBgLayoutSingle>(R.id.card_cover_bg)
    private val itemMobileAlpha = view.findViewById<View>(R.id.item_mobile_alpha)
    private val itemMobile = view.findViewById<View>(R.id.item_mobile)
    private val tvContinuePlay = view.findViewById<TextView>(R.id.tv_continue_play)
    private val tvSetting = view.findViewById<TextView>(R.id.tv_setting)
    private val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)

    /**
     * Created lazily on the first bind of SectionData, and null until then, so inActive and
     * onActive do nothing before the first bind.
     */
    private var viewModel: CardItemRefreshViewModel? = null
    var player: GameCardFlowPlayBinder?=null
    /**
     * Both overlay buttons get 8dp rounded backgrounds in their own colours. Their click handlers
     * are set once here rather than on every bind.
     */
    init {
        //创建圆角
        val tvContinuePlayDrawable = GradientDrawable()
        tvContinuePlayDrawable.cornerRadius=8f.dp
        tvContinuePlayDrawable.setColor(ContextCompat.getColor(itemView.context,R.color.color_D6AF3C))
        tvContinuePlay.background=tvContinuePlayDrawable
        val tvSettingDrawable = GradientDrawable()
        tvSettingDrawable.cornerRadius=8f.dp
        tvSettingDrawable.setColor(ContextCompat.getColor(itemView.context,R.color.color_3BEFF3F8))
        tvSetting.background=tvSettingDrawable
        // "Continue playing" hides the overlay, resumes the shared player, and broadcasts the
        // choice. It sets AppConfig.switch_NoWifiPlay to true, so every later network check in
        // this code lets playback proceed without showing the overlay again.
        tvContinuePlay.setOnClickListener {
            itemMobileAlpha.gone()
            itemMobile.gone()
            playerGet.invoke()?.player?.play()
            EventBus.getDefault().post(SwitchNotWifiPlay(true))
            AppConfig.switch_NoWifiPlay=true
           //继续播放点击上报
            val buttonClick2Event = ReportEvent.ButtonClick2Event().apply {
                button_name= "continue_playing"
                current_page="page_home"
                exposure_module="focus_today"
            }
            DataTreatingManager.reportEvent(buttonClick2Event)
        }
        // Opens the settings screen with an empty argument, where the non-Wi-Fi playback
        // preference can be changed, and reports the click.
        tvSetting.setOnClickListener {
            SettingActivity.start(itemView.context,"")
            //跳转设置点击上报
            val buttonClick2Event = ReportEvent.ButtonClick2Event().apply {
                button_name= "go_to_settings"
                current_page="page_home"
                exposure_module="focus_today"
            }
            DataTreatingManager.reportEvent(buttonClick2Event)
        }
    }

    /**
     * Only the card at the currently selected page may play. If onPageSelectedIndex is null, or
     * the positions differ, nothing happens, which keeps off-screen cards from taking the shared
     * player.
     */
    private fun playVideo(data: SectionData,vid: String) {
        val selectedIndex = onPageSelectedIndex?.invoke()
        if ((selectedIndex != null)&&(adapterPosition==selectedIndex)){
            val progressLintener = object : BannerItemPlayItemModel.ProgressLintener {
                override fun startCallBack(watchType: String) {

                }

                override fun stopCallBack(
                    playActualDuration: Int,
                    playCount: Int,
                    stopWay: String,
                    currentPosition: Long,
                    duration: Long
                ) {
                    // When playback stops, a watch-end event is reported with the video's newId,
                    // or "" if it is missing. The position and duration are converted from Long to
                    // Int, and the result of the report is ignored.
                    NbaRepository.reportRead(data.video?.newId ?: "",currentPosition.toInt(),duration.toInt(),UserEventType.WatchOrReadEnd.type,"",RecommendPosition.GameCard.value). ioToMain().subscribe({

                    },{

                    }).neverDispose()
                }
            }
            val bannerPlayer = playerGet.invoke()
            // The player is attached when it sits in another container or is not playing. This
            // way, re-rendering a card that is already playing in its own container, for example
            // on a data refresh, does not restart the video.
            if (bannerPlayer != null&&(playerContainer != bannerPlayer.parent || bannerPlayer.player.isPlaying().not())) {

                bannerPlayer.attachToContainer(playerContainer, BannerItemPlayItemModel(vid, callback = progressLintener), object  : BannerItemPlayBinder.BannerPlayerPlaceHolderListener {
                    override fun onErrorPlaceHolder() {
                        // On a playback error placeholder, the player simply reloads the same
                        // content.
                        bannerPlayer.reLoad()
                    }
                    override fun onClick() {

                        // The tap uses the view model's current data, which may be newer than the
                        // data that started playback. The video's vtype is copied into tabTag
                        // before the video parameters are built.
                        viewModel?.data?.let { data ->
                            if (data.video != null){
                                data.video?.tabTag = data.video?.vtype
                            }

                            val player= bannerPlayer.player
                            val paramsBean = VideoPrams().apply {
                                // The player position is divided by 1000 before it is sent; for
                                // example, 65000 becomes 65. The parameters are serialized to JSON
                                // and handed with the card data and position to the detail jump.
                                position = player.position() / 1000
                                setParamsVideo(data.video)
                            }
                            val toJson = Gson().toJson(paramsBean)
                            // If onItemClick is not set, the tap is ignored.
                            onItemClick?.onClick(jumpGameDetailForParams(data, adapterPosition, toJson, true))
                        }
                    }
                    // The network gate is re-checked on every progress tick. If the device leaves
                    // Wi-Fi during playback and neither the preference nor the switch allows
                    // mobile playback, the overlay appears and the player pauses.
                    override fun onProgress(currentDuration: Long,totalDuration:Long) {
                        if (NetworkUtil.isWifi(itemView.context)||Prefs.with(itemView.context)
                                .getBoolean("pref_not_wifi_play", false))
                        {itemMobileAlpha.gone()
                        itemMobile.gone()
                        }
                        else
                        {if(AppConfig.switch_NoWifiPlay)
                        {
                            itemMobileAlpha.gone()
                            itemMobile.gone()
                        }
                        else
                        {
                            itemMobileAlpha.visible()
                            itemMobile.visible()
                            bannerPlayer.player.pause()
                        }
                        }
                    }
                })
            }
        }
    }

    /**
     * Set by the adapter to receive card taps from the player placeholder.
     */
    var onItemClick: OnItemEventListener? = null

}
