/*
 * Holds a compile-time switch for startHook, which returns at once while the switch is false.
 */
package com.tencent.nbagametime

import android.content.Context

const val hookEnable = false

fun startHook(context: Context) {
    if (!hookEnable) return
}
