/*
 * Event carrying the tabType string of a rank tab, set by the constructor.
 */
package com.tencent.nbagametime.model.beans;

public class RankTabEvent {
    public String tabType;

    public RankTabEvent(String tabType) {
        this.tabType = tabType;
    }
}
