/*
 * Binds one badge group row: a description, a title with earned and total counts, a horizontal
 * list of the group's badges, and a store-finder row shown only when a link exists. Each
 * ViewHolder builds its nested adapter once in init, with BadgeItemBinder registered for
 * BadgeItem, and each bind swaps that adapter's items. Earned badges come first, then unearned
 * ones, and the isEarned flag set here is what BadgeItemBinder reads to dim unearned badges.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.Badge
import com.tencent.nbagametime.model.BadgeItem
import com.tencent.nbagametime.ui.activity.WebActivity
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items

/**
 * description: 徽章信息
 */
class BadgeBinder : ItemViewBinder<Badge, BadgeBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, badge: Badge) {
        //set title
        holder.tvDesc.text = badge.groupDesc
        // Title reads name plus earned/total, e.g. 3 earned and 5 unearned gives "name  (3/8)";
        // a missing list counts as zero.
        holder.tvGroupName.text =
            badge.groupName + "  (" + (badge.earned?.size ?: 0).toString() + "/" + ((badge.earned?.size ?: 0) + (badge.unearned?.size ?: 0)).toString() + ")"

        //set recyclerView
        val adapter = holder.rvContent.adapter as BaseRvAdapter
        // A new list on each bind, so a recycled holder shows no badges from its previous group.
        val items = Items()

        if (!badge.earned.isNullOrEmpty()) {
            for (item in badge.earned!!) {
                // This writes to the model objects themselves, so the flag stays on them after
                // binding.
                item.isEarned = true
            }
            items.addAll(badge.earned!!)
        }

        if (!badge.unearned.isNullOrEmpty()) {
            for (key in badge.unearned!!) {
                key.isEarned = false
            }
            items.addAll(badge.unearned!!)
        }
        adapter.setItems(items)
        // Redraws the whole nested list, since all of its content was replaced.
        adapter.notifyDataSetChanged()

        //set find of store info
        if (!badge.link.isNullOrEmpty()) {
            visible(holder.layoutStoreFinder)
            // The listener is set again on every bind, so a click opens the link of the group
            // currently shown.
            holder.layoutStoreFinder.onClick {
                WebActivity.start(
                    holder.itemView.context, badge.link, holder.itemView.context.getString(
                        R.string.my_badge_find_store
                    ), "返回", "from_others", true, false, false
                )
            }
        } else {
            // Hidden when the link is null or empty, so a recycled row does not keep a previous
            // group's finder.
            gone(holder.layoutStoreFinder)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_badge_content_row, parent, false)
        return ViewHolder(
            view
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvGroupName: TextView by bind(R.id.tv_task_label)
        val tvDesc: TextView by bind(R.id.tv_desc)
        val rvContent: RecyclerView by bind(R.id.recycler_view)
        val layoutStoreFinder: LinearLayout by bind(R.id.layout_finder)

        init {
            rvContent.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            rvContent.adapter = BaseRvAdapter(Items()).apply {
                register(BadgeItem::class.java, BadgeItemBinder())
            }
        }
    }
}
