/*
 * Holds a day's list of game statuses along with a day status string. The JSON constructor wraps
 * each entry of the games array in a GameStatusItem. The Parcel methods store the list as a typed
 * list followed by the string.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import nbacode.GameStatusItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameStatus implements Parcelable {

    public List<GameStatusItem> status;

    public String dayStatus;

    public static final Creator<GameStatus> CREATOR = new Creator<GameStatus>() {
        @Override
        public GameStatus createFromParcel(Parcel in) {
            return new GameStatus(in);
        }

        @Override
        public GameStatus[] newArray(int size) {
            return new GameStatus[size];
        }
    };

    /**
     * object must not be null, because optString is called on it directly. status stays null
     * unless games holds an array, and entries that are not objects reach GameStatusItem as null.
     */
    public GameStatus(JSONObject object) {
        this.dayStatus = object.optString("dayStatus");

        if (Utilities.isJSONArray(object,"games")) {
            JSONArray outerGamesArray = Utilities.getJSONArray(object, "games");
            if (outerGamesArray != null) {
                int n = outerGamesArray.length();
                status = new ArrayList<>(n);
                for (int i = 0; i < outerGamesArray.length(); i++) {
                    status.add(new GameStatusItem(outerGamesArray.optJSONObject(i)));
                }
            }
        }
    }

    public GameStatus(Parcel in) {
        // createTypedArrayList uses GameStatusItem.CREATOR and returns null when a null list was
        // written. So, unlike the readList fields in the other models, a null status survives the
        // round trip.
        this.status = in.createTypedArrayList(GameStatusItem.CREATOR);
        this.dayStatus = in.readString();
    }

    public  String getDayStatus() {
        return dayStatus;
    }

    public List<GameStatusItem> getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The typed list must come before the string to match the order of the Parcel constructor.
        parcel.writeTypedList(status);
        parcel.writeString(dayStatus);
    }
}
