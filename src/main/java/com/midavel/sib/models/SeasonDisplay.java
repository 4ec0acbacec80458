/*
 * Keeps a season's type and year, each with a display form, read as strings from a JSON object.
 */
package com.midavel.sib.models;

import org.json.JSONObject;

public class SeasonDisplay
{
    public String type;
    public String typeDisplay;
    public String year;
    public String yearDisplay;

    public SeasonDisplay(final JSONObject data)
    {
        // A null object leaves all four fields null. A present object gives an empty string for
        // any missing key.
        if ((data != null))
        {
            type = data.optString("type");
            typeDisplay = data.optString("typeDisplay");
            year = data.optString("year");
            yearDisplay = data.optString("yearDisplay");
        }
    }

    public String getType()
    {
        return type;
    }

    public String getTypeDisplay()
    {
        return typeDisplay;
    }

    public String getYear()
    {
        return year;
    }

    public String getYearDisplay()
    {
        return yearDisplay;
    }
}
