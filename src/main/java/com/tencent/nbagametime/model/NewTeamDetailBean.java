/*
 * Holds a team's detail page: a BaseInfo with name, introduction and store link, and two Stats
 * objects, one of averages and one of their league ranks. These BaseInfo and Stats types are
 * separate from NewTeamBean's types of the same names, have different fields and cannot be swapped
 * for them.
 */
package com.tencent.nbagametime.model;

/** A team's profile, its season averages and their league ranks (statsRank). */
public class NewTeamDetailBean {
    private BaseInfo baseInfo;
    private Stats stats;
    private Stats statsRank;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public Stats getStats() {
        return stats;
    }

    public Stats getStatsRank() {
        return statsRank;
    }

    public static class BaseInfo {
        private String teamName;
        private String introduction;
        private String shopUrl;

        public String getTeamName() {
            return teamName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getShopUrl() {
            return shopUrl;
        }
    }

    /**
     * Every stat is a String, so a caller parses it before doing math; a missing stat is null.
     */
    public static class Stats {
        private String point;
        private String rebound;
        private String assist;
        private String steal;
        private String block;
        private String oppPoint;

        public String getPoint() {
            return point;
        }

        public String getRebound() {
            return rebound;
        }

        public String getAssist() {
            return assist;
        }

        public String getSteal() {
            return steal;
        }

        public String getBlock() {
            return block;
        }

        public String getOppPoint() {
            return oppPoint;
        }
    }
}
