/*
 * Carries a collect action: the list position, the isCollect state as a string rather than a
 * boolean, the LItem.Header involved and a target View.
 */
package com.tencent.nbagametime.model.event;

import android.view.View;

import com.tencent.nbagametime.model.LItem;

public class EventCollect{
    public int position;
    public String isCollect;
    public LItem.Header data;
    public View targetView;
    public EventCollect(int position, String isCollect, LItem.Header data, View targetView) {
        this.position = position;
        this.isCollect = isCollect;
        this.data = data;
        this.targetView = targetView;
    }
}
