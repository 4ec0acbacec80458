/*
 * FeedCollectView variant for the news detail layout that shows the selected state only, never a
 * count.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import com.midavel.account.R

class FeedCollectNewsDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FeedCollectView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.layout_feed_collect_news_detail_view
    }

    /**
     * 不打印数字
     */
    override fun displayLike(isCollect: Boolean, collectNum: Long) {
        handleLikeView?.isSelected = isCollect
    }

    override fun setStatus(isCollect: Boolean, collectNum: Long) {
        // A pair found for newsId takes priority over the passed isCollect, and a null lookup
        // falls back to the argument. collectNum is still stored, while displayLike gets 0 and
        // ignores it.
        val pair = checkCollectLike(newsId)
        isCurrentCollect = pair?.first ?: isCollect
        this.collectNum = collectNum
        displayLike(isCurrentCollect, 0)
    }

}
