/*
 * Posts runnables to the main thread's looper, either immediately or after a delay, and ignores
 * null runnables.
 */
package com.jalmetec.klibrary.utils

import android.os.Handler
import android.os.Looper

object UiThreadUtil {

	private val mainHandler = Handler(Looper.getMainLooper())

	fun postDelayed(runnable: Runnable?, delayMillis: Long) =
		runnable?.let { mainHandler.postDelayed(runnable, delayMillis) } ?: false

	fun post(runnable: Runnable?) {
		runnable?.let{mainHandler.post(runnable)}
	}
}
