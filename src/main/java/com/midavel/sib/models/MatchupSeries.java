/*
 * Holds the games of one matchup series as a list of MatchupGame, built from the "games" array of
 * a JSON object or restored from a Parcel. The whole list is written and read as a single list.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchupSeries implements Parcelable {

    public List<MatchupGame> games;

    public MatchupSeries(Parcel parcel) {
        // Always a new list here, so an unparcelled series never has null games.
        games = new ArrayList<>();
        parcel.readList(games, MatchupGame.class.getClassLoader());
    }

    public MatchupSeries(JSONObject jsonObject) {
        if (null != jsonObject) {
            if (Utilities.isJSONArray(jsonObject, "games")) {
                JSONArray gameArray = Utilities.getJSONArray(jsonObject, "games");
                // games stays null when the array is missing or empty. Elements that are not
                // objects are skipped rather than turned into empty games; for an array of four
                // with one null entry, the list holds three.
                if (null != gameArray && gameArray.length() > 0) {
                    int gameSize = gameArray.length();
                    games = new ArrayList<>(gameSize);
                    for (int pos = 0; pos < gameSize; pos++) {
                        JSONObject gameObject = gameArray.optJSONObject(pos);
                        if (null != gameObject) {
                            games.add(new MatchupGame(gameObject));
                        }
                    }
                }
            }
        }
    }

    public List<MatchupGame> getGames() {
        return games;
    }

    public static final Creator<MatchupSeries> CREATOR = new Creator<MatchupSeries>() {
        @Override
        public MatchupSeries createFromParcel(Parcel in) {
            return new MatchupSeries(in);
        }

        @Override
        public MatchupSeries[] newArray(int size) {
            return new MatchupSeries[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(games);
    }
}
