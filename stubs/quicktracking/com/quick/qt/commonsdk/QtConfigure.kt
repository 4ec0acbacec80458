// Stand-in for the QuickTracking (Umeng QT) analytics SDK's QtConfigure, which no registry
// serves: it keeps the settings it is given and uploads nothing.
package com.quick.qt.commonsdk

import android.content.Context
import android.util.Log

object QtConfigure {
    private const val TAG = "QtConfigure"

    var customDomain: String? = null
        private set
    var appKey: String? = null
        private set

    @JvmStatic
    fun setCustomDomain(primary: String?, standby: String?) {
        customDomain = primary
    }

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {}

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        Log.i(TAG, "stand-in: analytics not available, nothing will be sent")
    }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String?) {
        this.appKey = appKey
    }

    /** No device id: the analytics SDK is not available. */
    @JvmStatic
    fun getUMIDString(context: Context): String = ""
}
