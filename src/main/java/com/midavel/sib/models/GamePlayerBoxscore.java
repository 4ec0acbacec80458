/*
 * Reads a player's per-game boxscore flags and numbers from flat JSON keys and parcels them field
 * by field.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GamePlayerBoxscore implements Parcelable {

    public String dnpReason;
    public boolean starter;
    public boolean onCourt;
    public int order;
    public int plusMinus;
    public String position;

    /**
     * object must be non-null because it is dereferenced directly. Missing keys give "" for the
     * strings, false for the flags and 0 for the numbers. The starter flag comes from the JSON key
     * "isStarter".
     */
    public GamePlayerBoxscore(JSONObject object) {
        dnpReason = object.optString("dnpReason");
        starter = object.optBoolean("isStarter");
        onCourt = object.optBoolean("onCourt");
        order = object.optInt("order");
        plusMinus = object.optInt("plusMinus");
        position = object.optString("position");
    }

    /**
     * Fields are read in writeToParcel's order. The two booleans travel as single bytes, 1 for
     * true and 0 for false, and any non-zero byte reads back as true.
     */
    public GamePlayerBoxscore(Parcel in) {
        dnpReason = in.readString();
        starter = in.readByte() != 0;
        onCourt = in.readByte() != 0;
        order = in.readInt();
        plusMinus = in.readInt();
        position = in.readString();
    }

    public static final Creator<GamePlayerBoxscore> CREATOR = new Creator<GamePlayerBoxscore>() {
        @Override
        public GamePlayerBoxscore createFromParcel(Parcel in) {
            return new GamePlayerBoxscore(in);
        }

        @Override
        public GamePlayerBoxscore[] newArray(int size) {
            return new GamePlayerBoxscore[size];
        }
    };

    public String getDnpReason() {
        return dnpReason;
    }

    public int getOrder() {
        return order;
    }

    public int getPlusMinus() {
        return plusMinus;
    }

    public String getPosition() {
        return position;
    }

    public boolean isOnCourt() {
        return onCourt;
    }

    public boolean isStarter() {
        return starter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dnpReason);
        dest.writeByte((byte) (starter ? 1 : 0));
        dest.writeByte((byte) (onCourt ? 1 : 0));
        dest.writeInt(order);
        dest.writeInt(plusMinus);
        dest.writeString(position);
    }
}
