/*
 * Gathers everything shown for one team in a game: its profile, standing, score, matchup, a list
 * of players, and six leader entries (three game leaders and three season leaders for points,
 * assists and rebounds). The JSON constructor fills each part only when its key holds the right
 * JSON type and leaves the rest null. The Parcel constructor and writeToParcel move the same
 * eleven fields in one fixed order. It also serves its profile through the HasTeamProfile
 * interface.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.interfaces.HasTeamProfile;
import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameTeamServiceModel implements Parcelable, HasTeamProfile {

    public TeamProfile profile;
    public Standings standing;
    public TeamScore score;
    public Matchup matchup;
    public List<GamePlayer> gamePlayers;
    public GameLeader pointGameLeader;
    public GameLeader assistGameLeader;
    public GameLeader reboundGameLeader;
    public SeasonLeader pointSeasonLeader;
    public SeasonLeader assistSeasonLeader;
    public SeasonLeader reboundSeasonLeader;


    /**
     * Each object field is guarded by Utilities.isJSONObject, so a missing or differently typed
     * key leaves that field null. No field depends on another, so the order of these checks does
     * not matter.
     */
    public GameTeamServiceModel(JSONObject jsonObject){
        if ( Utilities.isJSONObject(jsonObject, "profile") ) {
            profile = new TeamProfile ( Utilities.getJSONObject ( jsonObject, "profile" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "standing") ) {
            standing = new Standings ( Utilities.getJSONObject ( jsonObject, "standing" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "score") ) {
            score = new TeamScore ( Utilities.getJSONObject ( jsonObject, "score" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "matchup") ) {
            matchup = new Matchup ( Utilities.getJSONObject ( jsonObject, "matchup" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "pointGameLeader") ) {
            pointGameLeader = new GameLeader( Utilities.getJSONObject ( jsonObject, "pointGameLeader" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "assistGameLeader") ) {
            assistGameLeader = new GameLeader( Utilities.getJSONObject ( jsonObject, "assistGameLeader" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "reboundGameLeader") ) {
            reboundGameLeader = new GameLeader( Utilities.getJSONObject ( jsonObject, "reboundGameLeader" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "pointSeasonLeader") ) {
            pointSeasonLeader = new SeasonLeader( Utilities.getJSONObject ( jsonObject, "pointSeasonLeader" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "assistSeasonLeader") ) {
            assistSeasonLeader = new SeasonLeader( Utilities.getJSONObject ( jsonObject, "assistSeasonLeader" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "reboundSeasonLeader") ) {
            reboundSeasonLeader = new SeasonLeader( Utilities.getJSONObject ( jsonObject, "reboundSeasonLeader" ) );
        }

        // The list exists only when the key holds an array. A missing key leaves gamePlayers null,
        // an empty array gives an empty list, and an array of three objects gives three GamePlayer
        // entries in array order. An element that is not an object reaches GamePlayer as null,
        // since optJSONObject returns null for it.
        if ( Utilities.isJSONArray(jsonObject, "gamePlayers") ) {
            gamePlayers = new ArrayList<>();
            JSONArray jsonArray = Utilities.getJSONArray ( jsonObject, "gamePlayers" );
            for ( int i = 0 ; i < jsonArray.length () ; i++ ) {
                    GamePlayer gamePlayer = new GamePlayer ( jsonArray.optJSONObject ( i ) );
                    gamePlayers.add ( gamePlayer );
            }
        }
    }

    public GameTeamServiceModel(Parcel in) {
        profile = in.readParcelable ( TeamProfile.class.getClassLoader() );
        standing = in.readParcelable ( Standings.class.getClassLoader() );
        score = in.readParcelable ( TeamScore.class.getClassLoader() );
        matchup = in.readParcelable ( Matchup.class.getClassLoader() );
        // The list is created before readList fills it, so after unparceling gamePlayers is never
        // null. A list written as null comes back empty.
        gamePlayers = new ArrayList<> (  );
        in.readList ( gamePlayers, GamePlayer.class.getClassLoader() );
        pointGameLeader = in.readParcelable ( GameLeader.class.getClassLoader() );
        assistGameLeader = in.readParcelable ( GameLeader.class.getClassLoader() );
        reboundGameLeader = in.readParcelable ( GameLeader.class.getClassLoader() );
        pointSeasonLeader = in.readParcelable ( SeasonLeader.class.getClassLoader() );
        assistSeasonLeader = in.readParcelable ( SeasonLeader.class.getClassLoader() );
        reboundSeasonLeader = in.readParcelable ( SeasonLeader.class.getClassLoader() );
    }

    public Matchup getMatchup() {
        return matchup;
    }

    public List<GamePlayer> getGamePlayers() {
        return gamePlayers;
    }

    public GameLeader getPointGameLeader() {
        return pointGameLeader;
    }

    public GameLeader getAssistGameLeader() {
        return assistGameLeader;
    }


    public GameLeader getReboundGameLeader() {
        return reboundGameLeader;
    }

    public SeasonLeader getPointSeasonLeader() {
        return pointSeasonLeader;
    }

    public SeasonLeader getAssistSeasonLeader() {
        return assistSeasonLeader;
    }

    public SeasonLeader getReboundSeasonLeader() {
        return reboundSeasonLeader;
    }

    public Standings getStanding() {
        return standing;
    }

    public TeamScore getScore() {
        return score;
    }

    public static final Creator<GameTeamServiceModel> CREATOR = new Creator<GameTeamServiceModel>() {
        @Override
        public GameTeamServiceModel createFromParcel(Parcel in) {
            return new GameTeamServiceModel(in);
        }

        @Override
        public GameTeamServiceModel[] newArray(int size) {
            return new GameTeamServiceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is profile, standing, score, matchup, the player list, then the three game
        // leaders and the three season leaders. It must stay in step with the Parcel constructor,
        // which reads the same sequence.
        dest.writeParcelable ( profile, flags );
        dest.writeParcelable ( standing, flags );
        dest.writeParcelable ( score, flags );
        dest.writeParcelable ( matchup, flags );
        dest.writeList ( gamePlayers );
        dest.writeParcelable ( pointGameLeader, flags );
        dest.writeParcelable ( assistGameLeader, flags );
        dest.writeParcelable ( reboundGameLeader, flags );
        dest.writeParcelable ( pointSeasonLeader, flags );
        dest.writeParcelable ( assistSeasonLeader, flags );
        dest.writeParcelable ( reboundSeasonLeader, flags );
    }

    /**
     * Returns the same object as the profile field, so code working through HasTeamProfile sees
     * the team parsed under the profile key.
     */
    @Override
    public TeamProfile getTeamProfile() {
        return profile;
    }
}
