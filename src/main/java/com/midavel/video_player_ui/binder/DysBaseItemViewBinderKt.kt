/*
 * Extensions on MultiTypeAdapter. binders lists each registered binder by index from the type
 * pool, and bindListener sets the listener on those extending DysBaseItemViewBinder.
 */
@file:JvmName("DysBaseItemViewBinderKt")

package com.midavel.video_player_ui.binder

import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Call this before holders are created, since existing holders keep their old listener.
 */
fun MultiTypeAdapter.bindListener(listener: IDYSPagerHandleProvider) {
    this.binders().forEach {
        if (it is DysBaseItemViewBinder<*, *>) {
            it.handleListener = listener
        }
    }
}

fun MultiTypeAdapter.binders(): List<ItemViewBinder<*, *>> =
    (0 until this.typePool.size()).map { this.typePool.getItemViewBinder(it) }
