/*
 * Hosts the game section's tab pages. The tab list comes from AppConfig.getGameTab, and
 * MatchFragmentAdapter builds one page per TabBean in a ViewPager2 with swiping turned off. A
 * MagicIndicator strip is linked to the pager through ViewPager2IndicatorHelper, and a tab click
 * first reports a click event with the page name and tab title, then moves the pager. After the
 * view is set up the fragment registers with EventBus, and an EventGameSubPageTabChange event
 * selects the tab whose pageType matches. The HomeView callbacks either do nothing or defer to the
 * parent, and the resume, pause and stop callbacks log under the FlutterLifeCycle tag.
 */
package com.tencent.nbagametime.component.game

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.midavel.base.base.fragment.BaseFragment
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.protocol.PageNameGetter
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.version.AppVersionData
import com.tencent.nbagametime.component.game.adapter.MatchFragmentAdapter
import com.tencent.nbagametime.component.home.HomePresenter
import com.tencent.nbagametime.component.home.HomeView
import com.tencent.nbagametime.events.EventGameSubPageTabChange
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper

import kotlin.jvm.JvmStatic

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class MatchFlutterFragment : BaseFragment<HomeView, HomePresenter>(), HomeView, PageNameGetter {
    private lateinit var mAdapter: MatchFragmentAdapter

    private var viewPager2IndicatorHelper: ViewPager2IndicatorHelper? = null
    /**
     * Empty until onViewCreated replaces it. The indicator's count, its titles and the event
     * lookup all read this same list, so they stay in step with the adapter built from it.
     */
    var gameTabs: List<TabBean> = listOf()

    override fun showEmpty() {
    }

    override fun showError() {
    }

    override fun showProgress() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): MatchFlutterFragment = MatchFlutterFragment()
    }

    /**
     * 布局资源文件
     */
    override fun generateLayoutRes(): Int {
        return R.layout.fragment_match
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameTabs = AppConfig.getGameTab(mActivity)
        mAdapter = MatchFragmentAdapter(mActivity, this, gameTabs)
        view.findViewById<ViewPager2>(R.id.vp_match_fragmentcontainer).let {
            it.adapter = mAdapter
            it.isUserInputEnabled = false
        }

        // Looks the pager up again to set its offscreen limit, so up to three pages on each side
        // of the current one stay laid out while tabs switch.
        requireView().findViewById<ViewPager2>(R.id.vp_match_fragmentcontainer).offscreenPageLimit = 3

        context?.let {
            val magicIndicator: MagicIndicator = requireView().findViewById(R.id.tablayout_match_tabcontainer)

            val tabInfoProvider = object : ViewPager2IndicatorHelper.TabInfoProvider {
                override fun getCount(): Int {
                    return gameTabs.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return MagicIndicatorHelper.simpleIndicatorLine(context, 50)
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return MagicIndicatorHelper.simpleIndicatorTitle(context, ScreenUtil.getScreenWidth(context), gameTabs.size).also {
                        val title = gameTabs[index].name
                        it.text = title
                        // The listener's own parameter is ignored; the view passed to the report
                        // is the title view from the also block. The report is sent before the
                        // page switch.
                        it.setOnClickListener { _ ->
                            DataTreatingManager.reportClickEvent(
                                it,
                                getCurrentPageName(),
                                title
                            )
                            viewPager2IndicatorHelper?.setCurrentItem(index)
                        }
                    }.build()
                }
            }

            viewPager2IndicatorHelper = ViewPager2IndicatorHelper(
                it,
                magicIndicator,
                requireView().findViewById(R.id.vp_match_fragmentcontainer),
                tabInfoProvider
            )

        }

        // The guard is needed because EventBus throws when the same subscriber registers twice,
        // which could happen if the view is created again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    @Subscribe
    fun onLatestSubPageChange(change: EventGameSubPageTabChange?) {
        // A null event is ignored. Otherwise the first tab with the event's pageType is chosen:
        // with tabs of types A, B and C, an event for B selects index 1. A type not in the list
        // gives -1, and the current tab is left unchanged.
        change?.let {
            val pageTabIndex = gameTabs.indexOfFirst { tab ->
                tab.pageType == change.pageType
            }
            if (pageTabIndex == -1) return@let
            // The non-null assertion throws if the helper was never built, which happens when
            // onViewCreated ran without a context.
            viewPager2IndicatorHelper!!.setCurrentItem(pageTabIndex)
        }
    }

    override fun showPopOperation(items: OperationItemData) {
    }

    override fun updateVersion(data: AppVersionData) {
        super.updateVersion(data)
    }

    override fun showFloatOperation(items: OperationItemData) {
        super.showFloatOperation(items)
    }

    override fun showNavOperation(items: OperationItemData) {
        super.showNavOperation(items)
    }

    override fun hidNavOperation() {
        super.hidNavOperation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun onPause() {
        super.onPause()
        // These three lifecycle overrides only log at error level under the FlutterLifeCycle tag
        // to trace pause, resume and stop; they change no state.
        Log.e("FlutterLifeCycle", "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.e("FlutterLifeCycle", "onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.e("FlutterLifeCycle", "onStop")
    }

}
