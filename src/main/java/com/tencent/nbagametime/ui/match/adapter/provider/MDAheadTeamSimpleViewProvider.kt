/*
 * Renders the pre-game header row that shows both teams side by side, each with a logo and a
 * colored name. onCreateViewHolder inflates the layout, and the ViewHolder binds its views with
 * ButterKnife when it is built. onBindViewHolder fills the logo, name and name color for the left
 * team and then the right team in the same way. It also makes each logo open TeamDetailActivity
 * for that side's team id. The listeners capture the model passed to this bind, and every bind
 * replaces them, so a recycled holder never opens the previous row's team.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadTeamSimple
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity

import me.drakeet.multitype.ItemViewBinder

/**
 * 赛前/球队简要信息
 */
class MDAheadTeamSimpleViewProvider : ItemViewBinder<MDAheadTeamSimple, MDAheadTeamSimpleViewProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_match_detail_ahead_team_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, mdAheadTeamSimple: MDAheadTeamSimple) {
        // Each logo gets the same setOptions value before loadImage on both sides.
        holder.mLeftTeamLogo.setOptions(5)
        holder.mLeftTeamLogo.loadImage(mdAheadTeamSimple.leftLogo)
        holder.mLeftTeamName.text = mdAheadTeamSimple.leftName
        holder.mRightTeamLogo.setOptions(5)
        holder.mRightTeamLogo.loadImage(mdAheadTeamSimple.rightLogo)
        holder.mRightTeamName.text = mdAheadTeamSimple.rightName
        // The name colors come from the model's color values, resolved with the row's context.
        holder.mLeftTeamName.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAheadTeamSimple.leftColor))
        holder.mRightTeamName.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAheadTeamSimple.rightColor))
        // Tapping the left logo opens the team detail screen for leftTeamId and passes the
        // pre-game tab's title string, read from resources at click time.
        holder.mLeftTeamLogo.setOnClickListener { TeamDetailActivity.start(holder.itemView.context,mdAheadTeamSimple.leftTeamId,holder.itemView.resources
            .getString(R.string.match_detail_tab_ahead))   }
        // The right logo does the same with rightTeamId.
        holder.mRightTeamLogo.setOnClickListener { TeamDetailActivity.start(holder.itemView.context,mdAheadTeamSimple.rightTeamId,holder.itemView.resources.getString(R.string.match_detail_tab_ahead))  }


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_match_detail_ahead_left_team_name)
        lateinit var mLeftTeamName: TextView

        @BindView(R.id.iv_match_detail_ahead_left_team_logo)
        lateinit var mLeftTeamLogo: NBAImageView

        @BindView(R.id.tv_match_detail_ahead_right_team_name)
        lateinit var mRightTeamName: TextView


        @BindView(R.id.iv_match_detail_ahead_right_team_logo)
        lateinit var mRightTeamLogo: NBAImageView

        /**
         * The two side layouts are bound along with the other views, though onBindViewHolder does
         * not set them.
         */
        @BindView(R.id.rl_match_detail_ahead_left_view)
        lateinit var mLeftLayout: RelativeLayout

        @BindView(R.id.rl_match_detail_ahead_right_view)
        lateinit var mRightLayout: RelativeLayout


        /**
         * Binding in init fills the lateinit fields before onBindViewHolder reads them. Reading a
         * field before binding would throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
