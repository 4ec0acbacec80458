/*
 * Binds an image message into a RecyclerView row: the layout is inflated once per holder, and each
 * bind stores the item and has Glide load item.url into the image view. A click anywhere on the
 * row shows a long toast.
 */
package com.tencent.nbagametime.component.chat.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.Img

// 图片消息
class AIChatImgBinder() : BaseItemViewBinder<Img, AIChatImgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v: View = inflater.inflate(R.layout.item_ai_chat_img, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Img) {
        holder.item = item
        // The same default picture is used while loading and when the load fails, so a bad or
        // missing url still leaves a picture in the row.
        Glide.with(holder.itemView.context).load(item.url).placeholder(R.drawable.default_pic_video)
            .error(R.drawable.default_pic_video).into(holder.ivImg)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var item: Img? = null
        val ivImg: ImageView = itemView.findViewById(R.id.iv_img)

        init {
            itemView.setOnClickListener { ToastUtils.showLongToast("todo 点击图片") }
        }
    }
}
