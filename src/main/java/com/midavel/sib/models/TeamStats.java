/*
 * Collects a team's stats page from JSON: league, season, profile, the league-wide season average
 * and a list of per-season results. Each nested object is created only when its key holds a JSON
 * object. The seasons list is built last, in reversed array order. Getters hand back the stored
 * references.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamStats {
    public League league;
    public Season season;
    public TeamProfile profile;
    public StatAverage leagueSeasonAverage;
    public List<SeasonResult> seasons;

    /**
     * Declares JSONException because getJSONObject(i) on the seasons array throws when an element
     * is not a JSON object, and that exception propagates out of the constructor.
     */
    public TeamStats(JSONObject jsonObject) throws JSONException {
        if (Utilities.isJSONObject(jsonObject, "league")) {
            this.league = new League(Utilities.getJSONObject(jsonObject, "league"));
        }
        if (Utilities.isJSONObject(jsonObject, "season")) {
            this.season = new Season(Utilities.getJSONObject(jsonObject, "season"));
        }
        if (Utilities.isJSONObject(jsonObject, "profile")) {
            this.profile = new TeamProfile(Utilities.getJSONObject(jsonObject, "profile"));
        }
        if (Utilities.isJSONObject(jsonObject, "leagueSeasonAverage")) {
            this.leagueSeasonAverage = new StatAverage(Utilities.getJSONObject(jsonObject, "leagueSeasonAverage"));
        }
        if (Utilities.isJSONArray(jsonObject, "seasons")) {
            // Seasons are added in reverse order of the JSON array
            JSONArray seasonsJson = Utilities.getJSONArray(jsonObject, "seasons");
            if (seasonsJson != null) {
                this.seasons = new ArrayList<>(seasonsJson.length());
                // Walking from the last index down to 0 stores an array with elements at indices
                // 0, 1, 2 as 2, 1, 0. An empty array yields an empty, non-null list.
                for (int i = seasonsJson.length() - 1 ; i >= 0; i--) {
                    this.seasons.add(new SeasonResult(seasonsJson.getJSONObject(i)));
                }
            }

        }
    }

    public League getLeague() {
        return league;
    }

    public StatAverage getLeagueSeasonAverage() {
        return leagueSeasonAverage;
    }

    public TeamProfile getProfile() {
        return profile;
    }

    public Season getSeason() {
        return season;
    }

    public List<SeasonResult> getSeasons() {
        return seasons;
    }
}
