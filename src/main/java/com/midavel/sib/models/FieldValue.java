/*
 * Holds one selectable form value: its display text, its stored value and whether it is the
 * default. Parceling writes the flag first as a byte, then display, then value, and the Parcel
 * constructor reads in that same order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FieldValue implements Parcelable {

    public String display;
    public boolean defaultValue;
    public String value;

    /**
     * Creates an empty value with null strings and a false flag, to be filled through the setters.
     */
    public FieldValue() {
    }

    public FieldValue(JSONObject jsonObject) {

        // With a null object every field keeps its Java default: null strings and false.
        if (jsonObject != null) {
            this.display = jsonObject.optString("display");
            // The JSON key isDefault fills defaultValue; a missing key reads as false.
            this.defaultValue = jsonObject.optBoolean("isDefault");
            this.value = jsonObject.optString("value");
        }
    }

    public FieldValue(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.defaultValue = in.readByte() != 0;
        this.display = in.readString();
        this.value = in.readString();
    }

    public static final Creator<FieldValue> CREATOR = new Creator<FieldValue>() {
        @Override
        public FieldValue createFromParcel(Parcel in) {
            return new FieldValue(in);
        }

        @Override
        public FieldValue[] newArray(int size) {
            return new FieldValue[size];
        }
    };

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public boolean isDefault() {
        return defaultValue;
    }

    public void setDefault(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.defaultValue ? 1 : 0));
        dest.writeString(display);
        dest.writeString(value);
    }
}
