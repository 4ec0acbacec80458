/*
 * Holds one team's side of a game as two parsed parts, a TeamProfile and a Matchup, built either
 * from a JSON object or from a Parcel. Each part is filled only when the JSON has an object under
 * its key, so either field can be null.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class GameTeam implements Parcelable{


    public TeamProfile profile;
    public Matchup matchup;

    public GameTeam(JSONObject jsonObject){
        if ( Utilities.isJSONObject(jsonObject, "profile") ) {
            profile = new TeamProfile ( Utilities.getJSONObject ( jsonObject, "profile" ) );
        }
        if ( Utilities.isJSONObject(jsonObject, "matchup") ) {
            matchup = new Matchup ( Utilities.getJSONObject ( jsonObject, "matchup" ) );
        }

    }

    /**
     * Reads the two parts in the same order writeToParcel writes them, profile then matchup.
     * Changing one order without the other would feed the wrong bytes to each reader.
     */
    public GameTeam(Parcel in) {
        profile = in.readParcelable ( TeamProfile.class.getClassLoader() );
        matchup = in.readParcelable ( Matchup.class.getClassLoader() );
    }

    public static final Creator<GameTeam> CREATOR = new Creator<GameTeam>() {
        @Override
        public GameTeam createFromParcel(Parcel in) {
            return new GameTeam(in);
        }

        @Override
        public GameTeam[] newArray(int size) {
            return new GameTeam[size];
        }
    };

    public Matchup getMatchup() {
        return matchup;
    }

    public TeamProfile getProfile() {
        return profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable ( profile, flags );
            dest.writeParcelable ( matchup, flags );
    }
}
