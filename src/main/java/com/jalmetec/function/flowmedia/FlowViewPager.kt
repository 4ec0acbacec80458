/*
 * A pager that accepts forwarded touch events and reports its current page and width.
 */
package com.jalmetec.function.flowmedia

import android.view.MotionEvent

interface FlowViewPager {

    fun dispatchTouchEvent(ev: MotionEvent)
    fun onInterceptTouchEvent(event: MotionEvent)
    fun onTouchEvent(event: MotionEvent)
    fun getCurrentItem(): Int
    fun getWidth(): Int

}
