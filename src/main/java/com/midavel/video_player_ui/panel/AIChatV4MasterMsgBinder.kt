/*
 * Shows a MasterMsg as a row with a round avatar and one text of the form "name : text". The name
 * part is tinted and the message part is white. The avatar and nickname come from the message's
 * user. Tapping the avatar or the name hands that user's id to invokeRole. Bind stores the item on
 * the holder first, so the listeners created once in init report the row currently shown.
 */
package com.midavel.video_player_ui.panel

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.MasterMsg

class AIChatV4MasterMsgBinder(private val invokeRole: ( roleId: String?) -> Unit) :
    BaseItemViewBinder<MasterMsg, AIChatV4MasterMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_ai_chat_v4_master_normal, parent, false)
        return ViewHolder(rootView,invokeRole)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MasterMsg) {
        // This runs before the row's own data is set, for every master row.
        waterfallFlowHolder(holder,item)
        // Set early because the tap listeners read this field when tapped, not when bound.
        holder.item = item
        // Glide shows the default user icon until the image arrives. It is also shown while the
        // avatar is null, and the loaded image is cropped to a circle.
        Glide.with(holder.itemView.context).load(item.contentMsg?.user?.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .into(holder.ivAvatar)
        // A missing nickname or text becomes empty, so the span bounds below stay inside the
        // string.
        val nickName = item.contentMsg?.user?.nickname ?: ""
        val txt = item.contentMsg?.text ?: ""
        val str = "$nickName : $txt"
        val spannableString = SpannableString(str)
        // The tinted span covers the name plus " :", which ends at nickName.length + 2. For
        // example, "Bo : yes" colours indices 0 to 4, "Bo :", and the white span covers 4 to 8, "
        // yes".
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#A3A3F5")),
            0,
            nickName.length + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            nickName.length + 2,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.tvContent.text = spannableString
        if (item.contentMsg?.isDanmaku()==true){
        }
    }

    class ViewHolder(itemView: View, private val invokeRole: ( roleId: String?) -> Unit) : RecyclerView.ViewHolder(itemView) {

        var item: MasterMsg? = null
        val clContainer: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvContent: TextView =
            itemView.findViewById(R.id.tv_content)
        val ivCall: ImageView = itemView.findViewById(R.id.iv_call)
        init {
            // The avatar and the name both report the user id. If no item has been bound yet, they
            // report null.
            ivAvatar.setOnClickListener {
                invokeRole(item?.contentMsg?.user?.id)
            }
            tvNickName.setOnClickListener {
                invokeRole(item?.contentMsg?.user?.id)
            }
        }
    }
}
