/*
 * Shows one "followed you" notification in a list. onCreateViewHolder inflates the item layout
 * into an AttentionHolder. onBindViewHolder then has the holder fill in the avatar, name and time
 * text, and points the follow control at the item's user. The page name comes from the currentPage
 * lambda on each bind, so it reflects the page at that moment rather than when the binder was
 * created. Tapping the avatar opens that user's community home page.
 */
package com.tencent.nbagametime.component.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.manager.protocol.LoginFirst
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.UserAttentionView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.requireActivity
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.component.message.viewmodel.AttentionModel
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * currentPage is called on every bind, and a null result is stored as an empty string.
 */
class AttentionBinder(private val currentPage: () -> String?) :
    BaseItemViewBinder<AttentionModel.AttentionItem, AttentionBinder.AttentionHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AttentionHolder {
        val view = inflater.inflate(R.layout.layout_attention_item, parent, false)
        return AttentionHolder(view)
    }

    override fun onBindViewHolder(holder: AttentionHolder, item: AttentionModel.AttentionItem) {
        holder.showData(item)
        // The user type is passed as a string, and both arguments are null when the item has no
        // user.
        holder.attentionHandle.bindUserId(item.user?.id, item.user?.type?.toString())
        holder.attentionHandle.currentPage = currentPage.invoke() ?: ""
    }

    class AttentionHolder(val itemView: View) : ActiveAbleViewHolder(itemView), LoginFirst {
        override var loginEventReceiver: LoginEventReceiver?
            get() = TODO("Not yet implemented")
            set(value) {}
        override var onExposure: (() -> Unit)?
            get() = TODO("Not yet implemented")
            set(value) {}
        private val avatarView: CircleRingAvatarView =
            itemView.findViewById(R.id.circle_avatar)
        private val userName: TextView = itemView.findViewById(R.id.user_name)
        private val fansAndAttention: TextView =
            itemView.findViewById(R.id.user_fans_attention)
        val attentionHandle: UserAttentionView = itemView.findViewById(R.id.user_attention_view)

        val item: AttentionModel.AttentionItem? = null
        val model: AttentionModel? = null

        /**
         * The avatar click listener is set again on each bind, replacing the earlier one, so a
         * recycled holder opens the user it now shows.
         */
        fun showData(item: AttentionModel.AttentionItem) {
            userName.text = item.user?.nickname
            // A fixed prefix followed by the span from createDt to now; createDt falls back to 0
            // when the JSON omits it.
            fansAndAttention.text =
                "关注了你 " + TimeUtil.getTimeSpanByNow(item.createDt)
            item.user?.avatar?.let { avatarView.setImageUrl(it) }
            item.user?.userRelation?.let { attentionHandle.setStatus(it) }

            avatarView.setOnClickListener {
                item.user?.let {
                    CommunityUserHomeActivity.start(itemView.context.requireActivity(), it.id)
                }
            }
        }
    }
}
