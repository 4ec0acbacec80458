/*
 * Keeps four league-rank values of a team as strings, read from JSON and carried across Android
 * components through a Parcel in the fixed order ppg, apg, rpg, oppg.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * League ranks of a team.
 */
public class Rank implements Parcelable {

    public String ppg;
    public String apg;
    public String rpg;
    public String oppg;

    /**
     * With a null object or a missing key a field stays null rather than becoming an empty string,
     * because null is the fallback passed to optString; a numeric rank in the JSON still arrives
     * as its text.
     */
    public Rank(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.ppg = jsonObject.optString("ppg", null);
        this.apg = jsonObject.optString("apg", null);
        this.rpg = jsonObject.optString("rpg", null);
        this.oppg = jsonObject.optString("oppg", null);
    }

    /**
     * Reads the strings back in the order writeToParcel writes them, and Parcel strings keep null.
     */
    protected Rank(Parcel in) {
        ppg = in.readString();
        apg = in.readString();
        rpg = in.readString();
        oppg = in.readString();
    }

    public static final Creator<Rank> CREATOR = new Creator<Rank>() {
        @Override
        public Rank createFromParcel(Parcel in) {
            return new Rank(in);
        }

        @Override
        public Rank[] newArray(int size) {
            return new Rank[size];
        }
    };

    public String getPpg() {
        return ppg;
    }

    public String getApg() {
        return apg;
    }

    public String getRpg() {
        return rpg;
    }

    public String getOppg() {
        return oppg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ppg);
        dest.writeString(apg);
        dest.writeString(rpg);
        dest.writeString(oppg);
    }
}
