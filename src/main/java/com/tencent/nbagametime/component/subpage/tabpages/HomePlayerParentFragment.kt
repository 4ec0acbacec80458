/*
 * Shows a row of player tabs over a ViewPager, built from the HomeCommonMenu passed in the
 * arguments. onCreate reads the menu. onViewCreated places the tab strip and attaches the
 * listeners. The pager adapter is built only on first visibility. The two listeners share
 * pageIndex: page changes report a click event from the old page to the new one, and tab selection
 * asks a HomeNbaFragment parent to redraw its tab background for that index.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.HomePlayerAdapter
import com.tencent.nbagametime.utils.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_home_player_parent.*

/**
 * @Desc：首页球员主Fragment
 */
class HomePlayerParentFragment : LazyLoadBaseFragment(), PageNameGetter {
    private var homeCommonMenu: HomeCommonMenu? = null
    private var homePlayerAdapter: HomePlayerAdapter? = null
    // Position of the current page; onPageSelected reads it as the previous page before
    // overwriting it.
    var pageIndex = 0

    companion object {
        @JvmStatic
        fun instance(): HomePlayerParentFragment {
            return HomePlayerParentFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeCommonMenu =
            arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initViewPager() {
        homePlayerAdapter =
            HomePlayerAdapter(childFragmentManager, homeCommonMenu?.data ?: arrayListOf())
        pager.adapter = homePlayerAdapter
        // One offscreen slot per item keeps every page alive once created; with no data this is 0,
        // which ViewPager raises to its minimum of 1.
        pager.offscreenPageLimit = homeCommonMenu?.data?.size ?: 0
        // Must follow setting the adapter, because the tabs are filled from the pager's adapter.
        tab_layout.setupWithViewPager(pager)
    }

    private fun initView() {
        val params = tab_layout?.layoutParams as FrameLayout.LayoutParams?
        if (params != null) {
            // The top margin is 46+60+46 = 152dp plus the status bar height, so with a 24dp status
            // bar the tabs start 176dp down.
            params.setMargins(
                0,
                46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext()),
                0,
                0
            )
        }
        tab_layout.layoutParams = params

        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Read before pageIndex changes so it names the page being left; getOrNull turns a
                // missing index or null data into null, giving "player_null" in the event.
                val lastItemName = homeCommonMenu?.data?.getOrNull(pageIndex)
                pageIndex = position
                val itemName = homeCommonMenu?.data?.getOrNull(pageIndex)
                val clickEvent = ReportEvent.ButtonClickEvent().apply {
                    current_page = "player_${lastItemName?.extraName}"
                    button_name = "player_${itemName?.extraName}"
                }
                DataTreatingManager.reportEvent(clickEvent)
            }
        })

        // Calling super keeps tab clicks switching the pager; the override only adds the parent
        // background refresh.
        tab_layout.addOnTabSelectedListener(object :
            TabLayout.ViewPagerOnTabSelectedListener(pager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                if (parentFragment is HomeNbaFragment) {
                    (parentFragment as HomeNbaFragment).renderTabBg(pageIndex)
                }
            }
        })
    }

    // The pager is filled only on first visibility, after initView has attached the listeners.
    override fun onFragmentFirstVisible() {
        initViewPager()
    }

    override fun generateLayoutRes(): Int = R.layout.fragment_home_player_parent

    override fun isSupportTrack(): Boolean = false

}
