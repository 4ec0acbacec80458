/*
 * Shows one game's detail screen: a collapsing header with teams, scores, status and venue, a tab
 * pager of child pages, and a toolbar popup for switching to another game. onCreate reads the game
 * id and status from the arguments. onViewCreated binds views and wires the header offset listener
 * and pager. onResume asks the presenter for header data, which comes back through updateHeadView;
 * that method stores gameInfo, rebuilds tabs when they change and redraws the header. gameInfo,
 * tabTitles, DEFAULT_POSITION and isNewGameSelected are the shared state. Event bus subscriptions
 * handle popup picks, login changes, keep-screen-on and forwarded activity results.
 */
package com.tencent.nbagametime.component.detail.game

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.legacy.widget.Space
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.pick.PickTaskType
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.event.EventLoginState
import com.midavel.logger.NbaLogger
import com.midavel.nbasdk.GameDetailSeriesGetAble
import com.midavel.nbasdk.PlayoffBracketDataProvider
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameInfoData
import com.midavel.nbasdk.bean.GameStatus
import com.midavel.thrid_functions.share.OriginalShareData
import com.midavel.thrid_functions.thrid.ThirdWx
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.flowlayout.PlaceHolderView
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.team.TeamDetailTab
import com.tencent.nbagametime.component.game.adapter.MatchDetailFragmentAdapter
import com.tencent.nbagametime.component.game.match.MatchHomeDetailsActivity
import com.tencent.nbagametime.component.team.teamDetail.TeamHomeActivity
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventActiviyResult
import com.tencent.nbagametime.events.EventMatchPeriod
import com.tencent.nbagametime.events.EventMdPopItemClick
import com.tencent.nbagametime.events.EventPullMatchWx
import com.tencent.nbagametime.extension.ScreenHelper
import com.tencent.nbagametime.nba.SignInTaskNode
import com.tencent.nbagametime.protocol.business.AutoRefreshAble
import com.tencent.nbagametime.protocol.ui.MDHeaderAppbarOffsetListener
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper
import com.tencent.nbagametime.ui.widget.MatchDetailPopupWindow
import com.tencent.nbagametime.utils.MatchDetailCountScreenUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as both the view for MatchDetailFPresenter and the source of game data for series lookups
 * and the sign-in task.
 */
class MatchDetailFragment : BaseFragment<MatchDetailFView, MatchDetailFPresenter>(), MatchDetailFView, MatchWindowFocus, GameDetailSeriesGetAble, SignInTaskNode {
    /**
     * taskTargetId stays null until onCreate copies gameId into it.
     */
    override var taskType: PickTaskType? = PickTaskType.VIEW_SCHEDULE
    override var taskTargetId: String? = null
    /**
     * Delegates explicitly to the GameDetailSeriesGetAble default body.
     */
    override fun getTeamIds(): List<String> {
        return super<GameDetailSeriesGetAble>.getTeamIds()
    }

    /**
     * Exposes the latest header data to the series interface; it is null until the first
     * updateHeadView call.
     */
    override val info: GameInfoData?
        get() = gameInfo

    companion object {
        private const val MD_Option_GameId = "Option_GameId"// 比赛 id
        private const val MD_Option_Status = "Option_Status"// 比赛 status

        /**
         * Both values are stored as Serializable, and onCreate reads them back with getString; a
         * null id or status becomes an empty string there.
         */
        fun newInstance(gameId: String?, gameStatus: String?): MatchDetailFragment {
            val bundle = Bundle()
            bundle.putSerializable(MD_Option_GameId, gameId)
            bundle.putSerializable(MD_Option_Status, gameStatus)
            val fragment = MatchDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmField
    @BindView(R.id.tv_big_score)
    var tvBigScore: TextView? = null

    @JvmField
    @BindView(R.id.view_pager_2)
    var viewPager2: ViewPager2? = null

    @JvmField
    @BindView(R.id.mFlowMedia)
    var mFlowMedia: FlowMedia2? = null

    @JvmField
    @BindView(R.id.tabLayout)
    var mTablayout: MagicIndicator? = null

    @JvmField
    @BindView(R.id.tv_back)
    var mTvBack: TextView? = null

    @JvmField
    @BindView(R.id.fl_inner)
    var mFrameLayout: FrameLayout? = null

    @JvmField
    @BindView(R.id.tv_match_team_toolbar)
    var mTvToolBarMatchTeam: TextView? = null

    @JvmField
    @BindView(R.id.iv_dropdown)
    var mIvDropDown: ImageView? = null

    @JvmField
    @BindView(R.id.space_drop_down_click_area)
    var mSpaceDropDownClickArea: View? = null

    @JvmField
    @BindView(R.id.iv_share)
    var mIvShare: ImageView? = null

    @JvmField
    @BindView(R.id.layout_all)
    var mAllLayout: CoordinatorLayout? = null

    @JvmField
    @BindView(R.id.fl_flow_layout)
    var mFlowLayout: ContentStateLayout? = null

    @JvmField
    @BindView(R.id.fl_progress_inner)
    var progressInner: FrameLayout? = null

    @JvmField
    @BindView(R.id.tv_date)
    var mTvMatchDate: TextView? = null

    @JvmField
    @BindView(R.id.tv_goal_left)
    var mTvScoreLeft: TextView? = null

    @JvmField
    @BindView(R.id.tv_goal_right)
    var mTvScoreRight: TextView? = null

    // 主客队信息
    @JvmField
    @BindView(R.id.riv_team_logo_left)
    var mIvTeamLogoLeft: NBAImageView? = null

    @JvmField
    @BindView(R.id.riv_team_logo_right)
    var mIvTeamLogoRight: NBAImageView? = null

    @JvmField
    @BindView(R.id.riv_team_logo_left_final)
    var mIvTeamLogoLeftFinal: Space? = null

    @JvmField
    @BindView(R.id.startTimePlaceHolder)
    var mLivingLayoutPlaceHolder: Space? = null

    @JvmField
    @BindView(R.id.riv_team_logo_right_final)
    var mIvTeamLogoRightFinal: Space? = null

    // 比赛结束的信息
    @JvmField
    @BindView(R.id.ll_end_layout)
    var mEndLayout: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_end_phase_text)
    var mTvEndPhaseText: TextView? = null

    @JvmField
    @BindView(R.id.tv_start_time)
    var mTvStartTime: TextView? = null

    // 直播过程中信息显示
    @JvmField
    @BindView(R.id.ll_live_layout)
    var mLivingLayout: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_living_label)
    var mTvLivingLabel: TextView? = null

