/*
 * Holds one team's entry in a stats leaderboard, pairing its profile with its average stats, total
 * stats and standings. It can be built from JSON, where each nested part is optional, or passed
 * through an Android Parcel. In the Parcel, the four nested objects are written and read back in
 * one fixed order: profile, average, total, standings.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class TeamStatsLeader implements Parcelable {
    public TeamProfile profile;
    public StatAverage statAverage;
    public StatTotal statTotal;
    public Standings standings;

    /**
     * Android calls this creator to rebuild leader entries, including the teams list that
     * TeamStatsServiceModel writes.
     */
    public static final Parcelable.Creator<TeamStatsLeader> CREATOR = new Parcelable.Creator<TeamStatsLeader>() {
        @Override
        public TeamStatsLeader createFromParcel(Parcel echoInputParam) {
            return new TeamStatsLeader(echoInputParam);
        }

        @Override
        public TeamStatsLeader[] newArray(int size) {
            return new TeamStatsLeader[size];
        }
    };

    /**
     * Each readParcelable gets the class loader of the type it expects, so Android can locate that
     * class's CREATOR. A field written as null comes back as null.
     */
    public TeamStatsLeader(Parcel echoInputParam) {
        this.profile = echoInputParam.readParcelable(TeamProfile.class.getClassLoader());
        this.statAverage = echoInputParam.readParcelable(StatAverage.class.getClassLoader());
        this.statTotal = echoInputParam.readParcelable(StatTotal.class.getClassLoader());
        this.standings = echoInputParam.readParcelable(Standings.class.getClassLoader());
    }

    /**
     * Each key is checked on its own, so a leader missing, for example, statTotal still gets its
     * other parts. The sort methods in TeamStatsServiceModel call into statAverage or statTotal
     * directly and need them present.
     */
    public TeamStatsLeader(JSONObject jsonInputParam) {
        if (jsonInputParam != null) {
            if (Utilities.isJSONObject(jsonInputParam, "profile")) {
                this.profile = new TeamProfile(Utilities.getJSONObject(jsonInputParam, "profile"));
            }
            if (Utilities.isJSONObject(jsonInputParam, "statAverage")) {
                this.statAverage = new StatAverage(Utilities.getJSONObject(jsonInputParam, "statAverage"));
            }
            if (Utilities.isJSONObject(jsonInputParam, "statTotal")) {
                this.statTotal = new StatTotal(Utilities.getJSONObject(jsonInputParam, "statTotal"));
            }
            if (Utilities.isJSONObject(jsonInputParam, "standings")) {
                this.standings = new Standings(Utilities.getJSONObject(jsonInputParam, "standings"));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TeamProfile getProfile() {
        return this.profile;
    }

    public Standings getStandings() {
        return this.standings;
    }

    public StatAverage getStatAverage() {
        return this.statAverage;
    }

    public StatTotal getStatTotal() {
        return this.statTotal;
    }

    /**
     * The flags i are passed on to each nested object. Changing this order needs the same change
     * in the Parcel constructor, or values will be read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel echoInputParam, int i) {
        echoInputParam.writeParcelable(this.profile, i);
        echoInputParam.writeParcelable(this.statAverage, i);
        echoInputParam.writeParcelable(this.statTotal, i);
        echoInputParam.writeParcelable(this.standings, i);
    }
}
