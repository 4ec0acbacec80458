/*
 * Event pairing a list position with a record id string.
 */
package com.tencent.nbagametime.events;

public class EventRemoveAtRewards {

    public int position;

    public String recordId;


    public EventRemoveAtRewards(int position, String recordId) {
        this.position = position;
        this.recordId = recordId;
    }
}
