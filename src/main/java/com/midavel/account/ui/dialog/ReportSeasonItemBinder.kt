/*
 * Binds ReportSeason items in a multitype RecyclerView list as toggleable tiles, each sized to a
 * third of the screen width left after a 72dp margin. Tapping a tile flips the item's choose flag,
 * redraws the tile's border and text color, and then calls the supplied callback. A tap on an
 * unchosen item is dropped while two other items are already chosen, so at most two stay selected.
 * The choose flag lives on the item objects in the adapter's list, so the chosen count is
 * recounted from that list on every click.
 */
package com.midavel.account.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.R
import com.midavel.account.bean.comment.ReportSeason
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import me.drakeet.multitype.ItemViewBinder

class ReportSeasonItemBinder(
        val block: () -> Unit
) : ItemViewBinder<ReportSeason, ReportSeasonItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_comment_report_season, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, reportSeason: ReportSeason) {
        // The listener is set again on every bind so that it captures the item this recycled
        // holder currently shows.
        holder.itemView.setOnClickListener {
            // at most two items may be chosen at once
            val items = adapter.items.filter {
                it is ReportSeason && it.choose
            }
            // With two items chosen, a tap on a third item is ignored, but a tap on one of the two
            // passes and unchooses it. With zero or one item chosen, any tap toggles.
            if (items.size != 2 || items.contains(reportSeason)) {
                reportSeason.choose = !reportSeason.choose
                setContentBg(holder, reportSeason)
                // The callback runs only when the choice actually changed, and only after the tile
                // has been redrawn.
                block()
            }
        }
        holder.tvContent.text = reportSeason.desc
        // The background is reapplied on every bind because a recycled holder may still show the
        // previous item's state.
        setContentBg(holder, reportSeason)
    }


    /**
     * Each call builds a new GradientDrawable with a transparent fill, a 1dp stroke and 8dp
     * corners. Only the stroke and text color differ: color_D6AF3C when chosen, color_9CFBFBFC
     * when not.
     */
    private fun setContentBg(holder: ViewHolder, reportSeason: ReportSeason) {
        if (reportSeason.choose) {
            holder.tvContent.background = GradientDrawable().apply {
                setColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.trans
                    )
                )
                setStroke(1.dp, ContextCompat.getColor(holder.itemView.context, R.color.color_D6AF3C))
                cornerRadius = 8f.dp
            }
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_D6AF3C))
        } else {
            holder.tvContent.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.itemView.context, R.color.trans))
                setStroke(1.dp, ContextCompat.getColor(holder.itemView.context, R.color.color_9CFBFBFC))
                cornerRadius = 8f.dp
            }
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_9CFBFBFC))
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvContent: TextView = itemView.findViewById(R.id.tv_content)

        init {
            val layoutParams = tvContent.layoutParams
            // For example, on a 1080px-wide screen where 72.dp is 216px, the width is (1080 - 216)
            // / 3 = 288px. The height is fixed at 32dp.
            layoutParams.width = (ScreenUtil.getScreenWidth(itemView.context) - 72.dp) / 3
            layoutParams.height = 32.dp
            tvContent.layoutParams = layoutParams
        }
    }

}
