/*
 * Event carrying a single int position given at construction.
 */
package com.tencent.nbagametime.events;

public class EventAllReaded {

    public int position;

    public EventAllReaded(int position) {
        this.position = position;
    }
}
