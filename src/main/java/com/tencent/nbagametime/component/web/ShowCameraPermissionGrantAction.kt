/*
 * A dialog button action that first closes the camera-permission dialog and then asks the fragment
 * for camera permission under request code 350003.
 */
package com.tencent.nbagametime.component.web

import android.Manifest
import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

private class ShowCameraPermissionGrantAction(
    private val thisApply: BusinessCancelAbleAlertDialog,
    private val fragment: WebFragment,
) : () -> Unit {
    override fun invoke() {
        thisApply.dismiss()
        fragment.requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            350003
        )
    }

}
