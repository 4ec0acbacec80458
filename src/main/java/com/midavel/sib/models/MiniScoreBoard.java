/*
 * Carries a scoreboard spread over nine GameDate slots, previous, today and next1 to next7,
 * together with a league and season. The JSON constructor fills each slot from its own key only
 * when that key holds an object, so any slot can stay null. writeToParcel writes the eleven fields
 * as parcelables in a fixed order, the nine dates first, then league and season. The Parcel
 * constructor reads them back in exactly that order. The order in which the JSON constructor fills
 * fields is unrelated and free to differ.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class MiniScoreBoard implements Parcelable {

    /**
     * Each slot is filled independently, so a later slot can be set while an earlier one is null;
     * for example, next3 can be present with next2 absent.
     */
    public GameDate previous;
    public GameDate today;
    public GameDate next1;
    public GameDate next2;
    public GameDate next3;
    public GameDate next4;
    public GameDate next5;
    public GameDate next6;
    public GameDate next7;
    public League league;
    public Season season;

    public MiniScoreBoard() {}

    /**
     * Reads in the same order writeToParcel writes. Adding a field means inserting its read and
     * write at matching positions, since the parcelables are read by position and carry no field
     * names.
     */
    public MiniScoreBoard(Parcel parcel) {
        previous = parcel.readParcelable(GameDate.class.getClassLoader());
        today = parcel.readParcelable(GameDate.class.getClassLoader());
        next1 = parcel.readParcelable(GameDate.class.getClassLoader());
        next2 = parcel.readParcelable(GameDate.class.getClassLoader());
        next3 = parcel.readParcelable(GameDate.class.getClassLoader());
        next4 = parcel.readParcelable(GameDate.class.getClassLoader());
        next5 = parcel.readParcelable(GameDate.class.getClassLoader());
        next6 = parcel.readParcelable(GameDate.class.getClassLoader());
        next7 = parcel.readParcelable(GameDate.class.getClassLoader());
        league = parcel.readParcelable(League.class.getClassLoader());
        season = parcel.readParcelable(Season.class.getClassLoader());
    }

    /**
     * Each of the eleven keys is handled the same way: test that the key holds an object, fetch
     * it, and build the model only if the fetched object is non-null. A missing or wrongly typed
     * key therefore just leaves that field null.
     */
    public MiniScoreBoard(JSONObject jsonObject) {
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
        if (Utilities.isJSONObject(jsonObject, "previous")) {
            JSONObject previousObject = Utilities.getJSONObject(jsonObject, "previous");
            if (null != previousObject) {
                previous = new GameDate(previousObject);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "today")) {
            JSONObject todayObject = Utilities.getJSONObject(jsonObject, "today");
            if (null != todayObject) {
                today = new GameDate(todayObject);
            }
        }
        // The first upcoming slot is read from the key "next", not "next1"; the other upcoming
        // slots use keys matching their field names, next2 to next7.
        if (Utilities.isJSONObject(jsonObject, "next")) {
            JSONObject next1Object = Utilities.getJSONObject(jsonObject, "next");
            if (null != next1Object) {
                next1 = new GameDate(next1Object);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "next2")) {
            JSONObject next2Object = Utilities.getJSONObject(jsonObject, "next2");
            if (null != next2Object) {
                next2 = new GameDate(next2Object);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "next3")) {
            JSONObject next3Object = Utilities.getJSONObject(jsonObject, "next3");
            if (null != next3Object) {
                next3 = new GameDate(next3Object);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "next4")) {
            JSONObject next4Object = Utilities.getJSONObject(jsonObject, "next4");
            if (null != next4Object) {
                next4 = new GameDate(next4Object);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "next5")) {
            JSONObject next5Object = Utilities.getJSONObject(jsonObject, "next5");
            if (null != next5Object) {
                next5 = new GameDate(next5Object);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "next6")) {
            JSONObject next6Object = Utilities.getJSONObject(jsonObject, "next6");
            if (null != next6Object) {
                next6 = new GameDate(next6Object);
            }
        }
        if (Utilities.isJSONObject(jsonObject, "next7")) {
            JSONObject next7Object = Utilities.getJSONObject(jsonObject, "next7");
            if (null != next7Object) {
                next7 = new GameDate(next7Object);
            }
        }
     }

    /**
     * Getters return the stored objects directly, so callers share them with this scoreboard.
     */
    public GameDate getPrevious() {
        return previous;
    }

    public GameDate getToday() {
        return today;
    }

    public GameDate getNext1() {
        return next1;
    }

    public GameDate getNext2() {
        return next2;
    }

    public GameDate getNext3() {
        return next3;
    }

    public GameDate getNext4() {
        return next4;
    }

    public GameDate getNext5() {
        return next5;
    }

    public GameDate getNext6() {
        return next6;
    }

    public GameDate getNext7() {
        return next7;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public static final Creator<MiniScoreBoard> CREATOR = new Creator<MiniScoreBoard>() {
        @Override
        public MiniScoreBoard createFromParcel(Parcel in) {
            return new MiniScoreBoard(in);
        }

        @Override
        public MiniScoreBoard[] newArray(int size) {
            return new MiniScoreBoard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null slots are written as null parcelables and read back as null, so a partly filled
     * scoreboard comes back with the same slots empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(previous, flags);
        dest.writeParcelable(today, flags);
        dest.writeParcelable(next1, flags);
        dest.writeParcelable(next2, flags);
        dest.writeParcelable(next3, flags);
        dest.writeParcelable(next4, flags);
        dest.writeParcelable(next5, flags);
        dest.writeParcelable(next6, flags);
        dest.writeParcelable(next7, flags);
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }
}
