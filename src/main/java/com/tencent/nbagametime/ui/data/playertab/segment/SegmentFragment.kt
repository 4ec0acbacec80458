/*
 * Shows one list of player stat segments for the season and tab type passed in the arguments.
 * onCreate builds the shared Items list and its multitype adapter, and onViewCreated wires the
 * list, turns off swipe refresh and load more, and sets up the FlowLayout state views. loadData
 * and refreshOnVisible ask SPresenter for segments, and the presenter answers through showLoading,
 * showError, hideLoading or showSegmentItems. showSegmentItems replaces the list in place and then
 * posts the list's laid-out height to the shared DataPlayerScrollVModel. Label clicks arrive as
 * EventBus events and open PlayerDataMoreActivity, and tabType "1", "2" or "3" selects the page id
 * and the tracking call.
 */
package com.tencent.nbagametime.ui.data.playertab.segment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.DataSegmentLabel
import com.tencent.nbagametime.model.PlayerData
import com.tencent.nbagametime.model.event.EventDataSegmentLabelClick
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.adapter.PlayerDataSegmentAdapter
import com.tencent.nbagametime.ui.adapter.provider.DataSegmentLabelProvider
import com.tencent.nbagametime.ui.adapter.provider.PlayerDataInfoProvider
import com.tencent.nbagametime.ui.data.playertab.PlayerDataFragment
import com.tencent.nbagametime.ui.data.playertab.more.PlayerDataMoreActivity
import com.tencent.nbagametime.ui.data.playertab.segment.vm.DataPlayerScrollVModel
import com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe

class SegmentFragment : BaseFragment<SView, SPresenter>(), SView {

    private lateinit var mAdapter: PlayerDataSegmentAdapter

    override fun createPresenter(): SPresenter {
        return newPresenter()
    }

    protected fun newPresenter(): SPresenter {
        return SPresenter()
    }

