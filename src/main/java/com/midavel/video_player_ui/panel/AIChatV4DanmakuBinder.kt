/*
 * Shows each Danmaku as a row with its comment in light text on a rounded, translucent background.
 * Tapping the text hands that comment to invokeRole. The holder keeps the item bound most
 * recently, so the tap reports the current row even after the holder is recycled.
 */
package com.midavel.video_player_ui.panel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.apiservice.bean.aichat.Danmaku
import com.midavel.base.utils.dp
import com.midavel.video_player_ui.R

class AIChatV4DanmakuBinder(private val invokeRole: ( roleId: String?) -> Unit) :
    BaseItemViewBinder<Danmaku, AIChatV4DanmakuBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_ai_chat_v4_danmaku, parent, false)
        return ViewHolder(rootView,invokeRole)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Danmaku) {
        // Store the item before anything else, because the tap listener set up in init reads it
        // when tapped, not when bound.
        holder.item = item
        holder.tvDanmaku.text = item.comment
        holder.tvDanmaku.apply {
            setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.color_FDFDFD))
        }
    }

    class ViewHolder(itemView: View, private val invokeRole: ( roleId: String?) -> Unit) : RecyclerView.ViewHolder(itemView) {

        var item: Danmaku? = null
        val tvDanmaku: TextView = itemView.findViewById(R.id.tv_danmaku)

        /**
         * The background is made once for each holder and reused for every item it binds later. It
         * is not rebuilt on each bind.
         */
        init {
            val shape = GradientDrawable()
            shape.setColor(Color.parseColor("#0FB7C8E9"))
            shape.cornerRadius = 18f.dp
            tvDanmaku.background = shape
            tvDanmaku.setOnClickListener {
                // This passes the comment text, not an id. It passes null if no item has been
                // bound yet.
                invokeRole(item?.comment)
            }
        }
    }
}
