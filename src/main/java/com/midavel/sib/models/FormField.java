/*
 * Describes a named form field and its list of FieldValue options, parsed from JSON or carried
 * through a Parcel. The parcel order is fieldValues, then name, and writeToParcel and the Parcel
 * constructor both follow it.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormField implements Parcelable {

    public String name;
    public List<FieldValue> fieldValues;

    public FormField() {
    }

    public FormField(JSONObject jsonObject) {

        if (jsonObject != null) {
            this.name = jsonObject.optString("name");
            // fieldValues is created only when the key holds an array, so it stays null otherwise,
            // while an empty array gives an empty list.
            if (Utilities.isJSONArray(jsonObject, "fieldValues")) {

                this.fieldValues = new ArrayList<>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "fieldValues");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each index becomes a FieldValue; a non-object entry gives null from
                    // optJSONObject, and FieldValue then keeps null strings and a false flag.
                    FieldValue value = new FieldValue(jsonArray.optJSONObject(i));
                    this.fieldValues.add(value);
                }
            }
        }
    }

    public FormField(Parcel in) {
        // readList adds into the given list, so it must exist first; FieldValue's class loader
        // rebuilds each element.
        this.fieldValues = new ArrayList<>();
        in.readList(this.fieldValues, FieldValue.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Creator<FormField> CREATOR = new Creator<FormField>() {
        @Override
        public FormField createFromParcel(Parcel in) {
            return new FormField(in);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };

    public List<FieldValue> getFieldValues() {
        return fieldValues;
    }

    public String getName() {
        return name;
    }

    public void setFieldValues(List<FieldValue> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.fieldValues);
        dest.writeString(name);
    }
}
