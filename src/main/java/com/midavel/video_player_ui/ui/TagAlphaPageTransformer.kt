/*
 * Fades a tagged child of each ViewPager2 page by its distance from the center, leaving the page
 * itself untouched.
 */
package com.midavel.video_player_ui.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class TagAlphaPageTransformer(
    private val mMinAlpha: Float = DEFAULT_MIN_ALPHA,
    val tag: String
) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        // An empty tag, or a page without the tagged view, leaves that page unchanged.
        if(tag.isEmpty()) return
        val currentView = view.findViewWithTag<View>(tag)?: return
        currentView.scaleX = 0.999f
        when {
            position < -1 -> {
                currentView.alpha = mMinAlpha
            }
            position <= 1 -> {
                if (position < 0) {
                    // Alpha falls linearly from 1 at the center to mMinAlpha one page away: with
                    // the default 0 and position -0.25, alpha is 0.75.
                    currentView.alpha = mMinAlpha + (1 - mMinAlpha) * (1 + position)
                } else {
                    currentView.alpha = mMinAlpha + (1 - mMinAlpha) * (1 - position)
                }
            }
            else -> {
                currentView.alpha = mMinAlpha
            }
        }
    }

    companion object {
        private const val DEFAULT_MIN_ALPHA = 0f
    }
}
