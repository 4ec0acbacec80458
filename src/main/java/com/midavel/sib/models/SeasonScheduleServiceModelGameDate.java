/*
 * Represents one schedule date: its games parsed from a JSON array, plus gameCount and utcMillis
 * kept as strings. Dates are ordered by the instant their utcMillis string encodes, which
 * getUtcDate converts to a Date. The Parcel constructor reads games, gameCount and utcMillis in
 * the order writeToParcel writes them.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeasonScheduleServiceModelGameDate implements Comparable<SeasonScheduleServiceModelGameDate>, Parcelable {

    /**
     * games is null when the JSON had no games array. The two string fields are final and are
     * assigned by both constructors.
     */
    public List<Game> games;
    public final String utcMillis;
    public final String gameCount;

    public SeasonScheduleServiceModelGameDate(JSONObject gameDateJSONObject) {
        if (Utilities.isJSONArray(gameDateJSONObject,"games")) {
            JSONArray gameArray = gameDateJSONObject.optJSONArray("games");
            games = new ArrayList<>(gameArray.length());
            for (int i = 0; i < gameArray.length(); i++) {
                // Entries that are not JSON objects come back null and are skipped, so games can
                // hold fewer items than the array.
                JSONObject gameJSONObject = gameArray.optJSONObject(i);
                if (gameJSONObject != null) {
                    games.add(new Game(gameJSONObject));
                }
            }
        }
        // Both strings default to "" when their key is absent. gameCount is kept as text and is
        // not checked against games.size().
        this.gameCount = gameDateJSONObject.optString("gameCount");
        this.utcMillis = gameDateJSONObject.optString("utcMillis");
    }


    public SeasonScheduleServiceModelGameDate(Parcel in) {
        games = in.createTypedArrayList(Game.CREATOR);
        gameCount = in.readString();
        utcMillis = in.readString();
    }

    public static final Creator<SeasonScheduleServiceModelGameDate> CREATOR = new Creator<SeasonScheduleServiceModelGameDate>() {
        @Override
        public SeasonScheduleServiceModelGameDate createFromParcel(Parcel in) {
            return new SeasonScheduleServiceModelGameDate(in);
        }

        @Override
        public SeasonScheduleServiceModelGameDate[] newArray(int size) {
            return new SeasonScheduleServiceModelGameDate[size];
        }
    };

    @Override
    public int compareTo(@NonNull SeasonScheduleServiceModelGameDate o) {
        return getUtcDate().compareTo(o.getUtcDate());
    }

    public String getUtcMillis() {
        return utcMillis;
    }

    public String getGameCount() {
        return gameCount;
    }

    public List<Game> getGames() {
        return games;
    }

    public Date getUtcDate() {
        // Parses utcMillis as epoch milliseconds, so "0" gives the epoch instant and "" gives
        // null. Any other non-numeric text throws NumberFormatException.
        return getUtcMillis().equals("") ? null : new Date((Long.valueOf(getUtcMillis()).longValue()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(games);
        dest.writeString(gameCount);
        dest.writeString(utcMillis);
    }

}
