/*
 * Data class holding a nullable request code, a nullable result code and a nullable Intent, all of
 * them mutable.
 */
package com.tencent.nbagametime.events

import android.content.Intent

data class EventActiviyResult(var requestCode:Int?,var resultCode:Int?,var data: Intent?)
