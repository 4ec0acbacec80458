/*
 * Renders one row of the pre-game team comparison in a multitype RecyclerView list, with a label
 * in the middle and the left and right teams' values beside it. onCreateViewHolder inflates the
 * row, and the ViewHolder binds its three TextViews at construction. onBindViewHolder then copies
 * the model's texts and turns its two color values into text colors through ColorUtil, using the
 * row's context.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadTeamAverageData

import me.drakeet.multitype.ItemViewBinder

/**
 * 赛前/球队对比
 */
class MDAheadTeamAverageDataViewProvider : ItemViewBinder<MDAheadTeamAverageData, MDAheadTeamAverageDataViewProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = inflater.inflate(R.layout.item_match_detail_ahead_team_average_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, mdAheadTeamAverageData: MDAheadTeamAverageData) {
        holder.mTeamAverageLeft.text = mdAheadTeamAverageData.leftData
        holder.mTeamAverageLable.text = mdAheadTeamAverageData.lable
        holder.mTeamAverageRight.text = mdAheadTeamAverageData.rightData
        // Colors are set on every bind, so a reused holder never keeps the previous row's colors.
        holder.mTeamAverageLeft.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAheadTeamAverageData.leftColor))
        holder.mTeamAverageRight.setTextColor(ColorUtil.getColor(holder.itemView.context, mdAheadTeamAverageData.rightColor))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_match_detail_ahead_team_average_left)
        lateinit var mTeamAverageLeft: TextView

        @BindView(R.id.tv_match_detail_ahead_team_average_right)
        lateinit var mTeamAverageRight: TextView

        @BindView(R.id.tv_match_detail_ahead_team_average_lable)
        lateinit var mTeamAverageLable: TextView

        /**
         * Binding in init fills the lateinit fields before onBindViewHolder reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
