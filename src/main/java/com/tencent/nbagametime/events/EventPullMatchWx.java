/*
 * Event with no fields and an empty constructor; only its type matters.
 */
package com.tencent.nbagametime.events;

public class EventPullMatchWx {

    public EventPullMatchWx() {

    }
}
