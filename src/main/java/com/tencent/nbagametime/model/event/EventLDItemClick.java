/*
 * Pairs an LItem.Content with its item View; the constructor takes the View first.
 */
package com.tencent.nbagametime.model.event;

import android.view.View;

import com.tencent.nbagametime.model.LItem;

public class EventLDItemClick {
    public LItem.Content data;
    public View itemView ;

    public EventLDItemClick(View itemView, LItem.Content data) {
        this.data = data;
        this.itemView = itemView;
    }
}
