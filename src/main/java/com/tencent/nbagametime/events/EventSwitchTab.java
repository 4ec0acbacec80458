/*
 * Event with no fields and an empty constructor; it signals by its type.
 */
package com.tencent.nbagametime.events;

public class EventSwitchTab {
    public EventSwitchTab(){

    }
}
