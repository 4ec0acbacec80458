/*
 * View contract extending IView with one callback, updateSuccess, for presenters.
 */
package com.tencent.nbagametime.component.setting.logoff

import com.midavel.base.mvp.IView

interface LogoffView: IView {
    fun updateSuccess()
}
