/*
 * A read-only delegate that calls its initializer on every read and keeps no value between reads.
 */
package com.jalmetec.klibrary.ext

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class NoCacheLazy<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    override fun getValue(thisRef: T, property: KProperty<*>) = initializer(thisRef, property)

}
