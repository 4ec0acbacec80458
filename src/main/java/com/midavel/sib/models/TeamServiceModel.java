/*
 * Parses a team service response into a profile, a standing and a player list, creating each only
 * when its key holds the expected JSON type. Getters return the stored objects and list directly,
 * so callers share the same instances.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamServiceModel {

    public TeamProfile profile;
    public Standings standing;
    public List<Players> players;

    public TeamServiceModel(JSONObject jsonObject) {
        if (Utilities.isJSONObject(jsonObject, "profile")) {
            profile = new TeamProfile(Utilities.getJSONObject(jsonObject, "profile"));
        }
        if (Utilities.isJSONObject(jsonObject, "standing")) {
            standing = new Standings(Utilities.getJSONObject(jsonObject, "standing"));
        }
        // players stays null when the key is absent or not an array, but becomes an empty list for
        // an empty array. Elements that are not objects reach Players as null through
        // optJSONObject.
        if (Utilities.isJSONArray(jsonObject, "players")) {
            players = new ArrayList<>();
            JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "players");
            for (int i = 0; i < jsonArray.length(); i++) {
                Players teamObj = new Players(jsonArray.optJSONObject(i));
                players.add(teamObj);
            }
        }
    }

    public List<Players> getPlayers() {
        return players;
    }

    public TeamProfile getProfile() {
        return profile;
    }

    public Standings getStanding() {
        return standing;
    }
}
