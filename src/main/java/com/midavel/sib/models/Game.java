/*
 * Builds a game record from a JSON object and carries it between Android components as a
 * Parcelable. The JSON constructor fills the broadcaster and URL lists, the nested profile,
 * boxscore and team objects, and the flat score and result fields. The Parcel constructor and
 * writeToParcel move the same eleven fields in one fixed order, so the two must be changed
 * together. A null JSON object leaves every field at its Java default.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Game implements Parcelable {

    public ArrayList<Broadcaster> broadcasters;
    public GameProfile gameProfile;
    public GameBoxscore boxscore;
    public ArrayList<GameUrl> urls;
    public GameTeam homeTeam;
    public GameTeam awayTeam;
    public String isHome;
    public int oppTeamScore;
    public int teamScore;
    public String winOrLoss;
    public boolean ifNecessary;

    public Game(JSONObject game) {
        if (game != null) {

            // The broadcaster list is created only when "broadcasters" holds a non-empty array, so
            // it stays null when the key is missing, is not an array, or is empty. Entries that
            // are not objects are skipped, so three entries with one string among them give a list
            // of two.
            if (Utilities.isJSONArray(game, "broadcasters")) {
                JSONArray broadcasterArray = Utilities.getJSONArray(game, "broadcasters");
                if (broadcasterArray != null && broadcasterArray.length() > 0) {
                    broadcasters = new ArrayList<>(broadcasterArray.length());
                    for (int k = 0; k < broadcasterArray.length(); k++) {
                        JSONObject broadcasterObj = broadcasterArray.optJSONObject(k);
                        if (broadcasterObj != null) {
                            broadcasters.add(new Broadcaster(broadcasterObj));
                        }
                    }
                }
            }

            // Profile, boxscore and both teams are constructed whatever getJSONObject returns for
            // their keys, so these four fields are non-null whenever game is non-null.
            gameProfile = new GameProfile(Utilities.getJSONObject(game, "profile"));
            boxscore = new GameBoxscore(Utilities.getJSONObject(game, "boxscore"));

            // urls follows the broadcaster rule: it is null unless the key holds a non-empty
            // array, and non-object entries are skipped.
            if (Utilities.isJSONArray(game, "urls")) {
                JSONArray urlArray = Utilities.getJSONArray(game, "urls");
                if (urlArray != null && urlArray.length() > 0) {
                    urls = new ArrayList<>(urlArray.length());
                    for (int k = 0; k < urlArray.length(); k++) {
                        JSONObject urlObj = urlArray.optJSONObject(k);
                        if (urlObj != null) {
                            urls.add(new GameUrl(urlObj));
                        }
                    }
                }
            }

            homeTeam = new GameTeam(Utilities.getJSONObject(game, "homeTeam"));
            awayTeam = new GameTeam(Utilities.getJSONObject(game, "awayTeam"));

            // Missing keys fall back to the org.json defaults: an empty string for isHome and
            // winOrLoss, and 0 for both scores.
            isHome = game.optString("isHome");
            oppTeamScore = game.optInt("oppTeamScore");
            teamScore = game.optInt("teamScore");
            winOrLoss = game.optString("winOrLoss");
            ifNecessary = Utilities.getJasonBool(game, "ifNecessary");
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * shifts every later read. readList fills a fresh list, so a broadcaster list that was null
     * when written comes back empty rather than null. A null urls list comes back null from
     * createTypedArrayList.
     */
    public Game(Parcel in) {
        broadcasters = new ArrayList<>();
        in.readList(broadcasters, Broadcaster.class.getClassLoader());
        gameProfile = in.readParcelable(GameProfile.class.getClassLoader());
        boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
        urls = in.createTypedArrayList(GameUrl.CREATOR);
        homeTeam = in.readParcelable(GameTeam.class.getClassLoader());
        awayTeam = in.readParcelable(GameTeam.class.getClassLoader());
        isHome = in.readString();
        oppTeamScore = in.readInt();
        teamScore = in.readInt();
        winOrLoss = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, and any positive value reads
        // back as true.
        ifNecessary = in.readInt() > 0;
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public GameTeam getAwayTeam() {
        return awayTeam;
    }

    public GameBoxscore getBoxscore() {
        return boxscore;
    }

    public ArrayList<Broadcaster> getBroadcasters() {
        return broadcasters;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public GameTeam getHomeTeam() {
        return homeTeam;
    }

    public boolean getIfNecessary() {
        return ifNecessary;
    }

    public String getIsHome() {
        return isHome;
    }

    public int getOppTeamScore() {
        return oppTeamScore;
    }

    public int getTeamScore() {
        return teamScore;
    }

    public List<GameUrl> getUrls() {
        return urls;
    }

    public String getWinOrLoss() {
        return winOrLoss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList and writeTypedList both accept a null list and record it as a negative length.
        dest.writeList(broadcasters);
        dest.writeParcelable(gameProfile, flags);
        dest.writeParcelable(boxscore, flags);
        dest.writeTypedList(urls);
        dest.writeParcelable(homeTeam, flags);
        dest.writeParcelable(awayTeam, flags);
        dest.writeString(isHome);
        dest.writeInt(oppTeamScore);
        dest.writeInt(teamScore);
        dest.writeString(winOrLoss);
        dest.writeInt(ifNecessary ? 1 : 0);
    }
}
