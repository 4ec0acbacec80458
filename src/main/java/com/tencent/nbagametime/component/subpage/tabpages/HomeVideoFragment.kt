/*
 * Builds the video home page as a swipeable pager of three child feeds under a tab strip with
 * custom tab views. showFragmentList creates one follow feed and two channel feeds, and gives each
 * a "type" argument and its own PageReportParams. onViewCreated only sets up the layout margin,
 * the search button and the pager's paging. The adapter, tabs and tab styling are wired later, in
 * onFirstResume. Turning the device to landscape hides the tab strip and search button and locks
 * paging, and analytics events are sent on a search click and on every resume.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.listent.removePlayerHandle
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.NbaSearchActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.HomeNbaAdapter
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.ui.HomeNbaVideoViewPager
import com.tencent.nbagametime.utils.StatusBarUtils

/**
 * desc: 主页-视频
 */
class HomeVideoFragment : AbsFragment(), PageNameSetter, PageNameGetter {
    /**
     * Stays null until onFirstResume creates it, so the pager has no pages before the first
     * resume.
     */
    private var homeVideoAdapter: HomeNbaAdapter? = null
    /**
     * The loop in onFirstResume looks up one tab per title, so this list must have as many entries
     * as showFragmentList returns, in the same order.
     */
    private var titles = arrayListOf("关注", "最新", "经典")
    /**
     * Builds new fragment instances on each call. The pages differ only in the "type" string ("0",
     * "1", "2"), the report labels and the recommend position.
     */
    private fun showFragmentList(): List<Fragment> {
        val fragments: ArrayList<Fragment> = ArrayList()
        fragments.add(HomeVideoFollowFragment.newInstance().apply {
            val reportData = PageReportParams(
                "page_videoHome",
                null,
                "followed",
                "followed",
                "page_videoHome",
                "0",
                "1"
            ).apply {
                feedRecommendPosition = RecommendPosition.HomeVideoAttention.value
            }
            // Assigning arguments here replaces any Bundle that newInstance may have set. Both
            // keys are read back by the child fragment.
            arguments = Bundle().apply {
                putString("type", "0")
                putSerializable("PAGE_REPORT_DATA_KEY", reportData)
            }
        })
        // The second and third pages use the same class and are told apart only by "type" and
        // their report data.
        fragments.add(HomeVideoChannelFragment.newInstance().apply {
            val reportData = PageReportParams(
                "page_videoHome",
                null,
                "recommended",
                "recommended",
                "page_videoHome",
                "0",
                "1"
            ).apply {
                feedRecommendPosition = RecommendPosition.HomeVideoRecommended.value
            }
            arguments = Bundle().apply {
                putString("type", "1")
                putSerializable("PAGE_REPORT_DATA_KEY", reportData)
            }
        })
        fragments.add(HomeVideoChannelFragment.newInstance().apply {
            val reportData = PageReportParams(
                "page_videoHome",
                null,
                "classic",
                "classic",
                "page_videoHome",
                "0",
                "1"
            ).apply {
                feedRecommendPosition = RecommendPosition.HomeVideoClassic.value
            }
            arguments = Bundle().apply {
                putString("type", "2")
                putSerializable("PAGE_REPORT_DATA_KEY", reportData)
            }
        })
        return fragments
    }

    override fun generateLayoutRes() = R.layout.fragment_home_video

    override fun isSupportTrack() = false

