/*
 * Builds one playoff group from JSON by turning its "rounds" array into PlayoffRound objects in
 * array order, and lets the whole group travel through an Android Parcel. The Parcel constructor
 * must read the fields in the same order writeToParcel writes them: the round list first, then the
 * name.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayoffGroup implements Parcelable {
	public List<PlayoffRound> rounds;
	public String groupName;

	public String getGroupName() {
		return groupName;
	}

	public List<PlayoffRound> getRounds() {
		return rounds;
	}

	public PlayoffGroup(JSONObject jsonObject) {
		if (Utilities.isJSONArray(jsonObject, "rounds")) {
		JSONArray tmpArray = Utilities.getJSONArray(jsonObject, "rounds");
		// An empty array leaves rounds null, and so does a missing or non-array "rounds" key, so
		// callers of getRounds must handle null.
		if (tmpArray != null && tmpArray.length() > 0) {
			rounds = new ArrayList<PlayoffRound>(tmpArray.length());
			for (int i = 0; i < tmpArray.length(); i++) {
				PlayoffRound playoffRound = new PlayoffRound(
						tmpArray.optJSONObject(i));
				rounds.add(playoffRound);
			}
		}
		}
		// optString gives an empty string, not null, when the key is absent.
		groupName = jsonObject.optString("groupName");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(rounds);
		dest.writeString(groupName);
	}

	public PlayoffGroup(Parcel in) {
		in.readList(rounds = new ArrayList<PlayoffRound>(), PlayoffRound.class.getClassLoader());
		groupName = in.readString();
	}

	public static final Parcelable.Creator<PlayoffGroup> CREATOR = new Parcelable.Creator<PlayoffGroup>() {
		public PlayoffGroup createFromParcel(Parcel in) {
			return new PlayoffGroup(in);
		}

		public PlayoffGroup[] newArray(int size) {

			return new PlayoffGroup[size];
		}
	};
}
