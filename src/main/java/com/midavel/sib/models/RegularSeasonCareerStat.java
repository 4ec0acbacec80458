/*
 * Holds a player's regular-season career averages and totals. Each is built only when its key
 * holds a JSON object and otherwise stays null.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class RegularSeasonCareerStat
{
    public StatAverage statAverage;
    public StatTotal statTotal;

    public RegularSeasonCareerStat(final JSONObject data)
    {
        // The two keys are checked separately, so a response with only totals still yields a
        // StatTotal and a null statAverage.
        if (Utilities.isJSONObject(data, "statAverage"))
        {
            this.statAverage = new StatAverage(Utilities.getJSONObject(data, "statAverage"));
        }

        if (Utilities.isJSONObject(data, "statTotal"))
        {
            this.statTotal = new StatTotal(Utilities.getJSONObject(data, "statTotal"));
        }
    }

    public StatAverage getStatAverage()
    {
        return statAverage;
    }

    public StatTotal getStatTotal()
    {
        return statTotal;
    }
}
