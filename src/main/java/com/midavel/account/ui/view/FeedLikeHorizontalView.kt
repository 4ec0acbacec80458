/*
 * A FeedLikeView that keeps the base layout and rendering and only sets canHandleLike to false;
 * its displayLike just delegates to super.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * Feed 点赞 View
 * */
open class FeedLikeHorizontalView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FeedLikeView(context, attrs, defStyleAttr) {

    override var canHandleLike: Boolean = false

    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        super.displayLike(isFeedLike, likeNum)
    }
}
