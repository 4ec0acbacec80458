/*
 * Renders quarter tabs for BestPlayerDialog with one tab highlighted. The binder owns the selected
 * index, and each row compares its adapter position with it on bind. A click reports the index to
 * the dialog, stores it and rebinds every row.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.BestPlayerDialog
import me.drakeet.multitype.ItemViewBinder

class QuarterItemBinder(val hostCallback: BestPlayerDialog) : ItemViewBinder<String, QuarterItemBinder.ViewHolder>() {
    /**
     * Index of the highlighted tab. -1 matches no bound row, so nothing is highlighted until the
     * first click.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewGroup = inflater.inflate(R.layout.item_best_player_tab, parent, false)

        return ViewHolder(viewGroup)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.setTabText(item)
        // Both branches set the text colour and the background, because a recycled view could
        // still carry the white highlight of an earlier row.
        if (selectedPosition == holder.adapterPosition) {
            holder.itemView.setBackgroundColor(Color.WHITE)
            holder.itemView.findViewById<TextView>(R.id.tvTab).setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.colorDarkBlue))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvTab).setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.colorDarkerGrey))
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.itemView.onClick {
            hostCallback.setSelectedTab(holder.adapterPosition)
            selectedPosition = holder.adapterPosition
            // Rebinding all rows is what clears the old highlight. For example, clicking row 2
            // after row 0 repaints row 0 grey and row 2 white.
            adapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setTabText(item: String) {
            itemView.findViewById<TextView>(R.id.tvTab).text = item
        }
    }


}
