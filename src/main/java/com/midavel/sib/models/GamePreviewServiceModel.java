/*
 * Models the full preview of one game: league, season, game profile, box score, links,
 * broadcasters, the two teams, the matchup series and an ifNecessary flag. Instances come from a
 * JSON object or from a Parcel, and writeToParcel and the Parcel constructor must keep the same
 * field order. getSeriesText is the only method with logic. It walks the series games and tallies
 * wins for this game's away team against its opponent, producing text such as "Series 2-1".
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamePreviewServiceModel implements Parcelable {

    public League league;

    public Season season;

    public GameProfile profile;

    public GameBoxscore boxscore;

    public List<Url> urls;

    public List<Broadcaster> broadcasters;

    public GamePreviewGameTeam homeTeam;

    public GamePreviewGameTeam awayTeam;

    public MatchupSeries series;

    public boolean ifNecessary;

    /**
     * A null object leaves every field null and ifNecessary false. Otherwise every nested model,
     * including both teams and the series, is constructed whether or not its key is present. On
     * this path homeTeam, awayTeam and series are never null, though their contents depend on the
     * JSON.
     */
    public GamePreviewServiceModel(JSONObject object) {
        if (object != null) {
            league = new League(Utilities.getJSONObject(object, "league"));
            season = new Season(Utilities.getJSONObject(object, "season"));
            profile = new GameProfile(Utilities.getJSONObject(object, "profile"));
            boxscore = new GameBoxscore(Utilities.getJSONObject(object, "boxscore"));

            // urls and broadcasters stay null when the key is missing or the array is empty.
            // Elements that are not objects are skipped rather than passed to the constructors.
            if (Utilities.isJSONArray(object, "urls")) {
                JSONArray urlArr = Utilities.getJSONArray(object, "urls");
                if (urlArr != null && urlArr.length() > 0) {
                    urls = new ArrayList<Url>(urlArr.length());
                    for (int i = 0; i < urlArr.length(); ++i) {
                        JSONObject obj = urlArr.optJSONObject(i);
                        if (obj != null) {
                            urls.add(new Url(obj));
                        }
                    }
                }
            }

            if (Utilities.isJSONArray(object, "broadcasters")) {
                JSONArray broadcastersArr = Utilities.getJSONArray(object, "broadcasters");
                if (broadcastersArr != null && broadcastersArr.length() > 0) {
                    int n = broadcastersArr.length();
                    this.broadcasters = new ArrayList<Broadcaster>(n);
                    for (int i = 0; i < n; ++i) {
                        JSONObject obj = broadcastersArr.optJSONObject(i);
                        if (obj != null) {
                            this.broadcasters.add(new Broadcaster(obj));
                        }
                    }
                }
            }

            homeTeam = new GamePreviewGameTeam(Utilities.getJSONObject(object, "homeTeam"));
            awayTeam = new GamePreviewGameTeam(Utilities.getJSONObject(object, "awayTeam"));
            series = new MatchupSeries(Utilities.getJSONObject(object, "series"));
            ifNecessary = Utilities.getJasonBool(object, "ifNecessary");
        }
    }
    public GamePreviewServiceModel(Parcel in) {
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
        profile = in.readParcelable(GameProfile.class.getClassLoader());
        boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
        // Lists are always recreated here, so urls and broadcasters are non-null after unparceling
        // even if they were null when written. The team and series fields can come back null.
        urls = new ArrayList();
        in.readList(urls, Url.class.getClassLoader());
        broadcasters = new ArrayList();
        in.readList(broadcasters, Broadcaster.class.getClassLoader());
        homeTeam = in.readParcelable(GamePreviewGameTeam.class.getClassLoader());
        awayTeam = in.readParcelable(GamePreviewGameTeam.class.getClassLoader());
        series = in.readParcelable(MatchupSeries.class.getClassLoader());
        // The flag travels as 1 or 0, matching the last write in writeToParcel.
        ifNecessary = in.readInt() > 0;
    }

    public League getLeague() {
        return league;
    }

    public Season getSeason() {
        return season;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public GameBoxscore getBoxscore() {
        return boxscore;
    }

    public List<Url> getUrls() {
        return urls;
    }

    public List<Broadcaster> getBroadcasters() {
        return broadcasters;
    }

    public GamePreviewGameTeam getHomeTeam() { return homeTeam; }

    public GamePreviewGameTeam getAwayTeam() {
        return awayTeam;
    }

    public MatchupSeries getSeries() {
        return series;
    }

    public boolean getIfNecessary() {
        return ifNecessary;
    }

    /**
     * Requires awayTeam with a profile and an id, and series with a games list. Each game needs a
     * profile, a box score and an away team id, and a null anywhere on that path throws
     * NullPointerException. Tied scores count for neither side.
     */
    public String getSeriesText() {

        // the away team's id is the reference for counting wins
        String teamWinRef = getAwayTeam().getProfile().getId();

        int team1Wins = 0;
        int team2Wins = 0;


        // A win is credited by who won and which side the reference team played. When the game's
        // away id equals the reference, an away win goes to team1Wins and a home win to team2Wins;
        // for any other away id it is the reverse. Example with reference A: A away wins 100-90
        // (1-0), B away loses 95-105 (2-0), B away wins 110-99 (2-1), giving "Series 2-1".
        for (MatchupGame game : getSeries().getGames()) {
            // check away team
            String awayId = game.getProfile().getAwayTeamId();
                int awayScore = game.getBoxscore().getAwayScore();
                int homeScore = game.getBoxscore().getHomeScore();

                if (awayScore == homeScore) {
                    // skip
                } else if (awayScore > homeScore) {
                    if (awayId.equals(teamWinRef)) {
                        team1Wins++;
                    } else {
                        team2Wins++;
                    }
                } else {
                    if (awayId.equals(teamWinRef)) {
                        team2Wins++;
                    } else {
                        team1Wins++;
                    }
                }


        }

        // Because the left operand is already a String, the char and the ints are appended as
        // text, not added numerically.
        return "Series" + ' ' + team1Wins + '-' + team2Wins;

    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(league, i);
        parcel.writeParcelable(season, i);
        parcel.writeParcelable(profile, i);
        parcel.writeParcelable(boxscore,i);
        parcel.writeList(urls);
        parcel.writeList(broadcasters);
        parcel.writeParcelable(homeTeam,i);
        parcel.writeParcelable(awayTeam,i);
        parcel.writeParcelable(series,i);
        // ifNecessary is written last, as an int, so the Parcel constructor reads it after series.
        parcel.writeInt(ifNecessary ? 1 : 0);
    }

    public static final Creator<GamePreviewServiceModel> CREATOR = new Creator<GamePreviewServiceModel>() {
        @Override
        public GamePreviewServiceModel createFromParcel(Parcel in) {
            return new GamePreviewServiceModel(in);
        }

        @Override
        public GamePreviewServiceModel[] newArray(int size) {
            return new GamePreviewServiceModel[size];
        }
    };
}
