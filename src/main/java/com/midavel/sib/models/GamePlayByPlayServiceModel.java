/*
 * Holds one game's play-by-play response: league, season, game profile, boxscore, home and away
 * team wrappers, and the list of plays. The JSON constructor fills each nested object only when
 * its key holds an object, and it reverses the plays array while copying it. The Parcel
 * constructor and writeToParcel move the seven fields in one fixed order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamePlayByPlayServiceModel implements Parcelable {

    public League league;
    public Season season;
    public GameProfile gameProfile;
    public GameBoxscore boxscore;
    public GamePlayByPlayServiceModelTeam homeTeam;
    public GamePlayByPlayServiceModelTeam awayTeam;
    /**
     * Starts as an empty list, so it is non-null after any constructor, even when the JSON has no
     * "playByPlays" array.
     */
    public ArrayList<PlayByPlays> playByPlays = new ArrayList<>();

    /**
     * Leaves every nested object null and playByPlays empty.
     */
    public GamePlayByPlayServiceModel() {

    }

    public GamePlayByPlayServiceModel(JSONObject object) {
        // A null object behaves like the empty constructor.
        if (object != null) {
            // Each nested object is built only when its key holds a JSON object; otherwise the
            // field stays null.
            if (Utilities.isJSONObject(object, "league")) {
                JSONObject leagueObj = Utilities.getJSONObject(object, "league");
                league = new League(leagueObj);
            }
            if (Utilities.isJSONObject(object, "season")) {
                JSONObject seasonObj = Utilities.getJSONObject(object, "season");
                season = new Season(seasonObj);
            }
            if (Utilities.isJSONObject(object, "gameProfile")) {
                JSONObject gameProfileObj = Utilities.getJSONObject(object, "gameProfile");
                gameProfile = new GameProfile(gameProfileObj);
            }
            if (Utilities.isJSONObject(object, "boxscore")) {
                JSONObject boxscoreObj = Utilities.getJSONObject(object, "boxscore");
                boxscore = new GameBoxscore(boxscoreObj);
            }
            if (Utilities.isJSONObject(object, "homeTeam")) {
                JSONObject homeTeamObj = Utilities.getJSONObject(object, "homeTeam");
                homeTeam = new GamePlayByPlayServiceModelTeam(homeTeamObj);
            }
            if (Utilities.isJSONObject(object, "awayTeam")) {
                JSONObject awayTeamObj = Utilities.getJSONObject(object, "awayTeam");
                awayTeam = new GamePlayByPlayServiceModelTeam(awayTeamObj);
            }
            if (Utilities.isJSONArray(object, "playByPlays")) {
                // A present array replaces the initial list with a new one, so an empty array
                // still yields an empty list.
                playByPlays = new ArrayList<>();
                JSONArray playByPlayArray = Utilities.getJSONArray(object, "playByPlays");
                // stored newest first
                for (int i = playByPlayArray.length() - 1; i >= 0; i--) {
                    // With three plays at JSON indexes 0, 1 and 2, the list receives them in the
                    // order 2, 1, 0. Each slot becomes a PlayByPlays, and a slot that is not an
                    // object is passed as null.
                    JSONObject playByPlaysObject = playByPlayArray.optJSONObject(i);
                    PlayByPlays playByPlay = new PlayByPlays(playByPlaysObject);
                    playByPlays.add(playByPlay);
                }
            }
        }
    }

    /**
     * Reads in the same order writeToParcel writes. readList keeps element order, so the reversed
     * play order survives the round trip.
     */
    public GamePlayByPlayServiceModel(Parcel in) {
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
        gameProfile = in.readParcelable(GameProfile.class.getClassLoader());
        boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
        homeTeam = in.readParcelable(GamePlayByPlayServiceModelTeam.class.getClassLoader());
        awayTeam = in.readParcelable(GamePlayByPlayServiceModelTeam.class.getClassLoader());

        playByPlays = new ArrayList<>();
        in.readList(playByPlays, PlayByPlays.class.getClassLoader());
    }

    public static final Creator<GamePlayByPlayServiceModel> CREATOR = new Creator<GamePlayByPlayServiceModel>() {
        @Override
        public GamePlayByPlayServiceModel createFromParcel(Parcel in) {
            return new GamePlayByPlayServiceModel(in);
        }

        @Override
        public GamePlayByPlayServiceModel[] newArray(int size) {
            return new GamePlayByPlayServiceModel[size];
        }
    };

    public GameBoxscore getBoxscore() {
        return boxscore;
    }

    public GamePlayByPlayServiceModelTeam getAwayTeam() {
        return awayTeam;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public GamePlayByPlayServiceModelTeam getHomeTeam() {
        return homeTeam;
    }

    public League getLeague() {
        return league;
    }

    public ArrayList<PlayByPlays> getPlayByPlays() {
        return playByPlays;
    }

    public Season getSeason() {
        return season;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(league, flags);
        dest.writeParcelable(season, flags);
        dest.writeParcelable(gameProfile, flags);
        dest.writeParcelable(boxscore, flags);
        dest.writeParcelable(homeTeam, flags);
        dest.writeParcelable(awayTeam, flags);
        dest.writeList(playByPlays);
    }
}
