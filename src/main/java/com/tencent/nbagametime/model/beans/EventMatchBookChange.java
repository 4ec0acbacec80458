/*
 * Event object carrying a match id in mid and its new booked state.
 */
package com.tencent.nbagametime.model.beans;

public class EventMatchBookChange {
    public String mid;
    public boolean isBooked;

    public EventMatchBookChange(String id, boolean booked) {
        this.mid = id;
        this.isBooked = booked;
    }
}
