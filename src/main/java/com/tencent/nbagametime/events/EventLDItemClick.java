/*
 * Event pairing a clicked item view with its DataTypeViewModel, so a receiver gets both the view
 * and its data.
 */
package com.tencent.nbagametime.events;

import android.view.View;

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel;

public class EventLDItemClick {

    public View itemView;

    public DataTypeViewModel data;

    public EventLDItemClick(View itemView, DataTypeViewModel data) {
        this.itemView = itemView;
        this.data = data;
    }

}
