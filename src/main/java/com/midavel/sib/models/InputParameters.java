/*
 * Holds no data. The JSON constructor ignores its argument and the Parcel form reads and writes
 * nothing, so every instance is empty and parceling it adds no bytes.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Query parameters the service echoes back with a player stats answer.
 */
public class InputParameters implements Parcelable {


    public InputParameters(JSONObject jsonObject) {
    }

    protected InputParameters(Parcel in) {
    }

    public static final Creator<InputParameters> CREATOR = new Creator<InputParameters>() {
        @Override
        public InputParameters createFromParcel(Parcel in) {
            return new InputParameters(in);
        }

        @Override
        public InputParameters[] newArray(int size) {
            return new InputParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Left empty to match the Parcel constructor, which reads nothing; a field added later must be
     * written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
