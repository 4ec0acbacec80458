/*
 * Pairs a player's profile with a stat total, taken from the "profile" and "statTotal" objects of
 * a leader entry, and parcels the two in that order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class GameLeader implements Parcelable {

    public PlayerProfile profile;
    public StatTotal statTotal;

    /**
     * Each field is built only when its key holds a JSON object and stays null otherwise, so
     * callers must check both getters for null.
     */
    public GameLeader(JSONObject object) {
        if (Utilities.isJSONObject(object, "profile")) {
            JSONObject profileObj = Utilities.getJSONObject(object, "profile");
            profile = new PlayerProfile(profileObj);
        }

        if (Utilities.isJSONObject(object, "statTotal")) {
            JSONObject statTotalObj = Utilities.getJSONObject(object, "statTotal");
            statTotal = new StatTotal(statTotalObj);
        }
    }

    /**
     * Reads profile and then statTotal, matching writeToParcel. A null written with
     * writeParcelable reads back as null.
     */
    public GameLeader(Parcel in) {
        profile = in.readParcelable(PlayerProfile.class.getClassLoader());
        statTotal = in.readParcelable(StatTotal.class.getClassLoader());
    }

    public static final Creator<GameLeader> CREATOR = new Creator<GameLeader>() {
        @Override
        public GameLeader createFromParcel(Parcel in) {
            return new GameLeader(in);
        }

        @Override
        public GameLeader[] newArray(int size) {
            return new GameLeader[size];
        }
    };

    public PlayerProfile getProfile() {
        return profile;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(statTotal, flags);
    }
}
