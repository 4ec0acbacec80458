/*
 * Keeps a list of the calendar cells attached to a RecyclerView and switches their active state.
 * Attached cells are collected, detached ones are removed and deactivated, and when scrolling
 * comes to rest every collected cell is activated. scrollToPosition jumps next to the target and
 * animates only the last step.
 */
package com.tencent.nbagametime.component.game.newschedule.calenderList

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.component.calender.ui.CalenderActiveAble

class CalenderListDisplayHelper constructor(val recyclerView: RecyclerView, val layoutManager: LinearLayoutManager) {
    val activeAbleList = ArrayList<CalenderActiveAble>()
    var scrollState = 0
        private set
    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Cells are only activated here, on idle; nothing in this listener deactivates
                // them while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (ableAbleCalender in activeAbleList){
                        ableAbleCalender.setActive(true)
                    }
                }
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object :RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
                // The contains check keeps a view from being listed twice.
                if (view is CalenderActiveAble && !activeAbleList.contains(view)){
                    activeAbleList.add(view)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                if (view is CalenderActiveAble){
                    activeAbleList.remove(view)
                    view.setActive(false)
                }
            }
        })
    }
    public fun scrollToPosition(position: Int) {
        // For position 5 it jumps to 4 at once, then smooth-scrolls one row to 5, so a long
        // distance isn't animated; zero or negative scrolls to the top.
        if (position > 0) {
            recyclerView.scrollToPosition(position - 1)
            recyclerView.smoothScrollToPosition(position)
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }
}
