/*
 * Parses a list of players out of a JSON object and carries it across Android Parcels by writing
 * the whole source JSON as a string. Both constructors end in loadPlayers, which stores the JSON
 * and rebuilds players from its "players" array. A parcel round trip therefore re-parses the JSON
 * rather than copying Player objects. The nested Params holder collects name and country values,
 * filled by createParams.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POJO for player list.
 */
public class PlayerList implements Parcelable {

    public static final String PLAYERS_JSON_ROOT = "players";

    /**
     * Kept because writeToParcel serializes it; loadPlayers sets it on every construction path, so
     * it is non-null once a constructor returns.
     */
    public JSONObject json;
    /**
     * Stays null when the players array is missing or empty, so getPlayers can return null rather
     * than an empty list.
     */
    public ArrayList<Player> players;

    public PlayerList (@NonNull final JSONObject jsonObject) {
        loadPlayers(jsonObject);
    }

    public PlayerList(final Parcel in) throws JSONException {
        // new JSONObject throws JSONException if the string does not parse; CREATOR converts that
        // into a RuntimeException.
        String jsonString = in.readString();
        JSONObject jsonObject = new JSONObject(jsonString);
        loadPlayers(jsonObject);
    }

    public final void loadPlayers(@NonNull final JSONObject jsonObject) {
        json = jsonObject;

        if (Utilities.isJSONArray(jsonObject, PLAYERS_JSON_ROOT)) {
            JSONArray playersJsonArray = Utilities.getJSONArray(jsonObject, PLAYERS_JSON_ROOT);
            if (playersJsonArray != null && playersJsonArray.length() > 0) {
                final int playerCount = playersJsonArray.length();
                JSONObject playerJson;
                // The capacity is the array length, but entries that are not JSON objects are
                // skipped, so the list can be shorter: an array of three items with one number
                // yields two players.
                players = new ArrayList<>(playerCount);
                for (int i = 0; i < playerCount; i++) {
                    playerJson = playersJsonArray.optJSONObject(i);
                    if (playerJson != null) {
                        players.add(new Player(playerJson));
                    }
                }
            }
        }
    }

    public List<Player> getPlayers () {
        return players;
    }

    /**
     * The arguments come in the order last name, first name, country, which differs from the order
     * the fields are assigned, so callers must pass them in this order.
     */
    public static Params createParams(String lastName, String firstName, String country) {
        final Params params = new Params();
        params.firstName = firstName;
        params.country = country;
        params.lastName = lastName;
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON string is written, so the Parcel constructor must read exactly one string
        // to stay in step.
        dest.writeString(json.toString());
    }

    public static final Creator<PlayerList> CREATOR = new Parcelable.Creator<PlayerList>() {
        public PlayerList createFromParcel(Parcel in) {
            try {
                return new PlayerList(in);
            } catch(Exception e) {
                Log.e("PlayerList", "Could not create parcel from json string");
                throw new RuntimeException("PlayerList Could not create parcel from json string", e);
            }
        }

        public PlayerList[] newArray(int size) {
            return new PlayerList[size];
        }
    };

    public static class Params {
        public String lastName;
        public String country;
        public String firstName;

        public String getFirstName() {
            return firstName;
        }

        public String getCountry() {
            return country;
        }

        public String getLastName() {
            return lastName;
        }
    }

}
