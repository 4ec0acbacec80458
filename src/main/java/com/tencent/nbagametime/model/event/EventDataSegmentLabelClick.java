/*
 * Carries the statType string of the label that was clicked.
 */
package com.tencent.nbagametime.model.event;

/**
 * 数据分页标签点击事件
 */

public class EventDataSegmentLabelClick {
    public String statType;

    public EventDataSegmentLabelClick(String statType) {
        this.statType = statType;
    }
}
