/*
 * Represents one season leader: a player's profile and stat averages, read from JSON or passed
 * through a Parcel. The JSON constructor fills each field only when its key holds a JSON object.
 * The Parcel constructor reads profile then statAverage, the same order writeToParcel writes. A
 * field left null by the JSON constructor is written and read back as null.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class SeasonLeader implements Parcelable
{
    /**
     * Required by Android to recreate SeasonLeader objects and arrays from a Parcel.
     */
    public static final Creator<SeasonLeader> CREATOR = new Creator<SeasonLeader>()
    {
        @Override
        public SeasonLeader createFromParcel(final Parcel in)
        {
            return new SeasonLeader(in);
        }

        @Override
        public SeasonLeader[] newArray(final int size)
        {
            return new SeasonLeader[size];
        }
    };

    public PlayerProfile profile;
    public StatAverage statAverage;

    public SeasonLeader(final JSONObject data)
    {
        if (Utilities.isJSONObject(data, "profile"))
        {
            this.profile = new PlayerProfile(Utilities.getJSONObject(data, "profile"));
        }

        if (Utilities.isJSONObject(data, "statAverage"))
        {
            this.statAverage = new StatAverage(Utilities.getJSONObject(data, "statAverage"));
        }
    }

    public SeasonLeader(final Parcel in)
    {
        profile = in.readParcelable(PlayerProfile.class.getClassLoader());
        statAverage = in.readParcelable(StatAverage.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public PlayerProfile getProfile()
    {
        return profile;
    }

    public StatAverage getStatAverage()
    {
        return statAverage;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(statAverage, flags);
    }
}
