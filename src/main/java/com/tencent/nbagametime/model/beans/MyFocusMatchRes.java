package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.model.AbsStickyItem;

import java.util.LinkedHashMap;
import java.util.List;

/** The followed teams' games (match/list), grouped by date: dates in order, and each date's games. */
public class MyFocusMatchRes extends BaseBean {
    public Data data;

    public static class Data {
        public List<String> dates;
        public LinkedHashMap<String, DataValue> matches;
    }

    public static class DataValue {
        public List<DataList> list;
    }

    /** One game of a date, and how often (seconds) its score is to be refreshed. */
    public static class DataList {
        public MatchInfo matchInfo;
        public String updateFrequency;
    }

    /**
     * One game (teams, badges, score, period "0" not started, start time, quarter and its time, channel,
     * broadcasters, tabs), whether it is booked ("1"), and the date it was listed under. A header row of the
     * list carries only its date, and the first such header also the followed teams.
     */
    public static class MatchInfo extends AbsStickyItem {
        public String matchDate;
        public String isBook;
        public List<FocusTeam> focusTeams;
        private String mid;
        private String matchDesc;
        private String matchPeriod;
        private String startTime;
        private String quarter;
        private String quarterTime;
        private String leftId;
        private String leftName;
        private String leftBadge;
        private String leftGoal;
        private String rightId;
        private String rightName;
        private String rightBadge;
        private String rightGoal;
        private List<String> broadcasters;
        private List<GameListBean.Tab> tabs;

        public String getMatchDate() {
            return matchDate;
        }

        public int getSectionFirstPosition() {
            return sectionFirstPosition;
        }

        public String getMid() {
            return mid;
        }

        public String getMatchDesc() {
            return matchDesc;
        }

        public String getMatchPeriod() {
            return matchPeriod;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getQuarter() {
            return quarter;
        }

        public String getQuarterTime() {
            return quarterTime;
        }

        public String getLeftId() {
            return leftId;
        }

        public String getLeftName() {
            return leftName;
        }

        public String getLeftBadge() {
            return leftBadge;
        }

        public String getLeftGoal() {
            return leftGoal;
        }

        public String getRightId() {
            return rightId;
        }

        public String getRightName() {
            return rightName;
        }

        public String getRightBadge() {
            return rightBadge;
        }

        public String getRightGoal() {
            return rightGoal;
        }

        public List<String> getBroadcasters() {
            return broadcasters;
        }

        public List<GameListBean.Tab> getTabs() {
            return tabs;
        }
    }
}
