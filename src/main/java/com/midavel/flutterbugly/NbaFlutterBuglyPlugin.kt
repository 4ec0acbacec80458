/*
 * On engine attach, registers a handler on the "nba_flutter_bugly" channel that logs each Dart
 * error with the package name and posts it to Bugly as a caught exception. On detach, it clears
 * that handler. getInstance builds the shared instance lazily.
 */
package com.midavel.flutterbugly

import android.content.Context
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

const val FlutterBugglyTag = "CrashBuggly"

/**
 * Receives the errors the Dart side catches and reports them to Bugly. One instance serves
 * every engine.
 */
class NbaFlutterBuglyPlugin private constructor(private val context: Context) : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "nba_flutter_bugly").setMethodCallHandler { call, result ->
            when (call.method) {
                "postCatchedException" -> {
                    // Missing arguments become empty strings, so a report is still posted, with
                    // blank text.
                    val message = call.argument<String>("crash_message").orEmpty()
                    val detail = call.argument<String>("crash_detail").orEmpty()
                    Log.e(FlutterBugglyTag, "${context.packageName} flutter error: $message\n$detail")
                    // Message and detail are joined into one Exception message, whose stack trace
                    // points at this handler rather than at the Dart code.
                    CrashReport.postCatchedException(Exception("$message\n$detail"))
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // A new channel object on the same messenger and name replaces the registration, so
        // passing null removes the handler set in onAttachedToEngine.
        MethodChannel(binding.binaryMessenger, "nba_flutter_bugly").setMethodCallHandler(null)
    }

    companion object {
        @Volatile
        private var instance: NbaFlutterBuglyPlugin? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is built, and
         * the second check under the lock stops two threads from each building one. The
         * application context is kept when available, so no Activity is held.
         */
        fun getInstance(context: Context): NbaFlutterBuglyPlugin =
            instance ?: synchronized(this) {
                instance ?: NbaFlutterBuglyPlugin(context.applicationContext ?: context).also { instance = it }
            }
    }
}
