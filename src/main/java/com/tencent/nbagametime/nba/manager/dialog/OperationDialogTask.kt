/*
 * Queues an operation pop-up for the first home tab, built from one OperationItemData. Its call
 * shows an OperationPopDialog with the item's title and thumbnail and reports exposure while
 * building it. A tap reports a click and jumps.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context
import android.view.View
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.datatreating.reportClick
import com.tencent.nbagametime.datatreating.reportExposure
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.ui.dialog.OperationPopDialog

class OperationDialogTask(val data: OperationItemData): IDialogTask {

    override val canDialogShow: ((Context) -> Unit)? = null

    override var dialogType = DialogType.Operation

    override val dialogPageType = DialogPageType.HOME_MAIN_FIRST_TAB

    override val call: (Context, (Context) -> Unit) -> Unit = { context, action ->
        val dialog = OperationPopDialog(context)
        dialog.popup_window_title = this@OperationDialogTask.data.title
        dialog.imageUrl = this@OperationDialogTask.data.thumb
        this@OperationDialogTask.data.reportExposure(OperationControlManager.getCurrentPageName())
        dialog.onClick = View.OnClickListener {
            this@OperationDialogTask.data.reportClick(OperationControlManager.getCurrentPageName())
            // The current page name is passed as both arguments when building the report
            // parameters used for the jump.
            val pageReportParams = data.toPageReportParams(
                OperationControlManager.getCurrentPageName(),
                OperationControlManager.getCurrentPageName()
            )
            OperationControlManager.jump(data, context, pageReportParams)
        }
        dialog.setOnDismissListener {
            // Any dismissal runs the manager's callback, which clears the current task and
            // schedules the next dialog.
            action.invoke(context)
        }
        dialog.showDialog()
        Unit
    }

}