    companion object {

        /**
         * These argument keys are read back in onCreate and onViewCreated; measureHeight ends up
         * in FixedHeightRecyclerView.setMeasureHeight.
         */
        fun newInstance(seasonId: String?, tabType: String?, measureHeight: Boolean): SegmentFragment {
            val fragment = SegmentFragment()
            val args = Bundle()
            args.putString("seasonId", seasonId)
            args.putString("tabType", tabType)
            args.putBoolean("segment_measure_recycler_height", measureHeight)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter holds this same instance, so it is always changed in place and never reassigned;
     * the FlowLayout emptiness check also reads it.
     */
    private lateinit var mItems: Items // data source

    override fun getLayoutId(): Int {
        return R.layout.fragment_player_data_segment
    }

    override  fun getPageName(): String {
        return "subStats"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mItems = Items()
        mAdapter = PlayerDataSegmentAdapter(mItems)
        // Each item is drawn by the provider registered for its class: DataSegmentLabel rows and
        // PlayerData.Info rows.
        mAdapter.register(DataSegmentLabel::class.java, DataSegmentLabelProvider())
        mAdapter.register(PlayerData.Info::class.java, PlayerDataInfoProvider())
        // Bundle.getString with a default returns "" when the key is missing or was stored as
        // null, so newInstance(null, null, …) gives "" here; with no arguments at all the fields
        // stay null.
        seasonId = arguments?.getString("seasonId", "")
        tabType = arguments?.getString("tabType", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FixedHeightRecyclerView>(R.id.swipe_target).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
            // Throws if the fragment was created without arguments; newInstance always sets them.
            setMeasureHeight(arguments!!.getBoolean("segment_measure_recycler_height"))
            // With nested scrolling off, the list does not take scroll gestures itself and moves
            // with its parent container.
            isNestedScrollingEnabled = false
            addItemDecoration(itemDecoration ?: DividerUtil.createDivider(mContext, mAdapter) as RecyclerView.ItemDecoration)
        }

        view.findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).apply {
            // Both gestures are off; showSegmentItems still calls stopLoading on this layout.
            setRefreshEnabled(false)
            setLoadMoreEnabled(false)
        }

        view.findViewById<FlowLayout>(R.id.flow_layout).apply {
            // FlowLayout uses this to choose between its empty view and the content, judged by
            // whatever showSegmentItems last stored.
            setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
                override fun isEmptyContent(): Boolean {
                    return ListUtil.isEmpty(mItems)
                }

            })

            setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
                override fun onPlaceHolderClick(childView: View, status: Int) {
                    // Tapping the error placeholder retries the load.
                    if (status == FlowLayout.MODE_ERROR) {
                        loadData()
                    }
                }

            })
            setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
                override fun isEmptyContent(): Boolean {
                    return ListUtil.isEmpty(mItems)
                }

            })
            // Only tabType "1" gets the no-match-today empty layout; other tabs keep FlowLayout's
            // own.
            if (TextUtils.equals(tabType, "1")) {
                setEmptyLayout(R.layout.empty_no_match_today)
            }
            setChildInSwipingListener(object : FlowLayout.IChildInSwipingListener {
                override fun isChildInSwiping(): Boolean {
                    return true
                }
            })
        }
    }

    private var itemDecoration: HorizontalDividerItemDecoration? = null

    override fun hideLoading() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR)
    }

    override fun showLoading() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_LOADING)
    }

    private var seasonId: String? = null
    private var tabType: String? = null

    /**
     * loadData and refreshOnVisible send the same request with the current seasonId and tabType.
     */
    override fun loadData() {
        super.loadData()
        (presenter as SPresenter).loadSegments(seasonId, tabType)
    }

    override fun refreshOnVisible() {
        super.refreshOnVisible()
        (presenter as SPresenter).loadSegments(seasonId, tabType)
    }

    /**
     * Switches to content mode, then refills mItems in place so the adapter's list and the
     * emptiness check stay in sync; a null result leaves the list empty.
     */
    override fun showSegmentItems(items: Items?) {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_CONTENT)
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipe_load_layout).stopLoading()
        this.mItems.clear()
        this.mItems.addAll(if (items != null) items else Items())
        mAdapter.notifyDataSetChanged()

        // to measure rv height and pass it to DataPlayerScrollVModel
        requireView().findViewById<RecyclerView>(R.id.swipe_target).post(object : Runnable {
            override fun run() {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.swipe_target)
                val height = recyclerView.height
                DataPlayerScrollVModel.getInstance().scrollPosition.value = height
            }
        })
    }

    @Subscribe
    fun onRvSegmentLabelClick(labelClick: EventDataSegmentLabelClick?) {
        // Null events are ignored, and only a visible fragment starts the activity, so hidden tabs
        // ignore the click; currentDesc comes from the parent PlayerDataFragment and is null when
        // there is no parent.
        if (labelClick == null) return
        if (isFragmentVisible) {
            PlayerDataMoreActivity.start(mContext, tabType, labelClick.statType, seasonId, (parentFragment as PlayerDataFragment?)?.currentDesc)
        }
    }


    /**
     * For example, tabType "2" gives "playoffsStatsLeaderPV"; any value other than "1", "2" or
     * "3", null included, gives "".
     */
    override fun getPageId(): String {
        if (TextUtils.equals("1", tabType)) {
            return "dayStatsLeaderPV"
        } else if (TextUtils.equals("2",
                tabType)) {
            return "playoffsStatsLeaderPV"
        } else if (TextUtils.equals("3",
                tabType)) {
            return "seasonStatsLeaderPV"
        }
        return ""
    }

    /**
     * The same tabType mapping as getPageId, except that any other value, null included, falls
     * through to trackDataSort.
     */
    override fun onAfterResume() {
        super.onAfterResume()
        if (TextUtils.equals("1", tabType)) {
            AdobeCount.getInstance().trackDataChartView()
        } else if (TextUtils.equals("2", tabType)) {
            AdobeCount.getInstance().trackDataTableView()
        } else if (TextUtils.equals("3", tabType)) {
            AdobeCount.getInstance().trackDataFilter()
        } else {
            AdobeCount.getInstance().trackDataSort()
        }
    }

}
