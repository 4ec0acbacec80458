/*
 * Wraps a single team profile read from the "profile" object of a play-by-play team entry, and
 * parcels that one field.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class GamePlayByPlayServiceModelTeam implements Parcelable {

    public TeamProfile profile;

    /**
     * A null object, a missing "profile" key or a non-object value all leave profile null, so
     * callers of getProfile must handle null.
     */
    public GamePlayByPlayServiceModelTeam(JSONObject object) {
        if (object != null) {
            if (Utilities.isJSONObject(object, "profile")) {
                JSONObject profileObj = Utilities.getJSONObject(object, "profile");
                profile = new TeamProfile(profileObj);
            }
        }
    }

    public GamePlayByPlayServiceModelTeam(Parcel in) {
        // A profile written as null by writeParcelable reads back here as null.
        profile = in.readParcelable(TeamProfile.class.getClassLoader());
    }

    public static final Creator<GamePlayByPlayServiceModelTeam> CREATOR = new Creator<GamePlayByPlayServiceModelTeam>() {
        @Override
        public GamePlayByPlayServiceModelTeam createFromParcel(Parcel in) {
            return new GamePlayByPlayServiceModelTeam(in);
        }

        @Override
        public GamePlayByPlayServiceModelTeam[] newArray(int size) {
            return new GamePlayByPlayServiceModelTeam[size];
        }
    };

    public TeamProfile getProfile() {
        return profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(profile, flags);
    }
}
