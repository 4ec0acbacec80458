/*
 * Base binder for rows that host a player. When a row attaches, the shared player is restored into
 * the row's container, and when it detaches, playback is paused and stashed. Both calls are keyed
 * by the adapter position as a string.
 */
package com.tencent.nbagametime.ui.binder

import com.midavel.video_player_ui.binder.FlowPlayBinder
import me.drakeet.multitype.ItemViewBinder

abstract class PlayItemBinder<T, VH : PlayerContainerViewHolder> : ItemViewBinder<T, VH>() {

    abstract var getPlayerBinder: () -> FlowPlayBinder

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        val playerBinder = getPlayerBinder()
        // Posted so the call runs later, and the position is read at that time; nothing is posted
        // when playContainer is null.
        holder.playContainer?.post {
            playerBinder.restoreFromContainer(holder.adapterPosition.toString(), holder.playContainer!!)
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        val playerBinder = getPlayerBinder()
        holder.playContainer?.post {
            playerBinder.pauseAndStash(holder.adapterPosition.toString(), holder.playContainer!!)
        }
    }
}
