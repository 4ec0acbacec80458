package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.bindListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentGameSchedule
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamScheduleModelData
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import me.drakeet.multitype.Items

/**
 * A team's recent games (TeamScheduleModelData) under its title, one
 * HomeSectionTeamRecentlyScheduleListItemBinder card each, scrolled sideways.
 */
class HomeSectionTeamRecentlyScheduleListBinder :
    BaseItemViewBinder<TeamScheduleModelData, HomeSectionTeamRecentlyScheduleListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_common_scroll_text_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: TeamScheduleModelData) {
        holder.tvTitle.text = item.title
        holder.items.clear()
        holder.items.addAll(item.scheduleList)
        itemEventListener?.let { holder.adapter.bindListener(it) }
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.horizontal_scroll_list)
        val adapter = BaseRvAdapter()
        val items = Items()

        init {
            adapter.setItems(items)
            adapter.register(RecentGameSchedule.ScheduleModel::class.java, HomeSectionTeamRecentlyScheduleListItemBinder())
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }

        override var onExposure: (() -> Unit)? = null
    }
}
