/*
 * Shows the mixed "all" search results as one two-column grid list, fed by the activity-scoped
 * SearchViewModel. onFragmentResume starts a fetch when the stored keyword differs from the view
 * model's current word, and the searchAllLiveData observer flattens each result section into the
 * shared items list as a title string, its rows and an optional SearchMore row. While flattening
 * it records where each section starts, and for users, teams and players where it ends. The span
 * lookup and item decoration read those index fields, and the row binders read them through
 * property references. EventBus handlers patch follow and attention state in place and redraw, and
 * exposure tags are emptied on pause and on pull-to-refresh.
 */
package com.tencent.nbagametime.component.search

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.manager.FollowStatus
import com.midavel.apiservice.bean.search.RosNews
import com.midavel.apiservice.bean.search.RosPlayerDetail
import com.midavel.apiservice.bean.search.RosProduct
import com.midavel.apiservice.bean.search.RosTeamDetail
import com.midavel.apiservice.bean.search.SearchAllTypeNews
import com.midavel.apiservice.bean.search.SearchAllTypePlayer
import com.midavel.apiservice.bean.search.SearchAllTypeProduct
import com.midavel.apiservice.bean.search.SearchAllTypeTeam
import com.midavel.apiservice.bean.search.SearchAllTypeUser
import com.midavel.apiservice.bean.search.SearchAllTypeVideo
import com.midavel.apiservice.bean.search.SearchMore
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.bean.search.PlayerResponse
import com.midavel.apiservice.bean.search.TeamResponse
import com.midavel.apiservice.bean.search.UserResponse
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.event.EventCommunityHandle
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.utils.dp
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchMoreItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchPlayerListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchPlayerSingleItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchProductListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchTeamListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchTeamSingleItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchTitleItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchUserListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchVideoNewsListItemBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements ExposureChecker by holding exposureTags; the product and video/news binders report
 * their rows through checkCanExposure.
 */
class SearchResultAllFragment : LazyLoadBaseFragment(), ExposureChecker {

    companion object {
        fun newInstance() = SearchResultAllFragment()
    }

    /**
     * Obtained in onCreate from the activity's ViewModelProvider, so every fragment of that
     * activity asking for SearchViewModel gets this same instance.
     */
    private var viewModel: SearchViewModel? = null
    private var adapter = MultiTypeAdapter()
    /**
     * Backing list handed to the adapter in initView; bindView rebuilds it in place, so the span
     * lookup and decoration, which index into it by position, read the same rows the adapter
     * shows.
     */
    private val items = Items()
    /**
     * Keyword the shown rows were fetched for; written only in onFragmentResume after a fetch
     * starts, and compared with currentSearchWord to decide whether the rows are stale.
     */
    private var keyWords = ""
    private var recyclerView:RecyclerView?=null
    private var helper: RecyclerListPlayHelper? = null

    /**
     * Section bounds filled while rebuilding items; the start is the position just after the
     * title. With a title at 0 and two rows, start is 1 and end is 2; if a More row follows at 3,
     * end is read after adding it and becomes 4.
     */
    private var userStartIndex = 0
    private var userEndIndex = 0

    private var teamStartIndex = 0
    private var teamEndIndex = 0

    private var playerStartIndex = 0
    private var playerEndIndex = 0

    /**
     * Only start positions are kept for the one-span sections, and the decoration measures column
     * and top gap from them. Video and news starts are reset to 0 on every rebuild, and the
     * decoration's video/news check relies on 0 when a section is absent.
     */
    private var videoStartIndex = 0
    private var newsStartIndex = 0
    private var productStartIndex = 0

