/*
 * Builds a statistics bundle from one JSON object by handing each named sub-object to its model's
 * constructor and turning the "seasonGames" array into a list of SeasonGames. When the input is
 * null, every field stays null except seasonGames, which keeps its empty list. Callers read the
 * results through the getters, and getLastFiveGames copies the front of that list.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONArray;
import static com.midavel.sib.utility.Utilities.getJSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stats {
    public CurrentSeasonTypeStat currentSeasonTypeStat;
    /**
     * Initialised here rather than in the constructor, so the list is non-null even when statsObj
     * is null.
     */
    public List<SeasonGames> seasonGames = new ArrayList<>();
    public RegularSeasonCareerStat regularSeasonCareerStat;
    public RegularSeasonStat regularSeasonStat;
    public PlayoffCareerStat playoffCareerStat;
    public PlayoffStat playoffStat;
    public AllStarStat allStarStat;
    public PlayerSplit playerSplit;

    public Stats(JSONObject statsObj) {
        if (statsObj != null) {
            // Unlike Team, the sub-constructors get whatever getJSONObject returns, with no null
            // check, so each model type must cope with a missing key on its own.
            currentSeasonTypeStat = new CurrentSeasonTypeStat(getJSONObject(statsObj, "currentSeasonTypeStat"));
            JSONArray seasonGamesArray = getJSONArray(statsObj, "seasonGames");
            // length() is called on the array getJSONArray returns, so this loop depends on that
            // helper giving back an array object for this key.
            for (int i = 0; i < seasonGamesArray.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed to SeasonGames as is.
                seasonGames.add(new SeasonGames(seasonGamesArray.optJSONObject(i)));
            }
            regularSeasonCareerStat = new RegularSeasonCareerStat(getJSONObject(statsObj, "regularSeasonCareerStat"));
            regularSeasonStat = new RegularSeasonStat(getJSONObject(statsObj, "regularSeasonStat"));
            playoffCareerStat = new PlayoffCareerStat(getJSONObject(statsObj, "playoffCareerStat"));
            playoffStat = new PlayoffStat(getJSONObject(statsObj, "playoffStat"));
            allStarStat = new AllStarStat(getJSONObject(statsObj, "allStarStat"));
            playerSplit = new PlayerSplit(getJSONObject(statsObj, "playerSplit"));
        }
    }

    public AllStarStat getAllStarStat() {
        return allStarStat;
    }

    public CurrentSeasonTypeStat getCurrentSeasonStat() {
        return currentSeasonTypeStat;
    }

    /**
     * Returns a new list holding at most the first five entries, in array order; for example, 8
     * games gives indices 0 to 4, 3 games gives all 3, and an empty list gives an empty result.
     */
    public List<SeasonGames> getLastFiveGames() {
        int count = 5;
        List<SeasonGames> lastFive = new ArrayList<>();
        // Lowers the count to the list size so that get(i) below never runs past the end.
        if (seasonGames.size() <= count) {
            count = seasonGames.size();
        }

        for (int i = 0; i < count; i++) {
            lastFive.add(seasonGames.get(i));
        }

        return lastFive;
    }

    public PlayoffStat getPlayOffStat() {
        return playoffStat;
    }

    public PlayerSplit getPlayerSplit() {
        return playerSplit;
    }

    public PlayoffCareerStat getPlayoffCareerStat() {
        return playoffCareerStat;
    }

    public RegularSeasonCareerStat getRegularSeasonCareerStat() {
        return regularSeasonCareerStat;
    }

    public RegularSeasonStat getRegularSeasonStat() {
        return regularSeasonStat;
    }

    /**
     * Returns the field itself rather than a copy, so callers that change the list change this
     * object.
     */
    public List<SeasonGames> getSeasonGames() {
        return seasonGames;
    }
}
