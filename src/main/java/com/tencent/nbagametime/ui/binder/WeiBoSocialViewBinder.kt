/*
 * Shows one social post (SocialData) as a list row: avatar, user name, relative publish time,
 * source label and value, abstract text with faces parsed by FacesUtil, an image grid and a VIP
 * badge. ViewHolder fills its nullable view fields through ButterKnife.bind. bindSocialData then
 * writes to each field only when it is non-null. Tapping the avatar or the name opens fsectionUrl
 * in WebActivity, while tapping anywhere else on the row opens furl.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.SocialData
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.ui.widget.NineGridlayout
import com.tencent.nbagametime.utils.FacesUtil
import me.drakeet.multitype.ItemViewBinder

class WeiBoSocialViewBinder : ItemViewBinder<SocialData, WeiBoSocialViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, social: SocialData) {
        bindSocialData(holder, social)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_fragment_latest_social, parent, false)
        return ViewHolder(root)
    }

    // 微热点绑定
    protected fun bindSocialData(holder: ViewHolder, social: SocialData) {
        // 设置头像
        if (holder.mHeadImg != null) {
            holder.mHeadImg!!.setOptions(12)
            holder.mHeadImg!!.loadImage(social.fprofileImageUrl)
        }
        // 设置用户名
        if (holder.mUserNameText != null) {
            holder.mUserNameText!!.text = social.fscreenName
        }

        // 设置发布时间
        val time = social.fpubTime!!
        val mills = time.toLong() * 1000//微热点时间获取的是秒数，所以要*1000
        // For example, 90 seconds becomes 90000 ms before it reaches getTimeAgo.
        val date = TimeUtil.getTimeAgo(mills, 0)
        if (holder.mDateText != null) {
            holder.mDateText!!.text = date
        }
        // 设置来源
        if (holder.mSrcLabelText != null) {
            // A source text of X is shown as "X:". A missing from or text leaves the label with
            // null text.
            holder.mSrcLabelText!!.text = social.from?.text?.let { "$it:" }
        }
        // 设置来源内容
        if (holder.mSrcValueText != null) {
            holder.mSrcValueText!!.text = social.from?.value
        }
        // 设置页面内容文本(目前是放的是fabstract字段)
        if (holder.mContentText != null) {
            holder.mContentText!!.text = FacesUtil.parseFaces(holder.itemView.context, social.fabstract, holder.mContentText)
        }
        // 设置图片
        if (ListUtil.isEmpty(social.fimages)) {
            if (holder.mImageLayout != null) {
                holder.mImageLayout!!.setVisibility(View.GONE)
            }
        } else {
            if (holder.mImageLayout != null) {
                holder.mImageLayout!!.setVisibility(View.VISIBLE)
            }
            holder.mImageLayout?.setImagesData(social.fimages)
        }
        val isV = social.isVip
        // 是否显示vip标识
        if (isV != null && isV == 1) {
            if (holder.mVipFlagImg != null) {
                holder.mVipFlagImg!!.setVisibility(View.VISIBLE)
            }
        } else {
            if (holder.mVipFlagImg != null) {
                holder.mVipFlagImg!!.setVisibility(View.GONE)
            }
        }

        // 头像点击事件
        val headClickListener = object : ThrottleFirstClickListener() {
            override fun onThrottleClick(view: View) {
                // A null fsectionUrl is passed as an empty string, and the page opens with the
                // social media title and a fixed label.
                WebActivity.start(holder.itemView.context, social.fsectionUrl
                        ?: "", holder.itemView.context.getString(R.string.title_social_media), "最新", true)
            }
        }

        // item点击事件
        val clickListener = object : ThrottleFirstClickListener() {
            override fun onThrottleClick(view: View) {
                WebActivity.start(holder.itemView.context, social.furl ?: "", holder.itemView.context.getString(R.string.title_social_media), needShare = true)
            }
        }
        // The avatar and the name share one listener, so both open the same section page.
        if (holder.mHeadImg != null) {
            holder.mHeadImg!!.setOnClickListener(headClickListener)
        }
        if (holder.mUserNameText != null) {
            holder.mUserNameText!!.setOnClickListener(headClickListener)
        }

        // The row gets the post listener. Taps on the avatar or the name are handled by their own
        // listeners instead.
        holder.itemView.setOnClickListener(clickListener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.user_head_iv)
        @JvmField
        var mHeadImg: NBAImageView? = null

        @BindView(R.id.user_vip_iv)
        @JvmField
        var mVipFlagImg: ImageView? = null

        @BindView(R.id.user_name_tv)
        @JvmField
        var mUserNameText: TextView? = null

        @BindView(R.id.publish_time_tv)
        @JvmField
        var mDateText: TextView? = null

        @BindView(R.id.content_tv)
        @JvmField
        var mContentText: TextView? = null

        @BindView(R.id.src_from_label_tv)
        @JvmField
        var mSrcLabelText: TextView? = null

        @BindView(R.id.src_from_tv)
        @JvmField
        var mSrcValueText: TextView? = null

        @BindView(R.id.nine_grid_match_live_item_gallery)
        @JvmField
        var mImageLayout: NineGridlayout? = null

        init {
            // After this call, the annotated fields refer to views inside itemView. The background
            // is set afterwards.
            ButterKnife.bind(this, itemView)
            itemView.setBackgroundResource(R.drawable.item_bg_selector)
        }
    }
}
