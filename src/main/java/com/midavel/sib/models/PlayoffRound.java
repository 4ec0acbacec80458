/*
 * Holds one playoff round: a series list built from the JSON "series" array, plus a display name,
 * name and number kept as text. Each PlayoffSeries is built by its own JSON constructor. The round
 * is flattened into a Parcel in a fixed order, and the Parcel constructor reads it back field by
 * field in that order.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayoffRound implements Parcelable {
	public List<PlayoffSeries> series;
	public String displayRoundName;
	public String roundName;
	public String roundNo;

	/**
	 * Reads in the same order writeToParcel writes: series list, display name, round name, round
	 * number. Swapping any two of these lines would shift every later value.
	 */
	public PlayoffRound(Parcel in) {
		in.readList(series = new ArrayList<PlayoffSeries>(), PlayoffSeries.class.getClassLoader());
		displayRoundName = in.readString();
		roundName = in.readString();
		roundNo = in.readString();
	}

	public PlayoffRound(JSONObject jsonObject) {
		if (Utilities.isJSONArray(jsonObject, "series")) {
			JSONArray tmpArray = Utilities.getJSONArray(jsonObject, "series");
			// series stays null when "series" is missing, not an array or empty. For a two-entry
			// array the list gets capacity 2 and holds two PlayoffSeries in array order.
			if (tmpArray != null && tmpArray.length() > 0) {
				series = new ArrayList<PlayoffSeries>(tmpArray.length());
				for (int i = 0; i < tmpArray.length(); i++) {
					PlayoffSeries playoffSeries = new PlayoffSeries(tmpArray.optJSONObject(i));
					series.add(playoffSeries);
				}
			}
		}
		displayRoundName = jsonObject.optString("displayRoundName");
		roundName = jsonObject.optString("roundName");
		roundNo = jsonObject.optString("roundNo");
	}

	public List<PlayoffSeries> getSeries() {
		return series;
	}

	public String getDisplayRoundName() {
		return displayRoundName;
	}

	public String getRoundName() {
		return roundName;
	}

	public String getRoundNo() {
		return roundNo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(series);
		dest.writeString(displayRoundName);
		dest.writeString(roundName);
		dest.writeString(roundNo);
	}

	public static final Parcelable.Creator<PlayoffRound> CREATOR = new Parcelable.Creator<PlayoffRound>() {
		public PlayoffRound createFromParcel(Parcel in) {
			return new PlayoffRound(in);
		}

		public PlayoffRound[] newArray(int size) {

			return new PlayoffRound[size];
		}
	};
}
