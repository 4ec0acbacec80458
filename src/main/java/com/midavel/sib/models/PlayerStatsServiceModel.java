/*
 * Holds one player's row from a stats service: profile, team, averages, totals and rank, built
 * either from JSON or from a Parcel. The JSON constructor handles a null object and missing keys
 * by leaving fields null. The Parcel constructor and writeToParcel must list the five values in
 * the same order (profile, team, average, total, rank), since a Parcel is read back by position.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

/**
 * POJO for player stats as returned from the service.
 */
public class PlayerStatsServiceModel implements Parcelable {

    public PlayerProfile playerProfile;
    public TeamProfile teamProfile;
    public StatAverage statAverage;
    public StatTotal statTotal;
    /**
     * Rank is stored as a string. optString gives an empty string when the key is missing, but
     * rank stays null when the whole JSON object is null.
     */
    public String rank;

    public PlayerStatsServiceModel(JSONObject playerStatsServiceJsonObject){
        if (playerStatsServiceJsonObject != null) {

            if (Utilities.isJSONObject(playerStatsServiceJsonObject, "playerProfile")) {
                this.playerProfile = new PlayerProfile(Utilities.getJSONObject(playerStatsServiceJsonObject, "playerProfile"));
            }

            if (Utilities.isJSONObject(playerStatsServiceJsonObject, "teamProfile")) {
                this.teamProfile = new TeamProfile(Utilities.getJSONObject(playerStatsServiceJsonObject, "teamProfile"));
            }

            if (Utilities.isJSONObject(playerStatsServiceJsonObject, "statAverage")) {
                this.statAverage = new StatAverage(Utilities.getJSONObject(playerStatsServiceJsonObject, "statAverage"));
            }

            if (Utilities.isJSONObject(playerStatsServiceJsonObject, "statTotal")) {
                this.statTotal = new StatTotal(Utilities.getJSONObject(playerStatsServiceJsonObject, "statTotal"));
            }

            this.rank = playerStatsServiceJsonObject.optString("rank");
        }
    }

    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    public TeamProfile getTeamProfile() {
        return teamProfile;
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

    public String getRank() {
        return rank;
    }

    public PlayerStatsServiceModel(Parcel in) {
        // Reads in the exact order writeToParcel writes, so adding or reordering a field means
        // changing both methods together. Each nested type must itself be Parcelable.
        playerProfile = in.readParcelable(PlayerProfile.class.getClassLoader());
        teamProfile = in.readParcelable(TeamProfile.class.getClassLoader());
        statAverage = in.readParcelable(StatAverage.class.getClassLoader());
        statTotal = in.readParcelable(StatTotal.class.getClassLoader());
        rank = in.readString();
    }

    public static final Creator<PlayerStatsServiceModel> CREATOR = new Creator<PlayerStatsServiceModel>() {
        @Override
        public PlayerStatsServiceModel createFromParcel(Parcel in) {
            return new PlayerStatsServiceModel(in);
        }

        @Override
        public PlayerStatsServiceModel[] newArray(int size) {
            return new PlayerStatsServiceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and readParcelable returns null for it, so fields absent
        // from the JSON survive the round trip as null.
        dest.writeParcelable(playerProfile, flags);
        dest.writeParcelable(teamProfile, flags);
        dest.writeParcelable(statAverage, flags);
        dest.writeParcelable(statTotal, flags);
        dest.writeString(rank);
    }
}
