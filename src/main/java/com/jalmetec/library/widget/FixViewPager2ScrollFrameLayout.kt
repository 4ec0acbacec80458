/*
 * A FrameLayout that decides, for each gesture, whether to stop its parents from intercepting
 * touches, so that an enclosing pager does not take over the gesture. On down it records the start
 * point. On move, once the vertical and horizontal distances differ by more than the paging slop,
 * it asks its parent to stop intercepting. When isForceInterceptParentEvent is set, it skips
 * tracking and always disallows interception.
 */
package com.jalmetec.library.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

open class FixViewPager2ScrollFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {
    private var startX: Int = 0

    private var startY: Int = 0

    private var touchSlop: Int = 0

    /**
     * 是否强制拦截 Parent 后续事件
     */
    var isForceInterceptParentEvent: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (isForceInterceptParentEvent) {
            // ViewGroup passes this request up through every parent.
            requestDisallowInterceptTouchEvent(true)
            return super.dispatchTouchEvent(ev)
        }

        // Zero means the slop is not yet loaded, so it is read once and cached.
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
        }

        if (ev == null) {
            return false
        }

        val x = ev.x.toInt()
        val y = ev.y.toInt()

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = x - startX
                val diffY = y - startY
                // For example, diffX 30 and diffY 5 give |5 - 30| = 25, which exceeds a slop of
                // 16, so the parent is locked out. This happens whichever axis dominates.
                if (Math.abs(Math.abs(diffY) - Math.abs(diffX)) > touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Releases the parents again once the gesture ends.
            MotionEvent.ACTION_UP -> requestDisallowInterceptTouchEvent(false)
        }

        return super.dispatchTouchEvent(ev)
    }
}
