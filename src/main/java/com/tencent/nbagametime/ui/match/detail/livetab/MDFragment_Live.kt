/*
 * Shows a match's live play-by-play list, with an optional banner on top, inside a swipe layout
 * for pull-to-refresh and load-more, and a FlowLayout for the loading, error and empty states.
 * onCreate reads the arguments written by newInstance, and loadData then asks MDLivePresenter for
 * data using the match id and, only when both are present, the two logo URLs. The presenter
 * answers through the MDLiveView callbacks: showBanner only stores the banner, and showDetails
 * rebuilds the shared items list with that banner first. A scroll listener keeps isAtTop up to
 * date, and EventBus timer events reload data only while it is true. On resume, the tab view is
 * reported with the match period mapped to a phase.
 */
package com.tencent.nbagametime.ui.match.detail.livetab

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.MDLiveDetailBean
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.model.event.EventMdLoopRefresh
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.match.adapter.MDLiveAdapter
import com.tencent.nbagametime.ui.match.adapter.provider.MBannerProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDLiveItemProvider
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe

class MDFragment_Live : BaseFragment<MDLiveView, MDLivePresenter>(), MDLiveView {

    companion object {
        @JvmStatic
        fun newInstance(matchId: String?, leftTeamLogoUrl: String?, rightTeamLogoUrl: String?, period: String?, gameID: String?, tabName: String?): MDFragment_Live {
            val fragment = MDFragment_Live()
            val bundle = Bundle()
            bundle.putString("matchId", matchId)
            bundle.putString("leftTeamLogoUrl", leftTeamLogoUrl)
            bundle.putString("rightTeamLogoUrl", rightTeamLogoUrl)
            bundle.putString("match_period", period)
            bundle.putString("gameID", gameID)
            bundle.putString("match_detail_tab_name", tabName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var matchId: String? = null
    private var leftTeamLogoUrl: String? = null
    private var rightTeamLogoUrl: String? = null
    private var layoutManager: LinearLayoutManager? = null
    private var slideRes: SlideRes? = null
    private var matchPeriod: String? = null
    /**
     * Starts true in onViewCreated and is then kept by scrollListener; onTimerRefresh checks it
     * before reloading.
     */
    private var isAtTop: Boolean = false
    private var gameId: String? = null
    private var tabName: String? = null

    private val flowLayout: FlowLayout by bind(R.id.flow)
    private val recyclerView: RecyclerView by bind(com.jalmetec.function.R.id.swipe_target)
    private val swipeLayout: SwipeToLoadLayout by bind(R.id.sw_md_live_swipe_load_layout)

    private val items = Items()
    private val adapter by lazy { MDLiveAdapter(items) }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val firstPosition = layoutManager?.findFirstVisibleItemPosition()
            // State 0 is RecyclerView's idle state, so this is true only once scrolling has
            // stopped with item 0 in view; a fling that settles on position 3, or a drag still
            // under way, gives false.
            isAtTop = newState == 0 && firstPosition != null && firstPosition == 0
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_detail_live
    }

    override fun createPresenter(): MDLivePresenter {
        return newPresenter()
    }

    override fun getPageName(): String {
        return "subGame"
    }

    protected fun newPresenter(): MDLivePresenter {
        return MDLivePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            matchId = arguments?.getString("matchId")
            leftTeamLogoUrl = arguments?.getString("leftTeamLogoUrl")
            rightTeamLogoUrl = arguments?.getString("rightTeamLogoUrl")
            // Bundle.getString with a default returns the default for a missing key or a stored
            // null, so a null tabName from newInstance becomes "schedule".
            matchPeriod = arguments?.getString("match_period", "")
            gameId = arguments?.getString("gameID", "")
            tabName = arguments?.getString("match_detail_tab_name", "schedule")
        }
        // The adapter picks a provider by item class, so every type added to items needs to be
        // registered here.
        adapter.register(MDLiveDetailBean::class.java, MDLiveItemProvider())
        adapter.register(SlideRes::class.java, MBannerProvider())
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        swipeLayout.setRefreshEnabled(true)
        swipeLayout.setLoadMoreEnabled(true)
        layoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // FlowLayout asks this callback whether the content is empty, which is decided by the
        // items list.
        flowLayout.setContentEmptyListener { ListUtil.isEmpty(items) }
        isAtTop = true
        initListeners()
    }

    override fun loadData() {
        super.loadData()
        // The logos are passed only when both are non-null; without a matchId no request is made
        // at all.
        if (matchId != null && leftTeamLogoUrl != null && rightTeamLogoUrl != null) {
            (presenter as MDLivePresenter).start(matchId!!, leftTeamLogoUrl!!, rightTeamLogoUrl!!, context)
        } else if (matchId != null) {
            (presenter as MDLivePresenter).start(matchId!!, null, null, context)
        }
    }

    override fun showNoMoreData() {
        swipeLayout.setNoMore(true)
    }

    override fun showBanner(slideRes: SlideRes?) {
        // The banner is only stored here, and it shows up on the next showDetails call.
        this.slideRes = slideRes!!
    }

    /**
     * Replaces the whole list on every call, whatever the refresh flag is, and clears the no-more
     * state. For example, a stored banner plus 20 beans gives 21 items, with the banner at
     * position 0.
     */
    override fun showDetails(mdLiveBeanList: MutableList<MDLiveDetailBean>, refresh: Boolean) {
        items.clear()
        flowLayout.setMode(FlowLayout.MODE_CONTENT)
        recyclerView.visibility = View.VISIBLE
        swipeLayout.finishRefreshAndLoadMore()
        swipeLayout.setNoMore(false)
        slideRes?.let { items.add(it) }
        items.addAll(mdLiveBeanList)
        adapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        flowLayout.setMode(FlowLayout.MODE_ERROR)
        swipeLayout.finishRefreshAndLoadMore()
    }

    override fun showLoading() {
        flowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun onAfterResume() {
        super.onAfterResume()
        // When no game id came in the arguments, the one stored under "frompush" is used instead.
        if (gameId.isNullOrEmpty()) gameId = Prefs.with(mContext).getString("frompush", "")
        // "1" maps to in and "2" to post; any other value, including "0" or null, maps to pre.
        val period = when (matchPeriod) {
            "1" -> "in"
            "2" -> "post"
            else -> "pre"
        }
        AdobeCount.instance.trackMatchTab(gameId, period, tabName!!)
    }

    override fun isPresenterRequired(): Boolean {
        // The presenter is needed only while nothing has been loaded yet.
        return ListUtil.isEmpty(items)
    }

    /**
     * A null or empty period gives "", "0" gives the pregame id, "1" the in-game id, and any other
     * value the postgame id.
     */
    override fun getPageId(): String? {
        return when {
            StrUtil.isEmpty(matchPeriod) -> ""
            TextUtils.equals(matchPeriod, "0") -> "pregamePBPPV"
            TextUtils.equals(matchPeriod, "1") -> "ingamePSPPV"
            else -> "postgamePSPPV"
        }
    }

    private fun initListeners() {
        swipeLayout.setOnRefreshListener {
            loadData()
        }
        // Load-more goes through loadLiveDetails instead of start, and uses the same rule for the
        // logo arguments.
        swipeLayout.setOnLoadMoreListener {
            if (matchId != null && leftTeamLogoUrl != null && rightTeamLogoUrl != null) {
                (presenter as MDLivePresenter).loadLiveDetails(matchId!!, leftTeamLogoUrl!!, rightTeamLogoUrl!!)
            } else if (matchId != null) {
                (presenter as MDLivePresenter).loadLiveDetails(matchId!!, null, null)
            }
        }
        // Old listeners are cleared first, so calling this again does not stack up copies of
        // scrollListener.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(scrollListener)

        // Tapping the error or empty placeholder retries the same way as a pull-to-refresh.
        flowLayout.setPlaceHolderClickListener { _, _ -> loadData() }
    }

    @Subscribe
    fun onTimerRefresh(evt: EventMdLoopRefresh) {
        // Timer events are ignored unless the list is idle at the top, and also whenever the
        // event's period is "2", which onAfterResume maps to post.
        if (!isAtTop || evt.peroid == "2") return

        // Repeats the start logic from loadData but skips super.loadData.
        if (matchId != null && leftTeamLogoUrl != null && rightTeamLogoUrl != null) {
            (presenter as MDLivePresenter).start(matchId!!, leftTeamLogoUrl!!, rightTeamLogoUrl!!, context)
        } else if (matchId != null) {
            (presenter as MDLivePresenter).start(matchId!!, null, null, context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
