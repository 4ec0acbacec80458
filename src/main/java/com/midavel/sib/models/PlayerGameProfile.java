/*
 * Holds one game as seen from a player's team, built from a JSON object, and turns its UTC
 * timestamp into display text. The constructor builds the nested team objects only when they are
 * present. Scalar fields get the org.json opt defaults, so absent keys give empty strings, zero
 * scores, a zero timestamp and false for isHome. getDateString and getDay both read utcMillis, so
 * calling setUtcMillis changes what they return.
 */
package com.midavel.sib.models;

import android.content.Context;
import android.content.res.Resources;

import com.midavel.sib.R;
import com.midavel.sib.utility.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * POJO to hold player's game profile data when a game is selected.
 */
public class PlayerGameProfile {

    public TeamProfile teamProfile;
    public TeamProfile oppTeamProfile;
    public String gameId;
    public int oppTeamScore;
    public int teamScore;
    public long utcMillis;
    public String winOrLoss;
    public boolean isHome;

    public PlayerGameProfile(JSONObject playerGameProfileJsonObject){
        // Both team profiles stay null when their key is missing or does not hold an object, so
        // callers must check them before use.
        if (Utilities.isJSONObject(playerGameProfileJsonObject, "teamProfile")){
            this.teamProfile = new TeamProfile(Utilities.getJSONObject(playerGameProfileJsonObject, "teamProfile"));
        }

        if (Utilities.isJSONObject(playerGameProfileJsonObject, "oppTeamProfile")){
            this.oppTeamProfile = new TeamProfile(Utilities.getJSONObject(playerGameProfileJsonObject, "oppTeamProfile"));
        }

        // For missing keys, optString gives an empty string, optInt and optLong give 0, and
        // optBoolean gives false; a missing utcMillis therefore formats as the epoch instant.
        gameId = playerGameProfileJsonObject.optString("gameId");
        oppTeamScore = playerGameProfileJsonObject.optInt("oppTeamScore");
        teamScore = playerGameProfileJsonObject.optInt("teamScore");
        utcMillis = playerGameProfileJsonObject.optLong("utcMillis");
        winOrLoss = playerGameProfileJsonObject.optString("winOrLoss");
        isHome = playerGameProfileJsonObject.optBoolean("isHome");
    }

    public void setTeamProfile(TeamProfile teamProfile) {
        this.teamProfile = teamProfile;
    }

    public TeamProfile getTeamProfile() {
        return teamProfile;
    }

    public void setOppTeamProfile(TeamProfile oppTeamProfile) {
        this.oppTeamProfile = oppTeamProfile;
    }

    public TeamProfile getOppTeamProfile() {
        return oppTeamProfile;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setOppTeamScore(int oppTeamScore) {
        this.oppTeamScore = oppTeamScore;
    }

    public int getOppTeamScore() {
        return oppTeamScore;
    }

    public void setTeamScore(int teamScore) {
        this.teamScore = teamScore;
    }

    public int getTeamScore() {
        return teamScore;
    }

    public void setUtcMillis(long utcMillis) {
        this.utcMillis = utcMillis;
    }

    public long getUtcMillis() {
        return utcMillis;
    }

    public void setWinOrLoss(String winOrLoss) {
        this.winOrLoss = winOrLoss;
    }

    public String getWinOrLoss() {
        return winOrLoss;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public boolean isHome() {
        return isHome;
    }

    /**
     * Formats the game time with a new SimpleDateFormat on each call, using the device's default
     * time zone and locale. An invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException. For example, "MM/dd" gives the local month and day.
     */
    public String getDateString(String pattern){
        java.util.Date date = new java.util.Date(utcMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    //This method will return a string representation of the day of the week for a give utc time
    public String getDay(Context context) {

        // Calendar.getInstance uses the default time zone, so the weekday is the local one: a game
        // at 02:00 UTC on a Sunday reads as Saturday in a zone five hours behind UTC.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(utcMillis);
        int day_of_week = now.get(Calendar.DAY_OF_WEEK);

        Resources res = context.getResources();
        int abbreviatedResId;

        switch (day_of_week) {
            case Calendar.SUNDAY:
                abbreviatedResId = R.string.sunday_abbr;
                break;
            case Calendar.MONDAY:
                abbreviatedResId = R.string.monday_abbr;
                break;
            case Calendar.TUESDAY:
                abbreviatedResId = R.string.tuesday_abbr;
                break;
            case Calendar.WEDNESDAY:
                abbreviatedResId = R.string.wednesday_abbr;
                break;
            case Calendar.THURSDAY:
                abbreviatedResId = R.string.thursday_abbr;
                break;
            case Calendar.FRIDAY:
                abbreviatedResId = R.string.friday_abbr;
                break;
            // Saturday falls to the default branch, which also catches any value not listed above,
            // so abbreviatedResId is always assigned before use.
            default:
                abbreviatedResId = R.string.saturday_abbr;
                break;
        }

        // The abbreviation is resolved through the context's resources, so the text follows the
        // app's current locale.
        return res.getString(abbreviatedResId);
    }

}
