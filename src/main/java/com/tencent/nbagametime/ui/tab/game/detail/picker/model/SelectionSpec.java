package com.tencent.nbagametime.ui.tab.game.detail.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a picture selection asks for, handed to the album list as an intent extra (in no file of the
 * first commit; written from its callers, PhotoAlbumListActivity and AlbumCollection, which read
 * nothing of it yet).
 */
public class SelectionSpec implements Parcelable {

    public static final Creator<SelectionSpec> CREATOR = new Creator<SelectionSpec>() {
        @Override
        public SelectionSpec createFromParcel(Parcel source) {
            return new SelectionSpec();
        }

        @Override
        public SelectionSpec[] newArray(int size) {
            return new SelectionSpec[size];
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
