/*
 * Checks which activity each link starts through OutSchemeRouter and SectionSchemeRouter, and
 * which links the routers decline. The route helper builds a fresh Activity per call, so each
 * result pairs the router's return value with only that call's started class, or null. Longer
 * tests follow a video link into DysVideoDetailActivity and hand HomeActivity a topic link at
 * launch and again by newIntent. Another recreates a host to see the player sheet fetch again.
 */
package com.tencent.nbagametime.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.midavel.video_player_ui.R
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.component.detail.image.ImgDetailActivity
import com.tencent.nbagametime.component.detail.special.SpecialActivity
import com.jalmetec.library.utils.Prefs
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.setting.SettingActivity
import com.tencent.nbagametime.component.subpage.tabpages.HomeSubjectActivity
import com.tencent.nbagametime.component.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** Which screen each nbaappchina:// host opens, through the routers the splash and the home use. */
@RunWith(LocalApiRunner::class)
class SchemeRoutersTest {

    private fun route(router: com.tencent.nbagametime.router.protocol.Router, uri: String): Pair<Boolean, String?> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handled = router.route(activity, Uri.parse(uri))
        return handled to shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun `external links open the screen their host names`() {
        val out = OutSchemeRouter()
        // The type.news digit picks the screen: 1 for image detail, 2 for video detail, 4 for
        // special; type.main.0 goes to the home.
        assertEquals(true to HomeActivity::class.java.name, route(out, "nbaappchina://type.main.0"))
        assertEquals(true to ImgDetailActivity::class.java.name, route(out, "nbaappchina://type.news.1?articleId=7"))
        assertEquals(true to DysVideoDetailActivity::class.java.name, route(out, "nbaappchina://type.news.2?articleId=7"))
        assertEquals(true to SpecialActivity::class.java.name, route(out, "nbaappchina://type.news.4?articleId=7"))
        // The web link's url parameter is percent-encoded. Pointing at the local server it is
        // accepted, whereas the off-server page in a later test is refused.
        assertEquals(true to WebActivity::class.java.name, route(out, "nbaappchina://web?url=https%3A%2F%2F127.0.0.1%2Fpage"))
        // A video link (as a push carries) opens the video page on that video: the pager's first item.
        LocalApiServer.port
        // Marks the app as normally started before the detail screen is built.
        BaseActivity.isAppNormalStart = true
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        out.route(from, Uri.parse("nbaappchina://type.news.2?articleId=2003"))
        val detail = Robolectric.buildActivity(DysVideoDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // swipe_target is a ViewPager2, whose first child is its internal RecyclerView, so the
        // holder at position 0 is the pager's first item.
        val pager = detail.findViewById<ViewPager2>(R.id.swipe_target).getChildAt(0) as RecyclerView
        // The title appears only after the video data loads, so the wait retries until the holder
        // exists and shows it.
        HomeDriver.await { pager.findViewHolderForAdapterPosition(0)?.let { HomeDriver.findText(it.itemView, "集锦：布伦森末节独得14分") } }
    }

    @Test
    fun `external links the router does not take are left to the home`() {
        val out = OutSchemeRouter()
        // Declined links return false and start nothing, so the pair is false and null.
        assertEquals(false to null, route(out, "nbaappchina://type.game.0"))
        assertEquals(false to null, route(out, "nbaappchina://app/setting"))
        assertEquals(false to null, route(out, "https://127.0.0.1/page"))
        // The home routes each link it is handed once, at its start and while it runs.
        val link = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .setData(Uri.parse("nbaappchina://topic?topicId=t-west&topicName=西部"))
        LocalApiServer.port
        // Sets the consent preference and the normal-start flag before the home is built.
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        // The same intent is delivered at setup and again through newIntent, so two
        // HomeSubjectActivity starts are expected.
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().newIntent(link)
        HomeDriver.idle()
        // Drains every started intent; List(2) requires exactly two, both HomeSubjectActivity.
        assertEquals(List(2) { HomeSubjectActivity::class.java.name },
            generateSequence { shadowOf(home.get()).nextStartedActivity }.map { it.component?.className }.toList())
    }

    @Test
    fun `an external web link to a page off the app's server opens no web screen`() {
        assertEquals(false to null, route(OutSchemeRouter(), "nbaappchina://web?url=https%3A%2F%2Fwww.share-site.example%2Fpage"))
    }

    @Test
    fun `in-app links open the screen their host and path name`() {
        val section = SectionSchemeRouter()
        assertEquals(true to SettingActivity::class.java.name, route(section, "nbaappchina://app/setting"))
        assertEquals(true to ImgDetailActivity::class.java.name, route(section, "nbaappchina://photos/detail?id=7"))
        // An unknown host and path returns false and starts nothing.
        assertEquals(false to null, route(section, "nbaappchina://no/such"))
    }

    @Test
    fun `the player sheet an in-app link opens loads its player again when the screen is rebuilt`() {
        val asked = Collections.synchronizedList(mutableListOf<String>())
        // Records each player-videos query, synchronized because the handler runs off the test
        // thread.
        LocalApiServer.answer("/cms/v2/collection/players/videos") { ex ->
            asked += ex.requestURI.query
            200 to """{"code":0,"msg":"","data":{"data":[]}}"""
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        SectionSchemeRouter().route(host.get(), Uri.parse("nbaappchina://player/updater?playerid=2544&currentPage=page_newsDetail"))
        HomeDriver.await { asked.size == 1 }
        // recreate rebuilds the host, and the sheet restored with it must ask again, giving a
        // second request that also starts with player_id=2544.
        host.recreate()
        HomeDriver.await { asked.size == 2 }
        assertTrue(asked.all { it.startsWith("player_id=2544") })
    }
}
