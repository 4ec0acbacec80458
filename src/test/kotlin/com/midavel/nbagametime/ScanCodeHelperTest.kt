/*
 * Exercises ScanCodeHelper in two halves: toScanCode must start ScanCodeActivity from the given
 * activity, and handleResult must sort an activity result into one of three callbacks (error,
 * cancel, or success with the scanned text). Each callback appends a tag to outcomes, so the
 * assertions compare both the kind and the order of the calls made.
 */
package com.midavel.nbagametime

import android.app.Activity
import android.content.Intent
import com.google.zxing.client.android.Intents
import com.google.zxing.integration.android.IntentIntegrator
import com.midavel.scancode.ScanCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanCodeHelperTest {

    private val outcomes = mutableListOf<String>()
    private val helper = ScanCodeHelper()

    private fun handle(requestCode: Int, resultCode: Int, data: Intent?) =
        helper.handleResult(requestCode, resultCode, data,
            { outcomes += "error" }, { outcomes += "cancel" }, { outcomes += "success:$it" })

    @Test
    fun scanOpensTheScanScreenAndItsResultReachesTheCaller() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        helper.toScanCode(activity, object : ScanCodeActivity.OnGetQRCodeFinishListener {
            override fun onSuccess(result: String) {}
        })
        // Robolectric records the started intent instead of launching it, so the scan screen's
        // class is read from the intent's component.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanCodeActivity::class.java.name, started.component?.className)

        val scanned = Intent().putExtra(Intents.Scan.RESULT, "nbaappchina://web?url=x")
        handle(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned)
        assertEquals(listOf("success:nbaappchina://web?url=x"), outcomes)
    }

    @Test
    fun backPressCancelAndForeignResultsAreToldApart() {
        // the scan screen closed by back press: nothing to report
        handle(IntentIntegrator.REQUEST_CODE, ScanCodeActivity.RESULT_CODE_SCAN_BACK, null)
        // the scanner closed without a code
        handle(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null)
        // a result that is not the scanner's
        handle(1, Activity.RESULT_OK, Intent())
        // Three results give only two entries: the back-press result reports nothing, the canceled
        // result maps to cancel, and the foreign request code maps to error.
        assertEquals(listOf("cancel", "error"), outcomes)
    }
}
