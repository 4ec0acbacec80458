/*
 * Pulls the live state of one playoff game out of a nested response by walking the group, round,
 * series and game objects. From that game object it builds the profile, box score, both teams and
 * a necessary flag. These five fields move through a Parcel in one fixed order. A no-argument
 * constructor leaves every field at its default.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayoffSeriesLiveGameModel implements Parcelable {
  public GameProfile profile;
  public GameBoxscore boxscore;
  public PlayoffSeriesGameTeam teamOne;
  public PlayoffSeriesGameTeam teamTwo;
  public boolean necessary;

  public GameProfile getProfile()
  {
    return this.profile;
  }

  public GameBoxscore getBoxscore()
  {
    return this.boxscore;
  }

  public PlayoffSeriesGameTeam getTeamOne()
  {
    return this.teamOne;
  }

  public PlayoffSeriesGameTeam getTeamTwo()
  {
    return this.teamTwo;
  }

  public boolean isNecessary()
  {
    return this.necessary;
  }

  /**
   * Creates an empty model with every reference null and necessary false.
   */
  public PlayoffSeriesLiveGameModel()
  {
  }

  public PlayoffSeriesLiveGameModel(JSONObject jsonObject)
  {
    // Only "group" is type-checked. Each deeper level is guarded only by a null check on what
    // Utilities.getJSONObject returns. The first level that comes back null stops parsing and
    // leaves every field at its default.
    if (Utilities.isJSONObject(jsonObject, "group")) {
      JSONObject groupObject = Utilities.getJSONObject(jsonObject, "group");
      if (groupObject != null) {
        JSONObject roundObject = Utilities.getJSONObject(groupObject, "round");
        if (roundObject != null) {
          JSONObject seriesObject = Utilities.getJSONObject(roundObject, "series");
          if (seriesObject != null) {
            JSONObject gameObject = Utilities.getJSONObject(seriesObject, "game");
            if (gameObject != null) {
              if (Utilities.isJSONObject(gameObject, "profile")) {
                this.profile = new GameProfile(Utilities.getJSONObject(gameObject, "profile"));
              }
              if (Utilities.isJSONObject(gameObject, "boxscore")) {
                this.boxscore = new GameBoxscore(Utilities.getJSONObject(gameObject, "boxscore"));
              }
              if (Utilities.isJSONObject(gameObject, "teamOne")) {
                this.teamOne = new PlayoffSeriesGameTeam(Utilities.getJSONObject(gameObject, "teamOne"));
              }
              if (Utilities.isJSONObject(gameObject, "teamTwo")) {
                this.teamTwo = new PlayoffSeriesGameTeam(Utilities.getJSONObject(gameObject, "teamTwo"));
              }
              // getBoolean throws when "isNecessary" is missing or not a boolean, and the catch
              // then leaves necessary false. For example, the string "yes" throws and gives false.
              try {
                this.necessary = gameObject.getBoolean("isNecessary");
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    }
  }

  public PlayoffSeriesLiveGameModel(Parcel in)
  {
    profile = ((GameProfile)in.readParcelable(GameProfile.class.getClassLoader()));
    boxscore = ((GameBoxscore)in.readParcelable(GameBoxscore.class.getClassLoader()));
    teamOne = ((PlayoffSeriesGameTeam)in.readParcelable(PlayoffSeriesGameTeam.class.getClassLoader()));
    teamTwo = ((PlayoffSeriesGameTeam)in.readParcelable(PlayoffSeriesGameTeam.class.getClassLoader()));
    // writeToParcel stores the flag as 1 or 0, so comparing with 1 restores it.
    necessary = (in.readInt() == 1);
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(profile, flags);
    dest.writeParcelable(boxscore, flags);
    dest.writeParcelable(teamOne, flags);
    dest.writeParcelable(teamTwo, flags);
    dest.writeInt(this.necessary ? 1 : 0);
  }

  public static final Parcelable.Creator<PlayoffSeriesLiveGameModel> CREATOR = new Parcelable.Creator<PlayoffSeriesLiveGameModel>()
  {
    public PlayoffSeriesLiveGameModel createFromParcel(Parcel in)
    {
      return new PlayoffSeriesLiveGameModel(in);
    }

    public PlayoffSeriesLiveGameModel[] newArray(int size)
    {
      return new PlayoffSeriesLiveGameModel[size];
    }
  };
}
