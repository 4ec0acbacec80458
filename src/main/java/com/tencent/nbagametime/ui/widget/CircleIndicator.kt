/*
 * Keeps a row of dot views in step with a ViewPager. setViewPager builds one dot per adapter page
 * and subscribes to page changes; select repaints every dot whenever the page changes.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is filled white, the others
 * grey.
 */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        removeAllViews()
        // Dots are 6dp across, converted to px (18px at density 3), with half that as the gap on
        // each side.
        val size = (6 * resources.displayMetrics.density).toInt()
        // A pager with no adapter gets no dots.
        repeat(viewPager.adapter?.count ?: 0) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        // Marks the page shown now, since onPageSelected fires only on later changes.
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) 0xFFFFFFFF.toInt() else 0xFF888888.toInt())
            }
        }
    }
}
