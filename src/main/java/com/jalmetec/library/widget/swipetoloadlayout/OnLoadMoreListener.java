/*
 * Called by SwipeToLoadLayout after a load-more run starts.
 */
package com.jalmetec.library.widget.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
