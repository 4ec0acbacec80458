/*
 * Reports whether the calling thread is the main Looper's thread.
 */
package com.midavel.base.utils

import android.os.Looper

fun isMainThread():Boolean = Thread.currentThread().id == Looper.getMainLooper()?.thread?.id
