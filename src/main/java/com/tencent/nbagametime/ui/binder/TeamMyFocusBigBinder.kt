/*
 * Binds each UserAttentionItem to a large followed-team cell. The layout is inflated once per
 * holder, and its views are looked up by id in the holder's init. Each bind then sets the logo
 * options, loads the image URL and sets the team name. The row's click listener is set, but its
 * body is empty.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.bean.UserAttentionItem
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.tencent.nbagametime.R

import me.drakeet.multitype.ItemViewBinder

class TeamMyFocusBigBinder : ItemViewBinder<UserAttentionItem, TeamMyFocusBigBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_focus_team_big, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, focusTeam: UserAttentionItem) {
        // findViewById returns null when an id is missing from the layout, so these !! calls throw
        // in that case. Options are set before displayImage on every bind.
        holder.teamLogo!!.setOptions(4)
        holder.teamLogo!!.displayImage(focusTeam.image_url)
        holder.teamName!!.text = focusTeam.name

        // The listener is replaced on each bind, but a tap has no effect.
        holder.itemView.setOnClickListener {
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var teamName: TextView? = null
        var teamLogo: NBAImageView? = null

        var layoutLogo:FrameLayout? = null
        init {
            teamName = itemView.findViewById(R.id.tv_my_focus_team_name)
            teamLogo = itemView.findViewById(R.id.iv_team_following)
            layoutLogo = itemView.findViewById(R.id.layout_team_logo)
        }
    }
}
