/*
 * A ViewPager2 page callback that fires OnOverstep once per scroll when a drag moves more than
 * nine tenths of the pager's width away from its starting page. onPageScrollStateChanged records
 * the starting index and whether a drag is active. onPageScrolled measures the offset against that
 * index. Reaching idle rearms the one-shot flag.
 */
package com.jalmetec.library.widget

import androidx.viewpager2.widget.ViewPager2

class ViewPagerScrollOverstepListener(val provider: PagerProvider, val listener: OnOverstep) : ViewPager2.OnPageChangeCallback() {
    var isDragging = false
    var isNewScrollHandle: Boolean = true
    var scrollXOffset: Int = 0//是继续向左还是向右
    /**
     * 手按下的viewpager的index
     */
    var touchIndex: Int? = 0


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // For example, with width 1000 and a drag starting on page 2, swiping toward page 1 gives
        // position 1 and 50 offset pixels, so 1000 - 50 = 950.
        scrollXOffset = when {
            touchIndex != position -> {
                provider.viewPager()!!.width - positionOffsetPixels
            }
            else -> {
                -positionOffsetPixels
            }
        }
        val abs = Math.abs(scrollXOffset)
        // Integer math, so a width of 1000 gives a threshold of 900. The provider must return a
        // non-null pager here.
        if (abs > provider.viewPager()!!.width * 9 / 10 && isDragging && isNewScrollHandle) {
            listener.overstep()
            isNewScrollHandle = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        isDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // Captured only as a drag begins, so a settling scroll keeps the original index.
            touchIndex = provider.viewPager()!!.currentItem
        }

        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            isNewScrollHandle = true
        }

    }


}
