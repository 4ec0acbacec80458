package com.tencent.nbagametime.model;

import java.util.List;

/**
 * A live match's comparison (match/stat2): the teams, the score by quarter, match and team stats, and the
 * leading players.
 */
public class MDVsRes {
    public TeamInfoBean teamInfo;
    public List<GoalsBean> goals;
    public List<MatchStatBean> matchStat;
    public TeamStatBean teamStat;
    public List<PlayerStatBean> playerStat;

    public static class TeamInfoBean {
        public TeamBean left;
        public TeamBean right;

        public static class TeamBean {
            public String id;
            public String name;
            public String logo;
        }
    }

    /** The score by quarter: column titles and a row per team. */
    public static class GoalsBean {
        public List<String> head;
        public List<List<String>> rows;
    }

    public static class MatchStatBean {
        public String text;
        public String left;
        public String right;
    }

    public static class TeamStatBean {
        public List<TopBean> top;
        public List<BottomBean> bottom;

        public static class TopBean extends MatchStatBean {
        }

        public static class BottomBean extends MatchStatBean {
        }
    }

    /** A stat's leader on each side. */
    public static class PlayerStatBean {
        public String text;
        public String leftVal;
        public String rightVal;
        public PlayerBean leftPlayer;
        public PlayerBean rightPlayer;

        public static class PlayerBean {
            public String playerId;
            public String name;
            public String icon;
            public String position;
            public String jerseyNum;
        }
    }
}
