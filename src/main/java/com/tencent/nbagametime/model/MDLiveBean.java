/*
 * Getters return the bean's own map and TeamInfo, so changes made through them show here.
 */
package com.tencent.nbagametime.model;

import java.util.HashMap;

/** Text-live entries by id (match/textLiveDetail), and the two teams' names. */
public class MDLiveBean {
    /**
     * A HashMap keeps no order, so the display order of entries must come from another list of
     * ids.
     */
    private HashMap<String, MDLiveDetailBean> detail;
    private TeamInfo teamInfo;

    public HashMap<String, MDLiveDetailBean> getDetail() {
        return detail;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public static class TeamInfo {
        private String leftName;
        private String rightName;

        public String getLeftName() {
            return leftName;
        }

        public String getRightName() {
            return rightName;
        }
    }
}
