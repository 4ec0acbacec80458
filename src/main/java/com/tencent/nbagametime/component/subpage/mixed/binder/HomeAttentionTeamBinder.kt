/*
 * Each Division row gets its own nested grid. The adapter, the Items list it reads and the Team
 * binder are set up once per holder in ViewHolder.init. onBindViewHolder only swaps in the
 * division's teams and passes on the outer listener, so team taps reach it.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.follow.Division
import com.midavel.apiservice.bean.follow.Team
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.protocol.bindListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

/**
 * All teams of one conference (a Division the dialog filled) as a grid of
 * HomeAttentionTeamItemBinder tiles, four a row.
 */
class HomeAttentionTeamBinder : BaseItemViewBinder<Division, HomeAttentionTeamBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Division) {
        // Holders are recycled across divisions, so the old teams are cleared before the new ones
        // are added.
        holder.items.clear()
        holder.items.addAll(item.teams)
        // The listener is bound only when one is set on this binder.
        itemEventListener?.let { holder.adapter.bindListener(it) }
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()

        init {
            // The shared scroll-list layout has a title; this grid hides it.
            itemView.findViewById<View>(R.id.tv_title).visibility = View.GONE
            adapter.setItems(items)
            adapter.register(Team::class.java, HomeAttentionTeamItemBinder())
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
            recyclerView.adapter = adapter
        }
    }
}
