/*
 * Parses a daily leaders response: the league, the season, and five ranked lists of leaders for
 * points, rebounds, assists, blocks and steals. Each list is built the same way from its own array
 * key, and each entry becomes a LeagueDailyPlayerLeaderServiceModelLeader. The class is not
 * Parcelable.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueDailyLeaderServiceModel {

    public League league;
    public Season season;
    public List<LeagueDailyPlayerLeaderServiceModelLeader> pointLeaders;
    public List<LeagueDailyPlayerLeaderServiceModelLeader> reboundLeaders;
    public List<LeagueDailyPlayerLeaderServiceModelLeader> assistLeaders;
    public List<LeagueDailyPlayerLeaderServiceModelLeader> blockLeaders;
    public List<LeagueDailyPlayerLeaderServiceModelLeader> stealLeaders;


    /**
     * A null object leaves every field null. Otherwise league and season are set only when their
     * keys hold objects.
     */
    public LeagueDailyLeaderServiceModel(JSONObject jsonObject){
        if ( jsonObject != null ) {
            if ( Utilities.isJSONObject ( jsonObject, "league" ) ) {
                league = new League ( Utilities.getJSONObject ( jsonObject, "league" ) );
            }
            if ( Utilities.isJSONObject ( jsonObject, "season" ) ) {
                season = new Season ( Utilities.getJSONObject ( jsonObject, "season" ) );
            }

            // Each of the five lists follows one rule. A key that does not hold an array leaves
            // the list null, an empty array gives an empty list, and an array of five objects
            // gives five entries in the same order. Callers must therefore test each list for null
            // before iterating.
            if ( Utilities.isJSONArray ( jsonObject, "pointLeaders" ) ) {
                pointLeaders = new ArrayList<LeagueDailyPlayerLeaderServiceModelLeader>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "pointLeaders");
                for ( int i = 0 ; i < jsonArray.length () ; i++ ) {
                    // An element that is not an object arrives as null from optJSONObject. The
                    // leader constructor then leaves all its fields null instead of throwing.
                    pointLeaders.add ( new LeagueDailyPlayerLeaderServiceModelLeader ( jsonArray.optJSONObject ( i ) ) );
                }

            }

            if ( Utilities.isJSONArray ( jsonObject, "reboundLeaders" ) ) {
                reboundLeaders = new ArrayList<LeagueDailyPlayerLeaderServiceModelLeader>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "reboundLeaders");
                for ( int i = 0 ; i < jsonArray.length () ; i++ ) {
                    reboundLeaders.add ( new LeagueDailyPlayerLeaderServiceModelLeader ( jsonArray.optJSONObject ( i ) ) );
                }

            }

            if ( Utilities.isJSONArray ( jsonObject, "assistLeaders" ) ) {
                assistLeaders = new ArrayList<LeagueDailyPlayerLeaderServiceModelLeader>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "assistLeaders");
                for ( int i = 0 ; i < jsonArray.length () ; i++ ) {
                    assistLeaders.add ( new LeagueDailyPlayerLeaderServiceModelLeader ( jsonArray.optJSONObject ( i ) ) );
                }
            }

            if ( Utilities.isJSONArray ( jsonObject, "blockLeaders" ) ) {
                blockLeaders = new ArrayList<LeagueDailyPlayerLeaderServiceModelLeader>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "blockLeaders");
                for ( int i = 0 ; i < jsonArray.length () ; i++ ) {
                    blockLeaders.add ( new LeagueDailyPlayerLeaderServiceModelLeader ( jsonArray.optJSONObject ( i ) ) );
                }

            }

            if ( Utilities.isJSONArray ( jsonObject, "stealLeaders" ) ) {
                stealLeaders = new ArrayList<LeagueDailyPlayerLeaderServiceModelLeader>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "stealLeaders");
                for ( int i = 0 ; i < jsonArray.length () ; i++ ) {
                    stealLeaders.add ( new LeagueDailyPlayerLeaderServiceModelLeader ( jsonArray.optJSONObject ( i ) ) );
                }

            }
        }
    }

    /**
     * These getters return the stored objects themselves, so a caller that changes a returned list
     * changes this model's list.
     */
    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public List<LeagueDailyPlayerLeaderServiceModelLeader> getPointLeaders() {
        return pointLeaders;
    }

    public List<LeagueDailyPlayerLeaderServiceModelLeader> getReboundLeaders() {
        return reboundLeaders;
    }

    public List<LeagueDailyPlayerLeaderServiceModelLeader> getStealLeaders() {
        return stealLeaders;
    }

    public List<LeagueDailyPlayerLeaderServiceModelLeader> getAssistLeaders() {
        return assistLeaders;
    }

    public List<LeagueDailyPlayerLeaderServiceModelLeader> getBlockLeaders() {
        return blockLeaders;
    }
}
