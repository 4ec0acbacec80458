/*
 * Wraps one named stat split from JSON: optional total and average stat objects, plus a name and a
 * display name.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class Splits {
    public StatTotal statTotal;
    public StatAverage statAverage;
    public String name;
    public String displayName;

    public Splits(JSONObject splitsJSONObject) {
        // A null object leaves every field null. A non-null object sets name and displayName to at
        // least the empty string.
        if (splitsJSONObject != null) {
            // Each stat object is built only when its key holds a JSON object; otherwise it stays
            // null.
            if (Utilities.isJSONObject(splitsJSONObject, "statAverage")) {
                statAverage = new StatAverage(Utilities.getJSONObject(splitsJSONObject, "statAverage"));
            }
            if (Utilities.isJSONObject(splitsJSONObject, "statTotal")) {
                statTotal = new StatTotal(Utilities.getJSONObject(splitsJSONObject, "statTotal"));
            }
            this.displayName = splitsJSONObject.optString("displayName");
            this.name = splitsJSONObject.optString("name");
        }
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

}
