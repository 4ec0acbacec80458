/*
 * Binds the author row of a news detail list, turning one NewsDetailItem.AccountContent into one
 * of two looks inside the same inflated view. isAccountValid decides the look. With a valid
 * account, the account container shows a Glide-loaded avatar, a name, an intro and a line joining
 * the relative publish time with the channel, and a tap opens ContentAccountDialog. Otherwise only
 * the publish-time label is shown and the click listener is cleared. RecyclerView reuses holders,
 * so each branch sets both visibilities and the listener, and no state from an earlier item
 * carries over.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.base.utils.requireFragmentActivity
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.ui.dialog.ContentAccountDialog

import me.drakeet.multitype.ItemViewBinder

/**
 * 资讯详情作者信息
 */
class NewsDetailAccountBinder : ItemViewBinder<NewsDetailItem.AccountContent, NewsDetailAccountBinder.ViewHolder>() {

    /**
     * Looks up the six child views once per inflated row, so each bind reuses them instead of
     * searching the hierarchy again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImgView: ImageView = itemView.findViewById(R.id.avatar_img)
        val nameLabel: TextView = itemView.findViewById(R.id.name_label)
        val introLabel: TextView = itemView.findViewById(R.id.intro_label)
        val sourceLabel: TextView = itemView.findViewById(R.id.source_label)
        val accountInfoContainer: LinearLayout = itemView.findViewById(R.id.account_info_container)
        val publishTimeLabel: TextView = itemView.findViewById(R.id.publish_time_label)
    }

    /**
     * 账号是否有效（用以决定显示哪种UI样式）
     */
    private fun isAccountValid(account: FeedAccount?): Boolean {
        if (account == null) return false
        // A null id and an id of 0 are both treated as no account.
        if (account.id == null || account.id == 0L) {
            return false
        }
        // The account also needs a non-empty channelAccount or massMedia. For example, id 5 with
        // channelAccount "" and massMedia null returns false, so the row falls back to the
        // time-only style.
        return !account.channelAccount.isNullOrEmpty() || !account.massMedia.isNullOrEmpty()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_news_detail_account, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewsDetailItem.AccountContent) {
        val feedAccount = item.account
        val publishTime = item.publishTime
        // isValid chooses which of two mutually exclusive sections is visible.
        val isValid = isAccountValid(feedAccount)

        if (isValid) {
            // 有账号信息：显示头像 + 账号信息UI
            holder.accountInfoContainer.visibility = View.VISIBLE
            // The standalone time label is hidden here because the time is folded into sourceLabel
            // instead.
            holder.publishTimeLabel.visibility = View.GONE

            // 加载头像
            if (!feedAccount?.avatarUrl.isNullOrEmpty()) {
                // The placeholder shows while the image loads, and circleCrop makes the avatar
                // round.
                Glide.with(holder.itemView.context)
                    .load(feedAccount?.avatarUrl)
                    .placeholder(R.drawable.icon_user_default)
                    .circleCrop()
                    .into(holder.avatarImgView)
            } else {
                // Setting the default image explicitly replaces any avatar a recycled holder may
                // still show.
                holder.avatarImgView.setImageResource(R.drawable.icon_user_default)
            }

            // 账号名称
            holder.nameLabel.text = if (!feedAccount?.channelAccount.isNullOrEmpty()) {
                // channelAccount takes priority over massMedia for the display name.
                feedAccount?.channelAccount
            } else if (!feedAccount?.massMedia.isNullOrEmpty()) {
                feedAccount?.massMedia
            } else {
                "未知账号"
            }

            // 账号简介
            holder.introLabel.text = feedAccount?.intro.takeIf { it.isNullOrEmpty().not() }?: "暂无简介"

            // 来源渠道
            val channelText = feedAccount?.channel.takeIf { it.isNullOrEmpty().not() } ?: "未知渠道"

            // 发布时间 + 来源
            val source = "来源：" + channelText
            // A null publishTime is passed as 0L. The result is joined to "来源：" plus the channel
            // with three spaces between them.
            holder.sourceLabel.text = TimeUtil.getNewsTimeSpanByNowHasYear(publishTime ?: 0L, 0)+ "   " + source

            // 点击弹出账号信息弹窗
            holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    // The dialog gets the account captured at bind time and a FragmentActivity
                    // taken from the row's context.
                    ContentAccountDialog(
                        feedAccount , holder.itemView.context.requireFragmentActivity()
                    ).show()
                }
            })
        } else {
            // 无账号信息：只显示发布时间，隐藏头像和账号信息
            holder.accountInfoContainer.visibility = View.GONE
            // This is the reverse of the valid branch: the container is hidden and the standalone
            // time label is shown.
            holder.publishTimeLabel.visibility = View.VISIBLE

            // 仅显示发布时间
            holder.publishTimeLabel.text = TimeUtil.getNewsTimeSpanByNowHasYear(publishTime ?: 0L, 0)
            // Clearing the listener stops a recycled row, which earlier held a valid account, from
            // still opening the dialog.
            holder.itemView.setOnClickListener(null)
        }
    }
}
