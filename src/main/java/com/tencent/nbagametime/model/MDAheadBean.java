/*
 * Holds a match preview as read-only data: all fields are private with getters, and the only
 * setters are the two team names of a recent-five row. Most sections pair a left and a right
 * value, one per team, and every number, such as wins, goals or stat values, is kept as a String,
 * so callers must parse it themselves. The lists may be null or empty, since nothing here fills or
 * checks them.
 */
package com.tencent.nbagametime.model;

import java.util.List;

/**
 * A match's preview (match/stat2): the teams and their records, the last five meetings, team
 * profiles, each team's latest games, team stat comparisons and the leading players.
 */
public class MDAheadBean {
    private TeamInfoBean teamInfo;
    private RecentFive recentFive;
    private List<TeamProfileBean> teamProfile;
    private List<LatestRecordBean> latestRecord;
    private TeamStatBean teamStat;
    /**
     * Each entry names a stat and gives the leading player and value for both teams.
     */
    private List<PlayerStatsBean> playerStats;

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public RecentFive getRecentFive() {
        return recentFive;
    }

    public List<TeamProfileBean> getTeamProfile() {
        return teamProfile;
    }

    public List<LatestRecordBean> getLatestRecord() {
        return latestRecord;
    }

    public TeamStatBean getTeamStat() {
        return teamStat;
    }

    public List<PlayerStatsBean> getPlayerStats() {
        return playerStats;
    }

    public static class TeamInfoBean {
        private TeamBean left;
        private TeamBean right;

        public TeamBean getLeft() {
            return left;
        }

        public TeamBean getRight() {
            return right;
        }
    }

    /**
     * Shared by both sides of TeamInfoBean; wins and losses are Strings, so a record such as 30
     * and 12 has to be parsed before any arithmetic.
     */
    public static class TeamBean {
        private String id;
        private String name;
        private String logo;
        private String wins;
        private String losses;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getWins() {
            return wins;
        }

        public String getLosses() {
            return losses;
        }
    }

    /**
     * The last meetings between the two teams: the team names come once here, and each row repeats
     * its own team names and scores.
     */
    public static class RecentFive {
        private String leftName;
        private String rightName;
        private List<RowsBean> rows;

        public String getLeftName() {
            return leftName;
        }

        public String getRightName() {
            return rightName;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String leftName;
            private String rightName;
            private String leftGoal;
            private String rightGoal;
            private String leftDesc;
            private String rightDesc;
            private String startTime;

            public String getLeftName() {
                return leftName;
            }

            /**
             * With the setter below, the only mutable fields of the whole bean, so a row's team
             * names can be replaced after it is filled while its scores and descriptions stay as
             * loaded.
             */
            public void setLeftName(String leftName) {
                this.leftName = leftName;
            }

            public String getRightName() {
                return rightName;
            }

            public void setRightName(String rightName) {
                this.rightName = rightName;
            }

            public String getLeftGoal() {
                return leftGoal;
            }

            public String getRightGoal() {
                return rightGoal;
            }

            public String getLeftDesc() {
                return leftDesc;
            }

            public String getRightDesc() {
                return rightDesc;
            }

            public String getStartTime() {
                return startTime;
            }
        }
    }

    /**
     * A labelled comparison row: text is the label, left and right the two teams' values as
     * Strings.
     */
    public static class TeamProfileBean {
        private String left;
        private String right;
        private String text;

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Pairs one recent game of each team in a single row, so the two teams' games are read side by
     * side.
     */
    public static class LatestRecordBean {
        private RecordBean left;
        private RecordBean right;

        public RecordBean getLeft() {
            return left;
        }

        public RecordBean getRight() {
            return right;
        }
    }

    /**
     * One game seen from one team: selfGoal is that team's score and rivalGoal the opponent's;
     * isWin and isHome are Strings, so a check has to compare text, not booleans.
     */
    public static class RecordBean {
        private String mid;
        private String vsTeamName;
        private String startTime;
        private String isWin;
        private String isHome;
        private String selfGoal;
        private String rivalGoal;

        public String getMid() {
            return mid;
        }

        public String getVsTeamName() {
            return vsTeamName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getIsWin() {
            return isWin;
        }

        public String getIsHome() {
            return isHome;
        }

        public String getSelfGoal() {
            return selfGoal;
        }

        public String getRivalGoal() {
            return rivalGoal;
        }
    }

    /**
     * Two lists of comparison rows that add no fields to TeamProfileBean, so top and bottom rows
     * are read with the same getters.
     */
    public static class TeamStatBean {
        private List<TopBean> top;
        private List<BottomBean> bottom;

        public List<TopBean> getTop() {
            return top;
        }

        public List<BottomBean> getBottom() {
            return bottom;
        }

        public static class TopBean extends TeamProfileBean {
        }

        /**
         * Extends TopBean, so a BottomBean also passes as a TopBean or TeamProfileBean wherever
         * those types are taken.
         */
        public static class BottomBean extends TopBean {
        }
    }

    public static class PlayerStatsBean {
        private String text;
        private String leftVal;
        private String rightVal;
        private LeftPlayerBean leftPlayer;
        private RightPlayerBean rightPlayer;

        public String getText() {
            return text;
        }

        public String getLeftVal() {
            return leftVal;
        }

        public String getRightVal() {
            return rightVal;
        }

        public LeftPlayerBean getLeftPlayer() {
            return leftPlayer;
        }

        public RightPlayerBean getRightPlayer() {
            return rightPlayer;
        }

        /**
         * One leading player; detailUrl is declared here, so both sides carry it through
         * RightPlayerBean.
         */
        public static class LeftPlayerBean {
            private String playerId;
            private String name;
            private String icon;
            private String position;
            private String jerseyNum;
            private String detailUrl;

            public String getPlayerId() {
                return playerId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getPosition() {
                return position;
            }

            public String getJerseyNum() {
                return jerseyNum;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }

        /**
         * Adds nothing to LeftPlayerBean, so both sides of a stat row hold the same player fields.
         */
        public static class RightPlayerBean extends LeftPlayerBean {
        }
    }
}
