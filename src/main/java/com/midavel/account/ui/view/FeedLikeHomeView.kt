/*
 * A like view that reuses the vertical rendering with its own layout, then applies a fixed color
 * and rewrites the label.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.midavel.account.R

/**
 * 点赞 View, 文本将追加 “赞”
 * */
open class FeedLikeHomeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FeedLikeVerticalView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_feed_like_home_view

    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        super.displayLike(isFeedLike, likeNum)
        tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.NA18_N6))
        // When super has left exactly "点赞", the label is cleared; any other text gets "赞" appended
        // to it.
        if (tvLikeNum.text.toString() == "点赞") {
            tvLikeNum.text = ""
        } else {
            tvLikeNum.text = tvLikeNum.text.toString() + "赞"
        }
    }
}
