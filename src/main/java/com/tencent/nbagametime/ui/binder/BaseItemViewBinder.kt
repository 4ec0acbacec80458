package com.tencent.nbagametime.ui.binder

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.MixItemViewBinder

/**
 * It adds nothing to MixItemViewBinder and only fixes T to non-null types.
 */
abstract class BaseItemViewBinder<T : Any, VH : RecyclerView.ViewHolder> : MixItemViewBinder<T, VH>() {
    /** The older binders' listener (ui.binder.OnItemEventListener), set by their hosts. */
    var onItemEventListener: OnItemEventListener? = null
}
