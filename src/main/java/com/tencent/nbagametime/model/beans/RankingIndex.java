package com.tencent.nbagametime.model.beans;

import java.util.List;

/**
 * One standings table (a conference or division): its title, column titles and rows as the
 * server sends them, and the teams parsed from those rows (RankModel fills rankTeams).
 */
public class RankingIndex {
    public String title;
    public List<String> head;
    private List<String> rows;
    private List<RankTeam> rankTeams;

    public String getTitle() {
        return title;
    }

    public List<String> getHead() {
        return head;
    }

    public List<String> getRows() {
        return rows;
    }

    public List<RankTeam> getRankTeams() {
        return rankTeams;
    }

    public void setRankTeams(List<RankTeam> rankTeams) {
        this.rankTeams = rankTeams;
    }

    /**
     * One team row of the standings, or (isHeader) the section header row above a group; section
     * and sectionFirstPostion place the row in its group for the sticky-header list.
     */
    public static class RankTeam {
        public String teamId;
        public String name;
        public String serial;
        public String badge;
        public String detailUrl;
        public String win;
        public String lose;
        public String winRate;
        public String winDiff;
        public boolean isHeader;
        public String section;
        public int sectionFirstPostion;
    }
}
