package com.tencent.nbagametime.model;

import java.util.List;

/**
 * A player's data tables: recent matches, season stats, regular season and playoffs, each a head
 * row of column titles and rows of cells (PlayerDataTypeAdapter reads each section on its own).
 */
public class NewPlayerTableMatch {
    private LastMatchesBean lastMatches;
    private StatsBean stats;
    private RegBean reg;
    private PlayOffBean playoff;

    public LastMatchesBean getLastMatches() {
        return lastMatches;
    }

    public void setLastMatches(LastMatchesBean lastMatches) {
        this.lastMatches = lastMatches;
    }

    public StatsBean getStats() {
        return stats;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    public RegBean getReg() {
        return reg;
    }

    public void setReg(RegBean reg) {
        this.reg = reg;
    }

    public PlayOffBean getPlayoff() {
        return playoff;
    }

    public void setPlayoff(PlayOffBean playoff) {
        this.playoff = playoff;
    }

    /** A table: the column titles and the rows of cells. */
    public static class Table {
        private List<String> head;
        private List<List<String>> rows;

        public List<String> getHead() {
            return head;
        }

        public List<List<String>> getRows() {
            return rows;
        }
    }

    public static class LastMatchesBean extends Table {
    }

    public static class StatsBean extends Table {
    }

    public static class RegBean extends Table {
    }

    public static class PlayOffBean extends Table {
    }
}
