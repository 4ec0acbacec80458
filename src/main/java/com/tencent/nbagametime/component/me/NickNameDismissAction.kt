/*
 * Callback that only dismisses the nickname edit dialog it was given.
 */
package com.tencent.nbagametime.component.me

import com.midavel.account.ui.dialog.EditValueAlertDialog

class NickNameDismissAction(private val dialog: EditValueAlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
