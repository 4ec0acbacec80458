/*
 * Binds an MDVsGridModel to a row that holds an MDVsTable grid and a separate final column. The
 * grid gets a new MDVsTableAdapter built from the head and rows lists. The final header and the
 * two final values go into their own TextViews. When both final values parse as integers, the
 * smaller one turns grey and the larger stays dark blue. The shared matchInLiving flag is read on
 * each bind and passed to the table, so it must be set before a row binds.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsGridModel
import com.tencent.nbagametime.ui.match.adapter.MDVsTableAdapter
import com.tencent.nbagametime.ui.widget.MDVsTable
import me.drakeet.multitype.ItemViewBinder

/**
 * 对阵得分表格
 */
class MDVsViewProvider : ItemViewBinder<MDVsGridModel, MDVsViewProvider.ViewHolder>() {

    /**
     * Shared by every instance and row; in this file it is read only in onBindViewHolder, so a
     * change reaches a row only when that row is bound again.
     */
    companion object {
        @JvmField
        var matchInLiving = false
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsGridModel) {
        val context = holder.itemView.context
        val headers = item.head
        val rows: MutableList<MutableList<String>>? = item.rows
        // A new adapter is built on every bind, replacing whatever the recycled holder showed
        // before.
        val tableAdapter = MDVsTableAdapter(context, headers, rows)
        holder.table.adapter = tableAdapter
        holder.tvHeader.text = item.lasetHead
        // If either value is null, empty or not an integer, parseInt throws before any colour is
        // set, and the catch only logs it, so the colours from the holder's previous bind remain.
        try {
            val row1 = Integer.parseInt(item.lastRow1)
            val row2 = Integer.parseInt(item.lastRow2)
            // Both colours are reset first because holders are recycled. Example: "98" and "102"
            // grey row 1 and keep row 2 dark blue, while a tie keeps both dark blue.
            holder.tvRow1.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
            holder.tvRow2.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
            if (row1 > row2) {
                holder.tvRow2.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            } else if (row1 < row2) {
                holder.tvRow1.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The text is set after the try, so the raw strings show even when parsing fails.
        holder.tvRow1.text = item.lastRow1
        holder.tvRow2.text = item.lastRow2
        holder.table.setMatchInLiving(MDVsViewProvider.matchInLiving)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return MDVsViewProvider
                .ViewHolder(inflater.inflate(R.layout.item_match_detail_vs_score_table_fix, parent, false))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val table: MDVsTable by bind(R.id.table_md_vs_grid)
        val tvHeader: TextView by bind(R.id.tv_table_header)
        val tvRow1: TextView by bind(R.id.tv_table_item_row1)
        val tvRow2: TextView by bind(R.id.tv_table_item_row2)
    }

}
