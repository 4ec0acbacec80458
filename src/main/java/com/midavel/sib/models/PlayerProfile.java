/*
 * Holds one player's profile as seventeen strings plus dob as a long, read from the JSON keys with
 * the same names or rebuilt from a Parcel. Names come in two forms, with the En-suffixed keys read
 * separately from firstName and lastName. The birthday string and the dob number come from
 * separate keys and are never checked against each other. The Parcel constructor reads the
 * seventeen strings and then the long in the exact order writeToParcel writes them, so each added
 * field must go into both at the same place.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Player profile: ids, names, position and body data of one player.
 */
public class PlayerProfile implements Parcelable {

    public String playerId;
    public String code;
    public String displayName;
    public String firstName;
    public String lastName;
    public String firstNameEn;
    public String lastNameEn;
    public String jerseyNo;
    public String position;
    public String country;
    public String countryEn;
    public String displayAffiliation;
    public String height;
    public String weight;
    public String birthday;
    public String draftYear;
    public String experience;
    /**
     * dob is the only numeric field; optLong makes it 0 when the key is missing or not numeric, so
     * 0 also stands for unknown.
     */
    public long dob;

    public PlayerProfile(JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null object leaves every string null and dob 0.
            return;
        }
        // Each string uses a null fallback, so a missing key is null, never empty. jerseyNo,
        // height, weight, draftYear and experience stay text and are not parsed.
        this.playerId = jsonObject.optString("playerId", null);
        this.code = jsonObject.optString("code", null);
        this.displayName = jsonObject.optString("displayName", null);
        this.firstName = jsonObject.optString("firstName", null);
        this.lastName = jsonObject.optString("lastName", null);
        // The English name keys are read independently, so either name form can be null while the
        // other is set.
        this.firstNameEn = jsonObject.optString("firstNameEn", null);
        this.lastNameEn = jsonObject.optString("lastNameEn", null);
        this.jerseyNo = jsonObject.optString("jerseyNo", null);
        this.position = jsonObject.optString("position", null);
        this.country = jsonObject.optString("country", null);
        this.countryEn = jsonObject.optString("countryEn", null);
        this.displayAffiliation = jsonObject.optString("displayAffiliation", null);
        this.height = jsonObject.optString("height", null);
        this.weight = jsonObject.optString("weight", null);
        this.birthday = jsonObject.optString("birthday", null);
        this.draftYear = jsonObject.optString("draftYear", null);
        this.experience = jsonObject.optString("experience", null);
        // optLong also converts a numeric string, so "1000" gives 1000.
        this.dob = jsonObject.optLong("dob");
    }

    /**
     * The Parcel is positional: the seventeen strings come first and dob last, as writeToParcel
     * writes them.
     */
    protected PlayerProfile(Parcel in) {
        playerId = in.readString();
        code = in.readString();
        displayName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        firstNameEn = in.readString();
        lastNameEn = in.readString();
        jerseyNo = in.readString();
        position = in.readString();
        country = in.readString();
        countryEn = in.readString();
        displayAffiliation = in.readString();
        height = in.readString();
        weight = in.readString();
        birthday = in.readString();
        draftYear = in.readString();
        experience = in.readString();
        dob = in.readLong();
    }

    public static final Creator<PlayerProfile> CREATOR = new Creator<PlayerProfile>() {
        @Override
        public PlayerProfile createFromParcel(Parcel in) {
            return new PlayerProfile(in);
        }

        @Override
        public PlayerProfile[] newArray(int size) {
            return new PlayerProfile[size];
        }
    };

    public String getPlayerId() {
        return playerId;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public String getJerseyNo() {
        return jerseyNo;
    }

    public String getPosition() {
        return position;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public String getDisplayAffiliation() {
        return displayAffiliation;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDraftYear() {
        return draftYear;
    }

    public String getExperience() {
        return experience;
    }

    /**
     * Returns 0 when the feed gave no usable dob.
     */
    public long getDob() {
        return dob;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playerId);
        dest.writeString(code);
        dest.writeString(displayName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(firstNameEn);
        dest.writeString(lastNameEn);
        dest.writeString(jerseyNo);
        dest.writeString(position);
        dest.writeString(country);
        dest.writeString(countryEn);
        dest.writeString(displayAffiliation);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(birthday);
        dest.writeString(draftYear);
        dest.writeString(experience);
        // dob is written last, after every string, matching the read in the Parcel constructor.
        dest.writeLong(dob);
    }
}
