/*
 * Carries one flag, hasAllReaded, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventHasReaded {
    public boolean hasAllReaded;
    public EventHasReaded(boolean hasAllReaded) {
        this.hasAllReaded = hasAllReaded;
    }
}
