/*
 * String tags for the place a web page was opened from; all seven begin with "from_" and differ,
 * so equals tells them apart.
 */
package com.tencent.nbagametime.model.beans;

public class WebFrom {
    public final static String LATEST = "from_latest";
    public final static String STORE = "from_nba_store";
    public final static String PLAYER = "from_player";
    public final static String TEAM = "from_team";
    public final static String DATE = "from_important_date";
    public final static String TTNBA = "from_day_day_nba";
    public final static String OTHERS = "from_others";
}
