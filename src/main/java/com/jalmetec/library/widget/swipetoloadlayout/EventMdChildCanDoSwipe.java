package com.jalmetec.library.widget.swipetoloadlayout;

/**
 * Posted on the EventBus when the match-detail header decides whether its lists may pull to
 * refresh and load more.
 */
public class EventMdChildCanDoSwipe {
    public final boolean canRefresh;
    public final boolean canLoadMore;

    public EventMdChildCanDoSwipe(boolean canRefresh, boolean canLoadMore) {
        this.canRefresh = canRefresh;
        this.canLoadMore = canLoadMore;
    }
}
