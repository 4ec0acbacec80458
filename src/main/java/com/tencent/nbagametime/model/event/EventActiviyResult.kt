/*
 * Bundles a nullable request code, a nullable result code and a nullable Intent into one mutable
 * data class whose equality compares all three.
 */
package com.tencent.nbagametime.model.event

import android.content.Intent

data class EventActiviyResult(var requestCode: Int?, var resultCode: Int?, var data: Intent?)
