/*
 * Lets this web view keep a drag that starts on it, even inside a scrollable container, and hands
 * the drag back to that container when the page reaches its edge. On touch-down, it finds the
 * nearest ancestor that can scroll on either axis and asks that ancestor not to intercept touches.
 * When an over-scroll is clamped, it lets the same ancestor intercept again. Both paths find that
 * ancestor with findViewParentIfNeeds.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import com.tencent.nbagametime.ui.widget.jsbridge.BridgeWebView

/**
 * 解决滑动冲突问题，将事件拦截掉
 */

class FixScrollWebView : BridgeWebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val parent = findViewParentIfNeeds(this, MAX_PARENT_DEPTH)
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }

    /**
     * 找出需要禁止拦截事件的parent
     */
    private fun findViewParentIfNeeds(tag: View, depth: Int): ViewParent? {
        // Depth counts down from MAX_PARENT_DEPTH, so with 4 the search checks the direct parent
        // through the fifth ancestor before giving up with null.
        if (depth < 0) {
            return null
        }
        val parent = tag.parent ?: return null
        // A parent that is not a ViewGroup, such as the root above the view tree, ends the search
        // with null.
        if (parent is ViewGroup) {
            //判断parent是否可以进行横向或竖向滑动
            if (canScrollHorizontally(parent) || canScrollVertically(parent)) {
                return parent
            } else {
                return findViewParentIfNeeds(parent, depth - 1)
            }
        }
        return null
    }

    /**
     * 判断是否可以进行横向滑动
     */
    private fun canScrollHorizontally(parent: View): Boolean {
        // Only the sign of the direction counts here, so 100 and -100 test for room to scroll
        // right and left.
        return parent.canScrollHorizontally(100) || parent.canScrollHorizontally(-100)
    }

    /**
     * 判断是否可以进行竖向滑动
     */
    private fun canScrollVertically(parent: View): Boolean {
        return parent.canScrollVertically(100) || parent.canScrollVertically(-100)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // A clamped flag means the content could not move further on that axis, so the ancestor
        // may take over the rest of the gesture.
        if (clampedX || clampedY) {
            val parent = findViewParentIfNeeds(this, MAX_PARENT_DEPTH)
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    companion object {
        private var MAX_PARENT_DEPTH = 4
    }
}
