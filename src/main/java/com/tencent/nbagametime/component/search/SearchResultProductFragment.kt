/*
 * Shows product search results in a two-column grid, fed by a SearchViewModel shared at activity
 * scope. onViewCreated sets up the list, then the refresh, load-more and retry listeners, then the
 * LiveData observers, which write fetched rows into the single Items list backing the adapter.
 * Each fetch sets isRefresh first, and the result observer reads it to decide whether to clear old
 * rows. keyWords holds the search word last fetched on resume, so a refetch happens only when the
 * shared word has changed. When the model reports no further pages, a footer spanning both columns
 * is appended.
 */
package com.tencent.nbagametime.component.search

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.bean.search.RosProduct
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchProductListItemBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.json.JSONObject

class SearchResultProductFragment : LazyLoadBaseFragment(), ExposureChecker {
    private var helper: RecyclerListPlayHelper? = null
    private var recyclerView: RecyclerView? = null
    private var swipeLoadMoreFooter: View? = null
    private var viewModel: SearchViewModel? = null
    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    private val items = Items()
    private val footer = BorderClass.CommonFooter()
    /**
     * Starts empty and is only assigned in onFragmentResume, after a first-page fetch for the
     * current word.
     */
    private var keyWords = ""
    /**
     * True for first-page fetches (start index 0) and false for load-more, so the next result
     * either replaces the list or appends to it.
     */
    private var isRefresh = true
    /**
     * Emptied via clearExposureTags on pull-to-refresh and on pause.
     */
    override val exposureTags = HashSet<String>()

    companion object {
        fun newInstance(): SearchResultProductFragment {
            return SearchResultProductFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is keyed to the activity, so this fragment shares the ViewModel instance,
        // and its currentSearchWord, with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
        bindView()
    }


    private fun initView(view: View) {
        swipeLoadMoreFooter = view.findViewById(R.id.swipe_load_more_footer)
        swipeLoadMoreFooter?.visible()
        recyclerView = view.findViewById(R.id.product_swipe_target)
        recyclerView?.apply {
            helper = RecyclerListPlayHelper(this)
        }
        recyclerView?.adapter = adapter
        val layoutManager =
            RecyclerViewNoBugGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // With 2 spans, the footer fills the whole row and each product fills one column; a
        // position outside items falls back to 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = items.getOrNull(position) ?: return 1
                return if (item is BorderClass.CommonFooter) {
                    2
                } else {
                    1
                }
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val childLayoutPosition = parent.getChildLayoutPosition(view)
                if (items.getOrNull(childLayoutPosition) is BorderClass.CommonFooter) {
                    outRect.left = 0.dp
                    outRect.top = 0.dp
                    outRect.right = 0.dp
                } else if (childLayoutPosition % 2 == 0) {
                    outRect.left = 16.dp
                    outRect.top = 7.dp
                } else {
                    outRect.top = 7.dp
                    outRect.left = 4.dp
                }
            }
        })


        adapter.register(
            RosProduct::class.java,
            SearchProductListItemBinder(
                requireContext(),
                SearchType.Product,
                { 0 },
                {
                    // A null value becomes an empty string before checkCanExposure gets it.
                    checkCanExposure(it ?: "")
                })
        )

        adapter.register(
            BorderClass.CommonFooter::class.java, CommonFooterBinder(
                "我是有底线的~",
                12f
            ),

            )

        // The adapter holds this same Items instance, so later add, remove and clear calls on
        // items show up after notifyDataSetChanged.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }


    private fun setListener() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(object :
            PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                isRefresh = true
                // Retrying from the error or empty placeholder refetches the first page and
                // replaces the list.
                viewModel?.fetchSearchProduct(0L)
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            clearExposureTags()
            isRefresh = true
            viewModel?.fetchSearchProduct(0L)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isRefresh = false
            // The next page starts at endIdx from the last response. For example, "20" gives 20,
            // while a missing or non-numeric value gives 0, which requests the first page again.
            val startIndex = viewModel?.searchProductLiveData?.value?.endIdx?.toLongOrNull() ?: 0L
            viewModel?.fetchSearchProduct(startIndex)
        }
    }

    private fun bindView() {
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner) {
            // Drops the shown rows as soon as the shared word differs from the word last fetched.
            // The new fetch itself is started in onFragmentResume.
            if (keyWords != viewModel?.currentSearchWord?.value) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
        }
        viewModel?.searchProductLiveData?.observe(viewLifecycleOwner) {
            if (isRefresh) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            // The empty state appears only when the response has no rows and nothing is listed
            // yet. An empty load-more page leaves the existing rows in place.
            if (it.rows.isNullOrEmpty() && items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
                return@observe
            }
            it.rows?.forEach {
                items.add(it)
            }
            adapter.notifyDataSetChanged()
            // helper.onActive is posted with a 100 ms delay rather than called at once.
            recyclerView?.postDelayed({
                helper?.onActive()
            }, 100)
        }
        viewModel?.searchProductErrorLiveData?.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // A failed load-more keeps the rows already listed, and only an empty list switches to
            // the error state.
            if (items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            }

        }
        viewModel?.searchProductLoadMoreLiveData?.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(it)
            // Removing the footer before adding it again keeps exactly one footer at the end. No
            // footer is added to an empty list, and a true value leaves the footer as it is.
            if (!it) {
                if (items.contains(footer)) {
                    items.remove(footer)
                }
                if (items.isNotEmpty()) {
                    items.add(footer)
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Sent with trackAppEnd when the fragment pauses.
     */
    override fun getCustomParams(): JSONObject {
        return JSONObject().apply {
            put("tab_name", "search_product")
        }
    }

    override fun onFragmentResume() {
        trackAppStart("page_searchResult")
        recyclerView?.postDelayed({
            helper?.onActive()
        }, 10)
        // Returning to the tab with the same search word keeps the current list and scroll
        // position without fetching.
        if (keyWords == viewModel?.currentSearchWord?.value) {
            return
        }
        items.clear()
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchSearchProduct(0L)
        // keyWords is assigned only after the fetch has started, so the word observer in bindView
        // stops clearing rows for this word from now on.
        keyWords = viewModel?.currentSearchWord?.value ?: ""
    }

    override fun onFragmentPause() {
        trackAppEnd("page_searchResult", getCustomParams())
        // Playback is deactivated and exposure tags are cleared, so items seen again after the
        // next resume can be checked afresh.
        helper?.inActive()
        clearExposureTags()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_result_product
    }

    override fun isSupportTrack(): Boolean {
        return false
    }
}
