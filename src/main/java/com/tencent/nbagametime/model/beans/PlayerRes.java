/*
 * Holds the league's player list from the response, with each Player's names, picture, jersey
 * number, position, team and detail page. Two maps group players by team id. palyerMap is static
 * and shared by every instance, while teamPlayerMap belongs to one response. Nothing in this class
 * fills either map, so readers must expect null until something assigns them.
 */
package com.tencent.nbagametime.model.beans;

import java.util.HashMap;
import java.util.List;

/**
 * The league's players (player list). palyerMap and teamPlayerMap group them by team id once loaded.
 */
public class PlayerRes extends BaseBean {
    /**
     * Static, so one grouping is shared by all PlayerRes objects and outlives the response it came
     * from.
     */
    public static HashMap<String, List<Player>> palyerMap;

    private List<Player> data;
    /**
     * The per-instance counterpart of palyerMap, public and mutable.
     */
    public HashMap<String, List<Player>> teamPlayerMap;

    public List<Player> getData() {
        return data;
    }

    /**
     * Replacing data leaves both maps as they were, so after this call they can describe a
     * different list.
     */
    public void setData(List<Player> data) {
        this.data = data;
    }

    /** One player: names, picture, jersey number and position, team, the capital of his name, his page. */
    public static class Player {
        private String id;
        private String cnName;
        private String enName;
        private String icon;
        private String jerseyNum;
        private String position;
        private String capital;
        private String teamId;
        private String teamName;
        private String teamLogo;
        private String detailUrl;

        public String getId() {
            return id;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getIcon() {
            return icon;
        }

        public String getJerseyNum() {
            return jerseyNum;
        }

        public String getPosition() {
            return position;
        }

        public String getCapital() {
            return capital;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
