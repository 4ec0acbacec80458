/*
 * Carries the int position of the clicked answer item.
 */
package com.tencent.nbagametime.model.event;

public class EventClickAnswerItem {
    public int position;
    public EventClickAnswerItem(int position) {
        this.position = position;
    }
}
