/*
 * Turns each user in a fans or following list into one row. onCreateViewHolder inflates the row
 * layout, and ContentViewHolder looks up its views once per holder. Each bind points the row click
 * at itemEventListener and sets up the follow button from the item's id, type and status. It also
 * hides that button for the signed-in user's own row, then hands avatar, name and counts to
 * bindData. The currentPage lambda is called again on every bind.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midavel.account.bean.community.AuthorSocialUserItem
import com.midavel.account.manager.AccountManager
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.UserAttentionView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * @description 粉丝 / 关注 用户列表
 */
class AuthorFansAttentionContentBinder(private val currentPage: () -> String)
    : BaseItemViewBinder<AuthorSocialUserItem, AuthorFansAttentionContentBinder.ContentViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
        val view = inflater.inflate(R.layout.layout_fans_attention_content, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, item: AuthorSocialUserItem) {
        holder.itemView.setOnClickListener {
            itemEventListener?.onClick(item)
        }

        // 关注按钮
        holder.attentionHandle.bindUserId(item.getUserId(), item.userType?.toString())
        holder.attentionHandle.setStatus(item.attentionStatus)
        // currentPage() is called at bind time rather than captured once, so each bind picks up
        // the page name current at that moment.
        holder.attentionHandle.currentPage = currentPage() ?: ""
        // The callback is replaced on every bind, so a recycled holder never keeps a previous
        // row's handler.
        holder.attentionHandle.onChange = { newStatus, hasPopup ->
            // do nothing
        }

        // 自己不显示关注按钮
        if (AccountManager.getInstance().isLogin()) {
            // Both ids are compared as strings, so a numeric user id 123 matches a stored userId
            // of "123" and the button is hidden.
            if (item.getUserId().toString() == AccountManager.getInstance().userInfo.userId) {
                holder.attentionHandle.visibility = View.GONE
            } else {
                // Visibility is set in every branch because holders are recycled. A row hidden for
                // the user's own entry would otherwise stay hidden when reused for someone else.
                holder.attentionHandle.visibility = View.VISIBLE
            }
        } else {
            holder.attentionHandle.visibility = View.VISIBLE
        }

        holder.bindData(item)
    }

    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        val avatarView: CircleRingAvatarView = itemView.findViewById(R.id.circle_avatar)
        val name: TextView = itemView.findViewById(R.id.user_name)
        val fansAndAttention: TextView = itemView.findViewById(R.id.user_fans_attention)
        val attentionHandle: UserAttentionView = itemView.findViewById(R.id.user_attention_view)

        fun bindData(item: AuthorSocialUserItem) {

            avatarView.setImageUrl(item.userAvatar)
            name.text = item.userName
            // With 12 fans and 3 follows this reads "粉丝12 | 关注3".
            fansAndAttention.text = "粉丝${item.userFansCount} | 关注${item.userAttentionCount}"
        }

        override var onExposure: (() -> Unit)? = null

        /**
         * A row counts as active only when it is fully visible (ratio 1f).
         */
        override fun canActive() = perCentActive(1f)
    }
}
