/*
 * Holds one game's status, period and clock as strings and the two scores as ints, read from JSON
 * or a Parcel. Scores use optInt, so a missing or non-numeric score reads as 0 and cannot be told
 * apart from a real score of 0. The Parcel constructor reads four strings and then two ints, in
 * the order writeToParcel writes them.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Score and state of one game.
 */
public class GameBoxscore implements Parcelable {

    public String status;
    public String statusDesc;
    public String period;
    public String periodCLock;
    public int awayScore;
    public int homeScore;

    public GameBoxscore(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.status = jsonObject.optString("status", null);
        this.statusDesc = jsonObject.optString("statusDesc", null);
        this.period = jsonObject.optString("period", null);
        // The field is spelled periodCLock but is filled from the JSON key "periodClock".
        this.periodCLock = jsonObject.optString("periodClock", null);
        // optInt returns 0 when the key is missing and converts a numeric string such as "87" to
        // 87.
        this.awayScore = jsonObject.optInt("awayScore");
        this.homeScore = jsonObject.optInt("homeScore");
    }

    protected GameBoxscore(Parcel in) {
        status = in.readString();
        statusDesc = in.readString();
        period = in.readString();
        periodCLock = in.readString();
        // The ints are read after the four strings; swapping either group breaks the round trip.
        awayScore = in.readInt();
        homeScore = in.readInt();
    }

    public static final Creator<GameBoxscore> CREATOR = new Creator<GameBoxscore>() {
        @Override
        public GameBoxscore createFromParcel(Parcel in) {
            return new GameBoxscore(in);
        }

        @Override
        public GameBoxscore[] newArray(int size) {
            return new GameBoxscore[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriodCLock() {
        return periodCLock;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getHomeScore() {
        return homeScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeString(period);
        dest.writeString(periodCLock);
        // awayScore is written before homeScore, matching the read order.
        dest.writeInt(awayScore);
        dest.writeInt(homeScore);
    }
}
