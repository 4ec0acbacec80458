/*
 * Shows a game-section item of the mixed feed in a MatchSectionView and turns taps on it into
 * PageNewHomeItemClickEvent calls on the binder's item event listener. The more control sends the
 * item's more-cell data with area NewHomeMore, and a tap on a game sends that GameInfo with area
 * NewHomeGameSection.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midavel.nbasdk.bean.GameInfo
import com.tencent.nbagametime.component.subpage.mixed.ui.MatchSectionView
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionGameBinder : BaseItemViewBinder<MixedDataSource.GameSectionItem, SectionGameBinder.ViewHolder>() {

    /**
     * The row view is built in code from the parent's context, so the inflater argument is not
     * used.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder =
        ViewHolder(MatchSectionView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.GameSectionItem) {
        waterfallFlowHolder(holder, item)
        // Listeners are set again on every bind so they capture the current item, and
        // adapterPosition is read when the tap happens rather than at bind time.
        holder.gameView.more?.setOnClickListener {
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    item.getMoreCellData(),
                    ItemClickArea.NewHomeMore
                )
            )
        }

        // The mode button shows the title of the same more-cell data, and the safe call skips it
        // when the view has no such button.
        holder.gameView.modeBtn?.text = item.getMoreCellData().title
        holder.gameView.setOnGameClickListener(object : MatchSectionView.OnGameItemClickListener {
            override fun onGameClick(game: GameInfo) {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        holder.adapterPosition,
                        game,
                        ItemClickArea.NewHomeGameSection
                    )
                )
            }
        })

        // Game state updates are ignored here
        holder.gameView.onGameStateFetch = {
        }
    }

    class ViewHolder(itemView: MatchSectionView) : RecyclerView.ViewHolder(itemView) {
        val gameView = itemView
    }
}
