/*
 * Holds one month of a schedule, its name, number and the games in it, read from a JSON object.
 */
package com.midavel.sib.models;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleMonth
{
    public List<Game> games;
    public String name;
    public int number;

    /**
     * A null object leaves games and name null and number 0. games also stays null when the array
     * is missing or empty, and number is 0 when its key is absent.
     */
    public ScheduleMonth(final JSONObject data) throws JSONException
    {
        if ((data != null))
        {
            if (Utilities.isJSONArray(data, "games"))
            {
                final JSONArray gamesJSON = Utilities.getJSONArray(data, "games");
                if ((gamesJSON != null) && (gamesJSON.length() > 0))
                {
                    games = new ArrayList<Game>(gamesJSON.length());
                    for (int index = 0; (index < gamesJSON.length()); ++index)
                    {
                        // getJSONObject throws JSONException for an element that is not an object,
                        // unlike optJSONObject. So one bad element fails the whole month.
                        games.add(new Game(gamesJSON.getJSONObject(index)));
                    }
                }
            }

            name = data.optString("name");
            number = data.optInt("number");
        }
    }

    public List<Game> getGames()
    {
        return games;
    }

    public String getName()
    {
        return name;
    }

    public int getNumber()
    {
        return number;
    }
}
