/*
 * Groups the teams of one conference and division for standings, with raw and display names for
 * both. It is built from JSON or restored from a Parcel. The JSON constructor turns each slot of
 * the teams array into a TeamGroup. The Parcel constructor reads the five fields back in the order
 * writeToParcel writes them.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandingGroups implements Parcelable {
    public String displayConference;
    public String displayDivision;
    public List<TeamGroup> teams;
    public String conference;
    public String division;

    public StandingGroups(Parcel in) {
        displayConference = in.readString();
        displayDivision = in.readString();
        // The list is allocated before readList fills it, so teams is never null after
        // unparcelling. Elements are loaded with TeamGroup's class loader.
        teams = new ArrayList<>();
        in.readList(teams, TeamGroup.class.getClassLoader());
        conference = in.readString();
        division = in.readString();
    }

    public static final Creator<StandingGroups> CREATOR = new Creator<StandingGroups>() {
        @Override
        public StandingGroups createFromParcel(Parcel in) {
            return new StandingGroups(in);
        }

        @Override
        public StandingGroups[] newArray(int size) {
            return new StandingGroups[size];
        }
    };

    public String getDisplayConference() {
        return displayConference;
    }

    public String getDisplayDivision() {
        return displayDivision;
    }

    public List<TeamGroup> getTeams() {
        return teams;
    }

    public String getConference() {
        return conference;
    }

    public String getDivision() {
        return division;
    }

    public StandingGroups(JSONObject standingGroupsJSONObject) {
        // Each of these four strings becomes "" when its key is absent.
        this.displayConference = standingGroupsJSONObject.optString("displayConference");
        this.displayDivision = standingGroupsJSONObject.optString("displayDivision");
        this.conference = standingGroupsJSONObject.optString("conference");
        this.division = standingGroupsJSONObject.optString("division");
        // teams stays null when the key is absent or is not an array.
        if (Utilities.isJSONArray(standingGroupsJSONObject,"teams")) {
            JSONArray jsonArray = Utilities.getJSONArray(standingGroupsJSONObject, "teams");
            teams = new ArrayList<>();
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // Slots are not filtered. A non-object entry makes optJSONObject pass null to
                    // TeamGroup, so the list keeps one element per array slot.
                    teams.add(new TeamGroup(jsonArray.optJSONObject(i)));
                }
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayConference);
        dest.writeString(displayDivision);
        // writeList writes elements generically, which is why the reader supplies a class loader
        // instead of a CREATOR.
        dest.writeList(teams);
        dest.writeString(conference);
        dest.writeString(division);
    }
}
