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

    /** The older binders report a row tap here; it is handled as an item click. */
    fun onItemEvent(event: PageItemClickEvent) {
        handleItemClick(event)
    }

    /** The older binders' row tap (ListItemArea), handled as an item click. */
    fun onItemClick(event: PageItemClickEvent) {
        handleItemClick(event)
    }

    /** The older binders' tap on the picture (PlayArea), handled as an item event. */
    fun onPlayClick(event: PageItemClickEvent) {
        handleItemEvent(event)
    }

    /** The older listeners' handler for item clicks: true when the click was handled. */
    fun handleItemClick(target: Any?): Boolean = false

    /** The older listeners' handler for play events: true when the event was handled. */
    fun handleItemEvent(target: Any?): Boolean = false
}
