/*
 * Binds the leading "add team" cell of the horizontal strip of followed teams. Each cell is sized
 * to one fifth of the screen width, and tapping its image can lead through login to the team edit
 * screen. The owning fragment registers this binder with the strip's adapter and hands it the
 * latest followed items.
 */
package com.tencent.nbagametime.component.subpage.attention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.ScreenUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.attention.AttentionAddFocus
import com.tencent.nbagametime.component.team.attention.EditFocusTeamActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items

class AddFocusTeamProvider: ItemViewBinder<AttentionAddFocus, AddFocusTeamProvider.ViewHolder>() {
    /**
     * 关注球队列表
     */
    private var focusTeamList: Items? = null
    /**
     * The fragment's updateView passes the same items it appends after this cell; passing null
     * clears the reference.
     */
    fun setFocusTeamList(focusTeamList: Items?){
        this.focusTeamList = focusTeamList
    }


    override fun onBindViewHolder(holder: ViewHolder, item: AttentionAddFocus) {
        val mContext = holder.itemView.context
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // This overrides the WRAP_CONTENT width, so a screen 1080 pixels wide gives a 216-pixel
        // cell, while the height stays WRAP_CONTENT.
        layoutParams.width = ScreenUtil.getScreenWidth(holder.itemView.context) / 5
        holder.itemView.layoutParams = layoutParams
        holder.addTeam.setOnClickListener(View.OnClickListener {
            // The edit screen opens only when checkAndLogin returns true, but the click is
            // reported to the tracker in both cases.
            if (LoginManager.checkAndLogin(mContext,"关注")){
                EditFocusTeamActivity.start(mContext)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        })

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_add_focus_team,parent,false)



        return ViewHolder(view)
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val addTeam = itemView.findViewById<ImageView>(R.id.add_focus_team)
    }

}
