/*
 * Pairs a tab's description with its tab type; the no-argument constructor leaves both fields
 * null.
 */
package com.tencent.nbagametime.model;

public class DataSegmentTab {
    public String desc;
    public String tabType;

    public DataSegmentTab() {
    }

    public DataSegmentTab(String desc, String tabType) {
        this.desc = desc;
        this.tabType = tabType;
    }
}
