/*
 * Places a single playoff round under a named group that has both a display name and a plain name.
 * JSON is parsed into a PlayoffSeriesRound when "round" holds an object. The Parcel form writes
 * the two strings before the nested round, and the Parcel constructor reads them in that same
 * order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeriesGroup implements Parcelable {
	public String groupNameDisplay;
	public String groupName;
	public PlayoffSeriesRound round;

	/**
	 * @return the groupNameDisplay
	 */
	public String getGroupNameDisplay() {
		return this.groupNameDisplay;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return this.groupName;
	}

	/**
	 * @return the round
	 */
	public PlayoffSeriesRound getRound() {
		return this.round;
	}

	public PlayoffSeriesGroup(JSONObject jsonObject) {
		// For a null JSON object all three fields stay null. A non-null object always gets
		// non-null names, which are empty strings when the keys are absent.
		if (jsonObject != null) {
			this.groupNameDisplay = jsonObject.optString("groupNameDisplay");
			this.groupName = jsonObject.optString("groupName");
			if (Utilities.isJSONObject(jsonObject, "round")) {
				this.round = new PlayoffSeriesRound(
						Utilities.getJSONObject(jsonObject, "round"));
			}
		}
	}

	public PlayoffSeriesGroup(Parcel in) {
		this.groupNameDisplay = in.readString();
		this.groupName = in.readString();
		// round is null here when it was null at write time.
		this.round = in.readParcelable(PlayoffSeriesRound.class
				.getClassLoader());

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
		dest.writeString(this.groupNameDisplay);
		dest.writeString(this.groupName);
		dest.writeParcelable(this.round, flags);
	}

	public static final Parcelable.Creator<PlayoffSeriesGroup> CREATOR = new Parcelable.Creator<PlayoffSeriesGroup>() {
		public PlayoffSeriesGroup createFromParcel(Parcel in) {
			return new PlayoffSeriesGroup(in);
		}

		public PlayoffSeriesGroup[] newArray(int size) {
			return new PlayoffSeriesGroup[size];
		}
	};

}
