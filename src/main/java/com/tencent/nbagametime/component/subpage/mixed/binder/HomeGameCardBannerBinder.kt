/*
 * Runs a home-page carousel of game cards. A header above the carousel shows the teams, scores,
 * status and colors of the card currently selected. GameCardViewModel.fetchGameCardOperation loads
 * cards for a status filter, wraps each in a CardItemRefreshViewModel and posts them to
 * gameOperationList. The ViewHolder observes that list in bindData, fills the banner adapter and
 * keeps tempBeanList in step with it for the header. Page selection and DetailCallback updates
 * both redraw the header through shoViewData. Picking a filter in the popup changes type and
 * starts a new fetch. bindDataForHome has to run first, because viewModel stays null until it
 * does, and any fetch attempted before then is skipped.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.ThemeUtils
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.bus.FollowTeamRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.midavel.video_player_ui.utils.ioToMain
import com.midavel.video_player_ui.utils.viewHolderForCurrent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.bean.GameCardStatus
import com.tencent.nbagametime.component.cover.SharedViewModel
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.CardItemRefreshViewModel
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.HomeGameCardBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.PlayStatusPopupWindow
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.ui.HomePageGameBgLayout
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.util.BannerUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** How long the first-run guide bubble over the play filter stays up. */
private const val GUIDE_TIPS_SHOW_MILLIS = 5000L

/**
 * Binds a BannerGameCardItem row to a ViewHolder. Every holder shares lifecycleOwner and reads the
 * player binder through playerGet.
 */
