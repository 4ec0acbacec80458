/*
 * Event DaPianAdpater posts on the EventBus when a category row is tapped, carrying the row's
 * position and tab view model.
 */
package com.tencent.nbagametime.events;

import com.tencent.nbagametime.nba.dataviewmodel.dapian.DaPianSelectTabViewModel;

/**
 * 点击分类popWindows的事件总线
 */
public class EventDPPopClick {
    public int position;
    public DaPianSelectTabViewModel viewModel;
    public EventDPPopClick(int position,DaPianSelectTabViewModel viewModel) {
        this.position = position;
        this.viewModel = viewModel;
    }
}
