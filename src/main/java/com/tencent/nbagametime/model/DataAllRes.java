package com.tencent.nbagametime.model;

import java.util.List;

/** The full stats table: column titles, the keys they sort by, and a row per player. */
public class DataAllRes {
    private List<String> head;
    private List<String> headkey;
    private List<Player> list;

    public List<String> getHead() {
        return head;
    }

    public List<String> getHeadkey() {
        return headkey;
    }

    public List<Player> getList() {
        return list;
    }

    /** A player and his row of values, one per column. */
    public static class Player {
        private String id;
        private String cnName;
        private String enName;
        private String icon;
        private String position;
        private String jerseyNum;
        private String teamName;
        private List<Object> rows;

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

        public String getPosition() {
            return position;
        }

        public String getJerseyNum() {
            return jerseyNum;
        }

        public String getTeamName() {
            return teamName;
        }

        public List<Object> getRows() {
            return rows;
        }
    }
}
