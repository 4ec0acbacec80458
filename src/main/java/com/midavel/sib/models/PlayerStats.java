/*
 * Gathers a player's stats response into four nested models: season, league, league season average
 * and player. Each is built from the JSON object of the same key. A key that is missing or does
 * not hold an object leaves its field null, so any of the getters may return null.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

/**
 * POJO for player stats.
 */
public class PlayerStats {

    public Season season;
    public League league;
    public LeagueSeasonAverage leagueSeasonAverage;
    public Player player;

    public PlayerStats(JSONObject playerStatsJsonObject) {

        if (Utilities.isJSONObject(playerStatsJsonObject, "season")) {
            season = new Season(Utilities.getJSONObject(playerStatsJsonObject, "season"));
        }

        if (Utilities.isJSONObject(playerStatsJsonObject, "league")) {
            league = new League(Utilities.getJSONObject(playerStatsJsonObject, "league"));
        }

        if (Utilities.isJSONObject(playerStatsJsonObject, "leagueSeasonAverage")) {
            leagueSeasonAverage = new LeagueSeasonAverage(Utilities.getJSONObject(playerStatsJsonObject, "leagueSeasonAverage"));
        }

        if (Utilities.isJSONObject(playerStatsJsonObject, "player")) {
            // Uses the same Player constructor that PlayerList applies to each list entry.
            player = new Player(Utilities.getJSONObject(playerStatsJsonObject, "player"));
        }
    }

    public Season getSeason() {
        return season;
    }

    public League getLeague() {
        return league;
    }

    public LeagueSeasonAverage getLeagueSeasonAverage() {
        return leagueSeasonAverage;
    }

    public Player getPlayer() {
        return player;
    }

}
