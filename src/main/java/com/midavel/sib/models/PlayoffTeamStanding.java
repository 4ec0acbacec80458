/*
 * Carries a team's standing figures read from JSON: clinch marker, conference and division rank,
 * last-ten record, wins, losses and streak data. It can be written to and rebuilt from a Parcel.
 * Numbers are held as boxed Doubles and sent with writeValue/readValue, which handle boxing and
 * null; strings go through writeString/readString. Both Parcel methods follow the same field
 * order, which must stay identical.
 */
package com.midavel.sib.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PlayoffTeamStanding implements Parcelable
{
    public static final Creator<PlayoffTeamStanding> CREATOR = new Creator<PlayoffTeamStanding>()
    {
        @Override
        public PlayoffTeamStanding createFromParcel(final Parcel in)
        {
            return new PlayoffTeamStanding(in);
        }

        @Override
        public PlayoffTeamStanding[] newArray(final int size)
        {
            return new PlayoffTeamStanding[size];
        }
    };

    public String clinched;
    public Double confRank;
    public Double divRank;
    public String last10;
    public Double losses;
    public String onHotStreak;
    public String streak;
    public Double wins;

    /**
     * The object must not be null, since it is dereferenced without a check. A missing or
     * non-numeric number key becomes NaN, because optDouble defaults to NaN. A missing string key
     * becomes an empty string.
     */
    public PlayoffTeamStanding(final JSONObject jObj)
    {
        this.clinched = jObj.optString("clinched");
        this.confRank = jObj.optDouble("confRank");
        this.divRank = jObj.optDouble("divRank");
        this.last10 = jObj.optString("last10");
        this.losses = jObj.optDouble("losses");
        this.onHotStreak = jObj.optString("onHotStreak");
        this.streak = jObj.optString("streak");
        this.wins = jObj.optDouble("wins");
    }

    public PlayoffTeamStanding(final Parcel in)
    {
        this.clinched = in.readString();
        // readValue returns an Object, so each number is cast back to Double. This matches what
        // writeValue stored for the same field.
        this.confRank = (Double) in.readValue(Double.class.getClassLoader());
        this.divRank = (Double) in.readValue(Double.class.getClassLoader());
        this.last10 = in.readString();
        this.losses = (Double) in.readValue(Double.class.getClassLoader());
        this.onHotStreak = in.readString();
        this.streak = in.readString();
        this.wins = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * May hold NaN when the JSON had no usable rank, and every ordered comparison against NaN is
     * false.
     */
    public Double getConfRank()
    {
        return confRank;
    }

    public Double getDivRank()
    {
        return divRank;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.clinched);
        dest.writeValue(this.confRank);
        dest.writeValue(this.divRank);
        dest.writeString(this.last10);
        dest.writeValue(this.losses);
        dest.writeString(this.onHotStreak);
        dest.writeString(this.streak);
        dest.writeValue(this.wins);
    }
}
