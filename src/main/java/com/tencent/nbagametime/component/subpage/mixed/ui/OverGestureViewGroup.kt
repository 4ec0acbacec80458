/*
 * Forwards this layout's touches to a separate target ViewGroup once one is assigned; with no
 * target it behaves as a plain FrameLayout. Both the intercept path and the dispatch path move any
 * point lying below the target's height to the target's vertical middle, so touches on the extra
 * area still reach the target. For example, with a target 400 px tall, a touch at y 650 is
 * delivered with x unchanged and y 200.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 将手势转发给target，超出target高度的触摸点移到target中部
 */
class OverGestureViewGroup : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val event = ev ?: return super.onInterceptTouchEvent(ev)
        val target = target ?: return super.onInterceptTouchEvent(ev)
        val targetEvent = if (event.y > target.height) {
            val halfY: Float = target.height.toFloat() / 2
            MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                event.x,
                halfY,
                event.metaState
            )
        } else {
            event
        }
        val intercepted = target.onInterceptTouchEvent(targetEvent)
        // Only a copy taken from the MotionEvent pool is recycled here; the incoming event belongs
        // to the caller and must stay valid.
        if (targetEvent !== event) targetEvent.recycle()
        return intercepted

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val event = ev ?: return super.dispatchTouchEvent(ev)
        val target = target ?: return super.dispatchTouchEvent(ev)
        val targetEvent = if (event.y > target.height) {
            val halfY: Float = target.height.toFloat() / 2
            MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                event.x,
                halfY,
                event.metaState
            )

        } else {
            event
        }
        Log.e("eventXX action", targetEvent.action.toString())
        Log.e("eventXX y", targetEvent.y.toString())
        // The target's result is returned without calling super, so while a target is set, this
        // layout's own children receive no touches.
        val handled = target.dispatchTouchEvent(targetEvent)
        if (targetEvent !== event) targetEvent.recycle()
        return handled
    }


    var target: ViewGroup? = null
}
