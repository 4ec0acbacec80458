/*
 * Turns a "playerTeams" JSON array into a list of PlayerTeams objects. The list starts empty and
 * stays empty when the key is missing or the array has no elements.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayoffStat {

    public List<PlayerTeams> playerTeams = new ArrayList<>();

    public PlayoffStat(JSONObject data) {
        if (Utilities.isJSONArray(data, "playerTeams")) {
            JSONArray playerTeamJSONArray = Utilities.getJSONArray(data, "playerTeams");
            if (playerTeamJSONArray != null && playerTeamJSONArray.length() > 0) {
                // Walks from the last index down to 0, so the list comes out reversed. For an
                // array of three, indices 2, 1, 0 are added, and the last JSON element becomes the
                // first list item.
                int allPlayerTeamCount = (playerTeamJSONArray.length() - 1);
                for (; (allPlayerTeamCount >= 0); --allPlayerTeamCount) {
                    PlayerTeams playerTeam = new PlayerTeams(playerTeamJSONArray.optJSONObject(allPlayerTeamCount));
                    playerTeams.add(playerTeam);
                }
            }
        }
    }

    public List<PlayerTeams> getPlayerTeams() {
        return playerTeams;
    }

}
