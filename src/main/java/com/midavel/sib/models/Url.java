/*
 * Wraps one string value read from a JSON object and carries it through a Parcel.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One link (stream or page) of a game.
 */
public class Url implements Parcelable {
    /**
     * No getter exists, so callers read this field directly. It stays null when the JSON object is
     * null or has no "value" key.
     */
    public String value;

    public Url(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.value = jsonObject.optString("value", null);
    }

    protected Url(Parcel in) {
        value = in.readString();
    }

    public static final Creator<Url> CREATOR = new Creator<Url>() {
        @Override
        public Url createFromParcel(Parcel in) {
            return new Url(in);
        }

        @Override
        public Url[] newArray(int size) {
            return new Url[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
