/*
 * Mirrors the match statistics response: a live period, both teams' info, a list of per-period
 * stat tables and a card. Each Stats entry names a period and holds PlayerStats rows, where every
 * row carries its own header, cells, player id and flags. All nested types are plain serializable
 * holders with setters and getters and no checks, so any part never set stays null.
 */
package com.tencent.nbagametime.model;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛详情数据  用于服务器请求
 */
public class MatchDetailCountGsonBean implements Serializable {

    /**
     * 期数
     */
    private String livePeriod;
    /**
     * 球队信息，包括id，name，得分等
     */
    private TeamInfo teamInfo;

    /**
     * The list keeps whatever order it is given; nothing here sorts it or looks entries up by
     * type.
     */
    private List<Stats> stats;

    /**
     * 比赛卡片数据
     */
    private CardBean card;

    /**
     * Setters store and getters hand back the same references, so a list taken from getStats and
     * changed shows those changes in this bean.
     */
    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setLivePeriod(String livePeriod) {
        this.livePeriod = livePeriod;
    }

    public void setStats(List<Stats> stats) {
        this.stats = stats;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public String getLivePeriod() {
        return livePeriod;
    }

    public List<Stats> getStats() {
        return stats;
    }

    /**
     * Returns null when no card was set, so check before reading its fields.
     */
    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /**
     * 卡片数据
     */
    public static class CardBean implements Serializable {
        /**
         * cardswitch is a string, not a boolean, so callers compare its text.
         */
        private String cardswitch;
        private String picurl;
        private String matchId;
        private String text;

        public String getCardswitch() {
            return cardswitch;
        }

        public void setCardswitch(String cardswitch) {
            this.cardswitch = cardswitch;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        /**
         * The card's matchId is separate from the team ids in TeamInfo; nothing here ties them
         * together.
         */
        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
        type     string  全场 第一节 第二节 第三节 第四节
        text    string  全场 第一节 第二节 第三节 第四节
        players      list<object>    全场 第一节 第二节 第三节 第四节
        -head    string  球员数据表头
        -detailUrl   string  NBA赛季，NBA季后赛和CBA的球员信息可点击
        -playerId    string  球员id
        -position string 首发阵容的位置
        -onCrt   string 是否是场上球员
        -started string 是否是首发球员
        -row array<string>       》表格一行数据
                 */
        public static class Stats implements Serializable {
            private String type;
            private String text;
            /**
             * Read and written only through getPlayerStats and setPlayerStats; a Stats entry never
             * given rows returns null, not an empty list.
             */
            private List<PlayerStats> playerStats;

            public void setType(String type) {
                this.type = type;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setPlayerStats(List<PlayerStats> playerStats) {
                this.playerStats = playerStats;
            }

            public String getType() {
                return type;
            }

            public String getText() {
                return text;
            }
            public List<PlayerStats> getPlayerStats() {
                return playerStats;
            }

            /**
             * Stats has no header field of its own, so a period's column names live only in these
             * rows, each with its own head and subText.
             */
            public static class PlayerStats implements Serializable {
                /**
                 * 子节点文字 或没有
                 */
                private String subText;
                /**
                 * 文字头部
                 */
                private List<String> head;
                /**
                 * 球员头像onCrt=1表示在场上
                 */
                private String playerId;
                /**
                 * Kept as strings, so flag checks compare text such as "1" rather than a boolean.
                 */
                private String onCrt;
                private String started;

                /**
                 * 表格
                 */
                private List<String> row;
                /**
                 * 球员的其他信息
                 */
                private String position;

                /**
                 * 球员详细url
                 */
                private String detailUrl;

                /**
                 * playerId and detailUrl let a caller link a row to a player; both stay null if
                 * never set.
                 */
                public String getPlayerId() {
                    return playerId;
                }

                public void setPlayerId(String playerId) {
                    this.playerId = playerId;
                }

                public String getOnCrt() {
                    return onCrt;
                }

                public void setOnCrt(String onCrt) {
                    this.onCrt = onCrt;
                }

                public String getStarted() {
                    return started;
                }

                public void setStarted(String started) {
                    this.started = started;
                }

                public List<String> getHead() {
                    return head;
                }

                public void setHead(List<String> head) {
                    this.head = head;
                }

                public List<String> getRow() {
                    return row;
                }

                /**
                 * Stores the given list as is; nothing here checks its length against head, a
                 * check MDCountBean.isTeamValid makes for its own Team and Player types.
                 */
                public void setRow(List<String> row) {
                    this.row = row;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setSubText(String subText) {
                    this.subText = subText;
                }

                public String getSubText() {
                    return subText;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }

                public void setDetailUrl(String detailUrl) {
                    this.detailUrl = detailUrl;
                }
            }
        }

    /**
     * Both teams' id, name, badge and goal as strings, plus quarterDesc; each getter returns null
     * for a field never set.
     */
    public static class TeamInfo implements Serializable {
        private String leftId;
        private String leftName;
        private String leftBadge;
        /**
         * Goals are strings, so comparing scores needs parsing first.
         */
        private String leftGoal;
        private String rightId;
        private String rightName;
        private String rightBadge;
        private String rightGoal;

        /**
         * Separate from MDHeadInfo's quarterDesc field; nothing in code keeps the two in step.
         */
        private String quarterDesc;

        public void setLeftId(String leftId) {
            this.leftId = leftId;
        }

        public void setLeftName(String leftName) {
            this.leftName = leftName;
        }

        public void setLeftBadge(String leftBadge) {
            this.leftBadge = leftBadge;
        }

        public void setLeftGoal(String leftGoal) {
            this.leftGoal = leftGoal;
        }

        public void setRightId(String rightId) {
            this.rightId = rightId;
        }

        public void setRightName(String rightName) {
            this.rightName = rightName;
        }

        public void setRightBadge(String rightBadge) {
            this.rightBadge = rightBadge;
        }

        public void setRightGoal(String rightGoal) {
            this.rightGoal = rightGoal;
        }

        public void setQuarterDesc(String quarterDesc) {
            this.quarterDesc = quarterDesc;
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

        public String getQuarterDesc() {
            return quarterDesc;
        }
    }
}
