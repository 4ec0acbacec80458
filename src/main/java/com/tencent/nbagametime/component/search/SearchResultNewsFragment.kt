/*
 * Shows news results for the search word held by an activity-scoped SearchViewModel, in a
 * two-column grid with pull-to-refresh and load-more. onViewCreated builds the list, then the
 * listeners, then the LiveData observers. Every fetch sets isRefresh first, so the results
 * observer knows whether to replace the rows or append to them. When the view model reports that
 * no more pages exist, one full-width footer is appended. onFragmentResume refetches page one only
 * when the current search word differs from keyWords.
 */
package com.tencent.nbagametime.component.search

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.search.RosNews
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchVideoNewsListItemBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass.CommonFooter
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.json.JSONObject

class SearchResultNewsFragment : LazyLoadBaseFragment(), ExposureChecker {
    companion object {

        fun newInstance(): SearchResultNewsFragment {
            return SearchResultNewsFragment()
        }

    }


    private var viewModel: SearchViewModel? = null
    private var adapter = MultiTypeAdapter()
    /**
     * The adapter, the span lookup and the item decoration all read this one list by position, so
     * the footer checks are only correct while it matches what the adapter shows.
     */
    private val items = Items()
    /**
     * A single instance is reused, so contains and remove in the load-more observer find the
     * footer that was added earlier.
     */
    private val footer = CommonFooter()
    /**
     * Set to true before a first-page fetch and to false before load-more; the searchNewsLiveData
     * observer reads it to choose between clearing and appending.
     */
    private var isRefresh = true
    private var recyclerView: RecyclerView? = null
    /**
     * Starts empty and is changed only in onFragmentResume, right after a fetch for the current
     * word is started.
     */
    private var keyWords: String = ""
    private var helper: RecyclerListPlayHelper? = null
    private var swipeLoadMoreFooter: View? = null
    override val exposureTags: HashSet<String> = HashSet()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the search word and result LiveData with
        // anything else using that activity's SearchViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_result_news
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
        bindView()
    }

    private fun initView(view: View) {
        swipeLoadMoreFooter = view.findViewById<View>(R.id.swipe_load_more_footer)?.apply { visible() }
        recyclerView = view.findViewById(R.id.news_swipe_target)
        recyclerView?.let {
            helper = RecyclerListPlayHelper(it)
        }
        recyclerView?.adapter = adapter
        val layoutManager = RecyclerViewNoBugGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
            // The footer spans both columns and each news item takes one.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (items.getOrNull(position)) {
                        is CommonFooter -> 2
                        else -> 1
                    }
                }
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                when(items.getOrNull(position)) {
                    is CommonFooter -> {
                        outRect.left = 0.dp
                        outRect.top = 0.dp
                        outRect.right = 0.dp
                    }
                    else -> {
                        // Parity of the position picks the column: positions 0 and 1 get left
                        // offsets of 16dp and 4dp, and both get 8dp on top.
                        if(position % 2 == 0) {
                            outRect.left = 16.dp
                            outRect.top = 8.dp
                        } else {
                            outRect.top = 8.dp
                            outRect.left = 4.dp
                        }
                    }
                }
            }
        })
        // The final lambda passes each string from the binder to checkCanExposure.
        adapter.register(RosNews::class.java, SearchVideoNewsListItemBinder(requireContext(), false, SearchType.News, {0}, {0}){str -> checkCanExposure(str) })
        adapter.register(CommonFooter::class.java, CommonFooterBinder("我是有底线的~", 12f))
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
    private fun setListener() {
        // A tap on any placeholder state shows progress and refetches from index 0 as a refresh.
        view!!.findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(object :  PlaceHolderClickListener{
            override fun onClick(view: View, state: Int) {
                this@SearchResultNewsFragment.view!!.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                isRefresh = true
                viewModel?.fetchSearchNews(0L)
            }
        })
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener{
            // Refresh clears the exposure tags before refetching page one; load-more leaves them
            // in place.
            clearExposureTags()
            isRefresh = true
            viewModel?.fetchSearchNews(0L)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isRefresh = false
            // The next page starts at the endIdx string of the last response parsed to Long. A
            // missing or non-numeric value gives 0, which refetches from the start but still
            // appends, because isRefresh is false.
            viewModel?.fetchSearchNews(viewModel?.searchNewsLiveData?.value?.endIdx?.toLongOrNull() ?: 0L)
        }
    }

    private fun bindView() {
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner) {
            // A changed search word empties the list at once; the fetch for the new word is made
            // in onFragmentResume.
            if(keyWords != viewModel?.currentSearchWord?.value) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
        }
        viewModel?.searchNewsLiveData?.observe(viewLifecycleOwner) {data ->
            if(isRefresh) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            view!!.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
            // The empty state is shown only when the response has no rows and nothing is already
            // listed, so an empty load-more page keeps the existing rows.
            if(data.rows.isNullOrEmpty() && items.isEmpty()) {
                view!!.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
                return@observe
            }
            data.rows?.forEach { data ->
                items.add(data)
            }
            adapter.notifyDataSetChanged()
            // Activation of the play helper is posted 100 ms later on the list's message queue,
            // after the adapter has been notified.
            recyclerView?.postDelayed({
                helper?.onActive()
            }, 100)
        }
        viewModel?.searchNewsErrorLiveData?.observe(viewLifecycleOwner) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // An error switches to the error state only when the list is empty; otherwise the
            // shown rows stay and only the refresh indicators stop.
            if(items.isEmpty()) {
                view!!.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            }
        }
        viewModel?.searchNewsLoadMoreLiveData?.observe(viewLifecycleOwner) {
           // true means more pages exist: load-more is enabled and nothing else changes. false
           // removes any old footer, then adds one at the end if rows exist, so at most one footer
           // is ever listed.
           view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(it)
           if(it) return@observe
            if(items.contains(footer)) {
                items.remove(footer)
            }
            if(items.isEmpty()) return@observe
            items.add(footer)
            adapter.notifyDataSetChanged()
        }
    }
    override fun getCustomParams(): JSONObject {
        return JSONObject().apply {
            put("tab_name", "search_news")
        }
    }
    override fun isSupportTrack(): Boolean {
        return false
    }



    /**
     * Each resume records the page start and reactivates the play helper after 10 ms. When the
     * word has changed, the list is cleared, progress is shown and page one is fetched before
     * keyWords takes the new word.
     */
    override fun onFragmentResume() {
        trackAppStart("page_searchResult")
        recyclerView?.postDelayed({
            helper?.onActive()
        }, 10)
        if(keyWords != viewModel?.currentSearchWord?.value) {
            items.clear()
            view!!.findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
            viewModel?.fetchSearchNews(0L)
            keyWords = viewModel?.currentSearchWord?.value ?: ""
        }
    }
    /**
     * Mirrors resume: ends page tracking, deactivates the play helper and clears the exposure
     * tags.
     */
    override fun onFragmentPause() {
        trackAppEnd("page_searchResult")
        helper?.inActive()
        clearExposureTags()
    }


}
