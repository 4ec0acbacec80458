/*
 * Holds one mutable string value given at construction.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

public class EventFavClick {
    public String value;
    public EventFavClick(String value) {
        this.value = value;
    }
}
