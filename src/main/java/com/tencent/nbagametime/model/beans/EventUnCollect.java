/*
 * Event object carrying a single id string, newId.
 */
package com.tencent.nbagametime.model.beans;

public class EventUnCollect {
    public String newId;

    public EventUnCollect(String newId) {
        this.newId = newId;
    }
}
