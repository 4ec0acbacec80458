/*
 * Turns raw touches on a progress bar into seek gestures. A DOWN passed through isMoveEvent sets
 * the start point and the touch slop. GestureDetector callbacks then decide once per gesture
 * whether the drag is horizontal and move the position. onTouchEvent reports the end on UP or
 * CANCEL. Position and duration are read from GestureEventCallBack on every scroll step, and the
 * drag width from HandleSpaceSizeProvider, so each new position is relative to what the callback
 * holds at that moment.
 */
package com.midavel.video_player_ui.ui.progress

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

class DysGestureProgressBarHandleListener(
    private val context: Context,
    private val callback: GestureEventCallBack,
    private val handleSpaceSizeProvider: HandleSpaceSizeProvider
) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * Set only by isMoveEvent on DOWN; the MOVE test and onTouchEvent measure horizontal travel
     * from it.
     */
    private var mEventFirstDownX: Float = 0f
    private var mEventFirstDownY: Float = 0f
    /**
     * Chosen by the first onScroll of a gesture and kept for the rest of it; a gesture judged
     * vertical never changes the position.
     */
    private var horizontalScroll: Boolean = false
    private var isFirstHandle = true
    /**
     * Zero until the first DOWN passes through isMoveEvent, so before that any horizontal travel
     * counts as beyond the slop.
     */
    private var mTouchSlop: Int = 0
    fun onTouchEvent(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // 滑动结束
            val abs = Math.abs(event.x - mEventFirstDownX)
            // Compares against the x recorded by isMoveEvent on DOWN. Every UP or CANCEL reports a
            // scroll end, with isScrollEvent false for a tap.
            val isScrollEvent = abs > mTouchSlop
            callback.isScrollChange(false, isScrollEvent)
        }
    }

    /**
     * Returns true on every DOWN, after storing its point and the system touch slop. On a MOVE it
     * returns true only when horizontal travel from that DOWN exceeds the slop; vertical travel is
     * not checked. Null and other actions give false.
     */
    public fun isMoveEvent(event: MotionEvent?): Boolean {
        val action = event?.action

        if (event != null && action == MotionEvent.ACTION_DOWN) {
            mEventFirstDownX = event.x
            mEventFirstDownY = event.y
            mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

            return true
        } else if (event != null && action == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.x - mEventFirstDownX) > mTouchSlop
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        callback.onLongClick(e)
        super.onLongPress(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        callback.onSingleClick(e)
        return super.onSingleTapUp(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return super.onSingleTapConfirmed(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        isFirstHandle = true
        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (isFirstHandle) {
            // 进入滑动，通知封装进行初始化
            horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY)
            isFirstHandle = false
            if (horizontalScroll) {
                callback.isScrollChange(true, true)
            }
        }
        if (horizontalScroll) {
            val currentPosition = callback.currentPosition
            val duration = callback.duration
            val handleSpaceSize = handleSpaceSizeProvider.handleSpaceWith

            // distanceX is the previous x minus the current x, so dragging right makes it negative
            // and moves forward by the dragged fraction of the width times duration. Example:
            // duration 100000, width 1000, a 50 px step right gives distanceX -50 and 100000 ×
            // 0.05 = 5000, so 20000 becomes 25000.
            var resultPosition = (currentPosition + duration * (-distanceX / handleSpaceSize)).toLong()

            // Clamps to 0..duration. With a width of 0 the float division gives infinity or NaN,
            // which toLong turns into a Long extreme or 0 before this clamp.
            if (resultPosition > duration) {
                resultPosition = duration
            } else if (resultPosition <= 0) {
                resultPosition = 0
            }
            callback.onPositionChange(resultPosition, duration)
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    /**
     * Consumes double taps without any callback.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    interface GestureEventCallBack {
        /**
         * 倍数量级
         */
        val duration: Long

        /**
         * 将要改为当前位置
         */
        val currentPosition: Long

        /**
         * 当设置进度变化时，此方法会回调
         * 通过[currentPosition]获得当前位置
         * 通过[duration]获得当前倍数量级
         * <pre>
         * long getCurrentPosition = 滑动后应该的值
         * long duration = getDuration();
         * if (getCurrentPosition > duration) {
         * getCurrentPosition = duration;
         * } else if (getCurrentPosition <= 0) {
         * getCurrentPosition = 0;
         * }
         * </pre>
         */
        fun onPositionChange(position: Long, duration: Long)

        /**
         * 当滑动事件的状态产生变化，此方法回调
         *
         * @param isStarScroll 是否开始滑动
         * @param isScrollEvent 是否真实存在滑动事件，如果change事件为true,滑动事件可能为false
         */
        fun isScrollChange(isStarScroll: Boolean, isScrollEvent: Boolean)

        /**
         * 长按事件
         */
        fun onLongClick(event: MotionEvent)

        /**
         * 单击事件
         */
        fun onSingleClick(event: MotionEvent)
    }

    /**
     * Supplies the pixel width a drag must cover to move across the full duration.
     */
    interface HandleSpaceSizeProvider {
        val handleSpaceWith: Int
    }


}
