/*
 * Extensions that list an adapter's binders in type-pool order and push one listener into each
 * binder implementing ItemEventHandle.
 */
package com.midavel.base.protocol

import me.drakeet.multitype.MultiTypeAdapter

fun MultiTypeAdapter.binders(): List<*> {
    val list = mutableListOf<Any>()
    for (index in 0 until this.typePool.size()) {
        val itemBinder = this.typePool.getItemViewBinder(index)
        list.add(itemBinder)
    }
    return list
}

fun MultiTypeAdapter.bindListener(listener: OnItemEventListener) {
    // Binders registered after this call do not receive the listener.
    binders().forEach {
        if (it is ItemEventHandle) {
            it.itemEventListener = listener
        }
    }
}
