package com.tencent.nbagametime.ui.binder

import me.drakeet.multitype.MultiTypeAdapter

/**
 * The listener of the adapter's item binders (ui.binder.BaseItemViewBinder). Setting it sets it on
 * every such binder registered so far; reading it gives the first binder's listener.
 */
var MultiTypeAdapter.onItemEventListener: OnItemEventListener?
    get() = (0 until typePool.size()).map { typePool.getItemViewBinder(it) }
        .filterIsInstance<BaseItemViewBinder<*, *>>().firstOrNull()?.onItemEventListener
    set(value) {
        for (index in 0 until typePool.size()) {
            (typePool.getItemViewBinder(index) as? BaseItemViewBinder<*, *>)?.onItemEventListener = value
        }
    }

/** Sets listener on every ui.binder.BaseItemViewBinder registered in this adapter so far. */
fun MultiTypeAdapter.bindItemEventListener(listener: OnItemEventListener?) {
    onItemEventListener = listener
}
