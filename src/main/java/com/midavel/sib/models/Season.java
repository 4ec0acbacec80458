/*
 * Describes one season as the server reports it: whether it is current, plus separate season type
 * and year values for rosters, schedules and stats, and display strings. It is built from JSON or
 * passed through a Parcel so it can travel between Android components. The boolean is sent as a
 * single byte, 1 for true and 0 for false. The Parcel constructor reads the eleven fields in the
 * order writeToParcel writes them. The JSON constructor reads by key, so its order does not
 * matter.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Season implements Parcelable
{
    public static final Creator<Season> CREATOR = new Creator<Season>()
    {
        @Override
        public Season createFromParcel(final Parcel in)
        {
            return new Season(in);
        }

        @Override
        public Season[] newArray(final int size)
        {
            return new Season[size];
        }
    };

    /**
     * Read from the JSON key "isCurrent".
     */
    public boolean current;
    public int rosterSeasonType;
    public String rosterSeasonYear;
    public String rosterSeasonYearDisplay;
    public int scheduleSeasonType;
    public String scheduleSeasonYear;
    public String scheduleYearDisplay;
    public int statsSeasonType;
    public String statsSeasonYear;
    public String yearDisplay;
    public String year;

    /**
     * A null object leaves every field at its Java default: false, 0 or null. A present object
     * with missing keys gives false, 0 or an empty string instead, so null strings mean no JSON
     * object was given at all.
     */
    public Season(final JSONObject data)
    {
        if (data != null)
        {
            current = data.optBoolean("isCurrent");
            rosterSeasonType = data.optInt("rosterSeasonType");
            rosterSeasonYear = data.optString("rosterSeasonYear");
            rosterSeasonYearDisplay = data.optString("rosterSeasonYearDisplay");
            scheduleSeasonType = data.optInt("scheduleSeasonType");
            scheduleSeasonYear = data.optString("scheduleSeasonYear");
            scheduleYearDisplay = data.optString("scheduleYearDisplay");
            statsSeasonType = data.optInt("statsSeasonType");
            statsSeasonYear = data.optString("statsSeasonYear");
            year = data.optString("year");
            yearDisplay = data.optString("yearDisplay");
        }
    }

    public Season(final Parcel in)
    {
        // Any non-zero byte counts as true, matching the 1 or 0 written by writeToParcel.
        current = in.readByte() != 0;
        rosterSeasonType = in.readInt();
        rosterSeasonYear = in.readString();
        rosterSeasonYearDisplay = in.readString();
        scheduleSeasonType = in.readInt();
        scheduleSeasonYear = in.readString();
        scheduleYearDisplay = in.readString();
        statsSeasonType = in.readInt();
        statsSeasonYear = in.readString();
        // yearDisplay comes before year here, matching writeToParcel rather than the order the
        // fields are declared in. Swapping them on one side only would exchange the two strings.
        yearDisplay = in.readString();
        year = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getRosterSeasonType()
    {
        return rosterSeasonType;
    }

    public String getRosterSeasonYear()
    {
        return rosterSeasonYear;
    }

    public String getRosterSeasonYearDisplay()
    {
        return rosterSeasonYearDisplay;
    }

    public int getScheduleSeasonType()
    {
        return scheduleSeasonType;
    }

    public String getScheduleSeasonYear()
    {
        return scheduleSeasonYear;
    }

    public String getScheduleYearDisplay()
    {
        return scheduleYearDisplay;
    }

    public int getStatsSeasonType()
    {
        return statsSeasonType;
    }

    public String getStatsSeasonYear()
    {
        return statsSeasonYear;
    }

    public String getYear()
    {
        return year;
    }

    public String getYearDisplay()
    {
        return yearDisplay;
    }

    public boolean isCurrent()
    {
        return current;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeByte((byte) (current ? 1 : 0));
        dest.writeInt(rosterSeasonType);
        dest.writeString(rosterSeasonYear);
        dest.writeString(rosterSeasonYearDisplay);
        dest.writeInt(scheduleSeasonType);
        dest.writeString(scheduleSeasonYear);
        dest.writeString(scheduleYearDisplay);
        dest.writeInt(statsSeasonType);
        dest.writeString(statsSeasonYear);
        dest.writeString(yearDisplay);
        dest.writeString(year);
    }
}
