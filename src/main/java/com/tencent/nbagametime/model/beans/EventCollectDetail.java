/*
 * Event object carrying a position, a collection type and a collected flag, like EventCollect
 * without the id and column.
 */
package com.tencent.nbagametime.model.beans;

public class EventCollectDetail {
    public int position;
    public String collecitonType;
    public boolean isCollected;

    public EventCollectDetail(int position, String collecitonType, boolean isCollected) {
        this.position = position;
        this.collecitonType = collecitonType;
        this.isCollected = isCollected;
    }
}
