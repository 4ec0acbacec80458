/*
 * Wraps the team profile of an opponent. It is built from the "teamProfile" object of a JSON
 * payload or rebuilt from a Parcel, and its single field is written and read in matching order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PreviewOpponent implements Parcelable
{
    public static final Creator<PreviewOpponent> CREATOR = new Creator<PreviewOpponent>()
    {
        @Override
        public PreviewOpponent createFromParcel(final Parcel in)
        {
            return new PreviewOpponent(in);
        }

        @Override
        public PreviewOpponent[] newArray(final int size)
        {
            return new PreviewOpponent[size];
        }
    };

    public TeamProfile teamProfile;

    public PreviewOpponent(final JSONObject jObj)
    {
        // Only a null object is guarded. For a non-null object a TeamProfile is always constructed
        // from whatever Utilities.getJSONObject returns for "teamProfile", even if the key is
        // absent.
        if (jObj != null)
        {
            teamProfile = new TeamProfile(Utilities.getJSONObject(jObj, "teamProfile"));
        }
    }

    /**
     * Reads the one field writeToParcel writes, and a null profile comes back as null.
     */
    public PreviewOpponent(final Parcel in)
    {
        teamProfile = in.readParcelable(TeamProfile.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public TeamProfile getTeamProfile()
    {
        return teamProfile;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeParcelable(teamProfile, flags);
    }
}
