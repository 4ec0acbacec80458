/*
 * Shows video search results in a two-column grid fed by a SearchViewModel that the host activity
 * shares. Requests start on resume (when the keyword changed), on pull-to-refresh, on load-more
 * and on a placeholder click. Each request first sets isRefresh, which tells the result observer
 * whether to replace or append. The result, error and load-more observers stop the refresh
 * indicators and switch the state layout between progress, content, empty and error. When no pages
 * remain, they append a full-width footer. Video playback is activated after data arrives and on
 * resume, and deactivated on pause.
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

class SearchResultVideoFragment : LazyLoadBaseFragment(), ExposureChecker {

    private var adapter = MultiTypeAdapter()
    private val items = Items()
    private val footer = CommonFooter()

    private var swipeLoadMoreFooter: View? = null
    private var recyclerView: RecyclerView? = null
    private var viewModel: SearchViewModel? = null
    private var helper: RecyclerListPlayHelper? = null
    /**
     * Keyword of the last fetch started in onFragmentResume, compared with the view model's
     * current word to decide whether to reload.
     */
    private var keyWords = ""
    /**
     * True makes the next result replace the list, false appends it; every fetch path except
     * onFragmentResume sets it just before calling fetchSearchVideo.
     */
    private var isRefresh = true

    /**
     * Cleared on pull-to-refresh and on pause; the item binder reaches it through
     * checkCanExposure.
     */
    override val exposureTags = hashSetOf<String>()

    companion object {
        fun newInstance(): SearchResultVideoFragment {
            return SearchResultVideoFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity gets the same view model and
        // search word.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because setListener and bindView rely on the views, adapter and
        // items it sets up.
        initView(view)
        setListener()
        bindView()
    }

    private fun initView(view: View) {
        swipeLoadMoreFooter = view.findViewById(R.id.swipe_load_more_footer)
        swipeLoadMoreFooter?.visible()
        recyclerView = view.findViewById(R.id.video_swipe_target)
        recyclerView?.let {
            helper = RecyclerListPlayHelper(it)
        }
        recyclerView?.adapter = adapter
        val layoutManager = RecyclerViewNoBugGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer spans both columns; getOrNull returns null for positions outside
                // items, so those take one column instead of throwing.
                return if (items.getOrNull(position) is CommonFooter) 2 else 1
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
                val itemPosition: Int = parent.getChildLayoutPosition(view)
               if (items.getOrNull(itemPosition) is CommonFooter) {
                    outRect.left = 0.dp
                    outRect.top = 0.dp
                    outRect.right = 0.dp
                } else {
                    // Even positions sit in the left column and get a 16dp left inset, odd ones
                    // 4dp; for example position 3 is right-hand with left 4dp, top 8dp.
                    if (itemPosition % 2 == 0) {
                        outRect.left = 16.dp
                        outRect.top = 8.dp
                    } else {
                        outRect.top = 8.dp
                        outRect.left = 4.dp
                    }
                }
            }
        })

        // The last lambda routes the binder's exposure check to this fragment's checkCanExposure.
        adapter.register(RosNews::class.java, SearchVideoNewsListItemBinder(
            requireContext(),
            false,
            SearchType.Video,
            { 0 }, { 0 }, { tag -> checkCanExposure(tag) }
        ))

        adapter.register(CommonFooter::class.java, CommonFooterBinder("我是有底线的~", 12f))

        // The adapter holds the same items list, so later changes to items only need
        // notifyDataSetChanged.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun setListener() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(
            object : PlaceHolderClickListener {
                // Retry from the error or empty placeholder: show progress and fetch from offset 0
                // as a fresh list.
                override fun onClick(view: View, state: Int) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                        ?.setMode(ContentStateLayout.PROGRESS)
                    isRefresh = true
                    viewModel?.fetchSearchVideo(0)
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            clearExposureTags()
            isRefresh = true
            viewModel?.fetchSearchVideo(0)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isRefresh = false
            // The next page starts at endIdx from the last result; a missing or non-numeric endIdx
            // falls back to 0, the offset the refresh paths use, while isRefresh stays false so
            // rows are appended.
            val endIdx = viewModel?.searchVideoLiveData?.value?.endIdx?.toLongOrNull() ?: 0L
            viewModel?.fetchSearchVideo(endIdx)
        }
    }

    private fun bindView() {
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner) {
            val currentSearchWord = viewModel?.currentSearchWord?.value
            // Clears the list at once when the word changes but leaves keyWords alone, so
            // onFragmentResume still sees the difference and starts the new fetch.
            if (keyWords != currentSearchWord) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
        }

        viewModel?.searchVideoLiveData?.observe(viewLifecycleOwner) {
            if (isRefresh) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // Content mode is set first and overridden by empty only when the new result has no
            // rows and nothing is listed; a load-more with no rows over 10 shown items keeps
            // content.
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)

            if (it.rows.isNullOrEmpty() && items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.EMPTY)
                return@observe
            }
            it.rows?.forEach { ros ->
                items.add(ros)
            }

            adapter.notifyDataSetChanged()
            // Playback is activated 100 ms later through the RecyclerView's message queue.
            recyclerView?.postDelayed({
                helper?.onActive()
            }, 100)
        }

        viewModel?.searchVideoErrorLiveData?.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            // With items already listed, an error only stops the indicators and keeps the current
            // list.
            if (items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.ERROR)
            }
        }

        viewModel?.searchVideoLoadMoreLiveData?.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
                // True means more pages exist: load-more stays enabled and the footer logic is
                // skipped.
                setEnableLoadMore(it)
                if (it) {
                    return@observe
                }

                // Removing any existing footer first keeps it single and always last; it is
                // re-added only when the list has items.
                if (items.contains(footer)) {
                    items.remove(footer)
                }
                if (!items.isEmpty()) {
                    items.add(footer)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getCustomParams(): JSONObject {
        val params = JSONObject()
        // Tags this page's custom parameters with the search_videos tab.
        params.put("tab_name", "search_videos")
        return params
    }

    /**
     * Reactivates playback shortly after resume, then reloads from offset 0 with a progress view
     * if the view model's word differs from the last fetched keyword.
     */
    override fun onFragmentResume() {
        trackAppStart("page_searchResult")
        recyclerView?.postDelayed({
            helper?.onActive()
        }, 10)
        if (keyWords != viewModel?.currentSearchWord?.value) {
            items.clear()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.PROGRESS)
            viewModel?.fetchSearchVideo(0)
            keyWords = viewModel?.currentSearchWord?.value ?: ""
        }
    }

    override fun onFragmentPause() {
        // Leaving the page stops playback and clears exposure tags.
        trackAppEnd("page_searchResult")
        helper?.inActive()
        clearExposureTags()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_result_video
    }

    override fun isSupportTrack(): Boolean {
        return false
    }
}
