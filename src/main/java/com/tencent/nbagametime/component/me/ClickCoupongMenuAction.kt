/*
 * Menu action that reports its click under the fixed page name "page_me", with reportName as the
 * event name.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.midavel.data_treating.DataTreatingManager

data class ClickCoupongMenuAction(
        val reportName: String = "",
        override var view: View?,
        override val needLogin: Boolean = false,
        override val action: (View) -> Unit
) : ReportAbleMenuAction() {

    override fun report() {
        // The page name is hard-coded here instead of looked up when the report is sent.
        DataTreatingManager.reportClickEvent(view, "page_me", reportName)
    }
}
