/*
 * Gets a ViewModel of type T from the owner's store. viewModelFactory is called only when no
 * instance is stored yet, so later calls return the same instance.
 */
@file:JvmName("ViewModelUtilsKt")

package com.tencent.nbagametime.utils

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@MainThread
inline fun <reified T : ViewModel> ViewModelStoreOwner.buildViewModel(
    crossinline viewModelFactory: () -> T
): T {
    val factory = object : ViewModelProvider.NewInstanceFactory() {
        override fun <A : ViewModel> create(modelClass: Class<A>): A {
            // The unchecked cast holds because get is always called with T::class.java.
            return viewModelFactory() as A
        }
    }
    return ViewModelProvider(this, factory).get(T::class.java)
}
