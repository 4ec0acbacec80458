/*
 * Holds a game broadcaster's name, read from JSON or rebuilt from a Parcel. A null JSONObject
 * leaves the name null. The Parcel constructor and writeToParcel move the same single string, so
 * they must change together.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One broadcaster of a game.
 */
public class Broadcaster implements Parcelable {

    public String name;

    public Broadcaster(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The null fallback leaves name null, not empty, when the key is missing.
        this.name = jsonObject.optString("name", null);
    }

    protected Broadcaster(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Broadcaster> CREATOR = new Creator<Broadcaster>() {
        @Override
        public Broadcaster createFromParcel(Parcel in) {
            return new Broadcaster(in);
        }

        @Override
        public Broadcaster[] newArray(int size) {
            return new Broadcaster[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
