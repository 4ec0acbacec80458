/*
 * Models a single playoff series between two seeds, one under "highSeedOrWest" and one under
 * "lowSeedOrEast", plus a highlight, a series number and series text. Each seed is parsed through
 * PlayoffSeed's JSON constructor when present. In the Parcel each seed is nested as a whole
 * Parcelable, so its own write and read order must stay in step.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeries implements Parcelable {
	public PlayoffSeed highSeedOrWest;
	public PlayoffSeed lowSeedOrEast;
	public String recentHighLight;
	public String seriesNo;
	public String seriesText;

	public PlayoffSeed getHighSeedOrWest() {
		return highSeedOrWest;
	}

	public PlayoffSeed getLowSeedOrEast() {
		return lowSeedOrEast;
	}

	public String getSeriesNo() {
		return seriesNo;
	}

	public String getSeriesText() {
		return seriesText;
	}

	/**
	 * Either seed stays null when its key is missing or not an object, so getHighSeedOrWest and
	 * getLowSeedOrEast can return null.
	 */
	public PlayoffSeries(JSONObject jsonObject) {
		if (Utilities.isJSONObject(jsonObject, "highSeedOrWest")) {
			highSeedOrWest = new PlayoffSeed(Utilities.getJSONObject(jsonObject, "highSeedOrWest"));
		}
		if (Utilities.isJSONObject(jsonObject, "lowSeedOrEast")) {
			lowSeedOrEast = new PlayoffSeed(Utilities.getJSONObject(jsonObject, "lowSeedOrEast"));
		}
		recentHighLight = jsonObject.optString("recentHighLight");
		seriesNo = jsonObject.optString("seriesNo");
		seriesText = jsonObject.optString("seriesText");

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(highSeedOrWest, flags);
		dest.writeParcelable(lowSeedOrEast, flags);
		dest.writeString(recentHighLight);
		dest.writeString(seriesNo);
		dest.writeString(seriesText);

	}

	/**
	 * The order matches writeToParcel: high seed, low seed, highlight, number, text. Each
	 * readParcelable consumes exactly what the matching writeParcelable produced.
	 */
	public PlayoffSeries(Parcel in) {
		highSeedOrWest = in.readParcelable(League.class.getClassLoader());
		lowSeedOrEast = in.readParcelable(League.class.getClassLoader());
		recentHighLight = in.readString();
		seriesNo = in.readString();
		seriesText = in.readString();
	}

	public static final Parcelable.Creator<PlayoffSeries> CREATOR = new Parcelable.Creator<PlayoffSeries>() {
		public PlayoffSeries createFromParcel(Parcel in) {
			return new PlayoffSeries(in);
		}

		public PlayoffSeries[] newArray(int size) {

			return new PlayoffSeries[size];
		}
	};
}
