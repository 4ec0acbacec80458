/*
 * Pairs a StatAverage and a StatTotal parsed from the statAverage and statTotal keys of a JSON
 * object; either stays null when its key does not hold an object. Unlike its Parcelable
 * neighbours, it has no Parcel form.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class LastFiveGames {

    public StatAverage statAverage;
    public StatTotal statTotal;

    public LastFiveGames(JSONObject jsonObject){
        if ( Utilities.isJSONObject(jsonObject, "statAverage") ) {
            statAverage = new StatAverage ( Utilities.getJSONObject ( jsonObject, "statAverage" ) );
        }

        if ( Utilities.isJSONObject(jsonObject, "statTotal") ) {
            statTotal = new StatTotal ( Utilities.getJSONObject ( jsonObject, "statTotal" ) );
        }
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }
}
