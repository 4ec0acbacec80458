/*
 * Carries a single int position, set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventAllReaded {
    public int position;
    public EventAllReaded(int position) {
        this.position = position;
    }
}
