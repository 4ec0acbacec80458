/*
 * One entry of a daily leader list: player and team profiles plus rank and value strings.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class LeagueDailyPlayerLeaderServiceModelLeader {

    public PlayerProfile playerProfile;
    public TeamProfile teamProfile;
    public String rank;
    public String value;

    /**
     * A null object leaves all four fields null. Otherwise the profiles come from the
     * playerProfile and teamProfile keys and stay null when those keys do not hold objects. rank
     * and value fall back to empty strings through optString.
     */
    public LeagueDailyPlayerLeaderServiceModelLeader(JSONObject jsonObject){
        if ( jsonObject != null ) {
            if ( Utilities.isJSONObject ( jsonObject, "playerProfile" ) ) {
                playerProfile = new PlayerProfile ( Utilities.getJSONObject ( jsonObject, "playerProfile" ) );
            }
            if ( Utilities.isJSONObject ( jsonObject, "teamProfile" ) ) {
                teamProfile = new TeamProfile ( Utilities.getJSONObject ( jsonObject, "teamProfile" ) );
            }
            rank = jsonObject.optString ( "rank" );
            value = jsonObject.optString ( "value" );
        }
    }

    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    public TeamProfile getTeamProfile() {
        return teamProfile;
    }

    public String getRank() {
        return rank;
    }

    public String getValue() {
        return value;
    }
}
