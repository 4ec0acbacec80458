/*
 * A like view that uses layout_feed_like_view_h and renders itself without calling super.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.account.utils.numberToFormatStr

open class FeedLikeHorizontalView2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FeedLikeView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_feed_like_view_h

    /**
     * It sets the icon's selected state, formats the count with "点赞" and uses the DNA2 color for
     * both states.
     */
    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        handleLikeView.isSelected = isFeedLike
        tvLikeNum.text = likeNum.numberToFormatStr("点赞")
        tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.DNA2))
    }
}
