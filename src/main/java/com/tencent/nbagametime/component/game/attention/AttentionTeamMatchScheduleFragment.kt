/*
 * Shows the followed-teams match schedule. When a user is logged in, it asks the presenter to load
 * the followed teams, and that load then fetches their schedule. Otherwise it shows the empty
 * state. Dates passed back through setDates go into the shared ViewModel from obtain. The pager is
 * made visible on resume and can be hidden with hidePager.
 */
package com.tencent.nbagametime.component.game.attention

import android.os.Bundle
import android.view.View
import com.jalmetec.library.widget.FixViewPager2ScrollFrameLayout
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.game.MatchScheduleBaseFragment
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.protocol.business.RefreshAble
import kotlinx.android.synthetic.main.fragment_match_myteam_new.*

/**
 * 球赛日程-关注
 */
open class AttentionTeamMatchScheduleFragment : MatchScheduleBaseFragment(), RefreshAble {

    companion object {
        @JvmStatic
        fun newInstance() = AttentionTeamMatchScheduleFragment().apply {
            arguments = Bundle()
        }
    }

    // This is assigned in onViewCreated, so setDates and getDates must not run before the view
    // exists.
    lateinit var matchTabViewModel: AttentionMatchTabPagerAdapterVModel

    fun getDates() = matchTabViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FixViewPager2ScrollFrameLayout>(R.id.fix_scroll).isForceInterceptParentEvent = true
        matchTabViewModel = AttentionMatchTabPagerAdapterVModel.obtain()

    }

    override fun setupStickyHeader() {
        requestData()
    }

    override fun onResume() {
        super.onResume()
        vp_match_data.visibility = View.VISIBLE
    }

    override fun requestData() {
        // Logged-out users make no request, and the layout is put into content mode before
        // showEmpty is called.
        if (LoginManager.isUserLogin()) {
            presenter.loadFollowedTeams()
        } else {
            (findCachedViewById(R.id.flow_layout) as ContentStateLayout).setMode(ContentStateLayout.CONTENT)
            showEmpty()
        }
    }

    override fun refresh() {
        requestData()
    }

    // After login the followed teams are loaded directly, without the login check in requestData.
    override fun onUserLogin() {
        super.onUserLogin()
        presenter.loadFollowedTeams()
    }


    override fun setDates(mDates: MutableList<String>) {
        matchTabViewModel.getDates().value = mDates
    }

    fun hidePager() {
        vp_match_data.apply {
            visibility = View.GONE
        }
    }

    override fun getLayoutResId() = R.layout.fragment_match_schedule_pager

    override fun getScheduleType() = "ATTENTION_SCHEDULER"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
