/*
 * Binds the previous-topic row: it shows the title of lastChat and plays a frame animation only
 * when the item's select is true. Clicking the row reads the holder's stored item and passes the
 * lastChat id to invoke.
 */
package com.tencent.nbagametime.component.chat.binder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.TopicMsg

// 上次的话题
class AIChatLastTopicMsgBinder(private val invoke: (chatId: Long) -> Unit) :
    BaseItemViewBinder<TopicMsg, AIChatLastTopicMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v: View = inflater.inflate(R.layout.item_ai_chat_last_topic, parent, false)
        return ViewHolder(v, invoke)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopicMsg) {
        holder.item = item
        // A null contentMsg or lastChat leaves the text null, so the TextView shows nothing.
        holder.tvContent.text = item.contentMsg?.lastChat?.title
        //动画对话框
        if (item.select == true) {
            try {
                visible(holder.ivDuihuakuangAnimatioin)
                holder.ivDuihuakuangAnimatioin.setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
                // A null drawable returns before start. A cast failure on any other drawable type
                // is taken by the catch below.
                val frameAnim: AnimationDrawable =
                    holder.ivDuihuakuangAnimatioin.drawable as AnimationDrawable?
                        ?: return
                //开始播放动画
                frameAnim.start()
            } catch (e: Exception) {
            }
        } else {
            // Reused holders need this so that an animation from an earlier selected bind does not
            // stay visible.
            gone(holder.ivDuihuakuangAnimatioin)
        }
    }

    class ViewHolder(itemView: View, invoke: (chatId: Long) -> Unit) : RecyclerView.ViewHolder(itemView) {

        var item: TopicMsg? = null

        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val ivDuihuakuangAnimatioin: ImageView = itemView.findViewById(R.id.iv_duihuakuang_animatioin)

        init {
            itemView.setOnClickListener {
                // The callback fires only if item, contentMsg, lastChat and id are all non-null;
                // otherwise the click does nothing.
                item?.contentMsg?.lastChat?.id?.let { chatId -> invoke(chatId) }
            }
        }
    }
}
