package com.jalmetec.library.widget.flowlayout;

/**
 * Posted as the match-detail header collapses: how much of it still shows, and the height the
 * lists compare that with.
 */
public class EventMdAppbarOffset {
    public final int shownHeight;
    public final int threshold;

    public EventMdAppbarOffset(int shownHeight, int threshold) {
        this.shownHeight = shownHeight;
        this.threshold = threshold;
    }
}
