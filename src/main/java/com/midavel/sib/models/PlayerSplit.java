/*
 * Builds a player's split rows from a "splits" JSON array and an optional last-five-games object,
 * each read only when its key holds the expected JSON type.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO for player splits.
 */
public class PlayerSplit {

    /**
     * Initialized here, so it is an empty list rather than null when the JSON has no splits array.
     */
    public List<Splits> splits = new ArrayList<>();

    public LastFiveGames lastFiveGames;

    public PlayerSplit(JSONObject playerSplitJsonObject) {

        if (Utilities.isJSONArray(playerSplitJsonObject, "splits")) {
            JSONArray splitsJsonArray = Utilities.getJSONArray(playerSplitJsonObject, "splits");
            for (int i = 0; i < splitsJsonArray.length(); i++) {
                // One Splits is added per array index, in array order.
                splits.add(new Splits(splitsJsonArray.optJSONObject(i)));
            }
        }

        // lastFiveGames stays null when last5Games is absent or is not an object.
        if (Utilities.isJSONObject(playerSplitJsonObject, "last5Games"))
        {
            lastFiveGames = new LastFiveGames(Utilities.getJSONObject(playerSplitJsonObject, "last5Games"));
        }
    }

    public List<Splits> getSplits() {
        return splits;
    }

    public LastFiveGames getLastFiveGames() {
        return lastFiveGames;
    }
}
