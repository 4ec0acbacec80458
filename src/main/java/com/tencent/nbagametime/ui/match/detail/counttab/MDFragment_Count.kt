/*
 * Fragment that shows a match's box-score statistics: two team tables switched by a radio group,
 * each paired with a header table whose horizontal scroll is kept in step with it. Data arrives
 * through the MDCountView callbacks, which the presenter drives after loadData, a placeholder
 * click or an EventMdLoopRefresh event asks for the primary and secondary counts. The portrait
 * callbacks bind adapters to the on-screen tables, while the land callbacks store each team in
 * Prefs and post it to the shared MDCountRefreshVModel LiveData for a landscape screen. The field
 * team is the one piece of state that the loading layout reads, to decide whether there is any
 * content.
 */
package com.tencent.nbagametime.ui.match.detail.counttab

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.impl.ScrollListener
import com.tencent.nbagametime.model.MDCountBean
import com.tencent.nbagametime.model.MatchDetailCountGsonBean
import com.tencent.nbagametime.model.event.EventDetailCountScreenToLand
import com.tencent.nbagametime.model.event.EventMdLoopRefresh
import com.tencent.nbagametime.model.event.EventPullMatchWx
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.match.adapter.MDCountVerticalTableAdapter
import com.tencent.nbagametime.ui.match.detail.vm.MDCountRefreshBean
import com.tencent.nbagametime.ui.match.detail.vm.MDCountRefreshVModel
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders
import com.tencent.nbagametime.utils.ThemeUtils

import java.io.IOException

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The MVP view for the count tab. onViewCreated must run initArguments before initListeners and
 * applyTheme, because those steps look up views through requireView() and read fields that
 * initArguments fills in.
 */
class MDFragment_Count : BaseFragment<MDCountView, MDCountPresenter>(), MDCountView {
    /**
     * The last top-team payload given to showTeamTop, possibly null. The empty-content check set
     * up in initArguments reads only this field, so the bottom team never affects whether the
     * FlowLayout counts as empty.
     */
    private var team: MDCountBean.Team? = null
    /**
     * Null until loadData or a placeholder click reads "match_id". onTimerRefresh does nothing
     * while it is null.
     */
    private var matchId: String? = null
    /**
     * The raw period string from the arguments. onAfterResume and getPageId both branch on it, and
     * "1" is the only value that both of them treat the same way.
     */
    private var matchPeriod: String? = null
    private var gameId: String? = null
    private var tabName: String? = null

    companion object {
        /**
         * Stores the four values under fixed keys that are read back elsewhere in this class. Null
         * values are still put into the Bundle, so each key is always present in the arguments.
         */
        @JvmStatic
        fun newInstance(gameId: String?, matchId: String?, matchDetailTabName: String?, matchPeriod: String?): MDFragment_Count {
            val bundle = Bundle()
            val mdFragment = MDFragment_Count()
            bundle.putString("match_id", matchId)
            bundle.putString("match_period", matchPeriod)
            bundle.putString("gameID", gameId)
            bundle.putString("match_detail_tab_name", matchDetailTabName)
            mdFragment.arguments = bundle
            return mdFragment
        }
    }

    override fun createPresenter(): MDCountPresenter {
        return MDCountPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_detail_count
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initListeners()
        // If "gameID" is stored as null, this getString overload returns the "" default.
        // onAfterResume then falls back to the "frompush" preference.
        gameId = arguments?.getString("gameID", "")
        val mButton: TableFixHeaders = view.findViewById(R.id.table_header_match_detail_count_land_left)
        mButton.visibility = View.VISIBLE
        applyTheme()
    }

    /**
     * Fetches both halves of the count data for the current match id. With no "match_id" argument
     * it sets matchId to null and loads nothing.
     */
    override fun loadData() {
        super.loadData()
        val id = arguments?.getString("match_id")
        matchId = id
        if (id != null) {
            presenter.loadPrimaryCount(id)
            presenter.loadSecondaryCount(id)
        }
    }

    override fun showLoading() {
        requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setMode(FlowLayout.MODE_ERROR)
    }

    override fun hideLoading() {
        requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setMode(FlowLayout.MODE_LOADING)
    }


