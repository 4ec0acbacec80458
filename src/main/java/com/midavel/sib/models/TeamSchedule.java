/*
 * Parses a team's season schedule: the league, the season, the team profile and a list of
 * ScheduleMonth groups from "monthGroups". The league, season and profile objects are built only
 * when their keys hold objects. getTotalGames adds up the games across the parsed months.
 */
package com.midavel.sib.models;

import static com.midavel.sib.utility.Utilities.getJSONArray;
import static com.midavel.sib.utility.Utilities.getJSONObject;
import static com.midavel.sib.utility.Utilities.isJSONArray;
import static com.midavel.sib.utility.Utilities.isJSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamSchedule {

    public League league;
    public Season season;
    public TeamProfile profile;
    public List<ScheduleMonth> monthGroups;

    /**
     * Declares JSONException because monthsArray.getJSONObject throws when an element of
     * "monthGroups" is not an object, which aborts the whole constructor.
     */
    public TeamSchedule(JSONObject scheduleData) throws JSONException {
        if (isJSONObject(scheduleData, "league")) {
            this.league = new League(getJSONObject(scheduleData, "league"));
        }

        if (isJSONObject(scheduleData, "season")) {
            this.season = new Season(getJSONObject(scheduleData, "season"));
        }

        if (isJSONObject(scheduleData, "profile")) {
            this.profile = new TeamProfile(getJSONObject(scheduleData, "profile"));
        }

        if (isJSONArray(scheduleData, "monthGroups")) {
            JSONArray monthsArray = getJSONArray(scheduleData, "monthGroups");
            if (monthsArray != null) {
                // monthGroups is created only for a non-empty array, so a missing or empty
                // "monthGroups" leaves it null rather than empty.
                if (monthsArray.length() > 0) {
                    monthGroups = new ArrayList<>(monthsArray.length());
                    for (int i = 0; i < monthsArray.length(); i++) {
                        JSONObject monthObj = monthsArray.getJSONObject(i);
                        monthGroups.add(new ScheduleMonth(monthObj));
                    }
                }
            }
        }
    }

    public League getLeague() {
        return league;
    }

    public List<ScheduleMonth> getMonthGroups() {
        return monthGroups;
    }

    public TeamProfile getProfile() {
        return profile;
    }

    public Season getSeason() {
        return season;
    }

    /**
     * Adds the size of each month's games list; for example, months with 14, 15 and 12 games give
     * 41. It iterates monthGroups directly, so it needs the schedule to have been built with at
     * least one month.
     */
    public int getTotalGames() {
        int totalGames = 0;
        for (ScheduleMonth row : monthGroups) {
            totalGames += row.getGames().size();
        }

        return totalGames;
    }
}
