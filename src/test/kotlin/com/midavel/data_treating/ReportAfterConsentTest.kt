/*
 * Under LocalApiRunner, which gives each test a fresh process state and the local server, this
 * starts SplashActivity and waits until a dialog is showing. It clicks that dialog's consent view
 * and reports a click event. Then it waits until the QtTrackAgent log shows exactly one
 * buttonClick upload. The upload is read from the log tag, not taken from the uploader.
 */
package com.midavel.data_treating

import com.midavel.apiservice.okhttp.LocalApiRunner
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Reporting: once the user has agreed to the privacy policy on the first start, the app's events
 * reach the analytics uploader (a stand-in here) under their event ids.
 */
@RunWith(LocalApiRunner::class)
class ReportAfterConsentTest {
    /**
     * Searches the view tree depth-first and returns the first shown TextView whose text contains
     * "同意" but not "不", or null when none matches.
     */
    private fun agree(view: View): View? {
        if (view is TextView && view.isShown && view.text.contains("同意") && !view.text.contains("不")) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) agree(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Keeps the messages logged under the QtTrackAgent tag that end in ": buttonClick".
     */
    private fun uploaded() = ShadowLog.getLogsForTag("QtTrackAgent").map { it.msg }
        .filter { it.endsWith(": buttonClick") }

    @Test
    fun eventsReachTheUploaderAfterTheUserAgrees() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The lambda gives null until the latest dialog exists and is showing.
        val dialog = HomeDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

        // If no matching view is found, the !! fails the test with a NullPointerException.
        agree(dialog.window!!.decorView)!!.performClick()
        DataTreatingManager.reportClickEvent(null, "启动页", "同意")
        // The lambda stays null while nothing is logged, and the test then requires exactly one
        // upload.
        assertEquals(1, HomeDriver.await { uploaded().size.takeIf { it > 0 } })
    }
}
