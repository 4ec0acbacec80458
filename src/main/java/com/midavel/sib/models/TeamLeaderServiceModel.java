/*
 * Collects a team's statistical leaders for one league and season, with nine LeaderPlayers
 * categories plus the league, season and team profile. It can be filled from a JSON object or from
 * an Android Parcel, and writeToParcel writes the fields back in the order the Parcel constructor
 * reads them. Fields whose JSON key is missing or is not an object stay null. Each category except
 * minLeaders has a getter, so minLeaders is reached only through its public field.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONObject;
import static com.midavel.sib.utility.Utilities.isJSONObject;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TeamLeaderServiceModel implements Parcelable {

    /**
     * league, season and teamProfile come first in both Parcel methods, ahead of the nine leader
     * categories.
     */
    public League league;
    public Season season;
    public TeamProfile teamProfile;
    /**
     * The nine LeaderPlayers fields share one type, so the compiler cannot catch a field read into
     * the wrong category.
     */
    public LeaderPlayers pointLeaders;
    public LeaderPlayers reboundLeaders;
    public LeaderPlayers assistLeaders;
    public LeaderPlayers blockLeaders;
    public LeaderPlayers stealLeaders;
    public LeaderPlayers threePtLeaders;
    public LeaderPlayers fgPctLeaders;
    public LeaderPlayers ftPctLeaders;
    public LeaderPlayers minLeaders;

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads league, season and teamProfile, then point, rebound, assist, block, steal,
     * three-point, field-goal percentage, free-throw percentage and minutes leaders, matching
     * writeToParcel step for step. Because nine reads produce the same type, swapping two lines
     * here or there would still compile but silently put each list under the wrong category.
     */
    public TeamLeaderServiceModel(Parcel in) {
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
        teamProfile = in.readParcelable(TeamProfile.class.getClassLoader());
        pointLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        reboundLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        assistLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        blockLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        stealLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        threePtLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        fgPctLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        ftPctLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
        minLeaders = in.readParcelable(LeaderPlayers.class.getClassLoader());
    }

    public LeaderPlayers getAssistLeaders() {
        return assistLeaders;
    }

    public LeaderPlayers getBlockLeaders() {
        return blockLeaders;
    }

    public LeaderPlayers getFgPctLeaders() {
        return fgPctLeaders;
    }

    public LeaderPlayers getFtPctLeaders() {
        return ftPctLeaders;
    }

    public League getLeague() {
        return league;
    }

    public LeaderPlayers getPointLeaders() {
        return pointLeaders;
    }

    public LeaderPlayers getReboundLeaders() {
        return reboundLeaders;
    }

    public Season getSeason() {
        return season;
    }

    public LeaderPlayers getStealLeaders() {
        return stealLeaders;
    }

    public TeamProfile getTeamProfile() {
        return teamProfile;
    }

    public LeaderPlayers getThreePtLeaders() {
        return threePtLeaders;
    }

    /**
     * Each key is checked with isJSONObject before getJSONObject, so a missing or non-object entry
     * leaves its field null instead of building a model from it. The JSON keys are singular, for
     * example "pointLeader" fills pointLeaders and "profile" fills teamProfile. leadersObj itself
     * is not null-checked here, so a null argument is handled only as far as isJSONObject handles
     * it.
     */
    public TeamLeaderServiceModel(JSONObject leadersObj) {
        if (isJSONObject(leadersObj, "league")) {
            this.league = new League(getJSONObject(leadersObj, "league"));
        }

        if (isJSONObject(leadersObj, "season")) {
            this.season = new Season(getJSONObject(leadersObj, "season"));
        }

        if (isJSONObject(leadersObj, "profile")) {
            this.teamProfile = new TeamProfile(getJSONObject(leadersObj, "profile"));
        }

        if (isJSONObject(leadersObj, "pointLeader")) {
            this.pointLeaders = new LeaderPlayers(getJSONObject(leadersObj, "pointLeader"));
        }

        if (isJSONObject(leadersObj, "reboundLeader")) {
            this.reboundLeaders = new LeaderPlayers(getJSONObject(leadersObj, "reboundLeader"));
        }

        if (isJSONObject(leadersObj, "assistLeader")) {
            this.assistLeaders = new LeaderPlayers(getJSONObject(leadersObj, "assistLeader"));
        }

        if (isJSONObject(leadersObj, "blockLeader")) {
            this.blockLeaders = new LeaderPlayers(getJSONObject(leadersObj, "blockLeader"));
        }

        if (isJSONObject(leadersObj, "stealLeader")) {
            this.stealLeaders = new LeaderPlayers(getJSONObject(leadersObj, "stealLeader"));
        }

        if (isJSONObject(leadersObj, "threePtLeader")) {
            this.threePtLeaders = new LeaderPlayers(getJSONObject(leadersObj, "threePtLeader"));
        }

        if (isJSONObject(leadersObj, "fgPctLeader")) {
            this.fgPctLeaders = new LeaderPlayers(getJSONObject(leadersObj, "fgPctLeader"));
        }

        if (isJSONObject(leadersObj, "ftPctLeader")) {
            this.ftPctLeaders = new LeaderPlayers(getJSONObject(leadersObj, "ftPctLeader"));
        }

        if (isJSONObject(leadersObj, "minLeader")) {
            this.minLeaders = new LeaderPlayers(getJSONObject(leadersObj, "minLeader"));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor: league, season, teamProfile,
        // then the nine leader fields from points through minutes.
        dest.writeParcelable(this.league, flags);
        dest.writeParcelable(this.season, flags);
        dest.writeParcelable(this.teamProfile, flags);
        dest.writeParcelable(this.pointLeaders, flags);
        dest.writeParcelable(this.reboundLeaders, flags);
        dest.writeParcelable(this.assistLeaders, flags);
        dest.writeParcelable(this.blockLeaders, flags);
        dest.writeParcelable(this.stealLeaders, flags);
        dest.writeParcelable(this.threePtLeaders, flags);
        dest.writeParcelable(this.fgPctLeaders, flags);
        dest.writeParcelable(this.ftPctLeaders, flags);
        dest.writeParcelable(this.minLeaders, flags);
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild instances and to size
     * arrays of them.
     */
    public static final Creator<TeamLeaderServiceModel> CREATOR = new Creator<TeamLeaderServiceModel>() {
        @Override
        public TeamLeaderServiceModel createFromParcel(Parcel source) {
            return new TeamLeaderServiceModel(source);
        }

        @Override
        public TeamLeaderServiceModel[] newArray(int size) {
            return new TeamLeaderServiceModel[size];
        }
    };
}
