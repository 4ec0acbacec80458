/*
 * Holds one playoff series between two teams: its games, both teams, and its number and label
 * text. It is built either from a JSON object or from a Parcel written by writeToParcel, so it can
 * be passed between Android components. When built from JSON, each part is filled only if its key
 * holds the expected JSON type. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: games, teamOne, teamTwo, seriesNo, seriesText.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayoffSeriesSeries implements Parcelable
{
    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel. It must keep this exact
     * name and stay public static.
     */
    public static final Creator<PlayoffSeriesSeries> CREATOR = new Creator<PlayoffSeriesSeries>()
    {
        @Override
        public PlayoffSeriesSeries createFromParcel(final Parcel in)
        {
            return new PlayoffSeriesSeries(in);
        }

        @Override
        public PlayoffSeriesSeries[] newArray(final int size)
        {
            return new PlayoffSeriesSeries[size];
        }
    };

    public PlayoffSeriesTeam teamOne;
    /**
     * Null when the JSON had no games array or an empty one. Otherwise it has one entry per array
     * element, in array order.
     */
    public List<PlayoffSeriesGame> games;
    public PlayoffSeriesTeam teamTwo;
    public String seriesNo;
    public String seriesText;

    /**
     * A null object leaves every field null. A missing string key gives an empty string, because
     * optString defaults to "".
     */
    public PlayoffSeriesSeries(final JSONObject data)
    {
        if ((data != null))
        {
            if (Utilities.isJSONArray(data, "games"))
            {
                final JSONArray gamesJSON = Utilities.getJSONArray(data, "games");

                if ((gamesJSON != null) && (gamesJSON.length() > 0))
                {
                    games = new ArrayList<PlayoffSeriesGame>(gamesJSON.length());
                    for (int index = 0; (index < gamesJSON.length()); ++index)
                    {
                        // optJSONObject yields null for an element that is not an object, and that
                        // null is handed to PlayoffSeriesGame rather than skipped. So a
                        // three-element array gives three games.
                        final PlayoffSeriesGame playoffSeriesGame = new PlayoffSeriesGame(gamesJSON.optJSONObject(index));
                        games.add(playoffSeriesGame);
                    }
                }
            }

            if (Utilities.isJSONObject(data, "teamOne"))
            {
                teamOne = new PlayoffSeriesTeam(Utilities.getJSONObject(data, "teamOne"));
            }

            if (Utilities.isJSONObject(data, "teamTwo"))
            {
                teamTwo = new PlayoffSeriesTeam(Utilities.getJSONObject(data, "teamTwo"));
            }

            seriesNo = data.optString("seriesNo");
            seriesText = data.optString("seriesText");
        }
    }

    /**
     * Reads in the same order writeToParcel writes. Reordering only one side would put values into
     * the wrong fields.
     */
    public PlayoffSeriesSeries(final Parcel in)
    {
        games = in.createTypedArrayList(PlayoffSeriesGame.CREATOR);
        teamOne = in.readParcelable(PlayoffSeriesTeam.class.getClassLoader());
        teamTwo = in.readParcelable(PlayoffSeriesTeam.class.getClassLoader());
        seriesNo = in.readString();
        seriesText = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<PlayoffSeriesGame> getGames()
    {
        return games;
    }

    public String getSeriesNo()
    {
        return seriesNo;
    }

    public String getSeriesText()
    {
        return seriesText;
    }

    public PlayoffSeriesTeam getTeamOne()
    {
        return teamOne;
    }

    public PlayoffSeriesTeam getTeamTwo()
    {
        return teamTwo;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // A null games list is written as a marker that createTypedArrayList reads back as null,
        // so the no-games case survives the round trip.
        dest.writeTypedList(games);
        dest.writeParcelable(teamOne, flags);
        dest.writeParcelable(teamTwo, flags);
        dest.writeString(seriesNo);
        dest.writeString(seriesText);
    }
}
