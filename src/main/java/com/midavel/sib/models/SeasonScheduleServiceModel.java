/*
 * Holds a season schedule with many game dates: optional league and season objects, a list of game
 * dates and a utcMillis string, filled from JSON or restored from a Parcel. It shares
 * SeasonScheduleServiceDataProvider with the single-day model, but here getDates hands back the
 * stored list as is. The Parcel constructor must read fields in the order writeToParcel writes
 * them.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.interfaces.SeasonScheduleServiceDataProvider;
import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeasonScheduleServiceModel implements Parcelable, SeasonScheduleServiceDataProvider {
    public League league;
    public Season season;
    public String utcMillis;
    public List<SeasonScheduleServiceModelGameDate> dates;

    public SeasonScheduleServiceModel (JSONObject seasonScheduleServiceModelJSONObject) {
        if (Utilities.isJSONObject(seasonScheduleServiceModelJSONObject,"league")) {
            league = new League(seasonScheduleServiceModelJSONObject.optJSONObject("league"));
        }
        if (Utilities.isJSONObject(seasonScheduleServiceModelJSONObject,"season")) {
            season = new Season(seasonScheduleServiceModelJSONObject.optJSONObject("season"));
        }
        // dates stays null when the key is missing or is not an array. An empty array gives an
        // empty list.
        if (Utilities.isJSONArray(seasonScheduleServiceModelJSONObject,"dates")) {
            JSONArray dateJSONArray = seasonScheduleServiceModelJSONObject.optJSONArray("dates");
            dates = new ArrayList<>(dateJSONArray.length());
            for (int i = 0; i < dateJSONArray.length(); i++) {
                // optJSONObject returns null for entries that are not JSON objects, and those
                // entries are skipped. The list can therefore be shorter than the array; for
                // example, an array holding an object, the number 5 and another object yields two
                // dates.
                JSONObject dateJSONObject = dateJSONArray.optJSONObject(i);
                if (dateJSONObject != null) {
                    dates.add(new SeasonScheduleServiceModelGameDate(dateJSONObject));
                }
            }
        }
        // optString gives "" when the key is absent, so utcMillis is never null after this
        // constructor.
        this.utcMillis = seasonScheduleServiceModelJSONObject.optString("utcMillis");
    }

    public SeasonScheduleServiceModel(Parcel in) {
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each element through the
        // game-date CREATOR. A list that was null when written comes back as null.
        dates = in.createTypedArrayList(SeasonScheduleServiceModelGameDate.CREATOR);
        utcMillis = in.readString();
    }

    public static final Creator<SeasonScheduleServiceModel> CREATOR = new Creator<SeasonScheduleServiceModel>() {
        @Override
        public SeasonScheduleServiceModel createFromParcel(Parcel in) {
            return new SeasonScheduleServiceModel(in);
        }

        @Override
        public SeasonScheduleServiceModel[] newArray(int size) {
            return new SeasonScheduleServiceModel[size];
        }
    };

    @Override
    public String getUtcMillis() {
        return utcMillis;
    }

    @Override
    public List<SeasonScheduleServiceModelGameDate> getDates() {
        return dates;
    }

    public SeasonScheduleServiceModel () {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
        dest.writeTypedList(dates);
        dest.writeString(utcMillis);
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

}
