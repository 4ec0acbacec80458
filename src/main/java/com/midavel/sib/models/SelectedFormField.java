/*
 * Pairs a form field name with the value chosen for it, so the pair can travel in a Parcel.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedFormField implements Parcelable {
    public String name;
    public String value;

    /**
     * value stays null until setSelectedValue is called.
     */
    public SelectedFormField(String aName) {
        this.name = aName;
    }

    /**
     * Reads name and then value, the same order writeToParcel writes them.
     */
    public SelectedFormField(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public static final Creator<SelectedFormField> CREATOR = new Creator<SelectedFormField>() {
        @Override
        public SelectedFormField createFromParcel(Parcel in) {
            return new SelectedFormField(in);
        }

        @Override
        public SelectedFormField[] newArray(int size) {
            return new SelectedFormField[size];
        }
    };

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This is the only setter for value; getValue returns whatever was last passed here.
     */
    public void setSelectedValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
