/*
 * Holds one play-by-play event as eleven strings, taken from the JSON keys with the same names,
 * and passes the event between components as a Parcelable. Every field stays a string, scores and
 * points included; getWallClockAsInt is the only method that parses a value. The Parcel
 * constructor reads the strings in exactly the order writeToParcel writes them, so adding or
 * moving a field means changing both.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One play-by-play event.
 */
public class Event implements Parcelable {

    public String awayScore;
    public String homeScore;
    public String description;
    public String displayPlayerId;
    public String gameClock;
    public String messageType;
    public String offensiveTeamId;
    public String playerId;
    public String points;
    public String teamId;
    /** When the event happened (epoch milliseconds as the feed sends them). */
    public String wallClock;

    public Event(JSONObject jsonObject) {
        // A null object leaves every field null, the same as a JSON object that has none of these
        // keys.
        if (jsonObject == null) {
            return;
        }
        // Scores and points are kept as text with no numeric check, so callers receive whatever
        // form the feed sent.
        this.awayScore = jsonObject.optString("awayScore", null);
        this.homeScore = jsonObject.optString("homeScore", null);
        this.description = jsonObject.optString("description", null);
        this.displayPlayerId = jsonObject.optString("displayPlayerId", null);
        this.gameClock = jsonObject.optString("gameClock", null);
        this.messageType = jsonObject.optString("messageType", null);
        this.offensiveTeamId = jsonObject.optString("offensiveTeamId", null);
        this.playerId = jsonObject.optString("playerId", null);
        this.points = jsonObject.optString("points", null);
        this.teamId = jsonObject.optString("teamId", null);
        this.wallClock = jsonObject.optString("wallClock", null);
    }

    /**
     * Strings come back from a Parcel by position, not by name, so this order must match
     * writeToParcel.
     */
    protected Event(Parcel in) {
        awayScore = in.readString();
        homeScore = in.readString();
        description = in.readString();
        displayPlayerId = in.readString();
        gameClock = in.readString();
        messageType = in.readString();
        offensiveTeamId = in.readString();
        playerId = in.readString();
        points = in.readString();
        teamId = in.readString();
        wallClock = in.readString();
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public String getAwayScore() {
        return awayScore;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayPlayerId() {
        return displayPlayerId;
    }

    public String getGameClock() {
        return gameClock;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOffensiveTeamId() {
        return offensiveTeamId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPoints() {
        return points;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * The wall clock as a number, or null when absent or not a number (two such events compare
     * equal).
     */
    public Long getWallClockAsInt() {
        try {
            // trim lets surrounding whitespace through, so " 1500 " gives 1500, while "12.5" or an
            // empty string throws NumberFormatException and becomes null.
            return wallClock == null ? null : Long.valueOf(wallClock.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null, so an event with missing keys
        // round-trips unchanged.
        dest.writeString(awayScore);
        dest.writeString(homeScore);
        dest.writeString(description);
        dest.writeString(displayPlayerId);
        dest.writeString(gameClock);
        dest.writeString(messageType);
        dest.writeString(offensiveTeamId);
        dest.writeString(playerId);
        dest.writeString(points);
        dest.writeString(teamId);
        dest.writeString(wallClock);
    }
}
