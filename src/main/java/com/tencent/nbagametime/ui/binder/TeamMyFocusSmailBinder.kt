/*
 * Binds each UserAttentionItem to a small followed-team logo cell whose width is one fifth of the
 * screen width. Each bind gives the item view new layout params, sets the logo options and loads
 * the image URL; the row's click listener is set but empty. The binder keeps a backName and a type
 * from its constructor. updateTabType lets the owner replace the type after creation.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.bean.UserAttentionItem
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R

import me.drakeet.multitype.ItemViewBinder

/**
 * backName falls back to its default text only when omitted; passing null explicitly stores null.
 * type has no default and must be given.
 */
class TeamMyFocusSmailBinder(private val backName: String? = "比赛",private var type:String )
    : ItemViewBinder<UserAttentionItem, TeamMyFocusSmailBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_focus_team, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserAttentionItem) {
        // New params are built on every bind, so a recycled holder never keeps old sizing. The
        // height stays wrap content and only the width is overwritten.
        val  layoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Integer division: a 1080 px wide screen gives 216 px cells, and a width of 1081 px still
        // gives 216 px.
        layoutParam.width = ScreenUtil.getScreenWidth(holder.itemView.context)/5
        holder.itemView.layoutParams = layoutParam
        holder.teamLogo.setOptions(5)
        holder.teamLogo.displayImage(item.image_url)
        holder.itemView.setOnClickListener {
        }
    }

    /**
     * type is a var so the owner can switch tabs without building a new binder.
     */
    fun updateTabType(updateTabType:String) {
        type = updateTabType
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is found by its id through the bind delegate.
         */
        val teamLogo: NBAImageView by bind(R.id.iv_team_following)
        val layoutBg: FrameLayout by bind(R.id.layout_bg)
    }

}
