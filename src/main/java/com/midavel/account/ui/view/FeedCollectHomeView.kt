/*
 * FeedCollectView variant with its own home layout. It keeps the parent's like display but forces
 * a fixed text color and an empty count text.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat

open class FeedCollectHomeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FeedCollectView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return com.midavel.account.R.layout.layout_feed_collect_home_view
    }

    /**
     * 文字颜色固定，不显示数字
     */
    override fun displayLike(isCollect: Boolean, collectNum: Long) {
        // The overrides come after the parent call, so anything the parent sets on tvLikeNum is
        // replaced.
        super.displayLike(isCollect, collectNum)
            tvLikeNum?.setTextColor(ContextCompat.getColor(context, com.midavel.account.R.color.NA18_N6))
        tvLikeNum?.text = ""
    }

}
