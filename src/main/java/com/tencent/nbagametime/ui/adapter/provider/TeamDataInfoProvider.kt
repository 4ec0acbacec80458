/*
 * Binds one comparison row of three teams, each taken from the matching entry of data.self and
 * shown as a value, a logo, a name and a tappable block. Tapping a block records a tracking event
 * with that team's id and name, then opens TeamDetailActivity for the team. The holder exposes the
 * three blocks as numbered view properties, with suffixes 1 to 3 matching indices 0 to 2 of self.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ListUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.TeamData
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity
import me.drakeet.multitype.ItemViewBinder

/**
 * 描述：球队数据对比
 */
class TeamDataInfoProvider : ItemViewBinder<TeamData.Info, TeamDataInfoProvider.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewGroup = inflater.inflate(R.layout.item_team_data_segment_info, parent, false)
        return ViewHolder(viewGroup)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: TeamData.Info) {
        val context = holder.itemView.context
        // When self is empty nothing is written, so a recycled row keeps the text, images and
        // click listeners of whatever it showed before.
        if (ListUtil.isEmpty(data.self)) {
            return
        }
        // Indices 0, 1 and 2 are read directly, so self must hold at least three entries for the
        // bind to finish.
        holder.teamValue1.text = data.self[0].value
        holder.teamIcon1.setOptions(4)
        holder.teamIcon1.loadImage(data.self[0].teamLogo)
        // The listener captures data and the row's context, and looks the entry up again when
        // tapped. Tracking is sent before the detail screen starts.
        holder.layoutTeam1.setOnClickListener {
            val info = data.self[0]
            AdobeCount.instance.trackDataSearch(info.teamId, info.teamName)
            TeamDetailActivity.start(context, info.teamId, "数据")
        }
        holder.teamName1.text = data.self[0].teamName

        holder.teamValue2.text = data.self[1].value
        holder.teamIcon2.setOptions(4)
        holder.teamIcon2.loadImage(data.self[1].teamLogo)
        holder.layoutTeam2.setOnClickListener {
            val info = data.self[1]
            AdobeCount.instance.trackDataSearch(info.teamId, info.teamName)
            TeamDetailActivity.start(context, info.teamId, "数据")
        }
        holder.teamName2.text = data.self[1].teamName

        holder.teamValue3.text = data.self[2].value
        holder.teamIcon3.setOptions(4)
        holder.teamIcon3.loadImage(data.self[2].teamLogo)
        holder.layoutTeam3.setOnClickListener {
            val info = data.self[2]
            AdobeCount.instance.trackDataSearch(info.teamId, info.teamName)
            TeamDetailActivity.start(context, info.teamId, "数据")
        }
        holder.teamName3.text = data.self[2].teamName
    }

    /**
     * Views come from the bind delegate, keyed by layout ids. Each numbered group of layout,
     * value, icon and name belongs to one team block.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutTeam1 by bind<LinearLayout>(R.id.layout_team1)
        val layoutTeam2 by bind<LinearLayout>(R.id.layout_team2)
        val layoutTeam3 by bind<LinearLayout>(R.id.layout_team3)
        val teamValue1 by bind<TextView>(R.id.tv_team_data_segment_team_num1)
        val teamIcon1 by bind<NBAImageView>(R.id.iv_team_data_segment_team_icon1)
        val teamName1 by bind<TextView>(R.id.tv_team_data_segment_team_name1)

        val teamValue2 by bind<TextView>(R.id.tv_team_data_segment_team_num2)
        val teamIcon2 by bind<NBAImageView>(R.id.iv_team_data_segment_team_icon2)
        val teamName2 by bind<TextView>(R.id.tv_team_data_segment_team_name2)

        val teamValue3 by bind<TextView>(R.id.tv_team_data_segment_team_num3)
        val teamIcon3 by bind<NBAImageView>(R.id.iv_team_data_segment_team_icon3)
        val teamName3 by bind<TextView>(R.id.tv_team_data_segment_team_name3)
    }


}