    /**
     * Binds the first team's table. It stores head in team, which the empty-content listener
     * reads. When the first radio button is checked and data is present, it makes the left table
     * the visible one.
     */
    override fun showTeamTop(head: MDCountBean.Team?) {
        requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setMode(FlowLayout.MODE_CONTENT)
        team = head
        if (requireView()!!.findViewById<RadioButton>(R.id.rb_match_detail_count_team_One).isChecked) {
            if (head != null) {
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).visibility = View.VISIBLE
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).visibility = View.INVISIBLE
            }
        }
        if (head != null) {
            requireView()!!.findViewById<ConstraintLayout>(R.id.rl_match_detail_count_top_container).visibility = View.VISIBLE
            // The radio label is whatever follows the first "-" in subText: "A-B" gives "B". With
            // no "-", indexOf returns -1, so the label is the whole string.
            requireView()!!.findViewById<RadioButton>(R.id.rb_match_detail_count_team_One).text = head.subText.substring(head.subText.indexOf("-") + 1, head.subText.length)
            // The adapter is created once and reused afterwards: later payloads replace its team
            // and notify it, so scroll state is not reset.
            var adapter: MDCountVerticalTableAdapter? = requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).adapter as MDCountVerticalTableAdapter?
            if (adapter == null) {
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).adapter = MDCountVerticalTableAdapter(activity, head)
            } else {
                adapter.setTeam(head)
                adapter.notifyDataSetChanged()
            }
        } else {
            requireView()!!.findViewById<ConstraintLayout>(R.id.rl_match_detail_count_top_container).visibility = View.GONE
            requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setMode(FlowLayout.MODE_HIDE_LOADING)
        }

        // The header table gets its own adapter around a fresh Team that carries only the head of
        // the received team. When head is null, that Team's head is null too.
        val landTeam = MDCountBean.Team()
        landTeam.head = head?.head
        requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).adapter = MDCountVerticalTableAdapter(activity, landTeam)
    }

    /**
     * Mirror of showTeamTop for the second team and the right tables. It does not store the team
     * and never hides the top container, so a null bottom payload leaves the existing content as
     * it is.
     */
    override fun showTeamBottom(head: MDCountBean.Team?) {
        if (requireView()!!.findViewById<RadioButton>(R.id.rb_match_detail_count_team_Two).isChecked) {
            if (head != null) {
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).visibility = View.VISIBLE
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).visibility = View.INVISIBLE
            }
        }
        if (head != null) {
            requireView()!!.findViewById<RadioButton>(R.id.rb_match_detail_count_team_Two).text = head.subText.substring(head.subText.indexOf("-") + 1, head.subText.length)
            var adapter: MDCountVerticalTableAdapter? = requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).adapter as MDCountVerticalTableAdapter?
            if (adapter == null) {
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).adapter = MDCountVerticalTableAdapter(activity, head)
            } else {
                adapter.setTeam(head)
                adapter.notifyDataSetChanged()
            }
        }

        val landTeam = MDCountBean.Team()
        landTeam.head = head?.head
        requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).adapter = MDCountVerticalTableAdapter(activity, landTeam)
    }

    /**
     * Hands the top team to the landscape screen in two steps: it saves the team to Prefs, then
     * posts it with tag 1. If saveObject throws IOException, the post is skipped. Setting
     * LiveData.value this way must happen on the main thread.
     */
    override fun showLandTeamTop(head: MDCountBean.Team?) {
        try {
            if (head != null) {
                Prefs.saveObject(context!!, "landCountLeftTeamBean", head)
                MDCountRefreshVModel.getInstance().refreshLiveData.value = MDCountRefreshBean(head, 1)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Same as showLandTeamTop but for the bottom team: it uses its own Prefs key and tag 2, so the
     * consumer can tell the two sides apart.
     */
    override fun showLandTeamBottom(head: MDCountBean.Team?) {
        try {
            if (head != null) {
                Prefs.saveObject(context!!, "landCountRightTeamBean", head)
                MDCountRefreshVModel.getInstance().refreshLiveData.value = MDCountRefreshBean(head, 2)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The mini card and its logo are shown only when the card exists and cardswitch is exactly
     * "1". Any other value, or a missing card, hides both.
     */
    override fun showCount(head: MDCountBean?) {
        val card: MatchDetailCountGsonBean.CardBean? = head?.card
        if (card != null && TextUtils.equals(card.cardswitch, "1")) {
            requireView()!!.findViewById<FrameLayout>(R.id.cardMiniWx).visibility = View.VISIBLE
            requireView()!!.findViewById<NBAImageView>(R.id.count_logo).visibility = View.VISIBLE
            requireView()!!.findViewById<NBAImageView>(R.id.count_logo).setOptions(27)
            requireView()!!.findViewById<NBAImageView>(R.id.count_logo).loadImage(card.picurl)
            // An empty or null card text is replaced by a fixed fallback label.
            requireView()!!.findViewById<TextView>(R.id.wxtext).text = if (TextUtils.isEmpty(card.text)) "人气球员评选中" else card.text
        } else {
            requireView()!!.findViewById<FrameLayout>(R.id.cardMiniWx).visibility = View.GONE
            requireView()!!.findViewById<NBAImageView>(R.id.count_logo).visibility = View.GONE
        }
    }

    override fun onAfterResume() {
        super.onAfterResume()
        // The gameId taken from arguments in onViewCreated is kept; only when it is missing or
        // empty is the "frompush" preference used instead.
        if (gameId.isNullOrEmpty()) gameId = Prefs.with(requireContext()).getString("frompush", "")
        // Maps the period to a tracking status: "1" gives "in", "2" gives "post", and anything
        // else, including null, gives "pre".
        var matchStatus = ""
        when (matchPeriod) {
            "1" -> matchStatus = "in"
            "2" -> matchStatus = "post"
            else -> matchStatus = "pre"
        }
        // tabName!! depends on initArguments having run with arguments present. The default passed
        // there makes it non-null whenever the arguments Bundle exists.
        AdobeCount.instance.trackMatchLive(gameId, matchStatus, tabName!!)
    }

    /**
     * Handles clicks on the views registered through setOnClickListeners at the end of
     * initListeners. Only the mini card is registered, and clicking it posts EventPullMatchWx.
     */
    override fun onViewClick(v: View) {
        when (v) {
            requireView()!!.findViewById<FrameLayout>(R.id.cardMiniWx) -> {
                EventBus.getDefault().post(EventPullMatchWx())
            }
        }
    }

    override fun getPageId(): String {
        // Only period "1" reports the in-game page id. Every other value, including "2", "0" and
        // null, reports the post-game id.
        return if (TextUtils.equals("1", matchPeriod)) "ingameStatsPV" else  "postgameStatsPV"
    }

    override fun getPageName(): String {
        return "subGame"
    }

    /**
     * Sets up the FlowLayout empty-content check and reads the period and tab name. The check is a
     * live lambda over team, so its answer changes as showTeamTop is called.
     */
    fun initArguments() {
        requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
            override fun isEmptyContent(): Boolean {
                return team == null
            }
        })
        matchPeriod = arguments?.getString("match_period")
        tabName = arguments?.getString("match_detail_tab_name","schedule")
    }


    fun initListeners() {
        requireView()!!.findViewById<Button>(R.id.bt_match_detail_count_change_land).setOnClickListener { EventBus.getDefault().post(EventDetailCountScreenToLand()) }
        // Each team choice shows one data table and its matching header table and hides the other
        // pair. INVISIBLE is used instead of GONE, so the hidden pair keeps its layout space.
        requireView()!!.findViewById<RadioGroup>(R.id.rg_match_detail_count).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_match_detail_count_team_One) {
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).visibility = View.VISIBLE
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).visibility = View.INVISIBLE

                requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).visibility = View.VISIBLE
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).visibility = View.INVISIBLE
            } else if (checkedId == R.id.rb_match_detail_count_team_Two) {
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).visibility = View.INVISIBLE
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).visibility = View.VISIBLE

                requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).visibility = View.INVISIBLE
                requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).visibility = View.VISIBLE
            }
        }

        // The retry path re-reads both match_id and match_period before reloading, so it works
        // even if loadData never set matchId.
        requireView()!!.findViewById<FlowLayout>(R.id.fl_md_count).setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(view: View?, mode: Int) {
                matchId = arguments?.getString("match_id")
                matchPeriod = arguments?.getString("match_period")
                val id = matchId
                if (id != null) {
                    presenter.loadPrimaryCount(id)
                    presenter.loadSecondaryCount(id)
                }
            }
        })

        // Two-way scroll sync between the left header and the left table. On ACTION_DOWN, the
        // touched view becomes the one source: the other view's scroll listener is cleared, and
        // this view's listener copies its horizontal offset to the other view while keeping that
        // view's own vertical offset. If both listeners stayed active, each scrollTo would set off
        // the other listener.
        requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    //横屏的头部
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).setScrollListener(null)
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).setScrollListener(object : ScrollListener {
                        override fun onScrollPositions(scrollView: View?, scrollPositionX: Int, scrollPositionY: Int, oldX: Int, oldY: Int) {
                            // The null checks go through the fragment's nullable view, so a scroll
                            // callback that arrives after the view is destroyed does nothing.
                            if (view?.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left) != null && view?.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count) != null) requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).scrollTo(requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).actualScrollX, requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).actualScrollY)
                        }
                    })
                }
                // Returning false leaves the event unconsumed, so the table still handles the
                // touch and scrolls. The listener only chooses which side drives the sync.
                return false
            }
        })
        // Reverse direction of the pair above: touching the left data table makes it drive the
        // left header's horizontal offset.
        requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).setScrollListener(null)
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).setScrollListener(object : ScrollListener {
                        override fun onScrollPositions(scrollView: View?, scrollPositionX: Int, scrollPositionY: Int, oldX: Int, oldY: Int) {
                            if (view?.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left) != null && view?.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count) != null) requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).scrollTo(requireView()!!.findViewById<TableFixHeaders>(R.id.table_left_match_detail_count).actualScrollX, requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_left).actualScrollY)
                        }
                    })
                }
                return false
            }
        })
        // Same source-switching sync as the left pair, applied to the right header and the right
        // data table.
        requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    //横屏的头部
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).setScrollListener(null)
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).setScrollListener(object : ScrollListener {
                        override fun onScrollPositions(scrollView: View?, scrollPositionX: Int, scrollPositionY: Int, oldX: Int, oldY: Int) {
                            if (view?.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count) != null && view?.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right) != null) requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).scrollTo(requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).actualScrollX, requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).actualScrollY)
                        }
                    })
                }
                return false
            }
        })
        // Touching the right data table makes it drive the right header's horizontal offset, while
        // the header keeps its own vertical offset.
        requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).setScrollListener(null)
                    requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).setScrollListener(object : ScrollListener {
                        override fun onScrollPositions(scrollView: View?, scrollPositionX: Int, scrollPositionY: Int, oldX: Int, oldY: Int) {
                            if (view?.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right) != null && view?.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count) != null) requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).scrollTo(requireView()!!.findViewById<TableFixHeaders>(R.id.table_right_match_detail_count).actualScrollX, requireView()!!.findViewById<TableFixHeaders>(R.id.table_header_match_detail_count_land_right).actualScrollY)
                        }
                    })
                }
                return false
            }
        })


        // Registers the mini card for onViewClick. This runs last, after all the table listeners
        // are set up.
        setOnClickListeners(*arrayOf(requireView()!!.findViewById<FrameLayout>(R.id.cardMiniWx)))
    }

    private fun applyTheme() {
        ThemeUtils.applyLandTabTheme(
                context!!,
                requireView().findViewById<Button>(R.id.bt_match_detail_count_change_land),
                requireView().findViewById<RadioButton>(R.id.rb_match_detail_count_team_One),
                requireView().findViewById<RadioButton>(R.id.rb_match_detail_count_team_Two)
        )
    }
    

    /**
     * Periodic refresh triggered through EventBus. It reuses the match id stored by loadData or
     * the placeholder retry and returns early until one of those has set it.
     */
    @Subscribe
    fun onTimerRefresh(event: EventMdLoopRefresh?) {
        val id = matchId ?: return
        presenter.loadPrimaryCount(id)
        presenter.loadSecondaryCount(id)
    }
}