    /**
     * Set true in onFragmentResume; onLoginStateChange refetches only while it is true.
     */
    private var isSupportVisible = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter and registers the binders before bindView's observers can
        // fill items and notify that adapter.
        initView(view)
        setListener()
        bindView()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.all_swipe_target)
        recyclerView?.let {
            // The play helper exists only if the list view was found; later helper?. calls do
            // nothing otherwise.
            helper = RecyclerListPlayHelper(it)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        // Pull-to-refresh refetches the whole result, and load-more is off, so the list holds only
        // what one fetch returns.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        recyclerView?.adapter =
            adapter
        val manager = RecyclerViewNoBugGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // Two spans per row: RosNews (video and news) and RosProduct rows take one span and pair
        // up two per row, while titles, More rows, users, teams and players take both. getOrNull
        // turns an out-of-range position into a full-width row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (items.getOrNull(position) is RosNews) {
                    1
                } else if (items.getOrNull(position) is RosProduct) {
                    1
                } else {
                    2
                }
            }
        }
        recyclerView?.layoutManager = manager
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // One-span cards get a gutter from their offset to their section start: offsets 0
                // and 1 form the first row with no top gap, even offsets are the left column (16dp
                // left), odd offsets the right (4dp left, 16dp right), and later rows get 8dp on
                // top. With productStartIndex 10, position 12 is offset 2, so 16dp left and 8dp
                // top.
                val position = parent.getChildLayoutPosition(view)
                 if (items.getOrNull(position) is RosProduct) {
                    if (position >= productStartIndex) {
                        when {
                            position - productStartIndex == 0 -> {
                                outRect.left = 16.dp
                                outRect.top = 0.dp
                                outRect.right = 0.dp
                            }
                            position - productStartIndex == 1 -> {
                                outRect.left = 4.dp
                                outRect.right = 16.dp
                                outRect.top = 0.dp
                            }
                            (position - productStartIndex) % 2 == 0 -> {
                                outRect.left = 16.dp
                                outRect.top = 8.dp
                                outRect.right = 0.dp
                            }
                            else -> {
                                outRect.left = 4.dp
                                outRect.right = 16.dp
                                outRect.top = 8.dp
                            }
                        }
                    }
                } else if (items.getOrNull(position) is RosNews) {
                    // Video and news rows are both RosNews. A row is measured from the nearest
                    // section start (video or news) at or before its position.
                    if (position >= videoStartIndex &&
                        (newsStartIndex <= videoStartIndex || position < newsStartIndex)
                    ) {
                        // With no news section, newsStartIndex is 0, so every RosNews row from
                        // videoStartIndex on takes the video offsets. With no video section,
                        // videoStartIndex is 0 and, if newsStartIndex is 5, rows at 5 and beyond
                        // fail the position < newsStartIndex test and fall through to the news
                        // branch.
                        when {
                            position - videoStartIndex == 0 -> {
                                outRect.left = 16.dp
                                outRect.top = 0.dp
                                outRect.right = 0.dp
                            }
                            position - videoStartIndex == 1 -> {
                                outRect.left = 4.dp
                                outRect.right = 16.dp
                                outRect.top = 0.dp

                            }
                            (position - videoStartIndex) % 2 == 0 -> {
                                outRect.left = 16.dp
                                outRect.top = 8.dp
                                outRect.right = 0.dp

                            }
                            else -> {
                                outRect.left = 4.dp
                                outRect.right = 16.dp
                                outRect.top = 8.dp
                            }
                        }
                    } else if (position >= newsStartIndex) {
                        // Offsets restart at newsStartIndex, matching the grid, where the
                        // full-width news title forces the first news card back into the left
                        // column.
                        when {
                            position - newsStartIndex == 0 -> {
                                outRect.left = 16.dp
                                outRect.top = 0.dp
                                outRect.right = 0.dp
                            }
                            position - newsStartIndex == 1 -> {
                                outRect.left = 4.dp
                                outRect.right = 16.dp
                                outRect.top = 0.dp
                            }
                            (position - newsStartIndex) % 2 == 0 -> {
                                outRect.left = 16.dp
                                outRect.top = 8.dp
                                outRect.right = 0.dp
                            }
                            else -> {
                                outRect.left = 4.dp
                                outRect.right = 16.dp
                                outRect.top = 8.dp
                            }
                        }
                    }
                } else {
                    // Full-width rows get no side or top gutter.
                    outRect.left = 0.dp
                    outRect.top = 0.dp
                    outRect.right = 0.dp
                }
            }

        })

        // Section titles are plain String items, so any String placed in items renders with the
        // title binder.
        adapter.register(String::class.java, SearchTitleItemBinder())
        // A More row posts its section type to viewModel.viewMore; postValue hands it to that
        // LiveData's observers on the main thread later, not during the click.
        adapter.register(
            SearchMore::class.java,
            SearchMoreItemBinder { type: SearchType? ->
                viewModel?.viewMore?.postValue(type)
            }
        )

        // Bound property references such as ::teamStartIndex let a binder read the index as it
        // stands when a row is bound, after bindView has rebuilt items, rather than a value copied
        // here.
        adapter.register(
            RosTeamDetail::class.java,
            SearchTeamListItemBinder(SearchType.ALL, ::teamStartIndex, ::teamEndIndex)
        )
        // TeamResponse is the big-card form, added whole when a list entry has bigCard set;
        // RosTeamDetail is the ordinary row taken from an entry's detail.
        adapter.register(
            TeamResponse::class.java,
            SearchTeamSingleItemBinder(SearchType.ALL)
        )
        adapter.register(
            RosPlayerDetail::class.java,
            SearchPlayerListItemBinder(SearchType.ALL, ::playerStartIndex, ::playerEndIndex)
        )
        adapter.register(
            PlayerResponse::class.java,
            SearchPlayerSingleItemBinder(SearchType.ALL)
        )

        // Video and news both arrive as RosNews, so one binder serves both and receives both start
        // indices.
        adapter.register(
            RosNews::class.java, SearchVideoNewsListItemBinder(
                requireContext(),
                false,
                SearchType.ALL,
                ::newsStartIndex, ::videoStartIndex, { tag -> checkCanExposure(tag) }
            )
        )

        adapter.register(
            UserResponse::class.java,
            SearchUserListItemBinder(SearchType.ALL, ::userStartIndex, ::userEndIndex)
        )
        // A null product tag reaches checkCanExposure as an empty string.
        adapter.register(
            RosProduct::class.java,
            SearchProductListItemBinder(requireContext(), SearchType.ALL, ::productStartIndex) { tag->
                checkCanExposure(tag ?: "")}
        )

        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun setListener() {
        // Retrying from the placeholder refetches without clearing items; the searchAllLiveData
        // observer replaces them when data arrives.
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(
            object : PlaceHolderClickListener {
                override fun onClick(v: View, status: Int) {
                    val flowLayout =
                        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                    // Sets PROGRESS before retrying, the same mode set when a fetch starts in
                    // onFragmentResume.
                    flowLayout?.setMode(ContentStateLayout.PROGRESS)
                    viewModel?.fetchSearchAll()
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Tags are emptied before the refetch, as on pause, so the exposure set starts empty
            // for the reloaded rows.
            clearExposureTags()
            viewModel?.fetchSearchAll()
        }
    }

    private fun bindView() {
        // Drop stale results when the search word changes
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner) {
            // keyWords changes only in onFragmentResume, so a new word arriving while this tab
            // shows clears the rows here, and this fragment starts its own fetch for that word on
            // its next resume.
            if (this.keyWords != viewModel?.currentSearchWord?.value) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
        }

        viewModel?.searchAllLiveData?.observe(viewLifecycleOwner, Observer {
            // Stops the refresh indicator for every result, whichever path started the fetch.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            val flowLayout = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            flowLayout?.setMode(ContentStateLayout.CONTENT)
            // An empty result switches the layout to EMPTY and returns before items.clear(), so
            // previously shown rows stay in the list.
            if (it.isEmpty()) {
                val flowLayout =
                    requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                flowLayout?.setMode(ContentStateLayout.EMPTY)
                return@Observer
            }
            // Rebuilt from scratch each time; sections appear in the order the response lists
            // them.
            items.clear()
            videoStartIndex = 0
            newsStartIndex = 0
            for (item in it) {
                when (item) {
                    is SearchAllTypeTeam -> {
                        items.add(item.name)
                        // Taken right after the title is added, so it is the position of the first
                        // team row.
                        teamStartIndex = items.size
                        item.list?.forEach {
                            // A bigCard entry replaces the section title with the whole
                            // TeamResponse card; return@forEach only skips to the next entry, so
                            // later entries are still added.
                            if (it.bigCard) {
                                if (items.contains(item.name)) {
                                    items.remove(item.name)
                                }
                                items.add(it)
                                return@forEach
                            }
                            // The entry's followed flag is copied onto its detail before adding
                            // it, since the detail object itself becomes the list row.
                            it.detail?.followed = it.followed
                            items.add(it.detail)
                        }
                        // items.size is read after the More row is added but before the else
                        // branch's subtraction, giving the numbers worked out at the field
                        // declarations.
                        teamEndIndex = if (item.more) {
                            items.add(SearchMore(SearchType.Team))
                            items.size
                        } else {
                            items.size - 1
                        }
                    }
                    is SearchAllTypePlayer -> {
                        // Built the same way as the team section, with PlayerResponse as the big
                        // card and RosPlayerDetail as the ordinary row.
                        items.add(item.name)

                        playerStartIndex = items.size
                        item.list?.forEach {
                            if (it.bigCard) {
                                if (items.contains(item.name)) {
                                    items.remove(item.name)
                                }
                                items.add(it)
                                return@forEach
                            }
                            it.detail?.followed = it.followed
                            items.add(it.detail)
                        }
                        playerEndIndex = if (item.more) {
                            items.add(SearchMore(SearchType.Player))
                            items.size
                        } else {
                            items.size - 1
                        }
                    }
                    is SearchAllTypeNews -> {
                        // News and video sections record only a start; a More row after them
                        // counts toward no end index.
                        items.add(item.name)
                        newsStartIndex = items.size
                        item.list?.forEach {
                            items.add(it)
                        }
                        if (item.more) {
                            items.add(SearchMore(SearchType.News))
                        }
                    }

                    is SearchAllTypeVideo -> {
                        items.add(item.name)
                        videoStartIndex = items.size
                        item.list?.forEach {
                            items.add(it)
                        }
                        if (item.more) {
                            items.add(SearchMore(SearchType.Video))
                        }
                    }

                    is SearchAllTypeUser -> {
                        // Users have no big-card form; each entry is added as a UserResponse row.
                        items.add(item.name)
                        userStartIndex = items.size
                        item.list?.forEach {
                            items.add(it)
                        }
                        userEndIndex = if (item.more) {
                            items.add(SearchMore(SearchType.User))
                            items.size
                        } else {
                            items.size - 1
                        }
                    }

                    is SearchAllTypeProduct -> {
                        // Products keep only a start index, which both the decoration and the
                        // product binder read.
                        items.add(item.name)
                        productStartIndex = items.size
                        item.list?.forEach {
                            items.add(it)
                        }
                        if (item.more) {
                            items.add(SearchMore(SearchType.Product))
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
            // Activate list playback once the new items are laid out
            recyclerView?.postDelayed({ helper?.onActive() }, 100)
        })
        // A failure shows the error state only when no rows are loaded; otherwise earlier results
        // stay visible and only the refresh indicator stops.
        viewModel?.searchAllErrorLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            if (items.count() == 0) {
                val flowLayout = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
                flowLayout?.setMode(ContentStateLayout.ERROR)
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        if (isSupportVisible) {
            viewModel?.fetchSearchAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(eventAuthorAttention: EventCommunityHandle.EventAuthorAttention) {
        items.forEach {
            if (it is UserResponse && eventAuthorAttention.userId.toString() == it.id) {
                it.userRelation = eventAuthorAttention.attentionStatus.toString()
            }
        }
        adapter.notifyDataSetChanged()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamEvent(userFollowTeamEvent: UserFollowTeamEvent) {
        // Both forms of a team row are patched: a TeamResponse big card together with its nested
        // detail, and plain RosTeamDetail rows. Any status other than unFollow.status counts as
        // followed.
        items.forEach {
            if (it is TeamResponse) {
                if (userFollowTeamEvent.followId == it.detail?.team?.TeamID) {
                    it.followed = if (userFollowTeamEvent.followStatus == FollowStatus.unFollow.status) {
                        RosTeamDetail.NoFollowed
                    } else {
                        RosTeamDetail.HasFollowed
                    }
                    it.detail?.followed = it.followed
                }
            }
            if (it is RosTeamDetail) {
                if (userFollowTeamEvent.followId == it.team?.TeamID) {
                    it.followed = if (userFollowTeamEvent.followStatus == FollowStatus.unFollow.status) {
                        RosTeamDetail.NoFollowed
                    } else {
                        RosTeamDetail.HasFollowed
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerEvent(userFollowPlayerEvent: UserFollowPlayerEvent) {
        // Same patching as onTeamEvent, matched on playerid instead of TeamID.
        items.forEach {
            if (it is PlayerResponse) {
                if (userFollowPlayerEvent.followId == it.detail?.player?.playerid) {
                    it.followed =
                        if (userFollowPlayerEvent.followStatus == FollowStatus.unFollow.status) {
                            RosPlayerDetail.NoFollowed
                        } else {
                            RosPlayerDetail.HasFollowed
                        }
                    it.detail?.followed = it.followed
                }
            }
            if (it is RosPlayerDetail) {
                if (userFollowPlayerEvent.followId == it.player?.playerid) {
                    it.followed =
                        if (userFollowPlayerEvent.followStatus == FollowStatus.unFollow.status) {
                            RosPlayerDetail.NoFollowed
                        } else {
                            RosPlayerDetail.HasFollowed
                        }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * Extra tracking parameters marking this tab as search_all.
     */
    override fun getCustomParams(): JSONObject {
        return JSONObject().apply {
            put("tab_name", "search_all")
        }
    }

    override fun onFragmentResume() {
        trackAppStart("page_searchResult")
        isSupportVisible = true
        // Reactivates list playback after a 10ms delay posted on the list view, so it runs on the
        // main thread.
        recyclerView?.postDelayed({ helper?.onActive() }, 10)
        // A changed keyword clears the rows, shows the progress state and fetches; keyWords is
        // then set so the next resume with the same word does not refetch. An absent word is
        // stored as an empty string.
        if (this.keyWords != viewModel?.currentSearchWord?.value) {
            items.clear()
            val flowLayout = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            flowLayout?.setMode(ContentStateLayout.PROGRESS)
            viewModel?.fetchSearchAll()
            this.keyWords = viewModel?.currentSearchWord?.value ?: ""
        }
    }


    override fun onFragmentPause() {
        trackAppEnd("page_searchResult")
        // Pausing stops list playback and empties exposureTags.
        helper?.inActive()
        clearExposureTags()
    }


    /**
     * Tag set kept for ExposureChecker; emptied on pause and on pull-to-refresh.
     */
    override val exposureTags = hashSetOf<String>()

    override fun isSupportTrack(): Boolean = false

    override fun generateLayoutRes(): Int {
        // This layout must hold all_swipe_target, refreshLayout and flow_layout, which initView,
        // setListener and bindView look up by id.
        return R.layout.fragment_search_result_all
    }


}
