/*
 * Holds one day of a season schedule: an optional league, an optional season, a single game date
 * and a utcMillis string, filled from JSON or restored from a Parcel. The JSON constructor builds
 * each nested object only when its key holds a JSON object. The Parcel constructor and
 * writeToParcel move the same four fields in one fixed order. getDates wraps the single date in a
 * list, so code written against SeasonScheduleServiceDataProvider reads this model the same way as
 * a multi-date schedule.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.interfaces.SeasonScheduleServiceDataProvider;
import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SeasonScheduleDailyServiceModel implements Parcelable, SeasonScheduleServiceDataProvider {
    public League league;
    public Season season;
    public String utcMillis;
    public SeasonScheduleServiceModelGameDate date;

    /**
     * Each nested field stays null when its key is missing or is not an object. utcMillis becomes
     * the empty string rather than null when absent, because optString defaults to "".
     */
    public SeasonScheduleDailyServiceModel (JSONObject seasonScheduleServiceModelJSONObject) {
        if (Utilities.isJSONObject(seasonScheduleServiceModelJSONObject,"league")) {
            league = new League(seasonScheduleServiceModelJSONObject.optJSONObject("league"));
        }
        if (Utilities.isJSONObject(seasonScheduleServiceModelJSONObject,"season")) {
            season = new Season(seasonScheduleServiceModelJSONObject.optJSONObject("season"));
        }
        if (Utilities.isJSONObject(seasonScheduleServiceModelJSONObject,"date")) {
            date = new SeasonScheduleServiceModelGameDate(seasonScheduleServiceModelJSONObject.optJSONObject("date"));
        }
        this.utcMillis = seasonScheduleServiceModelJSONObject.optString("utcMillis");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: league, season, date, then
     * utcMillis. Changing the order on one side without the other misreads every later field.
     */
    public SeasonScheduleDailyServiceModel(Parcel in) {
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
        date = in.readParcelable(SeasonScheduleServiceModelGameDate.class.getClassLoader());
        utcMillis = in.readString();
    }

    public static final Creator<SeasonScheduleDailyServiceModel> CREATOR = new Creator<SeasonScheduleDailyServiceModel>() {
        @Override
        public SeasonScheduleDailyServiceModel createFromParcel(Parcel in) {
            return new SeasonScheduleDailyServiceModel(in);
        }

        @Override
        public SeasonScheduleDailyServiceModel[] newArray(int size) {
            return new SeasonScheduleDailyServiceModel[size];
        }
    };

    @Override
    public String getUtcMillis() {
        return utcMillis;
    }

    @Override
    public List<SeasonScheduleServiceModelGameDate> getDates() {
        List<SeasonScheduleServiceModelGameDate> dates = null;
        if (date != null) {
            dates = new ArrayList<>();
            dates.add(date);
        }
        return dates;
    }

    /**
     * Leaves every field null, including utcMillis.
     */
    public SeasonScheduleDailyServiceModel () {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
        dest.writeParcelable(date, flags);
        dest.writeString(utcMillis);
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

}
