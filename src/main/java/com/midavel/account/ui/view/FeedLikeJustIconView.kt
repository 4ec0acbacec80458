/*
 * An icon-only like view that shows the state by swapping the icon's background drawable.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import com.midavel.account.R

/**
 * 点赞 View, 区别就在于只有图标，没有文体
 * */
class FeedLikeJustIconView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FeedLikeView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_feed_like_just_icon_view

    /**
     * Selection state and tvLikeNum are left untouched, so no count is rendered here.
     */
    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        if (isFeedLike) {
            handleLikeView.setBackgroundResource(R.mipmap.icon_like_yes)
        } else {
            handleLikeView.setBackgroundResource(R.mipmap.icon_like_no)
        }
    }
}
