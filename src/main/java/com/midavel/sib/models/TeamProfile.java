/*
 * Holds nine text fields describing one team, filled from a JSON object and handed between Android
 * components through a Parcel. The JSON constructor, the Parcel constructor and writeToParcel
 * process the fields in the same order, id through nameEn. Getters exist for seven fields; city
 * and nameEn are reached only through their public fields.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Team profile: ids, names and codes of one team.
 */
public class TeamProfile implements Parcelable {

    public String id;
    public String code;
    public String abbr;
    public String name;
    public String displayAbbr;
    public String displayConference;
    public String teamName;
    public String city;
    public String nameEn;

    /**
     * A null object or a missing key leaves a field null, because null is the optString fallback,
     * so callers of the getters must expect null.
     */
    public TeamProfile(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.id = jsonObject.optString("id", null);
        this.code = jsonObject.optString("code", null);
        this.abbr = jsonObject.optString("abbr", null);
        this.name = jsonObject.optString("name", null);
        this.displayAbbr = jsonObject.optString("displayAbbr", null);
        this.displayConference = jsonObject.optString("displayConference", null);
        this.teamName = jsonObject.optString("teamName", null);
        this.city = jsonObject.optString("city", null);
        this.nameEn = jsonObject.optString("nameEn", null);
    }

    /**
     * The order must match writeToParcel line for line. readString returns null where writeString
     * was given null, so absent fields stay absent after the round trip.
     */
    protected TeamProfile(Parcel in) {
        id = in.readString();
        code = in.readString();
        abbr = in.readString();
        name = in.readString();
        displayAbbr = in.readString();
        displayConference = in.readString();
        teamName = in.readString();
        city = in.readString();
        nameEn = in.readString();
    }

    public static final Creator<TeamProfile> CREATOR = new Creator<TeamProfile>() {
        @Override
        public TeamProfile createFromParcel(Parcel in) {
            return new TeamProfile(in);
        }

        @Override
        public TeamProfile[] newArray(int size) {
            return new TeamProfile[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getName() {
        return name;
    }

    public String getDisplayAbbr() {
        return displayAbbr;
    }

    public String getDisplayConference() {
        return displayConference;
    }

    public String getTeamName() {
        return teamName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * city and nameEn are written last, after teamName, and are read back in that same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(abbr);
        dest.writeString(name);
        dest.writeString(displayAbbr);
        dest.writeString(displayConference);
        dest.writeString(teamName);
        dest.writeString(city);
        dest.writeString(nameEn);
    }
}
