/*
 * Renders a home-feed item that holds a section of feeds as a gallery banner, with a header that
 * shows either a game scoreboard or a title strip for the current page. The ViewHolder owns a
 * HomeGameCardBannerAdapterV2, a page-change listener and an Rx interval timer. Each page
 * selection restarts or stops auto-advance, reports exposure, activates the new page's holder
 * after 200 ms and redraws the header. bindDataForHome pushes the feeds into the adapter, and
 * onActive and inActive start and stop the banner, the timer and the current page. Callbacks from
 * page holders come back here to refresh the scoreboard or to drop hidden ads from the shared feed
 * list.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.base.utils.ThemeUtils
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.midavel.video_player_ui.utils.viewHolderForCurrent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.choice.AdStatus
import com.tencent.nbagametime.bean.page.choice.HomeAd
import com.tencent.nbagametime.bean.page.choice.HomeGame
import com.tencent.nbagametime.bean.page.choice.HomeNews
import com.tencent.nbagametime.bean.page.choice.HomeVideo
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.ui.HomePageGameBgLayout
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.util.BannerUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class HomeGameCardBannerBinderV2(
    val lifecycleOwner: LifecycleOwner,
    var player: BannerItemPlayBinder
) : BaseItemViewBinder<MixedDataSource.BannerGameCardItemV2, HomeGameCardBannerBinderV2.ViewHolder>() {

    /**
     * The lambda reads the player property on each call, so reassigning player reaches holders
     * that were created earlier.
     */
    private val playerGet = { player }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView =
            inflater.inflate(R.layout.layout_section_game_card_banner_v2, parent, false)
        return ViewHolder(rootView, playerGet,lifecycleOwner)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BannerGameCardItemV2) {
        waterfallFlowHolder(holder, item)
        // Set before bindDataForHome, so pages bound after setDatas copy the current listener in
        // onBindView.
        holder.bannerItemAdapter?.onItemClick = itemEventListener
        // The listener is assigned before bindDataForHome, so exposures fired by the manual
        // onPageSelected(0) inside it go to the current listener.
        holder.itemEventListener = itemEventListener
        holder.bindDataForHome(item)
    }

    /**
     * Setup runs in declaration order: the first init block sizes the views, and the second init
     * block creates the adapter and wires the banner. The lazy pageChangeListener is therefore
     * built on first use inside the second block.
     */
    class ViewHolder(
        itemView: View,
        playerBinderGet: () -> BannerItemPlayBinder,
        lifecycleOwner: LifecycleOwner
    ) : ActiveAbleViewHolder(itemView) {

        /**
         * A non-null lazy lookup that is used without null checks everywhere. The other views are
         * nullable and are touched through safe calls.
         */
        private val sectionBanner by lazy {
            itemView.findViewById<SectionBanner>(R.id.homepage_gamecard_section_banner)
        }

        private val gameStatusFlag: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.game_status_flag)
        }

        private val hostTeamIv: NBAImageView2? by lazy {
            itemView.findViewById<NBAImageView2>(R.id.host_team_iv)
        }

        private val hostTeamFollow: NBAImageView? by lazy {
            itemView.findViewById<NBAImageView>(R.id.host_team_follow)
        }

        private val hostTeamName: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.host_team_name)
        }
        /**
         * The font is applied once, on first access to the lazy property.
         */
        private val hostTeamSingleName: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.host_team_single_name)?.apply {
                typeface = this.context?.run {
                    ThemeUtils.getFontKnockout_C10(this)
                }
            }
        }
        private val hostTeamScoreTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.host_team_score_tv)?.apply {
                typeface = this.context?.run {
                    ThemeUtils.getFontKnockout_C10(this)
                }
            }
        }

        private val guestTeamIv: NBAImageView2? by lazy {
            itemView.findViewById<NBAImageView2>(R.id.guest_team_iv)
        }
        private val guestTeamFollow: NBAImageView? by lazy {
            itemView.findViewById<NBAImageView>(R.id.guest_team_follow)
        }
        private val gameTime: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.game_time)?.apply {
                typeface = this.context?.run {
                    ThemeUtils.getFontKnockout_C10(this)
                }
            }
        }
        private val guestTeamName: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.guest_team_name)
        }
        private val guestTeamSingleName: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.guest_team_single_name)?.apply {
                typeface = this.context?.run {
                    ThemeUtils.getFontKnockout_C10(this)
                }
            }
        }
        private val guestTeamScoreTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.guest_team_score_tv)?.apply {
                typeface = this.context?.run {
                    ThemeUtils.getFontKnockout_C10(this)
                }
            }
        }

        private val gamePlayerStatus: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.game_player_status)
        }


        private val coverBg: HomePageGameBgLayout? by lazy {
            itemView.findViewById<HomePageGameBgLayout>(R.id.cover_bg)
        }

        private val coverBg2: HomePageGameBgLayout? by lazy {
            itemView.findViewById<HomePageGameBgLayout>(R.id.cover_bg2)
        }

        private val bottomBg: View? by lazy {
            itemView.findViewById<View>(R.id.bottom_bg)
        }
        private val teamLt: ConstraintLayout? by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.team_lt)
        }
        private val gameCardFt: RelativeLayout? by lazy {
            itemView.findViewById<RelativeLayout>(R.id.game_card_ft)
        }

        private val rlContent: RelativeLayout? by lazy {
            itemView.findViewById<RelativeLayout>(R.id.rl_content)
        }


        private val tvTitleType: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.tv_title_type)
        }

        /**
         * Holds the page holder last activated by onBannerPageSelected, so it can be deactivated
         * before the next page is activated.
         */
        private var preHomePlayerHolder: BannerViewHolder? = null

        /**
         * Fixes the bottom strip and team row heights in dp, and makes the banner height 9/16 of
         * the screen width minus 64 dp.
         */
        init {


            bottomBg?.layoutParams?.apply {
                height = DensityUtil.dp2px(12)
            }.also {
                bottomBg?.layoutParams = it
            }

            teamLt?.layoutParams?.apply {
                height = DensityUtil.dp2px(30)
            }.also {
                teamLt?.layoutParams = it
            }

            // For example, on a 1080 px wide screen where 64.dp is 192 px, the height is 888 * 9 /
            // 16, about 499 px.
            sectionBanner.layoutParams.apply {
                height = (ScreenUtil.getScreenWidth(itemView.context)-64.dp)*9/16
            }.also {
                sectionBanner.layoutParams = it
            }

        }


        /**
         * The section currently bound. renderView reads it, and the ad-hide callback replaces its
         * feed list, so header indices and adapter data come from the same list.
         */
        private var item: MixedDataSource.BannerGameCardItemV2? = null
        /**
         * At most one interval subscription is kept, because loopStart disposes the old one before
         * storing the new one.
         */
        private var disposable: Disposable? = null

        /**
         * Auto-advance stops while the selected page is a video whose atype is "32", the same
         * value that exposure tags as liveVideo. Any other page restarts the timer, so the
         * countdown resets on every selection.
         */
        private fun loop(position: Int) {
            val data = bannerItemAdapter?.getData(position)
            val shouldStop =
                ((data as? HomePageBean.Feed)?.homeCardBeanV2 as? HomeVideo)?.data?.atype == "32"
            if (shouldStop) {
                loopStop()
            } else {
                loopStart()
            }
        }

        private fun loopStart() {
            disposable?.dispose()
            // The delay and the period both come from the same config value in seconds, defaulting
            // to 10. With a value of 5, the first advance comes after 5 s and then one every 5 s.
            val delay= AppConfig.appFunctionConfig?.todayFocusCarouselTs ?: 10L
            val period=AppConfig.appFunctionConfig?.todayFocusCarouselTs ?: 10L
            disposable = Observable.interval(
                delay,
                period,
                TimeUnit.SECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Wraps to the first page. With 3 pages and the current page at 2, the next
                    // page is 0. An empty adapter skips the advance, and the empty error handler
                    // lets an error end the timer silently.
                    val realCount = bannerItemAdapter?.itemCount ?: 0
                    if (realCount > 0) {
                        sectionBanner.currentItem = (sectionBanner.currentItem + 1) % realCount
                    }
                }, {

                })
        }

        private fun loopStop() {
            disposable?.dispose()
        }

        /**
         * Draws the header for the page at the given position, taken from item's feeds. A game
         * shows the scoreboard frame; every other type shows the title strip over a fixed
         * two-color background.
         */
        private fun renderView(position: Int) {

            val homeCardBeanV2 =
                item?.section?.feeds?.getOrNull(position)?.homeCardBeanV2

            //单文章或则视频
            if (homeCardBeanV2 is HomeGame) {
                showGameElement()
                homeCardBeanV2.data?.let {
                    showViewData(it)
                }
            } else {
                tvTitleType?.visible()
                coverBg2?.bgColor = Color.parseColor("#1D428A")
                coverBg2?.bgColor2 = Color.parseColor("#C8102E")
                coverBg2?.invalidate()
                hideGameElement()

                if (homeCardBeanV2 is HomeNews) {
                    tvTitleType?.text = homeCardBeanV2.data?.title
                } else if (homeCardBeanV2 is HomeVideo) {
                    tvTitleType?.text = homeCardBeanV2.data?.title
                } else if (homeCardBeanV2 is HomeAd) {
                    if (homeCardBeanV2.data?.adMaterial != null) {
                        tvTitleType?.text = homeCardBeanV2.data?.adMaterial?.title
                    } else {
                        // An ad without material shows "--". A bean of any other type keeps the
                        // previous title text.
                        tvTitleType?.text = "--"
                    }
                }
            }
        }


        /**
         * gameCardFt and rlContent are always toggled together so that exactly one of the two
         * header areas is shown.
         */
        private fun hideGameElement() {
            gameCardFt?.gone()
            rlContent?.visible()
        }

        private fun showGameElement() {
            gameCardFt?.visible()
            rlContent?.gone()
        }

        /**
         * Branches on game.status. Status 1 shows the start time and hides scores, 2 shows scores
         * with the period and clock, and 3 shows scores with the lower side dimmed. Any other
         * value clears every field and uses the default colors.
         */
        private fun showViewData(data: HomeGameCardList.SectionData) {

            //显示游戏元素
            when (data.game?.status) {
                1 -> {
                    gameTime?.visibility = View.VISIBLE
                    hostTeamScoreTv?.visibility = View.GONE
                    guestTeamScoreTv?.visibility = View.GONE
                    gamePlayerStatus?.visibility = View.VISIBLE
                    hostTeamIv?.setImageURI(data.homeTeam?.logo)
                    hostTeamName?.text = data.homeTeam?.name
                    hostTeamSingleName?.text = data.homeTeam?.abbr
                    guestTeamIv?.setImageURI(data.awayTeam?.logo)
                    guestTeamName?.text = data.awayTeam?.name
                    guestTeamSingleName?.text = data.awayTeam?.abbr
                    gameTime?.text = data.game?.startTime
                    // When the game has a video with both a title and a url, the flag shows the
                    // game date as MM-dd parsed from dateTimeUtc. If parsing fails, the flag keeps
                    // its previous text.
                    if (!data.video?.title.isNullOrEmpty() && !data.video?.url.isNullOrEmpty()) {
                        gamePlayerStatus?.text = data.video?.title
                        if (data.game?.dateTimeUtc?.isEmpty() == true) {
                            gameStatusFlag?.visibility = View.GONE
                        } else {
                            gameStatusFlag?.visibility = View.VISIBLE
                            try {
                                val timeBeginUtcMills = TimeUtil.string2Millis(
                                    data.game?.dateTimeUtc,
                                    "yyyy-MM-dd'T'HH:mm:ssXXX"
                                )
                                gameStatusFlag?.text =
                                    TimeUtil.millis2String(timeBeginUtcMills, "MM-dd")
                            } catch (e: Exception) {
                                //ignore
                            }
                        }
                    } else {
                        // Only an empty string hides the flag. A null statusDesc fails the == true
                        // test, so the flag stays visible.
                        if (data.game?.statusDesc?.isEmpty() == true) {
                            gameStatusFlag?.visibility = View.GONE
                        } else {
                            gameStatusFlag?.visibility = View.VISIBLE
                            gameStatusFlag?.text = data.game?.statusDesc
                        }
                        gamePlayerStatus?.text = data.game?.startDate
                    }
                    // Team colors without a leading # get one, so "1D428A" becomes "#1D428A". A
                    // value that does not parse falls back to 0, which is a transparent color.
                    var colorA = data.awayTeam?.color
                    if (colorA?.startsWith("#") != true) {
                        colorA = "#$colorA"
                    }

                    var colorH = data.homeTeam?.color
                    if (colorH?.startsWith("#") != true) {
                        colorH = "#$colorH"
                    }

                    coverBg?.bgColor = colorA.parseColorOrNull() ?: 0
                    coverBg?.bgColor2 = colorH.parseColorOrNull() ?: 0
                    coverBg?.invalidate()
                }

                2 -> {
                    gameTime?.visibility = View.GONE
                    hostTeamScoreTv?.visibility = View.VISIBLE
                    guestTeamScoreTv?.visibility = View.VISIBLE
                    if (data.video?.thumbnail.isNullOrEmpty() || data.video?.thumbnail == "") {
                        gamePlayerStatus?.visibility = View.GONE
                    } else {
                        gamePlayerStatus?.visibility = View.VISIBLE
                        gamePlayerStatus?.text = data.video?.title
                    }

                    // The flag is hidden only when both parts are empty. Otherwise they are joined
                    // with a space, so "Q3" and "5:20" show "Q3 5:20".
                    if (data.game?.periodText?.isEmpty() == true && data.game?.gameClock?.isEmpty() == true) {
                        gameStatusFlag?.visibility = View.GONE
                    } else {
                        gameStatusFlag?.visibility = View.VISIBLE
                        gameStatusFlag?.text =
                            data.game?.periodText + " " + data.game?.gameClock
                    }

                    hostTeamIv?.setImageURI(data.homeTeam?.logo)
                    hostTeamName?.text = data.homeTeam?.name
                    hostTeamSingleName?.text = data.homeTeam?.abbr
                    hostTeamScoreTv?.text = data.homeTeam?.score.toString()
                    // Both alphas are reset to 1 because status 3 may have dimmed one score on
                    // this reused view.
                    hostTeamScoreTv?.alpha = 1f
                    guestTeamScoreTv?.alpha = 1f

                    guestTeamIv?.setImageURI(data.awayTeam?.logo)
                    guestTeamName?.text = data.awayTeam?.name
                    guestTeamSingleName?.text = data.awayTeam?.abbr
                    guestTeamScoreTv?.text = data.awayTeam?.score.toString()
                    var colorA = data.awayTeam?.color
                    if (colorA?.startsWith("#") != true) {
                        colorA = "#$colorA"
                    }

                    var colorH = data.homeTeam?.color
                    if (colorH?.startsWith("#") != true) {
                        colorH = "#$colorH"
                    }

                    coverBg?.bgColor = colorA.parseColorOrNull() ?: 0
                    coverBg?.bgColor2 = colorH.parseColorOrNull() ?: 0
                    coverBg?.invalidate()
                }

                3 -> {
                    gameTime?.visibility = View.GONE
                    hostTeamScoreTv?.visibility = View.VISIBLE
                    guestTeamScoreTv?.visibility = View.VISIBLE
                    gamePlayerStatus?.visibility = View.VISIBLE
                    if (data.game?.statusDesc?.isEmpty() == true) {
                        gameStatusFlag?.visibility = View.GONE
                    } else {
                        gameStatusFlag?.visibility = View.VISIBLE
                        gameStatusFlag?.text = data.game?.statusDesc

                    }
                    hostTeamIv?.setImageURI(data.homeTeam?.logo)
                    hostTeamName?.text = data.homeTeam?.name
                    hostTeamSingleName?.text = data.homeTeam?.abbr
                    hostTeamScoreTv?.text = data.homeTeam?.score.toString()
                    // A tie counts as a host loss: with 100 to 100, the host score is dimmed to
                    // 0.5 and the guest score stays at 1.0.
                    if (data.homeTeam?.score!! <= data.awayTeam?.score!!) {
                        hostTeamScoreTv?.alpha = 0.5f
                        guestTeamScoreTv?.alpha = 1.0f
                    } else {
                        hostTeamScoreTv?.alpha = 1.0f
                        guestTeamScoreTv?.alpha = 0.5f
                    }

                    guestTeamIv?.setImageURI(data.awayTeam?.logo)
                    guestTeamName?.text = data.awayTeam?.name
                    guestTeamSingleName?.text = data.awayTeam?.abbr
                    guestTeamScoreTv?.text = data.awayTeam?.score.toString()
                    gamePlayerStatus?.text = data.video?.title
                    var colorA = data.awayTeam?.color
                    if (colorA?.startsWith("#") != true) {
                        colorA = "#$colorA"
                    }

                    var colorH = data.homeTeam?.color
                    if (colorH?.startsWith("#") != true) {
                        colorH = "#$colorH"
                    }


                    coverBg?.bgColor = colorA.parseColorOrNull() ?: 0
                    coverBg?.bgColor2 = colorH.parseColorOrNull() ?: 0
                    coverBg?.invalidate()
                }

                else -> {
                    // Clears all text and images so that a reused view shows nothing left over
                    // from a previous game.
                    gameStatusFlag?.visibility = View.GONE
                    gameTime?.visibility = View.GONE
                    hostTeamIv?.setImageURI("")
                    hostTeamName?.text = ""
                    hostTeamSingleName?.text = ""
                    hostTeamScoreTv?.text = ""
                    guestTeamIv?.setImageURI("")
                    guestTeamName?.text = ""
                    guestTeamSingleName?.text = ""
                    guestTeamScoreTv?.text = ""
                    gamePlayerStatus?.text = ""
                    coverBg?.bgColor = Color.parseColor("#1D428A")
                    coverBg?.bgColor2 = Color.parseColor("#C8102E")
                    coverBg?.invalidate()
                }
            }

            // The follow markers are set after the status branch, so they apply for every status
            // value.
            if (data.homeTeam?.follow == true) {
                hostTeamFollow?.visibility = View.VISIBLE
            } else {
                hostTeamFollow?.visibility = View.GONE
            }

            if (data.awayTeam?.follow == true) {
                guestTeamFollow?.visibility = View.VISIBLE
            } else {
                guestTeamFollow?.visibility = View.GONE
            }

        }


        /**
         * The adapter receives the same list object that item holds. That shared list is what
         * keeps renderView and exposure indices aligned with the pages.
         */
        fun bindDataForHome(item: MixedDataSource.BannerGameCardItemV2) {
            this.item = item
            bannerItemAdapter?.setDatas(item.section.feeds as List<Any>?)
            // The limit equals the feed count, so every page stays attached. Null or empty feeds
            // map to -1, ViewPager2's default limit.
            sectionBanner.viewPager2.offscreenPageLimit = item.section.feeds?.size?.takeIf { it > 0 } ?: -1

            // When the pager is already on page 0, the listener is called directly to start or
            // stop the timer, report exposure, activate the page and draw the header.
            if (sectionBanner.viewPager2.currentItem == 0) {
                pageChangeListener.onPageSelected(0)
            }
        }

        /**
         * Here loopStart runs without loop's live-video check, so the timer starts even on an
         * atype "32" page until the next selection.
         */
        override fun onActive() {
            super.onActive()
            sectionBanner.start()
            loopStart()
            activeBanner()
            renderView(sectionBanner.viewPager2.currentItem)
        }

        /**
         * Deactivates the holder currently shown by the pager, looked up directly rather than
         * through preHomePlayerHolder.
         */
        override fun inActive() {
            super.inActive()
            sectionBanner.stop()
            loopStop()
            val holder =
                sectionBanner.viewPager2.viewHolderForCurrent() as? BannerViewHolder
            holder?.inActive()
        }

        private fun activeBanner() {
            exposure(sectionBanner.viewPager2.currentItem)
            onBannerPageSelected()
        }

        override fun setActive(isActive: Boolean) {
            if (isActive) {
                onActive()
            } else {
                inActive()
            }
        }

        /**
         * Lazy because it is first needed inside the second init block, which is declared above,
         * and later by bindDataForHome.
         */
        private val pageChangeListener by lazy {
            object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                /**
                 * Order per selection: the timer is decided first, then exposure is reported, the
                 * page is activated and the header is drawn.
                 */
                override fun onPageSelected(position: Int) {
                    loop(position)
                    exposure(position)
                    onBannerPageSelected()
                    renderView(position)
                }

                override fun onPageScrollStateChanged(state: Int) = Unit

            }
        }

        /**
         * The previous holder is deactivated at once. The new one is looked up 200 ms later, so it
         * is whichever page is current at that moment.
         */
        private fun onBannerPageSelected() {
            preHomePlayerHolder?.setActive(false)
            sectionBanner.postDelayed({
                val holder =
                    sectionBanner.viewPager2.viewHolderForCurrent() as? BannerViewHolder
                holder?.let {
                    preHomePlayerHolder = it
                    it.setActive(true)
                }
            }, 200)

        }

        /**
         * Created in the init block below. It stays null only during the first init block.
         */
        var bannerItemAdapter: HomeGameCardBannerAdapterV2? = null

        init {
            bannerItemAdapter = HomeGameCardBannerAdapterV2(
                emptyList(),
                playerBinderGet,
                lifecycleOwner ,
                onPageSelectedIndex = { sectionBanner.viewPager2.currentItem },
                onLength = { sectionBanner.itemCount },
                onGameResult = {
                    //若历史与当前一样，则进行刷新
                    val homeCardBeanV2 =
                        item?.section?.feeds?.getOrNull(sectionBanner.viewPager2.currentItem)?.homeCardBeanV2
                    if (homeCardBeanV2 is HomeGame) {
                        // Only a result whose game id matches the current page's game redraws the
                        // scoreboard. Two null ids also count as a match.
                        val newData = it.game?.id
                        val oldData = homeCardBeanV2.data?.game?.id
                        if (newData == oldData) {
                            showGameElement()
                            showViewData(it)
                        }
                    }
                },
                onAdResult = { data, status ->
                    if (status == AdStatus.HIDE) {
                        // Removes every ad feed whose site matches the hidden ad, then reloads the
                        // adapter and redraws the header at the current index. For example, [game,
                        // ad A, news] becomes [game, news].
                        item?.section?.feeds = item?.section?.feeds?.filter {
                            !(it?.homeCardBeanV2 is HomeAd && (it.homeCardBeanV2 as HomeAd).data?.site == data.site)
                        }?.toMutableList()
                        bannerItemAdapter?.setDatas(item?.section?.feeds as List<Any>?)
                        renderView(sectionBanner.viewPager2.currentItem)
                    } else {
                        renderView(sectionBanner.viewPager2.currentItem)
                    }
                })
            sectionBanner.setAdapter(bannerItemAdapter, false)
            sectionBanner.addPageTransformer(AlphaPageTransformer())
            sectionBanner.setIndicatorMargins(IndicatorConfig.Margins().apply {
                bottomMargin = BannerUtils.dp2px(7.5f)
            })
            // The listener registered here is the same object that bindDataForHome calls by hand
            // for page 0.
            sectionBanner.addOnPageChangeListener(pageChangeListener)
            sectionBanner.setBannerGalleryEffect(1, 1, 16, 1f)
            sectionBanner.viewPager2.setPageTransformer(null)
        }

        /**
         * Assigned by the binder before each bind and used for every exposure report.
         */
        var itemEventListener: OnItemEventListener?=null

        /**
         * Positions outside 0 until realCount are ignored. Game, news and video beans get a
         * 1-based index before reporting, and ads are reported unchanged.
         */
        private fun exposure(position: Int) {
            if (position < 0 || position >= (bannerItemAdapter?.realCount ?: 0)) {
                return
            }
            val data = bannerItemAdapter?.getData(position) ?: return
            if (data is HomePageBean.Feed) {
                when(val homeCardBeanV2 = data.homeCardBeanV2){
                    is HomeGame->{
                        homeCardBeanV2.data?.let {
                            it.index = position + 1
                            itemEventListener?.onExpose(it)
                        }
                    }

                    is HomeNews->{
                        homeCardBeanV2.data?.let {
                            it.index = position + 1
                            it.exposure_position=(position + 1).toString()
                            itemEventListener?.onExpose(it)
                        }
                    }
                    is HomeVideo->{
                        homeCardBeanV2.data?.let {
                            it.index = position + 1
                            it.exposure_position=(position + 1).toString()
                            // Tags live videos, using the same atype that makes loop stop
                            // auto-advance.
                            if (it.atype == "32") {
                                it.exposure_content = "liveVideo"
                            }
                            itemEventListener?.onExpose(it)
                        }
                    }
                    is HomeAd->{
                        homeCardBeanV2.data?.let {
                            itemEventListener?.onExpose(it)
                        }
                    }
                }
            } else {
                return
            }
        }

        /**
         * The threshold 0.5f is passed to perCentActive to decide whether this row counts as
         * active.
         */
        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        override var onExposure: (() -> Unit)? = {}
    }


}
