/*
 * Holds a team's roster as decoded JSON: data carries one DataBean per player with id, Chinese and
 * English names, logo, position and jersey number. Nothing in the class sets the fields; it only
 * exposes getters.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

/** A team's players. */
public class NewTeamPlayerBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String playerId;
        private String cnName;
        private String enName;
        private String logo;
        private String position;
        /**
         * Kept as text, so sorting by it compares characters: "10" comes before "9".
         */
        private String jerseyNum;

        public String getPlayerId() {
            return playerId;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getLogo() {
            return logo;
        }

        public String getPosition() {
            return position;
        }

        public String getJerseyNum() {
            return jerseyNum;
        }
    }
}
