/*
 * Event carrying one flag, hasAllReaded, fixed at construction.
 */
package com.tencent.nbagametime.events;

public class EventHasReaded {

    public boolean hasAllReaded;

    public EventHasReaded(boolean hasAllReaded) {
        this.hasAllReaded = hasAllReaded;
    }
}
