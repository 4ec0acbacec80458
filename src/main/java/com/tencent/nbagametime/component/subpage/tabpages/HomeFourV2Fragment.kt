/*
 * Shows a tab bar and a swipeable pager of home-channel pages built from a menu list fetched on
 * every resume. When a response differs from the stored one, initViewPager flattens its subject,
 * collect and cup menus into homeCommonMenuList, builds one child fragment per entry through
 * showFragmentList, and gives each tab a custom view. Swipes and configuration changes go through
 * handlePageSelected, which records the page index, reports a click event and switches paging,
 * padding and the background image for cup pages. onDestroyView empties the caches, child
 * fragments and pager state and resets homeTab, so the next view rebuilds from a fresh fetch.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.tencent.nbagametime.utils.StatusBarUtils

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.textColor

import rx.Subscription

class HomeFourV2Fragment : AbsFragment() ,PageNameGetter{

    /**
     * Holds the fetch subscriptions. onDestroyView clears it and onDestroy disposes it for good.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Last response applied to the pager, compared with equals to decide whether to rebuild. Null
     * means no response yet for this view, which makes the next fetch read the server's selected
     * page.
     */
    private var homeTab: HomeTab? = null
    /**
     * Stays null until the first initViewPager call finds the pager in the view. onDestroyView
     * sets it back to null.
     */
    private var viewPager: HomeNbaVideoViewPager? = null
    private var intervalSubscription: Subscription? = null
    private var homeNbaAdapter: HomeNbaAdapter? = null
    private var searchHint: SearchHint? = null
    /**
     * Position in searchHint's keyword items used by the search box click, reported as the 1-based
     * exposure_position.
     */
    private var index: Int = 0
    /**
     * Flattened menu entries whose indices serve as pager positions and tab indices. It is
     * replaced on each rebuild and emptied in onDestroyView.
     */
    private var homeCommonMenuList: MutableList<HomeCommonMenu> = mutableListOf()
    /**
     * Index of the selected page. handlePageSelected reads the old value as the page being left
     * before it overwrites it.
     */
    private var pageIndex: Int = 0
    /**
     * Reset for each new response so the default page is applied only once per rebuild.
     */
    private var isDefaultPageConfigured: Boolean = false
    
    // Flutter Fragment缓存，避免重复创建
    private val flutterFragmentCache = mutableMapOf<String, androidx.fragment.app.Fragment>()

    /**
     * Routes swipe selections to handlePageSelected. initView attaches it, and initViewPager
     * attaches it again after clearing the pager's listeners.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            handlePageSelected(position)
        }
    }

    /**
     * Kept so a rebuild can remove the previous tab listener before adding a new one; without
     * that, each rebuild would stack another styling callback.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {

        /**
         * Takes no arguments; all content comes from fetchHomeTab.
         */
        @JvmStatic
        fun instance(): HomeFourV2Fragment {
            return HomeFourV2Fragment()
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_home_four_list_v2
    }

    /**
     * Returns false for the base class's tracking switch; page switches are reported through
     * ReportEvent in handlePageSelected.
     */
    override fun isSupportTrack(): Boolean = false

    /**
     * Refetches on every resume. A response equal to homeTab does not rebuild the pager.
     */
    override fun onResume(isFirstResume: Boolean) {
        super.onResume(isFirstResume)
        fetchHomeTab()
    }

    /**
     * initView looks views up with requireView, so it must run after super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Loads the tab menus on the IO thread and handles the result on the main thread. The error
     * callback is empty, so a failed request leaves the current pages as they are.
     */
    private fun fetchHomeTab() {
        val disposable = RetrofitManager.newNbaRetrofitAPI
            .fetchHomeFourTabs()
            .ioToMain()
            .subscribe({ data ->
                if (homeTab == null) {
                    // Uses the same type filter as initViewPager, so the index matches pager
                    // positions. Example: menus [other, subject, cup(selected)] filter to
                    // [subject, cup], and pageIndex becomes 1.
                    data.homePageMenuList?.filter { it.isSubject || it.isCollect || it.isNbaCup }?.forEachIndexed { index, homeCommonMenu ->
                        if (homeCommonMenu.selected) {
                            this.pageIndex = index
                        }
                    }
                }
                // A changed response replaces homeTab, clears the default flag and rebuilds. An
                // equal response only finishes default selection if it has not run yet.
                if (homeTab != data) {
                    this.homeTab = data
                    this.isDefaultPageConfigured = false
                    initViewPager()
                } else if (!this.isDefaultPageConfigured && homeCommonMenuList.isNotEmpty()) {
                    handlePageSelected(viewPager?.currentItem ?: 0)
                }

            }, {
            })
        // Registers the subscription so onDestroyView can cancel a pending result.
        disposable.addToCompositeDisposable(compositeDisposable)
    }
    /**
     * Rebuilds the menu list, the child fragments, the adapter and the tab views from homeTab.
     */
    private fun initViewPager() {
        // The fetch result can arrive after the fragment is detached; childFragmentManager and
        // requireView would then fail.
        if (!isAdded) {
            return
        }
        // Flushes queued child transactions so the tag lookups and removals in showFragmentList
        // see the current fragment state.
        childFragmentManager.executePendingTransactions()
        val menuList = mutableListOf<HomeCommonMenu>()
        homeTab?.homePageMenuList?.forEach { menu ->
            if (menu.isSubject || menu.isCollect) {
                // Each sub-item becomes an entry carrying the parent's menuId, with an empty data
                // list of its own.
                val subMenus = mutableListOf<HomeCommonMenu>()
                menu.data?.forEach {
                    subMenus.add(
                        HomeCommonMenu(
                            menu.menuId,
                            it.id,
                            it.teamId,
                            it.name,
                            it.color,
                            it.extraName,
                            data = mutableListOf(),
                        )
                    )
                }
                // Top-level subject or collect entry: menuId fills both id fields, the team and
                // color fields are empty strings, and the images and tag data are copied over. The
                // sub-items go in data.
                menuList.add(
                    HomeCommonMenu(
                        menu.menuId,
                        menu.menuId,
                        "",
                        menu.menuName,
                        "",
                        menuTagImage = menu.menuTagImage,
                        menuTagBlackImage = menu.menuTagBlackImage,
                        menuType = menu.menuType,
                        backgroundImages = menu.backgroundImages,
                        backgroundBlackImages = menu.backgroundBlackImages,
                        menuData = menu.menuData,
                        menuTagId = menu.menuTagId,
                        data = subMenus,
                    )
                )
            } else if (menu.isNbaCup) {
                // Cup entry with the same copied fields but no sub-item data.
                menuList.add(
                    HomeCommonMenu(
                        menu.menuId,
                        menu.menuId,
                        "",
                        menu.menuName,
                        "",
                        menuTagImage = menu.menuTagImage,
                        menuTagBlackImage = menu.menuTagBlackImage,
                        menuType = menu.menuType,
                        backgroundImages = menu.backgroundImages,
                        backgroundBlackImages = menu.backgroundBlackImages,
                        menuData = menu.menuData,
                        menuTagId = menu.menuTagId,
                    )
                )
            }
        }
        homeCommonMenuList = menuList

        // On the first call viewPager is still null, so these lines do nothing. On a rebuild they
        // detach the previous adapter and all page-change listeners from the pager, then re-attach
        // this fragment's page listener, before the new adapter is set.
        viewPager?.adapter = null
        viewPager?.clearOnPageChangeListeners()
        viewPager?.addOnPageChangeListener(pageChangeListener)
        
        // Creates the fragments before the adapter so each page has its fragment in list order.
        val fragmentList = showFragmentList(homeCommonMenuList)
        homeNbaAdapter = HomeNbaAdapter(childFragmentManager, fragmentList)
        // The pager is looked up again from the current view, so a rebuild after onDestroyView
        // uses the new view's pager.
        viewPager = view?.findViewById(R.id.pager)
        viewPager?.adapter = homeNbaAdapter
        // Clamps an out-of-range index. Example: pageIndex 3 with two menus selects page 0.
        viewPager?.currentItem = if (pageIndex < homeCommonMenuList.size) pageIndex else 0
        // The limit equals the page count, so every page fragment stays alive while off screen.
        viewPager?.offscreenPageLimit = homeCommonMenuList.size
        viewPager?.removePlayerHandle()
        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views must be
        // set after this call.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
            viewPager
        )
        tabSelectedListener?.let { requireView().findViewById<TabLayout>(R.id.tab_layout).removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Selection shows the underline and switches the name to N0. Unselection hides the
            // line and switches to DNA8.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.customView?.findViewById<View>(R.id.tv_line)?.visible()
                tab?.customView?.findViewById<TextView>(R.id.tv_name)?.textColor =
                    ContextCompat.getColor(requireContext(), R.color.N0)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.tv_line)?.invisible()
                tab?.customView?.findViewById<TextView>(com.midavel.base.R.id.tv_name)?.textColor =
                    ContextCompat.getColor(requireContext(), R.color.DNA8)

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(tabSelectedListener!!)
        // Builds one custom view for each menu entry and attaches it to the tab at the same index.
        homeCommonMenuList.forEachIndexed { index, homeCommonMenu ->
            val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)
            // Inflated without attaching; the tab takes it as its custom view below.
            val tltleLayout = LayoutInflater.from(context).inflate(R.layout.item_home_primary_tab,requireView().findViewById<TabLayout>(R.id.tab_layout),false)
            val iconView = tltleLayout.findViewById<ImageView>(R.id.iv_background)
            val ivLogo = tltleLayout.findViewById<ImageView>(R.id.iv_logo)
            val  tvName = tltleLayout.findViewById<TextView>(R.id.tv_name)
            val tvLine = tltleLayout.findViewById<View>(R.id.tv_line)
            tvLine.background = ContextCompat.getDrawable(requireContext(), R.color.N0) 
            // A null isImage counts as false and shows the text name.
            if (homeCommonMenu.isImage == true) {

                // The dark-mode check picks menuTagImage, otherwise menuTagBlackImage.
                val image =  if (isDarkMode()) {
                    homeCommonMenu.menuTagImage
                } else {
                    homeCommonMenu.menuTagBlackImage
                }
                iconView.visible()
                ivLogo.gone()
                tvName.gone()
                val layoutParams = iconView.layoutParams
                val width = image?.width ?: 0
                val high = image?.high ?: 0
                if (width != 0 && high != 0) {
                    // Keeps the aspect ratio at a fixed 24dp height. Example: a 96×48 image gets
                    // 24.dp * 96 / 48 = 48.dp width, in integer pixels.
                    layoutParams.width = 24.dp * width / high
                }else{
                    layoutParams.width = 0
                    iconView.gone()
                    ivLogo.gone()
                    tvName.visible()
                }
                layoutParams.height = 24.dp
                iconView.layoutParams = layoutParams
                // With no URL there is nothing to load, so the text name is shown.
                if (  image?.url.isNullOrEmpty()) {
                    iconView.gone()
                    ivLogo.gone()
                    tvName.visible()
                } else {
                    // Skips loading when the fragment has no context.
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(ShipAuthKeyGlideUrl(image?.url ?: ""))
                            .into(object : CustomTarget<Drawable>() {
                                // Uses the loaded drawable as the background; any exception falls
                                // back to the text name.
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    try {
                                        iconView.background = resource

                                    } catch (e: Exception) {
                                        iconView.gone()
                                        ivLogo.gone()
                                        tvName.visible()
                                    }
                                }
                                // When Glide clears the target, the image is hidden and the text
                                // name is shown.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                        iconView.gone()
                                        ivLogo.gone()
                                        tvName.visible()
                                }
                            })
                    }
                }

            }else {
                    iconView.gone()
                    ivLogo.gone()
                    tvName.visible()
            }
            // Sets the initial look directly, because the tab listener only fires on later
            // selection changes.
            if (index == viewPager?.currentItem ?: -1){
                tvName.textColor = ContextCompat.getColor(requireContext(), R.color.N0)
                tvLine.visible()
            }else{
                tvName.textColor = ContextCompat.getColor(requireContext(), R.color.DNA8)
                tvLine.invisible()
            }

            tvName.text =  homeCommonMenu.name

            // getTabAt returns null for an index with no tab, and then no custom view is set.
            tab?.customView = tltleLayout
        }

        val defaultIndex = if (pageIndex < homeCommonMenuList.size) pageIndex else 0
        // Applies the default page's state (event, paging, background) once after a rebuild, since
        // setting currentItem before the listener chain may not report it.
        if (!isDefaultPageConfigured && homeCommonMenuList.isNotEmpty()) {
            handlePageSelected(defaultIndex)
            isDefaultPageConfigured = true
        }
    }


    /**
     * Common handler for swipes, default selection and portrait restore. It tracks the selected
     * index, reports the switch and lays out cup or normal pages.
     */
    private fun handlePageSelected(position: Int) {
        // Ignores calls after detach, before any menus exist, or for positions outside the list.
        if (!isAdded || homeCommonMenuList.isEmpty() || position !in homeCommonMenuList.indices) {
            return
        }

        // On the default call after a rebuild, the previous and current entries can be the same,
        // so from and to names match.
        val previousPageInfo = homeCommonMenuList.getOrNull(pageIndex)
        pageIndex = position
        val currentMenu = homeCommonMenuList.getOrNull(position)

        val fromPage = getTabReportName(previousPageInfo)
        val toPage = getTabReportName(currentMenu)

        // current_page holds the page left and button_name the page entered.
        ReportEvent.ButtonClickEvent().apply {
            current_page = fromPage
            button_name = toPage
        }.also { event ->
            DataTreatingManager.reportEvent(event)
        }

        // Cup pages disable swiping, push the content down 80dp and show the iv_bg image behind
        // it.
        if (currentMenu?.isNbaCup == true) {
            val path = if (isDarkMode()) homeCommonMenuList[position].backgroundImages else  homeCommonMenuList[position].backgroundBlackImages
            viewPager?.setPagingEnabled(false)
            viewPager?.setPadding(0,80.dp,0,0)

                // With no image path, the default subject background is shown.
                if (path.isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.iv_bg).background = ContextCompat.getDrawable(mActivity, R.drawable.home_subject_v2_defalut_bg)
                }else {
                    // Loads with the default background as a placeholder. Exceptions on ready,
                    // such as no view being available, are swallowed and the current background is
                    // kept.
                    Glide.with(mActivity)
                            .load(ShipAuthKeyGlideUrl(path))
                            .placeholder(R.drawable.home_subject_v2_defalut_bg)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    try {
                                        requireView().findViewById<ImageView>(R.id.iv_bg).background = resource
                                    } catch (e: Exception) {
                                    }
                                }
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                }
                            })

                }
            requireView().findViewById<ImageView>(R.id.iv_bg).visible()
        } else {
            // Non-cup pages restore swiping, remove the padding and hide the background image.
            viewPager?.setPagingEnabled(true)
            viewPager?.setPadding(0,0,0,0)
            requireView().findViewById<ImageView>(R.id.iv_bg).gone()
        }
    }


    /**
     * Returns one fragment per subject, collect or cup entry, in list order. Entries of other
     * types get no fragment.
     */
    private fun showFragmentList(homeCommonMenuList: List<HomeCommonMenu>): List<androidx.fragment.app.Fragment> {
        val fragmentList = mutableListOf<androidx.fragment.app.Fragment>()
        homeCommonMenuList.forEach { homeMenu ->
            if (homeMenu.isSubject == true || homeMenu.isCollect == true) {
            // Marks the entry's type before it is passed to the page as a serialized argument.
            homeMenu.type = "HOME_FOUR"
            val bundle = Bundle()
            bundle.putSerializable("HOME_NBA_TAB_DATA", homeMenu)
            // Removes any fragment still registered under this tag before a new instance is
            // created for the entry.
            val fragement = childFragmentManager.findFragmentByTag("HomeSubject_${homeMenu.id}")
            if (fragement != null && fragement.isAdded) {
                childFragmentManager.beginTransaction().remove(fragement).commitNowAllowingStateLoss()
            }
            fragmentList.add(HomeSubjectFragment.instance().apply { arguments = bundle })
            } else if (homeMenu.isNbaCup == true) {
                // Cache key. Entries with the same id share one cached fragment.
                val flutterRoute = "nba_cup_${homeMenu.id}"
                
                // 检查缓存中是否已有Fragment
                var flutterFragment = flutterFragmentCache[flutterRoute]
                
                // 在重用之前，确保清理可能存在的旧View
                flutterFragment?.let { fragment ->
                    try {
                        // 安全地移除可能存在的View引用
                        val fragmentView = fragment.view
                        if (fragmentView != null && fragmentView.parent != null) {
                            (fragmentView.parent as ViewGroup).removeView(fragmentView)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                
                // 如果没有缓存Fragment或Fragment不可用，创建新的
                if (flutterFragment == null || !flutterFragment.isAdded || flutterFragment.view == null) {

                    var  params = mapOf("hideNavigation" to true)
                    flutterFragment = LazyFlutterWrapperFragment.newInstance(
                        "flutter_boost_season_home",
                        params
                    )
                    // 添加到缓存
                    flutterFragmentCache[flutterRoute] = flutterFragment
                }
                
                fragmentList.add(flutterFragment)
            }
        }
        return fragmentList
    }

    /**
     * Landscape hides the top bar and locks paging. Portrait restores both, then calls
     * handlePageSelected again because a cup page must keep swiping disabled; this call also
     * reports an event with matching from and to names.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<LinearLayout>(R.id.top_ll)?.gone()
            viewPager?.setPagingEnabled(false)
        } else {
            requireView().findViewById<LinearLayout>(R.id.top_ll)?.visible()
            viewPager?.setPagingEnabled(true)
            if (homeCommonMenuList.isNotEmpty()) {
                handlePageSelected(viewPager?.currentItem ?: 0)
            }
        }
    }

    private fun initView() {
        // Sizes the header background to full width and a height of 221+46+46 = 313dp plus the
        // status bar height.
        val titlebarLayoutParams = requireView().findViewById<ImageView>(R.id.iv_bg).layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams?
                    titlebarLayoutParams?.apply {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }
                titlebarLayoutParams?.apply {
                  var height =   221.dp+46.dp+46.dp
                    height =    (height +  StatusBarUtils.currentStatusBarHeight(requireContext())).toInt()
                    this.height = height
                }
        requireView().findViewById<ImageView>(R.id.iv_bg).layoutParams = titlebarLayoutParams

        // Both search rows are hidden, but the search input below is still styled and made
        // clickable.
        requireView().findViewById<LinearLayout>(R.id.ll_search).gone()
        requireView().findViewById<ConstraintLayout>(R.id.homepae_item_search).gone()
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(
            ContextCompat.getColor(
                requireContext(), R.color.DNA11_N17
            )
        )
        gradientDrawable.cornerRadius = 8f.dp.toFloat()
        requireView().findViewById<View>(R.id.search_input).background = gradientDrawable
        // Opens search with the keyword item at index, or an empty SearchHint when none exists,
        // then reports the search-box click.
        requireView().findViewById<View>(R.id.search_input).setOnClickListener {
            val intent = Intent(mActivity, NbaSearchActivity::class.java)
            intent.putExtra(
                "PAGE_ROUTER_DATA_KEY",
                searchHint?.kwItems?.getOrNull(index) ?: SearchHint()
            )
            startActivity(intent)
            ReportEvent.OperatingPositionClick().apply {
                search_bottom_words = searchHint?.kwItems?.getOrNull(index)?.kw ?: ""
                bottom_words_type = searchHint?.kwItems?.getOrNull(index)?.source ?: ""
                click_type = "search_box"
                exposure_page = "page_home"
                exposure_module = "search_home"
                exposure_position = (index + 1).toString()
            }.also { event ->
                DataTreatingManager.reportEvent(event)
            }
        }

        // Pads the top bar by the status bar height, or by 0 without a context.
        val paddingTop = context?.statusBarHeight() ?: 0
        requireView().findViewById<LinearLayout>(R.id.top_ll).setPadding(0, paddingTop,0,0)
        // Attaches the page listener before any adapter exists. The first initViewPager call keeps
        // it because viewPager is still null then.
        requireView().findViewById<HomeNbaVideoViewPager>(
                R.id.pager).addOnPageChangeListener(pageChangeListener)
    }
    
    /**
     * Both branches give "topic_" plus the name. A null menu or name becomes "topic_null".
     */
    private fun getTabReportName(menu: HomeCommonMenu?): String {
        return if (menu?.isSubject == true || menu?.isCollect == true) {
            "topic_${menu?.name}"
        } else {
            "topic_${menu?.name}"
        }
    }


    /**
     * Releases the view state so a later view starts clean.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        
        // 清理Flutter Fragment缓存
        flutterFragmentCache.values.forEach { fragment ->
            try {
                // 清理Fragment的View引用
                if (fragment.view?.parent != null) {
                    (fragment.view?.parent as? ViewGroup)?.removeView(fragment.view)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        flutterFragmentCache.clear()
        
        intervalSubscription?.unsubscribe()
        // clear keeps the CompositeDisposable usable for fetches made by the next view.
        compositeDisposable.clear()
        // Reset so the next fetch counts as the first one and rebuilds the pager.
        homeTab = null
        
        // 安全地移除所有子Fragment
        if (!childFragmentManager.isStateSaved) {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment.isAdded) {
                    transaction.remove(fragment)
                }
            }
            transaction.commitNowAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
        
        // Detaches the adapter and listeners so the old pager keeps no pages or callbacks.
        viewPager?.adapter = null
        viewPager?.clearOnPageChangeListeners()
        viewPager = null
        homeNbaAdapter = null
        homeCommonMenuList.clear()
    }

    /**
     * Disposing, unlike clear, makes the container reject later subscriptions; it is final once
     * the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        intervalSubscription?.unsubscribe()
        compositeDisposable.dispose()
    }
}
