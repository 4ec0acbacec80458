/*
 * Binds a one-row header that shows two teams side by side in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row, and ViewHolder gets its views through the bind delegate.
 * onBindViewHolder then fills each side from the item's left or right team and color. Tapping
 * either logo opens the team detail screen for that side's team.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDVsTeamSimple
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity
import me.drakeet.multitype.ItemViewBinder

class MDVsTeamSimpleViewProvider :
    ItemViewBinder<MDVsTeamSimple, MDVsTeamSimpleViewProvider.ViewHolder>() {

    /**
     * Every view is written on each bind, so a recycled holder keeps nothing from the row it
     * showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MDVsTeamSimple) {
        holder.mTvMdVsTeamNameLeft.setTextColor(
            ColorUtil.getColor(
                holder.itemView.context,
                item.leftColor
            )
        )
        holder.mTvMdVsTeamNameRight.setTextColor(
            ColorUtil.getColor(
                holder.itemView.context,
                item.rightColor
            )
        )

        holder.mTvMdVsTeamNameLeft.setText(item.teamLeftBean.name)
        holder.mTvMdVsTeamNameRight.setText(item.teamRightBean.name)
        holder.mIvMdVsTeamLogoLeft.setOptions(4)
        holder.mIvMdVsTeamLogoRight.setOptions(4)

        // The listener is replaced on each bind and captures this item, so a tap always opens the
        // team currently shown. Both sides pass the same fixed label string as the third argument.
        holder.mIvMdVsTeamLogoLeft.setOnClickListener {
            TeamDetailActivity.start(
                holder.itemView.context,
                item.teamLeftBean.id,
                "返回"
            )
        }
        holder.mIvMdVsTeamLogoLeft.loadImage(item.teamLeftBean.logo)
        holder.mIvMdVsTeamLogoRight.loadImage(item.teamRightBean.logo)
        holder.mIvMdVsTeamLogoRight.setOnClickListener {
            TeamDetailActivity.start(
                holder.itemView.context,
                item.teamRightBean.id,
                "返回"
            )
        }
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches item views itself,
     * and adding the row to parent here would fail.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_match_detail_team_simple, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val mTvMdVsTeamNameLeft: TextView by bind(R.id.tv_md_vs_team_name_left)
        val mTvMdVsTeamNameRight: TextView by bind(R.id.tv_md_vs_team_name_right)

        val mIvMdVsTeamLogoLeft: NBAImageView by bind(R.id.iv_md_vs_team_logo_left)
        val mIvMdVsTeamLogoRight: NBAImageView by bind(R.id.iv_md_vs_team_logo_right)
        val mLayoutMdVsTeamLogoLeft: RelativeLayout by bind(R.id.layout_md_vs_team_logo_left)
        val mLayoutMdVsTeamLogoRight: RelativeLayout by bind(R.id.layout_md_vs_team_logo_right)
    }
}
