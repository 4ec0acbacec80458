/*
 * Shows a home video screen: a search box with rotating hint words above a tab strip and a pager
 * with one page per subject or collection menu. Each resume fetches both the tab list and the
 * search hints. Tab responses are filtered, turned into HomeCommonMenu entries, and given to
 * HomeNbaAdapter as HomeSubjectFragment pages, and each tab gets a custom view showing an image or
 * a text label. The hint rotation and the click and exposure reports all read the shared `index`.
 * `pageIndex` carries the selected page across rebuilds, and network subscriptions are cleared
 * with the view and disposed with the fragment.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.apiservice.bean.home.HomeTab
import com.midavel.apiservice.bean.search.SearchHint
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.base.utils.dp
import com.midavel.base.utils.statusBarHeight
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.video_player_ui.listent.removePlayerHandle
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.NbaSearchActivity
import com.tencent.nbagametime.component.subpage.mixed.adapter.HomeNbaAdapter
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.ui.HomeNbaVideoViewPager

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_home_video_list_v2.view.*

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class HomeVideoV2Fragment : AbsFragment(), PageNameGetter {

    /**
     * Ticker that rotates the hint text; it is unsubscribed before each restart so two tickers
     * never advance `index` at once.
     */
    private var intervalSubscription: Subscription? = null
    private var searchHint: SearchHint? = null
    /**
     * Position of the hint currently shown. It is not reset when hints are refetched, so every
     * read goes through getOrNull and falls back to the default text when the new list is shorter.
     */
    private var index = 0
    /**
     * Holds the network calls; cleared in onDestroyView so it can take new calls when the view
     * comes back, and disposed for good in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun onResume(isFirstResume: Boolean) {
        super.onResume(isFirstResume)
        // Tabs and search hints are reloaded on every resume, so server changes show up without
        // restarting the screen.
        fetchHomeTab()
        fetchSearchKw()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun fetchSearchKw() {
        RetrofitManager.newNbaRetrofitAPI
            .fetchSearchHint()
            .ioToMain()
            .subscribe({ resp ->
                searchHint = resp

                // The factory is installed only while the switcher has no children, because a
                // second setFactory on an already filled switcher is rejected by TextSwitcher.
                context?.takeIf { requireView().text_switcher.childCount == 0 }?.let {
                    requireView().text_switcher.setFactory {
                        val textView = TextView(it)

                        textView.apply {
                            ellipsize = TextUtils.TruncateAt.END
                            maxLines = 1
                            textSize = 16F
                            alpha = 0.44F
                            setPadding(8.dp, 0, 0, 0)
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            setTextColor(ContextCompat.getColor(it, R.color.NA12_DNA11))
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                )
                        }
                    }

                }

                requireView().text_switcher.setText(
                    searchHint?.kwItems?.getOrNull(index)?.kw ?: "搜你想看的球员球队"
                )
                // Each response restarts the ticker, and only when there are at least two words,
                // since a single word has nothing to rotate to.
                intervalSubscription?.unsubscribe()
                if ((searchHint?.kwItems?.size ?: 0) > 1) {
                    intervalSubscription = Observable.interval(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // Wraps at the list size: with 3 words, `index` goes 0, 1, 2, 0.
                                // The size is read again on each tick, so a refetched list is
                                // honoured.
                                index++
                                if (index >= (searchHint?.kwItems?.size ?: 0)) {
                                    index = 0
                                }
                                requireView().text_switcher.setText(
                                    searchHint?.kwItems?.getOrNull(index)?.kw ?: "搜你想看的球员球队"
                                )
                            },
                            {
                            }
                        )
                }

                // The exposure report is sent once per response, for the word showing at that
                // moment, not on each tick; the position is 1-based.
                val operatingPositionExposure =
                    ReportEvent.OperatingPositionExposure().apply {
                        search_bottom_words = searchHint?.kwItems?.getOrNull(index)?.kw ?: ""
                        bottom_words_type = searchHint?.kwItems?.getOrNull(index)?.source ?: ""
                        exposure_page = "page_home"
                        exposure_module = "search_home"
                        exposure_position = "${index + 1}"
                    }
                DataTreatingManager.reportEvent(operatingPositionExposure)
            }, {
            })
            .addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Last tab response applied. Null means no response has arrived yet, and that is the only case
     * in which the server's selected tab is used.
     */
    private var homeTab: HomeTab? = null
    private var homeNbaAdapter: HomeNbaAdapter? = null
    /**
     * Set when the pager is built and set to null in onDestroyView, so a recreated view is rebuilt
     * even when the tab response has not changed.
     */
    private var viewPager: HomeNbaVideoViewPager? = null
    /**
     * Pager position to restore. It comes from the first response, then follows onPageSelected, so
     * a rebuild keeps the page the user is on.
     */
    private var pageIndex = 0
    /**
     * Flat list of menus matching pager positions; page-change reports look names up in it by
     * index.
     */
    private var homeCommonMenuList: MutableList<HomeCommonMenu> = mutableListOf()
    /**
     * Kept so the previous listener can be removed before a rebuild adds a new one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private fun fetchHomeTab() {
        RetrofitManager.newNbaRetrofitAPI
            .fetchHomeVideoTabs()
            .ioToMain()
            .subscribe({ resp ->
                //第一次tab信息
                if (homeTab == null) {
                    // The index is counted inside the filtered list so it matches pager positions.
                    // If several menus are marked selected, the last one wins.
                    resp.homePageMenuList?.filter { it.isSubject || it.isCollect }?.forEachIndexed { index, homePageMenu ->
                        if (homePageMenu.selected) {
                            pageIndex = index
                        }
                    }
                }
                // The same response (by HomeTab's equals) on an existing pager skips the rebuild,
                // so resuming does not recreate every page.
                if (homeTab == resp && viewPager != null) {
                    return@subscribe
                }
                homeTab = resp
                initViewPager()
            }, {
            })
            .addToCompositeDisposable(compositeDisposable)
    }

    private fun initViewPager() {
        val menuList = mutableListOf<HomeCommonMenu>()

        // Menus other than subjects or collections are dropped. Each kept menu becomes one pager
        // page, and its `data` items become child HomeCommonMenu entries carrying the parent
        // menuId.
        homeTab?.homePageMenuList?.forEach {
            //特殊处理：只展示专题和合集的内容
            if (it.isSubject || it.isCollect) {
                val collectList = mutableListOf<HomeCommonMenu>()
                it.data?.forEach { collectMenu ->
                    collectList.add(
                        HomeCommonMenu(
                            it.menuId,
                            collectMenu.id,
                            collectMenu.teamId,
                            collectMenu.name,
                            collectMenu.color,
                            collectMenu.extraName,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            mutableListOf()
                        )
                    )
                }
                menuList.add(
                    HomeCommonMenu(
                        it.menuId,
                        it.menuId,
                        "",
                        it.menuName,
                        "",
                        null,
                        it.menuTagImage,
                        it.menuTagBlackImage,
                        it.menuType,
                        it.backgroundImages,
                        it.backgroundBlackImages,
                        it.menuData,
                        it.menuTagId,
                        collectList
                    )
                )
            }
        }
        // Replaced before the adapter is built so that reports from onPageSelected use the same
        // positions as the new pages.
        homeCommonMenuList = menuList

        homeNbaAdapter = HomeNbaAdapter(
            childFragmentManager,
            showFragmentList(menuList)
        )

        viewPager = view?.findViewById(R.id.pager)
        viewPager?.adapter = homeNbaAdapter
        // Falls back to page 0 when the remembered position no longer exists, for example when a
        // refetch returns fewer tabs.
        viewPager?.currentItem = if (pageIndex < menuList.size) pageIndex else 0
        // All pages are kept alive, so switching tabs never destroys a page.
        viewPager?.offscreenPageLimit = menuList.size
        viewPager?.removePlayerHandle()

        // setupWithViewPager recreates the tabs from the adapter, so the custom views below must
        // be attached after this call.
        requireView().tab_layout.setupWithViewPager(viewPager)
        // initViewPager runs on every changed response; without this removal, each rebuild would
        // stack one more styling listener.
        tabSelectedListener?.let { requireView().tab_layout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.tv_line)?.visible()
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.N0)
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.tv_line)?.invisible()
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.DNA8)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        }
        requireView().tab_layout.addOnTabSelectedListener(tabSelectedListener!!)
        // Tab i is matched to menu i, because the adapter was built from the same list in the same
        // order.
        menuList.forEachIndexed { index, picSingle ->
            //添加tab，并处理内容和样式
            val tab = requireView().tab_layout.getTabAt(index)
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_home_primary_tab,
                requireView().tab_layout,
                false
            )
            val imageV = view.findViewById<ImageView>(R.id.iv_background)
            val gifV = view.findViewById<ImageView>(R.id.iv_background_gif)
            val tv = view.findViewById<TextView>(R.id.tv_name)
            val line = view.findViewById<View>(R.id.tv_line)
            // Receives a colour resource, which ContextCompat.getDrawable returns as a colour
            // drawable.
            line.setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.color.N0
                )
            )

            // Image tabs fall back to the text label whenever the size is missing, the URL is
            // empty, the image fails to apply or Glide clears it.
            if (picSingle.isImage) {
                // The black-tag image is used when isDarkMode() is false, and the plain tag image
                // when it is true.
                val menuImage = if (!isDarkMode()) {
                    picSingle.menuTagBlackImage
                } else {
                    picSingle.menuTagImage
                }
                imageV.visible()
                gifV.gone()
                tv.gone()
                val layoutParams = imageV.layoutParams
                val width = menuImage?.width ?: 0
                val high = menuImage?.high ?: 0

                if (width == 0 || high == 0) {
                    layoutParams.width = 0
                    imageV.gone()
                    gifV.gone()
                    tv.visible()
                } else {
                    // Scales the width to a 24dp height while keeping the aspect ratio. With a
                    // 120×40 image and 24.dp = 72px: 120 × 72 / 40 = 216px. The multiplication
                    // comes first so integer division does not lose the ratio.
                    layoutParams.width = width * 24.dp / high
                }
                layoutParams.height = (24).dp
                imageV.layoutParams = layoutParams

                val url = menuImage?.url

                if (url.isNullOrEmpty()) {
                    imageV.gone()
                    gifV.gone()
                    tv.visible()
                } else {
                    context?.let {
                        // The load goes through ShipAuthKeyGlideUrl rather than a plain string,
                        // and the result is applied as the view's background, not its image.
                        Glide.with(it).load(ShipAuthKeyGlideUrl(url))
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    // Any exception while setting the background leaves the tab
                                    // showing its text instead.
                                    try {
                                        imageV.background = resource
                                    } catch (e: Exception) {
                                        imageV.gone()
                                        gifV.gone()
                                        tv.visible()
                                    }
                                }

                                // Glide calls this when it releases the drawable; switching to
                                // text keeps the tab from showing a released bitmap.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    imageV.gone()
                                    gifV.gone()
                                    tv.visible()
                                }
                            })
                    }
                }
            } else {
                imageV.gone()
                gifV.gone()
                tv.visible()
            }


            // With no pager the comparison is against -1, so no tab is drawn as selected.
            if (index == viewPager?.currentItem ?: -1) {
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.N0))
                line.visible()
            } else {
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.DNA8))
                line.invisible()
            }
            tv.text = picSingle.name
            tab?.customView = view
        }
    }

    /**
     * One HomeSubjectFragment per menu, in list order. Each menu is marked "HOME_VIDEO" before it
     * is serialised, so the flag travels in the page's arguments.
     */
    private fun showFragmentList(homeTab: List<HomeCommonMenu>): List<Fragment> {
        val list = mutableListOf<Fragment>()
        homeTab.forEach {
            it.type = "HOME_VIDEO"
            list.add(
                HomeSubjectFragment.instance()
                    .apply {
                        val b = Bundle()
                        b.putSerializable("HOME_NBA_TAB_DATA", it)
                        arguments = b
                    }
            )
        }
        return list
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In landscape the header is hidden and swiping is turned off; portrait restores both.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().top_ll.gone()
            viewPager?.setPagingEnabled(false)
        } else {
            requireView().top_ll.visible()
            viewPager?.setPagingEnabled(true)
        }
    }

    private fun initView() {
        requireView().ll_search.setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    NbaSearchActivity::class.java
                )
            )
        }
        requireView().search_input.background = GradientDrawable().apply {
            setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.DNA11_N17
                )
            )
            cornerRadius = 8f.dp
        }
        requireView().search_input.setOnClickListener {
            val intent = Intent(mActivity, NbaSearchActivity::class.java)
            // The search page receives the hint on screen at the time of the click, or an empty
            // SearchHint when there is none.
            intent.putExtra("PAGE_ROUTER_DATA_KEY", searchHint?.kwItems?.getOrNull(index) ?: SearchHint())
            startActivity(intent)

            val operatingPositionClick =
                ReportEvent.OperatingPositionClick().apply {
                    search_bottom_words = searchHint?.kwItems?.getOrNull(index)?.kw ?: ""
                    bottom_words_type = searchHint?.kwItems?.getOrNull(index)?.source ?: ""
                    click_type = "search_box"
                    exposure_page = "page_home"
                    exposure_module = "search_home"
                    exposure_position = "${index + 1}"
                }
            DataTreatingManager.reportEvent(operatingPositionClick)
        }
        val statusBarHeight = context?.statusBarHeight() ?: 0
        // Pushes the header below the status bar; without a context the padding is 0.
        requireView().top_ll.setPadding(0, statusBarHeight, 0, 0)

        // Reports each page change as a move from the previous tab to the new one. It reads
        // `pageIndex` before overwriting it, so this order must stay.
        requireView().pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                val oldTab = homeCommonMenuList.getOrNull(pageIndex)
                pageIndex = i
                val newTab = homeCommonMenuList.getOrNull(pageIndex)

                val oldName = getTabReportName(oldTab)
                val newName = getTabReportName(newTab)

                val event = ReportEvent.ButtonClickEvent()
                event.current_page = oldName
                event.button_name = newName
                DataTreatingManager.reportEvent(event)
            }
        })

        // Lets tapping a tab move the pager, added on top of the link made by setupWithViewPager.
        requireView().tab_layout.addOnTabSelectedListener(
            object : TabLayout.ViewPagerOnTabSelectedListener(requireView().pager as HomeNbaVideoViewPager?) {

            })
    }

    /**
     * Both branches build the same "topic_" name; a null tab gives "topic_null".
     */
    private fun getTabReportName(tab: HomeCommonMenu?): String {
        return if((tab?.isSubject == true) || (tab?.isCollect == true)) { //专题、合集
            "topic_${tab?.name}"
        } else {
            "topic_${tab?.name}"
        }
    }

    /**
     * Stops the ticker and the network results before the view goes, since their callbacks use
     * requireView(), which throws once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        intervalSubscription?.unsubscribe()
        compositeDisposable.clear()
        viewPager = null
    }

    /**
     * Repeats the view cleanup. Unsubscribing again has no effect once already done; disposing
     * also refuses any later request.
     */
    override fun onDestroy() {
        super.onDestroy()
        intervalSubscription?.unsubscribe()
        compositeDisposable.dispose()
    }

    /**
     * Layout inflated by AbsFragment for this screen.
     */
    override fun generateLayoutRes(): Int {
        return R.layout.fragment_home_video_list_v2
    }

    /**
     * Returns false for isSupportTrack; page-change and search events are sent by this class
     * through DataTreatingManager.
     */
    override fun isSupportTrack(): Boolean {
        return false
    }


    companion object {

        @JvmStatic
        fun instance(): HomeVideoV2Fragment {
            return HomeVideoV2Fragment()
        }
    }

}
