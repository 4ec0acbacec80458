/*
 * Supplies the ViewPager2 whose width and current item the overstep listener reads.
 */
package com.jalmetec.library.widget

import androidx.viewpager2.widget.ViewPager2

interface PagerProvider {
    fun viewPager(): ViewPager2?
}
