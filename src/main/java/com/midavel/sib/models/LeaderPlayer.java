/*
 * One ranked player in a leader list: a PlayerProfile plus the rank and stat value kept as
 * strings, built from JSON or restored from a Parcel.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class LeaderPlayer implements Parcelable{

    public PlayerProfile playerProfile;
    public String rank;
    public String value;

    /**
     * The profile comes from the profile key, not playerProfile. jsonObject must be non-null,
     * since optString is called on it directly. For a missing key optString gives an empty string,
     * so rank and value are never null here.
     */
    public LeaderPlayer(JSONObject jsonObject){
        if ( Utilities.isJSONObject(jsonObject, "profile") ) {
            playerProfile = new PlayerProfile ( Utilities.getJSONObject ( jsonObject, "profile" ) );
        }
        rank = jsonObject.optString ( "rank" );
        value = jsonObject.optString ( "value" );
    }

    /**
     * Reads profile, then rank, then value, the order writeToParcel writes them.
     */
    public LeaderPlayer(Parcel in) {
        playerProfile = in.readParcelable ( PlayerProfile.class.getClassLoader() );
        rank = in.readString();
        value = in.readString();
    }

    public static final Creator<LeaderPlayer> CREATOR = new Creator<LeaderPlayer>() {
        @Override
        public LeaderPlayer createFromParcel(Parcel in) {
            return new LeaderPlayer(in);
        }

        @Override
        public LeaderPlayer[] newArray(int size) {
            return new LeaderPlayer[size];
        }
    };

    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    public String getRank() {
        return rank;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable ( playerProfile, flags );
        dest.writeString ( rank );
        dest.writeString ( value );
    }
}
