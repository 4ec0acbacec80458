/*
 * Event carrying the int position of a clicked title.
 */
package com.tencent.nbagametime.events;

public class EventTitleClick {

    public int position;

    public EventTitleClick(int position) {
        this.position = position;
    }

}
