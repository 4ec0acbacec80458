/*
 * Shows matches for the teams the logged-in user follows. It loads them through the inherited
 * presenter under the "KEY_MYTEAM" request type and pushes tab dates into a shared view model.
 * Login state gates every load: when logged out, loadData switches the flow layout to content and
 * hides loading instead of asking for teams. A placeholder click either retries the match load or,
 * when no followed teams are known, opens the team editor. An EventTeamFocusChange replaces the
 * cached team list and starts another focus-team load.
 */
package com.tencent.nbagametime.ui.match.myteam

import android.os.Bundle
import android.view.View

import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.event.EventTeamFocusChange
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.attention.AttentionFragment
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment_new
import com.tencent.nbagametime.ui.match.vm.AttentionMatchTabPagerAdapterVModel
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity

import kotlinx.android.synthetic.main.fragment_match_myteam_new.*

import kotlin.jvm.JvmStatic

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe

open class AttentionMatchFragment : MatchTabBaseFragment_new() {

    /**
     * Set when a team-focus event arrives and cleared by initStickyHeader; onVisible reloads teams
     * from it only when no fuller reload is taken.
     */
    private var isTeamUpdated: Boolean = false
    private var focusedTeams: Items? = null
    lateinit var matchTabViewModel:AttentionMatchTabPagerAdapterVModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the companion-held single instance rather than a fragment-scoped one, so every
        // fragment of this class writes to the same dates holder.
        matchTabViewModel=AttentionMatchTabPagerAdapterVModel.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // focusedTeams is seeded only when hosted in AttentionFragment. Otherwise it stays null
        // until EventTeamFocusChange arrives, so a MODE_HIDE_LOADING click opens the team editor.
        if (parentFragment is AttentionFragment) {
            focusedTeams = (parentFragment as AttentionFragment).mTeams
        }

        flow_layout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(v: View, mode: Int) {
                // Placeholder modes other than MODE_HIDE_LOADING and MODE_ERROR are ignored here.
                // MODE_CONTENT is set by loadData when logged out.
                when (mode) {
                    FlowLayout.MODE_ERROR -> {
                        presenter.setTabIndex("0")
                        presenter.loadMatches()
                    }
                    FlowLayout.MODE_HIDE_LOADING -> {
                        // Nothing happens unless requireLogin returns true. When ListUtil reports
                        // focusedTeams empty, the editor opens instead of a schedule load for no
                        // teams.
                        if (LoginManager.getInstance(mActivity).requireLogin(mActivity)) {
                            if (ListUtil.isEmpty(focusedTeams)) {
                                EditFocusTeamActivity.start(context, null)
                            } else {
                                presenter.setTabIndex("0")
                                presenter.loadMatches()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_match_myteam_new
    }

    override fun loadData() {
        if (LoginManager.getInstance(mActivity).isNbaLogin) {
            presenter.loadFocusTeams("KEY_MYTEAM")
        } else  {
            flow_layout.setMode(FlowLayout.MODE_CONTENT)
            hideLoading()
        }

    }

    override fun onLoggedIn() {
        super.onLoggedIn()
        presenter.loadFocusTeams("KEY_MYTEAM")
    }

    override fun onVisible() {
        super.onVisible()
        if (!LoginManager.getInstance(mActivity).isNbaLogin) {
            hideLoading()
        } else if (isDataLoaded() || flow_layout.isPlaceHolderShown() || isNeedRefresh()) {
            setDataLoaded(false)
            setNeedRefresh(false)
            loadData()
        } else if (isTeamUpdated) {
            initStickyHeader()
        }
        // Runs on every visible pass, undoing the GONE set by getDates.
        vp_match_data.visibility = View.VISIBLE

    }

    override fun setAdapterDates(dates: List<String>) {
        matchTabViewModel.dates.setValue(dates)
    }

    override fun getRequestType(): String {
        return "KEY_MYTEAM"
    }

    /**
     * Clears the flag before the request, so a later onVisible does not repeat it unless another
     * event arrives.
     */
    private fun initStickyHeader() {
        isTeamUpdated = false
        presenter.loadFocusTeams("KEY_MYTEAM")
    }

    @Subscribe
    fun onFocusedTeamChange(event: EventTeamFocusChange?) {
        if (event == null) {
            return
        }
        // The flag is set just before the check, so initStickyHeader always runs here and clears
        // it again at once.
        isTeamUpdated = true
        focusedTeams = event.focusedTeams
        if (isTeamUpdated) {
            initStickyHeader()
        }
    }

    fun getDates(){
        vp_match_data.visibility = View.GONE
    }

    companion object {

        @JvmStatic
        fun newInstance(): AttentionMatchFragment {
            val fragment = AttentionMatchFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAfterResume() {
        super.onAfterResume()
        AdobeCount.instance.trackNewsOpen("games")
    }
}
