/*
 * Each ViewHolder owns a horizontal RecyclerView, a BaseRvAdapter and the Items list that adapter
 * reads. Subclasses register their card binders once per holder through registerCards when it is
 * created, and each bind rewrites bound, the title, the items and the listener. Exposure reaches
 * subclasses through the exposeRow reference handed to the holder. It fires on two triggers:
 * onExposure, when the row becomes active, and the inner list going idle after a scroll.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.currentVisibleItemPositions
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

/**
 * A home section drawn as its title over one sideways row of cards (layout_common_scroll_text_list).
 * The section binders differ in the card binders they register, the rows an item holds and what a
 * card in view reports: [exposeRow] runs for each card shown when the row becomes active or stops
 * scrolling.
 */
abstract class SectionRowBinder<T : Any> : BaseItemViewBinder<T, SectionRowBinder.ViewHolder>() {

    protected abstract fun registerCards(holder: ViewHolder)

    protected abstract fun rows(item: T): List<Any>

    protected open fun title(item: T): String? = null

    protected open fun exposeRow(holder: ViewHolder, position: Int, row: Any) {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false), ::exposeRow)
            .also { registerCards(it) }

    override fun onBindViewHolder(holder: ViewHolder, item: T) {
        // Kept on the holder so card binders can look up the current section later.
        holder.bound = item
        holder.tvTitle.text = title(item)
        holder.items.clear()
        holder.items.addAll(rows(item))
        // Copied onto the holder so cards and exposeRow can still reach the listener after
        // binding.
        holder.itemEventListener = itemEventListener
        itemEventListener?.let { holder.adapter.bindListener(it) }
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, private val expose: (ViewHolder, Int, Any) -> Unit) :
        ActiveAbleViewHolder(itemView) {
        var bound: Any? = null
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()
        var itemEventListener: OnItemEventListener? = null

        init {
            // The adapter reads this same Items instance, so the clear and addAll in
            // onBindViewHolder are what it shows after notifyDataSetChanged.
            adapter.setItems(items)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) exposeVisible()
                }
            })
        }

        override var onExposure: (() -> Unit)? = { exposeVisible() }

        fun exposeVisible() {
            // Positions with no entry in items are skipped, for example a stale position after the
            // list got shorter.
            recyclerView.currentVisibleItemPositions().forEach { pos ->
                items.getOrNull(pos)?.let { expose(this, pos, it) }
            }
        }

        override fun canActive() = perCentActive(0.5f)
    }
}
