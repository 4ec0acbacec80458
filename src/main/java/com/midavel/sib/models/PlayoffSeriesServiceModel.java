/*
 * Wraps the league, season and playoff-series group of one response so they can be built from JSON
 * or passed through a Parcel. The JSON constructor fills each part only when its key holds a JSON
 * object and leaves the rest null. The empty constructor leaves all three null. The Parcel
 * constructor and writeToParcel both use the order group, league, season, and must stay in step.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeriesServiceModel implements Parcelable
{
    public static final Creator<PlayoffSeriesServiceModel> CREATOR = new Creator<PlayoffSeriesServiceModel>()
    {
        @Override
        public PlayoffSeriesServiceModel createFromParcel(final Parcel in)
        {
            return new PlayoffSeriesServiceModel(in);
        }

        @Override
        public PlayoffSeriesServiceModel[] newArray(final int size)
        {
            return new PlayoffSeriesServiceModel[size];
        }
    };

    public Season season;
    public League league;
    public PlayoffSeriesGroup group;

    /**
     * Leaves all fields null, for callers that set the public fields themselves.
     */
    public PlayoffSeriesServiceModel()
    {
    }

    public PlayoffSeriesServiceModel(final Parcel in)
    {
        group = in.readParcelable(PlayoffSeriesGroup.class.getClassLoader());
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
    }

    public PlayoffSeriesServiceModel(final JSONObject data)
    {
        // Each key is checked independently, so a response missing one part still yields the
        // others.
        if ((data != null))
        {
            if (Utilities.isJSONObject(data, "league"))
            {
                league = new League(Utilities.getJSONObject(data, "league"));
            }

            if (Utilities.isJSONObject(data, "season"))
            {
                season = new Season(Utilities.getJSONObject(data, "season"));
            }

            if (Utilities.isJSONObject(data, "group"))
            {
                group = new PlayoffSeriesGroup(Utilities.getJSONObject(data, "group"));
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public PlayoffSeriesGroup getGroup()
    {
        return group;
    }

    public League getLeague()
    {
        return league;
    }

    public Season getSeason()
    {
        return season;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // writeParcelable handles null, so a part left null by the JSON constructor is written and
        // read back as null.
        dest.writeParcelable(group, flags);
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
    }
}
