/*
 * Wraps a FragmentActivity in a different theme while passing on the activity's lifecycle and
 * ViewModel store, so code holding this context shares the activity's ViewModels and lifecycle.
 */
package com.midavel.base.theme

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CustomContextThemeWrapper(
    val context: FragmentActivity,
    val theme: Int
) : ContextThemeWrapper(context,
    theme), LifecycleOwner, ViewModelStoreOwner {

    override fun getViewModelStore(): ViewModelStore {
        return context.viewModelStore
    }

    override fun getLifecycle(): Lifecycle {
        return context.lifecycle
    }
}
