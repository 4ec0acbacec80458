/*
 * Shows one team's home screen: a header with the team's record, coach and logo over a pager of
 * tab fragments, plus a button to follow or unfollow the team. onCreate reads the team id and code
 * from the intent and sets up the pager and listeners, unless the id is not in the SDK map, in
 * which case it shows an empty page. Every onResume hides the follow button and asks the presenter
 * for team info. The presenter then calls back the view methods (progress, error, empty,
 * updateView and the attention updates), which switch the state layout and fill the header.
 */
package com.tencent.nbagametime.component.team.teamDetail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.midavel.base.base.activity.BaseActivity
import com.midavel.nbasdk.bean.TeamDetails
import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.sib.enums.BoxscoreStatus
import com.midavel.sib.interfaces.TrackerObservable
import com.midavel.sib.network.StatsInABox
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.team.TeamDetailTab
import com.tencent.nbagametime.component.sdk.SdkActivityDispatcher
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.team.attention.EditFocusTeamActivity
import com.tencent.nbagametime.component.team.teamDetail.tab.TeamTabCurrentFragment
import com.tencent.nbagametime.component.team.teamDetail.tab.TeamTabDataFragment
import com.tencent.nbagametime.component.team.teamDetail.tab.TeamTabRosterFragment
import com.tencent.nbagametime.component.team.teamDetail.tab.TeamTabScheduleFragment
import com.tencent.nbagametime.events.EventGetTeamDetailTeamName
import com.tencent.nbagametime.events.EventTeamDetailRefresh
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper
import com.tencent.nbagametime.ui.widget.CareToLimitDialog

import kotlinx.android.synthetic.main.activity_team_home_detail.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus

/**
 * The SdkActivityDispatcher overrides further down only forward to that interface, so SDK
 * callbacks take its default behaviour.
 */
class TeamHomeActivity : BaseActivity<TeamHomeDetailView, TeamHomeDetailPresenter>(), TeamHomeDetailView, SdkActivityDispatcher {
    private var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var teamId: String? = null
    private var teamCode: String? = null
    override var isSetTheme: Boolean = false
    private var isTeamAttention: Boolean = false
    private var mPagerAdapter: TeamTabPagerAdapter2? = null
    private var currentTeamDetail: TeamDetails? = null
    private var currentSelectedPosition: Int? = null
    override var jumpTrigger: Context? = null
    lateinit var teamTabs: Array<TeamDetailTab>
    private var viewPagerHelper: ViewPager2IndicatorHelper? = null
    private var mTabPosition: String? = ""
    private var backTxt: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        pageTheme = 3
        super.onCreate(savedInstanceState)
        // Must run before anything touches the synthetic view properties such as appbar or
        // pager_game_detail.
        setContentView(R.layout.activity_team_home_detail)
        jumpTrigger = this
        // initData has to come first because supportRenderViewForTeamId reads teamId. On an early
        // return there is no adapter or listeners, but onResume still requests team info.
        initData()
        if (!supportRenderViewForTeamId()) return
        initView()
        addListener()

        // Offsets the flow manager's area 84dp from the top and ties it to the app bar and pager.
        flowManager?.setMargin(0, DensityUtil.dp2px(this, 84), 0, 0)
        flowManager?.setRelatedAppBar(appbar)
        flowManager?.setRelatedViewPager(pager_game_detail)

