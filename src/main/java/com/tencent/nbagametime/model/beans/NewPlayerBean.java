/*
 * Unpacks a player's answer inside BaseBean's envelope into profile fields plus a nested stats
 * object. Every value is a string, the numeric ones included: height, weight, birth date, draft
 * year and the five averages. They can be shown as received but must be parsed before any
 * arithmetic or comparison. With getters only, the fields are filled from outside by name.
 */
package com.tencent.nbagametime.model.beans;

/** A player's profile and season averages. */
public class NewPlayerBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cnName;
        private String enName;
        private String logo;
        private String teamLogo;
        private String teamName;
        private String jerseyNum;
        private String position;
        /**
         * Kept as text with no unit attached here, so show it as received.
         */
        private String height;
        private String weight;
        private String birthDate;
        private String draftYear;
        /**
         * Stays null when the answer has no stats object, so check it before reading the averages.
         */
        private Stats stats;

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getLogo() {
            return logo;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getJerseyNum() {
            return jerseyNum;
        }

        public String getPosition() {
            return position;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getDraftYear() {
            return draftYear;
        }

        public Stats getStats() {
            return stats;
        }

        public static class Stats {
            /**
             * Strings, so sorting or comparing players by these values needs parsing first; "9.5"
             * sorts after "10.2" as text.
             */
            private String points;
            private String rebounds;
            private String assists;
            private String steals;
            private String blocks;

            public String getPoints() {
                return points;
            }

            public String getRebounds() {
                return rebounds;
            }

            public String getAssists() {
                return assists;
            }

            public String getSteals() {
                return steals;
            }

            public String getBlocks() {
                return blocks;
            }
        }
    }
}
