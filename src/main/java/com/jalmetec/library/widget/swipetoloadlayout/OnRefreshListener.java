/*
 * Called by SwipeToLoadLayout after a refresh run starts.
 */
package com.jalmetec.library.widget.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
