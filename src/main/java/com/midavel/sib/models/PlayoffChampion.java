/*
 * Holds the playoff champion's team profile and series text, built from JSON or from a Parcel. The
 * JSON constructor handles a null object by leaving both fields null. The Parcel constructor reads
 * the profile and then the text, the same order in which writeToParcel writes them.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

/**
 * POJO that holds data of playoff champion.
 */
public class PlayoffChampion implements Parcelable {

    public TeamProfile profile;
    public String seriesText;

    public PlayoffChampion(JSONObject playoffChampionJsonObject){
        if(playoffChampionJsonObject != null) {

            if (Utilities.isJSONObject(playoffChampionJsonObject, "profile")){
                this.profile = new TeamProfile(Utilities.getJSONObject(playoffChampionJsonObject, "profile"));
            }

            // isNull is true both for a missing key and for an explicit JSON null, so seriesText
            // stays null in either case instead of taking an optString default.
            if (!playoffChampionJsonObject.isNull("seriesText")){
                this.seriesText = playoffChampionJsonObject.optString("seriesText");
            }
        }
    }

    public PlayoffChampion(Parcel in) {
        this.profile = in.readParcelable(League.class.getClassLoader());
        this.seriesText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor; a null profile is written as
        // null and read back as null.
        dest.writeParcelable(profile, flags);
        dest.writeString(seriesText);
    }

    public static final Creator<PlayoffChampion> CREATOR = new Creator<PlayoffChampion>() {
        @Override
        public PlayoffChampion createFromParcel(Parcel in) {
            return new PlayoffChampion(in);
        }

        @Override
        public PlayoffChampion[] newArray(int size) {
            return new PlayoffChampion[size];
        }
    };
}
