/*
 * Queues a PiaogenDialog for the first home tab with data that may be null. Its call shows the
 * dialog and, on dismissal, invokes the callback that lets DialogOrderManager move on to the next
 * task.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context
import com.midavel.apiservice.bean.piaogen.PiaogenData
import com.tencent.nbagametime.ui.dialog.PiaogenDialog

class PiaogengDialogTask(val data: PiaogenData?): IDialogTask {

    override val canDialogShow: ((Context) -> Unit)? = null

    override var dialogType = DialogType.PiaoGeng

    override val dialogPageType = DialogPageType.HOME_MAIN_FIRST_TAB

    override val call: (Context, (Context) -> Unit) -> Unit = { context, runEnd ->
        val dialog = PiaogenDialog(context, this.data)
        dialog.setOnDismissListener {
            runEnd.invoke(context)
        }
        dialog.show()
        Unit
    }

}
