/*
 * Defines a vendor parser: isAccept says whether a data host belongs to it, and parse casts the
 * input to T before running parsePushData, logging any exception instead of throwing it.
 */
package com.midavel.mobile_push

import android.content.Context
import android.util.Log

interface MixPushParser<T> {

    /**
     * With this default, a parser that does not override it is never chosen.
     */
    fun isAccept(compareKey: String): Boolean {
        return false
    }

    fun parse(context: Context, intent: Any) {
        if (intent == null) {
            return
        }
        try {
            Log.e("MixPushParser", "处理解析 ${intent.javaClass.name}")
            // Because of type erasure, a wrong input type only fails once it reaches the
            // implementation, and the catch below logs that failure.
            @Suppress("UNCHECKED_CAST")
            parsePushData(context, intent as T)
        } catch (e: Exception) {
            Log.e("MixPushParser", "处理解析失败 ${this.javaClass.name}", e)
        }
    }

    fun parsePushData(context: Context, intent: T)
}
