/*
 * Builds a list of PlayerTeams from the playerTeams array of a JSON object.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllStarStat {

    public List<PlayerTeams> playerTeams = new ArrayList<>();

    public AllStarStat(JSONObject jsonObject) {
        if (Utilities.isJSONArray(jsonObject, "playerTeams")) {
            JSONArray playerArray = Utilities.getJSONArray(jsonObject, "playerTeams");
            if (playerArray != null && playerArray.length() > 0) {
                // Walks the array from the last index down, so the list is in reverse JSON order:
                // for entries a, b, c it holds c, b, a. A non-object entry gives null from
                // optJSONObject, and that null is passed to PlayerTeams as it is.
                for (int i = playerArray.length() - 1; i >= 0; i--) {
                    PlayerTeams playerTeam = new PlayerTeams(playerArray.optJSONObject(i));
                    playerTeams.add(playerTeam);
                }
            }
        }
    }

    public List<PlayerTeams> getPlayerTeams() {
        return playerTeams;
    }
}
