/*
 * Pairs a player's game profile with a stat total, each filled only when the matching key holds a
 * JSON object.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class SeasonGames
{
    public PlayerGameProfile profile;
    public StatTotal statTotal;

    public SeasonGames(final JSONObject data)
    {
        // Each field is set independently, so either can be null while the other is present.
        if (Utilities.isJSONObject(data, "profile"))
        {
            this.profile = new PlayerGameProfile(Utilities.getJSONObject(data, "profile"));
        }

        if (Utilities.isJSONObject(data, "statTotal"))
        {
            this.statTotal = new StatTotal(Utilities.getJSONObject(data, "statTotal"));
        }
    }

    public PlayerGameProfile getProfile()
    {
        return profile;
    }

    public StatTotal getStatTotal()
    {
        return statTotal;
    }
}
