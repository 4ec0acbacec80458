/*
 * Bundles a league, a season and a list of form fields, built from JSON, from given parts or from
 * a Parcel. writeToParcel writes league, season, then fields, and the Parcel constructor reads
 * them back in that order. Each FormField in turn parcels its FieldValue list, so the whole form
 * tree travels in one parcel.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormServiceModel implements Parcelable {

    public League league;
    public Season season;
    public List<FormField> fields;

    public FormServiceModel(JSONObject jsonObject) {

        if (jsonObject != null) {

            // league and season are set only when their keys hold JSON objects; otherwise they
            // stay null.
            if (Utilities.isJSONObject(jsonObject, "league")) {
                JSONObject leagueObject = Utilities.getJSONObject(jsonObject, "league");
                this.league = new League(leagueObject);
            }

            if (Utilities.isJSONObject(jsonObject, "season")) {
                JSONObject seasonObject = Utilities.getJSONObject(jsonObject, "season");
                this.season = new Season(seasonObject);
            }

            // fields stays null unless the key holds an array; an array of two objects gives two
            // FormField entries in the same order.
            if (Utilities.isJSONArray(jsonObject, "fields")) {

                this.fields = new ArrayList<>();
                JSONArray jsonArray = Utilities.getJSONArray(jsonObject, "fields");

                for (int i = 0; i < jsonArray.length(); i++) {
                    FormField field = new FormField(jsonArray.optJSONObject(i));
                    this.fields.add(field);
                }
            }
        }
    }

    public FormServiceModel(Parcel in) {
        league = in.readParcelable(PlayerProfile.class.getClassLoader());
        season = in.readParcelable(TeamProfile.class.getClassLoader());
        // readList adds into the list it is given, so the list is created first.
        fields = new ArrayList<>();
        in.readList(fields, FormField.class.getClassLoader());
    }

    /**
     * Stores the given references as passed, with no checks, so null arguments stay null.
     */
    public FormServiceModel(League league, Season season, List<FormField> fields) {
        this.league = league;
        this.season = season;
        this.fields = fields;
    }

    public static final Creator<FormServiceModel> CREATOR = new Creator<FormServiceModel>() {
        @Override
        public FormServiceModel createFromParcel(Parcel in) {
            return new FormServiceModel(in);
        }

        @Override
        public FormServiceModel[] newArray(int size) {
            return new FormServiceModel[size];
        }
    };

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public List<FormField> getFields() {
        return fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
        // Each FormField is Parcelable, so writeList writes it through its own writeToParcel.
        dest.writeList(fields);

    }
}
