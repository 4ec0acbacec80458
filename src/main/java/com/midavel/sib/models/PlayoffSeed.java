/*
 * Describes one team's side of a playoff series: its team profile, its playoff standing and two
 * winner flags held as raw strings. The JSON constructor builds the nested objects only when their
 * keys hold JSON objects. Both Parcel methods move the same four fields in the same order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeed implements Parcelable
{
  public TeamProfile teamProfile;
  public PlayoffTeamStanding playoffStanding;
  public String isWinner;
  public String isWinning;

  public TeamProfile getTeamProfile()
  {
    return teamProfile;
  }

  public PlayoffTeamStanding getPlayoffStanding()
  {
    return playoffStanding;
  }

  public PlayoffSeed(JSONObject jsonObject) {
    // A missing or non-object "profile" or "standing" leaves the field null. writeParcelable
    // accepts a null, and readParcelable then returns null.
    if (Utilities.isJSONObject(jsonObject, "profile")) {
      teamProfile = new TeamProfile(Utilities.getJSONObject(jsonObject, "profile"));
    }
    if (Utilities.isJSONObject(jsonObject, "standing")) {
      playoffStanding = new PlayoffTeamStanding(Utilities.getJSONObject(jsonObject, "standing"));
    }
    // The winner flags are kept as text and never parsed into booleans. An absent key gives an
    // empty string.
    isWinner = jsonObject.optString("isWinner");
    isWinning = jsonObject.optString("isWinning");
  }

  public PlayoffSeed(Parcel in)
  {
    teamProfile = ((TeamProfile)in.readParcelable(TeamProfile.class.getClassLoader()));

    playoffStanding = ((PlayoffTeamStanding)in.readParcelable(PlayoffTeamStanding.class.getClassLoader()));

    isWinner = in.readString();
    isWinning = in.readString();
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(teamProfile, flags);
    dest.writeParcelable(playoffStanding, flags);
    dest.writeString(isWinner);
    dest.writeString(isWinning);
  }

  public static final Parcelable.Creator<PlayoffSeed> CREATOR = new Parcelable.Creator<PlayoffSeed>()
  {
    public PlayoffSeed createFromParcel(Parcel in)
    {
      return new PlayoffSeed(in);
    }

    public PlayoffSeed[] newArray(int size)
    {
      return new PlayoffSeed[size];
    }
  };
}
