/*
 * Holds one team's live game data: point, assist and rebound game leaders, the player list and the
 * team score. Fields are filled from JSON only when the key holds the right type, so any of them
 * may be null. writeToParcel stores the fields in the order the Parcel constructor reads them.
 * GameSnapshotLiveServiceModel creates one of these for each side.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameSnapshotServiceModelLiveTeam implements Parcelable {

    public GameLeader assistGameLeader;
    public GameLeader pointGameLeader;
    public GameLeader reboundGameLeader;
    public List<GamePlayer> gamePlayers;
    public TeamScore score;

    /**
     * Each leader field and score stays null when its key is missing or does not hold an object.
     */
    public GameSnapshotServiceModelLiveTeam(JSONObject object){
        if(Utilities.isJSONObject(object,"assistGameLeader")){
            this.assistGameLeader = new GameLeader(object.optJSONObject("assistGameLeader"));
        }
        if(Utilities.isJSONObject(object,"pointGameLeader")){
            this.pointGameLeader = new GameLeader(object.optJSONObject("pointGameLeader"));
        }
        if(Utilities.isJSONObject(object,"reboundGameLeader")){
            this.reboundGameLeader = new GameLeader(object.optJSONObject("reboundGameLeader"));
        }
        // Every array element becomes a GamePlayer, including elements that are not objects, for
        // which optJSONObject yields null. An empty array gives an empty list, and a missing key
        // leaves gamePlayers null.
        if(Utilities.isJSONArray(object,"gamePlayers")){
            this.gamePlayers = new ArrayList<GamePlayer>();
            JSONArray gamePlayerArr = Utilities.getJSONArray(object,"gamePlayers");
            for(int i = 0; i<gamePlayerArr.length(); i++){
                GamePlayer player = new GamePlayer(gamePlayerArr.optJSONObject(i));
                this.gamePlayers.add(player);
            }
        }
        if(Utilities.isJSONObject(object,"score")){
            this.score = new TeamScore(object.optJSONObject("score"));
        }
    }

    /**
     * gamePlayers is read between the leaders and the score, matching writeToParcel. It is always
     * a new list here, so it is non-null after unparceling.
     */
    public GameSnapshotServiceModelLiveTeam(Parcel in) {
        assistGameLeader = in.readParcelable(GameLeader.class.getClassLoader());
        pointGameLeader = in.readParcelable(GameLeader.class.getClassLoader());
        reboundGameLeader = in.readParcelable(GameLeader.class.getClassLoader());
        gamePlayers = new ArrayList();
        in.readList(gamePlayers,GamePlayer.class.getClassLoader());
        score = in.readParcelable(TeamScore.class.getClassLoader());
    }

    public GameLeader getAssistGameLeader() {
        return assistGameLeader;
    }
    public GameLeader getPointGameLeader() {
        return pointGameLeader;
    }
    public GameLeader getReboundGameLeader() {
        return reboundGameLeader;
    }
    public List<GamePlayer> getGamePlayers() {
        return gamePlayers;
    }
    public TeamScore getScore() { return score; }

    public static final Creator<GameSnapshotServiceModelLiveTeam> CREATOR = new Creator<GameSnapshotServiceModelLiveTeam>() {
        @Override
        public GameSnapshotServiceModelLiveTeam createFromParcel(Parcel in) {
            return new GameSnapshotServiceModelLiveTeam(in);
        }

        @Override
        public GameSnapshotServiceModelLiveTeam[] newArray(int size) {
            return new GameSnapshotServiceModelLiveTeam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(assistGameLeader, i);
        parcel.writeParcelable(pointGameLeader, i);
        parcel.writeParcelable(reboundGameLeader, i);
        // writeList stores each GamePlayer, and the Parcel constructor's readList rebuilds them
        // using GamePlayer's class loader.
        parcel.writeList(gamePlayers);
        parcel.writeParcelable(score, i);
    }
}
