/*
 * Follows the 更多 entry of the Me tab. The test taps it on the home and builds MoreActivity from
 * the recorded intent. It then taps that screen's 球队 row and builds the started Flutter activity,
 * checking the page url it was asked to open.
 */
package com.tencent.nbagametime.component.more

import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.flutter_module.base.NbaFlutterBoostActivity
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** 更多 on the Me tab opens the More hub; its team row opens the Flutter team list page. */
@RunWith(LocalApiRunner::class)
class MoreActivityTest {

    @Test
    fun theMoreHubOpensTheTeamList() {
        val (home, _) = HomeDriver.openMe()
        HomeDriver.tap(home, "更多")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MoreActivity::class.java.name, intent.component!!.className)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        // The hub must show its 我的 text before its rows are used.
        assertEquals("我的", HomeDriver.findText(more.window.decorView, "我的")!!.text.toString())
        HomeDriver.tap(more, "球队")
        // Awaited, because the intent may be recorded only after the tap returns.
        val page = HomeDriver.await { shadowOf(more).nextStartedActivity }
        assertEquals(NbaFlutterBoostActivity::class.java.name, page.component!!.className)
        val flutter = Robolectric.buildActivity(NbaFlutterBoostActivity::class.java, page).setup().get()
        assertEquals("FlutterBoosNBATeamListPage", flutter.url)
    }
}
