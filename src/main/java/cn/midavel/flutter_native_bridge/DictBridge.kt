/*
 * Handles Flutter method-channel calls that set, read and remove entries in one key/value map held
 * in the companion object. Because the map is shared by every instance, stored values persist
 * across calls and instances. onMethodCall answers each of the three known methods through result
 * and returns true. For any other method name it returns false without answering.
 */
package cn.midavel.flutter_native_bridge

import android.util.Log

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.HashMap

class DictBridge {
    companion object {
        val Tag = "DictBridge"
        /**
         * Null values may be stored, so getValue answers null both for a stored null and for a
         * missing key.
         */
        val dict =  HashMap<String, Any?>()
    }

    fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        System.out.println("pluginBridge")
        Log.e(Tag,"call Name = ${call.method} call argument =${call.arguments} ")
        Log.e(Tag,"call argument type =${call.arguments?.let { it::class.java.toString() }} ")
        when (call.method) {
            "setValue" -> {
                // Expects a map such as {"key": "token", "value": 42}; any other argument, or a
                // key that is not a String, answers false and stores nothing.
                if (call.arguments is Map<*, *>) {
                    val map = call.arguments as Map<String, Any?>
                    val key = map["key"]
                    val value = map["value"]
                    if (key is String) {
                        dict[key] = value
                        result.success(true)
                    } else {
                        result.success(false)
                    }
                } else {
                    result.success(false)
                }
            }
            "getValue" -> {
                // The argument is the key itself; a non-String argument answers null.
                if (call.arguments is String) {
                    result.success(dict[call.arguments as String])
                } else {
                    result.success(null)
                }
            }
            "removeValue" -> {
                if (call.arguments is String) {
                    val key = call.arguments as String
                    // Answers true only when an entry was actually removed.
                    if (dict.containsKey(key)) {
                        dict.remove(key)
                        result.success(true)
                    } else {
                        result.success(false)
                    }
                } else {
                    result.success(false)
                }
            }
            else -> {
                // Returning here skips the log below and leaves result unanswered.
                return false
            }
        }
        Log.e(Tag,"current dict $dict")
        return true
    }
}
