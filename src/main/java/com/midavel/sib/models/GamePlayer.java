/*
 * Combines a player's profile, per-game boxscore and stat total, read from the matching JSON
 * objects, and parcels them in the order profile, boxscore, statTotal.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class GamePlayer implements Parcelable {

    public PlayerProfile profile;
    public GamePlayerBoxscore boxscore;
    public StatTotal statTotal;

    /**
     * Each of the three fields is built only when its key holds a JSON object and is null
     * otherwise. An entry with only "profile" gives a player whose boxscore and statTotal are
     * null.
     */
    public GamePlayer(JSONObject object) {
        if (Utilities.isJSONObject(object, "profile")) {
            JSONObject profileObj = Utilities.getJSONObject(object, "profile");
            profile = new PlayerProfile(profileObj);
        }

        if (Utilities.isJSONObject(object, "boxscore")) {
            JSONObject boxscoreObj = Utilities.getJSONObject(object, "boxscore");
            boxscore = new GamePlayerBoxscore(boxscoreObj);
        }

        if (Utilities.isJSONObject(object, "statTotal")) {
            JSONObject statTotalObj = Utilities.getJSONObject(object, "statTotal");
            statTotal = new StatTotal(statTotalObj);
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly, so a new field has to go at the same
     * position in both methods.
     */
    public GamePlayer(Parcel in) {
        profile = in.readParcelable(PlayerProfile.class.getClassLoader());
        boxscore = in.readParcelable(GamePlayerBoxscore.class.getClassLoader());
        statTotal = in.readParcelable(StatTotal.class.getClassLoader());
    }

    public static final Creator<GamePlayer> CREATOR = new Creator<GamePlayer>() {
        @Override
        public GamePlayer createFromParcel(Parcel in) {
            return new GamePlayer(in);
        }

        @Override
        public GamePlayer[] newArray(int size) {
            return new GamePlayer[size];
        }
    };

    public GamePlayerBoxscore getBoxScore() {
        return boxscore;
    }

    public PlayerProfile getProfile() {
        return profile;
    }

    public StatTotal getStatTotal() {
        return statTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(boxscore, flags);
        dest.writeParcelable(statTotal, flags);
    }
}
