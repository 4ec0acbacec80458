/*
 * Holds a player's playoff career numbers as stat averages and stat totals. Each is parsed from
 * its JSON object when present and left null otherwise, so both getters may return null.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

/**
 * POJO for playoff career stats.
 */
public class PlayoffCareerStat {

    public StatAverage statAverage;
    public StatTotal statTotal;

    public PlayoffCareerStat(JSONObject playoffCareerStatJsonObject){

        if (Utilities.isJSONObject(playoffCareerStatJsonObject, "statAverage")){
            statAverage = new StatAverage(Utilities.getJSONObject(playoffCareerStatJsonObject, "statAverage"));
        }

        if (Utilities.isJSONObject(playoffCareerStatJsonObject, "statTotal")){
            statTotal = new StatTotal(Utilities.getJSONObject(playoffCareerStatJsonObject, "statTotal"));
        }
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

}
