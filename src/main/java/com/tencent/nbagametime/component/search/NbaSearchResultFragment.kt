/*
 * Shows search results as a ViewPager of pages under a TabLayout. The tab titles come from a
 * SearchViewModel scoped to the activity, which other fragments of that activity can share. Once
 * the view exists, it builds the pager adapter and attaches the tabs. It then gives each tab a
 * custom view whose text colour and underline follow selection. Every page change reports a click
 * event named after the page position. The view model's viewMore value jumps the pager to the page
 * for a search type. Positions 0 to 6 are hard-coded in both mappings and must match the adapter's
 * page order.
 */
package com.tencent.nbagametime.component.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.tabpages.LazyLoadBaseFragment
import org.jetbrains.anko.textColor

class NbaSearchResultFragment : LazyLoadBaseFragment() {

    /**
     * Null until onCreate. Taking it from requireActivity gives the same instance as other
     * fragments in the activity.
     */
    private var viewModel: SearchViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. The adapter must exist before the tabs are linked to it, and the tabs
        // must exist before their custom views are set.
        this.initViewPager()
        this.initTabs()
        this.setListener()
    }

    private fun setListener() {
        requireView().findViewById<ViewPager>(R.id.pager_tab).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val event = ReportEvent.ButtonClickEvent()
                event.current_page = "page_searchResult"
                // Example: position 3 reports "search_players". Any position past 6 reports an
                // empty tab name.
                event.tab_name = when (position) {
                    0 -> "search_all"
                    1 -> "search_news"
                    2 -> "search_videos"
                    3 -> "search_players"
                    4 -> "search_teams"
                    5 -> "search_talents"
                    6 -> "search_product"
                    else -> ""
                }
                DataTreatingManager.reportEvent(event)
            }
        })
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Example:
        // SearchType.Video selects page 2, and if that changes the page, the listener above
        // reports "search_videos". Other types leave the page as it is.
        viewModel?.viewMore?.observe(viewLifecycleOwner, {
            when (it) {
                SearchType.News -> {
                    requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 1
                }
                SearchType.Video -> {
                    requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 2
                }
                SearchType.Player -> {
                    requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 3
                }
                SearchType.Team -> {
                    requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 4
                }
                SearchType.User -> {
                    requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 5
                }
                SearchType.Product -> {
                    requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 6
                }
                else -> {
                }
            }
        })
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_search_result
    }

    private fun initTabs() {
        // Creates one tab per adapter page and replaces any tabs that already exist.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager_tab))

        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // Tabs without a custom view are left untouched, because the safe calls stop at a
                // null customView.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(com.midavel.base.R.id.tv_name)?.textColor =
                        ContextCompat.getColor(requireContext(), R.color.NA12_DNA8)
                    tab?.customView?.findViewById<View>(R.id.tv_line)?.invisible()
                    
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(com.midavel.base.R.id.tv_name)?.textColor =
                        ContextCompat.getColor(requireContext(), R.color.NA97_DNA2)
                    tab?.customView?.findViewById<View>(R.id.tv_line)?.visible()
                    
                }
            })

        // If tabTitles is null, no custom views are set. If there are more titles than tabs,
        // getTabAt returns null and the inflated view is dropped.
        viewModel?.tabTitles?.forEachIndexed { index, s ->
            val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_home_primary_tab, null)
            val lineView = view.findViewById<View>(R.id.tv_line)
            val textView = view.findViewById<TextView>(com.midavel.base.R.id.tv_name)
            // The selection listener does not fire for the tab that starts selected, so its colour
            // and underline are set here. Page 0 is chosen in initViewPager.
            if (index == requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem) {
                textView.textColor = ContextCompat.getColor(requireContext(), R.color.NA97_DNA2)
                lineView.visible()
            } else {
                textView.textColor = ContextCompat.getColor(requireContext(), R.color.NA12_DNA8)
                lineView.invisible()
            }
            textView.text = s
            tab?.customView = view
        }

    }

    private fun initViewPager() {
        val adapter = SearchResultAdapter(childFragmentManager, viewModel?.tabTitles)
        requireView().findViewById<ViewPager>(R.id.pager_tab).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.pager_tab).currentItem = 0

        // With the limit equal to the title count, every page stays alive once created. Example: 7
        // titles give a limit of 7, and null titles give 1.
        requireView().findViewById<ViewPager>(R.id.pager_tab).offscreenPageLimit =
            viewModel?.tabTitles?.size ?: 1
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): NbaSearchResultFragment {
            return NbaSearchResultFragment()
        }

    }
}
