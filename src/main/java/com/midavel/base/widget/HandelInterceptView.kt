/*
 * A FrameLayout that paints itself with a fixed translucent tint and logs the touch events that
 * reach its interception step, while leaving dispatch and interception decisions to FrameLayout.
 */
package com.midavel.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback

class HandelInterceptView:FrameLayout {

    /**
     * Enabled from the moment it is built, so if a back dispatcher calls it, it consumes the back
     * press and shows a long toast.
     */
    private val backCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Toast.makeText(context,"fanhuile",Toast.LENGTH_LONG).show()
        }

    }
    /**
     * All three constructors repeat the same two setup calls, so a change to one should be copied
     * to the others.
     */
    constructor(context: Context) : super(context) {
        requestDisallowInterceptTouchEvent(true)
        setBackgroundColor(Color.parseColor("#30FF4433"))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        requestDisallowInterceptTouchEvent(true)
        setBackgroundColor(Color.parseColor("#30FF4433"))

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        requestDisallowInterceptTouchEvent(true)
        setBackgroundColor(Color.parseColor("#30FF4433"))

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logs every event's action, and the coordinates of ACTION_DOWN, then returns FrameLayout's
     * own decision, so this view never intercepts differently from its parent class; the null
     * check only skips the coordinate log.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.e("HandelInterceptView"," onInterceptTouchEvent "+ev?.action)
        if (ev  == null){
            return super.onInterceptTouchEvent(ev)
        }
        if (ev.action == MotionEvent.ACTION_DOWN){
            Log.e("HandelInterceptView"," onInterceptTouchEvent x="+ev.x+" y="+ev.y)

        }

        return super.onInterceptTouchEvent(ev)
    }
}
