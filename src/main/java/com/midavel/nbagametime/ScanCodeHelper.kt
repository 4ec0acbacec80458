/*
 * ScanCodeHelper starts the QR scanner screen and turns what it returns into one of three
 * callbacks. toScanCode opens ScanCodeActivity with a listener. The caller must then pass its
 * activity result to handleResult, which reports success with the scanned text, a cancel, or an
 * error.
 */
package com.midavel.nbagametime

import android.app.Activity
import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator
import com.midavel.scancode.ScanCodeActivity

class ScanCodeHelper {
    fun toScanCode(context: Activity, qrCodeFinishListener: ScanCodeActivity.OnGetQRCodeFinishListener) {
        ScanCodeActivity.openScan(context, qrCodeFinishListener)
    }

    fun handleResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            onError: () -> Unit, onCancel: () -> Unit,
            onSuccess: (String) -> Unit
    ) {
        // results with this code are ignored
        if (resultCode == ScanCodeActivity.RESULT_CODE_SCAN_BACK) {
            return
        }
        // Returns null when the result does not belong to the scanner's request code, and that
        // case is reported as an error.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A parsed result with no contents means the user left without scanning.
            if (result.contents == null) {
                onCancel()
            } else {
                onSuccess(result.contents)
            }
        } else {
            onError()
        }
    }
}
