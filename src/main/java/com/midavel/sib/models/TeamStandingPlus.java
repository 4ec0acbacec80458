/*
 * Carries one team's standing detail (ranks, home and road records, streaks, win and loss counts)
 * and fills it either from a JSON record or from an Android Parcel. The JSON constructor falls
 * back to org.json defaults, while the Parcel constructor and writeToParcel must read and write
 * the twelve fields in exactly the same sequence. Getters return the fields unchanged.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TeamStandingPlus implements Parcelable {
    public String clinched;
    public int confRank;
    public int divRank;
    public int homeLoss;
    public int homeWin;
    public String last10;
    public int losses;
    public String onHotStreak;
    public int roadLoss;
    public int roadWin;
    public String streak;
    public int wins;

    /**
     * Android uses this creator to rebuild instances and arrays when a TeamStandingPlus is read
     * back from a Parcel, so the name CREATOR and its public static final modifiers are required.
     */
    public static final Parcelable.Creator<TeamStandingPlus> CREATOR = new Parcelable.Creator<TeamStandingPlus>() {
        @Override
        public TeamStandingPlus createFromParcel(Parcel echoInputParam) {
            return new TeamStandingPlus(echoInputParam);
        }

        @Override
        public TeamStandingPlus[] newArray(int size) {
            return new TeamStandingPlus[size];
        }
    };

    /**
     * Reads values back in the order writeToParcel wrote them: string, int, int, int, int, string,
     * int, string, int, int, string, int. Reordering or inserting a field on only one side shifts
     * every later value into the wrong field.
     */
    public TeamStandingPlus(Parcel echoInputParam) {
        this.clinched = echoInputParam.readString();
        this.confRank = echoInputParam.readInt();
        this.divRank = echoInputParam.readInt();
        this.homeLoss = echoInputParam.readInt();
        this.homeWin = echoInputParam.readInt();
        this.last10 = echoInputParam.readString();
        this.losses = echoInputParam.readInt();
        this.onHotStreak = echoInputParam.readString();
        this.roadLoss = echoInputParam.readInt();
        this.roadWin = echoInputParam.readInt();
        this.streak = echoInputParam.readString();
        this.wins = echoInputParam.readInt();
    }

    /**
     * optInt turns missing keys into 0 and optString turns them into an empty string, so a team
     * with no confRank looks ranked 0. A null object leaves the strings null and the ints 0.
     */
    public TeamStandingPlus(JSONObject jsonInputParam) {
        if (jsonInputParam != null) {
            this.clinched = jsonInputParam.optString("clinched");
            this.confRank = jsonInputParam.optInt("confRank");
            this.divRank = jsonInputParam.optInt("divRank");
            this.homeLoss = jsonInputParam.optInt("homeLoss");
            this.homeWin = jsonInputParam.optInt("homeWin");
            this.last10 = jsonInputParam.optString("last10");
            this.losses = jsonInputParam.optInt("losses");
            this.onHotStreak = jsonInputParam.optString("onHotStreak");
            this.roadLoss = jsonInputParam.optInt("roadLoss");
            this.roadWin = jsonInputParam.optInt("roadWin");
            this.streak = jsonInputParam.optString("streak");
            this.wins = jsonInputParam.optInt("wins");
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getClinched() {
        return this.clinched;
    }

    public int getConfRank() {
        return this.confRank;
    }

    public int getDivRank() {
        return this.divRank;
    }

    public int getHomeLoss() {
        return this.homeLoss;
    }

    public int getHomeWin() {
        return this.homeWin;
    }

    public String getLast10() {
        return this.last10;
    }

    public int getLosses() {
        return this.losses;
    }

    public String getOnHotStreak() {
        return this.onHotStreak;
    }

    public int getRoadLoss() {
        return this.roadLoss;
    }

    public int getRoadWin() {
        return this.roadWin;
    }

    public String getStreak() {
        return this.streak;
    }

    public int getWins() {
        return this.wins;
    }

    /**
     * The flags argument goes unused because every field is a primitive or a String. Any new field
     * must be added at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel echoInputParam, int i) {
        echoInputParam.writeString(this.clinched);
        echoInputParam.writeInt(this.confRank);
        echoInputParam.writeInt(this.divRank);
        echoInputParam.writeInt(this.homeLoss);
        echoInputParam.writeInt(this.homeWin);
        echoInputParam.writeString(this.last10);
        echoInputParam.writeInt(this.losses);
        echoInputParam.writeString(this.onHotStreak);
        echoInputParam.writeInt(this.roadLoss);
        echoInputParam.writeInt(this.roadWin);
        echoInputParam.writeString(this.streak);
        echoInputParam.writeInt(this.wins);
    }
}
