/*
 * Menu action that reports each click with reportName as the event name.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.midavel.data_treating.DataTreatingManager

data class ClickMenuAction(
        val reportName: String = "",
        override var view: View?,
        override val needLogin: Boolean = false,
        override val action: (View) -> Unit
) : ReportAbleMenuAction() {

    override fun report() {
        // The page name is looked up on every call, unlike the coupon variant's fixed "page_me".
        DataTreatingManager.reportClickEvent(view, getCurrentPageName(), reportName)
    }
}
