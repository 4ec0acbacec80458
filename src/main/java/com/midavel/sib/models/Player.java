/*
 * Represents a player with a profile, team profile and stats, parsed from a JSON object that is
 * also kept whole in rawJson. Parcelling does not write the fields separately. Instead,
 * writeToParcel stores rawJson as a string, and the Parcel constructor parses that string and runs
 * populate again to rebuild the three models.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.midavel.sib.utility.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class Player implements Parcelable {

    public Stats stats;
    public PlayerProfile playerProfile;
    public TeamProfile teamProfile;
    // used to create a parcel of this player
    public JSONObject rawJson;

    public Player() { }

    // used to recreate from a parcel.
    public Player(Parcel parcel) throws JSONException {
        String jsonPlayer = parcel.readString();
        populate(new JSONObject(jsonPlayer));
    }

    public Player(@NonNull JSONObject jsonObject) {
        this.populate(jsonObject);
    }

    /**
     * Each model is built only when its key holds an object. Calling this again on the same
     * instance replaces rawJson but keeps any earlier model whose key is missing in the new JSON.
     */
    public final void populate(@NonNull JSONObject jsonObject) {
        this.rawJson = jsonObject;
        if (Utilities.isJSONObject(jsonObject, "playerProfile")) {
            playerProfile = new PlayerProfile(Utilities.getJSONObject(jsonObject, "playerProfile"));
        }
        if (Utilities.isJSONObject(jsonObject, "teamProfile")) {
            teamProfile = new TeamProfile(Utilities.getJSONObject(jsonObject, "teamProfile"));
        }
        if (Utilities.isJSONObject(jsonObject, "stats")) {
            stats = new Stats(Utilities.getJSONObject(jsonObject, "stats"));
        }
    }

    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    public TeamProfile getTeamProfile() {
        return teamProfile;
    }

    public Stats getStats() {
        return stats;
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            // The Parcel constructor's checked JSONException cannot pass through createFromParcel,
            // so any failure is logged and rethrown unchecked with the original exception as its
            // cause.
            try {
                return new Player(in);
            } catch(Exception e) {
                Log.e("Player", "Could not create parcel from json string");
                throw new RuntimeException("Player Could not create parcel from json string", e);
            }
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(rawJson.toString());
    }
}
