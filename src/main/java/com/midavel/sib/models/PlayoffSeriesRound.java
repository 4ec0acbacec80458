/*
 * Holds one playoff round parsed from JSON: a single PlayoffSeriesSeries plus the round name and
 * number kept as strings. The series is built through its own JSON constructor only when "series"
 * holds an object. The Parcel form writes series, name and number, and the Parcel constructor
 * reads them in that order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import org.json.JSONObject;

public class PlayoffSeriesRound implements Parcelable {
	public PlayoffSeriesSeries series;
	public String roundName;
	public String roundNo;

	/**
	 * @return the series
	 */
	public PlayoffSeriesSeries getSeries() {
		return this.series;
	}

	/**
	 * @return the roundName
	 */
	public String getRoundName() {
		return this.roundName;
	}

	/**
	 * @return the roundNo
	 */
	public String getRoundNo() {
		return this.roundNo;
	}

	public PlayoffSeriesRound(JSONObject jsonObject) {
		// A null JSON object leaves all three fields null. Otherwise the name and number are never
		// null, since absent keys give empty strings.
		if (jsonObject != null) {
			if (Utilities.isJSONObject(jsonObject, "series")) {
				this.series = new PlayoffSeriesSeries(Utilities.getJSONObject(
						jsonObject, "series"));
			}
			this.roundName = jsonObject.optString("roundName");
			this.roundNo = jsonObject.optString("roundNo");
		}
	}

	public PlayoffSeriesRound(Parcel in) {
		// series comes back null if it was null when written.
		this.series = in.readParcelable(PlayoffSeriesSeries.class
				.getClassLoader());
		this.roundName = in.readString();
		this.roundNo = in.readString();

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
		dest.writeParcelable(this.series, flags);
		dest.writeString(this.roundName);
		dest.writeString(this.roundNo);
	}

	public static final Parcelable.Creator<PlayoffSeriesRound> CREATOR = new Parcelable.Creator<PlayoffSeriesRound>() {
		public PlayoffSeriesRound createFromParcel(Parcel in) {
			return new PlayoffSeriesRound(in);
		}

		public PlayoffSeriesRound[] newArray(int size) {
			return new PlayoffSeriesRound[size];
		}
	};

}
