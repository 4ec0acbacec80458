/*
 * A dialog button action that only dismisses the camera-permission dialog it holds and requests
 * nothing further.
 */
package com.tencent.nbagametime.component.web

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

private class ShowCameraPermissionDismissAction(private val thisApply: BusinessCancelAbleAlertDialog) : () -> Unit {
    override fun invoke() {
        thisApply.dismiss()
    }

}
