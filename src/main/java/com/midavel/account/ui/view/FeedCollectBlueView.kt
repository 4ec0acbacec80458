/*
 * FeedCollectView variant that uses the blue layout and shows only the collected state, through
 * the selected flag of handleLikeView, ignoring collectNum.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import com.midavel.account.R

class FeedCollectBlueView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FeedCollectView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.layout_feed_collect_view_blue
    }

    override fun displayLike(isCollect: Boolean, collectNum: Long) {
        // If handleLikeView is null, nothing changes.
        handleLikeView?.isSelected = isCollect
    }

}
