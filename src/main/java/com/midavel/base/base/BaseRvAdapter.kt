package com.midavel.base.base

/**
 * The lists' adapter (a MultiTypeAdapter that provides its own dividers), under the name the
 * newer screens import.
 */
open class BaseRvAdapter : com.jalmetec.klibrary.base.BaseRvAdapter {
    constructor() : super()

    constructor(items: MutableList<*>) : super(items)

    constructor(items: MutableList<*>, pool: me.drakeet.multitype.TypePool) : super(items, pool)
}
