/*
 * Menu action for the login button: it needs login by default, may have no action, and reports a
 * LoginButtonClick event instead of a view click.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent

data class LoginMenuAction(
        override var view: View?,
        override val needLogin: Boolean = true,
        override val action: ((View) -> Unit)? = null
) : ReportAbleMenuAction() {

    override fun report() {
        DataTreatingManager.reportEvent(ReportEvent.LoginButtonClick())
    }

    /**
     * Ignores the passed view and always returns the same escaped label.
     */
    override fun loginExposureModule(view: View): String {
        return "\u767b\u5f55\u6309\u94ae"
    }
}
