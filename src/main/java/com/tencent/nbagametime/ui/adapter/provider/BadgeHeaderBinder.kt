/*
 * Binds the header for a single badge: its image, name and a vertical list of description lines,
 * or an invalid-state text instead. An id of "-1" selects the invalid state, which hides the
 * constraint Group of normal views and shows tvInvalid. For a normal badge, the description is
 * split on the full-width semicolon "；", and each piece becomes a white BadgeDescBinder row.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BadgeItem
import com.tencent.nbagametime.ui.widget.NestRecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * description: 展示徽章
 */
class BadgeHeaderBinder : ItemViewBinder<BadgeItem, BadgeHeaderBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, badgeItem: BadgeItem) {
        // Both branches set the visibility of both views, so a recycled holder does not keep the
        // other state.
        if (TextUtils.equals(badgeItem.id, "-1")) {
            gone(holder.validGroup)
            visible(holder.tvInvalid)
        } else {
            visible(holder.validGroup)
            gone(holder.tvInvalid)

            holder.ivBadge.setOptions(24)
            holder.ivBadge.loadImage(badgeItem.badgeUrl ?: "")
            holder.tvName.text = badgeItem.name
            // Cleared first, so a badge with no description, or one that splits to nothing, shows
            // no lines left from an earlier bind.
            holder.rvDesc.adapter = null
            if (!badgeItem.description.isNullOrEmpty()) {
                // For example, "A；B" gives two rows, "A" and "B", and text without "；" gives a
                // single row.
                val array = TextUtils.split(badgeItem.description, "；")
                if (array != null && array.isNotEmpty()) {
                    holder.rvDesc.run {
                        // A new layout manager and adapter are built on each bind rather than
                        // reused across badges.
                        layoutManager = LinearLayoutManager(holder.itemView.context)
                        adapter = BaseRvAdapter(array.toList()).apply {
                            register(String::class.java, BadgeDescBinder(R.color.colorWhite))
                        }
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_dadge_head_row, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBadge: NBAImageView by bind(R.id.iv_badge)
        val tvName: TextView by bind(R.id.tv_badge_name)
        val rvDesc: NestRecyclerView by bind(R.id.rv_desc)
        val validGroup: Group by bind(R.id.valid_group)
        val tvInvalid: TextView by bind(R.id.tv_invalid)
    }
}
