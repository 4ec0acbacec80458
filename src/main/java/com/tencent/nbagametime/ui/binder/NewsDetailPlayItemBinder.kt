/*
 * Binds news-detail video content into the test layout, whose FrameLayout container is where a
 * shared video player can live. When a row leaves the window, the player state is paused and
 * stashed under the row's adapter position as a string. It is restored under that same key when
 * the row reattaches.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.midavel.video_player_ui.binder.FlowPlayBinder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import me.drakeet.multitype.ItemViewBinder

class NewsDetailPlayItemBinder(
    private val getPlayerBinder: () -> FlowPlayBinder
) : ItemViewBinder<NewsDetailItem.VideoContent, NewsDetailPlayItemBinder.ViewHolder>() {
    protected override fun onBindViewHolder(
        holder: ViewHolder,
        item: NewsDetailItem.VideoContent
    ) {
        holder.playContainer.setOnClickListener {
            getPlayerBinder().apply {
                val flag = if (it is FrameLayout) {
                    true
                } else false
            }
        }
    }

    protected override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): NewsDetailPlayItemBinder.ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_play_test, parent, false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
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
        /**
         * Must exist in layout_play_test under id container; otherwise findViewById returns null
         * and the non-null property fails at construction.
         */
        override val playContainer: FrameLayout = itemView.findViewById(R.id.container)
    }
}
