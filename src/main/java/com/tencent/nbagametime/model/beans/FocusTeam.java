/*
 * Describes one followed entry, either a team or a label, with name, logo, id, url and list
 * position. It can be passed between Android components as a Parcelable: writeToParcel and the
 * Parcel constructor move the same six fields in the same order. equals treats two entries with
 * the same non-empty teamId as equal.
 */
package com.tencent.nbagametime.model.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FocusTeam implements Parcelable {
    /**
     * Int codes for the two entry kinds, label 0 and team 1; the isLabel flag holds the kind
     * separately as a boolean.
     */
    public static final int LABEL_TYPE = 0;
    public static final int TEAM_TYPE = 1;

    /**
     * Public and written to the parcel last, so it survives a parcel round trip.
     */
    public int position;
    private String teamName;
    private String teamLogo;
    private String teamId;
    private String teamUrl;
    private boolean isLabel;

    public FocusTeam() {
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamUrl() {
        return teamUrl;
    }

    public void setTeamUrl(String teamUrl) {
        this.teamUrl = teamUrl;
    }

    /**
     * Same non-empty teamId gives true, e.g. two objects with teamId "7" are equal even with
     * different names. If the ids match but one is empty, as when both are null, it falls back to
     * Object.equals, so only the same instance is equal; differing ids or a non-FocusTeam argument
     * also fall back and give false for distinct objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof FocusTeam) {
                FocusTeam focus = (FocusTeam) obj;
                if (TextUtils.equals(focus.getTeamId(), teamId)) {
                    return !(TextUtils.isEmpty(teamId) || TextUtils.isEmpty(focus.getTeamId()));
                }
            }
        } else {
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in FocusTeam(Parcel): teamId, teamName, teamLogo,
        // teamUrl, the label byte, then position; reordering either side shifts every later field.
        dest.writeString(this.teamId);
        dest.writeString(this.teamName);
        dest.writeString(this.teamLogo);
        dest.writeString(this.teamUrl);
        // The boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isLabel ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }

    protected FocusTeam(Parcel in) {
        this.teamId = in.readString();
        this.teamName = in.readString();
        this.teamLogo = in.readString();
        this.teamUrl = in.readString();
        this.isLabel = in.readByte() != 0;
        this.position = in.readInt();
    }

    /**
     * Creator required by Parcelable; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<FocusTeam> CREATOR = new Parcelable.Creator<FocusTeam>() {
        @Override
        public FocusTeam createFromParcel(Parcel source) {
            return new FocusTeam(source);
        }

        @Override
        public FocusTeam[] newArray(int size) {
            return new FocusTeam[size];
        }
    };
}
