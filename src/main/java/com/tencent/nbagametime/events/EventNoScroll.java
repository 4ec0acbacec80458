/*
 * Event carrying the noScroll flag given to its constructor.
 */
package com.tencent.nbagametime.events;

public class EventNoScroll {

    public boolean noScroll;

    public EventNoScroll(boolean noScroll){
        this.noScroll = noScroll;
    }
}
