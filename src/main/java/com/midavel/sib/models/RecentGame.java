/*
 * Bundles a game's profile, boxscore and opponent so it can be passed between Android components.
 * The JSON constructor builds all three from the "profile", "boxscore" and "opponent" keys. The
 * Parcel constructor reads them back in the order profile, boxscore, opponent, which is the order
 * writeToParcel uses.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class RecentGame implements Parcelable
{
    public static final Creator<RecentGame> CREATOR = new Creator<RecentGame>()
    {
        @Override
        public RecentGame createFromParcel(final Parcel in)
        {
            return new RecentGame(in);
        }

        @Override
        public RecentGame[] newArray(final int size)
        {
            return new RecentGame[size];
        }
    };

    public GameBoxscore boxscore;
    public PreviewOpponent opponent;
    public GameProfile profile;

    public RecentGame(final JSONObject data)
    {
        // Unlike the key checks used by the other models here, each part is created whenever the
        // object is non-null, from whatever getJSONObject yields for its key. A null object leaves
        // all three null.
        if (data != null)
        {
            profile = new GameProfile(Utilities.getJSONObject(data, "profile"));
            boxscore = new GameBoxscore(Utilities.getJSONObject(data, "boxscore"));
            opponent = new PreviewOpponent(Utilities.getJSONObject(data, "opponent"));
        }
    }

    public RecentGame(final Parcel in)
    {
        profile = in.readParcelable(GameProfile.class.getClassLoader());
        boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
        opponent = in.readParcelable(PreviewOpponent.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public GameBoxscore getBoxscore()
    {
        return boxscore;
    }

    public PreviewOpponent getOpponent()
    {
        return opponent;
    }

    public GameProfile getProfile()
    {
        return profile;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // This is the read order of the Parcel constructor, so changing one requires changing the
        // other.
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(boxscore, flags);
        dest.writeParcelable(opponent, flags);
    }
}
