/*
 * Binds the waiting row shown while a reply loads. Each bind only stores the item and decides
 * whether the Lottie loading view shows.
 */
package com.tencent.nbagametime.component.chat.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.LoadingMsg

//加载等待
class AIChatLoadingMsgBinder : BaseItemViewBinder<LoadingMsg, AIChatLoadingMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v: View = inflater.inflate(R.layout.item_ai_chat_waiting_loading, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LoadingMsg) {
        holder.item = item

        // Only a true value hides the animation; false or null show it, and each bind sets one
        // state or the other so reused holders do not keep a stale one.
        if (item.noSelectTopic == true) {
            invisible(holder.ivLoadingAnimatioin)
        } else {
            visible(holder.ivLoadingAnimatioin)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var item: LoadingMsg? = null

        val ivLoadingAnimatioin: LottieAnimationView = itemView.findViewById(R.id.iv_loading_animatioin)

    }
}
