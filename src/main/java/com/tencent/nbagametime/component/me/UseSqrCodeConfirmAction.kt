/*
 * Confirm callback for useSQRcodeDialog: it closes the dialog first, then runs the supplied
 * onUseSQRcode action.
 */
package com.tencent.nbagametime.component.me

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

class UseSqrCodeConfirmAction(
        private val useSQRcodeDialog: BusinessCancelAbleAlertDialog,
        private val onUseSQRcode: () -> Unit
) : () -> Unit {
    override fun invoke() {
        useSQRcodeDialog.dismiss()
        onUseSQRcode.invoke()
    }
}
