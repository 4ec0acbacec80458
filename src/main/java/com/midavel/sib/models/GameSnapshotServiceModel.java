/*
 * Holds a game snapshot: league, season, game profile, box score, URL and broadcaster lists, and a
 * GameTeamServiceModel for each side. The JSON constructor fills each field only when its key
 * holds the right kind of value and leaves the rest null. The Parcel constructor restores the
 * fields in the order writeToParcel writes them. The no-argument constructor leaves every field
 * null.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameSnapshotServiceModel implements Parcelable {

    public League league;
    public Season season;
    public GameProfile gameProfile;
    public GameBoxscore boxscore;
    public ArrayList<Url> urls;
    public List<Broadcaster> broadcasters;
    public GameTeamServiceModel homeTeam;
    public GameTeamServiceModel awayTeam;

    public GameSnapshotServiceModel(){

    }


    /**
     * Unlike GamePreviewServiceModel, a present but empty array gives an empty list rather than
     * null. Every element is converted, and elements that are not objects are not skipped.
     */
    public GameSnapshotServiceModel(JSONObject object){
        if(Utilities.isJSONObject(object,"league")){
            this.league = new League(Utilities.getJSONObject(object,"league"));
        }
        if(Utilities.isJSONObject(object,"season")){
            this.season = new Season(Utilities.getJSONObject(object,"season"));
        }
        if(Utilities.isJSONObject(object,"gameProfile")){
            this.gameProfile = new GameProfile(Utilities.getJSONObject(object,"gameProfile"));
        }
        if(Utilities.isJSONObject(object,"boxscore")){
            this.boxscore = new GameBoxscore(Utilities.getJSONObject(object,"boxscore"));
        }
        if(Utilities.isJSONArray(object,"urls")){
            this.urls = new ArrayList<Url>();
            JSONArray urlArray = Utilities.getJSONArray(object,"urls");
            // optJSONObject returns null for an element that is not an object, and that null is
            // passed to the Url constructor. So with [{...}, 7] the list still gets two entries,
            // and its length always equals the array length.
            for(int i = 0; i<urlArray.length(); i++){
                Url url = new Url(urlArray.optJSONObject(i));
                this.urls.add(url);
            }
        }
        if(Utilities.isJSONArray(object,"broadcasters")){
            this.broadcasters = new ArrayList<Broadcaster>();
            JSONArray broadcastArray = Utilities.getJSONArray(object,"broadcasters");
            // Uses the same element handling as urls: one Broadcaster per array slot, including
            // slots that are not objects.
            for(int i = 0; i<broadcastArray.length(); i++){
                Broadcaster broadcaster = new Broadcaster(broadcastArray.optJSONObject(i));
                this.broadcasters.add(broadcaster);
            }
        }
        if(Utilities.isJSONObject(object,"homeTeam")){
            this.homeTeam = new GameTeamServiceModel(Utilities.getJSONObject(object,"homeTeam"));
        }
        if(Utilities.isJSONObject(object,"awayTeam")){
            this.awayTeam = new GameTeamServiceModel(Utilities.getJSONObject(object,"awayTeam"));
        }

    }

    /**
     * urls and broadcasters are always new lists here, so they are non-null after unparceling even
     * if they were written as null. The other fields may come back null.
     */
    public GameSnapshotServiceModel(Parcel in) {
        league = in.readParcelable(League.class.getClassLoader());
        season = in.readParcelable(Season.class.getClassLoader());
        gameProfile = in.readParcelable(GameProfile.class.getClassLoader());
        boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
        urls = new ArrayList();
        in.readList(urls,Url.class.getClassLoader());
        broadcasters = new ArrayList();
        in.readList(broadcasters,Broadcaster.class.getClassLoader());
        homeTeam = in.readParcelable(GameTeamServiceModel.class.getClassLoader());
        awayTeam = in.readParcelable(GameTeamServiceModel.class.getClassLoader());
    }

    public static final Creator<GameSnapshotServiceModel> CREATOR = new Creator<GameSnapshotServiceModel>() {
        @Override
        public GameSnapshotServiceModel createFromParcel(Parcel in) {
            return new GameSnapshotServiceModel(in);
        }

        @Override
        public GameSnapshotServiceModel[] newArray(int size) {
            return new GameSnapshotServiceModel[size];
        }
    };

    public League getLeague() {
        return league;
    }
    public Season getSeason() { return season; }
    public GameProfile getGameProfile() {
        return gameProfile;
    }
    public GameBoxscore getBoxscore() {
        return boxscore;
    }
    /**
     * Returns the stored ArrayList itself, typed as List, so changes made through it reach this
     * model.
     */
    public List<Url> getUrls() {
        return urls;
    }
    public List<Broadcaster> getBroadcasters() {
        return broadcasters;
    }
    public GameTeamServiceModel getHomeTeam() { return homeTeam; }
    public GameTeamServiceModel getAwayTeam() { return awayTeam; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two writeList calls must stay at the same positions on both sides: after boxscore and
     * before homeTeam.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(league, i);
        parcel.writeParcelable(season, i);
        parcel.writeParcelable(gameProfile, i);
        parcel.writeParcelable(boxscore, i);
        parcel.writeList(urls);
        parcel.writeList(broadcasters);
        parcel.writeParcelable(homeTeam, i);
        parcel.writeParcelable(awayTeam, i);
    }
}
