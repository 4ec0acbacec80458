/*
 * Binds a stat row with no bar: a label between a left value and a right value, each value tinted
 * with its side's color. onCreateViewHolder inflates the row layout and ViewHolder looks up its
 * views. onBindViewHolder resolves both color resources, sets the bottom divider's visibility from
 * the item and copies the strings as given.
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
import com.tencent.nbagametime.model.MDVsNoProgressInfo

import me.drakeet.multitype.ItemViewBinder

/**************************************
 * 实用和说明：无进度条，直接展示 左 标签 右   对战数据比分
 ***************************************/

class MDVsNoProgressInfoViewProvider :
    ItemViewBinder<MDVsNoProgressInfo, MDVsNoProgressInfoViewProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsNoProgressInfo) {

        val leftColorInt = ColorUtil.getColor(holder.itemView.context, item.leftColor)
        val rightColorInt = ColorUtil.getColor(holder.itemView.context, item.rightColor)


        holder.bottomDivider.visibility = item.bottomDividerVisibility

        holder.tvValueLeft.setTextColor(leftColorInt)
        holder.tvValueRight.setTextColor(rightColorInt)

        holder.tvWhat.text = item.what
        // Values are shown exactly as the item's strings, with no parsing, so non-numeric text is
        // allowed here.
        holder.tvValueLeft.text = item.leftValue
        holder.tvValueRight.text = item.rightValue
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_match_detail_vs_no_progress_info, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvValueLeft: TextView by bind(R.id.tv_md_vs_no_progress_value_left)
        val tvWhat: TextView by bind(R.id.tv_md_vs_no_progress_label)
        val tvValueRight: TextView by bind(R.id.tv_md_vs_no_progress_value_right)

        /**
         * topDivider is looked up, but onBindViewHolder leaves it as the layout defines it.
         */
        val topDivider: View by bind(R.id.view_md_vs_top_divider)
        val bottomDivider: View by bind(R.id.view_md_vs_bottom_divider)
    }
}
