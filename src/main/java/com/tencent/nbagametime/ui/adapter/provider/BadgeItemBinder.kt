/*
 * Binds one badge cell in the horizontal list built by BadgeBinder: its image, its name, and
 * opacity 1 for earned or 0.5 for unearned, taken from the isEarned flag that BadgeBinder sets. A
 * tap posts EventBadgeItemClick with the bound badge to the default EventBus, where any subscriber
 * handles it.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BadgeItem
import com.tencent.nbagametime.model.event.EventBadgeItemClick
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * description: 徽章item
 */
class BadgeItemBinder : ItemViewBinder<BadgeItem, BadgeItemBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, badge: BadgeItem) {
        holder.ivBadge.setOptions(24)
        // A null URL is passed on as an empty string.
        holder.ivBadge.loadImage(badge.badgeUrl ?: "")
        holder.ivBadge.alpha = if (badge.isEarned) 1f else 0.5f
        holder.tvName.text = badge.name
        // Replaced on each bind, so a recycled cell posts the badge it currently shows.
        holder.itemView.onClick {
            EventBus.getDefault().post(EventBadgeItemClick(badge))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_badge_conten_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBadge: NBAImageView by bind(R.id.iv_badge)
        val tvName: TextView by bind(R.id.tv_badge_name)
    }

}
