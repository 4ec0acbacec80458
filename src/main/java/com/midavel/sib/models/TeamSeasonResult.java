/*
 * Builds a team's season summary from a JSON object. It holds nested average and total stat blocks
 * plus a points-per-game difference, and reads each part on its own, so a missing part leaves only
 * that field unset.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class TeamSeasonResult {

    public StatAverage statAverage;
    public StatTotal statTotal;
    public double ppgDifference;

    public TeamSeasonResult(JSONObject json) {
        if (json != null) {
            if (Utilities.isJSONObject(json, "statAverage")) {
                this.statAverage = new StatAverage(Utilities.getJSONObject(json, "statAverage"));
            }
            if (Utilities.isJSONObject(json, "statTotal")) {
                this.statTotal = new StatTotal(Utilities.getJSONObject(json, "statTotal"));
            }
            // optDouble gives NaN when the key is absent or not numeric, so a missing difference
            // reads as NaN rather than 0. Only a null json leaves it at 0.0.
            this.ppgDifference = json.optDouble("ppgDifference");
        }
    }

    public double getPpgDifference() {
        return ppgDifference;
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }
}
