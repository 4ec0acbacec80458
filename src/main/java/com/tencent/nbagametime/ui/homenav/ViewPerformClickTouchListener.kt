/*
 * Turns a press inside the view into a click, using touch events that a caller passes in. On
 * ACTION_DOWN it compares the raw screen coordinates with the view's on-screen bounds and calls
 * callOnClick when the press falls inside. It returns true only in that case. A null event, a
 * disabled listener or any other action returns false.
 */
package com.tencent.nbagametime.ui.homenav

import android.util.Log
import android.view.MotionEvent
import android.view.View

class ViewPerformClickTouchListener(val view: View) {
    var isEnable = true

    fun onTouch(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (!isEnable) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val location = intArrayOf(0, 0)
                view.getLocationOnScreen(location)
                val location2 = intArrayOf(0, 0)
                location2[0] = view.width + location[0]
                location2[1] = view.height + location[1]
                Log.i("PerformClickTouch", "clickX = ${event.rawX} ,clickY =${event.rawY} " +
                        "x1 = ${location[0]} y1 = ${location[1]} x2 = ${location2[0]} y2 = ${location2[1]} ")
                // Both ranges include their ends. For example, a view at (100, 200) sized 50 by 40
                // accepts a press at (150, 240).
                if (event.rawX in (location[0].toFloat()..location2[0].toFloat()) && event.rawY in (location[1].toFloat()..location2[1].toFloat())) {
                    view.callOnClick()
                    return true
                }
            }
        }
        return false
    }
}
