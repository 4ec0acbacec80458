/*
 * Shows a row of hot-news tabs backed by a ViewPager, where the pages come from the list held in a
 * HomeCommonMenu passed in the arguments. The menu is read in onCreate, and onViewCreated offsets
 * the tab strip and attaches the listeners. The adapter is built only on the first visible call.
 * Switching pages updates pageIndex and reports a click event naming the old and new tab.
 * Selecting a tab passes that same pageIndex to a HomeNbaFragment parent so it can repaint its
 * background.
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
import com.tencent.nbagametime.component.subpage.mixed.adapter.HomeHotNewsAdapter
import com.tencent.nbagametime.utils.StatusBarUtils

class HomeHotNewsParentFragment : LazyLoadBaseFragment(), PageNameGetter {
    private var homeCommonMenu: HomeCommonMenu? = null
    private var homeHotNewsAdapter: HomeHotNewsAdapter? = null
    /**
     * Index of the last selected page, written by the page-change listener and read by the tab
     * listener; starting at 0 means the first switch reports entry 0 as the old page.
     */
    var pageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast yields null when the argument is missing or of another type, so the pager
        // later falls back to an empty list.
        homeCommonMenu = arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initViewPager() {
        // Needs the view, so it relies on onFragmentFirstVisible arriving after onViewCreated.
        homeHotNewsAdapter = HomeHotNewsAdapter(
            childFragmentManager,
            homeCommonMenu?.data ?: ArrayList<HomeCommonMenu>()
        )

        requireView().findViewById<ViewPager>(R.id.pager).adapter = homeHotNewsAdapter
        // With the limit equal to the page count, every created page is kept alive; for example, 5
        // menu entries give a limit of 5, so none are destroyed while swiping.
        requireView().findViewById<ViewPager>(R.id.pager).offscreenPageLimit =
            homeCommonMenu?.data?.size ?: 0

        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager))
    }

    private fun initView() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        val layoutParams = tabLayout?.layoutParams as FrameLayout.LayoutParams?

        // Push the tabs below the status bar and the header area
        layoutParams?.setMargins(
            0,
            46.dp + 40.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext()),
            0,
            0
        )
        // Assigning the params back requests a relayout with the new top margin, which is 46 + 40
        // + 46 = 132dp plus the status bar height.
        requireView().findViewById<TabLayout>(R.id.tab_layout).layoutParams = layoutParams

        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The old tab is captured before pageIndex moves; getOrNull turns an out-of-range
                // index or missing data into null, so the names read "player_null".
                val oldTab = homeCommonMenu?.data?.getOrNull(pageIndex)
                pageIndex = position
                val newTab = homeCommonMenu?.data?.getOrNull(pageIndex)

                ReportEvent.ButtonClickEvent().apply {
                    current_page = "player_${oldTab?.extraName}"
                    button_name = "player_${newTab?.extraName}"
                }.run {
                    DataTreatingManager.reportEvent(this)
                }
            }
        })

        // Extends ViewPagerOnTabSelectedListener and calls super so that tapping a tab still moves
        // the pager.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object:
            TabLayout.ViewPagerOnTabSelectedListener(requireView().findViewById<ViewPager>(R.id.pager)) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The parent is repainted only when it is a HomeNbaFragment; any other parent
                // leaves the tab selection without a background update.
                if (parentFragment is HomeNbaFragment) {
                    (parentFragment as HomeNbaFragment).renderTabBg(pageIndex)
                }
            }
        })
    }

    override fun onFragmentFirstVisible() {
        initViewPager()
    }

    companion object {

        @JvmStatic
        fun instance(): HomeHotNewsParentFragment {
            return HomeHotNewsParentFragment()
        }
    }

    override fun generateLayoutRes() = R.layout.fragment_home_hot_news_parent


    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun getCurrentPageName(): String {
        // Chooses the PageNameGetter default implementation explicitly rather than the base
        // fragment's.
        return super<PageNameGetter>.getCurrentPageName()
    }
}