class HomeGameCardBannerBinder(
    val lifecycleOwner: LifecycleOwner,
    var player: BannerItemPlayBinder,
    private val viewModelStoreOwner: Context
) : BaseItemViewBinder<MixedDataSource.BannerGameCardItem, HomeGameCardBannerBinder.ViewHolder>() {

    /**
     * The lambda reads the player property each time it is called. Holders created earlier
     * therefore see a player assigned later to the var.
     */
    private val playerGet: () -> BannerItemPlayBinder = { player }

    /**
     * Inflates with no parent. sharedViewModel is fetched only when the context passed in can own
     * ViewModels; otherwise it keeps its current value.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =
            inflater.inflate(R.layout.layout_section_game_card_banner, null)
        //在这个view创建sharedViewModel
        if (viewModelStoreOwner is ViewModelStoreOwner) {
           sharedViewModel = ViewModelProvider(viewModelStoreOwner).get(SharedViewModel::class.java)
        }

        return ViewHolder(view, playerGet, lifecycleOwner)
    }

    /**
     * Every bind calls fetchGameCardOperation again through bindDataForHome, using the holder's
     * current filter. initTextView then reapplies fonts and heights.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BannerGameCardItem) {
        waterfallFlowHolder(holder, item)
        holder.bannerItemAdapter.onItemClick = itemEventListener
        holder.bindDataForHome(lifecycleOwner)
        holder.initTextView()
        holder.itemEventListener = itemEventListener
    }

    /**
     * The carousel holder. onActive, inActive and canActive let the list start and stop playback
     * on the current card as the row scrolls.
     */
    class ViewHolder(
        itemView: View,
        playerBinderGet: () -> BannerItemPlayBinder,
        lifecycleOwner: LifecycleOwner,
    ) : ActiveAbleViewHolder(itemView) {
        //文字切换控件
        private val tvTodayPlay = itemView.findViewById<TextView>(R.id.tv_today_play);
        private val tvPlayStatus = itemView.findViewById<TextView>(R.id.tv_play_status)
        private val ivDownArrow = itemView.findViewById<ImageView>(R.id.iv_down_arrow)
        //切换按钮气泡提醒
        private val playGuideTips = itemView.findViewById<View>(R.id.play_guide_tips)
        private val tvPlayGuideTips = itemView.findViewById<TextView>(R.id.tv_play_guide_tips)
        private val ivPlayGuideClose = itemView.findViewById<ImageView>(R.id.iv_play_guide_close)

        val sectionBanner = itemView.findViewById<SectionBanner>(R.id.homepage_gamecard_section_banner)

        private val game_status_flag: TextView? = itemView.findViewById(R.id.game_status_flag)
        private val host_team_iv: NBAImageView2? = itemView.findViewById(R.id.host_team_iv)
        private val host_team_name: TextView? = itemView.findViewById(R.id.host_team_name)
        private val host_team_single_name: TextView? = itemView.findViewById(R.id.host_team_single_name)
        private val host_team_score_tv: TextView? = itemView.findViewById(R.id.host_team_score_tv)
        private val guest_team_iv: NBAImageView2? = itemView.findViewById(R.id.guest_team_iv)
        private val host_team_follow: NBAImageView? = itemView.findViewById(R.id.host_team_follow)
        private val guest_team_follow: NBAImageView? = itemView.findViewById(R.id.guest_team_follow)
        private val game_time: TextView? = itemView.findViewById(R.id.game_time)
        private val guest_team_name: TextView? = itemView.findViewById(R.id.guest_team_name)
        private val guest_team_single_name: TextView? = itemView.findViewById(R.id.guest_team_single_name)
        private val guest_team_score_tv: TextView? = itemView.findViewById(R.id.guest_team_score_tv)
        private val game_player_status: TextView? = itemView.findViewById(R.id.game_player_status)
        private val cover_bg: HomePageGameBgLayout? = itemView.findViewById(R.id.cover_bg)
        private val bottom_bg: View? = itemView.findViewById(R.id.bottom_bg)
        private val team_lt: ConstraintLayout? = itemView.findViewById(R.id.team_lt)
        private var error_card: CardView? = itemView.findViewById(R.id.error_card)
        private var rt_card_game: ConstraintLayout? = itemView.findViewById(R.id.rt_card_game)
        private var loading_ct: LinearLayout? = itemView.findViewById(R.id.loading_ct)
        private var error_lt: LinearLayout? = itemView.findViewById(R.id.error_lt)
        private var banner_loading_imageView: NBAImageView? = itemView.findViewById(R.id.banner_loading_imageView)
        /**
         * The label shown in tvPlayStatus before the "(index/size)" counter. It is replaced by the
         * first element of the pair that the popup returns.
         */
        private var playStatus = "全部"

        /**
         * Holds the SectionData of each card in adapter order, so index i of this list is the data
         * for banner position i.
         */
        var tempBeanList: List<HomeGameCardList.SectionData>? = null

        /**
         * The last card list handed to the adapter.
         */
        private var tempRefreshViewModel: List<CardItemRefreshViewModel>? = null

        var itemEventListener: OnItemEventListener? = null

        /**
         * The adapter calls this with refreshed data for one game. The entry with the same game id
         * is replaced, and the header is redrawn only when the selected card is that game.
         * Example: with [A(id 1), B(id 2)] and currentItem 1, an update for id 2 redraws the
         * header, while an update for id 1 only replaces A. The ids are nullable, so two null ids
         * count as equal here.
         */
        val callback = object : DetailCallback {
            override fun onCallback(data: HomeGameCardList.SectionData) {
                val oldList = tempBeanList
                tempBeanList = oldList?.map {
                    if (it.game?.id == data.game?.id) {
                        data
                    } else {
                        it
                    }
                }

                // getOrNull keeps an index that is out of range, or a null list, from redrawing
                // the header.
                val cur = tempBeanList?.getOrNull(sectionBanner.currentItem)
                if (cur != null && cur.game?.id == data.game?.id) {
                    shoViewData(data)
                }

            }
        }

        /**
         * The filter key sent with each fetch. tranformToStatus and tranformToUploadValue map
         * "all", "followed", "finished", "upcoming" and "ongoing".
         */
        private var type = "all"

        /**
         * The adapter starts with an empty list; bindData fills it.
         */
        val bannerItemAdapter =
            HomeGameCardBannerAdapter(
                listOf(), playerBinderGet, lifecycleOwner, callback
            )

        override var onExposure: (() -> Unit)? = {}

        /**
         * The card holder that was last made active. It is deactivated before the next selection
         * activates another one.
         */
        private var preHomePlayerHolder: HomeGameCardBannerAdapter.CardBannerViewHolder? = null

        private var popupWindow: PlayStatusPopupWindow? = null

        /**
         * Banner-level listener. Each selected page is reported for exposure, and the header is
         * redrawn from tempBeanList at that position, which must be in range for the get call.
         */
        private val pageChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                exposure(position)
                val cur = tempBeanList?.get(position)

                cur?.let {
                    shoViewData(it)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }

        /**
         * Registered on the inner ViewPager2 in bindData. It updates the counter and moves
         * playback to the newly selected card.
         */
        private val pageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onBannerPageSelected(position)
            }
        }

        /**
         * The banner height follows a 16:9 ratio of the screen width minus 64dp. Example: a 1080px
         * screen at density 3 gives (1080 - 192) * 9 / 16 = 499px, using integer division.
         */
        init {
            val layoutParams = sectionBanner.layoutParams
            layoutParams.height =
                (ScreenUtil.getScreenWidth(itemView.context) - 64.dp) * 9 / 16
            sectionBanner.layoutParams = layoutParams

            // The guide bubble is hidden at once when the preference is already set. Otherwise it
            // hides after GUIDE_TIPS_SHOW_MILLIS. Because hiding also saves the preference, later
            // holders skip the bubble. The wait runs in lifecycleScope and stops if the owner is
            // destroyed.
            if (Prefs.with(App.instance).getBoolean("HOME_PLAY_GUIDE_TIPS", false)) {
                hideGuideTips()
            } else {
                lifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(GUIDE_TIPS_SHOW_MILLIS)
                    }
                    hideGuideTips()
                }
            }

            tvTodayPlay.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            ivPlayGuideClose.setOnClickListener { hideGuideTips() }
            // Tapping the status text or the arrow first dismisses the bubble, then opens the
            // filter popup.
            tvPlayStatus.setOnClickListener {
                hideGuideTips()
                showPopup()
            }

            ivDownArrow.setOnClickListener {
                hideGuideTips()
                showPopup()
            }
            // Ties the banner to lifecycleOwner from within its lifecycleScope.
            lifecycleOwner.lifecycleScope.launch {
                sectionBanner.addBannerLifecycleObserver(lifecycleOwner)
            }

            sectionBanner.setAdapter(bannerItemAdapter, false)
            sectionBanner.addPageTransformer(AlphaPageTransformer())
            sectionBanner.setIndicatorMargins(IndicatorConfig.Margins().apply {
                bottomMargin = BannerUtils.dp2px(7.5f)
            })
            // Registers the banner listener that drives exposure reports and header redraws. The
            // ViewPager2 callback is added separately in bindData.
            sectionBanner.addOnPageChangeListener(pageChangeListener)
            // A second alpha transformer with 0.5f is added on top of the default one, and then
            // the gallery spacing is applied.
            sectionBanner.addPageTransformer(AlphaPageTransformer(0.5f))
                .setBannerGalleryEffect(16, 16, 16, 1f)
        }

        /**
         * Hides all three bubble views and saves the flag, so every later holder also skips the
         * bubble.
         */
        private fun hideGuideTips() {
            playGuideTips.gone()
            tvPlayGuideTips.gone()
            ivPlayGuideClose.gone()
            Prefs.with(App.instance).save("HOME_PLAY_GUIDE_TIPS", true)
        }

        /**
         * Does nothing while a popup is already showing. The popup callback receives a (label,
         * type) pair, stores both, sends a GameCardStatus click to the listener and refetches with
         * the new type.
         */
        private fun showPopup() {
            if (popupWindow?.isShowing == true) {
                return
            }
            // This local shadows the field until it is stored in the next step.
            var popupWindow = PlayStatusPopupWindow(
                itemView.context,
                type
            ) {
                playStatus = it.first
                type = it.second
                itemEventListener?.onClick(GameCardStatus())
                viewModel?.fetchGameCardOperation(
                    bannerItemAdapter,
                    type,
                    PopupExposureAction(this)
                )
            }

            this.popupWindow = popupWindow
            // showAsDropDown needs the anchor to be attached to a window, so the popup is skipped
            // while tvPlayStatus has no window token.
            if (tvPlayStatus.windowToken != null) {
                popupWindow.showAsDropDown(tvPlayStatus, 0, 5.dp)
            }

            // The tips exposure is reported on every call that gets past the early return, whether
            // or not the popup was shown.
            val tipsExposureEvent = ReportEvent.TipsExposure()
            tipsExposureEvent.exposure_page = "home_page"
            tipsExposureEvent.tips_title = "切换关注，只看你喜爱的球队比赛"
            DataTreatingManager.reportEvent(tipsExposureEvent)
        }

        /**
         * Swaps the error card for the game area, then fills the header according to
         * data.game.status; codes other than 1, 2 and 3 take the else branch. The follow icons are
         * set after the branch for every status.
         */
        private fun shoViewData(data: HomeGameCardList.SectionData) {

            error_card?.visibility = View.GONE
            rt_card_game?.visibility = View.VISIBLE
            when (data.game?.status) {
//            未开始
                1 -> {
                    game_time?.visibility = View.VISIBLE
                    host_team_score_tv?.visibility = View.GONE
                    guest_team_score_tv?.visibility = View.GONE
                    game_player_status?.visibility = View.VISIBLE
                    host_team_iv?.setImageURI(data.homeTeam?.logo)
                    host_team_name?.setText(data.homeTeam?.name)
                    host_team_single_name?.setText(data.homeTeam?.abbr)
                    guest_team_iv?.setImageURI(data.awayTeam?.logo)
                    guest_team_name?.setText(data.awayTeam?.name)
                    guest_team_single_name?.setText(data.awayTeam?.abbr + " ")
                    game_time?.setText(data.game?.startTime)
                    //集锦或者回放为空，显示比赛日期
                    if (data.video?.title.isNullOrEmpty() || data.video?.url.isNullOrEmpty()) {
                        //显示比赛日期
                        if (data.game?.statusDesc?.isEmpty() == true) {
                            game_status_flag?.visibility = View.GONE
                        } else {
                            game_status_flag?.visibility = View.VISIBLE
                            game_status_flag?.setText(data.game?.statusDesc)
                        }
                        game_player_status?.setText(data.game?.startDate)
                    } else {
                        //展示集锦或者回放
                        game_player_status?.setText(data.video?.title)
                        // The UTC time is parsed with an ISO pattern that has an offset and is
                        // reformatted to month-day. If parsing fails, the flag keeps whatever text
                        // it had before.
                        if (data.game?.dateTimeUtc?.isEmpty() == true) {
                            game_status_flag?.visibility = View.GONE
                        } else {
                            game_status_flag?.visibility = View.VISIBLE

                            try {
                                val string2Millis = TimeUtil.string2Millis(
                                    data.game?.dateTimeUtc,
                                    "yyyy-MM-dd'T'HH:mm:ssXXX"
                                )
                                game_status_flag?.text =
                                    TimeUtil.millis2String(string2Millis, "MM-dd")
                            } catch (e: Exception) {
                            }
                        }
                    }
                    bindColors(data)
                }
//            比赛中
                2 -> {
                    game_time?.visibility = View.GONE
                    host_team_score_tv?.visibility = View.VISIBLE
                    guest_team_score_tv?.visibility = View.VISIBLE
                    // While a game is live, the video title is shown only when the video has a
                    // thumbnail.
                    if (!(data.video?.thumbnail.isNullOrEmpty())) {
                        game_player_status?.visibility = View.VISIBLE
                        game_player_status?.setText(data.video?.title)
                    } else {
                        game_player_status?.visibility = View.GONE
                    }
                    // The flag is hidden only when both fields are empty strings. Otherwise it
                    // shows the period and the clock joined by one space.
                    if ((data.game?.periodText?.isEmpty() == true && data.game?.gameClock?.isEmpty() == true)) {
                        game_status_flag?.visibility = View.GONE
                    } else {
                        game_status_flag?.visibility = View.VISIBLE
                        game_status_flag?.text =
                            data.game?.periodText + " " + data.game?.gameClock
                    }
                    host_team_iv?.setImageURI(data.homeTeam?.logo)
                    host_team_name?.setText(data.homeTeam?.name)
                    host_team_single_name?.setText(data.homeTeam?.abbr)
                    host_team_score_tv?.setText(data.homeTeam?.score.toString() + " ")
                    // Both scores are reset to full opacity, because a recycled holder may keep
                    // the dimming set in status 3.
                    host_team_score_tv?.setAlpha(1f)
                    guest_team_score_tv?.setAlpha(1f)
                    guest_team_iv?.setImageURI(data.awayTeam?.logo)
                    guest_team_name?.setText(data.awayTeam?.name)
                    guest_team_single_name?.setText(data.awayTeam?.abbr + " ")
                    guest_team_score_tv?.setText(data.awayTeam?.score.toString() + " ")
                    bindColors(data)
                }
//            比赛结束
                3 -> {
                    game_time?.visibility = View.GONE
                    host_team_score_tv?.visibility = View.VISIBLE
                    guest_team_score_tv?.visibility = View.VISIBLE
                    game_player_status?.visibility = View.VISIBLE
                    if (data.game?.statusDesc?.isEmpty() == true) {
                        game_status_flag?.visibility = View.GONE
                    } else {
                        game_status_flag?.visibility = View.VISIBLE
                        game_status_flag?.text = data.game?.statusDesc
                    }
                    host_team_iv?.setImageURI(data.homeTeam?.logo)
                    host_team_name?.setText(data.homeTeam?.name)
                    host_team_single_name?.setText(data.homeTeam?.abbr)
                    host_team_score_tv?.setText(data.homeTeam?.score.toString() + " ")
                    //胜负透明度
                    if (data.homeTeam?.score!! <= data.awayTeam?.score!!) {
                        host_team_score_tv?.setAlpha(0.5f)
                        guest_team_score_tv?.setAlpha(1f)
                    } else {
                        host_team_score_tv?.setAlpha(1f)
                        guest_team_score_tv?.setAlpha(0.5f)
                    }
                    guest_team_iv?.setImageURI(data.awayTeam?.logo)
                    guest_team_name?.setText(data.awayTeam?.name)
                    guest_team_single_name?.setText(data.awayTeam?.abbr + " ")
                    guest_team_score_tv?.setText(data.awayTeam?.score.toString() + " ")
                    game_player_status?.setText(data.video?.title)
                    bindColors(data)
                }
                else -> {
                    // Blanks every header field and paints the background with a fixed pair of
                    // colors instead of team colors. The score visibility is left as it was.
                    game_status_flag?.visibility = View.GONE
                    game_time?.visibility = View.GONE
                    host_team_iv?.setImageURI("")
                    host_team_name?.setText("")
                    host_team_single_name?.setText("")
                    host_team_score_tv?.setText("")
                    guest_team_iv?.setImageURI("")
                    guest_team_name?.setText("")
                    guest_team_single_name?.setText("")
                    guest_team_score_tv?.setText("")
                    game_player_status?.setText("")
                    cover_bg?.bgColor = Color.parseColor("#1D428A")
                    cover_bg?.bgColor2 = Color.parseColor("#C8102E")
                    cover_bg?.invalidate()
                }
            }

            // A follow marker is shown only when follow is exactly true; false and null both hide
            // it.
            if (data.homeTeam?.follow == true) {
                host_team_follow?.visibility = View.VISIBLE
            } else {
                host_team_follow?.visibility = View.GONE
            }
            if (data.awayTeam?.follow == true) {
                guest_team_follow?.visibility = View.VISIBLE
            } else {
                guest_team_follow?.visibility = View.GONE
            }
        }

        /**
         * Adds "#" when a color lacks it, so "AABBCC" becomes "#AABBCC". The away color goes to
         * bgColor and the home color to bgColor2. Transparent is used whenever parseColorOrNull
         * returns null.
         */
        private fun bindColors(data: HomeGameCardList.SectionData) {
            val awayTeamColor = if (data.awayTeam?.color?.startsWith("#") == true) {
                data.awayTeam?.color
            } else {
                "#" + data.awayTeam?.color
            }

            val homeTeamColor = if (data.homeTeam?.color?.startsWith("#") == true) {
                data.homeTeam?.color
            } else {
                "#" + data.homeTeam?.color
            }
            cover_bg?.bgColor = awayTeamColor.parseColorOrNull() ?: Color.TRANSPARENT
            cover_bg?.bgColor2 = homeTeamColor.parseColorOrNull() ?: Color.TRANSPARENT
            cover_bg?.invalidate()
        }

        /**
         * Shows the error layout with a retry tap. Retrying refetches with the current type,
         * switches to the loading layout and starts its animation. Each call replaces the click
         * listener set before.
         */
        private fun showErrorPage() {
            error_card?.visibility = View.VISIBLE
            rt_card_game?.visibility = View.GONE
            error_lt?.visibility = View.VISIBLE
            loading_ct?.visibility = View.GONE
            error_card?.setOnClickListener {
                viewModel?.fetchGameCardOperation(bannerItemAdapter, type, null)
                loading_ct?.visibility = View.VISIBLE
                error_lt?.visibility = View.GONE
                startLoadingAnimation()
            }
        }

        /**
         * Runs on every bind. It sets fonts on the abbreviations, scores and time, and fixes the
         * bottom strip at 16dp and the team row at 30dp.
         */
        fun initTextView() {

            host_team_single_name?.typeface = host_team_single_name?.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            guest_team_single_name?.typeface = guest_team_single_name?.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            guest_team_score_tv?.typeface = guest_team_score_tv?.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            host_team_score_tv?.typeface = host_team_score_tv?.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            game_time?.typeface = game_time?.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            var layoutParams = bottom_bg?.getLayoutParams()
            layoutParams?.height = DensityUtil.dp2px(16)
            bottom_bg?.layoutParams = layoutParams
            layoutParams = team_lt?.getLayoutParams()
            layoutParams?.height = DensityUtil.dp2px(30)
            team_lt?.layoutParams = layoutParams

        }

        /**
         * Updates the counter and moves playback. Example: with five cards and position 2 the text
         * reads "label(3/5)". A lone placeholder card reads "(0/0)". The previous card is
         * deactivated at once, and the current holder is looked up and activated 200 ms later.
         */
        private fun onBannerPageSelected(position: Int) {
            val value = viewModel?.gameOperationList?.value
            val isEmptyCard= isEmptyCard(value)
            val curIndex = if (isEmptyCard) {
                0
            } else {
                position + 1
            }
            val size = if (!isEmptyCard) {
                viewModel?.gameOperationList?.value?.size ?: 0
            } else {
                0
            }

            tvPlayStatus.text = "$playStatus(${curIndex}/${size})"
            preHomePlayerHolder?.setActive(false)

            sectionBanner.postDelayed({

                val viewHolder =
                    sectionBanner.viewPager2.viewHolderForCurrent()
                if (viewHolder is HomeGameCardBannerAdapter.CardBannerViewHolder) {
                    preHomePlayerHolder = viewHolder

                    viewHolder.setActive(true)
                }

            }, 200)
        }

        /**
         * The banner is activated before the base class handles the active state.
         */
        override fun onActive() {
            activeBanner()
            super.onActive()
        }

        /**
         * Reports exposure and re-runs page selection for the item already shown, which restarts
         * playback when the row becomes active again.
         */
        private fun activeBanner() {
            val currentItem = sectionBanner.viewPager2.currentItem
            exposure(currentItem)
            onBannerPageSelected(currentItem)
        }

        override fun canActive(): Boolean {
            // 高于视线一半再触发播放
            return perCentActive(0.5f)
        }

        /**
         * Only the current card is deactivated. preHomePlayerHolder keeps its reference until the
         * next selection.
         */
        override fun inActive() {
            val currentHolder = sectionBanner.viewPager2.viewHolderForCurrent()
            if (currentHolder is HomeGameCardBannerAdapter.CardBannerViewHolder) {
                currentHolder.inActive()
            }
        }

        /**
         * Positions outside 0 until realCount are ignored, and so is a null item. Only
         * CardItemRefreshViewModel items report their data.
         */
        fun exposure(position: Int) {
            if (position >= 0 && position < bannerItemAdapter.realCount) {
                val viewModel =
                    bannerItemAdapter.getData(position) ?: return
                if (viewModel is CardItemRefreshViewModel) {
                    itemEventListener?.onExpose(viewModel.data)
                }

            }
        }

        /**
         * Built directly, not through a ViewModelProvider, so this holder owns it and no
         * ViewModelStore clears it.
         */
        private var viewModel: GameCardViewModel? = null

        /**
         * The first call creates the model, the two observers and a follow-team subscription, all
         * bound to that call's lifecycleOwner. Every call then fetches. A follow change refetches
         * with the current type; errors from that stream are ignored. The subscription is tied to
         * the lifecycle through attachToLifecycle.
         */
        fun bindDataForHome(lifecycleOwner: LifecycleOwner) {
            if (viewModel == null) {
                viewModel = GameCardViewModel().also {
                    it.gameOperationList.observe(lifecycleOwner, Observer { newList ->
                        bindData(newList)
                    })
                    it.errorMessage.observe(lifecycleOwner, Observer { hasError ->
                        if (hasError) showErrorPage()
                    })

                    val bag = FollowTeamRepository.observeFollowTeam().ioToMain().subscribe({
                        viewModel?.fetchGameCardOperation(bannerItemAdapter, type, null)
                    }, {
                    })

                    bag.attachToLifecycle(lifecycleOwner.lifecycle)

                }
            }
            viewModel?.fetchGameCardOperation(bannerItemAdapter, type, null)
        }

        /**
         * Posted to loading_ct's queue. The cast requires the image's drawable to be an
         * AnimationDrawable.
         */
        private fun startLoadingAnimation() {
            loading_ct?.post {
                val animation = banner_loading_imageView?.drawable as AnimationDrawable
                animation.start()
            }
        }

        private fun stopLoadingAnimation() {
            loading_ct?.post {
                val animation = banner_loading_imageView?.drawable as AnimationDrawable
                animation.stop()
            }
        }

        /**
         * Runs for each value posted to gameOperationList, including the empty list posted before
         * every new result. The counter starts at "1/size", or "0/0" for an empty or placeholder
         * list.
         */
        fun bindData(list: List<CardItemRefreshViewModel>) {

            stopLoadingAnimation()
            error_card?.visibility = View.GONE
            rt_card_game?.visibility = View.VISIBLE

            val isEmptyCard = isEmptyCard(list)
            val curIndex = if (isEmptyCard) {
                0
            } else {
                1
            }
            val size = if (isEmptyCard) {
                0
            } else {
                list.size
            }

            tvPlayStatus.text = "$playStatus(${curIndex}/${size})"

            tempBeanList = list.map { card ->
                card.data
            }

            sectionBanner.isAutoLoop(false)
            // Unregistering first means the callback is attached only once, however many times
            // data arrives.
            sectionBanner.viewPager2.unregisterOnPageChangeCallback(pageChangeCallBack)
            sectionBanner.viewPager2.registerOnPageChangeCallback(pageChangeCallBack)

            tempRefreshViewModel = list
            bannerItemAdapter.setDatas(list)
            //回到第一张卡片
            sectionBanner.postDelayed({
                sectionBanner.setCurrentItem(0, false)
            }, 200)

            // The header is drawn from the first card right away, without waiting for a
            // page-selection event.
            if (list.isNotEmpty()) {
                tempBeanList?.let {
                    shoViewData(it[0])
                }
            }
        }

        /**
         * True for a null or empty list, or for a single card whose data.status is set. Only the
         * placeholder built for an empty fetch result gets that field. Example: a placeholder made
         * for an unknown filter has a null status, so it counts as a real card and shows "1/1".
         */
        private fun isEmptyCard(list: List<CardItemRefreshViewModel>?) =
            if (list.isNullOrEmpty()) {
                true
            } else {
                list.size == 1 && list[0].data.status != null
            }
    }

    /**
     * Loads cards for one filter and publishes them. Each new request cancels the one before it.
     */
    class GameCardViewModel : ViewModel(), PageNameGetter {

        val gameOperationList =
            MutableLiveData<List<CardItemRefreshViewModel>>()
        /**
         * Set to false on every successful response. It is set to true only when a request fails
         * while no cards are held.
         */
        val errorMessage = MutableLiveData<Boolean>()

        /**
         * Receives the response's stubUrl on success, and an empty string on failure.
         */
        val piaogenLiveData = MutableLiveData<String>()

        /**
         * The request in flight. It is disposed before a new one starts, so only the latest
         * filter's response arrives.
         */
        var disposable: Disposable? = null

        /**
         * flatMap turns a missing or empty card list into an empty list, paired with stubUrl.
         * invoke runs only when real cards arrive.
         */
        fun fetchGameCardOperation(
            adapter: HomeGameCardBannerAdapter,
            status: String,
            invoke: (() -> Unit)?
        ) {
            disposable?.dispose()
            disposable = NbaRepository.fetchHomeGameCards(status)
                .flatMap<Pair<String?, List<HomeGameCardList.SectionData>>> {
                    val data = it.data
                    val cardList = data?.cardList
                    return@flatMap if (cardList.isNullOrEmpty()) {
                        val list: List<HomeGameCardList.SectionData> = ArrayList()
                        Observable.just(data?.stubUrl to list)
                    } else {
                        Observable.just(data?.stubUrl to cardList)
                    }
                }.subscribe({ result ->
                    piaogenLiveData.value = result.first
                    val cardList = result.second
                    // The adapter is cleared and the old items are released before anything new is
                    // posted. Observers receive an empty list first, then the new cards or the
                    // placeholder.
                    adapter.setDatas(emptyList())
                    gameOperationList.value?.forEach { data ->
                        data.release()
                    }
                    errorMessage.value = false
                    gameOperationList.value = emptyList()
                    if (cardList.isEmpty()) {

                        //失败上报
                        ReportEvent.GameInterfaceFail().apply {
                            current_page = "page_home"
                            interface_module = "game_card"
                            DataTreatingManager.reportEvent(this)
                            // The placeholder is a single SectionData whose status comes from the
                            // filter. isEmptyCard uses that status to show "0/0".
                            val sectionData = mutableListOf(HomeGameCardList.SectionData().apply {
                                this.status = tranformToStatus(status)
                            })
                            val cardItems = sectionData.map { data ->
                                CardItemRefreshViewModel(data)
                            }
                            gameOperationList.value = cardItems
                        }
                    } else {
                        // Stamps each card with the reporting form of the filter. Example:
                        // "finished" becomes "ended".
                        cardList.forEach {
                            it.status_value = tranformToUploadValue(status)
                        }
                        val cardItems = cardList.map { data ->
                            CardItemRefreshViewModel(data)
                        }
                        gameOperationList.value = cardItems
                        invoke?.invoke()
                    }

                }, {
                    piaogenLiveData.value = ""
                    // The error page shows only when the current list is empty or not yet set.
                    // Cards already on screen stay when a later refresh fails.
                    if (gameOperationList.value.isNullOrEmpty()) {
                        errorMessage.value = true
                    }
                })
        }

        /**
         * Filter keys that are not recognized map to null.
         */
        private fun tranformToStatus(statusValue: String): HomeGameCardList.Status? {
            return when (statusValue) {
                "all" -> HomeGameCardList.Status.ALL
                "followed" -> HomeGameCardList.Status.FOLLOWED
                "finished" -> HomeGameCardList.Status.FINISHED
                "upcoming" -> HomeGameCardList.Status.UPCOMING
                "ongoing" -> HomeGameCardList.Status.ONGOING
                else -> null
            }
        }

        /**
         * Filter keys that are not recognized report as "all".
         */
        private fun tranformToUploadValue(statusValue: String): String {
            return when (statusValue) {
                "all" -> "all"
                "followed" -> "followed"
                "finished" -> "ended"
                "upcoming" -> "not_start"
                "ongoing" -> "in_progress"
                else -> "all"
            }
        }
    }

    /**
     * The adapter sends refreshed data for one game through this, and the holder then patches
     * tempBeanList.
     */
    interface DetailCallback {
        fun onCallback(data: HomeGameCardList.SectionData)
    }
}
