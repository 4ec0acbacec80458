// Stand-in for the QuickTracking (Umeng QT) SDK's SpmAgent (web page tracking), which no registry
// serves: attaching does nothing, no page data is sent.
package com.quick.qt.spm

import android.view.View

object SpmAgent {
    @JvmStatic
    fun attach(webView: View?) {}

    @JvmStatic
    fun detach() {}
}
