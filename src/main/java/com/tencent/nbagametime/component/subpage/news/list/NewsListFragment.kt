/*
 * Shows a scrollable news list for one tab, set up from a serialized TabBean read from the
 * fragment arguments. onCreate parses that bean, wraps it in RequestParams for the presenter's
 * data provider and builds a multi-type adapter. onViewCreated wires up the RecyclerView, the
 * content-state layout and the swipe gestures. The presenter calls back through NewsListView:
 * first pages replace the list, later pages are appended, and empty or failed loads switch the
 * state layout. The companion factories build the argument bundle for the attention, match and
 * team lists.
 */
package com.tencent.nbagametime.component.subpage.news.list

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.utils.DividerUtil
import com.midavel.data_treating.PageReportAble
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.jalmetec.library.widget.flowlayout.StateChangeListener
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventFavPost
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.HeadTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SpecialTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.protocol.business.RefreshAble
import com.tencent.nbagametime.ui.binder.BannerDaPianBinder
import com.tencent.nbagametime.ui.binder.BannerSpecialBinder
import com.tencent.nbagametime.ui.binder.BannerTouTiaoBinder
import com.tencent.nbagametime.ui.binder.DetailedNewsItemBinder
import com.tencent.nbagametime.ui.binder.ImgNewsItemViewBinder
import com.tencent.nbagametime.ui.binder.NewsInfoHeadItemBinder
import com.tencent.nbagametime.ui.binder.SimpleNewsItemBinder
import com.tencent.nbagametime.ui.binder.SpecialNewsItemBinder
import com.tencent.nbagametime.ui.binder.VideoNewsItemBinder
import com.tencent.nbagametime.ui.binder.onItemEventListener
import com.tencent.nbagametime.ui.helper.SimpleOnItemEventListener
import kotlinx.android.synthetic.main.fragment_latest_list.*
import kotlin.jvm.JvmStatic
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe

class NewsListFragment : BaseFragment<NewsListView, NewsListPresenter>(), PageReportAble, OnLoadMoreListener, OnRefreshListener, NewsListView,
    RefreshAble {

    /**
     * Backing list shared with the adapter. It is created in initAdapter and changed in place by
     * onDataListFetch, so the adapter keeps reading this same instance.
     */
    private var items: Items? = null
    private var adapter: NewsListAdapter? = null
    /**
     * Built on the first onViewCreated only, because the isInitialized guard skips it when the
     * view is created again.
     */
    private lateinit var itemDecoration: HorizontalDividerItemDecoration
    private lateinit var requestParams: RequestParams
    /**
     * Stays null when the arguments are missing or unreadable. The page type then falls back to an
     * empty string and swipe gestures stay disabled.
     */
    private var tabBean: TabBean? = null

    /**
     * Maps each view-model class to the binder that draws it. The event listener gets tabBean
     * through a lambda, so it reads the value current at event time.
     */
    private fun initAdapter() {
        items = Items()
        adapter = NewsListAdapter(items!!).also {
            it.register(HeadTypeViewModel::class.java, NewsInfoHeadItemBinder())
            it.register(SimpleNewsTypeViewModel::class.java, SimpleNewsItemBinder())
            it.register(DetailedNewsTypeViewModel::class.java, DetailedNewsItemBinder())
            it.register(VideoTypeViewModel::class.java, VideoNewsItemBinder())
            it.register(ImgTypeViewModel::class.java, ImgNewsItemViewBinder())
            it.register(SpecialTypeViewModel::class.java, SpecialNewsItemBinder())
            it.register(SpecialBannerViewModel::class.java, BannerSpecialBinder())
            it.register(TTBannerViewModel::class.java, BannerTouTiaoBinder())
            it.register(DapianViewModel::class.java, BannerDaPianBinder())
            it.onItemEventListener = SimpleOnItemEventListener(mActivity, { tabBean })
        }
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_latest_list

    /**
     * requireArguments throws when no bundle was set, and the cast throws when the key is absent
     * or holds another type. Both cases are caught and logged, leaving tabBean null.
     */
    private fun parseArguments() {
        try {
            tabBean = requireArguments().getSerializable("PAGE_TAB_DATA") as TabBean
        } catch (e: Exception) {
            Log.e(TAG, "获取页面配置信息失败", e)
            e.printStackTrace()
        }
    }

    override fun createPresenter(): NewsListPresenter =
        buildPresenter()

    /**
     * tabBean has to be parsed before buildPresenter reads its pageType. The presenter is used
     * right after super.onCreate to receive the request parameters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        parseArguments()
        super.onCreate(savedInstanceState)
        requestParams = RequestParams(tabBean)
        (presenter as NewsListPresenter).dataProvider?.pageBean = requestParams
        initAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = LinearLayoutManager(mActivity)
        swipe_target.layoutManager = gridLayoutManager
        swipe_target.adapter = adapter
        // no change animation for updated items
        val itemAnimator = swipe_target.itemAnimator
        itemAnimator?.changeDuration = 0
        if (!this::itemDecoration.isInitialized) {
            itemDecoration = DividerUtil.getDefaultDivider(mActivity, adapter)
            swipe_target.addItemDecoration(itemDecoration)
        }
        // Tapping the empty or error placeholder retries the load with the progress state shown.
        flow_layout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(v: View, state: Int) {
                (presenter as NewsListPresenter).refresh()
            }
        })
        // Any mode switch ends a pull-to-refresh or load-more that is still running, so the swipe
        // indicator stops once a result or error arrives.
        flow_layout.stateChangeListener = object : StateChangeListener {
            override fun afterStateChange(state: Int) {
                if (!swipe_load_layout.isIdle()) {
                    swipe_load_layout.stopLoading()
                }
            }
        }
        // Only tabs that report swipe as enabled get refresh and load-more. A null tabBean
        // compares unequal to true and falls into the disabled branch.
        if (tabBean?.isSwipeEnabled() == true) {
            swipe_load_layout.setLoadMoreEnabled(true)
            swipe_load_layout.setRefreshEnabled(true)
            swipe_load_layout.setOnLoadMoreListener(this)
            swipe_load_layout.setOnRefreshListener(this)
        } else {
            swipe_load_layout.setLoadMoreEnabled(false)
            swipe_load_layout.setRefreshEnabled(false)
        }
    }

    /**
     * On the first resume the list is empty, because onCreate made a fresh Items, so the first
     * load shows the progress state.
     */
    override fun onResume() {
        super.onResume()
        //只有在数据都没加载完的情况下请求数据
        if (items.isNullOrEmpty()) {
            (presenter as NewsListPresenter).refresh()
        }
    }

    override fun showProgress() {
        flow_layout.setMode(ContentStateLayout.PROGRESS)

    }

    override fun showEmpty() {
        flow_layout.setMode(ContentStateLayout.EMPTY)
    }

    override fun showError() {
        flow_layout.setMode(ContentStateLayout.ERROR)
    }


    override fun isNotMore(noMore: Boolean) {
        swipe_load_layout.setNoMore(noMore)
    }

    /**
     * A refresh replaces all rows and redraws everything. Otherwise the new rows are appended and
     * only their range is announced. For example, 20 existing rows plus 10 new ones give
     * notifyItemRangeInserted(20, 10). That is why prevSize is read before the list changes.
     */
    override fun onDataListFetch(items: Items, refresh:Boolean) {
        flow_layout.setMode(ContentStateLayout.CONTENT)
        val prevSize = this.items?.size ?: 0
        if (refresh) {
            this.items?.clear()
            this.items?.addAll(items)
            adapter?.notifyDataSetChanged()
        } else {
            this.items?.addAll(items)
            adapter?.notifyItemRangeInserted(prevSize, items.size)
        }
    }

    /**
     * Uses an empty page type when tabBean is null, which the presenter maps to the ordinary
     * NewsListDataProvider.
     */
    protected fun buildPresenter(): NewsListPresenter {
        return NewsListPresenter(tabBean?.pageType ?: "")
    }


    /**
     * Passes false so the state layout is not switched to progress while the swipe layout is
     * already refreshing.
     */
    override fun onRefresh() {
        (presenter as NewsListPresenter).refresh(false)
    }

    override fun onLoadMore() {
        (presenter as NewsListPresenter).loadMore()
    }

    /**
     * A favorite event redraws every row so their bound state is refreshed. It is skipped before
     * the adapter exists or while the list is empty.
     */
    @Subscribe
    fun processFavEvt(post: EventFavPost) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Refresh requests from outside the fragment take the same path as a swipe, without the
     * progress state.
     */
    override fun refresh() {
        onRefresh()
    }

    companion object {

        @JvmStatic
        fun newAttentionInstance(): NewsListFragment = newInstance(Bundle().apply {
            val tabBean = TabBean().also {
                it.pageType = "user_attention_zixun"
                it.pageSize = "70"
            }
            this.putSerializable("PAGE_TAB_DATA", tabBean)
        })

        @JvmStatic
        fun newInstance(bundle: Bundle?): NewsListFragment {
            return NewsListFragment().apply {
                arguments = bundle
            }
        }

        /**
         * The match and team factories differ only in page type and page-view name. Every factory
         * that builds a TabBean here requests a page size of "70".
         */
        fun newMatchInstance(teamid: String): NewsListFragment {
            val tabBean = TabBean().apply {
                pageType = "match"
                pageView = "playgames_pageview"
                teamId = teamid
                pageSize = "70"
            }
            return newInstance(Bundle().apply {
                putSerializable("PAGE_TAB_DATA", tabBean)
            })
        }

        fun newTeamInstance(teamId: String): NewsListFragment {
            val tabBean = TabBean().apply {
                pageType = "team"
                this.teamId = teamId
                pageSize = "70"
                pageView = "teamhome_pageview"
            }
            return newInstance(Bundle().apply {
                putSerializable("PAGE_TAB_DATA", tabBean)
            })

        }


    }
}