    companion object {

        @JvmStatic
        fun newInstance() = HomeVideoFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paging starts enabled, matching the portrait branch of onConfigurationChanged.
        view.findViewById<HomeNbaVideoViewPager>(R.id.pager).setPagingEnabled(true)
        val layoutParams = view.findViewById<TabLayout>(R.id.tab_layout).layoutParams as ConstraintLayout.LayoutParams
        // Pushes the tab strip below the status bar by that bar's current height.
        layoutParams.topMargin = StatusBarUtils.currentStatusBarHeight(requireContext())
        // Assigning the params back is what applies the new margin to the view.
        view.findViewById<TabLayout>(R.id.tab_layout).layoutParams = layoutParams
        view.findViewById<ImageView>(R.id.home_search).setOnClickListener {
            val intent = Intent(mActivity, NbaSearchActivity::class.java)
            // The search screen opens with an empty SearchHint, and the click is reported after
            // the activity is started.
            intent.putExtra("PAGE_ROUTER_DATA_KEY", SearchHint())
            startActivity(intent)
            DataTreatingManager.reportEvent(ReportEvent.OperatingPositionClick().apply {
                click_type = "search_icon"
                exposure_page = "page_videoHome"
                exposure_module = "search_video"
            })
        }
        view.findViewById<HomeNbaVideoViewPager>(R.id.pager).removePlayerHandle()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // requireView throws if this arrives while the fragment has no view.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏
                requireView().findViewById<TabLayout>(R.id.tab_layout).gone()
                requireView().findViewById<ImageView>(R.id.home_search).gone()
                // With paging off, a horizontal swipe cannot change the page while in landscape.
                requireView().findViewById<HomeNbaVideoViewPager>(R.id.pager).setPagingEnabled(false)
            }
            else -> {
                // 竖屏
                requireView().findViewById<TabLayout>(R.id.tab_layout).visible()
                requireView().findViewById<ImageView>(R.id.home_search).visible()
                requireView().findViewById<HomeNbaVideoViewPager>(R.id.pager).setPagingEnabled(true)
            }
        }
    }

    /**
     * The pager and tabs are set up here rather than in onViewCreated, so everything below needs
     * the view to exist already.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        titles = if (AppConfig.isRecommendEnable(App.instance)) {
            arrayListOf("关注", "最新", "经典")
        } else {
            arrayListOf("关注", "最新", "经典")
        }
        val list = showFragmentList()
        homeVideoAdapter = HomeNbaAdapter(childFragmentManager, list)
        requireView().findViewById<HomeNbaVideoViewPager>(R.id.pager).adapter = homeVideoAdapter
        // A limit equal to the page count (3) keeps every page's fragment alive when it is off
        // screen.
        requireView().findViewById<HomeNbaVideoViewPager>(R.id.pager).offscreenPageLimit = list.size
        // Opens on the second tab. This must be set before the styling loop, which compares each
        // index with currentItem to decide which tab starts out selected.
        requireView().findViewById<HomeNbaVideoViewPager>(R.id.pager).currentItem = 1
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(requireView().findViewById(R.id.pager))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs without a custom view are skipped by the safe calls, which only matters
                // before the loop below has run.
                tab?.customView?.findViewById<TextView>(com.midavel.base.R.id.tv_name)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_F7FDFDFD
                    )
                )
                tab?.customView?.findViewById<View>(R.id.tv_line)?.visible()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(com.midavel.base.R.id.tv_name)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_9CFBFBFC
                    )
                )
                // The underline is made invisible rather than gone, so the tab keeps its height
                // when it is deselected.
                tab?.customView?.findViewById<View>(R.id.tv_line)?.invisible()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Example: with currentItem 1, tab 1 gets the selected colour and a visible underline,
        // while tabs 0 and 2 get the unselected colour and an invisible underline.
        for (i in titles.indices) {
            val tab: TabLayout.Tab? = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            // The view is inflated with a null root, so its root layout params come only from the
            // tab that hosts it.
            val view: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_home_primary_tab, null)
            val ivBackground: ImageView = view.findViewById(R.id.iv_background)
            val ivVideo: ImageView = view.findViewById(R.id.iv_video)
            val tvName: TextView = view.findViewById(com.midavel.base.R.id.tv_name)
            val tvLine:View = view.findViewById(R.id.tv_line)
            // The layout's image views are hidden, leaving a bold text-only tab.
            ivBackground.gone()
            ivVideo.gone()
            tvName.visible()
            tvName.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            when (i) {
                requireView().findViewById<HomeNbaVideoViewPager>(R.id.pager).currentItem -> {
                    tvName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F7FDFDFD))
                    tvLine.visible()
                }
                else -> {
                    tvName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_9CFBFBFC))
                    tvLine.invisible()
                }
            }
            tvName.text = titles[i]
            // If there are more titles than tabs, getTabAt returns null and the inflated view is
            // dropped.
            tab?.customView = view
        }

    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first, so each return to this page counts as an
        // exposure of the search module.
        DataTreatingManager.reportEvent(ReportEvent.OperatingPositionExposure().apply {
            exposure_page = "page_videoHome"
            exposure_module = "search_video"
        })
    }
}
