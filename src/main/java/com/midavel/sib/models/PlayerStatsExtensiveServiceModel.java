/*
 * Parses a paged stats response into league, season, input parameters, paging and a list of
 * per-player stat models. A null JSON object yields an instance with every field null. Each nested
 * object is built only when its key holds an object. The players list is created only when
 * "players" is an array, so it is null when the key is absent.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO for extensive player stats.
 */
public class PlayerStatsExtensiveServiceModel {

    public Paging paging;
    public InputParameters inputParameters;
    public ArrayList<PlayerStatsServiceModel> players;
    public League league;
    public Season season;

    public PlayerStatsExtensiveServiceModel(JSONObject playerStatsExtensiveJsonObject){
        if (playerStatsExtensiveJsonObject != null) {

            if (Utilities.isJSONObject(playerStatsExtensiveJsonObject, "league")) {
                this.league = new League(Utilities.getJSONObject(playerStatsExtensiveJsonObject, "league"));
            }

            if (Utilities.isJSONObject(playerStatsExtensiveJsonObject, "season")) {
                this.season = new Season(Utilities.getJSONObject(playerStatsExtensiveJsonObject, "season"));
            }

            if (Utilities.isJSONObject(playerStatsExtensiveJsonObject, "inputParameters")) {
                this.inputParameters = new InputParameters(Utilities.getJSONObject(playerStatsExtensiveJsonObject, "inputParameters"));
            }

            if (Utilities.isJSONObject(playerStatsExtensiveJsonObject, "paging")) {
                this.paging = new Paging(Utilities.getJSONObject(playerStatsExtensiveJsonObject, "paging"));
            }

            // Unlike PlayerList, an empty array here still produces an empty, non-null list.
            if (Utilities.isJSONArray(playerStatsExtensiveJsonObject, "players")) {

                players = new ArrayList<>();
                JSONArray playersArray = playerStatsExtensiveJsonObject.optJSONArray("players");
                for (int i = 0; i < playersArray.length(); i++) {
                    // PlayerStatsServiceModel accepts null, so a non-object entry becomes a model
                    // with all fields null rather than being skipped. The list size therefore
                    // always equals the array length.
                    PlayerStatsServiceModel playerStats = new PlayerStatsServiceModel(playersArray.optJSONObject(i));
                    players.add(playerStats);
                }
            }
        }
    }

    public Paging getPaging() {
        return paging;
    }

    public InputParameters getInputParameters() {
        return inputParameters;
    }

    public ArrayList<PlayerStatsServiceModel> getPlayers() {
        return players;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }
}
