/*
 * Binds a MasterMsg chat message into a RecyclerView row. onCreateViewHolder inflates the row, and
 * the ViewHolder looks up its views and gives the related-message block a rounded translucent
 * background once. onBindViewHolder then fills the avatar, nickname, text, the optional related
 * block and the selection animation on every bind. Because holders are reused, each optional view
 * is explicitly shown or hidden, so nothing from the previous item carries over.
 */
package com.tencent.nbagametime.component.chat.binder

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.MasterMsg

class AIChatMasterMsgBinder :
    BaseItemViewBinder<MasterMsg, AIChatMasterMsgBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_ai_chat_master_normal, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MasterMsg) {
        // Keeps the bound message on the holder; it is overwritten on every bind.
        holder.item = item
        // The Glide request is tied to the item view's context, so it follows that context's
        // lifecycle.
        Glide.with(holder.itemView.context).load(item.contentMsg?.user?.avatar).apply(
            RequestOptions.bitmapTransform(CircleCrop())
        ).placeholder(
            R.drawable.icon_user_default
        ).into(
            holder.ivAvatar
        )
        // A missing nickname still yields the separator; for example, a null user gives "  :".
        holder.tvNickName.text = "${item.contentMsg?.user?.nickname ?: ""}  :"
        holder.tvContent.text = item.contentMsg?.text

        // Comparing with true treats a null contentMsg as false, so the related block is hidden.
        if (item.contentMsg?.isSwitch() == true) {
            holder.llRelatedMsg.visible()
            // Only the icon differs between topic and other switch messages; both branches show
            // the message text.
            if (item.contentMsg?.isTopic() == true) {
                holder.ivMsgRelatedType.setImageResource(R.drawable.ai_chat_ic_topic_chat)
                holder.tvMsgRelatedContent.text = item.contentMsg?.text
            } else {
                holder.ivMsgRelatedType.setImageResource(R.drawable.ai_chat_ic_24h_chat)
                holder.tvMsgRelatedContent.text = item.contentMsg?.text
            }
        } else {
            holder.llRelatedMsg.gone()
        }

        // A null select counts as unselected. Both branches set visibility because a recycled
        // holder keeps it from its previous item.
        if (item.select == true) {
            try {
                holder.ivDuihuakuangAnimatioin.visible()
                // If the drawable is not an AnimationDrawable, the cast throws and the catch
                // swallows it, leaving the view visible but not animating.
                holder.ivDuihuakuangAnimatioin.setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
                (holder.ivDuihuakuangAnimatioin.drawable as AnimationDrawable?)?.start()
            } catch (e: Exception) {
                // the selection animation is decorative; failures are ignored
            }
        }else{
            holder.ivDuihuakuangAnimatioin.gone()
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: MasterMsg? = null
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val ivDuihuakuangAnimatioin: ImageView = itemView.findViewById(R.id.iv_duihuakuang_animatioin)
        val llRelatedMsg:LinearLayout = itemView.findViewById(R.id.ll_related_msg)
        val ivMsgRelatedType:ImageView = itemView.findViewById(R.id.iv_msg_related_type)
        val tvMsgRelatedContent:TextView = itemView.findViewById(R.id.tv_msg_related_content)

        /**
         * Built once per holder rather than per bind, since this background does not depend on the
         * item.
         */
        init {
            val shape = GradientDrawable()
            shape.setColor(ContextCompat.getColor(itemView.context, R.color.color_4D000000))
            shape.cornerRadius = 12f.dp.toFloat()
            llRelatedMsg.background = shape
        }
    }
}
