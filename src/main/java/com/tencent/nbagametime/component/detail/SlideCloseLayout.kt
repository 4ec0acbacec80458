/*
 * onInterceptTouchEvent watches each gesture and takes it from the children once it becomes a
 * mostly vertical one-finger move. onTouchEvent then moves the layout through translationY, sets
 * the background drawable's alpha and reports progress to the listener. Both handlers share downX,
 * downY and dragging; the intercept's ACTION_DOWN resets all three, and dragging decides what the
 * release does. The layout never finishes the page itself, because closing is left to
 * onLayoutClosed.
 */
package com.tencent.nbagametime.component.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * A layout that follows a vertical one-finger drag. The gradual background fades with the drag
 * distance; letting go past a quarter of the height closes the page, else the layout springs back.
 */
class SlideCloseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onLayoutScrolling gets a progress from 0 to 1. onLayoutScrollRevocer comes after a short
     * drag is released. onLayoutClosed comes past the threshold, and the layout is left translated
     * when it fires.
     */
    interface LayoutScrollListener {
        fun onLayoutScrolling(alpha: Float)
        fun onLayoutScrollRevocer()
        fun onLayoutClosed()
    }

    /**
     * This is the minimum travel in pixels before a move counts as a drag, taken from the platform
     * configuration.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var gradualBackground: Drawable? = null
    private var scrollListener: LayoutScrollListener? = null
    /**
     * Raw screen coordinates are used because translationY moves the view, and view-local
     * coordinates would shift with it during the drag.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * This flag is set by either handler and cleared on DOWN in the intercept and on release.
     */
    private var dragging = false

    fun setGradualBackground(background: Drawable?) {
        gradualBackground = background
    }

    fun setLayoutScrollListener(listener: LayoutScrollListener?) {
        scrollListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                // A drag needs one pointer, vertical travel past the slop, and more vertical than
                // horizontal travel. Taps and horizontal swipes therefore still reach the
                // children.
                if (ev.pointerCount == 1 && abs(dy) > touchSlop && abs(dy) > abs(ev.rawX - downX)) {
                    dragging = true
                }
            }
        }
        // Once this returns true, the children get a cancel and the rest of the gesture goes to
        // onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                // Returning true for DOWN keeps the gesture here when no child took it, so the
                // later MOVE events arrive.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                // This path runs when no child consumed the gesture. It checks only the slop and
                // the pointer count, not the horizontal travel.
                if (!dragging && ev.pointerCount == 1 && abs(dy) > touchSlop) dragging = true
                if (dragging) {
                    translationY = dy
                    // Progress is the drag distance over the height, capped at 1; the height is at
                    // least 1, so there is no division by zero. E.g. 300 px on a 1200 px layout
                    // gives 0.25 and a background alpha of 191.
                    val alpha = min(1f, abs(dy) / height.coerceAtLeast(1))
                    gradualBackground?.alpha = ((1 - alpha) * 255).toInt()
                    scrollListener?.onLayoutScrolling(alpha)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // This compares the current translation, so a drag in either direction works.
                    // E.g. a 1200 px layout closes past 300 px up or down.
                    if (abs(translationY) > height / 4f) {
                        scrollListener?.onLayoutClosed()
                    } else {
                        // The translation animates back, but the background alpha jumps straight
                        // to full.
                        animate().translationY(0f).start()
                        gradualBackground?.alpha = 255
                        scrollListener?.onLayoutScrollRevocer()
                    }
                }
            }
        }
        // Every event is consumed, so touches that reach this layout never pass to views behind
        // it.
        return true
    }
}
