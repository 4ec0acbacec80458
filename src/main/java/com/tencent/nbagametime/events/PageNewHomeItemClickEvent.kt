/*
 * Holds an item position, its payload, the click area and an optional list, with a container view
 * assigned after construction.
 */
package com.tencent.nbagametime.events

import android.view.View
import com.tencent.nbagametime.ui.binder.ItemClickArea

class PageNewHomeItemClickEvent(
    var itemPosition: Int,
    var data: Any,
    var clickPosition: ItemClickArea,
    var datas: List<Any>? = null
) {

    /**
     * Prints only the simple class name of data and leaves out datas, so a String payload shows as
     * data=String.
     */
    override fun toString(): String {
        return "(itemPosition=$itemPosition, data=${data.javaClass.simpleName}, clickPosition=$clickPosition, container=$container)"
    }

    /**
     * Exposed to Java as a bare field, and it stays null until a caller assigns it.
     */
    @JvmField
    var container: View? = null
}
