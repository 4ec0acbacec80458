/*
 * Fills one row of a daily player vote list: name, score, vote order, vote total, player photo and
 * a team logo chosen for the current light or dark theme. Only the text_item area is clickable. A
 * tap sends a PageNewHomeItemClickEvent tagged ListItemArea with the row's item to
 * itemEventListener.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.vote.VotePlayersData
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.voteFontStyle
import com.tencent.nbagametime.ui.ParallelogramBgLayout
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

import unnamed.isDarkMode

class DailyStartItemBinder :
    BaseItemViewBinder<VotePlayersData.VotePlayerDes, DailyStartItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_section_daily_start_item, parent, false);
        return ViewHolder(itemView);
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VotePlayersData.VotePlayerDes) {
        holder.bindData(item)
        // adapterPosition is read inside the click, so it gives the row's position at tap time
        // even if items moved after binding.
        holder.textItem.setOnClickListener {
            itemEventListener?.onClick(PageNewHomeItemClickEvent(holder.adapterPosition, item, ItemClickArea.ListItemArea))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textItem: View = itemView.findViewById(R.id.text_item)
        val star_name: TextView = itemView.findViewById(R.id.star_name)
        val star_score: TextView = itemView.findViewById(R.id.star_score)
        val star_vote_number: TextView = itemView.findViewById(R.id.star_vote_number)
        val textOrder: TextView = itemView.findViewById(R.id.text_order)
        val star_logo: NBAImageView2 = itemView.findViewById(R.id.star_logo)
        val team_logo: NBAImageView2 = itemView.findViewById(R.id.team_logo)
        val parallax: ParallelogramBgLayout = itemView.findViewById(R.id.parallax)

        fun bindData(item: VotePlayersData.VotePlayerDes){
            textOrder.voteFontStyle()
            star_vote_number.voteFontStyle()
            // An empty first name shows the last name alone; otherwise both are joined by a
            // hyphen, so "A" and "B" give "A-B".
            star_name.text = if (item.firstName.isEmpty()){
                item.lastName
            }else{
                item.firstName + "-" + item.lastName
            }
            star_score.text = item.getScoreDes()
            textOrder.text = item.vote?.sort.toString()
            star_logo.setImageURI(item.playerLogo)
            // isDarkMode reads the theme from the item view's context on each bind, so the logo
            // follows the theme in force when the row is bound.
            team_logo.setImageURI(item.getTeamLogo(isDarkMode(itemView.context)))
            // When vote is null, the safe calls yield null and the vote count field is set to null
            // text, which leaves it empty.
            star_vote_number.text = item.vote?.getAllVoteCount()?.toString()
        }
    }
}
