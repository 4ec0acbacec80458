/*
 * Callback that closes useSQRcodeDialog and runs nothing else, unlike UseSqrCodeConfirmAction.
 */
package com.tencent.nbagametime.component.me

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

class UseSqrCodeDismissAction(
        private val useSQRcodeDialog: BusinessCancelAbleAlertDialog
) : () -> Unit {
    override fun invoke() {
        useSQRcodeDialog.dismiss()
    }
}
