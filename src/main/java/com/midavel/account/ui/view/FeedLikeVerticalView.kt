/*
 * The vertical like view: it uses layout_feed_like_view and renders the selected state, a count
 * formatted with "点赞" and the theme's app_primary_text_color.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import com.midavel.account.R
import com.midavel.account.utils.numberToFormatStr
import com.midavel.base.utils.ThemeUtils

/**
 * 点赞 View
 * **/
open class FeedLikeVerticalView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FeedLikeView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_feed_like_view

    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        // Subclasses that call super and then adjust the text or color rely on this method setting
        // all three of these before they change anything.
        handleLikeView.isSelected = isFeedLike
        tvLikeNum.text = likeNum.numberToFormatStr("点赞")
        tvLikeNum.setTextColor(ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color))
    }
}
