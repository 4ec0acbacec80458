/*
 * Models one game of a matchup: its GameProfile, GameBoxscore, home and away TeamProfile, lists of
 * Url and Broadcaster entries, and the ifNecessary flag. The JSON constructor fills each from its
 * key. writeToParcel and the Parcel constructor move the same seven fields in one shared order:
 * profile, boxscore, urls, broadcasters, homeTeam, awayTeam, ifNecessary. Both sides must keep
 * that order in step.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchupGame implements Parcelable {

    public GameProfile profile;
    public GameBoxscore boxscore;
    public List<Url> urls;
    public List<Broadcaster> broadcasters;
    public boolean ifNecessary;
    public TeamProfile homeTeam;
    public TeamProfile awayTeam;

    public MatchupGame (Parcel parcel) {
        profile = parcel.readParcelable(GameProfile.class.getClassLoader());
        boxscore = parcel.readParcelable(GameBoxscore.class.getClassLoader());
        // Both lists are always created here, so after unparcelling they are never null, while an
        // object built from JSON can hold null lists.
        urls = new ArrayList<>();
        parcel.readList(urls, Url.class.getClassLoader());
        broadcasters = new ArrayList<>();
        parcel.readList(broadcasters, Broadcaster.class.getClassLoader());
        homeTeam = parcel.readParcelable(TeamProfile.class.getClassLoader());
        awayTeam = parcel.readParcelable(TeamProfile.class.getClassLoader());
        // The flag travels as an int because writeToParcel stores true as 1 and false as 0; any
        // positive value reads back as true.
        ifNecessary = parcel.readInt() > 0;
    }

    public MatchupGame (JSONObject jsonObject) {
        if (null != jsonObject) {
            // Whenever the JSON object is non-null, profile, boxscore and both teams are always
            // constructed, whatever getJSONObject returns for a missing key, so these four fields
            // are never null in that case. urls and broadcasters, by contrast, are only built from
            // present, non-empty arrays.
            profile = new GameProfile(Utilities.getJSONObject(jsonObject, "profile"));
            boxscore = new GameBoxscore(Utilities.getJSONObject(jsonObject, "boxscore"));
            if (Utilities.isJSONArray(jsonObject, "urls")) {
                JSONArray urlArray = Utilities.getJSONArray(jsonObject, "urls");
                // A missing, non-array or empty "urls" leaves urls null rather than empty.
                // Elements that are not objects are dropped, so the list can be shorter than the
                // array; for example, three entries with one string yield two Url objects.
                if (null != urlArray && urlArray.length() > 0) {
                    int urlSize = urlArray.length();
                    urls = new ArrayList<>(urlSize);
                    for (int pos = 0; pos < urlSize; pos++) {
                        JSONObject urlObject = urlArray.optJSONObject(pos);
                        if (null != urlObject) {
                            urls.add(new Url(urlObject));
                        }
                    }
                }
            }
            if (Utilities.isJSONArray(jsonObject, "broadcasters")) {
                JSONArray broadcastArray = Utilities.getJSONArray(jsonObject, "broadcasters");
                // Same rules as urls: null for a missing or empty array, and non-object entries
                // skipped.
                if (null != broadcastArray && broadcastArray.length() > 0) {
                    int broadcastSize = broadcastArray.length();
                    broadcasters = new ArrayList<>(broadcastSize);
                    for (int pos = 0; pos < broadcastSize; pos++) {
                        JSONObject broadcasterObject = broadcastArray.optJSONObject(pos);
                        if (null != broadcasterObject) {
                            broadcasters.add(new Broadcaster(broadcasterObject));
                        }
                    }
                }
            }
            homeTeam = new TeamProfile(Utilities.getJSONObject(jsonObject, "homeTeam"));
            awayTeam = new TeamProfile(Utilities.getJSONObject(jsonObject, "awayTeam"));
            ifNecessary = Utilities.getJasonBool(jsonObject, "ifNecessary");
        }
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

    public boolean getIfNecessary() {
        return ifNecessary;
    }

    public TeamProfile getHomeTeam() {
        return homeTeam;
    }

    public TeamProfile getAwayTeam() {
        return awayTeam;
    }

    public static final Creator<MatchupGame> CREATOR = new Creator<MatchupGame>() {
        @Override
        public MatchupGame createFromParcel(Parcel in) {
            return new MatchupGame(in);
        }

        @Override
        public MatchupGame[] newArray(int size) {
            return new MatchupGame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(boxscore, flags);
        dest.writeList(urls);
        dest.writeList(broadcasters);
        dest.writeParcelable(homeTeam, flags);
        dest.writeParcelable(awayTeam, flags);
        dest.writeInt(ifNecessary ? 1 : 0);
    }
}
