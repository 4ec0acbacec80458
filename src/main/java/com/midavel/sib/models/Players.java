/*
 * Wraps one player entry as a profile plus stat averages and totals. Each is read from a nested
 * JSON object only when present and left null otherwise, so all three getters may return null.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

/**
 * POJO for representing players.
 */
public class Players {

    public PlayerProfile profile;
    public StatAverage statAverage;
    public StatTotal statTotal;

    public Players(final JSONObject playersJsonObject){

        if (Utilities.isJSONObject(playersJsonObject, "profile")){
            profile = new PlayerProfile(Utilities.getJSONObject(playersJsonObject, "profile"));
        }

        if (Utilities.isJSONObject(playersJsonObject, "statAverage")){
            statAverage = new StatAverage(Utilities.getJSONObject(playersJsonObject, "statAverage"));
        }

        if (Utilities.isJSONObject(playersJsonObject, "statTotal")){
            statTotal = new StatTotal(Utilities.getJSONObject(playersJsonObject, "statTotal"));
        }
    }

    public PlayerProfile getProfile() {
        return profile;
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

}
