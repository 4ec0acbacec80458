/*
 * Binds TestPlay items to a layout whose tappable FrameLayout hosts a shared video player. A tap
 * attaches the player supplied by getPlayerBinder to that container, using the item's url. When
 * the row leaves the window the player is paused and stashed, and when the row comes back it is
 * restored. Both steps are keyed by the adapter position as a string.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.midavel.video_player_ui.binder.FlowPlayBinder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.test.TestPlay
import com.tencent.nbagametime.test.TestPlayItemModel
import me.drakeet.multitype.ItemViewBinder

class Dark_FlowPlayItemBinder(
    private val getPlayerBinder: () -> FlowPlayBinder
) : ItemViewBinder<TestPlay, Dark_FlowPlayItemBinder.ViewHolder>() {
    protected override fun onBindViewHolder(
        holder: ViewHolder,
        item: TestPlay
    ) {
        holder.playContainer.setOnClickListener {
            getPlayerBinder().apply {
                if (it is FrameLayout) {
                    attachToContainer(
                        it, TestPlayItemModel(item.url)
                    )
                }
            }
        }
    }

    protected override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): Dark_FlowPlayItemBinder.ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_play_test, parent, false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The key must match the one passed to pauseAndStash on detach for the same row.
        getPlayerBinder().restoreFromContainer(
            holder.adapterPosition.toString(),
            holder.playContainer
        )
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        getPlayerBinder().pauseAndStash(holder.adapterPosition.toString(), holder.playContainer)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
    }

    class ViewHolder(itemView: View) : PlayerContainerViewHolder(itemView) {
        override var onExposure: (() -> Unit)? = null
        override val playContainer: FrameLayout = itemView.findViewById(R.id.container)
    }
}
