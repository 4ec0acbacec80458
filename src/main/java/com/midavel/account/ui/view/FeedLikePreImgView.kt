/*
 * A like view for image preview that keeps the vertical rendering and then replaces the text color
 * with color_C4FCFCFD for both states.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.midavel.account.R

/**
 * 点赞 View, 图片预览用
 * */
open class FeedLikePreImgView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FeedLikeVerticalView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_feed_like_pre_img_view

    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        super.displayLike(isFeedLike, likeNum)
        tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.color_C4FCFCFD))
    }
}
