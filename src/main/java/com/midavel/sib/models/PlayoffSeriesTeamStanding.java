/*
 * Holds a team's win and loss counts in a playoff series. The counts are read from a JSON object
 * and passed between Android components as a Parcel. The JSON constructor, the Parcel constructor
 * and writeToParcel all handle the same two ints, wins then losses.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A team's standing within a playoff series.
 */
public class PlayoffSeriesTeamStanding implements Parcelable {

    public int wins;
    public int losses;

    /**
     * A null object leaves both counts at 0, and a missing key also gives 0 through optInt.
     */
    public PlayoffSeriesTeamStanding(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.wins = jsonObject.optInt("wins");
        this.losses = jsonObject.optInt("losses");
    }

    protected PlayoffSeriesTeamStanding(Parcel in) {
        wins = in.readInt();
        losses = in.readInt();
    }

    public static final Creator<PlayoffSeriesTeamStanding> CREATOR = new Creator<PlayoffSeriesTeamStanding>() {
        @Override
        public PlayoffSeriesTeamStanding createFromParcel(Parcel in) {
            return new PlayoffSeriesTeamStanding(in);
        }

        @Override
        public PlayoffSeriesTeamStanding[] newArray(int size) {
            return new PlayoffSeriesTeamStanding[size];
        }
    };

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wins);
        dest.writeInt(losses);
    }
}
