/*
 * Binds push message items into rows that show content, push time and an icon chosen by whether
 * the message is a video. A row click passes the item and its adapter position to the optional
 * listener given at construction.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.UserMessageData

import me.drakeet.multitype.ItemViewBinder

class PushMsgProvider(private val listener: OnItemClickListener?) : ItemViewBinder<UserMessageData.MsgItem, PushMsgProvider.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(inflater.inflate(R.layout.item_push_msg, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, msg: UserMessageData.MsgItem) {
        // adapterPosition is read at click time, so it reflects later list changes and can be
        // RecyclerView.NO_POSITION (-1) if the row is no longer bound to an item.
        holder.itemView?.setOnClickListener {
            listener?.clicked(msg, holder.adapterPosition)
        }
        // The !! throws if tv_content or tv_time is missing from the inflated item_push_msg
        // layout.
        holder.mTvContent!!.text = msg.content
        holder.mTvTime!!.text = msg.pushTime
        val mImgVideo = holder.mImgVideo
        if(msg.isVideo){
            // A missing img_video view only skips the icon; since this is the last step, the early
            // return skips nothing else.
            mImgVideo?:return
            mImgVideo.setImageResource(R.drawable.msg_video)
        }else{
            mImgVideo?:return
            mImgVideo.setImageResource(R.drawable.msg_comment)
        }
    }

    /**
     * Row click callback; the provider may be built with null, in which case clicks are ignored.
     */
    interface OnItemClickListener {
        fun clicked(item: UserMessageData.MsgItem, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvTime: TextView? = itemView.findViewById(R.id.tv_time)
        var mTvContent: TextView? = itemView.findViewById(R.id.tv_content)
        var mImgVideo: NBAImageView? = itemView.findViewById(R.id.img_video)
    }
}
