/*
 * Shows one segment of team data as a list of label rows and team info rows for the season and tab
 * type passed as arguments. loadData asks the presenter for rows, and showItems swaps them into
 * the shared Items and posts the list's height to the same view model the parent observes to size
 * its container. A label click arrives as an event and opens the detail screen with the parent's
 * current tab desc. Each resume reports an analytics event chosen by tab type.
 */
package com.tencent.nbagametime.ui.data.teamtab.segment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.DataSegmentLabel
import com.tencent.nbagametime.model.TeamData
import com.tencent.nbagametime.model.event.EventDataSegmentLabelClick
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.adapter.TeamDataSegmentAdapter
import com.tencent.nbagametime.ui.adapter.provider.DataSegmentLabelProvider
import com.tencent.nbagametime.ui.adapter.provider.TeamDataInfoProvider
import com.tencent.nbagametime.ui.data.playertab.segment.vm.DataTeamScrollVModel
import com.tencent.nbagametime.ui.data.teamtab.TeamDataFragment
import com.tencent.nbagametime.ui.data.teamtab.more.TeamDataMoreActivity
import kotlinx.android.synthetic.main.fragment_player_data_segment.*
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe

class TSegmentFragment : BaseFragment<TSView, TSPresenter>(), TSView {

    companion object {
        /**
         * Both values are stored as strings under the keys that onCreate reads back; either may be
         * null.
         */
        fun newInstance(seasonId: String?, tabType: String?): TSegmentFragment {
            val fragment = TSegmentFragment()
            val args = Bundle()
            args.putString("seasonId", seasonId)
            args.putString("tabType", tabType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Items is created once and shared with the adapter, so showItems edits it in place instead of
     * replacing it.
     */
    private lateinit var items: Items
    private lateinit var adapter: TeamDataSegmentAdapter
    private var divider: HorizontalDividerItemDecoration? = null
    private var seasonId: String? = null
    private var tabType: String? = null

    override fun createPresenter() = newPresenter()

    override fun getLayoutId() = R.layout.fragment_player_data_segment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = Items()
        adapter = TeamDataSegmentAdapter(items)
        // Only these two row classes are registered with a provider.
        adapter.register(DataSegmentLabel::class.java, DataSegmentLabelProvider())
        adapter.register(TeamData.Info::class.java, TeamDataInfoProvider())
        // getString with a default returns "" when the key is absent or was stored as null. The
        // whole expression is null only when the fragment has no arguments.
        seasonId = arguments?.getString("seasonId", "")
        tabType = arguments?.getString("tabType", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_target.layoutManager = LinearLayoutManager(mContext)
        swipe_target.adapter = adapter
        swipe_target.addItemDecoration(
                divider ?: DividerUtil.getDivider(mContext, adapter)
        )
        // Pull to refresh and load more are both off, so the list is filled only through loadData.
        swipe_load_layout.isRefreshEnabled = false
        swipe_load_layout.isLoadMoreEnabled = false

        flow_layout.setContentEmptyListener(object : FlowLayout.IContentEmptyListener {
            // Content counts as empty whenever items holds no rows.
            override fun isEmptyContent(): Boolean {
                return ListUtil.isEmpty(items)
            }

        })
        flow_layout.setChildInSwipingListener(object : FlowLayout.IChildInSwipingListener {
            override fun isChildInSwiping(): Boolean {
                // Always reports that no child is mid-swipe.
                return false
            }

        })
        flow_layout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(v: View?, type: Int) {
                // retry when the error placeholder is tapped
                if (type == FlowLayout.MODE_ERROR) {
                    loadData()
                }
            }

        })

    }

    protected fun newPresenter(): TSPresenter {
        return TSPresenter()
    }

    override fun showLoading() {
        flow_layout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        flow_layout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun hideLoading() {
        flow_layout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun loadData() {
        // Passes the seasonId and tabType read in onCreate, which may be empty or null, to the
        // presenter.
        super.loadData()
        (presenter as TSPresenter).loadTeamData(seasonId, tabType)
    }

    override fun showItems(itemsTemp: Items?) {
        flow_layout.setMode(FlowLayout.MODE_CONTENT)
        swipe_load_layout.stopLoading()
        items.clear()
        // A null result clears the list and leaves it empty.
        items.addAll(itemsTemp ?: Items())
        adapter.notifyDataSetChanged()
        // report the list height so the parent can size its container
        swipe_target.post {
            // Posting defers the read to a later pass of the message queue, so the height reflects
            // the newly laid-out rows rather than the previous ones.
            DataTeamScrollVModel.getInstance().scrollPosition.value = swipe_target.height
        }
    }

    @Subscribe
    public fun onRvSegmentLabelClick(event: EventDataSegmentLabelClick?) {
        // Events that arrive while this fragment is not visible are ignored.
        if (event != null && isFragmentVisible) {
            // This requires the parent fragment to be a TeamDataFragment; a null parent makes the
            // !! throw. The tab desc is read from the parent at click time, so it matches the tab
            // selected then.
            TeamDataMoreActivity.start(mContext, tabType, event.statType, seasonId,
                    (parentFragment as TeamDataFragment?)!!.currentTabDesc())
        }
    }


    override fun onAfterResume() {
        super.onAfterResume()

        // The tabType values "1", "2" and "3" each pick their own tracking call. Any other value,
        // including null, falls through to trackDataRankOpen.
        if (TextUtils.equals("1", tabType)) {
            AdobeCount.getInstance().trackDataZoom()
        } else if (TextUtils.equals("2", tabType)) {
            AdobeCount.getInstance().trackDataHighlight()
        } else if (TextUtils.equals("3", tabType)) {
            AdobeCount.getInstance().trackDataStatsExpand()
        } else {
            AdobeCount.getInstance().trackDataRankOpen()
        }

    }
}
