/*
 * Wraps a single StatAverage so it can be built from JSON or passed through an Android Parcel. The
 * JSON constructor hands the whole object to StatAverage, and the Parcel constructor reads back
 * the one nested parcelable that writeToParcel writes.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LeagueSeasonAverage implements Parcelable {

    public StatAverage statAverage;

    public LeagueSeasonAverage(Parcel parcel) {
        statAverage = parcel.readParcelable(StatAverage.class.getClassLoader());
    }

    /**
     * A null object leaves statAverage null; writeToParcel then writes that null, and it comes
     * back as null.
     */
    public LeagueSeasonAverage(JSONObject jsonObject) {
        if (null != jsonObject) {
            statAverage = new StatAverage(jsonObject);
        }
    }

    public StatAverage getStatAverage() {
        return statAverage;
    }

    public static final Creator<LeagueSeasonAverage> CREATOR = new Creator<LeagueSeasonAverage>() {
        @Override
        public LeagueSeasonAverage createFromParcel(Parcel in) {
            return new LeagueSeasonAverage(in);
        }

        @Override
        public LeagueSeasonAverage[] newArray(int size) {
            return new LeagueSeasonAverage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(statAverage, flags);
    }
}
