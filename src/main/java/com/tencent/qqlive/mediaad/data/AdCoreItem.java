/*
 * A Parcelable and Serializable shell with no fields: writeToParcel writes nothing and the
 * constructor reads nothing, so a parcel round trip through CREATOR yields a new empty instance.
 */
package com.tencent.qqlive.mediaad.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdCoreItem implements Parcelable, Serializable {

    AdCoreItem(Parcel in) {
    }

    public static final Creator<AdCoreItem> CREATOR = new Creator<AdCoreItem>() {
        @Override
        public AdCoreItem createFromParcel(Parcel in) {
            return new AdCoreItem(in);
        }

        @Override
        public AdCoreItem[] newArray(int size) {
            return new AdCoreItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
