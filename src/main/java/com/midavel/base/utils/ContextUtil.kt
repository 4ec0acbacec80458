/*
 * Walks a Context's wrapper chain to find an Activity of a requested class, returning null or
 * throwing IllegalArgumentException when none is found. The reified helpers and the Activity and
 * FragmentActivity shortcuts all delegate to findTypedActivityOrNull, which does the unwrapping.
 */
package com.midavel.base.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

inline fun <reified T : Activity> Context.requireTypedActivity():T = requireTypedActivity(T::class.java)

inline fun <reified T : Activity> Context?.findTypedActivityOrNull():T? = this?.findTypedActivityOrNull(T::class.java)

/**
 * 从上下文中获取精确的Activity类实例
 */
fun <T> Context.requireTypedActivity(clazz: Class<T>): T where T : Activity = findTypedActivityOrNull(clazz) ?: throw IllegalArgumentException("$this does not wrap a ${clazz.name}")

fun <T> Context?.findTypedActivityOrNull(clazz: Class<T>): T? where T : Activity {

    var context = this
    // The loop ends once context is not a ContextWrapper, such as an application base context, so
    // a null receiver or a chain with no match returns null.
    while (context is ContextWrapper) {
        if(clazz.isInstance(context)){
            return clazz.cast(context)
        }

        //排除链式包装返回真正的实例
        context = context.baseContext
    }
    return null
}

//活动

fun Context.requireActivity():Activity = requireTypedActivity(Activity::class.java)

fun Context.requireFragmentActivity():FragmentActivity = requireTypedActivity(FragmentActivity::class.java)

fun Context?.findActivityOrNull():Activity? = this?.findTypedActivityOrNull(Activity::class.java)

fun Context?.findFragmentActivityOrNull():FragmentActivity? = this?.findTypedActivityOrNull(FragmentActivity::class.java)
