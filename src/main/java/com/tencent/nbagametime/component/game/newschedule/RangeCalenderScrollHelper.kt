/*
 * Keeps a ViewPager2 and a calendar RecyclerView in step. A page change goes to the given callback
 * and scrolls the calendar to the same position. Calendar scrolling reports its centre item
 * through onViewScrollCenter and, once scrolling stops, rebinds the visible items. layoutManager
 * is cached on the first onScrolled call, and the idle handler reuses it. scrollToPosition moves
 * both views from outside.
 */
package com.tencent.nbagametime.component.game.newschedule

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.nbagametime.component.calender.utils.centerScroll

class RangeCalenderScrollHelper(
    val viewPager: ViewPager2,
    val rangeCalender: RecyclerView,
    val pageChange: ViewPager2.OnPageChangeCallback,
    val onViewScrollCenter: (RecyclerView, position: Int) -> Unit
) {

    var layoutManager: LinearLayoutManager? = null

    init {
        rangeCalender.itemAnimator = null
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageChange.onPageSelected(position)
                rangeCalender.scrollToPosition(position)
                // centerScroll is posted with a 10 ms delay, so it runs on a later main-thread
                // pass, after the plain scrollToPosition jump above.
                rangeCalender.postDelayed({
                    rangeCalender.centerScroll(position)
                }, 10)
            }
        })

        rangeCalender.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisible = layoutManager!!.findLastVisibleItemPosition()
                        val firstVisible = layoutManager!!.findFirstVisibleItemPosition()
                        // The count includes both ends: first 3 and last 9 rebind 7 items.
                        recyclerView.adapter?.notifyItemRangeChanged(
                            firstVisible,
                            lastVisible - firstVisible + 1
                        )
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (layoutManager == null) {
                        layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    }
                    val lastVisible = layoutManager!!.findLastVisibleItemPosition()
                    val firstVisible = layoutManager!!.findFirstVisibleItemPosition()
                    // Integer midpoint: first 3 and last 8 give 3 + 5 / 2 = 5.
                    val center = firstVisible + (lastVisible - firstVisible) / 2
                    onViewScrollCenter.invoke(recyclerView, center)
                }
            })
    }

    fun scrollToPosition(position: Int) {
        // When the page is already current, setting currentItem would not fire onPageSelected, so
        // the calendar is scrolled here. Otherwise the page change reaches the calendar through
        // the callback registered in init.
        if (viewPager.currentItem == position) {
            rangeCalender.scrollToPosition(position)
            rangeCalender.postDelayed({
                rangeCalender.centerScroll(position)
            }, 10)
        } else {
            viewPager.currentItem = position
        }
    }
}
