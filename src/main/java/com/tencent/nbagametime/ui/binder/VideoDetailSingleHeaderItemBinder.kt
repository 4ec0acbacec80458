/*
 * Binds a video header row that shows no title, taking its date from a VideoHeaderItem. The
 * ViewHolder looks up the date, share, collect and favourite views once, and onBindViewHolder
 * fills the date and wires the buttons. Apart from the layout, the favorite_handle id and the
 * missing title, its binding matches the full header binder.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.VideoHeaderItem
import com.tencent.nbagametime.events.EventShare
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.FavoriteHandelView

import org.greenrobot.eventbus.EventBus

class VideoDetailSingleHeaderItemBinder : BaseItemViewBinder<VideoHeaderItem,
        VideoDetailSingleHeaderItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.v_detail_multi_title_bottom_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: VideoHeaderItem) {
        val context: Context = holder.itemView.context
        // Setting the listener on every bind replaces whatever a recycled holder had; clicks go to
        // LoginManager.checkAndLogin with this row's context.
        holder.ivCollect.setOnClickListener(
                object : ThrottleFirstClickListener() {
                    override fun onThrottleClick(v: View) {
                        LoginManager.checkAndLogin(context, "收藏")
                    }
                }
        )
        // All four style values for the liked and the unliked state are set on each bind, before
        // the view is made visible.
        holder.favHandle.favImageResource = R.drawable.icon_like_on
        holder.favHandle.favTextColor = ColorUtil.getColor(context, R.color.colorAccent)
        holder.favHandle.normalImageResource = R.drawable.icon_like_nor
        holder.favHandle.normalTextColor = ColorUtil.getColor(context, R.color.colorGreyBlue)
        holder.favHandle.visibility = View.VISIBLE
        holder.shareIv.setOnClickListener {
            // The posted EventShare carries nothing from data, so subscribers cannot tell from the
            // event which video was shared.
            EventBus.getDefault().post(EventShare())
        }
        // 发布时间
        if (!TextUtils.isEmpty(data.date)) {
            // A non-empty date must be a numeric string, since toLong throws NumberFormatException
            // otherwise.
            holder.tvDate.text = TimeUtil.getNewsTimeSpanByNow(data.date!!.toLong(), 0)
        } else {
            // Clearing the text stops a recycled row from keeping the previous item's date.
            holder.tvDate.text = ""
        }
    }

    /**
     * Non-null typed lookups make a missing view id fail at holder construction rather than at
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDate: TextView = itemView.findViewById(R.id.v_time_tv)
        var shareIv: ImageView = itemView.findViewById(R.id.v_share)
        var favHandle: FavoriteHandelView = itemView.findViewById(R.id.favorite_handle)
        var ivCollect: ImageView = itemView.findViewById(R.id.v_collection)
    }
}
