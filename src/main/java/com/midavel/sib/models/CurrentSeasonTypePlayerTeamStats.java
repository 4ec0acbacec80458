/*
 * Parses one season-type stat entry: optional nested average, total and team profile objects, plus
 * round and round text strings.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class CurrentSeasonTypePlayerTeamStats {

    public StatAverage statAverage;
    public StatTotal statTotal;
    public TeamProfile profile;
    public String round;
    public String roundText;

    public CurrentSeasonTypePlayerTeamStats(JSONObject obj) {
        // Each nested object is built only when its key holds a JSON object, so a missing or
        // wrongly typed key leaves that field null.
        if (Utilities.isJSONObject(obj, "statAverage")) {
            statAverage = new StatAverage(Utilities.getJSONObject(obj, "statAverage"));
        }
        if (Utilities.isJSONObject(obj, "statTotal")) {
            statTotal = new StatTotal(Utilities.getJSONObject(obj, "statTotal"));
        }
        if (Utilities.isJSONObject(obj, "profile")) {
            profile = new TeamProfile(Utilities.getJSONObject(obj, "profile"));
        }
        // Missing round keys become empty strings through optString rather than null.
        round = obj.optString("round");
        roundText = obj.optString("roundText");
    }

    public TeamProfile getProfile() {
        return profile;
    }

    public String getRound() {
        return round;
    }

    public String getRoundText() {
        return roundText;
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }
}
