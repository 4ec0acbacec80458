/*
 * Parses a response holding a list of per-date GameStatus entries plus league and season objects,
 * and parcels them in the order gameDates, league, season. Each field stays null when its JSON key
 * is absent or holds the wrong type.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDayStatus implements Parcelable {
    public List<GameStatus> gameDates;
    public League league;
    public Season season;

    /**
     * Leaves all three fields null; they are public and can be assigned afterwards.
     */
    public GameDayStatus() {

    }

    /**
     * A null object gives the same result as the empty constructor.
     */
    public GameDayStatus(JSONObject object) {
        if (object != null) {
            if (Utilities.isJSONArray(object, "gameDates")) {
                JSONArray array = Utilities.getJSONArray(object, "gameDates");
                // Every slot of the array yields one GameStatus, and slots that are not objects
                // are passed as null. An empty array gives an empty list, not null.
                if(array != null) {
                    gameDates = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        GameStatus gameDate = new GameStatus(array.optJSONObject(i));
                        gameDates.add(gameDate);
                    }
                }

            }
            // league and season are built only when the key holds a JSON object and getJSONObject
            // returns it non-null.
            if (Utilities.isJSONObject(object, "league")) {
                JSONObject leagueObject = Utilities.getJSONObject(object, "league");
                if (leagueObject != null) {
                    league = new League(leagueObject);
                }
            }
            if (Utilities.isJSONObject(object, "season")) {
                JSONObject seasonObject = Utilities.getJSONObject(object, "season");
                if (seasonObject != null) {
                    season = new Season(seasonObject);
                }
            }
        }
    }

    /**
     * Must read in the same order writeToParcel writes. A gameDates list written as null comes
     * back null.
     */
    public GameDayStatus(Parcel in) {
        gameDates = in.createTypedArrayList(GameStatus.CREATOR);
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
    }

    public static final Creator<GameDayStatus> CREATOR = new Creator<GameDayStatus>() {
        @Override
        public GameDayStatus createFromParcel(Parcel in) {
            return new GameDayStatus(in);
        }

        @Override
        public GameDayStatus[] newArray(int size) {
            return new GameDayStatus[size];
        }
    };

    public List<GameStatus> getGameDates() {
        return gameDates;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(gameDates);
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }
}
