/*
 * The presenter uses this contract to report a submitted logoff to the screen.
 */
package com.tencent.nbagametime.ui.more.setting.logoff

import com.jalmetec.library.mvp.IView

interface LogoffView : IView {
    fun showLogoffSubmitted()
}
