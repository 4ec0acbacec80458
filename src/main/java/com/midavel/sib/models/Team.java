/*
 * Builds a team model from JSON with four optional sections: profile, standings, rank and coach.
 * Each section's model is built only when getJSONObject returns a non-null object for its key, so
 * absent sections leave their fields null. The getters return those fields unchanged.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONObject;

import org.json.JSONObject;

public class Team {
    public TeamProfile profile;
    public Standings standings;
    public Rank rank;
    public Coach coach;

    /**
     * teamObj is handed straight to getJSONObject, so how a null teamObj is handled depends on
     * that helper.
     */
    public Team(JSONObject teamObj){
        JSONObject teamProfileObj = getJSONObject(teamObj, "profile");
        if (teamProfileObj != null) {
            this.profile = new TeamProfile(teamProfileObj);
        }

        JSONObject standings = getJSONObject(teamObj, "standings");
        if (standings != null) {
            this.standings = new Standings(standings);
        }

        JSONObject rankObj = getJSONObject(teamObj, "rank");
        if (rankObj != null) {
            this.rank = new Rank(rankObj);
        }

        JSONObject coachObj = getJSONObject(teamObj, "coach");
        if (coachObj != null) {
            this.coach = new Coach(coachObj);
        }
    }

    public Coach getCoach() {
        return coach;
    }

    public Rank getRank() {
        return rank;
    }

    public Standings getStandings() {
        return standings;
    }

    public TeamProfile getTeamProfile() { return profile; }
}
