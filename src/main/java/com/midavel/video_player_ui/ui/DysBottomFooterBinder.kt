/*
 * Binds String rows as a list footer and ignores the string itself, showing more or, when more is
 * empty, 到底喽~. The text size is applied on every bind, and the color is applied only when one is
 * given.
 */
package com.midavel.video_player_ui.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.video_player_ui.R

class DysBottomFooterBinder(
    val more: String = "",
    val textSize: Float = 14f,
    val textColorInt : Int? = 0
) : BaseItemViewBinder<String, DysBottomFooterBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val layout = inflater.inflate(R.layout.item_nba_dys_bottom_footer, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.tvNoMore.text = if (more.isEmpty()) {
            "到底喽~"
        } else {
            more
        }
        holder.tvNoMore.textSize = textSize
        // A null or 0 color leaves the layout's own text color in place, and 0 is the default.
        textColorInt?.takeIf { textColorInt != 0 }?.let {
            holder.tvNoMore.setTextColor(textColorInt)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNoMore: TextView

        init {
            tvNoMore = itemView.findViewById(R.id.tvNoMore)
        }
    }
}
