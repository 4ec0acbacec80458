/*
 * Shows the game section as a pager of sub-pages whose tabs come from AppConfig.getGameTab.
 * onViewCreated loads that tab list, binds a MatchFragmentAdapter to the ViewPager2 and builds a
 * ViewPager2IndicatorHelper whose TabInfoProvider reads the same list for tab count and titles, so
 * a list index is both a tab index and a page position. Pages change only by tapping a tab, which
 * reports a click event and then moves the pager, or by an EventGameSubPageTabChange posted on
 * EventBus, which is matched by pageType. The HomeView callbacks do nothing here.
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
import com.tencent.nbagametime.component.game.adapter.MatchFragmentAdapter
import com.tencent.nbagametime.component.home.HomePresenter
import com.tencent.nbagametime.component.home.HomeView
import com.tencent.nbagametime.events.EventGameSubPageTabChange
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MatchFragment : BaseFragment<HomeView, HomePresenter>(), HomeView, PageNameGetter {


    /**
     * Stays null until onViewCreated runs with a non-null context; both the event handler and the
     * tab click listeners move the pager through it.
     */
    private var viewPager2IndicatorHelper: ViewPager2IndicatorHelper? = null
    private lateinit var mAdapter: MatchFragmentAdapter
    /**
     * Empty until onViewCreated fills it; both the adapter and the indicator provider read this
     * same list, so their positions line up.
     */
    var gameTabs: List<TabBean> = emptyList()

    /**
     * Moves to the first tab whose pageType equals the event's: with tab pageTypes [A, B, C], an
     * event carrying B selects position 1, and a pageType with no match (-1) is ignored.
     */
    @Subscribe
    fun onLatestSubPageChange(data: EventGameSubPageTabChange?) {
        if (null == data) return
        val position = gameTabs.indexOfFirst { it.pageType == data.pageType}
        if (position != -1)viewPager2IndicatorHelper!!.setCurrentItem(position)

    }

    override fun onPause() {
        super.onPause()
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


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to be loaded before the adapter and indicator are built, because both take their
        // size and titles from it.
        gameTabs = AppConfig.getGameTab(mActivity)
        mAdapter = MatchFragmentAdapter(mActivity, this, gameTabs)
        requireView().findViewById<ViewPager2>(R.id.vp_match_fragmentcontainer).apply {
            adapter = mAdapter
            // Swiping is turned off, so only tab taps and posted events change the page.
            isUserInputEnabled = false
        }
        // ViewPager2 keeps up to three pages on each side of the current one alive instead of
        // recreating them when the user switches tabs.
        requireView().findViewById<ViewPager2>(R.id.vp_match_fragmentcontainer).offscreenPageLimit =
            3
        // The indicator is only created when the fragment has a context; otherwise the helper
        // stays null.
        context?.let {
            viewPager2IndicatorHelper = ViewPager2IndicatorHelper(
                it,
                requireView().findViewById(R.id.tablayout_match_tabcontainer),
                requireView().findViewById(R.id.vp_match_fragmentcontainer),
                object : ViewPager2IndicatorHelper.TabInfoProvider {
                    override fun getCount(): Int {
                        return gameTabs.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        // The title view gets the screen width and the number of tabs along with
                        // the context.
                        var indicatorTitle =
                            MagicIndicatorHelper.simpleIndicatorTitle(
                                context,
                                ScreenUtil.getScreenWidth(context),
                                gameTabs.size
                            )
                        val title = gameTabs[index].name
                        indicatorTitle.text = title
                        // Inside the anonymous provider `this` is the provider itself, so the
                        // fragment is captured here to ask it for the page name.
                        val mHost = this@MatchFragment
                        // A tap first reports the click with the page name and tab title, then
                        // selects that tab's page.
                        indicatorTitle.setOnClickListener {
                            DataTreatingManager.reportClickEvent(indicatorTitle, mHost.getCurrentPageName(), title)
                            viewPager2IndicatorHelper?.setCurrentItem(index)
                        }
                        return indicatorTitle.build()
                    }


                    override fun getIndicator(context: Context): IPagerIndicator {
                        return MagicIndicatorHelper.simpleIndicatorLine(context, 50)
                    }
                }
            )
        }

        // The guard keeps the same instance from being registered twice when its view is created
        // again, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * These HomeView callbacks are left empty, so the presenter's progress, empty, error and popup
     * signals show nothing on this screen.
     */
    override fun showProgress() {
    }

    override fun showEmpty() {
    }

    override fun showError() {
    }

    override fun showPopOperation(picData: OperationItemData) {
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_match
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(): MatchFragment {
            return MatchFragment()
        }
    }
}
