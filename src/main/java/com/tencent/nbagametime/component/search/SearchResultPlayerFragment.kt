/*
 * Shows the player results of a search as a paged list and shares the activity-scoped
 * SearchViewModel with the other search pages. Placeholder retry, pull-to-refresh, login changes
 * and resume all call fetchSearchPlayer(0L) to start over, and load-more passes the last
 * response's endIdx to append. isRefresh tells the result observer whether to clear the list
 * first. The result, error and load-more LiveData drive the refresh layout, the content-state
 * layout and the bottom footer. Follow events from the event bus update follow flags in place.
 */
package com.tencent.nbagametime.component.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.manager.FollowStatus
import com.midavel.apiservice.bean.search.PlayerResponse
import com.midavel.apiservice.bean.search.RosPlayerDetail
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.UserFollowPlayerEvent
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchPlayerListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchPlayerSingleItemBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SearchResultPlayerFragment : LazyLoadBaseFragment() {

    /**
     * Set by onFragmentResume and onFragmentPause; login changes trigger a refetch only while this
     * is true.
     */
    private var isSupportVisible = false
    private var recyclerView: RecyclerView? = null
    private var swipeLoadMoreFooter: View? = null
    private var viewModel: SearchViewModel? = null
    private var adapter = MultiTypeAdapter()
    private val items = Items()
    /**
     * A single instance, so the load-more observer can find it and remove it before adding it
     * again at the end.
     */
    private val footer = BorderClass.CommonFooter()
    /**
     * Search word this page last fetched for; it is compared with the shared currentSearchWord to
     * decide whether to clear or refetch.
     */
    private var keyWords = ""
    /**
     * Read by the result observer: true replaces the list and false appends to it. It is set
     * before each fetch and is false only for load-more.
     */
    private var isRefresh = true

    companion object {
        fun newInstance(): SearchResultPlayerFragment {
            return SearchResultPlayerFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //共用一个viewModel
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and binders must exist before bindView attaches observers, because LiveData can
        // deliver a stored value as soon as it is observed.
        initView(view)
        setListener()
        bindView()
    }

    private fun initView(view: View) {
        swipeLoadMoreFooter = view.findViewById(R.id.swipe_load_more_footer)
        swipeLoadMoreFooter?.visible()
        recyclerView = view.findViewById(R.id.player_swipe_target)
        recyclerView?.adapter = adapter
        // A span count of 1 makes the grid a single vertical column.
        recyclerView?.layoutManager = RecyclerViewNoBugGridLayoutManager(
            context, 1, androidx.recyclerview.widget.GridLayoutManager.VERTICAL, false
        )
        adapter.register(
            PlayerResponse::class.java,
            SearchPlayerSingleItemBinder(SearchType.Player)
        )
        // Both lambdas are evaluated by the binder when it calls them, so the second reflects the
        // list size at that moment: with 5 items it returns 3.
        adapter.register(
            RosPlayerDetail::class.java,
            SearchPlayerListItemBinder(SearchType.Player, { 0 }, { items.size - 2 })
        )
        //列表底部
        adapter.register(
            BorderClass.CommonFooter::class.java,
            CommonFooterBinder("我是有底线的~", 12f)
        )
        // The adapter shares this list, so every later change is made on items and followed by
        // notifyDataSetChanged.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun setListener() {
        //重新加载数据
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            ?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, state: Int) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
                    isRefresh = true
                    // An offset of 0 restarts paging from the beginning.
                    viewModel?.fetchSearchPlayer(0L)
                }
            })
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                isRefresh = true
                viewModel?.fetchSearchPlayer(0L)
            }
        //上拉加载
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener {
                isRefresh = false
                // Paging continues from the endIdx of the last response. If endIdx is missing or
                // not numeric, the offset falls back to 0.
                val endIdx = viewModel?.searchPlayerLiveData?.value?.endIdx?.toLongOrNull() ?: 0L
                viewModel?.fetchSearchPlayer(endIdx)
            }
    }

    private fun bindView() {
        //监听搜索词变化
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner, Observer {
            // keyWords only changes in onFragmentResume, so a word change made while this page is
            // hidden empties the list until the page is resumed.
            if (keyWords != viewModel?.currentSearchWord?.value) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
        })
        //搜索详情结果
        viewModel?.searchPlayerLiveData?.observe(viewLifecycleOwner, Observer {
            // Refresh responses replace the list; load-more responses are appended.
            if (isRefresh) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
            // Both finish calls are made because the same observer ends either a refresh or a
            // load-more gesture.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                ?.setMode(ContentStateLayout.CONTENT)
            // An empty page shows the empty state only when nothing is listed yet. An empty
            // load-more page leaves the current rows showing.
            if (it.rows.isNullOrEmpty()) {
                if (items.isNullOrEmpty()) {
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                        ?.setMode(ContentStateLayout.EMPTY)
                    return@Observer
                }
            }
            it.rows?.forEach { playerResponse ->
                if (playerResponse.bigCard) {
                    items.add(playerResponse)
                } else {
                    playerResponse.detail?.followed = playerResponse.followed
                    items.add(playerResponse.detail)
                }
            }
            adapter.notifyDataSetChanged()
        })
        //搜索错误回调
        viewModel?.searchPlayerErrorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // On error, rows already loaded stay visible; the error state appears only when the
            // list is empty.
            if (items.isNullOrEmpty()) {
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    ?.setMode(ContentStateLayout.ERROR)
            }
        })
        //加载更多数据
        viewModel?.searchPlayerLoadMoreLiveData?.observe(viewLifecycleOwner, Observer {
            // true means more pages exist, so load-more stays enabled and the footer is left
            // alone.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setEnableLoadMore(it)
            if (it) {
                return@Observer
            }
            // The footer is removed and then re-added, so it appears only once and always last.
            if (items.contains(footer)) {
                items.remove(footer)
            }
            // An empty list gets no footer.
            if (items.isNullOrEmpty()) {
                return@Observer
            }
            items.add(footer)
            adapter.notifyDataSetChanged()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        // Login changes are ignored while this page is hidden.
        if (!isSupportVisible) {
            return
        }
        isRefresh = true
        viewModel?.fetchSearchPlayer(0L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerEvent(userFollowPlayerEvent: UserFollowPlayerEvent) {
        // Both item types are matched by player id. A PlayerResponse also copies the new flag to
        // its nested detail, and any status other than unFollow counts as followed.
        items.forEach {
            if (it is PlayerResponse) {
                if (userFollowPlayerEvent.followId == it.detail?.player?.playerid) {
                    it.followed =
                        if (userFollowPlayerEvent.followStatus == FollowStatus.unFollow.status)
                            RosPlayerDetail.NoFollowed else RosPlayerDetail.HasFollowed
                    it.detail?.followed = it.followed
                }
            }
            if (it is RosPlayerDetail) {
                if (userFollowPlayerEvent.followId == it.player?.playerid) {
                    it.followed =
                        if (userFollowPlayerEvent.followStatus == FollowStatus.unFollow.status)
                            RosPlayerDetail.NoFollowed else RosPlayerDetail.HasFollowed
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun getCustomParams(): JSONObject {
        val customParams = JSONObject()
        customParams.put("tab_name", "search_players")
        return customParams
    }

    override fun onFragmentResume() {
        trackAppStart("page_searchResult")
        isSupportVisible = true
        // If the word is unchanged, the current results are kept. Otherwise the list is cleared,
        // progress is shown and the first page is fetched.
        if (keyWords == viewModel?.currentSearchWord?.value) {
            return
        }
        //设置关键词
        items.clear()
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchSearchPlayer(0L)
        // The word is recorded after the fetch is requested; a null word is stored as an empty
        // string.
        keyWords = viewModel?.currentSearchWord?.value ?: ""
    }

    override fun onFragmentPause() {
        trackAppEnd("page_searchResult")
        isSupportVisible = false
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_search_result_player
}
