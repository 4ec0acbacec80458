/*
 * Assembles one team's standing entry from the league, season and team sub-objects of a JSON
 * record, building each only when its sub-object is found.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class TeamStanding {

    public League league;
    public Season season;
    public Team team;

    public TeamStanding(JSONObject jsonObject) {
        // The lookup result itself is null-checked here instead of a separate type test, so any
        // missing part just leaves its field null.
        JSONObject leagueJson = Utilities.getJSONObject(jsonObject, "league");
        if (leagueJson != null) {
            league = new League(leagueJson);
        }

        JSONObject seasonJson = Utilities.getJSONObject(jsonObject, "season");
        if (seasonJson != null) {
            season = new Season(seasonJson);
        }

        JSONObject teamJson = Utilities.getJSONObject(jsonObject, "team");
        if (teamJson != null) {
            team = new Team(teamJson);
        }
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public Team getTeam() {
        return team;
    }
}
