/*
 * Item touch listener that does nothing: it never intercepts and ignores every event, so a
 * subclass can override only the callbacks it needs.
 */
package com.tencent.nbagametime.impl;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RvItemTouchAdapter implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
