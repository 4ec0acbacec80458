/*
 * Binds and unbinds one back-press callback on an optional dispatcher.
 */
package com.midavel.base.interfaces

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

interface BackInterceptAble {

    fun getBackPressedDispatcher(): OnBackPressedDispatcher?

    fun getBackCallBack(): OnBackPressedCallback

    fun binBackBinder() {
        // Removing first keeps repeated binds from adding the callback twice, and a null
        // dispatcher leaves it unbound.
        getBackCallBack().remove()
        getBackPressedDispatcher()?.addCallback(getBackCallBack())
    }

    fun removeBackBind() {
        getBackCallBack().remove()
    }
}
