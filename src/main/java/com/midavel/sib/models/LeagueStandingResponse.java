/*
 * Holds a standings payload: a list of StandingGroups plus the grouping label, league and season.
 * The JSON constructor builds each part only when its key holds the right type. The parcel pair
 * writes and reads the four fields in one fixed order: list, grouping, league, season. Any change
 * to that order must be made in both writeToParcel and the Parcel constructor, or fields would be
 * read into the wrong slots.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueStandingResponse implements Parcelable {

    public String grouping;
    public List<StandingGroups> standingGroups;
    public League league;
    public Season season;

    public LeagueStandingResponse(){}

    public LeagueStandingResponse(Parcel in){
        // Starts from a fresh empty list so readList has somewhere to add into, which means the
        // list is never null after unparcelling.
        standingGroups = new ArrayList<>();
        in.readList(standingGroups, StandingGroups.class.getClassLoader());
        grouping = in.readString();
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
    }

    public LeagueStandingResponse(JSONObject jsonObject){
        if (null != jsonObject){
            // standingGroups stays null when the key is missing or not an array. Otherwise it gets
            // one StandingGroups per element, in array order, with no element skipped, so an
            // element that is not an object is passed on as the null from optJSONObject.
            if (Utilities.isJSONArray(jsonObject, "standingGroups")){
                JSONArray standingGroupArray = Utilities.getJSONArray(jsonObject, "standingGroups");
                if (null != standingGroupArray){
                    int standingGroupSize = standingGroupArray.length();
                    standingGroups = new ArrayList<>(standingGroupSize);
                    for (int pos = 0; pos < standingGroupSize; pos++){
                        standingGroups.add(new StandingGroups(standingGroupArray.optJSONObject(pos)));
                    }
                }
            }
            if (Utilities.isJSONObject(jsonObject, "league")){
                league = new League(Utilities.getJSONObject(jsonObject, "league"));
            }
            if (Utilities.isJSONObject(jsonObject, "season")){
                season = new Season(Utilities.getJSONObject(jsonObject, "season"));
            }
            grouping = jsonObject.optString("grouping");
        }
    }

    public String getGrouping() {
        return grouping;
    }

    public List<StandingGroups> getStandingGroups() {
        return standingGroups;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public static final Creator<LeagueStandingResponse> CREATOR = new Creator<LeagueStandingResponse>() {
        @Override
        public LeagueStandingResponse createFromParcel(Parcel in) {
            return new LeagueStandingResponse(in);
        }

        @Override
        public LeagueStandingResponse[] newArray(int size) {
            return new LeagueStandingResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(standingGroups);
        dest.writeString(grouping);
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }
}
