/*
 * Feed collect view whose displayLike keeps the parent's rendering, then recolors the count text
 * with the account module's DNA2 color.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.midavel.account.ui.view.FeedCollectView

class DysCollectVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedCollectView(context, attrs, defStyleAttr) {
    override fun displayLike(isCollect: Boolean, collectNum: Long) {
        super.displayLike(isCollect, collectNum)
        tvLikeNum?.run {
            // Set after super.displayLike so this color replaces any the parent set; the ?. skips
            // it when tvLikeNum is null.
            setTextColor(ContextCompat.getColor(this@DysCollectVideoView.context, com.midavel.account.R.color.DNA2))
        }
    }
}
