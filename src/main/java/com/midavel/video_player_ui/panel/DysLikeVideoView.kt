/*
 * Open feed like view that, after the parent renders the like state and count, recolors the count
 * text with the account module's DNA2 color.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.midavel.account.ui.view.FeedLikeVerticalView

open class DysLikeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedLikeVerticalView(context, attrs, defStyleAttr) {
    override fun displayLike(isFeedLike: Boolean, likeNum: Long) {
        super.displayLike(isFeedLike, likeNum)
        tvLikeNum.run {
            // Set after super.displayLike so this is the color left on the text, and subclasses
            // inherit it unless they override displayLike.
            setTextColor(ContextCompat.getColor(this@DysLikeVideoView.context, com.midavel.account.R.color.DNA2))
        }
    }
}
