/*
 * Records one season's result between a team and an opponent, with the season type and year as
 * strings. Team and opponent are both TeamSeasonResult objects, each built only if its key holds a
 * JSON object.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class SeasonResult
{
    public TeamSeasonResult opponent;
    public String seasonType;
    public TeamSeasonResult team;
    public String year;

    public SeasonResult(final JSONObject data)
    {
        // With a null object all fields stay null. Otherwise a missing seasonType or year key
        // becomes an empty string.
        if ((data != null))
        {
            if (Utilities.isJSONObject(data, "team"))
            {
                this.team = new TeamSeasonResult(Utilities.getJSONObject(data, "team"));
            }

            if (Utilities.isJSONObject(data, "opponent"))
            {
                this.opponent = new TeamSeasonResult(Utilities.getJSONObject(data, "opponent"));
            }

            seasonType = data.optString("seasonType");
            year = data.optString("year");
        }
    }

    public TeamSeasonResult getOpponent()
    {
        return opponent;
    }

    public String getSeasonType()
    {
        return seasonType;
    }

    public TeamSeasonResult getTeam()
    {
        return team;
    }

    public String getYear()
    {
        return year;
    }
}
