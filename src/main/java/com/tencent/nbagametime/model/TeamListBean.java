/*
 * Holds the teams of both conferences: DataBean keeps an east list and a west list, whose element
 * types are empty subclasses of TeamBean, so both lists share one set of fields.
 */
package com.tencent.nbagametime.model;

import java.util.List;

/** The teams of both conferences (TencentApi.getTeamList). */
public class TeamListBean {

    public static class DataBean {
        private List<EastBean> east;
        private List<WestBean> west;

        public List<EastBean> getEast() {
            return east;
        }

        public List<WestBean> getWest() {
            return west;
        }

        /**
         * Adds nothing to TeamBean; the two subclasses only give each conference list its own
         * element type.
         */
        public static class EastBean extends TeamBean {
        }

        public static class WestBean extends TeamBean {
        }
    }

    /** One team: id, short and full Chinese name, logo. */
    public static class TeamBean {
        private String teamId;
        private String teamName;
        private String fullCnName;
        private String logo;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getFullCnName() {
            return fullCnName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
