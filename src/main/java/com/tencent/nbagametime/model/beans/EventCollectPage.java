/*
 * Event object carrying a single int page number.
 */
package com.tencent.nbagametime.model.beans;

public class EventCollectPage {
    public int page;

    public EventCollectPage(int page) {
        this.page = page;
    }
}
