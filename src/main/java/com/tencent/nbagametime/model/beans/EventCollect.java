/*
 * Event object carrying a list position, a collection type, an item id and its column, and whether
 * the item is now collected; the constructor sets every field.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 热点收藏事件
 * PackageName :  com.tencent.nbagametime.model.beans
 */
public class EventCollect {
    public int position;
    public String collecitonType;
    public String id;
    public String column;
    public boolean isCollected;

    public EventCollect(int position, String collecitonType, String id, String column, boolean isCollected) {
        this.position = position;
        this.collecitonType = collecitonType;
        this.id = id;
        this.column = column;
        this.isCollected = isCollected;
    }
}
