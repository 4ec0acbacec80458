package com.midavel.account.ui.dialog

import me.drakeet.multitype.Linker

/**
 * The linker of a class that has a single binder: every item goes to that binder.
 */
class NbaRecyclerDefaultLinker<T> : Linker<T> {
    override fun index(position: Int, t: T & Any): Int = 0
}
