/*
 * A league's id and name, read from JSON or a Parcel.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class League implements Parcelable {

    public String id;
    public String name;

    /**
     * A null object leaves both fields null. A present object with a missing key gives an empty
     * string for that field through optString.
     */
    public League(JSONObject jsonObject){
        if (jsonObject != null) {
            id = jsonObject.optString ( "id" );
            name = jsonObject.optString ( "name" );
        }
    }

    public League(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<League> CREATOR = new Creator<League>() {
        @Override
        public League createFromParcel(Parcel in) {
            return new League(in);
        }

        @Override
        public League[] newArray(int size) {
            return new League[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id then name, the order the Parcel constructor reads. writeString also carries
        // null, so a League built from null JSON keeps null fields after a round trip.
        dest.writeString ( id );
        dest.writeString ( name );
    }
}
