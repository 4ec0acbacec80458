/*
 * Shows one followed team as a tappable logo cell and opens that team's detail screen when the
 * cell is tapped. The adapter calls onCreateViewHolder, which hands off to inflateViewHolder, and
 * then onBindViewHolder, which hands off to bindTeam. sourceType can be changed later through
 * updateSourceType. The click listener reads that field when the tap happens, so a change also
 * applies to rows that were bound earlier.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.FocusTeamRes
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity
import com.tencent.nbagametime.utils.ThemeUtils

import me.drakeet.multitype.ItemViewBinder

class FocusTeamViewProvider(private val sourceTag: String, private var sourceType: Int) : ItemViewBinder<FocusTeamRes.FocusTeam, FocusTeamViewProvider.ViewHolder>() {



    override fun onBindViewHolder(holder: ViewHolder, item: FocusTeamRes.FocusTeam) {
        bindTeam(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder
            = inflateViewHolder(inflater,parent)


    open protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_focus_team, parent, false)
        return ViewHolder(view)
    }

    protected fun bindTeam(holder: ViewHolder, item: FocusTeamRes.FocusTeam) {
        // A fresh LayoutParams replaces whatever the inflated root had, so only the width set here
        // and the wrap_content height apply; a 1080 px wide screen gives 1080 / 5 = 216 px, and
        // integer division drops any remainder.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Five team logos share the screen width
        params.width = ScreenUtil.getScreenWidth(holder.itemView.context) / 5
        holder.itemView.layoutParams = params
        holder.teamLogo.setOptions(5)
        holder.teamLogo.loadImage(item.teamLogo)
        // The listener is set again on each bind so that a recycled holder tracks and reports the
        // item it now shows, not an earlier one.
        holder.itemView.setOnClickListener {
            AdobeCount.instance.trackNewsSearch(item.teamId, item.teamName)
            TeamDetailActivity.startAtPosition(holder.itemView.context, item.teamId, sourceType, sourceTag)
        }
        ThemeUtils.setVipFollowingBackground(holder.layoutBg)
    }

    /**
     * The new value applies to every later tap, including taps on rows already bound, because the
     * click lambda reads this field rather than a copy.
     */
    fun updateSourceType(type: Int) {
        sourceType = type
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val teamLogo by bind<NBAImageView>(R.id.iv_team_following)
        val layoutBg by bind<FrameLayout>(R.id.layout_bg)
    }


}
