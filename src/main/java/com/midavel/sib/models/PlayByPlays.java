/*
 * Holds the play-by-play events of one period, built from a JSON object or restored from a Parcel.
 * The parcel pair moves the event list first and the period string second, and both sides must
 * keep that order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayByPlays implements Parcelable {

    public List<Event> events;
    public String period;

    public PlayByPlays (Parcel parcel) {
        events = new ArrayList<>();
        parcel.readList(events, Event.class.getClassLoader());
        period = parcel.readString();
    }

    public PlayByPlays (JSONObject jsonObject) {
        if (null != jsonObject) {
            // events is created only when "events" is an array, so a missing key leaves it null.
            // Every element is passed to Event in array order, including ones that are not
            // objects.
            if (Utilities.isJSONArray(jsonObject, "events")) {
                events = new ArrayList<>();
                JSONArray eventArray = Utilities.getJSONArray(jsonObject, "events");
                for (int pos = 0; pos < eventArray.length(); pos++) {
                    Event event = new Event(eventArray.optJSONObject(pos));
                    events.add(event);
                }
            }
            // optString gives an empty string when "period" is absent.
            period = jsonObject.optString("period");
        }
    }

    public List<Event> getEvents() {
        return events;
    }

    public String getPeriod() {
        return period;
    }

    public static final Creator<PlayByPlays> CREATOR = new Creator<PlayByPlays>() {
        @Override
        public PlayByPlays createFromParcel(Parcel in) {
            return new PlayByPlays(in);
        }

        @Override
        public PlayByPlays[] newArray(int size) {
            return new PlayByPlays[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(events);
        dest.writeString(period);
    }
}
