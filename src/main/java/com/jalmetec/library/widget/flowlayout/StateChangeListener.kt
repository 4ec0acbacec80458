package com.jalmetec.library.widget.flowlayout

/**
 * Called inside setMode's posted work after visibility has been updated.
 */
interface StateChangeListener {
    fun afterStateChange(state: Int)
}
