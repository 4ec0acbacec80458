/*
 * Turns a teams payload into one flat list of TeamProfile objects plus the grouping label, league
 * and season. The JSON constructor walks every group under "listGroups" and, inside each, every
 * entry of its "teams" array. It builds a TeamProfile from each entry's "profile" object, so teams
 * from all groups end up together in group order. The parcel pair writes and reads the list,
 * grouping, league and season in that same order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueTeamsResponse implements Parcelable {

    public String grouping;
    public List<TeamProfile> teamProfiles;
    public League league;
    public Season season;

    public LeagueTeamsResponse() {
    }

    public LeagueTeamsResponse(Parcel in) {
        teamProfiles = new ArrayList<>();
        in.readList(teamProfiles, StandingGroups.class.getClassLoader());
        grouping = in.readString();
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
    }

    public LeagueTeamsResponse(JSONObject jsonObject) {
        if (null != jsonObject) {

            // Created before the groups are checked, so for any non-null JSON object the list
            // exists, empty when "listGroups" is absent or holds no teams. The 30 is only a
            // starting capacity, and the list grows past it as needed.
            teamProfiles = new ArrayList<>(30);
            if (Utilities.isJSONArray(jsonObject, "listGroups")) {
                JSONArray teamGroupArray = Utilities.getJSONArray(jsonObject, "listGroups");
                if (null != teamGroupArray) {
                    // Counts entries of "listGroups", not teams; each group's own "teams" array is
                    // walked by the inner loop.
                    int teamSize = teamGroupArray.length();
                    for (int pos = 0; pos < teamSize; pos++) {
                        JSONObject groupObject = teamGroupArray.optJSONObject(pos);
                        // A group without a "teams" array is skipped, so a group can contribute
                        // zero teams.
                        if (Utilities.isJSONArray(groupObject, "teams")) {
                            JSONArray teamArray = Utilities.getJSONArray(groupObject, "teams");
                            for (int teamIndex = 0; teamIndex < teamArray.length(); teamIndex++) {
                                teamProfiles.add(new TeamProfile(Utilities.getJSONObject(teamArray.optJSONObject(teamIndex), "profile")));
                            }
                        }
                    }
                }
            }
            if (Utilities.isJSONObject(jsonObject, "league")) {
                league = new League(Utilities.getJSONObject(jsonObject, "league"));
            }
            if (Utilities.isJSONObject(jsonObject, "season")) {
                season = new Season(Utilities.getJSONObject(jsonObject, "season"));
            }
            grouping = jsonObject.optString("grouping");
        }
    }

    public String getGrouping() {
        return grouping;
    }

    public List<TeamProfile> getTeamProfile() {
        return teamProfiles;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public static final Creator<LeagueTeamsResponse> CREATOR = new Creator<LeagueTeamsResponse>() {
        @Override
        public LeagueTeamsResponse createFromParcel(Parcel in) {
            return new LeagueTeamsResponse(in);
        }

        @Override
        public LeagueTeamsResponse[] newArray(int size) {
            return new LeagueTeamsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(teamProfiles);
        dest.writeString(grouping);
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }
}
