/*
 * Shows the youth-mode dialog on the first main tab to logged-in users, opens
 * TeenagerDetailActivity when the user agrees, and records that the dialog was shown.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context
import com.tencent.nbagametime.component.teenager.TeenagerDetailActivity
import com.tencent.nbagametime.nba.manager.teenager.UserHandleTeenagerManager
import com.tencent.nbagametime.ui.dialog.TeenagerDialog

class TeenagerDialogTask(
    val isPswSet: Boolean,
) : IDialogTask {

    override val canDialogShow: ((Context) -> Unit)? = null

    override var dialogType = DialogType.Teenager

    override fun needUserLogin() = true

    override val dialogPageType: DialogPageType
        get() = DialogPageType.HOME_MAIN_FIRST_TAB

    override val call: (Context, (Context) -> Unit) -> Unit = { context, onDismiss ->
        val dialog = TeenagerDialog(context)
        dialog.apply {
            setOnDismissListener {
                // Clears every pending callback and message on the dialog's handler before
                // reporting dismissal, so queued work does not outlive the dialog.
                handler.removeCallbacksAndMessages(null)
                onDismiss(context)
            }
            onAgree = {
                TeenagerDetailActivity.start(context, isPswSet, false)
            }
            show()
        }
        UserHandleTeenagerManager.uploadTeenagerDialogShow()
    }
}
