/*
 * Shows the user results of a search in a one-column list fed by a SearchViewModel shared with the
 * host activity. Pull-to-refresh, the placeholder retry, login changes and a new search word all
 * call fetchSearchUser(0) with isRefresh set, so the next result replaces the list, while
 * load-more passes the last response's endIdx and appends. Three LiveData streams drive the view:
 * results fill items and set the content state, errors show the error state only when nothing is
 * listed, and the load-more flag toggles paging and adds a bottom footer once paging ends.
 */
package com.tencent.nbagametime.component.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.bean.search.UserResponse
import com.midavel.base.event.EventCommunityHandle
import com.midavel.base.event.EventLoginState
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchUserListItemBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SearchResultUserFragment : LazyLoadBaseFragment() {
    companion object {
        fun newInstance(): SearchResultUserFragment {
            return SearchResultUserFragment()
        }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Scoped to the activity, so this fragment reads the search word and results that other parts
     * of the search screen share.
     */
    private var viewModel: SearchViewModel? = null

    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The same list instance is handed to the adapter, so every change here needs a notify call to
     * reach the screen.
     */
    private val items: Items = Items()

    /**
     * A single footer instance, so contains and remove in the load-more observer find the one
     * already added.
     */
    private val footer = BorderClass.CommonFooter()
    /**
     * The search word of the last fetch made on resume; a different current word triggers a new
     * first-page fetch.
     */
    private var keyWords = ""
    /**
     * Set before each fetch and read by the result observer to decide between replacing and
     * appending.
     */
    private var isRefresh = true
    private var swipeLoadMoreFooter: View? = null
    /**
     * True from resume until pause, so login changes refetch only while this page is shown.
     */
    private var isSupportVisible = false

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_result_user
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        recyclerView = view.findViewById(R.id.user_swipe_target)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = RecyclerViewNoBugGridLayoutManager(context, 1, RecyclerView.VERTICAL, false)

        adapter.register(
            UserResponse::class.java, SearchUserListItemBinder(
                SearchType.User,
                {
                    0
                },
                {
                    // With 10 users plus the footer, items.size - 2 is 9, the index of the last
                    // user.
                    items.size - 2
                })
        )
        adapter.register(BorderClass.CommonFooter::class.java, CommonFooterBinder("我是有底线的~", 12f))
        // Shares items with the adapter, so later changes to items show up after a notify call.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun setListener() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, state: Int) {

                    // Shows progress while the retry loads; the result or error observer then
                    // switches the state.
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                    isRefresh = true
                    viewModel?.fetchSearchUser(0)
                }

            })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            isRefresh = true
            viewModel?.fetchSearchUser(0)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isRefresh = false
            // Continues from the endIdx of the previous response, for example "20" gives 20; a
            // missing or non-numeric value falls back to 0, the first page.
            val offSet = viewModel?.searchUserLiveData?.value?.endIdx?.toLongOrNull() ?: 0L
            viewModel?.fetchSearchUser(offSet)
        }
    }

    private fun bindView() {
        viewModel?.searchUserLiveData?.observe(viewLifecycleOwner) {
            // Only refreshes clear the list; load-more results are appended below the existing
            // rows.
            if (isRefresh) {
                items.clear()
                adapter.notifyDataSetChanged()
            }

            // Both finish calls run because the observer cannot tell whether a refresh or a
            // load-more produced this result.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)

            // The empty state appears only when nothing is listed, so an empty later page keeps
            // the rows already shown.
            if (it.rows.isNullOrEmpty() && items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
                return@observe
            }
            it.rows?.let { newRow ->
                newRow.forEach { item ->
                    items.add(item)
                }
            }
            adapter.notifyDataSetChanged()
        }

        viewModel?.searchUserErrorLiveData?.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // With rows on screen, a failed fetch leaves them visible instead of switching to the
            // error state.
            if (items.isEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            }
        }
        viewModel?.searchUserLoadMoreLiveData?.observe(viewLifecycleOwner) {
            // When more pages exist, paging is enabled and the footer step is skipped.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(it)
            if (it) return@observe
            // Removing first keeps a single footer, always at the end of the list.
            if (items.contains(footer)) {
                items.remove(footer)
            }
            // No footer under an empty list.
            if (items.isEmpty()) {
                return@observe
            }
            items.add(footer)
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        if (isSupportVisible) {
            isRefresh = true
            viewModel?.fetchSearchUser(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(eventAuthorAttention: EventCommunityHandle.EventAuthorAttention) {
        for (item in items) {
            // The event's userId is compared as a string with the item id; each match takes the
            // new attention status as its relation, then the whole list redraws.
            if (item is UserResponse && eventAuthorAttention.userId.toString() == item.id) {
                item.userRelation = eventAuthorAttention.attentionStatus.toString()
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun getCustomParams(): JSONObject {
        return JSONObject().apply {
            put("tab_name", "search_talents")
        }
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun onFragmentResume() {
        trackAppStart("page_searchResult")
        isSupportVisible = true
        // An unchanged search word keeps the current list and skips the fetch.
        if (keyWords == viewModel?.currentSearchWord?.value) {
            return
        }
        items.clear()
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchSearchUser(0)
        // Recorded after the fetch, so the next resume with the same word does nothing.
        keyWords = viewModel?.currentSearchWord?.value ?: ""
    }

    override fun onFragmentPause() {
        trackAppEnd("page_searchResult", getCustomParams())
        isSupportVisible = false
    }
}
