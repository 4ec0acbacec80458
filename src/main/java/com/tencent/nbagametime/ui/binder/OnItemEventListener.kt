package com.tencent.nbagametime.ui.binder

import com.tencent.nbagametime.events.PageItemClickEvent

/**
 * Every callback has a no-op default, and the Boolean ones return false.
 */
interface OnItemEventListener {
    fun onClick(data: Any?): Boolean = false

    fun onExpose(exposeData: Any) {}

    fun onCollected(data: Any?, isCollected: Boolean): Boolean = false

    fun onFavorite(data: Any?): Boolean = false

    fun onShare(data: Any?) {}

    /** The older binders report a row tap here. */
    fun onItemEvent(event: PageItemClickEvent) {}
}
