/*
 * Extends the MultiType adapter and passes all four constructors straight through, adding a
 * nullable hook for asking the selected month and date. The nested CalenderDataProvider is a
 * separate type from the top-level interface with the same name.
 */
package com.tencent.nbagametime.component.calender.ui

import java.util.Date

import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.TypePool

class CalenderAdapter : MultiTypeAdapter {
    constructor() : super()
    constructor(items: List<*>) : super(items)
    constructor(items: List<*>, initialCapacity: Int) : super(items, initialCapacity)
    constructor(items: List<*>, pool: TypePool) : super(items, pool)

    var calenderDataProvider: CalenderDataProvider? = null

    interface CalenderDataProvider {
        fun selectedMonth(): Date
        fun selectedDate(): Date
    }
}
