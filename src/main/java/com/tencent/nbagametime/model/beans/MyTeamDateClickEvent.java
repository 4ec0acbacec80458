/*
 * Event object carrying the clicked date as a string.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 关注球队页面日历点击事件
 */
public class MyTeamDateClickEvent {
    public String date;

    public MyTeamDateClickEvent(String date) {
        this.date = date;
    }
}
