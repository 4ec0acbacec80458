/*
 * When registered on a RecyclerView, gestures pass through to the list and its children unchanged.
 */
package com.tencent.nbagametime.protocol.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.OnItemTouchListener 的空实现，不拦截任何触摸事件
 */
public class RvItemTouchAdapter implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // With false here, RecyclerView never routes a gesture to onTouchEvent below.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
