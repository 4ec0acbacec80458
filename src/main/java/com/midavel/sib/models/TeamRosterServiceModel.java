/*
 * Parses a team roster from JSON into the league, the season, the team profile and a list of
 * player profiles. Each object is built only when its key holds an object. Players are taken from
 * the "players" array, one PlayerProfile for each entry that has a "profile" object.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONObject;
import static com.midavel.sib.utility.Utilities.isJSONArray;
import static com.midavel.sib.utility.Utilities.isJSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamRosterServiceModel {

    /**
     * Stays null when "players" is not an array, but becomes an empty list when the array has no
     * usable entries, so callers must handle both.
     */
    public List<PlayerProfile> players;
    public League league;
    public TeamProfile profile;
    public Season season;

    public TeamRosterServiceModel(JSONObject rosterObj) {
        if (isJSONObject(rosterObj, "league")) {
            this.league = new League(getJSONObject(rosterObj, "league"));
        }

        if (isJSONObject(rosterObj, "season")) {
            this.season = new Season(getJSONObject(rosterObj, "season"));
        }

        if (isJSONObject(rosterObj, "profile")) {
            this.profile = new TeamProfile(getJSONObject(rosterObj, "profile"));
        }

        if (isJSONArray(rosterObj, "players")) {
            JSONObject objProfile = null;
            JSONArray playersArray = rosterObj.optJSONArray("players");
            // Sized to the array length because at most one profile is added per entry.
            this.players = new ArrayList<>(playersArray.length());
            for (int i = 0; i < playersArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and isJSONObject
                // then decides whether that entry is skipped.
                JSONObject playerObj = playersArray.optJSONObject(i);
                // Entries without a profile object are dropped, so the list can be shorter than
                // the array; for example, 12 entries with 2 lacking a profile give 10 players.
                if (isJSONObject(playerObj, "profile")) {
                    objProfile = getJSONObject(playerObj, "profile");
                    this.players.add(new PlayerProfile(objProfile));
                }
            }
        }
    }

    public League getLeague() {
        return league;
    }

    public List<PlayerProfile> getPlayers() {
        return players;
    }

    public TeamProfile getProfile() {
        return profile;
    }

    public Season getSeason() {
        return season;
    }


}
