/*
 * Binds a video header row in a RecyclerView from a VideoHeaderItem. onCreateViewHolder inflates
 * the row and the ViewHolder looks up its child views once. Then onBindViewHolder sets the title
 * and date and wires the collect, favourite and share views. Each bind reassigns every listener
 * and text, so a recycled holder keeps nothing from its last item.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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

class VideoDetailHeaderItemBinder : BaseItemViewBinder<VideoHeaderItem,
        VideoDetailHeaderItemBinder.ViewHolder>() {

    private var context: Context? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.v_detail_title_item, parent, false)
        context = root.context
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: VideoHeaderItem) {
        val context = holder.itemView.context
        // A new listener replaces the old one on each bind; clicks are handed to
        // LoginManager.checkAndLogin with this row's context.
        holder.ivCollect.setOnClickListener(
                object : ThrottleFirstClickListener() {
                    override fun onThrottleClick(v: View) {
                        LoginManager.checkAndLogin(context, "收藏")
                    }
                }
        )
        // Both the liked and the unliked icon and colour pairs are set on every bind, before the
        // view is made visible.
        holder.favHandle.favImageResource = R.drawable.icon_like_on
        holder.favHandle.favTextColor = ColorUtil.getColor(context, R.color.colorAccent)
        holder.favHandle.normalImageResource = R.drawable.icon_like_nor
        holder.favHandle.normalTextColor = ColorUtil.getColor(context, R.color.colorGreyBlue)
        holder.favHandle.visibility = View.VISIBLE
        holder.shareIv.setOnClickListener {
            // EventShare is built without any field from data, so a subscriber must already know
            // which video to share.
            EventBus.getDefault().post(EventShare())
        }
        holder.tvTitle.text = data.title
        // 发布时间
        if (!TextUtils.isEmpty(data.date))
            // A non-empty date must parse as a Long, or toLong throws NumberFormatException. The
            // empty case clears the text so a recycled row does not show an old date.
            holder.tvDate.text = TimeUtil.getNewsTimeSpanByNow(data.date!!.toLong(), 0)
        else
            holder.tvDate.text = ""
    }

    /**
     * Each findViewById result goes into a non-null property, so a missing id fails when the
     * holder is built, not at bind time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var commentRl: ConstraintLayout = itemView.findViewById(R.id.comment_rl)
        var tvTitle: TextView = itemView.findViewById(R.id.v_title_tv)
        var favHandle: FavoriteHandelView = itemView.findViewById(R.id.favHandle)
        var tvDate: TextView = itemView.findViewById(R.id.v_time_tv)
        var shareIv: ImageView = itemView.findViewById(R.id.v_share)
        var ivCollect: ImageView = itemView.findViewById(R.id.v_collection)
    }
}
