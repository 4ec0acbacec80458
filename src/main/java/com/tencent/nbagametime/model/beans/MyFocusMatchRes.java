package com.tencent.nbagametime.model.beans;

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
     * One game of the schedule list (GameListBean's match), whether it is booked, and the date it was listed
     * under. A header row of the list carries only its date, and the first such header also the followed
     * teams.
     */
    public static class MatchInfo extends GameListBean.TheGameModel {
        public String matchDate;
        public List<FocusTeam> focusTeams;
        public boolean isHeader;
        public int sectionFirstPosition;

        public String getMatchDate() {
            return matchDate;
        }

        public int getSectionFirstPosition() {
            return sectionFirstPosition;
        }
    }
}
