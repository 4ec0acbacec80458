/*
 * Creates or fetches a ViewModel of type T in this owner's store. The factory ignores the
 * requested class and returns the lambda's result, and ViewModelProvider invokes it only while no
 * T is stored.
 */
package com.midavel.base.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 构建ViewModel
 *
 * @param viewModelFactory ViewModel创建方法
 * @return 对应的ViewModel
 */
@Suppress("UNUSED")
inline fun <reified T : ViewModel> ViewModelStoreOwner.buildViewModel(noinline viewModelFactory: () -> T): T {
    val factory = object : ViewModelProvider.NewInstanceFactory() {
        override fun <A : ViewModel> create(modelClass: Class<A>): A {
            return viewModelFactory() as A
        }
    }
    return ViewModelProvider(this, factory).get(T::class.java)
}
