/*
 * Extends MultiTypeAdapter and also supplies per-position divider settings to the divider
 * decorations through their paint, visibility and margin provider interfaces. By default it
 * returns zero side margins, never hides a divider, returns no paint and gives size 0. Subclasses
 * override only the callbacks they need and can vary the result by position.
 */
package com.jalmetec.klibrary.base

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.TypePool

open class BaseRvAdapter : MultiTypeAdapter, FlexibleDividerDecoration.PaintProvider,
    FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    constructor() : super() {

    }

    constructor(items: List<*>) : super(items) {

    }

    /**
     * Passes the items and a TypePool straight to MultiTypeAdapter; the other constructors do the
     * same with fewer arguments.
     */
    constructor(items: List<*>, pool: TypePool) : super(items, pool)

    override fun dividerLeftMargin(position: Int, parent: RecyclerView?): Int {
        return 0
    }

    override fun dividerRightMargin(position: Int, parent: RecyclerView?): Int {
        return 0
    }

    override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean {
        return false
    }

    override fun dividerPaint(position: Int, parent: RecyclerView?): Paint? {
        return null
    }

    /** The divider's size for the item at this position (0: the decoration's own). */
    open fun getDividerSize(pos: Int, parent: RecyclerView?): Int {
        return 0
    }

}
