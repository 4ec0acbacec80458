/*
 * Seventeen string constants used as source tags; all but Match_vs begin with "from_", so a prefix
 * test on "from_" misses Match_vs.
 */
package com.tencent.nbagametime.model;

public class WebFrom {
    public static final String PUSH ="from_push";
    public static final String LATEST ="from_latest";
    public static final String QMQ ="from_qiumiquan";
    public static final String ABOUT ="from_about";
    public static final String ORDER ="from_my_order";
    /**
     * STORE and NBASTORE hold the same string, so an equality check against one also matches a
     * value set through the other.
     */
    public static final String STORE ="from_nba_store";
    public static final String TTNBA ="from_day_day_nba";
    public static final String Match_vs = "match_vs";
    public static final String NBASTORE = "from_nba_store";
    public static final String MYCARD = "from_my_card";
    public static final String POINTSTORE = "from_point_store";
    public static final String MATCH_LIVE = "from_match_live";
    public static final String DATE = "from_important_date";
    public static final String BANNER = "from_latest_banner";
    public static final String ME = "from_me";
    public static final String OTHERS = "from_others";
    public static final String OTHER_LINK = "from_other_link";
}
