/*
 * Shows a two-team header row in a match detail list, with each side's logo, name and score, and
 * each side's name and score drawn in that team's color. The multitype adapter inflates the row in
 * onCreateViewHolder, and ViewHolder wires its views with ButterKnife when it is built.
 * onBindViewHolder hands each MDAhead item to bindAhead, which writes logos, names, colors and
 * scores and sets logo click listeners that open the team detail screen. Holders are recycled, so
 * bindAhead sets visibility in both branches and replaces the listeners on every bind, which stops
 * one item's score or team leaking into another row.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.StrUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAhead
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity

import me.drakeet.multitype.ItemViewBinder

@Suppress("WeakerAccess")
class MDAheadViewProvider : ItemViewBinder<MDAhead, MDAheadViewProvider.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: MDAhead) {
        bindAhead(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_match_detail_ahead_head, parent, false)
        return ViewHolder(view)
    }

    protected fun bindAhead(holder: ViewHolder, mdAhead: MDAhead) {
        // 头像
        holder.mLeftLogo.setOptions(4)
        holder.mRightLogo.setOptions(4)
        holder.mLeftLogo.loadImage(mdAhead.leftLogo)
        holder.mRightLogo.loadImage(mdAhead.rightLogo)

        // 球队名称
        holder.mLeftName.text = mdAhead.leftName
        holder.mRightName.text = mdAhead.rightName
        // The same side color is reused for that side's score below, so a team's name and score
        // always share one color.
        holder.mLeftName.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAhead.leftColor))
        holder.mRightName.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAhead.rightColor))

        // 比分
        if (!StrUtil.isEmpty(mdAhead.leftScore)) {
            holder.mLeftScore.visibility = View.VISIBLE
            holder.mLeftScore.text = mdAhead.leftScore
            holder.mLeftScore.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAhead.leftColor))
        } else {
            holder.mLeftScore.visibility = View.INVISIBLE
        }
        if (!StrUtil.isEmpty(mdAhead.rightScore)) {
            holder.mRightScore.visibility = View.VISIBLE
            holder.mRightScore.text = mdAhead.rightScore
            holder.mRightScore.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAhead.rightColor))
        } else {
            holder.mRightScore.visibility = View.INVISIBLE
        }

        // 头像点击事件
        holder.mLeftLogo.setOnClickListener {
            // The lambda captures this bind's mdAhead. The third argument is the fixed "返回" text
            // when needBackName is true, otherwise the ahead tab title from resources.
            TeamDetailActivity.start(holder.itemView.context, mdAhead.leftTeamId, if (mdAhead.needBackName) "返回" else holder.itemView.resources.getString(R.string.match_detail_tab_ahead))
        }
        holder.mRightLogo.setOnClickListener {
            TeamDetailActivity.start(holder.itemView.context, mdAhead.rightTeamId, if (mdAhead.needBackName) "返回" else holder.itemView.resources.getString(R.string.match_detail_tab_ahead))
        }

    }

    /**
     * The lateinit fields are filled by ButterKnife.bind in init. Reading one before that throws.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_match_detail_ahead_left__head_logo)
        lateinit var mLeftLogo: NBAImageView

        @BindView(R.id.tv_match_detail_ahead_left_name)
        lateinit var mLeftName: TextView

        @BindView(R.id.tv_match_detail_ahead_left_score)
        lateinit var mLeftScore: TextView

        @BindView(R.id.iv_match_detail_ahead_right__head_logo)
        lateinit var mRightLogo: NBAImageView

        @BindView(R.id.tv_match_detail_ahead_right_name)
        lateinit var mRightName: TextView

        @BindView(R.id.tv_match_detail_ahead_right_score)
        lateinit var mRightScore: TextView

        @BindView(R.id.ll_match_detail_ahead_head_left)
        lateinit var mLeftLayout: LinearLayout

        @BindView(R.id.ll_match_detail_head_head_right)
        lateinit var mRightLayout: LinearLayout

        init {
            // Runs once per inflated row. Every view tagged with @BindView must exist in
            // item_match_detail_ahead_head.
            ButterKnife.bind(this, itemView)
        }
    }
}
