/*
 * Parses a season and its list of CurrentSeasonTypePlayerTeamStats entries from JSON, keeping them
 * in array order.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentSeasonTypeStat {

    public SeasonDisplay season;
    public List<CurrentSeasonTypePlayerTeamStats> stats = new ArrayList<>();

    public CurrentSeasonTypeStat(JSONObject jsonObject) {
        if (Utilities.isJSONObject(jsonObject, "season")) {
            season = new SeasonDisplay(Utilities.getJSONObject(jsonObject, "season"));
        }
        // The list starts empty and stays empty when the key is absent or does not hold an array.
        if (Utilities.isJSONArray(jsonObject, "currentSeasonTypePlayerTeamStats")) {
            JSONArray array = Utilities.getJSONArray(jsonObject, "currentSeasonTypePlayerTeamStats");
            for (int i = 0; i < array.length(); i++) {
                CurrentSeasonTypePlayerTeamStats stat = new CurrentSeasonTypePlayerTeamStats(array.optJSONObject(i));
                stats.add(stat);
            }
        }
    }

    /**
     * Returns the last entry, or null when there are none; with three entries it returns the one
     * at index 2.
     */
    public CurrentSeasonTypePlayerTeamStats getCurrentSeasonTypePlayerTeamStats() {
        return (stats.size() > 0)? stats.get(stats.size()-1): null;
    }

    public SeasonDisplay getSeason() {
        return season;
    }

    public List<CurrentSeasonTypePlayerTeamStats> getStats() {
        return stats;
    }
}
