/*
 * Player stat leaders by category: five lists of Info entries for rebound, assist, block, steal
 * and point, plus segment tabs and a season id. Each Info carries player and team identity, a
 * value string and a self list of further Info.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class PlayerData {
    public List<Info> rebound;
    public List<Info> assist;
    public List<Info> block;
    public List<Info> steal;
    public List<Info> point;
    public List<DataSegmentTab> tabs;
    public String seasonId;

    /**
     * Empty final class with no members; it carries no data.
     */
    public static final class PlayerToAll {
    }

    public static final class Info {

        @SuppressWarnings("WeakerAccess")
        public Info(List<Info> self) {
            this.self = self;
        }

        public Info() {
        }

        public List<Info> self;
        public String jerseyNum;
        public String playerEnName;
        public String playerIcon;
        public String playerId;
        public String playerName;
        public String playerUrl;
        public String serial;
        public String teamIcon;
        public String teamId;
        public String teamName;
        public String teamUrl;
        public String value;
    }
}
