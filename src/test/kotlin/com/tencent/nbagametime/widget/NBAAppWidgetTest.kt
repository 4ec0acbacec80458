package com.tencent.nbagametime.widget

import android.content.Intent
import com.tencent.nbagametime.component.splash.ShareRouterActivity
import com.tencent.nbagametime.component.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tap on a game in the home-screen widget opens that game's link, which the app hands to its splash. */
@RunWith(RobolectricTestRunner::class)
class NBAAppWidgetTest {

    @Test
    fun gameTapOpensGameLinkThroughSplash() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent(NBAAppWidget.ACTION_JUMP_LISTITEM).setPackage(app.packageName)
                .putExtra("Option_GameId", "0022400123")
                .putExtra("match_detail_left_name", "湖人")
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val link = shadowOf(app).nextStartedActivity
        assertEquals("nbaappchina://type.game.0?gameid=0022400123", link.dataString)
        assertEquals("湖人", link.getStringExtra("match_detail_left_name"))
        // The link reaches the activity the manifest registers for the app's scheme.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(ShareRouterActivity::class.java.name, target)

        val router = Robolectric.buildActivity(ShareRouterActivity::class.java, link).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(link.data, next.data)
    }
}
