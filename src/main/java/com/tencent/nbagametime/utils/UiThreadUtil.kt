package com.tencent.nbagametime.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程工具类
 */
object UiThreadUtil {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private val mainHandler: Handler

    init {
        val mainLooper = Looper.getMainLooper()
        mainHandler = Handler(mainLooper)
    }


    /**
     * Causes the Runnable r to be added to the action handler's message queue, to be run after the specified amount of time elapses.
     * @return true 添加成功
     */
    fun postDelayed(r: Runnable?, delayMillis: Long): Boolean {
        // A null runnable is never posted; false is returned, the same as a failed enqueue.
        return if (r == null) {
            false
        } else {
            mainHandler.postDelayed(r, delayMillis)
        }
    }
}
