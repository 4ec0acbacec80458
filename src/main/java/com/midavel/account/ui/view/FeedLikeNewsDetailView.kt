/*
 * A like view for the news detail page that builds its own label instead of calling super, and
 * uses a single color for both states.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import com.midavel.account.R
import com.midavel.account.utils.numberToFormatStr
import com.jalmetec.library.utils.ColorUtil

/**
 * 点赞 View, 新闻详情页用
 * **/
open class FeedLikeNewsDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedLikeVerticalView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_feed_like_news_detail_view

    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        // A count of zero or less shows "点赞"; a positive count is formatted with an empty argument
        // and followed by " 赞", so 12 becomes the formatted number plus " 赞".
        tvLikeNum.text = if (likeNum <= 0) "点赞" else likeNum.numberToFormatStr("") + " 赞"
        handleLikeView.isSelected = isFeedLike

        tvLikeNum.text = if (likeNum <= 0) "点赞" else likeNum.numberToFormatStr("") + " 赞"
        tvLikeNum.setTextColor(ColorUtil.getColor(context, R.color.news_like_follow_font_color))
    }
}
