/*
 * Shows a live-detail tab as a feed list: a RecyclerView inside a pull-to-refresh layout, wrapped
 * in a state layout that switches between content, empty and other placeholder modes. onCreate
 * reads the activity and tab names from the arguments. onCreateView asks the subclass for a view
 * model and observes its LiveData, and onViewCreated finds the views and configures the refresh
 * layout and the adapter. Fetched pages flow from the view model into the shared mItems list,
 * which backs the adapter. Item events from the adapter drive exposure and click reporting, and
 * clicks open the feed. Subclasses supply the type pool and view model, and may change paging, the
 * layout manager and the adapter setup.
 */
package com.tencent.nbagametime.component.live.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.bindListener
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.library.utils.DividerUtil
import com.midavel.base.widget.listrefresh.NBARefreshFooter
import com.midavel.base.widget.listrefresh.NBARefreshHeader
import com.midavel.base.widget.listrefresh.completeRefresh
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.isRecommendVideo
import com.tencent.nbagametime.bean.toRecommend
import com.tencent.nbagametime.component.subpage.mixed.RecyclerPoolManager
import com.tencent.nbagametime.component.subpage.mixed.adapter.MixListAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.NBAOnMultiListener
import com.tencent.nbagametime.datatreating.ClickArticleReportAble
import com.tencent.nbagametime.datatreating.ExposureArticleReportAble
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.helper.mixed.MixedRecyclerDecorationHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.MultiTypePool

import org.jetbrains.anko.dip
import org.json.JSONObject

/**
 * Exposure checking, exposure reporting and click reporting come from the implemented interfaces,
 * fed by the adapter's item events and by getCustomParams.
 */
