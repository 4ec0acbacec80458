/*
 * Starts the home screen from an app-scheme link whose url parameter carries a friend invitation
 * with code AB12. A local API handler answers the invite-code lookup with a nickname. The first
 * test checks the lookup query and the nickname shown in the invitation dialog, then taps agree
 * and expects a WebActivity carrying the original link. The second test drains every started
 * activity after the tap and expects exactly one WebActivity.
 */
package com.example.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/** A guess-buddy invitation link reaching the home shows the inviter, and going on opens the page. */
@RunWith(LocalApiRunner::class)
class GuessBuddyLinkTest {

    @Test
    fun anInvitationLinkShowsTheInviterAndOpensItsPage() {
        // Synchronized because the handler runs on the server's thread while the test reads the
        // list.
        val asked = Collections.synchronizedList(mutableListOf<String>())
        // Records each raw query and answers code 0 with nickname data.
        LocalApiServer.answer("/nba-mkt/api/mkt/playoff/guess/buddy/userInfoByCode") { ex ->
            asked += ex.requestURI.query
            200 to """{"code":0,"msg":"","data":{"avatar":"","nickname":"湖人球迷","id":7}}"""
        }
        // Login state and the normal-start flag are set before the activity is built, as the home
        // reads them during setup.
        HomeDriver.logIn()
        BaseActivity.isAppNormalStart = true
        val app = RuntimeEnvironment.getApplication()
        // Uri.encode keeps the link's own ? = & from splitting the outer url parameter.
        val link = "https://m.example/guess?type=friendpk&code=AB12"
        // The splash hands the home the link it was opened with.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .setData(Uri.parse("nbaappchina://main?url=" + Uri.encode(link)))).setup().get()

        val dialog = HomeDriver.await { ShadowDialog.getLatestDialog() as? NBAGuessBuddyUserInfoByCodeDialog }
        // single() fails unless exactly one lookup was made; the code must be the first parameter,
        // with more following after "&".
        assertTrue(asked.single().startsWith("code=AB12&"))
        assertEquals("湖人球迷", dialog.findViewById<TextView>(R.id.title_label).text.toString())
        dialog.findViewById<View>(R.id.agree_button_view).performClick()

        // nextStartedActivity consumes intents one at a time; takeIf discards non-web ones, so
        // waiting goes on until a WebActivity appears.
        val page = HomeDriver.await { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == WebActivity::class.java.name } }
        assertEquals(link, page.getStringExtra("web_url"))
    }

    @Test
    fun goingOnOpensThePageOnce() {
        LocalApiServer.answer("/nba-mkt/api/mkt/playoff/guess/buddy/userInfoByCode") {
            200 to """{"code":0,"msg":"","data":{"avatar":"","nickname":"湖人球迷","id":7}}"""
        }
        HomeDriver.logIn()
        BaseActivity.isAppNormalStart = true
        val app = RuntimeEnvironment.getApplication()
        val link = "https://m.example/guess?type=friendpk&code=AB12"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .setData(Uri.parse("nbaappchina://main?url=" + Uri.encode(link)))).setup().get()

        val dialog = HomeDriver.await { ShadowDialog.getLatestDialog() as? NBAGuessBuddyUserInfoByCodeDialog }
        dialog.findViewById<View>(R.id.agree_button_view).performClick()
        // Lets pending work run, so a second page opened by the same tap would be among the
        // intents counted below.
        HomeDriver.idle()

        // generateSequence pulls started intents until none is left. Comparing with listOf(link)
        // fails both when no page was opened and when two were.
        val pages = generateSequence { shadowOf(home).nextStartedActivity }.filter { it.component?.className == WebActivity::class.java.name }
        assertEquals(listOf(link), pages.map { it.getStringExtra("web_url") }.toList())
    }
}
