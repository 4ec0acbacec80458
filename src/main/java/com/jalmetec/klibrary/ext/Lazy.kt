package com.jalmetec.klibrary.ext

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Calls initializer on the first read and keeps its result for every later read.
 */
internal class Lazy<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
