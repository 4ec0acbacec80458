/*
 * Holds a single "today" GameDate with a league and season. The JSON constructor fills each of the
 * three fields only when its key holds an object. The parcel pair writes and reads them in the
 * order today, league, season.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class MiniScoreBoardLive implements Parcelable {

    public GameDate today;
    public League league;
    public Season season;

    /**
     * Leaves all three fields null.
     */
    public MiniScoreBoardLive() {}

    /**
     * Must read in the same order writeToParcel writes; swapping two reads would put values into
     * the wrong fields.
     */
    public MiniScoreBoardLive(Parcel parcel) {
        today = parcel.readParcelable(GameDate.class.getClassLoader());
        league = parcel.readParcelable(League.class.getClassLoader());
        season = parcel.readParcelable(Season.class.getClassLoader());
    }

    /**
     * Each key is tested with Utilities.isJSONObject, and the fetched object is checked for null
     * before a model is built. Missing keys therefore leave fields null, and no empty models are
     * created.
     */
    public MiniScoreBoardLive(JSONObject jsonObject) {
        if (Utilities.isJSONObject(jsonObject, "league")) {
            JSONObject leagueObject = Utilities.getJSONObject(jsonObject, "league");
            if (null != leagueObject) {
                league = new League(leagueObject);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "season")) {
            JSONObject seasonObject = Utilities.getJSONObject(jsonObject, "season");
            if (null != seasonObject) {
                season = new Season(seasonObject);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "today")) {
            JSONObject todayObject = Utilities.getJSONObject(jsonObject, "today");
            if (null != todayObject) {
                today = new GameDate(todayObject);
            }
        }
     }

    public GameDate getToday() {
        return today;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public static final Creator<MiniScoreBoardLive> CREATOR = new Creator<MiniScoreBoardLive>() {
        @Override
        public MiniScoreBoardLive createFromParcel(Parcel in) {
            return new MiniScoreBoardLive(in);
        }

        @Override
        public MiniScoreBoardLive[] newArray(int size) {
            return new MiniScoreBoardLive[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(today, flags);
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }
}
