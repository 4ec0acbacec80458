/*
 * Opens the home's "热点" tab against the local server, with HomeDriver.serveChannels supplying the
 * menu, channel and news answers before each test. The tests check which menus become tabs and
 * which tab is selected first. They also check that a failed channel load shows a retry which
 * loads the channel again. Each test waits for the fragment's views to fill in before asserting.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer

/** The 热点 tab: its channel menus load as tabs, and the selected channel's page lists its news. */
@RunWith(LocalApiRunner::class)
class HomeFourV2FragmentTest {

    /**
     * Registers the default channel answers before each test; a test can then register its own
     * answer for one path.
     */
    @Before
    fun server() = HomeDriver.serveChannels()

    @Test
    fun channelMenusBecomeTabsAndTheSelectedChannelListsItsNews() {
        val home = HomeDriver.home()
        HomeDriver.tab(home, "热点")
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeFourV2Fragment>().single()
        // The tab list fills in only after the menu reply, so the wait continues until at least
        // one tab exists.
        val tabs = HomeDriver.await { page.requireView().findViewById<TabLayout>(R.id.tab_layout).takeIf { it.tabCount > 0 } }
        // Only topic and collection menus become channels; the h5 menu is dropped.
        assertEquals(listOf("西部焦点", "比赛集锦"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_name).text.toString()
        })
        HomeDriver.await { HomeDriver.findText(page.requireView(), "湖人主场击败勇士") }
        HomeDriver.await { HomeDriver.findText(page.requireView(), "直播：掘金对雄鹿") }
    }

    @Test
    fun theChannelTheServerSelectsIsShownFirstWhenAnH5MenuComesBeforeIt() {
        // This menu reply is registered after the defaults. Only the third entry has selected
        // true, and the h5 entry comes first, ahead of the topic menu.
        LocalApiServer.answer("/nba-web/api/web/home/page/menu/four") {
            200 to """{"code":0,"msg":"","data":{"homePageMenuList":[
                {"menuId":"h5Menu","menuName":"活动","menuTagId":"t-h5","menuType":"text","selected":false,"data":[]},
                {"menuId":"topicMenu","menuName":"西部焦点","menuTagId":"t-west","menuType":"text","selected":false,"data":[]},
                {"menuId":"collectionMenu","menuName":"比赛集锦","menuTagId":"t-video","menuType":"text","selected":true,"data":[]}]}}"""
        }
        val home = HomeDriver.home()
        HomeDriver.tab(home, "热点")
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeFourV2Fragment>().single()
        val tabs = HomeDriver.await { page.requireView().findViewById<TabLayout>(R.id.tab_layout).takeIf { it.tabCount > 0 } }
        // With the h5 menu dropped, the selected collection menu moves from index 2 in the reply
        // to the second tab, and that tab must be the one shown.
        assertEquals("比赛集锦", tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun aChannelThatFailsToLoadShowsTheRetryWhichLoadsItAgain() {
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") { 500 to """{"code":500,"msg":"服务繁忙"}""" }
        val home = HomeDriver.home()
        HomeDriver.tab(home, "热点")
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeFourV2Fragment>().single()
        HomeDriver.await { HomeDriver.findText(page.requireView(), "加载失败，点击重试") }
        // Registers the working channel answers again, replacing the failing focus answer, before
        // the retry is tapped.
        HomeDriver.serveChannels()
        HomeDriver.tap(page.requireView(), "加载失败，点击重试")
        HomeDriver.await { HomeDriver.findText(page.requireView(), "湖人主场击败勇士") }
    }
}
