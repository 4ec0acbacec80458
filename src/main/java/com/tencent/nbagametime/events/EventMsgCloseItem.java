/*
 * Event with no fields and an empty constructor; its type is the signal.
 */
package com.tencent.nbagametime.events;

public class EventMsgCloseItem {

    public EventMsgCloseItem(){

    }
}
