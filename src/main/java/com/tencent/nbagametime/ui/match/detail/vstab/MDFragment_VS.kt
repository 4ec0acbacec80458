/*
 * Shows the VS tab of a match detail page as a RecyclerView list wrapped in a FlowLayout that
 * switches between loading, error and content states. Arguments set by newInstance are read in
 * onCreate, where each list model class is also tied to its view provider. lazyLoad, a tap on the
 * placeholder and EventMdLoopRefresh events all ask the VsPresenter for data. The presenter
 * answers through showLoading, hideLoading, showError and showVs, and showVs rebuilds the shared
 * items list in place. Each onAfterResume sends a tracking call built from the game id, the period
 * and the tab name.
 */
package com.tencent.nbagametime.ui.match.detail.vstab

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.MDVsDiffLabel
import com.tencent.nbagametime.model.MDVsGridModel
import com.tencent.nbagametime.model.MDVsHorizontalProgress
import com.tencent.nbagametime.model.MDVsNoProgressInfo
import com.tencent.nbagametime.model.MDVsTTNBA
import com.tencent.nbagametime.model.MDVsTTNBAPlayer
import com.tencent.nbagametime.model.MDVsTTNBAPlayerTitleBean
import com.tencent.nbagametime.model.MDVsTTNBATitleBean
import com.tencent.nbagametime.model.MDVsTeamSimple
import com.tencent.nbagametime.model.MDVsVerticalProgress
import com.tencent.nbagametime.model.event.EventMdLoopRefresh
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.match.adapter.MDVsAdapter
import com.tencent.nbagametime.ui.match.adapter.provider.MDVSDiffLabelViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsHorizontalProgressViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsNoProgressInfoViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsTTNBAPlayerProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsTTNBAProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsTTNBATPlayeritleProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsTTNBATitleProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsTeamSimpleViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsVerticalProgressViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsViewProvider

import kotlin.jvm.JvmStatic

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe

/**
 * 赛前详情对阵页 - VS
 */
class MDFragment_VS : BaseFragment<VsView, VsPresenter>(), VsView {
    companion object {
        @JvmStatic
        fun newInstance(gameID: String?, mid: String?, matchDetailTabName: String?, matchPeriod: String?): MDFragment_VS {
            val fragment = MDFragment_VS()
            val bundle = Bundle()
            bundle.putString("mid", mid)
            bundle.putString("gameID", gameID)
            bundle.putString("match_detail_tab_name", matchDetailTabName)
            bundle.putString("match_period", matchPeriod)

            fragment.arguments = bundle
            return fragment
        }
    }

    private val flowLayout: FlowLayout by bind(R.id.flowLayout)
    private val rvContent: RecyclerView by bind(R.id.rv_match_detail_vs)

    /**
     * This is the one list the adapter draws from; showVs changes it in place, and the empty
     * checks read it.
     */
    private val items = Items()
    /**
     * The adapter is created on first use in onCreate and is built over this same items instance.
     */
    private val adapter by lazy { MDVsAdapter(items) }
    private var mid: String? = null
    private var gameId: String? = null

