/*
 * Holds a live snapshot of one game: live data for both teams, the box score, the game profile,
 * the league and the season. Each field is filled from JSON only when the matching key holds an
 * object, so any of them may be null. The no-argument constructor leaves all of them null. Parcel
 * support writes and reads the six fields in the same order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class GameSnapshotLiveServiceModel implements Parcelable {

    public GameSnapshotServiceModelLiveTeam homeTeam;

    public GameSnapshotServiceModelLiveTeam awayTeam;

    public GameBoxscore boxscore;

    public GameProfile gameProfile;

    public League league;

    public Season season;

    public GameSnapshotLiveServiceModel() {

    }

    /**
     * Unlike the preview models, nothing is built for a missing or non-object key; the field
     * simply stays null, so callers must check each getter's result. The profile is read from the
     * key gameProfile, not profile.
     */
    public GameSnapshotLiveServiceModel(JSONObject object){
        if(Utilities.isJSONObject(object,"homeTeam")){
            this.homeTeam = new GameSnapshotServiceModelLiveTeam(object.optJSONObject("homeTeam"));
        }
        if(Utilities.isJSONObject(object,"awayTeam")){
            this.awayTeam = new GameSnapshotServiceModelLiveTeam(object.optJSONObject("awayTeam"));
        }
        if(Utilities.isJSONObject(object,"boxscore")){
            this.boxscore = new GameBoxscore(object.optJSONObject("boxscore"));
        }
        if(Utilities.isJSONObject(object,"gameProfile")){
            this.gameProfile = new GameProfile(object.optJSONObject("gameProfile"));
        }
        if(Utilities.isJSONObject(object,"league")){
            this.league = new League((object.optJSONObject("league")));
        }
        if(Utilities.isJSONObject(object,"season")){
            this.season = new Season((object.optJSONObject("season")));
        }
    }

    /**
     * Reads homeTeam, awayTeam, boxscore, gameProfile, league and season in the order
     * writeToParcel writes them. A field written as null reads back as null.
     */
    public GameSnapshotLiveServiceModel(Parcel in) {
        homeTeam = in.readParcelable(GameSnapshotServiceModelLiveTeam.class.getClassLoader());
        awayTeam = in.readParcelable(GameSnapshotServiceModelLiveTeam.class.getClassLoader());
        boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
        gameProfile = in.readParcelable(GameProfile.class.getClassLoader());
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
    }

    public GameSnapshotServiceModelLiveTeam getHomeTeam() {
        return homeTeam;
    }
    public GameSnapshotServiceModelLiveTeam getAwayTeam() {
        return awayTeam;
    }
    public GameBoxscore getBoxscore() {
        return boxscore;
    }
    public GameProfile getGameProfile() { return gameProfile; }
    public League getLeague() {
        return league;
    }
    public Season getSeason() {
        return season;
    }

    public static final Creator<GameSnapshotLiveServiceModel> CREATOR = new Creator<GameSnapshotLiveServiceModel>() {
        @Override
        public GameSnapshotLiveServiceModel createFromParcel(Parcel in) {
            return new GameSnapshotLiveServiceModel(in);
        }

        @Override
        public GameSnapshotLiveServiceModel[] newArray(int size) {
            return new GameSnapshotLiveServiceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so any change to this order must be mirrored in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(homeTeam, i);
        parcel.writeParcelable(awayTeam, i);
        parcel.writeParcelable(boxscore, i);
        parcel.writeParcelable(gameProfile, i);
        parcel.writeParcelable(league, i);
        parcel.writeParcelable(season, i);

    }
}
