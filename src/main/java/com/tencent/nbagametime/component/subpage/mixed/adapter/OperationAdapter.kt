/*
 * Lays out operation-slot cells side by side and sizes each item's width from the parent width and
 * gap size, both read from callbacks at every bind. It then loads the cell's image and reports
 * taps through onItemClick. The width rule depends on how many cells the list holds, so a cell's
 * width follows the total count rather than the cell itself.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.OnItemEventListener
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.subpage.mixed.ui.HomeOperationView
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

import org.jetbrains.anko.matchParent

class OperationAdapter(val parentWith: ParentWidthProvider, val gapSize: () -> Int) : RecyclerView.Adapter<OperationAdapter.ViewHolder>() {

    val items = arrayListOf<MixedDataSource.OperationSpaceSectionItemCell>()

    var onItemClick: OnItemEventListener? = null

    fun setData(datas: List<MixedDataSource.OperationSpaceSectionItemCell>) {
        items.clear()
        items.addAll(datas)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = HomeOperationView(parent.context)
        // Both dimensions start as match_parent; bind then overwrites the width with a computed
        // pixel value.
        view.layoutParams = RecyclerView.LayoutParams(matchParent, matchParent)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cell = items[position]

        // Read on every bind so that widths follow the provider's current value.
        val parentWith = parentWith.parentWith()
        val gapSize = gapSize.invoke()

        // Half of what remains after one gap; for example, a width of 1000 with a gap of 20 gives
        // 490.
        val defaultItemWidth = (parentWith - gapSize) / 2

        when(items.size){
            1 -> {
                holder.view.layoutParams.width = parentWith
                holder.view.layoutParams.height = matchParent
            }
            2 -> {
                holder.view.layoutParams.width = defaultItemWidth
                holder.view.layoutParams.height = matchParent
            }
            // With three cells, the last is widened by one gap and the others are narrowed by one.
            // With the numbers above, positions 0 and 1 get 470 and position 2 gets 510.
            3 -> {
                if (position == 2) {
                    holder.view.layoutParams.width = defaultItemWidth + gapSize
                    holder.view.layoutParams.height = matchParent
                } else {
                    holder.view.layoutParams.width = defaultItemWidth - gapSize
                    holder.view.layoutParams.height = matchParent
                }
            }
            4 -> {
                holder.view.layoutParams.width = defaultItemWidth
                holder.view.layoutParams.height = matchParent
            }
            else -> {
                // Two, four or more cells all use the half width.
                holder.view.layoutParams.width = defaultItemWidth
                holder.view.layoutParams.height = matchParent
            }
        }

        holder.itemView.setOnClickListener {
            // The position sent is the holder's adapter position at tap time, while the feed is
            // the one captured at bind.
            onItemClick?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,
                    cell.feed,
                    ItemClickArea.NewHomeOperationStation
                )
            )
        }
        holder.bindData(cell.feed)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val view: HomeOperationView) : RecyclerView.ViewHolder(view) {

        val context: Context = view.context

        fun bindData(get: FeedBean) {
            view.image.displayImageGif(get.feedBeanImageUrl)
        }

    }

}
