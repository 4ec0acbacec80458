/*
 * Turns one day's JSON entry into a timestamp string, a day status string and a list of Game
 * objects, and parcels the three fields in the same order it reads them back.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDate implements Parcelable {
    public String utcMilliseconds = "";
    public String dayStatus;
    public ArrayList<Game> games;

    /**
     * gameDate must be non-null because it is dereferenced without a check. Missing "utcMillis" or
     * "dayStatus" keys become empty strings.
     */
    public GameDate(JSONObject gameDate) {
        this.utcMilliseconds = gameDate.optString("utcMillis");
        this.dayStatus = gameDate.optString("dayStatus");
        if (Utilities.isJSONArray(gameDate, "games")) {
            JSONArray array = Utilities.getJSONArray(gameDate, "games");
            // Unlike Game's lists, an empty array still gives an empty list, and every slot
            // becomes a Game. A slot that is not an object is passed as null and yields an
            // all-default Game, so two slots, one object and one number, give two Games.
            if (array != null) {
                games = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject gameObject = array.optJSONObject(i);
                    games.add(new Game(gameObject));
                }
            }

        }

    }

    public GameDate(Parcel in) {
        utcMilliseconds = in.readString();
        dayStatus = in.readString();
        // createTypedArrayList returns null when the written list was null, so games stays null
        // when the JSON had no "games" array.
        games = in.createTypedArrayList(Game.CREATOR);
    }

    public static final Creator<GameDate> CREATOR = new Creator<GameDate>() {
        @Override
        public GameDate createFromParcel(Parcel in) {
            return new GameDate(in);
        }

        @Override
        public GameDate[] newArray(int size) {
            return new GameDate[size];
        }
    };

    public String getDayStatus() {
        return dayStatus;
    }

    public ArrayList<Game> getGames() {
        return games;
    }

    public String getUtcMilliseconds() {
        return utcMilliseconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(utcMilliseconds);
        dest.writeString(dayStatus);
        dest.writeTypedList(games);
    }
}
