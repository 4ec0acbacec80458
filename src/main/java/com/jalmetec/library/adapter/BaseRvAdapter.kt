package com.jalmetec.library.adapter

/**
 * The lists' adapter [com.jalmetec.klibrary.base.BaseRvAdapter] under the name the older
 * screens import.
 */
open class BaseRvAdapter(items: MutableList<*>) : com.jalmetec.klibrary.base.BaseRvAdapter(items)
