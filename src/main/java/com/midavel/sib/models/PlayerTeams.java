/*
 * Holds one season of a player's time with a team: the season label, stat averages, stat totals
 * and the team profile, all read from a single JSON object.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

/**
 * POJO for player's teams.
 */
public class PlayerTeams {

    public String season;
    public StatAverage statAverage;
    public StatTotal statTotal;
    public TeamProfile profile;

    public PlayerTeams(final JSONObject playerTeamsJsonObject){
        // The nested models are constructed with no isJSONObject check, so these three fields are
        // never null after construction. season is an empty string when its key is absent.
        season = playerTeamsJsonObject.optString("season");
        statAverage = new StatAverage(Utilities.getJSONObject (playerTeamsJsonObject, "statAverage"));
        statTotal = new StatTotal(Utilities.getJSONObject (playerTeamsJsonObject, "statTotal"));
        profile = new TeamProfile(Utilities.getJSONObject(playerTeamsJsonObject, "profile"));
    }

    public String getSeason() {
        return season;
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

    public TeamProfile getProfile() {
        return profile;
    }

}
