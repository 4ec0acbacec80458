package com.tencent.nbagametime.model.beans;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One standings table (a conference or division): its title, column titles and rows as the
 * server sends them, and the teams parsed from those rows (RankModel fills rankTeams).
 */
public class RankingIndex {
    public String title;
    public List<String> head;
    @JsonAdapter(RowLines.class)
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

    /**
     * The rows as cell lists (each JSON text line parsed: text cells as String, team cells as
     * objects), as the legacy data tab's rank presenters read them.
     */
    public List<List> getRowCells() {
        List<List> cells = new ArrayList<>();
        if (rows != null) {
            Gson gson = new Gson();
            for (String line : rows) {
                cells.add(gson.fromJson(line, List.class));
            }
        }
        return cells;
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

    /** Gson reads each row (a JSON array) as its JSON text, the form fastjson gives RankModel. */
    static final class RowLines implements JsonDeserializer<List<String>> {
        @Override
        public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<String> lines = new ArrayList<>();
            for (JsonElement row : json.getAsJsonArray()) {
                lines.add(row.isJsonPrimitive() ? row.getAsString() : row.toString());
            }
            return lines;
        }
    }
}
