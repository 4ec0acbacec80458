/*
 * Pairs a team's profile with its playoff standing. It exposes the profile through HasTeamProfile,
 * so code written against that interface can read it. It is built from JSON, taking "profile" and
 * "standing" only if each is present as a JSON object, or from a Parcel. The Parcel constructor
 * reads teamProfile then standing, the same order writeToParcel writes.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.interfaces.HasTeamProfile;
import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeriesTeam implements HasTeamProfile, Parcelable
{
    public static final Creator<PlayoffSeriesTeam> CREATOR = new Creator<PlayoffSeriesTeam>()
    {
        @Override
        public PlayoffSeriesTeam createFromParcel(final Parcel in)
        {
            return new PlayoffSeriesTeam(in);
        }

        @Override
        public PlayoffSeriesTeam[] newArray(final int size)
        {
            return new PlayoffSeriesTeam[size];
        }
    };

    /**
     * Null when the JSON lacked a "standing" object.
     */
    public PlayoffSeriesTeamStanding standing;

    /**
     * Null when the JSON lacked a "profile" object, so callers of getTeamProfile must allow for
     * null.
     */
    public TeamProfile teamProfile;

    public PlayoffSeriesTeam(final JSONObject data)
    {
        // A null object leaves both fields null instead of throwing.
        if ((data != null))
        {
            if (Utilities.isJSONObject(data, "profile"))
            {
                this.teamProfile = new TeamProfile(Utilities.getJSONObject(data, "profile"));
            }

            if (Utilities.isJSONObject(data, "standing"))
            {
                this.standing = new PlayoffSeriesTeamStanding(Utilities.getJSONObject(data, "standing"));
            }
        }
    }

    public PlayoffSeriesTeam(final Parcel in)
    {
        this.teamProfile = in.readParcelable(TeamProfile.class.getClassLoader());
        this.standing = in.readParcelable(PlayoffSeriesTeamStanding.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public PlayoffSeriesTeamStanding getStanding()
    {
        return standing;
    }

    @Override
    public TeamProfile getTeamProfile()
    {
        return teamProfile;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeParcelable(this.teamProfile, flags);
        dest.writeParcelable(this.standing, flags);
    }
}
