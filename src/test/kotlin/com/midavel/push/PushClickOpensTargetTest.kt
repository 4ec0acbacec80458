package com.midavel.push

import com.midavel.apiservice.okhttp.LocalApiRunner
import android.content.Intent
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.detail.dys.DysVideoDetailActivity
import com.tencent.nbagametime.nba.manager.PolicyManager
import com.tencent.nbagametime.router.getPageParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push click routing: a notification of a video, tapped while the app is closed, goes
 * from the push vendor's click activity through the app's router (NbaPushManager, set by App) to
 * the app's link, and the link opens the video's detail screen.
 */
@RunWith(LocalApiRunner::class)
class PushClickOpensTargetTest {
    @Test
    fun tappedVideoPushOpensTheVideoDetail() {
        val app = RuntimeEnvironment.getApplication()
        // Pushes reach users who have used the app: the policy was confirmed before.
        PolicyManager.setUserConfirmPolicy(app, true)
        val custom = """{"id":77,"content_type":"2","content_id":"2001","content":"集锦"}"""
        val body = """{"body":{"custom":${org.json.JSONObject.quote(custom)}}}"""
        val click = Robolectric.buildActivity(
            PushReceiverActivity::class.java,
            Intent(app, PushReceiverActivity::class.java).putExtra("body", body)
        ).setup().get()

        val link = HomeDriver.await { shadowOf(click).nextStartedActivity }
        assertTrue(click.isFinishing)
        assertEquals("nbaappchina://videos/detail?id=2001&atype=2", link.data.toString())
        val detail = HomeDriver.followTo(link, DysVideoDetailActivity::class.java)
        assertEquals("2001", detail.getPageParams()?.articleId)
    }
}
