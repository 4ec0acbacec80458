/*
 * Declares the callback through which the presenter shows a possibly-null device name.
 */
package com.tencent.nbagametime.flowmedia

import com.jalmetec.library.mvp.IView

interface DlnaView : IView {
    fun showDeviceName(deviceName: String?)
}
