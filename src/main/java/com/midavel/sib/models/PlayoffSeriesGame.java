/*
 * Represents one game inside a playoff series: game profile, box score, link and broadcaster
 * lists, the two competing teams, a today marker and an if-necessary flag. The JSON constructor
 * fills each part only when its key holds the right JSON type, handing nested parsing to
 * GameProfile, GameBoxscore, Url, Broadcaster and PlayoffSeriesGameTeam. writeToParcel and the
 * Parcel constructor handle the eight fields in one shared order. The two lists travel as typed
 * lists and the boolean as an int.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayoffSeriesGame implements Parcelable {
	public List<Broadcaster> broadcasters;
	public GameProfile profile;
	public GameBoxscore boxscore;
	public List<Url> urls;
	public PlayoffSeriesGameTeam teamOne;
	public PlayoffSeriesGameTeam teamTwo;
	public String isToday;
	public boolean ifNecessary;

	/**
	 * @return the broadcasters
	 */
	public List<Broadcaster> getBroadcasters() {
		return this.broadcasters;
	}

	/**
	 * @return the profile
	 */
	public GameProfile getProfile() {
		return this.profile;
	}

	/**
	 * @return the boxscore
	 */
	public GameBoxscore getBoxscore() {
		return this.boxscore;
	}

	/**
	 * @return the urls
	 */
	public List<Url> getUrls() {
		return this.urls;
	}

	/**
	 * @return the teamOne
	 */
	public PlayoffSeriesGameTeam getTeamOne() {
		return this.teamOne;
	}

	/**
	 * @return the teamTwo
	 */
	public PlayoffSeriesGameTeam getTeamTwo() {
		return this.teamTwo;
	}

	/**
	 * @return the isToday
	 */
	public String getIsToday() {
		return this.isToday;
	}

	public boolean getIfNecessary() {
		return this.ifNecessary;
	}

	/**
	 * @param profile
	 *            the profile to set
	 */
	public void setProfile(GameProfile profile) {
		this.profile = profile;
	}

	/**
	 * @param boxscore
	 *            the boxscore to set
	 */
	public void setBoxscore(GameBoxscore boxscore) {
		this.boxscore = boxscore;
	}

	/**
	 * @param teamOne
	 *            the teamOne to set
	 */
	public void setTeamOne(PlayoffSeriesGameTeam teamOne) {
		this.teamOne = teamOne;
	}

	/**
	 * @param teamTwo
	 *            the teamTwo to set
	 */
	public void setTeamTwo(PlayoffSeriesGameTeam teamTwo) {
		this.teamTwo = teamTwo;
	}

	public PlayoffSeriesGame(JSONObject jsonObject) {
		// A null JSON object yields a game whose reference fields are all null and whose
		// ifNecessary is false.
		if (jsonObject != null) {
			if (Utilities.isJSONObject(jsonObject, "profile")) {
				this.profile = new GameProfile(Utilities.getJSONObject(
						jsonObject, "profile"));
			}
			if (Utilities.isJSONObject(jsonObject, "boxscore")) {
				this.boxscore = new GameBoxscore(Utilities.getJSONObject(
						jsonObject, "boxscore"));
			}
			if (Utilities.isJSONArray(jsonObject, "urls")) {
				// The array is read only after isJSONArray accepts the key. optJSONObject returns
				// null for entries that are not JSON objects, and those entries are skipped, so
				// urls can be shorter than the array. For example, three entries with one plain
				// string among them give two Url objects.
				JSONArray tmpArray = jsonObject.optJSONArray("urls");
				this.urls = new ArrayList<Url>(tmpArray.length());
				for (int i = 0; i < tmpArray.length(); i++) {
					JSONObject tempJsonObject = tmpArray.optJSONObject(i);
					if (tempJsonObject != null) {
						this.urls.add((new Url(tempJsonObject)));
					}
				}
			}

			// Broadcasters follow the same rule as urls: a missing key leaves the list null, and
			// non-object entries are dropped.
			if (Utilities.isJSONArray(jsonObject, "broadcasters")) {
				JSONArray tmpArray = jsonObject.optJSONArray("broadcasters");
				this.broadcasters = new ArrayList<Broadcaster>(
						tmpArray.length());
				for (int i = 0; i < tmpArray.length(); i++) {
					JSONObject tempJsonObject = tmpArray.optJSONObject(i);
					if (tempJsonObject != null) {
						this.broadcasters.add((new Broadcaster(tempJsonObject)));
					}
				}
			}
			if (Utilities.isJSONObject(jsonObject, "teamOne")) {
				this.teamOne = new PlayoffSeriesGameTeam(Utilities.getJSONObject(jsonObject, "teamOne"));
			}
			if (Utilities.isJSONObject(jsonObject, "teamTwo")) {
				this.teamTwo = new PlayoffSeriesGameTeam(Utilities.getJSONObject(jsonObject, "teamTwo"));
			}
			this.isToday = jsonObject.optString("isToday");
			this.ifNecessary = Utilities.getJasonBool(jsonObject, "ifNecessary");
		}
	}

	/**
	 * Reads in writeToParcel's order. createTypedArrayList rebuilds each list with the element
	 * CREATOR and returns null for a list that was written as null.
	 */
	public PlayoffSeriesGame(Parcel in) {
		this.profile = in.readParcelable(GameProfile.class.getClassLoader());
		this.boxscore = in.readParcelable(GameBoxscore.class.getClassLoader());
		this.urls = in.createTypedArrayList(Url.CREATOR);
		this.broadcasters = in.createTypedArrayList(Broadcaster.CREATOR);
		this.teamOne = in.readParcelable(PlayoffSeriesGameTeam.class
				.getClassLoader());
		this.teamTwo = in.readParcelable(PlayoffSeriesGameTeam.class
				.getClassLoader());
		this.isToday = in.readString();
		// The flag is stored as 1 or 0, so any positive int restores true.
		this.ifNecessary = in.readInt() > 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.profile, flags);
		dest.writeParcelable(this.boxscore, flags);
		// writeTypedList records each element's fields without its class name. That is why the
		// reader must pass the matching CREATOR rather than a class loader.
		dest.writeTypedList(this.urls);
		dest.writeTypedList(this.broadcasters);
		dest.writeParcelable(this.teamOne, flags);
		dest.writeParcelable(this.teamTwo, flags);
		dest.writeString(this.isToday);
		dest.writeInt(this.ifNecessary ? 1 : 0);
	}

	public static final Parcelable.Creator<PlayoffSeriesGame> CREATOR = new Parcelable.Creator<PlayoffSeriesGame>() {
		public PlayoffSeriesGame createFromParcel(Parcel in) {
			return new PlayoffSeriesGame(in);
		}

		public PlayoffSeriesGame[] newArray(int size) {
			return new PlayoffSeriesGame[size];
		}
	};

}
