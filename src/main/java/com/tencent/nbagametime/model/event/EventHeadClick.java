/*
 * Carries the int column of the clicked header.
 */
package com.tencent.nbagametime.model.event;

public class EventHeadClick {
    public int column;

    public EventHeadClick(int column) {
        this.column = column;
    }
}
