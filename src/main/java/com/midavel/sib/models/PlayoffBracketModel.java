/*
 * Models a playoff bracket: league, season, champion, the list of bracket groups and two round
 * markers, built from JSON or restored from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel is read back by position. The two paths differ
 * on groups. JSON parsing leaves it null when the array is missing or empty, while the Parcel path
 * always starts from a new list.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO that holds data of playoff bracket.
 */

public class PlayoffBracketModel implements Parcelable {

    public League league;
    public Season season;
    public PlayoffChampion champion;
    public List<PlayoffGroup> groups;
    /**
     * Round numbers are kept as the strings received; optString gives an empty string when a key
     * is absent, and both stay null when the JSON object itself is null.
     */
    public String latestRoundNo;
    public String lowestActiveRoundNo;

    public PlayoffBracketModel(JSONObject playoffJsonObject){
        if(playoffJsonObject != null) {

            if (Utilities.isJSONObject(playoffJsonObject, "league")){
                this.league = new League(Utilities.getJSONObject(playoffJsonObject, "league"));
            }

            if (Utilities.isJSONObject(playoffJsonObject, "season")){
                this.season = new Season(Utilities.getJSONObject(playoffJsonObject, "season"));
            }

            if (Utilities.isJSONObject(playoffJsonObject, "champion")){
                this.champion = new PlayoffChampion(Utilities.getJSONObject(playoffJsonObject, "champion"));
            }

            if (Utilities.isJSONArray(playoffJsonObject, "groups")) {
                final JSONArray playoffGroupsJsonArray = Utilities.getJSONArray(playoffJsonObject, "groups");
                if(playoffGroupsJsonArray != null && playoffGroupsJsonArray.length() > 0) {
                    groups = new ArrayList<>(playoffGroupsJsonArray.length());
                    for (int i = 0; i < playoffGroupsJsonArray.length(); i++) {
                        // Entries are not filtered: a non-object entry passes null to
                        // PlayoffGroup, and the result is still added, so the list length equals
                        // the array length and group positions match the source.
                        final JSONObject playoffGroupJsonObject = playoffGroupsJsonArray.optJSONObject(i);
                        final PlayoffGroup playoffGroups = new PlayoffGroup(playoffGroupJsonObject);
                        groups.add(playoffGroups);
                    }
                }
            }

            latestRoundNo = playoffJsonObject.optString("latestRoundNo");
            lowestActiveRoundNo = playoffJsonObject.optString("lowestActiveRoundNo");
        }
    }

    public PlayoffBracketModel(Parcel in) {
        // Reads league, season, champion, groups, then the two round strings, mirroring the order
        // in writeToParcel.
        this.league = in.readParcelable(League.class.getClassLoader());
        this.season = in.readParcelable(Season.class.getClassLoader());
        this.champion = in.readParcelable(PlayoffChampion.class.getClassLoader());
        // A fresh list is needed because readList adds elements into the list it is given.
        groups = new ArrayList<PlayoffGroup>();
        in.readList(groups, PlayoffGroup.class.getClassLoader());
        this.latestRoundNo = in.readString();
        this.lowestActiveRoundNo = in.readString();
    }

    public List<PlayoffGroup> getGroups() {
        return groups;
    }

    public String getLatestRoundNo() {
        return latestRoundNo;
    }

    public String getLowestActiveRoundNo() {
        return lowestActiveRoundNo;
    }

    public Season getSeason() {
        return season;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
        dest.writeParcelable(champion, flags);
        // groups is written with writeList so that readList in the Parcel constructor can restore
        // it into a list.
        dest.writeList(groups);
        dest.writeString(latestRoundNo);
        dest.writeString(lowestActiveRoundNo);
    }

    public static final Creator<PlayoffBracketModel> CREATOR = new Creator<PlayoffBracketModel>() {
        @Override
        public PlayoffBracketModel createFromParcel(Parcel in) {
            return new PlayoffBracketModel(in);
        }

        @Override
        public PlayoffBracketModel[] newArray(int size) {
            return new PlayoffBracketModel[size];
        }
    };
}
