/*
 * Event object pairing a changed flag with a LatestBean item; the constructor's data argument is
 * stored in nextData.
 */
package com.tencent.nbagametime.model.beans;

public class EventCollectStatusChange {
    public boolean isChange;
    public LatestBean.Item nextData;

    public EventCollectStatusChange(boolean isChange, LatestBean.Item data) {
        this.isChange = isChange;
        nextData = data;
    }
}
