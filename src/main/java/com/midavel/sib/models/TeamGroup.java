/*
 * Holds a team's averages, profile, totals and standings, and can be built from JSON or rebuilt
 * from an Android Parcel. The JSON constructor fills a field only when isJSONObject reports that
 * its key holds an object. Otherwise the field stays null. The Parcel constructor must read fields
 * in the exact order writeToParcel writes them, so the model can be passed between Android
 * components.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONObject;
import static com.midavel.sib.utility.Utilities.isJSONObject;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TeamGroup implements Parcelable {

    public StatAverage statAverage;
    public TeamProfile profile;
    public StatTotal statTotal;
    public Standings standings;

    /**
     * A null phaseObj skips all four checks and leaves every field null.
     */
    public TeamGroup(JSONObject phaseObj) {
        if (phaseObj != null) {
            if (isJSONObject(phaseObj, "statAverage")) {
                this.statAverage = new StatAverage(getJSONObject(phaseObj, "statAverage"));
            }

            if (isJSONObject(phaseObj, "profile")) {
                this.profile = new TeamProfile(getJSONObject(phaseObj, "profile"));
            }

            if (isJSONObject(phaseObj, "statTotal")) {
                this.statTotal = new StatTotal(getJSONObject(phaseObj, "statTotal"));
            }

            if (isJSONObject(phaseObj, "standings")) {
                this.standings = new Standings(getJSONObject(phaseObj, "standings"));
            }
        }
    }

    /**
     * Reads statAverage, profile, statTotal and standings in the same order writeToParcel writes
     * them. Each class loader lets readParcelable find the nested type's CREATOR, and a field
     * written as null reads back as null.
     */
    public TeamGroup(Parcel in) {
        this.statAverage = in.readParcelable(StatAverage.class.getClassLoader());
        this.profile = in.readParcelable(TeamProfile.class.getClassLoader());
        this.statTotal = in.readParcelable(StatTotal.class.getClassLoader());
        this.standings = in.readParcelable(Standings.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.statAverage, flags);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.statTotal, flags);
        dest.writeParcelable(this.standings, flags);
    }

    public Standings getStandings() {
        return standings;
    }

    public StatAverage getStatsAverage() {
        return statAverage;
    }

    public StatTotal getStatsTotal() {
        return statTotal;
    }

    public TeamProfile getTeamProfile() {
        return profile;
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild single instances and
     * to size arrays of them.
     */
    public static final Parcelable.Creator<TeamGroup> CREATOR = new Parcelable.Creator<TeamGroup>() {
        @Override
        public TeamGroup createFromParcel(Parcel source) {
            return new TeamGroup(source);
        }

        @Override
        public TeamGroup[] newArray(int size) {
            return new TeamGroup[size];
        }
    };
}