abstract class LiveDetailBaseFragment : AbsFragment(), ExposureChecker,
    ExposureArticleReportAble, ClickArticleReportAble {
    protected lateinit var listView: RecyclerView

    protected var helper: RecyclerListPlayHelper? = null
    protected lateinit var refreshView: SmartRefreshLayout
    private lateinit var statusLayout: ContentStateLayout

    protected var mAdapter: MultiTypeAdapter? = null
    protected var viewModel: BaseMixPageViewModel? = null
    protected var mItems: Items = Items()

    /**
     * Tag set for ExposureChecker; onExpose passes each FeedBean's reportTag to checkCanExposure
     * before reporting. Being a HashSet, a repeated tag is stored once.
     */
    override val exposureTags = HashSet<String>()

    /**
     * These stay empty unless onCreate finds the matching argument, and a missing key also yields
     * "".
     */
    protected open var activityName = ""
    protected open var tabName = ""

    /**
     * Called once from configRecycler; the lambda returns listView, which initView has already
     * assigned by then.
     */
    abstract fun typePool(context: Context, recyclerView: () -> RecyclerView): MultiTypePool

    /**
     * Argument keys; this class reads only ActivityName and TabName.
     */
    companion object {
        const val KeyTabTag = "Live_KeyTabTag"
        const val KeyNewsId = "Live_KeyNewsId"
        const val ActivityName = "Live_ActivityName"
        const val TabName = "Live_tabName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            activityName = it.getString(ActivityName) ?: ""
            tabName = it.getString(TabName) ?: ""
        }
    }

    /**
     * Adds the activity and tab names to every report built by this fragment.
     */
    override fun getCustomParams(): JSONObject {
        return JSONObject().apply {
            put("activity_name", activityName)
            put("tab_name", tabName)
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_live_recommend
    }

    abstract fun createViewModel(): BaseMixPageViewModel?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super so the view model and its observers exist before the view is inflated.
        bindViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun bindViewModel() {
        viewModel = createViewModel()
        // LiveData delivers to these observers only once the fragment is at least STARTED, which
        // is after onViewCreated has assigned the lateinit statusLayout and refreshView.
        viewModel?.loadingStatus?.observe(this, Observer {
            statusLayout.setMode(it)
        })
        viewModel?.dataList?.observe(this, androidx.lifecycle.Observer {
            onDataListFetch(it.first, it.second)
        })
        viewModel?.notMore?.observe(this, androidx.lifecycle.Observer {
            refreshView.setNoMoreData(it)
        })
        viewModel?.loadingStatus?.observe(this, Observer {
            statusLayout.setMode(it)
        })
        // Ends the header or footer animation whether or not a page arrived.
        viewModel?.loadFinished?.observe(this, Observer {
            refreshView.completeRefresh()
        })
        viewModel?.refresh()
    }

    /**
     * A refresh replaces the list and a load-more page is appended. An empty refresh selects
     * EMPTY; any other result, including an empty load-more page, selects CONTENT.
     */
    private fun onDataListFetch(items: List<Any>, isRefresh: Boolean) {
        refreshView.completeRefresh()

        // Example: with 20 items shown, a load-more of 10 leaves 30, while an empty refresh clears
        // all 20 and shows EMPTY.
        if (isRefresh) {
            mItems.clear()
        }
        if (isRefresh && items.isEmpty()) {
            statusLayout.setMode(ContentStateLayout.EMPTY)
        } else {

            statusLayout.setMode(ContentStateLayout.CONTENT)
        }
        mItems.addAll(items)
        // mItems is the list handed to the adapter in configRecycler, so a full rebind follows
        // every change.
        mAdapter?.notifyDataSetChanged()
        listView.postDelayed({
        }, 500)
        // Playback activation is rearmed only after a refresh, since a refresh replaces every row.
        if (isRefresh) {
            activeList()
        }
    }

    private fun activeList() {
        // The 100 ms delay lets the rebind settle before the play helper looks for an active item,
        // and the call runs on the main thread.
        Observable.just(Unit).delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                helper?.onActive()
            }, {

            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        viewModel?.refresh()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Views must be found before configuring, because configRecycler and configRefreshView use
     * listView and refreshView.
     */
    private fun initView(view: View) {
        statusLayout = view.findViewById(R.id.status_layout)
        refreshView = view.findViewById(R.id.refreshLayout)
        listView = view.findViewById(R.id.swipe_target)
        statusLayout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, status: Int) {
                viewModel?.refresh()
            }
        })
        configRefreshView()
        configRecycler()
    }

    /**
     * Both paging switches default to off and are read once, in configRefreshView, so overrides
     * must be fixed before the view is created.
     */
    open fun loadModeAble(): Boolean {
        return false
    }

    open fun refreshAble(): Boolean {
        return false
    }

    private fun configRefreshView() {
        refreshView.setRefreshHeader(NBARefreshHeader(mActivity))
        refreshView.setRefreshFooter(NBARefreshFooter(mActivity))
        refreshView.setOnMultiListener(object : NBAOnMultiListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel?.refresh(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The play helper is paused during load-more and resumed in onStateChanged when
                // the footer moves from LoadFinish to None.
                viewModel?.loadMore()
                helper?.setActive(false)
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
                    helper?.setActive(true)
                }
            }
        })
        refreshView.setEnableLoadMore(loadModeAble())
        refreshView.setEnableRefresh(refreshAble())
    }

    /**
     * 绑定现有的layoutManager
     */
    open fun bindLayoutManager(items: Items, listView: RecyclerView) {
        MixedRecyclerDecorationHelper.bindStaggeredGridLayoutManager(listView, items)
    }

    /**
     * 创建适配器，设置间距、分割线和复用池
     */
    open fun configAdapterToRecycler(items: Items, listView: RecyclerView): MultiTypeAdapter {
        // Top padding is 10 dp, and the shared pool comes from RecyclerPoolManager.
        val adapter = MixListAdapter(items, 0, 0)
        listView.addItemDecoration(DividerUtil.createHDivider(mActivity, adapter))
        listView.setPadding(0, requireActivity().dip(10), 0, 0)
        listView.setRecycledViewPool(RecyclerPoolManager.get(false))
        return adapter
    }

    private fun configRecycler() {
        listView.let {
            // The play helper is built on listView before the adapter is attached.
            helper = RecyclerListPlayHelper(listView)
            mAdapter = configAdapterToRecycler(mItems, it)
            mAdapter?.run {
                // Registers the subclass's item types on top of those set up by
                // configAdapterToRecycler.
                registerAll(
                    typePool(
                        mActivity
                    ) { listView }
                )
            }
            mAdapter?.bindListener(onItemEventListener)
            it.adapter = mAdapter
            // The layout manager is bound last, after the adapter is attached.
            bindLayoutManager(mItems, it)
        }
    }

    private var onItemEventListener: OnItemEventListener = object : OnItemEventListener {
        override fun onExpose(exposeData: Any) {
            if (exposeData is FeedBean) {
                if (checkCanExposure(exposeData.reportTag)) {
                    reportFeedExposure(exposeData)
                }
            }
        }

        // Any PageNewHomeItemClickEvent counts as handled, even when its data is not a FeedBean;
        // any other click returns false.
        override fun onClick(clickData: Any?): Boolean {
            if (clickData is PageNewHomeItemClickEvent) {
                val data = clickData.data
                if (data is FeedBean) {
                    feedClick(data)
                }
                return true
            }
            return false
        }
    }


    private fun feedClick(data: FeedBean) {
        // A detached fragment has no context, so the click is neither reported nor dispatched.
        val context = context ?: return
        reportFeedClick(data)
        // Recommended videos open through toRecommend, and every other feed goes to the dispatcher
        // with its atype as a string. A null newsId or title is passed as "".
        if (data.isRecommendVideo) {
            data.toRecommend(mActivity)
        } else {
            ClickDispatcher.dispatchSimpleClick(
                data.atype.toString(), context, data.recommended, data.newsId ?: "",
                data.toPageReportParams(), data.title ?: "", data.h5Url, false,
                data.recommendPosition
            )
        }
    }

    private fun reportFeedExposure(feedBean: FeedBean) {
        buildExposureEvent(feedBean).report()
    }

    private fun reportFeedClick(clickData: FeedBean) {
        buildClickArticleEvent(clickData).report()
    }
}
