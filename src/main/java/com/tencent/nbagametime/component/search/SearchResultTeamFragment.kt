/*
 * Shows the team results of a search in a single-column list, fed by a SearchViewModel shared at
 * activity scope. onFragmentResume starts fetchSearchTeam when the search word has changed, and
 * pull-to-refresh or a tap on the placeholder starts it again. LiveData observers then rebuild the
 * shared items list, add a bottom footer and switch the ContentStateLayout between progress,
 * content, empty and error states. EventBus follow and login events change that same list in
 * place, and keyWords holds the word of the last fetch. onCreate must get the view model before
 * onViewCreated binds the observers to it.
 */
package com.tencent.nbagametime.component.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.manager.FollowStatus
import com.midavel.apiservice.bean.search.RosTeamDetail
import com.midavel.apiservice.bean.search.SearchTeam
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.bean.search.TeamResponse
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.UserFollowTeamEvent
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchTeamListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.search.SearchTeamSingleItemBinder
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.widget.RecyclerViewNoBugGridLayoutManager

import kotlinx.android.synthetic.main.fragment_search_result_team.view.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SearchResultTeamFragment : LazyLoadBaseFragment() {

    private var viewModel: SearchViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter = MultiTypeAdapter()
    private val items = Items()
    private val footer = BorderClass.CommonFooter()
    private var keyWords: String = ""

    private var isRefresh = true
    private var isSupportVisible = false

    companion object {
        fun newInstance(): SearchResultTeamFragment {
            return SearchResultTeamFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this fragment reads the same search word and results as
        // any other fragment that asks the same activity for SearchViewModel.
        viewModel = ViewModelProvider(
            requireActivity() as ViewModelStoreOwner
        ).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
        bindView()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_result_team
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.team_swipe_target)
        requireView().refreshLayout.setEnableRefresh(true)
        // Load-more stays off: the team search is fetched as one page (startIdx 0, up to 100 teams).
        requireView().refreshLayout.setEnableLoadMore(false)
        recyclerView?.adapter = adapter
        // A grid with span count 1 lays the rows out as one vertical column.
        recyclerView?.layoutManager =
            RecyclerViewNoBugGridLayoutManager(context, 1, RecyclerView.VERTICAL, false)


        adapter.register(TeamResponse::class.java, SearchTeamSingleItemBinder(SearchType.Team))
        // Both lambdas are read each time the binder calls them, so they follow the current list:
        // with three team rows plus the footer (four items), the second one returns 2.
        adapter.register(RosTeamDetail::class.java, SearchTeamListItemBinder(
            SearchType.Team,
            { 0 },
            { items.size - 2 }))
        adapter.register(BorderClass.CommonFooter::class.java,
            CommonFooterBinder("我是有底线的~", 12f))
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun setListener() {
        requireView().flow_layout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                //网络异常时重新获取内容逻辑
                requireView().flow_layout?.setMode(ContentStateLayout.PROGRESS)
                isRefresh = true
                viewModel?.fetchSearchTeam()
            }
        })

        requireView().refreshLayout.setOnRefreshListener {
            isRefresh = true
            viewModel?.fetchSearchTeam()
        }
    }

    private fun bindView() {
        viewModel?.currentSearchWord?.observe(viewLifecycleOwner, Observer<String> {
            // keyWords changes only in onFragmentResume, so a new word that arrives while the
            // fragment shows older results clears the stale rows at once. A repeat of the stored
            // word leaves the list as it is.
            if (keyWords != viewModel?.currentSearchWord?.value) {
                items.clear()
                adapter.notifyDataSetChanged()
            }
        })
        viewModel?.searchTeamLiveData?.observe(viewLifecycleOwner, Observer<SearchTeam> { team ->
            if(isRefresh) { items.clear(); adapter.notifyDataSetChanged() }
            requireView().refreshLayout.finishRefresh()
            requireView().flow_layout?.setMode(ContentStateLayout.CONTENT)
            // Null or empty rows show the empty placeholder and return before the list is rebuilt.
            if (team.rows.isNullOrEmpty()) {
                requireView().flow_layout?.setMode(ContentStateLayout.EMPTY)
                return@Observer
            }

            items.clear()
            team.rows?.forEach {
                // A big-card row is added whole and drawn by the single-team binder. Any other row
                // adds only its nested detail, after copying the row's follow state onto it, so
                // the list binder shows the right button.
                when (it.bigCard) {
                    true -> {
                        items.add(it)
                    }
                    else -> {
                        val detail = it.detail
                        detail?.followed = it.followed
                        items.add(it.detail)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        })
        viewModel?.searchTeamLoadMoreLiveData?.observe(viewLifecycleOwner, Observer<Boolean> { loadMore ->
            // No later page is ever fetched, so a pull-up would only spin.
            requireView().refreshLayout.setEnableLoadMore(false)

            // While more data is reported, no footer is added.
            if (loadMore) {
                return@Observer
            }
            // The footer is removed first so that repeated emissions never leave two footers at
            // the bottom.
            if (items.contains(footer)) {
                items.remove(footer)
            }

            when {
                // An empty result gets no footer, so only the empty placeholder is seen.
                items.isEmpty() -> {
                    return@Observer
                }
                else -> {
                    items.add(footer)
                }
            }
            adapter.items = items
            adapter.notifyDataSetChanged()
        })
        viewModel?.searchTeamErrorLiveData?.observe(viewLifecycleOwner, Observer<Throwable> {
            requireView().refreshLayout.finishRefresh()
            // An error keeps any rows already shown and only stops the refresh spinner. The error
            // placeholder, whose click handler fetches again, appears only when there is nothing
            // to show.
            if (items.isEmpty()) {
                requireView().flow_layout?.setMode(ContentStateLayout.ERROR)
            } })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginStateChange(evt: EventLoginState) {
        // Login changes fetch again only after onFragmentResume has set the flag, so a fragment
        // that was never shown does not start a request.
        if (isSupportVisible) {
            viewModel?.fetchSearchTeam()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamEvent(userFollowTeamEvent: UserFollowTeamEvent) {
        items.forEach {
            if (it is TeamResponse) {
                if (userFollowTeamEvent.followId == it.detail?.team?.TeamID) {
                    // Any status other than unFollow counts as followed.
                    it.followed = if (userFollowTeamEvent.followStatus == FollowStatus.unFollow.status)
                        RosTeamDetail.NoFollowed else RosTeamDetail.HasFollowed
                    // For a big card the nested detail gets the same value, so both views of the
                    // team agree.
                    it.detail?.followed = it.followed
                }
            } else if (it is RosTeamDetail) {
                // Rows added from non-big-card results are RosTeamDetail objects themselves, so
                // their own team ID is matched here.
                if (userFollowTeamEvent.followId == it.team?.TeamID) {
                    it.followed = if (userFollowTeamEvent.followStatus == FollowStatus.unFollow.status)
                        RosTeamDetail.NoFollowed else RosTeamDetail.HasFollowed
                }
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun getCustomParams(): JSONObject? {
        val params = JSONObject()
        // This tab name is sent with the page's tracking events to tell them apart from other
        // search tabs.
        params.put("tab_name", "search_teams")
        return params
    }

    override fun onFragmentResume() {
        trackAppStart("page_searchResult")

        isSupportVisible = true
        // The fetch is skipped when the view model's word still matches the word of the last
        // fetch, so returning to this tab keeps the loaded results without a new request.
        if (keyWords == viewModel?.currentSearchWord?.value) {
            return
        }
        items.clear()
        // The progress placeholder covers the list until the team observer switches it to content
        // or empty, or the error observer switches it to error.
        requireView().flow_layout?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchSearchTeam()
        // The word is stored as soon as the fetch starts, not when it succeeds. A null word is
        // stored as an empty string.
        keyWords = viewModel?.currentSearchWord?.value ?: ""
    }

    override fun onFragmentPause() {
        trackAppEnd("page_searchResult")
    }
}
