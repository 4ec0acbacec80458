/*
 * Posts delayed work to the main thread through one main-Looper Handler, and returns false when
 * the runnable is null.
 */
package com.midavel.base.utils

import android.os.Handler
import android.os.Looper

object UiThreadUtil{
    private val mHandler = Handler(Looper.getMainLooper())

    fun postDelay(runnable: Runnable?,delayMillis: Long):Boolean{
        //runnable为空时不投递
        return if(runnable != null) mHandler.postDelayed(runnable,delayMillis) else false
    }
}
