/*
 * Helpers that turn Gson's JsonNull into Kotlin null and switch an Activity between fullscreen
 * landscape and non-fullscreen portrait.
 */
package com.tencent.nbagametime.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.WindowManager
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

//获取一个可空的 JsonElement
fun JsonObject.getCheckNull(string:String):JsonElement? {

    val element = this.get(string)

    // An absent key already gives null from get, so both a missing key and an explicit JSON null
    // reach callers as null.
    return if (element is JsonNull) {
        null
    } else {
        element
    }
}

fun Activity.toLand() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun Activity.toPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
