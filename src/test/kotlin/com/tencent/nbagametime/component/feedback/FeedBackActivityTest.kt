/*
 * Checks the feedback screen reached from the Me tab. The submit button's enabled state and the
 * mask's visibility follow whether the opinion text is blank. A malformed email is refused with a
 * toast and no request, and a valid email sends the form and finishes the activity. The setup
 * records each request body sent to the feedback endpoint. The test logs in, taps the "意见反馈" cell
 * and builds the activity from the intent the home screen started.
 */
package com.tencent.nbagametime.component.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Collections

/** The feedback screen opened from the Me tab: blank text and a malformed email are refused; a filled form is sent and closes the screen. */
@RunWith(LocalApiRunner::class)
class FeedBackActivityTest {

    /**
     * Synchronized because the server handler appends from its own thread.
     */
    private val sent = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        LocalApiServer.answer("/imsw/v2/feedback/save") { ex ->
            sent += ex.requestBody.readBytes().decodeToString()
            200 to """{"code":0,"msg":"","data":[]}"""
        }
    }

    @Test
    fun blankTextAndBadEmailAreRefusedThenTheFormIsSent() {
        HomeDriver.logIn()
        val (home, me) = HomeDriver.openMe()
        HomeDriver.cell(me.requireView(), "意见反馈").performClick()
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val submit = activity.findViewById<View>(R.id.btn_submit)
        val mask = activity.findViewById<View>(R.id.submit_mask)
        val opinion = activity.findViewById<EditText>(R.id.edt_opinion)
        val email = activity.findViewById<EditText>(R.id.edt_email)
        assertFalse(submit.isEnabled)

        // Whitespace-only text counts as blank: the button stays disabled and the mask stays
        // shown.
        opinion.setText("   ")
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, mask.visibility)

        // The newline is kept here; the sent body later holds "比分推送,太慢", so the line break reaches
        // the server as a comma.
        opinion.setText("比分推送\n太慢")
        assertTrue(submit.isEnabled)
        assertEquals(View.GONE, mask.visibility)

        email.setText("not-an-email")
        // The malformed email is refused before any request is made.
        submit.performClick()
        assertEquals(activity.getString(R.string.feed_back_ero_email_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(sent.isEmpty())

        // A second tap within half a second of the first is dropped, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        email.setText("fan@example.com")
        submit.performClick()
        // The reply comes from another thread and the finish runs on the main looper, so the
        // looper is run in 50 ms steps for up to 10 s of real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(activity.isFinishing)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // single() also requires that exactly one form was sent, so the refused tap sent nothing.
        assertTrue(sent.single().contains("比分推送,太慢"))
        assertTrue(sent.single().contains("fan@example.com"))
    }
}
