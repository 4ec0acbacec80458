/*
 * Unlike the live data bean, this one is filled field by field through its setters, and its
 * is...Valid checks tell which preview sections to show. The nested game types form one chain of
 * subclasses: a coming game (competition, start time, team names) gains the two scores as a played
 * game, which in turn gains the description and court as a past meeting. One set of fields
 * therefore serves all three lists. MaxPlayer borrows the stat text and the two values from
 * MatchDetailDataBean's team comparisons, and that bean's MaxPlayers in turn extends this one's.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/**
 * A match's preview as MatchDetailForesightModel parses it: the teams and the stats entries it knows (type 13
 * leading players, 1 past meetings, 2 latest games, 3 coming games).
 */
public class MatchDetailForesightBean {
    private String code;
    private String msg;
    private MatchTeamInfo teamInfo;
    private MaxPlayers maxPlayers;
    private History history;
    private Latest latest;
    private Future future;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public MaxPlayers getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(MaxPlayers maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public History getHistory() {
        return history;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public Latest getLatest() {
        return latest;
    }

    public void setLatest(Latest latest) {
        this.latest = latest;
    }

    public Future getFuture() {
        return future;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    /**
     * A present but empty leaders list counts as invalid, the same as a missing one.
     */
    public boolean isMaxPlayersValid() {
        return maxPlayers != null && maxPlayers.getMaxPlayers() != null && !maxPlayers.getMaxPlayers().isEmpty();
    }

    /**
     * Requires at least one past meeting; an empty vs list hides the section.
     */
    public boolean isHistoryValid() {
        return history != null && history.getVs() != null && !history.getVs().isEmpty();
    }

    /**
     * Checks only that teamMatches exists: its left and right lists may still be null or empty, so
     * code reading them has to check each side.
     */
    public boolean isLatestValid() {
        return latest != null && latest.getTeamMatches() != null;
    }

    /**
     * As with latest, only the container is checked, not either side's list.
     */
    public boolean isFutureValid() {
        return future != null && future.getTeamMatches() != null;
    }

    /** The leading players of both teams. */
    public static class MaxPlayers {
        private String text;
        private List<MaxPlayer> maxPlayers;

        public String getText() {
            return text;
        }

        public List<MaxPlayer> getMaxPlayers() {
            return maxPlayers;
        }

        /** A stat (as the team comparisons give it) and its leader on each side. */
        public static class MaxPlayer extends MatchDetailDataBean.TeamStats.Stats {
            /**
             * These sit beside the inherited text, leftVal and rightVal, so one object carries
             * both the stat's values and the player leading it on each side.
             */
            private Player leftPlayer;
            private Player rightPlayer;

            public Player getLeftPlayer() {
                return leftPlayer;
            }

            public Player getRightPlayer() {
                return rightPlayer;
            }

            public static class Player {
                private String name;
                private String icon;
                private String position;
                private String jerseyNum;
                private String detailUrl;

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
        }
    }

    /** The two teams' past meetings. */
    public static class History {
        private String text;
        private List<HistoryMatch> vs;

        public String getText() {
            return text;
        }

        public List<HistoryMatch> getVs() {
            return vs;
        }

        /** A past meeting: a coming game's fields and score, its description and the left team's court. */
        public static class HistoryMatch extends Latest.LatestTeamMatch.LatestMatch {
            private String matchDesc;
            private String leftCourt;

            public String getMatchDesc() {
                return matchDesc;
            }

            public String getLeftCourt() {
                return leftCourt;
            }
        }
    }

    /** Each team's latest games. */
    public static class Latest {
        private String text;
        /**
         * A single object holding both sides' lists, not a list itself.
         */
        private LatestTeamMatch teamMatches;

        public String getText() {
            return text;
        }

        public LatestTeamMatch getTeamMatches() {
            return teamMatches;
        }

        public static class LatestTeamMatch {
            /**
             * Each side has its own list, so the two may differ in length.
             */
            private List<LatestMatch> left;
            private List<LatestMatch> right;

            public List<LatestMatch> getLeft() {
                return left;
            }

            public List<LatestMatch> getRight() {
                return right;
            }

            /** A played game: a coming game's fields and the score. */
            public static class LatestMatch extends Future.FutureTeamMatch.FutureMatch {
                /**
                 * Scores are ints here, unlike the String goals of GameListBean and MatchTeamInfo,
                 * so a missing score reads as 0, not null.
                 */
                private int leftGoal;
                private int rightGoal;

                public int getLeftGoal() {
                    return leftGoal;
                }

                public int getRightGoal() {
                    return rightGoal;
                }
            }
        }
    }

    /** Each team's coming games. */
    public static class Future {
        private String text;
        private FutureTeamMatch teamMatches;

        public String getText() {
            return text;
        }

        public FutureTeamMatch getTeamMatches() {
            return teamMatches;
        }

        public static class FutureTeamMatch {
            private List<FutureMatch> left;
            private List<FutureMatch> right;

            public List<FutureMatch> getLeft() {
                return left;
            }

            public List<FutureMatch> getRight() {
                return right;
            }

            public static class FutureMatch {
                private String competitionName;
                private String startTime;
                private String leftName;
                private String rightName;

                public String getCompetitionName() {
                    return competitionName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getLeftName() {
                    return leftName;
                }

                public String getRightName() {
                    return rightName;
                }
            }
        }
    }
}
