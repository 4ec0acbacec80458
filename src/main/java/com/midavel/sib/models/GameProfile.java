/*
 * Holds one game's ids, arena, order codes and start time as nine strings, read from the JSON keys
 * with the same names or rebuilt from a Parcel. No value is parsed: utcMillis stays text, so any
 * conversion to a time is the caller's job. seasonType is stored and parceled but has no getter,
 * so it is read only through its public field. The Parcel constructor and writeToParcel list the
 * nine strings in the same order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Ids, time and arena of one game.
 */
public class GameProfile implements Parcelable {

    public String gameId;
    public String arenaName;
    public String arenaLocation;
    public String awayTeamId;
    public String number;
    public String scheduleCode;
    public String sequence;
    public String utcMillis;
    public String seasonType;

    public GameProfile(JSONObject jsonObject) {
        // A null object leaves every field null, so getters return null rather than throwing.
        if (jsonObject == null) {
            return;
        }
        this.gameId = jsonObject.optString("gameId", null);
        this.arenaName = jsonObject.optString("arenaName", null);
        this.arenaLocation = jsonObject.optString("arenaLocation", null);
        this.awayTeamId = jsonObject.optString("awayTeamId", null);
        this.number = jsonObject.optString("number", null);
        this.scheduleCode = jsonObject.optString("scheduleCode", null);
        this.sequence = jsonObject.optString("sequence", null);
        // The start time is kept as the raw string sent; a missing key gives null.
        this.utcMillis = jsonObject.optString("utcMillis", null);
        this.seasonType = jsonObject.optString("seasonType", null);
    }

    /**
     * This read order must match writeToParcel, since Parcel strings are positional.
     */
    protected GameProfile(Parcel in) {
        gameId = in.readString();
        arenaName = in.readString();
        arenaLocation = in.readString();
        awayTeamId = in.readString();
        number = in.readString();
        scheduleCode = in.readString();
        sequence = in.readString();
        utcMillis = in.readString();
        seasonType = in.readString();
    }

    public static final Creator<GameProfile> CREATOR = new Creator<GameProfile>() {
        @Override
        public GameProfile createFromParcel(Parcel in) {
            return new GameProfile(in);
        }

        @Override
        public GameProfile[] newArray(int size) {
            return new GameProfile[size];
        }
    };

    public String getGameId() {
        return gameId;
    }

    public String getArenaName() {
        return arenaName;
    }

    public String getArenaLocation() {
        return arenaLocation;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getNumber() {
        return number;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Returns the raw text, unparsed, or null when the feed had no utcMillis.
     */
    public String getUtcMillis() {
        return utcMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeString(arenaName);
        dest.writeString(arenaLocation);
        dest.writeString(awayTeamId);
        dest.writeString(number);
        dest.writeString(scheduleCode);
        dest.writeString(sequence);
        dest.writeString(utcMillis);
        // seasonType is written last, so a field added here must also be read last in the Parcel
        // constructor.
        dest.writeString(seasonType);
    }
}
