/*
 * Base binder that builds holders through createHolder and gives each new holder the binder's
 * handleListener.
 */
package com.midavel.video_player_ui.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider

import me.drakeet.multitype.ItemViewBinder

abstract class DysBaseItemViewBinder<T, VH : DysBaseItemViewHolder> :
    ItemViewBinder<T, VH>() {

    var handleListener: IDYSPagerHandleProvider? = null


    abstract fun createHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    /**
     * Holders keep the listener they received at creation, so a later change to handleListener
     * does not reach existing holders.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val holder = createHolder(inflater, parent)
        holder.handleListener = handleListener
        return holder
    }
}
