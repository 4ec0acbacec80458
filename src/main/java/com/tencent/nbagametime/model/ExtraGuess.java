/*
 * Carries a match id and each side's logo, name and team id (left and right) as strings, so they
 * can travel through an Android Parcel. The Parcel is read by position, so writeToParcel and the
 * protected Parcel constructor must keep the same seven-field order.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraGuess implements Parcelable {
    public String mid;
    public String leftTeamLogo;
    public String rightTeamLogo;
    public String leftTeamName;
    public String rightTeamName;
    public String leftTeamId;
    public String rightTeamId;

    /**
     * Writes all seven strings in declaration order; adding, removing or moving a field means
     * changing the Parcel constructor in the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mid);
        dest.writeString(this.leftTeamLogo);
        dest.writeString(this.rightTeamLogo);
        dest.writeString(this.leftTeamName);
        dest.writeString(this.rightTeamName);
        dest.writeString(this.leftTeamId);
        dest.writeString(this.rightTeamId);
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public ExtraGuess() {
    }

    protected ExtraGuess(Parcel in) {
        this.mid = in.readString();
        this.leftTeamLogo = in.readString();
        this.rightTeamLogo = in.readString();
        this.leftTeamName = in.readString();
        this.rightTeamName = in.readString();
        this.leftTeamId = in.readString();
        this.rightTeamId = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<ExtraGuess> CREATOR = new Parcelable.Creator<ExtraGuess>() {
        @Override
        public ExtraGuess createFromParcel(Parcel source) {
            return new ExtraGuess(source);
        }

        @Override
        public ExtraGuess[] newArray(int size) {
            return new ExtraGuess[size];
        }
    };
}