        layout_content_state?.setMode(ContentStateLayout.CONTENT)
    }

    /**
     * teamId and teamCode can be null: the three-argument start puts no code extra. Every later
     * use falls back to "" for null.
     */
    private fun initData() {
        teamTabs = AppConfig.getTeamDetailTab();
        teamId = intent.getStringExtra(OPTION_TEAM_ID)
        teamCode = intent.getStringExtra(OPTION_TEAM_CODE)
    }

    private fun initView() {
        setBackTxt()
        mPagerAdapter = TeamTabPagerAdapter2(this, teamTabs)
        // Tab names are matched against TeamDetailTab.des in addListener, not used as numeric
        // indexes.
        mTabPosition = intent.getStringExtra(OPTION_TAB_POSITION)
        pager_game_detail?.offscreenPageLimit = 4
        pager_game_detail?.adapter = mPagerAdapter
    }

    // Shows the empty state with a back button when the SDK does not support this team id
    private fun supportRenderViewForTeamId(): Boolean {
        if (!teamId.isNullOrEmpty()) {
            if (!NbaSdkResUtils.isInMap(teamId!!)) {
                layout_content_state?.setMode(ContentStateLayout.EMPTY)
                layout_content_state.emptyView?.findViewById<View>(R.id.empty_btn_back)?.setOnClickListener {
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
                return false
            }
        }
        return true
    }

    private fun addListener() {
        pager_game_detail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Remembers the position so updateView can report the tab once team details arrive.
            override fun onPageSelected(position: Int) {
                currentSelectedPosition = position
                reportTabSelected(position)
                // Positions 2 and 5 follow the order of AppConfig.getTeamDetailTab(), so
                // reordering the tabs changes which pages collapse the header.
                if (position == 2) {
                    appbar?.setExpanded(false, true)
                }
                if (position == 5) {
                    appbar?.setExpanded(false, true)
                }
            }
        })

        // Builds the tab strip from teamTabs. Each title shows the tab's des, and tapping it moves
        // the pager through the helper.
        viewPagerHelper = ViewPager2IndicatorHelper(this, tab_layout, pager_game_detail, object : ViewPager2IndicatorHelper.TabInfoProvider {
            override fun getCount(): Int {
                return teamTabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return MagicIndicatorHelper.simpleIndicatorLine(context, Color.TRANSPARENT)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Title width is computed from the screen width and the tab count, with grey and
                // black text colours.
                var simplePageTitleView = MagicIndicatorHelper.simpleIndicatorTitle(context,
                        ScreenUtil.getScreenWidth(context), teamTabs.size, ContextCompat.getColor(context, R.color.player_data_grey), ContextCompat.getColor(context, R.color.black))
                simplePageTitleView.text = teamTabs[index].des
                simplePageTitleView.setOnClickListener { view ->
                    viewPagerHelper?.setCurrentItem(index)

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                return simplePageTitleView.build()
            }
        })
        // addListener runs after initView, so this limit of 3 replaces the 4 set there. The pager
        // keeps up to three pages on each side of the current one.
        pager_game_detail.offscreenPageLimit = 3

        // Example: if the intent carried the des of a tab, the pager jumps to that tab's own index
        // field. A text that matches no des leaves the first page showing.
        if (!mTabPosition.isNullOrEmpty()) {
            var find_tab = teamTabs?.find { it?.des == mTabPosition }
            if (null != find_tab) {
                pager_game_detail?.setCurrentItem(find_tab.index)
            }
        }

        btn_back_ly?.setOnClickListener {
            finish()

            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        // The throttled listener drops quick repeat taps. Login is checked first, and nothing is
        // sent if the user is not logged in.
        new_player_care?.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(view: View) {
                if (LoginManager.checkAndLogin(this@TeamHomeActivity, "关注")) {
                    // Sends "2" only when the team is currently followed and an id exists.
                    // Otherwise it sends "1", with teamId falling back to "".
                    if (isTeamAttention && !teamId.isNullOrEmpty()) {
                        presenter.doTeamAttention(teamId ?: "", "2")
                    } else {
                        presenter.doTeamAttention(teamId ?: "", "1")
                    }
                }
            }

        })

        // Tapping the error or empty placeholder re-requests the header data and posts
        // EventTeamDetailRefresh so that subscribers can reload too.
        flow_layout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, flag: Int) {
                presenter.requestTeamInfo(teamId ?: "", teamCode ?: "")


                EventBus.getDefault().post(EventTeamDetailRefresh())
            }
        })

        if (null == onOffsetChangedListener) {
            appbar.addOnOffsetChangedListener(onOffsetChangedListener)
        }
    }

    /**
     * The extra is used only if it is one or two characters. For example, "Back" (4 chars) or an
     * empty or missing extra falls back to R.string.title_back.
     */
    private fun setBackTxt() {
        backTxt = intent.getStringExtra(OPTION_BACK_BTN_TXT)

        if (!TextUtils.isEmpty(backTxt)) {
            if ((backTxt?.length ?: 0) <= 2) {
                btn_back_ly.text = backTxt
            } else {
                btn_back_ly.text = getString(R.string.title_back)
            }
        } else {
            btn_back_ly.text = getString(R.string.title_back)
        }
        // isTeamAttention is still false at this point, so the star always starts in the
        // unfollowed drawable.
        setDrawableToBtnCare(isTeamAttention)
    }

    private fun setDrawableToBtnCare(attention: Boolean) {
        if (attention) {
            new_player_care?.setBackgroundResource(R.drawable.ic_video_star_on)
        } else {
            new_player_care?.setBackgroundResource(R.drawable.ic_video_star)
        }
    }

    private fun reportTabSelected(index: Int?) {
        if (currentTeamDetail != null && index != null && index < teamTabs.size) {
        }
    }

    override fun showProgress() {
        flow_layout?.setMode(ContentStateLayout.PROGRESS)
    }

    override fun showError() {
        flow_layout?.setMode(ContentStateLayout.ERROR)
    }

    /**
     * Also collapses the header, since there are no details to show in it.
     */
    override fun showEmpty() {
        flow_layout?.setMode(ContentStateLayout.EMPTY)
        appbar.setExpanded(false)
    }

    /**
     * The follow button hidden in onResume becomes visible again only here, after details have
     * loaded.
     */
    override fun updateView(teamDetails: TeamDetails) {
        unlockAppBarOpen(appbar, new_player_care)
        flow_layout?.setMode(ContentStateLayout.CONTENT)
        new_team_rl?.visibility = View.VISIBLE
        currentTeamDetail = teamDetails
        // The team name is posted on EventBus before the header fields are filled. teamDetails is
        // non-null here, so the safe call has no effect.
        EventBus.getDefault().post(EventGetTeamDetailTeamName(teamDetails?.teamName))
        new_team_logo?.setOptions(4)
        new_team_logo?.displayImage(teamDetails.teamLogo)
        new_team_name?.text = teamDetails.teamName
        tv_match_detail_toolbar_title?.text = teamDetails.teamName
        team_english_name?.text = teamDetails.teamEnName
        new_team_win?.text = teamDetails.wins
        new_team_lose?.text = teamDetails.losses
        new_team_rank?.text = teamDetails.conferenceRank
        new_team_grade?.text = teamDetails.streak
        new_team_coach?.text = teamDetails.coach

        // Passes 0 when no page has been selected yet.
        reportTabSelected(currentSelectedPosition ?: 0)
    }

    /**
     * Stores the state even when logged out, but repaints the star only for a logged-in user. This
     * differs from onTeamAttentionChange, which always repaints.
     */
    override fun updateTeamAttentionStatus(attention: Boolean) {
        isTeamAttention = attention
        if (LoginManager.isUserLogin()) {
            setDrawableToBtnCare(isTeamAttention)
        }
    }

    /**
     * Asks the FragmentStateAdapter to rebind its pages.
     */
    override fun updateTabView() {
        mPagerAdapter?.notifyDataSetChanged()
    }

    /**
     * These overrides name SdkActivityDispatcher in super<...> so each call goes to that
     * interface's implementation.
     */
    override fun onPlayerSelected(playerName: String?, playerId: String?) {
        super<SdkActivityDispatcher>.onPlayerSelected(playerName, playerId)
    }

    override fun onTeamSelected(teamName: String?, teamId: String?) {
        super<SdkActivityDispatcher>.onTeamSelected(teamName, teamId)
    }

    override fun statsInABox(): StatsInABox {
        return super<SdkActivityDispatcher>.statsInABox()
    }

    override fun update(s: String?, trackingType: TrackerObservable.TrackingType?) {
        super<SdkActivityDispatcher>.update(s, trackingType)
    }

    override fun onGameSelected(gameId: String?, status: BoxscoreStatus?) {
        super<SdkActivityDispatcher>.onGameSelected(gameId, status)
    }

    override fun onFinalGameSelected(gameId: String?, awayTeamName: String?, homeTeamName: String?) {
        super<SdkActivityDispatcher>.onFinalGameSelected(gameId, awayTeamName, homeTeamName)
    }

    /**
     * The listener is attached after show(). The edit choice opens EditFocusTeamActivity without
     * dismissing the dialog.
     */
    override fun showHintDiaLog() {
        val dialog = CareToLimitDialog(this)
        dialog.show()
        dialog.setOnClickListener(object : CareToLimitDialog.OnClickListener {
            override fun onCancelClick() {
                dialog.dismiss()
            }

            override fun onEditClick() {
                EditFocusTeamActivity.start(this@TeamHomeActivity)
            }

        })
    }

    /**
     * Shows a toast whose text depends on the new state, then updates the star.
     */
    override fun onTeamAttentionChange(attention: Boolean) {
        isTeamAttention = attention
        ToastUtils.show(if (isTeamAttention) "已关注" else "已取消关注" )
        setDrawableToBtnCare(isTeamAttention)
    }

    override fun createPresenter(): TeamHomeDetailPresenter {
        return TeamHomeDetailPresenter()
    }

    /**
     * As an inner class it reads the activity's current teamId and teamCode each time a fragment
     * is created. The when expression must cover every TeamDetailTab constant, so adding a tab
     * requires a branch here.
     */
    private inner class TeamTabPagerAdapter2(activity: AppCompatActivity, val tabs: Array<TeamDetailTab>) : FragmentStateAdapter(activity) {

        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int): Fragment {
            return when (tabs[position]) {
                TeamDetailTab.MATCH -> TeamTabScheduleFragment.instance(teamId ?: "", teamCode ?: "")
                TeamDetailTab.RECORD -> TeamTabCurrentFragment.instance(teamId ?: "", teamCode ?: "")
                // The news and video tabs derive the team code from teamId through NbaSdkResUtils,
                // not from the teamCode extra.
                TeamDetailTab.ZIXUN -> VMMixedListFragment.instanceForTeamNews(teamId ?: "",  "70", NbaSdkResUtils.getTeamCode(teamId ?: ""))
                TeamDetailTab.VIDEO -> VMMixedListFragment.instanceForTeamVideo(teamId ?: "",  NbaSdkResUtils.getTeamCode(teamId ?: ""))
                TeamDetailTab.ROSTER -> TeamTabRosterFragment.instance(teamId ?: "", teamCode ?: "")
                TeamDetailTab.Data -> TeamTabDataFragment.instance(teamId ?: "", teamCode ?: "")
            }
        }
    }


    companion object {
        const val OPTION_TEAM_ID = "Option_TeamId"
        const val OPTION_TEAM_CODE = "Option_TeamCode"
        const val OPTION_TAB_POSITION = "Option_TAB_POSITION"
        const val OPTION_BACK_BTN_TXT = "Option_Back_Btn_Name"

        /**
         * Passes the given code through, with null turned into "".
         */
        fun start(context: Context, teamId: String?, teamCode: String?, tab_position: String, string_res: String?) {
            val intent = Intent(context, TeamHomeActivity::class.java)
            intent.putExtra(OPTION_TEAM_ID, teamId ?: "")
            intent.putExtra(OPTION_TEAM_CODE, teamCode ?: "")
            intent.putExtra(OPTION_TAB_POSITION, tab_position)
            intent.putExtra(OPTION_BACK_BTN_TXT, string_res)
            context.startActivity(intent)
        }

        /**
         * Derives the code from the id. For example, a null id becomes "" before the lookup.
         */
        fun start(context: Context, teamId: String?, tab_position: String, string_res: String?) {
            val intent = Intent(context, TeamHomeActivity::class.java)
            intent.putExtra(OPTION_TEAM_ID, teamId ?: "")
            intent.putExtra(OPTION_TEAM_CODE, NbaSdkResUtils.getTeamCode(teamId ?: ""))
            intent.putExtra(OPTION_TAB_POSITION, tab_position)
            intent.putExtra(OPTION_BACK_BTN_TXT, string_res)
            context.startActivity(intent)
        }

        /**
         * Puts no code or tab extras, and the id may be null, so teamCode stays null and no
         * starting tab is chosen.
         */
        fun start(context: Context, teamId: String?, string_res: String?) {
            val intent = Intent(context, TeamHomeActivity::class.java)
            intent.putExtra(OPTION_TEAM_ID, teamId)
            intent.putExtra(OPTION_BACK_BTN_TXT, string_res)
            context.startActivity(intent)
        }

        /**
         * Only the button's visibility changes. Both helpers force-unwrap the button, so they need
         * a non-null view.
         */
        fun lockAppBarClosed(appBarLayout: AppBarLayout?, iBtn: Button?) {
            iBtn!!.visibility = View.INVISIBLE
        }

        fun unlockAppBarOpen(appBarLayout: AppBarLayout?, iBtn: Button?) {
            iBtn!!.visibility = View.VISIBLE
        }
    }

    /**
     * While video is full screen and a media controller exists, back leaves full screen and is
     * consumed. Otherwise it finishes normally.
     */
    override fun onBackPressed() {
        if (VideoPlayUtils.isFullScreen(Utils.getContext())) {
            if (flowManager != null) {
                if (flowManager?.mediaController != null) {
                    flowManager?.mediaController?.clickExitFull()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * Gaining focus lets playback resume if allowed, and losing it pauses playback in the
     * background.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        flowManager?.setFocus(hasFocus)
        if (hasFocus){
            flowManager?.checkCanResume()
        }else{
            flowManager?.backGroundPause()
        }
    }

    /**
     * The follow button is hidden again and the team info is re-fetched on every resume, so
     * returning from another screen refreshes the header and the follow state.
     */
    override fun onResume() {
        super.onResume()
        flowManager?.checkCanResume()
        lockAppBarClosed(appbar, new_player_care)
        presenter.requestTeamInfo(teamId ?: "", teamCode ?: "")
    }

    override fun onPause() {
        // Playback is paused before the base class pauses.
        flowManager?.backGroundPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The flow manager is released before the base class tears down the activity.
        flowManager?.onDestory()
        super.onDestroy()
    }
}
