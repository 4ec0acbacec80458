/*
 * Combines the league, the season, a league season average and a team into one model built from a
 * JSON object. Each part is created only when isJSONObject confirms that its key holds an object,
 * so absent parts stay null. The class has no Parcel support, and callers read the parts through
 * the getters.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONObject;
import static com.midavel.sib.utility.Utilities.isJSONObject;

import org.json.JSONObject;

public class TeamPlayerStats {

    public League league;
    public Season season;
    public LeagueSeasonAverage leagueSeasonAverage;
    public TeamServiceModel team;

    public TeamPlayerStats(JSONObject stats) {
        if (isJSONObject(stats, "league")) {
            this.league = new League(getJSONObject(stats, "league"));
        }

        if (isJSONObject(stats, "season")) {
            this.season = new Season(getJSONObject(stats, "season"));
        }

        if (isJSONObject(stats, "leagueSeasonAverage")) {
            this.leagueSeasonAverage = new LeagueSeasonAverage(getJSONObject(stats, "leagueSeasonAverage"));
        }

        // The "team" entry is parsed as a TeamServiceModel, so that type decides how the nested
        // team data is read.
        if (isJSONObject(stats, "team")) {
            this.team = new TeamServiceModel(getJSONObject(stats, "team"));
        }
    }

    public League getLeague() {
        return league;
    }

    public LeagueSeasonAverage getLeagueSeasonAverage() {
        return leagueSeasonAverage;
    }

    public Season getSeason() {
        return season;
    }

    public TeamServiceModel getTeam() {
        return team;
    }
}
