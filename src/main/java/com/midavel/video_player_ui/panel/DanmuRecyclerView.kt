/*
 * RecyclerView for danmaku lists that can hold an optional hover callback set through
 * setViewPager2. Its touch interception and handling pass each event on to RecyclerView's own
 * behaviour.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DanmuRecyclerView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,defStyleAttr:Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Calling it without an argument clears the stored callback, since the parameter defaults to
     * null.
     */
    fun setViewPager2(onHandleUserInput:((hover:Boolean)->Unit)?=null){
        this.onHandleUserInput=onHandleUserInput
    }
    private var onHandleUserInput:((hover:Boolean)->Unit)?=null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return when (e.action) {
            else -> super.onInterceptTouchEvent(e)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return when (e.action) {
                else -> super.onTouchEvent(e)
            }
    }
}
