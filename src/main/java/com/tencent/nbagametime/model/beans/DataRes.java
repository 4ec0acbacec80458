/*
 * Holds the league leaders: data maps each stat type key to a list of leader rows, and each row
 * holds strings for rank, value, player, team and their links.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;
import java.util.HashMap;

/** The league leaders by stat type. */
public class DataRes extends BaseBean {
    /**
     * A HashMap, so iterating it gives the stat types in no fixed order; look a stat up by its
     * key, and expect null for a key the answer lacks.
     */
    public HashMap<String, List<Assist>> data;

    /** One leader: rank, stat value, player and team with their pages. */
    public static class Assist {
        /**
         * serial and value are strings; parse them before sorting or comparing them as numbers.
         */
        private String serial;
        private String value;
        private String playerName;
        private String playerIcon;
        private String playerUrl;
        private String teamName;
        private String teamIcon;
        private String teamUrl;

        public String getSerial() {
            return serial;
        }

        public String getValue() {
            return value;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerIcon() {
            return playerIcon;
        }

        public String getPlayerUrl() {
            return playerUrl;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamIcon() {
            return teamIcon;
        }

        public String getTeamUrl() {
            return teamUrl;
        }
    }
}
