/*
 * Holds one menu entry: its icon, badge dot and count, login requirement and click action. Clicks
 * are reported under reportName.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.midavel.data_treating.DataTreatingManager

class MenuActionData(
        val logo: Int,
        var showDot: Boolean = false,
        var showNum: Long = 0,
        val reportName: String,
        override val needLogin: Boolean = true,
        override var view: View? = null,
        override val action: (View) -> Unit
) : ReportAbleMenuAction() {
    override fun report() {
        // Reports with the current view, which may still be null, and the current page name.
        DataTreatingManager.reportClickEvent(view, getCurrentPageName(), reportName)
    }

    /**
     * Always returns reportName; the view passed in is ignored.
     */
    override fun loginExposureModule(view: View): String = reportName
}
