/*
 * Tab names that the pager adapter's getTabIndex maps from the page_tab extra to pager positions.
 */
package com.tencent.nbagametime.ui.activity;

public class MatchDetailActivity$PageTab {
    static final String DATA = "data";
    static final String STAT = "stat";
    static final String LIVE = "live";
    static final String VIDEO = "video";
    static final String FORESIGHT = "foresight";
}
