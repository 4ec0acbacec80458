/*
 * Holds the box-score tables for two teams, top and bottom, plus a badge per side and a card of
 * the CardBean type from MatchDetailCountGsonBean. Each Team carries a header list and a list of
 * Player rows, and a player's row should line up cell for cell with that header. isTeamTopValid
 * and isTeamBottomValid both run isTeamValid, which removes misaligned players from the team's own
 * list and then reports whether a usable table is left. Calling them therefore changes the stored
 * team, and a second call finds nothing more to remove.
 */
package com.tencent.nbagametime.model;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛数据统计
 */
public class MDCountBean implements Serializable {
    /**
     * Card data is public and set directly, with no accessor.
     */
    public MatchDetailCountGsonBean.CardBean card;

    public String getRightBadge() {
        return rightBadge;
    }

    public void setRightBadge(String rightBadge) {
        this.rightBadge = rightBadge;
    }

    public String getLeftBadge() {
        return leftBadge;
    }

    public void setLeftBadge(String leftBadge) {
        this.leftBadge = leftBadge;
    }

    private String leftBadge;
    private String rightBadge;

    /**
     * 球队
     */
    Team teamTop;
    /**
     * 球队
     */
    Team teamBottom;


    public Team getTeamTop() {
        return teamTop;
    }

    public void setTeamTop(Team teamTop) {
        this.teamTop = teamTop;
    }

    public Team getTeamBottom() {
        return teamBottom;
    }

    public void setTeamBottom(Team teamBottom) {
        this.teamBottom = teamBottom;
    }

    public boolean isTeamTopValid() {
        return isTeamValid(teamTop);
    }

    public boolean isTeamBottomValid() {
        return isTeamValid(teamBottom);
    }

    private boolean isTeamValid(Team team) {
        boolean isValid = false;
        // A null team, header or player list counts as no table, so the result stays false and
        // nothing is removed.
        if (team != null && team.head != null && team.players != null) {
            // Walks by index rather than with an iterator because entries are removed during the
            // loop.
            for (int i = 0; i < team.players.size(); i++) {
                Team.Player player = team.players.get(i);
                // A player is dropped when its row is null or its length differs from the header;
                // with a 10-column header, a 9-cell row removes that player.
                if (player.getRow() == null
                        || player.getRow().size() != team.head.size()) {
                    // 移除后下一个元素移到当前位置，需重新检查
                    team.players.remove(i);
                    i--;
                }
            }
            // Valid only if at least one column and one aligned player remain; a 10-column header
            // whose rows are all 9 cells leaves an empty list and returns false.
            if (team.head.size() > 0 && team.players.size() > 0) isValid = true;
        }
        return isValid;
    }


    /**
     * 单个球队数据
     */
    public static class Team implements Serializable,Cloneable {

        private static final long serialVersionUID = -8358445715637914811L;

        private String subText;

        private List<Player> players;

        /**
         * 表头
         */
        private List<String> head;



        public List<Player> getPlayers() {
            return players;
        }

        public void setPlayers(List<Player> players) {
            this.players = players;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public List<String> getHead() {
            return head;
        }

        public void setHead(List<String> head) {
            this.head = head;
        }

        /**
         * 单个球员数据
         */
        public static class Player implements Serializable {

            private static final long serialVersionUID = -6260724790232864051L;

            List<String> row;

            private String playerId;

            private String onCrt;
            private String started;
            private String position;
            /**
             * 球员详细url
             */
            private String detailUrl;


            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public List<String> getRow() {
                return row;
            }


            public String getPlayerId() {
                return playerId;
            }

            public String getOnCrt() {
                return onCrt;
            }

            public String getStarted() {
                return started;
            }

            public String getDetailUrl() {
                return detailUrl;
            }


            public void setRow(List<String> row) {
                this.row = row;
            }

            public void setPlayerId(String playerId) {
                this.playerId = playerId;
            }

            public void setOnCrt(String onCrt) {
                this.onCrt = onCrt;
            }

            public void setStarted(String started) {
                this.started = started;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }
        }
    }
}
