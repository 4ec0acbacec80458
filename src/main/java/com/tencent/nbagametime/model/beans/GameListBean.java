/*
 * Unpacks the schedule answer inside BaseBean's envelope, three levels deep: data holds the match
 * list, each list entry wraps one TheGameModel under matchInfo, and each model holds both sides'
 * ids, names, badges and scores plus its tabs. Nearly every field is private with a getter only,
 * so the values are filled from outside by matching field names, and renaming a field breaks that
 * link.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/**
 * A day's (or a team's) match list as the schedule API returns it: data.matches, each with its
 * matchInfo, and how often (seconds) the list is to be refreshed.
 */
public class GameListBean extends BaseBean {
    private TheGameData data;

    public TheGameData getData() {
        return data;
    }

    public static class TheGameData {
        private List<TheMatch> matches;
        /**
         * Kept as text, so a caller scheduling refreshes has to parse it into a number first.
         */
        private String updateFrequency;

        public List<TheMatch> getMatches() {
            return matches;
        }

        public String getUpdateFrequency() {
            return updateFrequency;
        }
    }

    public static class TheMatch {
        /**
         * The extra level mirrors the answer's nesting, so the game is matches[i].matchInfo, not
         * matches[i].
         */
        private TheGameModel matchInfo;

        public TheGameModel getMatchInfo() {
            return matchInfo;
        }
    }

    /** One match: teams, score, period ("1" not started, "2" live, "3" over), start time. */
    public static class TheGameModel {
        private String mid;
        private String matchPeriod;
        private String startTime;
        private String quarter;
        private String quarterTime;
        private String matchDesc;
        private String leftId;
        private String leftName;
        private String leftBadge;
        /**
         * Scores are strings here, unlike the int goals of the preview's played games, so a
         * missing score reads null rather than 0.
         */
        private String leftGoal;
        private String rightId;
        private String rightName;
        private String rightBadge;
        private String rightGoal;
        private List<String> broadcasters;
        private List<Tab> tabs;
        /**
         * Public with no getter, so it is read and written directly, and MyFocusMatchRes.MatchInfo
         * inherits it as is.
         */
        public String isBook;

        public String getMid() {
            return mid;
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

        public String getMatchDesc() {
            return matchDesc;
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

        public List<Tab> getTabs() {
            return tabs;
        }
    }

    public static class Tab {
        private String type;
        private String desc;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}
