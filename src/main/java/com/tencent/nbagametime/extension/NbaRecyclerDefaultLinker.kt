/*
 * A Linker that always returns index 0, so every item uses its first binder.
 */
package com.tencent.nbagametime.extension

import me.drakeet.multitype.Linker

class NbaRecyclerDefaultLinker<T> : Linker<T> {
    override fun index(position: Int, t: T & Any): Int = 0
}
