/*
 * Goes through the Me tab's scan entry with camera permission granted up front, confirms the
 * notice dialog, then hands a scanner result back to the home activity and checks the next started
 * activity. The final check passes if the link appears either in the intent's URI or in its
 * extras.
 */
package com.midavel.scancode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Scan from the Me tab: the camera notice, then the scanner; a scanned link is opened by the app's router. */
@RunWith(LocalApiRunner::class)
class ScanCodeActivityTest {

    @Test
    fun aScannedLinkIsOpened() {
        val (home, me) = HomeDriver.openMe()
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        me.requireView().findViewById<TextView>(R.id.scan_qrcode).performClick()
        val notice = ShadowDialog.getLatestDialog()
        HomeDriver.findText(notice.window!!.decorView, "确定")!!.performClick()

        val scan = shadowOf(home).nextStartedActivityForResult
        assertEquals(ScanCodeActivity::class.java.name, scan.intent.component!!.className)

        val link = "https://web.sports-app.example/news/9"
        // The result carries the link under "SCAN_RESULT" and is matched to the request through
        // the scan intent.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", link))
        HomeDriver.idle()
        val opened = shadowOf(home).nextStartedActivity
        assertTrue(opened.toString(), opened.toUri(0).contains("news/9") || opened.extras.toString().contains(link))
    }
}
