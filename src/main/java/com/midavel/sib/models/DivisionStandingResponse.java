/*
 * Holds division standing groups plus a grouping name, league and season, parsed from JSON or
 * carried through a Parcel. Fields are written as standingGroups, grouping, league, then season,
 * and the Parcel constructor reads them back in exactly that order; changing the order on one side
 * alone makes every later read take the wrong data.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DivisionStandingResponse implements Parcelable {

    public List<StandingGroups> standingGroups;
    public String grouping;
    public League league;
    public Season season;

    /**
     * Leaves every field null.
     */
    public DivisionStandingResponse() {
    }

    public DivisionStandingResponse(Parcel in) {
        // A fresh list is created because readList adds into the list it is given rather than
        // returning one.
        standingGroups = new ArrayList<>();
        in.readList(standingGroups, StandingGroups.class.getClassLoader());
        grouping = in.readString();
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
    }

    public static final Creator<DivisionStandingResponse> CREATOR = new Creator<DivisionStandingResponse>() {
        @Override
        public DivisionStandingResponse createFromParcel(Parcel in) {
            return new DivisionStandingResponse(in);
        }

        @Override
        public DivisionStandingResponse[] newArray(int size) {
            return new DivisionStandingResponse[size];
        }
    };

    public DivisionStandingResponse(JSONObject jsonObject) {
        // A null object leaves every field null, grouping included.
        if (jsonObject != null) {

            if (Utilities.isJSONArray(jsonObject, "standingGroups")) {
                JSONArray groupArray = Utilities.getJSONArray(jsonObject, "standingGroups");
                if (groupArray != null) {
                    int size = groupArray.length();
                    // Sized to the array length up front; every index is passed on, even when
                    // optJSONObject returns null, so a 4-element array always gives 4
                    // StandingGroups.
                    standingGroups = new ArrayList<>(size);

                    for (int i = 0; i < size; i++) {
                        standingGroups.add(new StandingGroups(groupArray.optJSONObject(i)));
                    }
                }
            }

            // league and season are built only when their keys hold JSON objects; otherwise they
            // stay null.
            if (Utilities.isJSONObject(jsonObject, "league")) {
                JSONObject leagueObject = Utilities.getJSONObject(jsonObject, "league");
                league = new League(leagueObject);
            }

            if (Utilities.isJSONObject(jsonObject, "season")) {
                JSONObject seasonObject = Utilities.getJSONObject(jsonObject, "season");
                season = new Season(seasonObject);
            }

            // optString makes grouping an empty string when the key is missing.
            grouping = jsonObject.optString("grouping");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeList(standingGroups);
        dest.writeString(grouping);
        // writeParcelable records the class name, so readParcelable can rebuild League and Season
        // on the other side; a null value is written as null and read back as null.
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }

    public List<StandingGroups> getStandingGroups() {
        return standingGroups;
    }

    public String getGrouping() {
        return grouping;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }
}
