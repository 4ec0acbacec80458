/*
 * Binds a CNYRank leaderboard entry to a row with an avatar, rank number, name and score. The
 * first three ranks get their own background image and a bold white rank number. Other ranks get a
 * plain rank number and no background. The row whose userId equals customId() is the current
 * user's, and its name and score are highlighted with a fixed label in place of the nickname.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.CNYRank
import com.tencent.nbagametime.network.customId

import me.drakeet.multitype.ItemViewBinder

class CNYRankItemBinder : ItemViewBinder<CNYRank, CNYRankItemBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivRankBg: ImageView by bind(R.id.iv_rank_bg)
        val tvRank: TextView by bind(R.id.tv_rank_no)
        val ivHead: NBAImageView by bind(R.id.iv_rank_head)
        val tvName: TextView by bind(R.id.tv_rank_name)
        val tvScore: TextView by bind(R.id.tv_rank_score)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CNYRankItemBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_cny_rank_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CNYRankItemBinder.ViewHolder, item: CNYRank) {
        holder.ivHead.setOptions(25)
        holder.ivHead.loadImage(item.imageUrl)

        // White bold is set first as the default for the top three, and the else branch below
        // overrides it. Every style is set on each bind because recycled rows keep the previous
        // item's styling.
        holder.tvRank.setTextColor(Color.WHITE)
        holder.tvRank.setTypeface(null, Typeface.BOLD)

        // The sequence is matched as a string, so only the exact texts "1", "2" and "3" count as
        // top ranks. For example, "01" falls to the else branch.
        when (item.sequence) {
            "1" -> holder.ivRankBg.setImageResource(R.drawable.bg_cny_game_rank_1)
            "2" -> holder.ivRankBg.setImageResource(R.drawable.bg_cny_game_rank_2)
            "3" -> holder.ivRankBg.setImageResource(R.drawable.bg_cny_game_rank_3)
            else -> {
                holder.tvRank.setTypeface(null, Typeface.NORMAL)
                if (customId() == item.userId) {
                    holder.tvRank.setTextColor(Color.parseColor("#C71F24"))
                } else {
                    holder.tvRank.setTextColor(Color.parseColor("#030303"))
                }
                // Clearing the drawable stops a recycled top-three row from keeping its rank
                // background.
                holder.ivRankBg.setImageResource(0)
            }
        }
        holder.tvRank.text = item.sequence
        holder.tvScore.text = item.totalScore
        // This check applies at every rank. A current user in the top three still gets the
        // highlighted name and score, while the rank number stays white.
        if (customId() == item.userId) {
            holder.tvName.text = "我"
            holder.tvName.setTextColor(Color.parseColor("#C71F24"))
            holder.tvScore.setTextColor(Color.parseColor("#C71F24"))
        } else {
            holder.tvName.text = item.nickName
            holder.tvName.setTextColor(Color.parseColor("#030303"))
            // Other users' scores take a color resource instead of a parsed hex value, which sets
            // them apart from the name.
            holder.tvScore.setTextColor(ColorUtil.getColor(holder.itemView.context, R.color.alpha_50_black))
        }
    }
}
