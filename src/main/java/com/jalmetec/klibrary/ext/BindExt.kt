/*
 * Provides property delegates that look up a child view by ID when the property is read, for
 * activities, views, dialogs, dialog fragments, fragments and view holders. Each receiver type
 * gets a finder lambda. bind wraps that finder in a delegate that throws when the ID is missing,
 * and bindOptionalView wraps it in one that yields null instead. Fragment and DialogFragment
 * delegates use NoCacheLazy, which repeats the lookup on every read so a recreated fragment view
 * is found; the others go through Lazy.
 */
package com.jalmetec.klibrary.ext

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The parameter only selects the overload by receiver type. The returned lambda takes the receiver
 * as its first argument, which lets it stand in for the T.(Int) -> View? finders below.
 */
private fun getViewFinder(view: View) = { v: View, id: Int -> v.findViewById<View>(id) }
private fun getViewFinder(activity: Activity) = { a: Activity, id: Int -> a.findViewById<View>(id) }
private fun getViewFinder(dialog: Dialog) = { d: Dialog, id: Int -> d.findViewById<View>(id) }

// Looks in the dialog first, then falls back to the fragment's view.
private fun getViewFinder(dialogFragment: DialogFragment) = { f: DialogFragment, id: Int ->
    f.dialog?.findViewById<View>(id) ?: f.view?.findViewById<View>(id)
}

/**
 * The fragment's view is null outside its view lifecycle, so reads then throw through bind or give
 * null through bindOptionalView.
 */
private fun getViewFinder(fragment: Fragment) = { f: Fragment, id: Int ->
    f.view?.findViewById<View>(id)
}

private fun getViewFinder(holder: RecyclerView.ViewHolder) = { v: RecyclerView.ViewHolder, id: Int ->
    v.itemView.findViewById<View>(id)
}


fun <V : View> Activity.bind(id: Int): ReadOnlyProperty<Activity, V>
        = required(id, getViewFinder(this))

fun <V : View> View.bind(id: Int): ReadOnlyProperty<View, V> = required(id, getViewFinder(this))

fun <V : View> Dialog.bind(id: Int): ReadOnlyProperty<Dialog, V> = required(id, getViewFinder(this))

fun <V : View> DialogFragment.bind(id: Int): ReadOnlyProperty<DialogFragment, V> =
    requiredNoCache(id, getViewFinder(this))

fun <V : View> Fragment.bind(id: Int): ReadOnlyProperty<Fragment, V> =
    requiredNoCache(id, getViewFinder(this))

fun <V : View> RecyclerView.ViewHolder.bind(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id, getViewFinder(this))

fun <V : View> View.bindOptionalView(id: Int): ReadOnlyProperty<View, V?> = optional(id, getViewFinder(this))

fun <V : View> Activity.bindOptionalView(id: Int): ReadOnlyProperty<Activity, V?>
        = optional(id, getViewFinder(this))

fun <V : View> Dialog.bindOptionalView(id: Int): ReadOnlyProperty<Dialog, V?> = optional(id, getViewFinder(this))

fun <V : View> DialogFragment.bindOptionalView(id: Int): ReadOnlyProperty<DialogFragment, V?> =
    optionalNoCache(id, getViewFinder(this))

fun <V : View> Fragment.bindOptionalView(id: Int): ReadOnlyProperty<Fragment, V?> =
    optionalNoCache(id, getViewFinder(this))

fun <V : View> RecyclerView.ViewHolder.bindOptionalView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
    optional(id, getViewFinder(this))

/**
 * The message names both the raw ID and the property so the failing binding can be found.
 */
private fun viewNotFound(id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")

private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): Lazy<T, V> = Lazy { t: T, desc -> (t.finder(id) ?: viewNotFound(id, desc)) as V }
private fun <T, V : View> requiredNoCache(id: Int, finder: T.(Int) -> View?): NoCacheLazy<T, V> = NoCacheLazy { t: T, desc -> (t.finder(id) ?: viewNotFound(id, desc)) as V }

/**
 * A missing view is not an error here: the finder's null is returned as the property value.
 */
private fun <T, V : View> optional(id: Int, finder: T.(Int) -> View?): Lazy<T, V?> = Lazy { t: T, _ -> t.finder(id) as V? }
private fun <T, V : View> optionalNoCache(id: Int, finder: T.(Int) -> View?): NoCacheLazy<T, V?> = NoCacheLazy { t: T, desc -> t.finder(id) as V? }
