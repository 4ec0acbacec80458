/*
 * Keeps only a link's display text, taken from the JSON key displayText or from a Parcel. There is
 * no getter, so callers read the public field, which stays null for a null JSON object.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One link of a game (stream or page).
 */
public class GameUrl implements Parcelable {
    public String displayText;

    public GameUrl(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The null fallback keeps a missing key as null rather than an empty string.
        this.displayText = jsonObject.optString("displayText", null);
    }

    protected GameUrl(Parcel in) {
        displayText = in.readString();
    }

    public static final Creator<GameUrl> CREATOR = new Creator<GameUrl>() {
        @Override
        public GameUrl createFromParcel(Parcel in) {
            return new GameUrl(in);
        }

        @Override
        public GameUrl[] newArray(int size) {
            return new GameUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one string that the Parcel constructor reads back.
        dest.writeString(displayText);
    }
}
