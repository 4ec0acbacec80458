/*
 * Helpers for Android view visibility, with null-tolerant vararg forms and Boolean properties
 * built on the three setters. Also a click handler that runs a suspending action on the main
 * thread through an actor.
 */
@file:JvmName("ViewKt")

package com.jalmetec.klibrary.ext

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/**
 * 点击事件交给一个 actor 依次处理，action 执行期间的点击会被丢弃
 * @param action
 */
fun View.onClick(action: suspend (View) -> Unit) {
    val eventActor: SendChannel<View> = GlobalScope.actor<View>(Dispatchers.Main) {
        for (event in channel) action(event)
    }
    // trySend never suspends, so the listener returns at once even when the click is refused.
    setOnClickListener { eventActor.trySend(it) }
}


fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun invisible(vararg views: View?) = views.forEach { it?.invisible() }

fun visible(vararg views: View?) = views.forEach { it?.visible() }

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Clearing isVisible hides with GONE, not INVISIBLE, while clearing isInvisible or isGone
        // always ends at VISIBLE.
        if (value) visible() else gone()
    }

var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        if (value) invisible() else visible()
    }

var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        if (value) gone() else visible()
    }
