/*
 * Models a team's page header in either of two shapes: wrapped in a data object, or with baseInfo,
 * rankInfo and isUserAttend at the top level. The three getters for those fields hide the
 * difference by reading from data whenever it is set and from the top-level fields otherwise.
 * Averages, their ranks and canUserAttend exist only inside DataBean, so they can be reached only
 * through getData.
 */
package com.tencent.nbagametime.model;

/**
 * A team's page header as the team API returns it: base info (name, logos, city, coach, store
 * link), standing, average stats and their league ranks, and whether the user follows the team.
 */
public class NewTeamBean extends com.tencent.nbagametime.model.beans.BaseBean {
    /**
     * When non-null, this wins over the top-level fields below, even if those are also set.
     */
    private DataBean data;
    /** The same fields when the bean itself is the envelope's data (the ui.more team screens). */
    private BaseInfo baseInfo;
    private RankInfo rankInfo;
    private String isUserAttend;

    public DataBean getData() {
        return data;
    }

    public BaseInfo getBaseInfo() {
        // Example: an answer {"data":{"baseInfo":{...}}} returns data's baseInfo, while an answer
        // {"baseInfo":{...}} leaves data null and returns the top-level one. If data is present
        // but its baseInfo is missing, the result is null, with no fall back to the top-level
        // field.
        return data != null ? data.getBaseInfo() : baseInfo;
    }

    public RankInfo getRankInfo() {
        return data != null ? data.getRankInfo() : rankInfo;
    }

    public String getIsUserAttend() {
        return data != null ? data.getIsUserAttend() : isUserAttend;
    }

    public static class DataBean {
        private BaseInfo baseInfo;
        private RankInfo rankInfo;
        private Stats stats;
        /**
         * Same Stats type as stats, but each field holds the league rank of that average rather
         * than the average itself.
         */
        private Stats statsRank;
        private String isUserAttend;
        private String canUserAttend;

        public BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public RankInfo getRankInfo() {
            return rankInfo;
        }

        public Stats getStats() {
            return stats;
        }

        public Stats getStatsRank() {
            return statsRank;
        }

        public String getIsUserAttend() {
            return isUserAttend;
        }

        public String getCanUserAttend() {
            return canUserAttend;
        }
    }

    public static class BaseInfo {
        private String teamName;
        private String teamLogo;
        private String simpleTeamLogo;
        private String city;
        private String coach;
        private String shopUrl;
        /**
         * Public and without a getter, unlike the other fields, so it is read directly.
         */
        public String teamEnName;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getSimpleTeamLogo() {
            return simpleTeamLogo;
        }

        public String getCity() {
            return city;
        }

        public String getCoach() {
            return coach;
        }

        public String getShopUrl() {
            return shopUrl;
        }
    }

    public static class RankInfo {
        private String wins;
        private String losses;
        private String streak;
        private String conferenceRank;

        public String getWins() {
            return wins;
        }

        public String getLosses() {
            return losses;
        }

        public String getStreak() {
            return streak;
        }

        public String getConferenceRank() {
            return conferenceRank;
        }
    }

    public static class Stats {
        private String point;
        private String rebound;
        private String assist;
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

        public String getOppPoint() {
            return oppPoint;
        }
    }
}
