/*
 * Shared keys and codes for the data tabs: argument names for passing tab settings, the tab period
 * codes, and the stat kinds.
 */
package com.tencent.nbagametime.model.beans;

public class DataTab {

    public final static String ARGS_TABNAME = "tabname";
    public final static String ARGS_CHILDTABNAME = "childtabname";
    public final static String ARGS_TABTYPE = "tabType";
    public final static String ARGS_SEASONID = "seasonId";
    public final static String ARGS_STATTYPE = "statType";

    /**
     * Tab types are digit strings, "1" day, "2" playoffs and "3" season, so compare them with
     * equals, not as numbers.
     */
    public final static class TabType {
        public final static String DAY = "1";
        public final static String PLAYOFFS = "2";
        public final static String SENSON = "3";
    }

    public final static class DataType {
        public final static String POINT = "point";
        public final static String REBOUND = "rebound";
        public final static String ASSIST = "assist";
        public final static String BLOCK = "block";
        public final static String STEAL = "steal";

        /**
         * ALLKIND holds the five stat kinds in a fixed order, point through steal, so index 0 is
         * POINT.
         */
        public final static String[] ALLKIND = {POINT, REBOUND, ASSIST, BLOCK, STEAL};
    }

	public static String getPageTarget() {
		return "";
	}
}
