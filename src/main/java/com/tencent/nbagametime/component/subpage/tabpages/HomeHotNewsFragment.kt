/*
 * Shows a refreshable, paged list of hot news for the menu tab passed in the fragment arguments,
 * with the data held in HotNewsViewModel. onCreate gets the view model and the tab. onViewCreated
 * then sets up the header image, the adapter and the refresh listeners, and subscribes to the view
 * model's list, error and load-more LiveData. Every fetch goes through fetchNewsListOperation, and
 * the results reach the screen through the observers, which rebuild the shared items list and end
 * the refresh animations. The first visible call loads the first page, while resume and pause
 * start and stop the play helper and tracking.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.utils.dp
import com.midavel.data_treating.protocol.PageNameGetter
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeHotNews.Data.HotNew
import com.tencent.nbagametime.component.subpage.mixed.binder.HotNewsTextListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HotNewsViewModel
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass.CommonFooter
import com.tencent.nbagametime.utils.BorderClass.CommonHeader
import com.tencent.nbagametime.utils.StatusBarUtils

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

open class HomeHotNewsFragment : LazyLoadBaseFragment()  , PageNameGetter, ExposureChecker {
    private var tab: HomeCommonMenu? = null
    var viewModel: HotNewsViewModel? = null
    var adapter = MultiTypeAdapter()
    private val header = CommonHeader()
    /**
     * Both the list observer and the load-more observer edit this list, which holds the news
     * entries plus at most one footer. The list observer clears it, so the footer shows only if
     * the load-more flag arrives after the list.
     */
    private val items = Items()
    private val footer = CommonFooter()
    private var helper: RecyclerListPlayHelper? = null

    companion object {
        @JvmStatic
        fun instance() = HomeHotNewsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HotNewsViewModel::class.java)
        // If the argument is missing or is not a HomeCommonMenu, tab stays null and no fetch runs,
        // because every fetch is guarded by tab?.id.
        tab = (arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindView()
    }

    private fun initView() {
        val iv_top_bg =
            requireView().findViewById<ImageView>(R.id.iv_top_bg)
        val lp = iv_top_bg.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The sum 46 + 60 + 46 gives 152 dp units for the top bars, and the current status bar
        // height is added to that.
        lp.height =
            (46.dp + 60.dp + 46.dp) + StatusBarUtils.currentStatusBarHeight(requireContext())
        iv_top_bg.layoutParams = lp
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            helper = RecyclerListPlayHelper(this)
        }
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, mode: Int) {
                    // A tap on the placeholder retries with the defaults: first page, with the
                    // progress state shown.
                    tab?.id?.let { fetchNewsListOperation(menuId = it) }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = LinearLayoutManager(context)
        adapter.register(
            HotNew::class.java,
            HotNewsTextListItemBinder({
                // The binder reads the current list size through this lambda and gets 0 until the
                // view model has a value.
                viewModel?.newsOperationList?.value?.size ?: 0
            }){
                // A null id is passed on as an empty string.
                checkCanExposure(it ?: "")
            }
        )
        adapter.register(
            CommonFooter::class.java,
            CommonFooterBinder("暂无更多内容", 12f)
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.notifyDataSetChanged()
        //加载更多数据
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener {
            // Load-more and pull-to-refresh both pass showProgress false, so the placeholder stays
            // as it is while the request runs.
            tab?.id?.let { fetchNewsListOperation(true, menuId = it, false) }
        }
        //刷新数据
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            // Tags are cleared before the reload, so entries that were already checked can be
            // checked again.
            clearExposureTags()
            tab?.id?.let { fetchNewsListOperation(false, menuId = it, false) }
        }
    }

    fun bindView() {
        viewModel?.newsOperationList?.let {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are added again on each onViewCreated.
            it.observe(viewLifecycleOwner, Observer<List<HotNew>> { bannerList ->
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.CONTENT)
                // Each emission replaces the whole list, which also drops any footer.
                items.clear()
                items.addAll(bannerList)
                adapter.items = items
                adapter.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                // The empty case overrides the CONTENT set above with EMPTY.
                if (bannerList.isEmpty()) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                        ?.setMode(ContentStateLayout.EMPTY)
                }
            })
        }
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer<Throwable> {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            // On error, ERROR is shown only when no items exist; loaded items stay on screen.
            if (items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.ERROR)
            }
        })
        viewModel?.enableLoadMoreLiveData?.observe(viewLifecycleOwner, Observer<Boolean> {
            // Removing the footer first keeps at most one footer, even when the flag is false
            // several times in a row.
            if (items.contains(footer)) {
                items.remove(footer)
            }
            // Load more follows the flag; when no more pages exist, the footer goes last.
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                ?.setEnableLoadMore(it)
            if (!it) {
                items.add(footer)
            }
            adapter.items = items
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * isMore is passed straight to the view model. Only the placeholder retry and the first
     * visible load leave showProgress at true.
     */
    fun fetchNewsListOperation(isMore: Boolean = false, menuId: String, showProgress: Boolean=true) {
        if (showProgress) {
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.PROGRESS)
        }
        viewModel?.featchHotNews(isMore, menuId)
    }

    override fun onFragmentFirstVisible() {
        tab?.id?.let { fetchNewsListOperation(false, menuId = it) }
    }

    override fun onFragmentResume() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            ?.postDelayed({
                helper?.onActive()
            }, 500)
        trackAppStart("hot_news")
    }

    /**
     * Pausing stops playback, ends the "hot_news" tracking that resume started, and clears
     * exposure tags so entries can be checked again on the next visit.
     */
    override fun onFragmentPause() {
        helper?.inActive()
        trackAppEnd("hot_news")
        clearExposureTags()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_home_hot_news_list
    }

    override fun isSupportTrack() : Boolean{
        return false
    }

    /**
     * The set required by ExposureChecker; this fragment empties it on refresh and on pause.
     */
    override val exposureTags = hashSetOf<String>()

}
