/*
 * Shows a team data screen whose segments are switched by a tab bar. The presenter loads the tab
 * list, and showTabs copies it into the list the adapter shares and opens the first tab through
 * the navigator, which swaps child fragments inside layout_container. The container's height
 * follows a shared view-model value that each segment posts after filling its list. The selected
 * tab's desc is kept so a child segment can read it through currentTabDesc.
 */
package com.tencent.nbagametime.ui.data.teamtab

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigator
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.DataSegmentTab
import com.tencent.nbagametime.ui.adapter.TeamDataFragmentAdapter
import com.tencent.nbagametime.ui.data.playertab.segment.vm.DataTeamScrollVModel
import com.tencent.nbagametime.ui.widget.SegmentTabView
import kotlinx.android.synthetic.main.fragment_team_data.*

class TeamDataFragment : BaseFragment<TDView, TDPresenter>(), TDView, SegmentTabView.OnTabSelectListener {

    companion object {
        fun newInstance() = TeamDataFragment()
    }

    // The adapter and navigator are built once in onCreate. The adapter holds the same tabs list
    // object, so refilling tabs in place changes what it serves.
    private lateinit var adapter: TeamDataFragmentAdapter
    private lateinit var navigator: FragmentNavigator
    private lateinit var tabs: MutableList<DataSegmentTab>

    // Desc of the last selected tab whose position fell inside tabs; it stays null until such a
    // tab is selected.
    private var tabDesc: String? = null

    fun currentTabDesc() = tabDesc

    override fun createPresenter() = newPresenter()

    override fun getLayoutId() = R.layout.fragment_team_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs = mutableListOf()
        adapter = TeamDataFragmentAdapter(tabs)
        navigator = FragmentNavigator(childFragmentManager, adapter, R.id.layout_container)

        // keep the container as tall as the current segment list
        DataTeamScrollVModel.getInstance().scrollPosition.observe(this, Observer {
            // Each posted height, in pixels, replaces the container's height. The observer is
            // bound to this fragment's lifecycle, so it only runs while the fragment is active.
            val params = layout_container.layoutParams as LinearLayout.LayoutParams
            params.height = it!!
            layout_container.layoutParams = params
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab_layout.setOnTabSelectListener(this)
        flow_layout.setPlaceHolderClickListener(object : FlowLayout.OnPlaceHolderClickListener {
            override fun onPlaceHolderClick(v: View?, type: Int) {
                // retry when the error placeholder is tapped
                if (type == FlowLayout.MODE_ERROR) {
                    loadData()
                }
            }

        })
    }

    protected fun newPresenter(): TDPresenter {
        return TDPresenter()
    }

    override fun loadData() {
        super.loadData()
        (presenter as TDPresenter).loadTeamTabs()
    }

    override fun showLoading() {
        flow_layout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun hideLoading() {
        flow_layout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun showError() {
        flow_layout.setMode(FlowLayout.MODE_ERROR)
    }

    override fun showTabs(tabsTemp: MutableList<DataSegmentTab>?) {
        flow_layout.setMode(FlowLayout.MODE_CONTENT)

        // A null list or a one-item list counts as fewer than two. For example, with one tab the
        // tab bar is hidden and the top spacer is shown instead, since there is nothing to switch
        // between.
        if ((tabsTemp?.size ?: 0) < 2) {
            tab_layout.visibility = View.GONE
            space_divider_top.visibility = View.VISIBLE
        } else {
            tab_layout.visibility = View.VISIBLE
            space_divider_top.visibility = View.GONE
            tab_layout.setTabTexts(tabsTemp)
        }

        // The list is cleared and refilled rather than replaced because the adapter was built on
        // this same list; a null result leaves it empty.
        tabs.clear()
        tabs.addAll(tabsTemp ?: mutableListOf())
        adapter.tabs = tabs
        // The season id reaches the adapter before selectTab(0) navigates to the first page.
        adapter.setSeasonId((presenter as TDPresenter).seasonId)
        selectTab(0)
    }

    override fun onTabSelected(position: Int, v: View?) {
        selectTab(position)
    }

    // Highlights the tab, shows its page and then records its desc. With three tabs and position
    // 5, the page switch is still attempted, but tabDesc keeps its previous value.
    private fun selectTab(position: Int) {
        tab_layout.selectTab(position)
        try {
            // If navigateTo throws, the page is shown through switchTo instead.
            navigator.navigateTo(position)
        } catch (e: Exception) {
            navigator.switchTo(position, false, true)
        }
        if (!ListUtil.isEmpty(tabs)) {
            if (tabs.size > position) {
                tabDesc = tabs[position].desc
            }
        }
    }


}
