/*
 * Carries the player list answer, and its DataBean doubles as an OrmLite entity for the tb_player
 * table, so one class serves both the network and the local store. Each stored field maps to a
 * column, named explicitly where the column name differs from the field name.
 */
package com.tencent.nbagametime.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** The league's players (TencentApi.getPlayerList), also kept in the local table tb_player (PlayerDao). */
public class PlayerListBean {

    /** One player, listed in sections by the capital of his name. */
    @DatabaseTable(tableName = "tb_player")
    public static class DataBean extends AbsStickyItem {
        /**
         * id = true makes this the table's primary key, supplied by the data rather than
         * generated, so storing a player with an existing id addresses the same row.
         */
        @DatabaseField(id = true)
        private String id;
        @DatabaseField(columnName = "cn_name")
        private String cnName;
        @DatabaseField(columnName = "en_name")
        private String enName;
        @DatabaseField
        private String capital;
        @DatabaseField
        private String icon;
        @DatabaseField
        private String position;
        @DatabaseField(columnName = "jersey_num")
        private String jerseyNum;
        @DatabaseField(columnName = "team_id")
        private String teamId;
        @DatabaseField(columnName = "team_name")
        private String teamName;
        @DatabaseField(columnName = "team_logo")
        private String teamLogo;
        /**
         * Not annotated, so OrmLite neither stores nor loads it, and its value is lost on a round
         * trip through the table.
         */
        public boolean shouldHideDivider;

        public String getId() {
            return id;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getCapital() {
            return capital;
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

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }
    }
}
