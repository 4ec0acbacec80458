package com.midavel.base.interfaces

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Reports a swipe-back gesture: a quick fling to the right, longer than 100 px and more
 * sideways than up or down.
 */
abstract class SwipebackGestureListener : GestureDetector.SimpleOnGestureListener() {
    abstract fun onSwipeLeft()

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val dx = e2.x - e1.x
        val dy = e2.y - e1.y
        if (dx > MIN_DISTANCE && abs(dx) > abs(dy) * 2 && abs(velocityX) > MIN_VELOCITY) {
            onSwipeLeft()
            return true
        }
        return false
    }

    companion object {
        private const val MIN_DISTANCE = 100
        private const val MIN_VELOCITY = 200
    }
}