    private var matchDetailTabName: String? = null
    private var matchPeriod: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_detail_vs
    }

    override fun createPresenter(): VsPresenter {
        return VsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getString returns the default for a missing key or a stored null, so
        // matchDetailTabName is only null when no arguments were set.
        mid = arguments?.getString("mid", "")
        gameId = arguments?.getString("gameID", "")
        matchDetailTabName = arguments?.getString("match_detail_tab_name", "schedule")
        matchPeriod = arguments?.getString("match_period", "")

        // showVs adds objects of the first six classes registered here; each class is drawn by the
        // provider paired with it.
        adapter.register(MDVsGridModel::class.java, MDVsViewProvider())
        adapter.register(MDVsDiffLabel::class.java, MDVSDiffLabelViewProvider())
        adapter.register(MDVsTeamSimple::class.java, MDVsTeamSimpleViewProvider())
        adapter.register(MDVsNoProgressInfo::class.java, MDVsNoProgressInfoViewProvider())
        adapter.register(MDVsHorizontalProgress::class.java, MDVsHorizontalProgressViewProvider())
        adapter.register(MDVsVerticalProgress::class.java, MDVsVerticalProgressViewProvider())
        adapter.register(MDVsTTNBATitleBean::class.java, MDVsTTNBATitleProvider())
        adapter.register(MDVsTTNBAPlayerTitleBean::class.java, MDVsTTNBATPlayeritleProvider())
        adapter.register(MDVsTTNBA::class.java, MDVsTTNBAProvider())
        adapter.register(MDVsTTNBAPlayer::class.java, MDVsTTNBAPlayerProvider())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvContent.layoutManager = LinearLayoutManager(mContext)
        rvContent.adapter = adapter

        // FlowLayout is told the content is empty whenever items has no entries.
        flowLayout.setContentEmptyListener { ListUtil.isEmpty(items) }
        flowLayout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(v: View?, which: Int) {
                // A tap on the placeholder, such as the error view, runs the same load again with
                // the same mid.
                presenter.loadVs(mid)
            }
        })
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // This is the first load; the presenter then answers through the view methods below.
        presenter.loadVs(mid)
    }

    override fun hideLoading() {
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        flowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun showLoading() {
        flowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun showVs(
        gridModel: MDVsGridModel?,
        simple: MDVsTeamSimple?,
        matchScores: List<MDVsHorizontalProgress>,
        teamDataVsProgressItems: List<MDVsHorizontalProgress>,
        teamDataVsInfoItems: List<MDVsNoProgressInfo>,
        playerDataVsItems: List<MDVsVerticalProgress>
    ) {
        // For example, with a grid model, two match scores, no team data, three player rows and
        // both team sides, the list is grid, label, header, 2 scores, label, header, 3 players: 10
        // items in total.
        flowLayout.setMode(FlowLayout.MODE_CONTENT)
        items.clear()
        if (gridModel != null) {
            items.add(gridModel)
        }

        // Each section follows the same order: a label, then the shared team header row when
        // present, then its data rows. A section with no rows is left out entirely.
        // The header row is left out unless both team sides are present, since it shows both.
        val header = if (simple?.teamLeftBean != null && simple.teamRightBean != null) simple else null
        if (!ListUtil.isEmpty(matchScores)) {
            items.add(MDVsDiffLabel(getString(R.string.md_vs_match_score_label)))
            header?.let { items.add(it) }
            items.addAll(matchScores)
        }

        // The team section is added when either list has rows; progress rows go before info rows.
        if (!ListUtil.isEmpty(teamDataVsProgressItems) || !ListUtil.isEmpty(teamDataVsInfoItems)) {
            items.add(MDVsDiffLabel(getString(R.string.md_vs_team_data_vs_label)))
            header?.let { items.add(it) }
            items.addAll(teamDataVsProgressItems)
            items.addAll(teamDataVsInfoItems)
        }

        if (!ListUtil.isEmpty(playerDataVsItems)) {
            items.add(MDVsDiffLabel(getString(R.string.md_vs_player_data_vs)))
            header?.let { items.add(it) }
            items.addAll(playerDataVsItems)
        }

        // The whole list was replaced, so the adapter is told to redraw all of it.
        adapter.notifyDataSetChanged()
    }

    override fun onAfterResume() {
        super.onAfterResume()
        // The gameID argument is kept; only when it is missing or empty is the stored "frompush"
        // value used, or "" if none is stored.
        if (gameId.isNullOrEmpty()) gameId = Prefs.getInstance(mContext).getString("frompush", "")
        // "1" maps to "in" and "2" maps to "post"; a null or any other period maps to "pre".
        val matchinfoStatus = when(matchPeriod) {
            "1" -> "in"
            "2" -> "post"
            else -> "pre"
        }
        // This needs arguments to be set, as newInstance does, because otherwise
        // matchDetailTabName is null here.
        AdobeCount.instance.trackMatchComment(gameId, matchinfoStatus, matchDetailTabName!!)
    }


    override fun isPresenterRequired(): Boolean {
        // This is true only while items is empty: before any content arrives, or after a showVs
        // call in which every part was null or empty.
        return ListUtil.isEmpty(items)
    }

    @Subscribe
    fun onTimerRefresh(eventMdLoopRefresh: EventMdLoopRefresh?) {
        presenter.refreshVs(mid)
    }

    override fun getPageName(): String? {
        // Fixed page name and page id passed back to the base fragment.
        return "subGame"
    }

    override fun getPageId(): String? {
        return "pregameButton1Click"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
