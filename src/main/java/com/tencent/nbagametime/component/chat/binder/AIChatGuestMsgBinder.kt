/*
 * Binds a guest chat message into a RecyclerView row: the view holder is created with the role
 * callback, and each bind stores the item on the holder, then fills in avatar, name and text. It
 * then sets the blur layers, text colour, label and frame animation according to item.select. The
 * holder's click listeners are attached once and read the stored item only when clicked. Binding
 * must therefore set the item before a click can report the sender's id to invokeRole.
 */
package com.tencent.nbagametime.component.chat.binder

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.GuestMsg
import net.center.blurview.ShapeBlurView

// 访客消息
class AIChatGuestMsgBinder(private val invokeRole: (roleId: String?) -> Unit) :
    BaseItemViewBinder<GuestMsg, AIChatGuestMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v: View = inflater.inflate(R.layout.item_ai_chat_guest_normal, parent, false)
        // The callback is handed to the holder because its listeners are wired once here, not on
        // every bind.
        return ViewHolder(v, invokeRole)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GuestMsg) {
        // Set first so the listeners from the holder's init see the current message after the row
        // is recycled.
        holder.item = item
        Glide.with(holder.itemView.context).load(item.contentMsg?.aiRole?.smallAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default).into(holder.ivNickName)
        // A missing role name still leaves the colon, so the row shows just ":".
        holder.tvNickName.text = "${item.contentMsg?.aiRole?.name ?: ""}:"
        holder.tvContent.text = item.contentMsg?.text
        //动画对话框
        if (item.select == true) {
            try {
                // Both branches set the blur layers, text colour and label the same way; they
                // differ only in the animation view.
                gone(holder.blurS)
                visible(holder.blurN)
                holder.tvContent.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.color_FDFDFD
                    )
                )
                gone(holder.tvAiLabel)
                visible(holder.ivDuihuakuangAnimatioin)
                holder.ivDuihuakuangAnimatioin.setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
                // A null drawable returns from the bind before start is called. A drawable of
                // another type makes the cast throw, and the catch below takes it, so the view
                // stays visible without animating.
                val frameAnim: AnimationDrawable =
                    holder.ivDuihuakuangAnimatioin.drawable as AnimationDrawable?
                        ?: return
                //开始播放动画
                frameAnim.start()
            } catch (e: Exception) {
            }
        } else {
            gone(holder.blurS)
            visible(holder.blurN)
            holder.tvContent.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.color_FDFDFD
                )
            )
            gone(holder.tvAiLabel)
            // Hiding it matters for reused holders: a row bound as selected and later rebound as
            // unselected would otherwise keep the animation view showing.
            gone(holder.ivDuihuakuangAnimatioin)
        }
    }

    class ViewHolder(itemView: View, private val invokeRole: (roleId: String?) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        var item: GuestMsg? = null

        val ivNickName: ImageView = itemView.findViewById(R.id.iv_nickname)
        val tvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val blurN: ShapeBlurView = itemView.findViewById(R.id.blur_n)
        val blurS: ShapeBlurView = itemView.findViewById(R.id.blur_s)

        val tvAiLabel: TextView = itemView.findViewById(R.id.tv_ai_label)

        val ivDuihuakuangAnimatioin: ImageView = itemView.findViewById(R.id.iv_duihuakuang_animatioin)

        init {
            // With no item bound yet, or no contentMsg, invokeRole receives null.
            ivNickName.setOnClickListener { invokeRole(item?.contentMsg?.senderId) }
            tvNickName.setOnClickListener { invokeRole(item?.contentMsg?.senderId) }
        }

    }
}
