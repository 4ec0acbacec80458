/*
 * Adds a page-change listener to a ViewPager that clears the shared player handle on every page
 * selection, so canPlayBack stays false until a handle is set again.
 */
@file:JvmName("ListenVideManagerKt")

package com.midavel.video_player_ui.listent

import androidx.viewpager.widget.ViewPager

fun ViewPager.removePlayerHandle() {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            ListenVideManager.removePlayerHandle()
        }

    })
}
