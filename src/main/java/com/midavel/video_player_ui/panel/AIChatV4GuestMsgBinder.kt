/*
 * Shows a GuestMsg as a row with a round avatar and one text of the form "name : text". The name
 * part is tinted and the message part is white. The avatar and name come from the message's
 * aiRole. Tapping the avatar or the name hands the message's senderId to invokeRole. Bind stores
 * the item on the holder, and the tap listeners set up once in init read it when tapped.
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
import com.midavel.video_player_ui.model.GuestMsg

class AIChatV4GuestMsgBinder(private val invokeRole: ( roleId: String?) -> Unit) :
    BaseItemViewBinder<GuestMsg, AIChatV4GuestMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_ai_chat_v4_guest_normal, parent, false)
        return ViewHolder(rootView,invokeRole)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GuestMsg) {
        // This runs before the row's own data is set, for every guest row.
        waterfallFlowHolder(holder,item)
        // Set here so that later taps report the sender of this item, not one bound earlier.
        holder.item = item
        // Glide shows the default user icon until the image arrives. It is also shown while the
        // avatar URL is null, and the loaded image is cropped to a circle.
        Glide.with(holder.itemView.context).load(item.contentMsg?.aiRole?.smallAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_user_default)
            .into(holder.ivNickName)
        // A missing name or text becomes empty, so the spans below always get valid indices.
        val nickName = item.contentMsg?.aiRole?.name ?: ""
        val txt = item.contentMsg?.text ?: ""
        val str = "$nickName : $txt"
        val spannableString = SpannableString(str)
        // The tinted span covers the name plus " :", which ends at nickName.length + 2. For
        // example, "Ann : hi" colours indices 0 to 5, "Ann :", and the white span covers 5 to 8, "
        // hi". With an empty name, " : hi" still tints " :".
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

        var item: GuestMsg? = null
        val clContainer: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        val ivNickName: ImageView = itemView.findViewById(R.id.iv_nickname)
        val tvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
        val tvContent: TextView =
            itemView.findViewById(R.id.tv_content)
        val ivCall: ImageView = itemView.findViewById(R.id.iv_call)

        init {
            // Both the avatar and the name report the sender id. If nothing has been bound yet,
            // they report null.
            ivNickName.setOnClickListener {
                invokeRole(item?.contentMsg?.senderId)
            }
            tvNickName.setOnClickListener {
                invokeRole(item?.contentMsg?.senderId)
            }
        }
    }
}
