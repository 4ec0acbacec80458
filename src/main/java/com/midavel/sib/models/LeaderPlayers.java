/*
 * A season type label and the list of LeaderPlayer entries parsed from a players array,
 * transferable through a Parcel.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderPlayers implements Parcelable {

    public List<LeaderPlayer> players;
    public String seasonType;

    /**
     * seasonType is set only when the object exists and the key is present and not JSON null.
     * Otherwise it stays null rather than becoming an empty string.
     */
    public LeaderPlayers(JSONObject jsonObject) {
        if ( jsonObject != null && !jsonObject.isNull ( "seasonType" ) ) {
            seasonType = jsonObject.optString ( "seasonType" );
        }

        // players stays null when the key does not hold an array. An empty array yields an empty
        // list, and entries keep array order.
        if ( Utilities.isJSONArray(jsonObject, "players") ) {
            players = new ArrayList<LeaderPlayer> ();
            JSONArray playersArray = Utilities.getJSONArray ( jsonObject, "players" );
            for ( int i = 0 ; i < playersArray.length () ; i++ ) {
                LeaderPlayer playerServiceModel = new LeaderPlayer ( playersArray.optJSONObject ( i ) );
                players.add ( playerServiceModel );
            }
        }

    }

    public LeaderPlayers(Parcel in) {
        // The list is created before readList, so it is non-null after unparceling even when null
        // was written. Reading players before seasonType matches writeToParcel.
        players = new ArrayList<> (  );
        in.readList ( players, LeaderPlayer.class.getClassLoader() );
        seasonType = in.readString();
    }
    public List<LeaderPlayer> getPlayers() {
        return players;
    }

    public String getSeasonType() {
        return seasonType;
    }

    public static final Creator<LeaderPlayers> CREATOR = new Creator<LeaderPlayers>() {
        @Override
        public LeaderPlayers createFromParcel(Parcel in) {
            return new LeaderPlayers(in);
        }

        @Override
        public LeaderPlayers[] newArray(int size) {
            return new LeaderPlayers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList ( players );
        dest.writeString ( seasonType );
    }
}
