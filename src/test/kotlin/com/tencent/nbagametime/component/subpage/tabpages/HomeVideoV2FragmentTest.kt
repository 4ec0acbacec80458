/*
 * Drives the home screen to its 视频 tab and checks the HomeVideoV2Fragment found there. Its
 * TabLayout must fill with one custom tab per menu, read back through each tab's tv_name, and the
 * first tab's feed must render its video titles. The test registers no handler, so every answer
 * comes from LocalApiServer's defaults.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.midavel.apiservice.okhttp.LocalApiRunner

/** The 视频 tab: its collection and topic menus load as tabs, and the first one's feed shows its videos. */
@RunWith(LocalApiRunner::class)
class HomeVideoV2FragmentTest {

    @Test
    fun videoMenusBecomeTabsAndTheFeedShowsVideos() {
        val home = HomeDriver.home()
        HomeDriver.tab(home, "视频")
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single()
        // Tabs arrive asynchronously, so the lookup yields null and the wait retries until at
        // least one tab exists.
        val tabs = HomeDriver.await { page.requireView().findViewById<TabLayout>(R.id.tab_layout).takeIf { it.tabCount > 0 } }
        assertEquals(listOf("比赛集锦", "经典时刻"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_name).text.toString()
        })
        HomeDriver.await { HomeDriver.findText(page.requireView(), "集锦：詹姆斯31分") }
        HomeDriver.await { HomeDriver.findText(page.requireView(), "集锦：库里28分") }
    }
}
