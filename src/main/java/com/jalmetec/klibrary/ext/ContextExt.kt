package com.jalmetec.klibrary.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalmetec.library.impl.ThrottleFirstClickListener

fun View.show() = visible()

fun View.hide() = gone()

/** The older call form of show/hide: the view is the argument (the legacy player tables call it so). */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

fun View.setGone(gone: Boolean) = setVisible(!gone)

/** A click listener that drops the clicks following one within 500 ms. */
fun View.clickWithTrigger(action: (View) -> Unit) {
    setOnClickListener(object : ThrottleFirstClickListener() {
        override fun onThrottleClick(v: View) = action(v)
    })
}

fun View.clickNoRepeat(action: (View) -> Unit) = clickWithTrigger(action)

fun Context.createIntent(cls: Class<out Activity>): Intent = Intent(this, cls)

/** An intent for cls with the pairs as extras (strings and ints, as the vote handler's cover screen reads them). */
fun Context.createIntent(cls: Class<out Activity>, vararg params: Pair<String, Any>): Intent {
    val intent = Intent(this, cls)
    params.forEach { (key, value) ->
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Extra $key has an unsupported type ${value.javaClass.name}")
        }
    }
    return intent
}

@JvmName("createIntentFor")
fun createIntent(context: Context, cls: Class<out Activity>): Intent = Intent(context, cls)

inline fun <reified T : Activity> createIntent(context: Context): Intent = Intent(context, T::class.java)

fun Context.intentFor(cls: Class<out Activity>): Intent = Intent(this, cls)

fun navigateTo(context: Context, cls: Class<out Activity>): Intent = Intent(context, cls)

/** Starts activity T with the pairs as extras (strings, numbers and booleans). */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    params.forEach { (key, value) ->
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is java.io.Serializable -> intent.putExtra(key, value)
            is android.os.Parcelable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Extra $key has an unsupported type ${value.javaClass.name}")
        }
    }
    startActivity(intent)
}

/** Opens the address in the app that handles it; false when none does. */
fun Context.browse(url: String?): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return false))
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun openUrl(context: Context, url: String?): Boolean = context.browse(url)
