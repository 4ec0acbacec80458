package com.jalmetec.library.widget.flowlayout

/**
 * Called inside setMode's posted work after visibility has been updated. Listeners override only
 * the callbacks they need.
 */
interface StateChangeListener {
    fun afterStateChange(state: Int) {}

    /** A retry after the error state; the placeholder's click listener is told of the tap itself. */
    fun onErrorRetried(state: Int) {}
}
