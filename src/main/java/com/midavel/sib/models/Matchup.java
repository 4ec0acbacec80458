/*
 * Holds a team's head-to-head wins and losses as two strings, read from JSON or a Parcel. The
 * values are not parsed, so callers must handle text and null themselves. A null JSON object
 * leaves both fields null, and the Parcel constructor reads wins before losses, as writeToParcel
 * writes them.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Head-to-head record of a team against its opponent.
 */
public class Matchup implements Parcelable {

    public String wins;
    public String losses;

    public Matchup(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Kept as strings with no numeric check; a missing key gives null.
        this.wins = jsonObject.optString("wins", null);
        this.losses = jsonObject.optString("losses", null);
    }

    /**
     * The read order must match writeToParcel: wins first, then losses.
     */
    protected Matchup(Parcel in) {
        wins = in.readString();
        losses = in.readString();
    }

    public static final Creator<Matchup> CREATOR = new Creator<Matchup>() {
        @Override
        public Matchup createFromParcel(Parcel in) {
            return new Matchup(in);
        }

        @Override
        public Matchup[] newArray(int size) {
            return new Matchup[size];
        }
    };

    /**
     * Returns the raw text, for example "3", or null.
     */
    public String getWins() {
        return wins;
    }

    public String getLosses() {
        return losses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wins);
        dest.writeString(losses);
    }
}
