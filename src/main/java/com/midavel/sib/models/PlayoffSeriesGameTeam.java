/*
 * Holds one team's data for a single playoff game: its profile, score, leaders in points, assists
 * and rebounds, and a home marker kept as a string. It implements HasTeamProfile, so code that
 * needs only the team profile can take it through that interface. JSON parsing builds each nested
 * object only when its key holds an object. The Parcel form writes the six fields in a fixed order
 * that the Parcel constructor reads back.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.interfaces.HasTeamProfile;
import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeriesGameTeam implements HasTeamProfile, Parcelable {
	public TeamProfile teamProfile;
	public TeamScore score;
	public GameLeader pointGameLeader;
	public GameLeader assistGameLeader;
	public GameLeader reboundGameLeader;
	public String isHome;

	/**
	 * @return the profile
	 */
	@Override
	public TeamProfile getTeamProfile() {
		return this.teamProfile;
	}

	/**
	 * @return the score
	 */
	public TeamScore getScore() {
		return this.score;
	}

	/**
	 * @return the points game leader
	 */
	public GameLeader getPointGameLeader() {
		return this.pointGameLeader;
	}

	/**
	 * @return the assists game leader
	 */
	public GameLeader getAssistGameLeader() {
		return this.assistGameLeader;
	}

	/**
	 * @return the rebounds game leader
	 */
	public GameLeader getReboundGameLeader() {
		return this.reboundGameLeader;
	}

	/**
	 * @return the is home
	 */
	public String getIsHome() {
		return this.isHome;
	}

	/**
	 * The three GameLeader fields share one type, so only their order tells them apart in the
	 * Parcel. Reading them in a different order would silently swap the points, assists and
	 * rebounds leaders.
	 */
	public PlayoffSeriesGameTeam(Parcel in) {
		this.teamProfile = in.readParcelable(TeamProfile.class
				.getClassLoader());
		this.score = in.readParcelable(TeamScore.class.getClassLoader());
		this.pointGameLeader = in.readParcelable(GameLeader.class
				.getClassLoader());
		this.assistGameLeader = in.readParcelable(GameLeader.class
				.getClassLoader());
		this.reboundGameLeader = in.readParcelable(GameLeader.class
				.getClassLoader());

		this.isHome = in.readString();

	}

	public PlayoffSeriesGameTeam(JSONObject jsonObject) {
		// A null JSON object leaves every field null, including isHome. An object without "isHome"
		// gets an empty string instead.
		if (jsonObject != null) {
			if (Utilities.isJSONObject(jsonObject, "profile")) {
				this.teamProfile = new TeamProfile(Utilities.getJSONObject(
						jsonObject, "profile"));
			}
			if (Utilities.isJSONObject(jsonObject, "score")) {
				this.score = new TeamScore(Utilities.getJSONObject(jsonObject,
						"score"));
			}
			// Each leader is optional. A game without assist data, for example, leaves
			// assistGameLeader null while the other two are still filled.
			if (Utilities.isJSONObject(jsonObject, "pointGameLeader")) {
				this.pointGameLeader = new GameLeader(Utilities.getJSONObject(
						jsonObject, "pointGameLeader"));
			}
			if (Utilities.isJSONObject(jsonObject, "assistGameLeader")) {
				this.assistGameLeader = new GameLeader(Utilities.getJSONObject(
						jsonObject, "assistGameLeader"));
			}

			if (Utilities.isJSONObject(jsonObject, "reboundGameLeader")) {
				this.reboundGameLeader = new GameLeader(Utilities.getJSONObject(
						jsonObject, "reboundGameLeader"));
			}

			this.isHome = jsonObject.optString("isHome");
		}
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
		// Null fields are written as null Parcelables and come back null.
		dest.writeParcelable(this.teamProfile, flags);
		dest.writeParcelable(this.score, flags);
		dest.writeParcelable(this.pointGameLeader, flags);
		dest.writeParcelable(this.assistGameLeader, flags);
		dest.writeParcelable(this.reboundGameLeader, flags);
		dest.writeString(this.isHome);
	}

	public static final Parcelable.Creator<PlayoffSeriesGameTeam> CREATOR = new Parcelable.Creator<PlayoffSeriesGameTeam>() {
		public PlayoffSeriesGameTeam createFromParcel(Parcel in) {
			return new PlayoffSeriesGameTeam(in);
		}

		public PlayoffSeriesGameTeam[] newArray(int size) {
			return new PlayoffSeriesGameTeam[size];
		}
	};

}
