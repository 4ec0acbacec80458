/*
 * Checks the home screen's bottom bar against a tab order served by the local API server. setUp
 * registers three tab entries, and names() reads the labels out of the bar's view tree. Each test
 * waits for the served order, then either taps a tab or posts an EventHomeTabChange and checks the
 * ViewPager2 page. setUp runs before HomeDriver.home(), so the home's tab request finds its
 * answer.
 */
package com.tencent.nbagametime.component.home

import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.me.MeFragment
import com.tencent.nbagametime.events.EventHomeTabChange
import com.tencent.nbagametime.ui.homenav.BottomNavigationBar
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home: its bottom bar in the server's order, a tapped tab showing its page, a tab change asked by event. */
@RunWith(LocalApiRunner::class)
class HomeActivityTest {

    @Before
    fun setUp() {
        // Each entry's position is its index in the list, and all four icon fields are null.
        val icons = listOf("我的", "首页", "热点").mapIndexed { i, title ->
            """{"title":"$title","position":$i,"light_icon_inactive":null,"light_icon_active":null,""" +
                """"dark_icon_inactive":null,"dark_icon_active":null}"""
        }
        // The list sits under data.tabIcons.icons with code 0.
        LocalApiServer.answer("/nba-web/api/web/home/tab") {
            200 to """{"code":0,"msg":"","data":{"tabIcons":{"icons":[${icons.joinToString(",")}]}}}"""
        }
    }

    /**
     * Collects the text of every TextView with id tab_name below the bar, depth first in child
     * order, so the list follows the tabs' order in the view tree.
     */
    private fun names(activity: HomeActivity): List<String> {
        val bar = activity.findViewById<BottomNavigationBar>(R.id.home_bottom_navigator)
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView && v.id == R.id.tab_name) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(bar)
        return out
    }

    @Test
    fun `the bar takes the server's order, the rest after, and a tapped tab shows its page`() {
        val activity = HomeDriver.home()
        val order = listOf("我的", "首页", "热点", "视频", "比赛")
        // The three served titles come first at their served positions, and the two titles not
        // served follow; await retries names() until it equals this list.
        assertEquals(order, HomeDriver.await { names(activity).takeIf { it == order } })

        val bar = activity.findViewById<BottomNavigationBar>(R.id.home_bottom_navigator)
        bar.setSelected(0)
        // Advances the main looper by 500 ms so the work posted by the selection runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MeFragment && it.isResumed })
    }

    @Test
    fun `a tab change event selects the tab of that page type`() {
        val activity = HomeDriver.home()
        EventBus.getDefault().post(EventHomeTabChange("video", ""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The expected index is looked up from names(), so the check holds wherever the bar placed
        // the tab.
        assertEquals(names(activity).indexOf("视频"), activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }
}
