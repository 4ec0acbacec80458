/*
 * Event carrying the isShownPop flag, set by its constructor.
 */
package com.tencent.nbagametime.events;

public class EventVideoCoverPop {

    public boolean isShownPop;

    public EventVideoCoverPop(boolean isShownPop) {
        this.isShownPop = isShownPop;
    }
}
