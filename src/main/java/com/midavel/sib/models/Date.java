/*
 * Holds one day's games, a millisecond date string and a game count, built from JSON or restored
 * from a Parcel. writeToParcel writes dateMillis, games, then gameCount, and the Parcel
 * constructor reads them back in that same order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Date implements Parcelable {

    public String dateMillis;
    public List<Game> games;
    public int gameCount;

    public Date(JSONObject jsonObject) {

        // A null object leaves every field unset, so games stays null rather than an empty list.
        if (jsonObject != null) {

            this.games = new ArrayList<>();
            this.dateMillis = jsonObject.optString("dateMillis");
            // gameCount is taken as given and not derived from the games list; optInt gives 0 when
            // the key is missing.
            this.gameCount = jsonObject.optInt("gameCount");

            JSONArray gamesArray = Utilities.getJSONArray(jsonObject, "games");

            if (gamesArray != null) {

                for (int i = 0; i < gamesArray.length(); i++) {

                    JSONObject gameObject = gamesArray.optJSONObject(i);

                    // Non-object entries are skipped, so games can be shorter than the array.
                    if (gameObject != null) {
                        this.games.add(new Game(gameObject));
                    }
                }
            }
        }
    }

    public Date(Parcel in) {
        this.dateMillis = in.readString();
        this.games = new ArrayList<>();
        // readList adds into the list passed to it, so the list must exist first; Game's class
        // loader rebuilds each element.
        in.readList(this.games, Game.class.getClassLoader());
        this.gameCount = in.readInt();
    }

    public static final Creator<Date> CREATOR = new Creator<Date>() {
        @Override
        public Date createFromParcel(Parcel in) {
            return new Date(in);
        }

        @Override
        public Date[] newArray(int size) {
            return new Date[size];
        }
    };

    public String getDateMillis() {
        return dateMillis;
    }

    public List<Game> getGames() {
        return games;
    }

    public int getGameCount() {
        return gameCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateMillis);
        dest.writeList(this.games);
        dest.writeInt(gameCount);
    }
}