    @JvmField
    @BindView(R.id.tv_living_time)
    var mTvLivingTime: TextView? = null

    @JvmField
    @BindView(R.id.tv_join_label)
    var mTvJoinLabel: TextView? = null

    // 跳转按钮
    @JvmField
    @BindView(R.id.rl_watching_layout)
    var mWatchingLayout: RelativeLayout? = null

    @JvmField
    @BindView(R.id.layout_big_score_info)
    var mLayoutBigScoreInfo: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_watching)
    var mTvWatching: TextView? = null

    @JvmField
    @BindView(R.id.iv_watch)
    var mIvWatchIcon: ImageView? = null

    // 季后赛信息
    @JvmField
    @BindView(R.id.tv_season_score)
    var mSeasonScore: TextView? = null

    @JvmField
    @BindView(R.id.tv_season_score_left)
    var mSeasonScoreLeft: TextView? = null

    @JvmField
    @BindView(R.id.tv_season_score_right)
    var mSeasonScoreRight: TextView? = null

    @JvmField
    @BindView(R.id.iv_header_bg)
    var mIvHeaderBg: ImageView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var mToolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.collapse_toolbar)
    var mCollapseToolBar: CollapsingToolbarLayout? = null

    @JvmField
    @BindView(R.id.app_bar_layout)
    var mAppBarLayout: AppBarLayout? = null

    @JvmField
    @BindView(R.id.riv_team_logo_left_no_vs)
    var mTvNoVsTitle: TextView? = null

    @JvmField
    @BindView(R.id.tv_date_no_vs)
    var mTvMatchDateNoVs: TextView? = null

    @JvmField
    @BindView(R.id.riv_team_logo_left_no_vs_small)
    var mIvTeamLogoLeftNoVs: NBAImageView? = null

    @JvmField
    @BindView(R.id.tv_toolbar_title)
    var mTvNoVsTitleBar: TextView? = null

    /**
     * Backing list shared by the pager adapter and the indicator provider. updateMdChildTab
     * changes it in place, and onHeadPopItemClick clears it.
     */
    private val tabTitles = mutableListOf<String>()
    private var gameId = ""
    private var gameStatus = ""
    /**
     * Starts as the host intent's match_date extra. displayMatchPop overwrites it with a
     * yyyy-MM-dd string, and showHeaderPop passes it to the popup.
     */
    private var date: String? = null
    private var mFragmentAdapter: MatchDetailFragmentAdapter? = null
    private var shareEventHandle: ShareEventHandle? = null
    private var mHeaderPop: MatchDetailPopupWindow? = null
    private var instance: MatchDetailCountScreenUtils? = null
    /**
     * Null until the first updateHeadView. matchShare, handelGoWatching and updateMdChildTab
     * dereference it with !!, so they rely on data having arrived.
     */
    private var gameInfo: GameInfoData? = null
    private var mHeadAppBarListener: MDHeaderAppbarOffsetListener? = null
    /**
     * Set when the user picks another game in the popup. It forces a tab rebuild and a popup
     * selection update, and updateHeadView clears it afterwards.
     */
    private var isNewGameSelected: Boolean = false
    /**
     * Written by gameTabWithGameStatus and read by updateMdChildTab when it selects the starting
     * page.
     */
    var DEFAULT_POSITION: Int = 0
    private var viewPager2IndicatorHelper: ViewPager2IndicatorHelper? = null
    /**
     * Cleared in onDestroy so series callbacks can tell this fragment has been destroyed.
     */
    override var isActive = true


    /**
     * The try/catch keeps malformed arguments from crashing creation; gameId and gameStatus then
     * stay empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            gameId = arguments?.getString(MD_Option_GameId) ?: ""
            gameStatus = arguments?.getString(MD_Option_Status) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        taskTargetId = gameId
    }

    /**
     * Fills the toolbar from the host activity's intent extras so team names show before any
     * network data. Dropdown and share stay hidden until header data decides whether they apply.
     */
    private fun bindData() {
        var leftName = ""
        var rightName = ""
        try {
            val intent = activity?.intent
            date = intent?.getStringExtra("match_date")
            leftName = intent?.getStringExtra("match_detail_left_name") ?: ""
            rightName = intent?.getStringExtra("match_detail_right_name") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // displayMatchPop later makes the dropdown visible for vs games only.
        mIvDropDown!!.isClickable = false
        mIvDropDown!!.visibility = View.INVISIBLE
        mIvShare!!.visibility = View.GONE
        mSpaceDropDownClickArea!!.visibility = View.GONE
        mTvToolBarMatchTeam!!.visibility = View.GONE
        // Shows the "left @ right" title only when both names are present; otherwise the team
        // title stays hidden.
        if (!StrUtil.isEmpty(leftName) && !StrUtil.isEmpty(rightName)) {
            mTvToolBarMatchTeam!!.visibility = View.VISIBLE
            val match = String.format("%s @ %s", leftName, rightName)
            mTvToolBarMatchTeam!!.text = match
        }

        // Tapping the error or empty placeholder repeats the header request with the current id
        // and status.
        mFlowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, id: Int) {
                presenter.requestHeadInfo(gameId, gameStatus)
            }
        })

        // Clicks on these views are handled in onViewClick, which compares the clicked view by
        // reference.
        setClickViews(mTvBack!!, mIvDropDown!!, mSpaceDropDownClickArea!!, mIvShare!!, mWatchingLayout!!)
        // For vs games, displayWithGameMode later calls setOnClickListener on both logos, so their
        // taps open the team pages.
        setClickViews(mIvTeamLogoLeft!!, mIvTeamLogoRight!!, mSeasonScore!!)
    }


    /**
     * The adapter starts with an empty tabTitles list. The provider reads tabTitles on every call,
     * so the navigator shows the new tabs after updateMdChildTab calls notifyDataSetChanged.
     */
    private fun bindViewPager() {
        // 初始化 Fragment 的适配器
        mFragmentAdapter = MatchDetailFragmentAdapter(this, tabTitles)
        viewPager2!!.adapter = mFragmentAdapter
        val provider = object : ViewPager2IndicatorHelper.TabInfoProvider {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return MagicIndicatorHelper.simpleIndicatorLine(context, 5)
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                // The width of each title is derived from the screen width and the current tab
                // count.
                val build = MagicIndicatorHelper.simpleIndicatorTitle(context, ScreenUtil.getScreenWidth(context), tabTitles.size)
                // A tab tap moves the pager through the helper so the indicator and pager stay in
                // step.
                build.setOnClickListener { v ->
                    viewPager2IndicatorHelper!!.setCurrentItem(i)
                }
                val tab = tabTitles[i]
                build.text = tab
                return build.build()
            }
        }
        // Must run after the adapter is set, because the helper links this indicator to the pager.
        viewPager2IndicatorHelper = ViewPager2IndicatorHelper(mActivity, mTablayout!!, viewPager2!!, provider)
    }

    /**
     * Switches the header between the two-team layout and the single-title layout for other
     * events.
     */
    private fun displayWithGameMode(mdHeadInfo: GameInfoData) {
        val context = context
        // startDate, startHour and venue joined by single spaces. The result is used for both the
        // vs date line and the non-vs date line.
        val titleStr = String.format("%s %s %s", mdHeadInfo.startDate, mdHeadInfo.startHour, mdHeadInfo.venue)
        if (mdHeadInfo.isVsGame) {
            mLayoutBigScoreInfo!!.visibility = View.VISIBLE
            mTvNoVsTitleBar!!.visibility = View.GONE
            MDUtil.updateGoWatchingLayout(context, mdHeadInfo.isPay, mTvWatching, mIvWatchIcon)
            val url = mdHeadInfo.webUrl
            // The watch button appears only when webUrl is non-empty, which also guarantees
            // handelGoWatching has a URL to parse.
            mWatchingLayout!!.visibility = if (!TextUtils.isEmpty(url) && !TextUtils.equals("", url)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mTvScoreLeft!!.visibility = View.VISIBLE
            mTvScoreRight!!.visibility = View.VISIBLE
            mTvScoreLeft!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
            mTvScoreRight!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
            mTvMatchDate!!.text = titleStr
            mTvToolBarMatchTeam!!.visibility = View.VISIBLE
            // Replaces the intent-based title from bindData with server names; if either name is
            // empty, the earlier text stays.
            if (!StrUtil.isEmpty(mdHeadInfo.leftName) && !StrUtil.isEmpty(mdHeadInfo.rightName)) {
                val match = String.format("%s @ %s", mdHeadInfo.leftName, mdHeadInfo.rightName)
                mTvToolBarMatchTeam!!.text = match
            }

            mIvTeamLogoLeft!!.setOptions(4)
            mIvTeamLogoLeft!!.visibility = View.VISIBLE
            mIvTeamLogoLeft!!.displayImage(mdHeadInfo.leftBadge)
            // Each tap opens the left team's page on its record tab, using the id and code from
            // the data captured when this listener was set.
            mIvTeamLogoLeft!!.setOnClickListener { view ->
                TeamHomeActivity.start(context!!, mdHeadInfo.leftId, mdHeadInfo.leftCode, TeamDetailTab.RECORD.des, "返回")
            }
            mIvTeamLogoRight!!.setOptions(4)
            mIvTeamLogoRight!!.visibility = View.VISIBLE
            mIvTeamLogoRight!!.displayImage(mdHeadInfo.rightBadge)
            mIvTeamLogoRight!!.setOnClickListener { view ->
                TeamHomeActivity.start(context!!, mdHeadInfo.rightId, mdHeadInfo.rightCode, TeamDetailTab.RECORD.des, "返回")
            }
            // Record text is wins-losses, so 30 wins and 12 losses gives "30-12". If either value
            // is empty, the previous text is left unchanged.
            if (!StrUtil.isEmpty(mdHeadInfo.leftWins) && !StrUtil.isEmpty(mdHeadInfo.leftLosses)) {
                val left = String.format("%s-%s", mdHeadInfo.leftWins, mdHeadInfo.leftLosses)
                mSeasonScoreLeft!!.text = left
            }

            if (!StrUtil.isEmpty(mdHeadInfo.rightWins) && !StrUtil.isEmpty(mdHeadInfo.rightLosses)) {
                val right = String.format("%s-%s", mdHeadInfo.rightWins, mdHeadInfo.rightLosses)
                mSeasonScoreRight!!.text = right
            }

            when {
                // With no playoff description the series label stops taking taps and keeps its old
                // text. Otherwise it shows the description framed by separators, and a tap opens
                // playoffDescUrl in onViewClick.
                TextUtils.isEmpty(mdHeadInfo.playoffDesc) -> {
                    mSeasonScore!!.isClickable = false
                }
                else -> {
                    mSeasonScore!!.isClickable = true
                    val title = mdHeadInfo.playoffDesc
                    mSeasonScore!!.text = if (TextUtils.isEmpty(title)) "" else "丨${title}丨"
                }
            }

            // Share is offered only in the two-team layout.
            mIvShare!!.visibility = View.VISIBLE
        } else {
            // Non-vs events show one badge and a title both in the header and in the toolbar; the
            // team title becomes INVISIBLE so it keeps its place in the layout.
            mTvNoVsTitleBar!!.visibility = View.VISIBLE
            mTvNoVsTitle!!.visibility = View.VISIBLE
            mTvMatchDateNoVs!!.visibility = View.VISIBLE
            mTvNoVsTitle!!.text = if (TextUtils.isEmpty(mdHeadInfo.title)) "" else mdHeadInfo.title
            mTvNoVsTitleBar!!.text = if (!TextUtils.isEmpty(mdHeadInfo.title)) mdHeadInfo.title else ""
            mTvMatchDateNoVs!!.text = titleStr
            mTvToolBarMatchTeam!!.visibility = View.INVISIBLE
            mIvDropDown!!.visibility = View.INVISIBLE
            mIvTeamLogoLeftNoVs!!.visibility = View.VISIBLE
            mIvTeamLogoLeftNoVs!!.setOptions(18)
            mIvTeamLogoLeftNoVs!!.displayImage(mdHeadInfo.leftBadge)
        }
    }

    /**
     * Sends webUrl to any app that handles ACTION_VIEW. A missing handler or a failed parse is
     * caught and logged, so the tap does nothing.
     */
    private fun handelGoWatching() {
        try {
            val uri = Uri.parse(gameInfo!!.webUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            BuglyLog.e("handelGoWatching", gameInfo!!.webUrl)
            BuglyLog.e("handelGoWatching", "err", e)
        }
    }

    override fun onViewClick(v: View?) {
        when (v) {
            mTvBack -> {
                activity?.onBackPressed()
            }
            // The small arrow and its wider click area both open the same popup.
            mIvDropDown,
            mSpaceDropDownClickArea -> {
                showHeaderPop()
            }
            mWatchingLayout -> {
                handelGoWatching()
            }
            mIvShare -> {
                matchShare(gameId)
            }
            mSeasonScore -> {
                gameInfo?.let {
                    // Opens the playoff description page. If no header data has arrived yet, the
                    // tap does nothing.
                    WebActivity.start(mActivity, it.playoffDescUrl, getString(R.string.title_playoffs), getString(R.string.title_match), false, false)
                }
            }

        }
    }

    /**
     * Registers sensor-driven orientation callbacks on the application context; onDestroy stops
     * them through instance.stop().
     */
    private fun initOrientation() {
        instance = MatchDetailCountScreenUtils.getInstance(mActivity.applicationContext)
        instance?.setOrientationChangedListener(object : MatchDetailCountScreenUtils.OnOrientationChangedListener {
            override fun onLandscape(isUserInitiated: Boolean) {
                // tabTitles 不为空 才响应
                if (ListUtil.isEmpty(tabTitles)) {
                    return
                }
                ScreenHelper.toLand(activity!!)
            }

            override fun onPortrait(isUserInitiated: Boolean) {
                ScreenHelper.toPortrait(activity!!)
            }
        })
        instance?.start(activity)
    }

    /**
     * Builds share content from gameInfo, so it needs header data first; the share icon is only
     * shown after displayWithGameMode runs.
     */
    private fun matchShare(matchId: String?) {
        shareEventHandle = ShareEventHandle(mActivity)
        val mShareData = OriginalShareData()
        //分享标题 ~ 格式
        var title = ""
        // The title depends on status: ended games include both scores, live games mention the
        // live text feed, and unstarted games include the start date and hour. Any other status
        // gives an empty title.
        title = when {
            TextUtils.equals(gameInfo!!.gameStatus, GameStatus.End.status) ->
                gameInfo!!.leftName + "VS." + gameInfo!!.rightName + "," + gameInfo!!.leftGoal + ":" + gameInfo!!.rightGoal + ",已结束,查看战况！"
            TextUtils.equals(gameInfo!!.gameStatus, GameStatus.Living.status) ->
                gameInfo!!.leftName + "VS." + gameInfo!!.rightName + ",比赛进行中，点击查看图文直播！"
            TextUtils.equals(gameInfo!!.gameStatus, GameStatus.NotStart.status) ->
                gameInfo!!.leftName + "VS." + gameInfo!!.rightName + "," + gameInfo!!.startDate + " " + gameInfo!!.startHour + " 点击了解详情"
            else -> ""
        }
        mShareData.shareTitle = title
        //分享内容
        mShareData.shareDes = "了解NBA最新赛事动态，就用NBA中文官方APP"

        mShareData.gameId = matchId!!

        mShareData.isMatchNotStart = gameInfo!!.isNotStart
        mShareData.isMatch = true

        // The user's share_key is attached only for logged-in users.
        if (AccountManager.getInstance().isLogin()) {
            val keyState = AccountManager.getInstance().userInfo.share_key
            mShareData.share_key = keyState
        }

        // A fresh handler is kept in shareEventHandle so activity results from the share flow can
        // be routed back to it.
        shareEventHandle!!.doShare(mShareData) { }
    }

    //显示 toolbar上的下拉框
    private fun showHeaderPop() {
        // The popup is created once and reused. The date is pushed on each show so it reflects the
        // latest displayMatchPop value.
        if (null == mHeaderPop) {
            mHeaderPop = MatchDetailPopupWindow(context, mIvDropDown, presenter)
        }
        mHeaderPop?.setDate(date)
        mHeaderPop?.showOnAnchor(mToolbar!!, 2, 3)
    }

    /**
     * Picks one of three header states: ended, live or not started.
     */
    fun displayWithGameStatus(mdHeadInfo: GameInfoData) {
        val context = context
        val isEnd = mdHeadInfo.isEnd
        if (isEnd) {

            mTvStartTime!!.visibility = View.GONE
            mLivingLayout!!.visibility = View.INVISIBLE
            mEndLayout!!.visibility = View.VISIBLE
            mTvEndPhaseText!!.visibility = if (StrUtil.isEmpty(mdHeadInfo.phaseText)) View.GONE else View.VISIBLE
            mTvEndPhaseText!!.text = mdHeadInfo.phaseText
            try {
                // For an ended game the winner's score is white and the loser's grey. For example,
                // 102 to 98 makes the left score white, and a tie takes the else branch, greying
                // the left score. A non-numeric score skips the coloring, but both texts are still
                // set below.
                val leftGoal = Integer.parseInt(mdHeadInfo.leftGoal)
                val rightGoal = Integer.parseInt(mdHeadInfo.rightGoal)
                if (leftGoal > rightGoal) {
                    mTvScoreRight!!.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey))
                    mTvScoreLeft!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
                } else {
                    mTvScoreLeft!!.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey))
                    mTvScoreRight!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            mTvScoreLeft!!.text = mdHeadInfo.leftGoal
            mTvScoreRight!!.text = mdHeadInfo.rightGoal
        } else {
            // Live games show the status label and quarter text, with the join label kept
            // INVISIBLE.
            if (mdHeadInfo.isLiving) {
                // 进行中
                mEndLayout!!.visibility = View.INVISIBLE
                mTvStartTime!!.visibility = View.GONE
                mLivingLayout!!.visibility = View.VISIBLE
                mTvJoinLabel!!.visibility = View.INVISIBLE
                mTvScoreLeft!!.text = mdHeadInfo.leftGoal
                mTvScoreRight!!.text = mdHeadInfo.rightGoal

                try {
                    mTvLivingLabel!!.text = mdHeadInfo.gameStatusDesc
                    mTvLivingTime!!.text = mdHeadInfo.quarterDesc
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // 尚未开始
                mLivingLayout!!.visibility = View.GONE
                mEndLayout!!.visibility = View.GONE
                mTvStartTime!!.visibility = View.VISIBLE
                mTvJoinLabel!!.visibility = View.INVISIBLE
                mTvStartTime!!.text = mdHeadInfo.startHour
                mTvScoreLeft!!.text = ""
                mTvScoreRight!!.text = ""
            }
        }
    }

    // 根据比赛信息 提取tab 并确定 默认tab
    fun gameTabWithGameStatus(mdHeadInfo: GameInfoData): ArrayList<String> {
        val tabTitles = ArrayList<String>()
        if (mdHeadInfo.isVsGame) {
            var tabIndex = -1
            // Ended vs game: the live tab plus the shared array, starting on the last tab. For
            // example, a three-entry array gives four tabs and starts on index 3.
            if (mdHeadInfo.isEnd) {
                tabTitles.add(getString(R.string.match_detail_tab_live))
                tabTitles.addAll(resources.getStringArray(R.array.match_detail_ing).toList())
                tabIndex = tabTitles.size - 1
            } else if (mdHeadInfo.isLiving) {
                tabTitles.add(getString(R.string.match_detail_tab_live))
                tabTitles.addAll(resources.getStringArray(R.array.match_detail_ing).toList())
                tabIndex = tabTitles.indexOf(getString(R.string.match_detail_tab_live))
            } else {
                tabTitles.add(getString(R.string.match_detail_tab_ahead))
                tabTitles.add(getString(R.string.match_detail_tab_news))
                tabIndex = tabTitles.indexOf(getString(R.string.match_detail_tab_ahead))
            }
            DEFAULT_POSITION = tabIndex
        } else {
            // Non-vs events always start at index 0 with the live tab, and add highlights once
            // live or ended.
            DEFAULT_POSITION = 0
            tabTitles.add(getString(R.string.match_detail_tab_live))
            if (mdHeadInfo.isLiving || mdHeadInfo.isEnd) {
                tabTitles.add(getString(R.string.match_detail_tab_highlight))
            }
        }
        return tabTitles
    }

    /**
     * Stops and hides the floating player before switching pages, then jumps without animation.
     */
    private fun setCurrentTab(currentTab: Int) {
        if (mFlowMedia != null) {
            mFlowMedia!!.stopMedia()
            mFlowMedia!!.setPlayerVisible(false)
        }
        viewPager2!!.setCurrentItem(currentTab, false)
    }

    /**
     * List equality compares elements in order. An auto-refresh with an unchanged status therefore
     * keeps the adapter and the current page, while a status change or a forced rebuild replaces
     * the adapter and resets to DEFAULT_POSITION.
     */
    private fun updateMdChildTab(datas: List<String>, changed: Boolean) {
        if (datas != tabTitles || changed) {
            tabTitles.clear()
            tabTitles.addAll(datas)
            // 更新子页面的 需要传递的字段
            mFragmentAdapter = MatchDetailFragmentAdapter(this, datas)
            // Child pages receive the team ids as "leftId,rightId" together with the game id.
            mFragmentAdapter!!.teamIds = gameInfo!!.leftId + "," + gameInfo!!.rightId
            mFragmentAdapter!!.gameId = gameInfo!!.gameId
            mFragmentAdapter!!.tabTitles = datas
            mFragmentAdapter!!.notifyDataSetChanged()
            viewPager2!!.adapter = mFragmentAdapter

            // Tells the indicator to requery the provider, which reads the updated tabTitles.
            mTablayout!!.navigator.notifyDataSetChanged()

            //改变选中默认项
            setCurrentTab(DEFAULT_POSITION)
            // Posted so the header offset is recalculated after the arrow has been laid out.
            mIvDropDown!!.post { mHeadAppBarListener!!.calculateDiffValue() }
        }
        // For a non-vs event with no tabs, installs an empty placeholder suited to the status,
        // then switches the state layout to EMPTY.
        if (ListUtil.isEmpty(tabTitles)) {
            if (!gameInfo!!.isVsGame) {
                if (gameInfo!!.isNotStart) {
                    //比赛未开始
                    val empty = LayoutInflater.from(mFlowLayout!!.context).inflate(R.layout.layout_empty_not_begin, null)
                    mFlowLayout!!.setPlaceHolderView(PlaceHolderView(empty), ContentStateLayout.EMPTY)
                } else if (gameInfo!!.isEnd) {
                    //比赛结束
                    val empty = LayoutInflater.from(mFlowLayout!!.context).inflate(R.layout.layout_empty_match, null)
                    mFlowLayout!!.setPlaceHolderView(PlaceHolderView(empty), ContentStateLayout.EMPTY)
                } else {
                    val empty = LayoutInflater.from(mFlowLayout!!.context).inflate(R.layout.layout_empty, null)
                    mFlowLayout!!.setPlaceHolderView(PlaceHolderView(empty), ContentStateLayout.EMPTY)
                }
                showEmpty()
            }
        }
    }

    //初始化TabLayout toolBar
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The @BindView fields (MatchDetailFragment_ViewBinding); the base fragment binds none.
        ButterKnife.bind(this, view)

        // Places the floating player 88dp below the top and ties it to the app bar and pager.
        mFlowMedia!!.setMargin(0, DensityUtil.dp2px(88), 0, 0)
        mFlowMedia!!.setRelatedAppBar(mAppBarLayout)
        mFlowMedia!!.setRelatedViewPager(viewPager2)

        // bindData must run after binding, because it dereferences the bound views with !!.
        bindData()

        // This listener drives the collapsing header animation from these views. onStart adds it
        // to the app bar, and onStop removes it.
        mHeadAppBarListener = MDHeaderAppbarOffsetListener(
                context,
                mLayoutBigScoreInfo,
                mIvDropDown,
                mTvMatchDate,
                mTvToolBarMatchTeam,
                mEndLayout,
                mLivingLayoutPlaceHolder,
                mTvJoinLabel,
                mSeasonScore)

        mHeadAppBarListener!!.setToolbars(mCollapseToolBar, mToolbar)
        mHeadAppBarListener!!.setFinalTeamLogo(mIvTeamLogoLeftFinal, mIvTeamLogoRightFinal)
        mHeadAppBarListener!!.setTeamLogo(mIvTeamLogoLeft, mIvTeamLogoRight)
        mHeadAppBarListener!!.setLivingView(mTvLivingLabel, mTvLivingTime)
        mHeadAppBarListener!!.setScoreView(mTvScoreLeft, mTvScoreRight)
        mHeadAppBarListener!!.setNoVsDate(mTvMatchDateNoVs, mTvNoVsTitle, mIvTeamLogoLeftNoVs, mTvNoVsTitleBar)
        // Must come after binding, because the indicator helper needs the bound tab layout and
        // pager.
        bindViewPager()
    }

    override fun createPresenter(): MatchDetailFPresenter {
        return MatchDetailFPresenter()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_match_detail
    }

    /**
     * Shows the player summary text, or hides the view when the text is empty.
     */
    override fun onGet(playerSummaryStr: String) {
        tvBigScore?.visibility = if (playerSummaryStr.isEmpty()) View.GONE else View.VISIBLE
        tvBigScore?.text = playerSummaryStr
    }

    @Subscribe
    override fun onEvent(evt: String?) {
        // Clears the flag and then sets it again, so keep-screen-on is on after this event.
        if (TextUtils.equals(evt, "EVENT_TURNONSCREEN")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (TextUtils.equals(evt, "EVENT_TURNOFFSCREEN")) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStart() {
        super.onStart()
        mAppBarLayout?.addOnOffsetChangedListener(mHeadAppBarListener)
    }

    override fun onStop() {
        mAppBarLayout?.removeOnOffsetChangedListener(mHeadAppBarListener)
        super.onStop()
    }

    /**
     * Only the visible fragment forwards results, so a hidden instance does not handle another
     * page's share result.
     */
    @Subscribe
    fun onEventActivityResult(evt: EventActiviyResult) {
        if (!mIsFragmentVisible) {
            return
        }
        if (null != shareEventHandle) {
            shareEventHandle!!.shareBusinessOnResult(evt.requestCode!!, evt.resultCode!!, evt.data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (null != shareEventHandle) {
            shareEventHandle!!.shareBusinessOnResult(requestCode, resultCode, data)
        }
    }

    /**
     * Before data arrives the app bar is locked collapsed. Once data is present, only the watch
     * button is refreshed, because the pay state or URL may have changed.
     */
    override fun onResume() {
        super.onResume()
        if (gameInfo == null) {
            //未获取网络数据前 手动锁策
            MDUtil.lockAppBarClosed(mAppBarLayout, mIvHeaderBg)
        } else {
            //再次展示比赛详情
            val context = context
            MDUtil.updateGoWatchingLayout(context, gameInfo!!.isPay, mTvWatching, mIvWatchIcon)
            val url = gameInfo!!.webUrl
            mWatchingLayout!!.visibility = if (!TextUtils.isEmpty(url) && !TextUtils.equals("", url)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The first resume fetches the header; later resumes restart auto-refresh, which onPause
        // stops.
        if (gameInfo == null) {
            presenter.requestHeadInfo(gameId, gameStatus)
        } else {
            presenter.startAutoRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.stopAutoRefresh()
    }

    /**
     * Lets the floating player resume when the window gains focus and pauses it when focus is
     * lost.
     */
    override fun onWindowFocusChanged(flag: Boolean) {
        if (mFlowMedia == null) return
        mFlowMedia!!.setFocus(flag);
        if (flag) {
            mFlowMedia!!.checkCanResume();
        } else {
            mFlowMedia!!.backGroundPause();
        }
    }

    /**
     * Always dismisses the popup; picking the game already shown does nothing more.
     */
    @Subscribe
    fun onHeadPopItemClick(item: EventMdPopItemClick) {
        mHeaderPop!!.dismiss()
        if (TextUtils.equals(gameId, item.gameId)) {
            return
        }

        gameId = item.gameId
        // Clearing tabTitles and setting the flag make the next updateHeadView rebuild the tabs
        // for the new game. The host must be a MatchHomeDetailsActivity, because the fetch goes
        // through its presenter.
        tabTitles.clear()
        isNewGameSelected = true

        if (mActivity != null) {
            (mActivity as MatchHomeDetailsActivity).presenter.fetchPreMatchDetails(item.gameId, item.gameStatus)
        }
    }


    // net 数据回调
    override fun updateHeadPop(error: Throwable?, gameInfos: List<GameInfo>?, seriesStatus: Int) {
        // Forwards the game list, or the error, and the series status to the popup if it has been
        // created.
        mHeaderPop?.setItems(error, gameInfos, seriesStatus)
    }


    /**
     * Parses utcMillis as epoch milliseconds into the yyyy-MM-dd date used by the popup. A
     * non-numeric value throws, and the catch leaves date and the dropdown unchanged.
     */
    fun displayMatchPop(mdHeadInfo: GameInfoData) {
        if (mdHeadInfo.utcMillis.isNotEmpty()) {
            val timeStamp = mdHeadInfo.utcMillis
            try {
                date = TimeUtil.format(timeStamp.toLong(), "yyyy-MM-dd")
                // Only vs games get the game-switching dropdown; the offset is recalculated after
                // layout, because the arrow changes the header width.
                if (mdHeadInfo.isVsGame) {
                    mIvDropDown!!.visibility = View.VISIBLE
                    mIvDropDown!!.post { mHeadAppBarListener!!.calculateDiffValue() }
                    mSpaceDropDownClickArea!!.visibility = View.VISIBLE
                } else {
                    mSpaceDropDownClickArea!!.visibility = View.GONE
                    mIvDropDown!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun updateHeadView(mdHeadInfo: GameInfoData) {
        // gameInfo must be set first, because the series request, updateMdChildTab and the offset
        // listener all read it.
        gameInfo = mdHeadInfo
        PlayoffBracketDataProvider.requestSeries(this)
        displayMatchPop(mdHeadInfo)
        NbaLogger.log("gameRefresh#", "-refresh gemeid-" + gameInfo!!.gameId)
        mHeadAppBarListener!!.setVsMatch(gameInfo!!.isVsGame)
        // The app bar is unlocked from its collapsed state only while the offset listener is not
        // yet prepared.
        if (!mHeadAppBarListener!!.isPrepared()) {
            MDUtil.unlockAppBarOpen(mAppBarLayout, mIvHeaderBg)
        }
        mFlowLayout!!.setMode(ContentStateLayout.CONTENT)
        //1. 设置 默认 position 更新 Tabs
        val tabTitles = gameTabWithGameStatus(mdHeadInfo)
        displayWithGameStatus(mdHeadInfo)
        updateMdChildTab(tabTitles, isNewGameSelected)
        mHeadAppBarListener!!.setMatchEnded(mdHeadInfo.isEnd)
        mHeadAppBarListener!!.setMatchLiving(mdHeadInfo.isLiving)
        displayWithGameMode(mdHeadInfo)
        // After a popup pick the popup highlights the new game, and the flag is cleared so later
        // refreshes do not force a rebuild.
        if (isNewGameSelected) {
            mHeaderPop?.updateSelection(mdHeadInfo.gameId)
            isNewGameSelected = false
        }
        //final Calculate Offset
        mHeadAppBarListener!!.calculateDiffValue()
    }

    override fun showProgress() {
        // Full-screen progress is skipped while the popup is open, so switching games does not
        // cover the screen.
        if (mHeaderPop?.isShowing == true) {

        } else {
            mFlowLayout!!.setMode(ContentStateLayout.PROGRESS)
        }
    }

    override fun showError() {
        mFlowLayout!!.setMode(ContentStateLayout.ERROR)
    }

    override fun showEmpty() {
        mFlowLayout!!.setMode(ContentStateLayout.EMPTY)
    }

    /**
     * Ignores the new header data and refreshes only the current child page, and only if it
     * implements AutoRefreshAble.
     */
    override fun autoRefresh(mdHeadInfo: GameInfoData) {
        run {
            if (viewPager2 != null) {
                val fragment = mFragmentAdapter?.getIndex(viewPager2!!.currentItem)
                if (fragment is AutoRefreshAble) {
                    (fragment as AutoRefreshAble).refresh()
                }
            }
        }
    }

    override fun updateMatchHeadStartLooper(liveTextMessage: String?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPullWx(wx: EventPullMatchWx?) {
        val pull = ThirdWx()
        pull.pullMatchWx(mActivity, gameId)
    }

    /**
     * Fetches the header again so the screen reflects the new login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        presenter.requestHeadInfo(gameId, gameStatus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun showInnerProgress() {
        progressInner?.visibility = View.VISIBLE
    }

    override fun hideInnerProgress() {
        progressInner?.visibility = View.GONE
    }

    /**
     * Releases the floating player and cancels a pending delayed task trigger, so it cannot fire
     * after the view is gone.
     */
    override fun onDestroyView() {
        if (mFlowMedia != null) {
            mFlowMedia!!.onDestory()
        }
        taskTriggerSubscribe?.dispose()
        super.onDestroyView()
    }

    /**
     * The sticky EventMatchPeriod is removed so a later subscriber does not receive this game's
     * period. isActive is turned off so series callbacks can see this fragment is gone. The
     * orientation sensor listeners are unregistered.
     */
    override fun onDestroy() {
        // Removing the sticky period event keeps a later subscriber from receiving this game's
        // period.
        EventBus.getDefault().removeStickyEvent(EventMatchPeriod::class.java)
        isActive = false
        instance?.stop()
        super.onDestroy()
    }

    override fun isSeasonAccept(seriesid: String): Boolean {
        return super<GameDetailSeriesGetAble>.isSeasonAccept(seriesid)
    }

    override fun mContext(): Context {
        return mActivity
    }

    /**
     * Treats entering multi-window mode as focus gained (resume check) and leaving it as focus
     * lost (background pause).
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        mFlowMedia!!.setFocus(isInMultiWindowMode)
        if (isInMultiWindowMode) {
            mFlowMedia!!.checkCanResume();
        } else {
            mFlowMedia!!.backGroundPause();
        }
    }

    /**
     * Switches to another game: a null value gives empty id and status, and the running refresh is
     * disposed before the new request.
     */
    fun setHeadInfo(headInfo: GameInfoData?) {
        this.gameId = headInfo?.gameId ?: ""
        this.gameStatus = headInfo?.gameStatus ?: ""
        presenter.disposeRefresh()
        presenter.requestHeadInfo(gameId, gameStatus)
    }

    var taskTriggerSubscribe: Disposable? = null
    /**
     * Runs the interface's task trigger eight seconds later on the main thread; onDestroyView
     * disposes the subscription, so leaving earlier cancels it.
     */
    override fun taskTrigger() {
        // 延迟 8 秒后再触发任务
        taskTriggerSubscribe = Observable.just(Unit).delay(8, TimeUnit.SECONDS).ioToMain().subscribe {
            super<SignInTaskNode>.taskTrigger()
        }
    }
}
