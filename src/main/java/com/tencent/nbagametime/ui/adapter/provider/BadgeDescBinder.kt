/*
 * Renders one description string as a text row, tinted with the color resource passed to the
 * constructor. BadgeHeaderBinder creates it with white and feeds it the pieces of a badge
 * description. colorRes is a resource id, resolved to a color on every bind.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

class BadgeDescBinder(private val colorRes: Int) : ItemViewBinder<String, BadgeDescBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, desc: String) {
        holder.tvName.setTextColor(ColorUtil.getColor(holder.itemView.context, colorRes))
        holder.tvName.text = desc
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.merge_badge_desc, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView by bind(R.id.tv_desc)
    }

}
