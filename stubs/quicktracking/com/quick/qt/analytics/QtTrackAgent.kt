// Stand-in for the QuickTracking (Umeng QT) analytics SDK's QtTrackAgent, which no registry
// serves: the uploader is not available, so each call logs that nothing was sent.
package com.quick.qt.analytics

import android.content.Context
import android.util.Log

object QtTrackAgent {
    private const val TAG = "QtTrackAgent"

    @JvmStatic
    fun onEventObject(context: Context, eventId: String, properties: Map<String, Any>?) {
        Log.i(TAG, "not sent (analytics not available): $eventId")
    }

    @JvmStatic
    fun onProfileSignIn(userId: String) {
        Log.i(TAG, "not sent (analytics not available): sign-in")
    }

    @JvmStatic
    fun onProfileSignOff() {
        Log.i(TAG, "not sent (analytics not available): sign-off")
    }

    @JvmStatic
    fun registerGlobalProperties(context: Context, properties: Map<String, Any>?) {}
}
