/*
 * Holds the team list screen's rows as TeamInfo, a sticky-list item that is also Parcelable, so a
 * team can be passed between Android components. writeToParcel writes five strings in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR is what Android
 * uses to rebuild an object or an array from a Parcel.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The team list screen's rows. */
public class TeamList {

    /** One team under its conference's header (type: the conference's name). */
    public static class TeamInfo extends AbsStickyItem implements Parcelable {
        private String teamId;
        private String teamName;
        private String fullCnName;
        private String logo;
        private String type;

        /**
         * Empty constructor for building a row and filling it through the setters.
         */
        public TeamInfo() {
        }

        /**
         * Reads must follow writeToParcel's order exactly (teamId, teamName, fullCnName, logo,
         * type); swapping two lines on either side silently mixes up the fields. Only these five
         * fields travel, and nothing TeamInfo inherits is written or read here.
         */
        protected TeamInfo(Parcel in) {
            teamId = in.readString();
            teamName = in.readString();
            fullCnName = in.readString();
            logo = in.readString();
            type = in.readString();
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getFullCnName() {
            return fullCnName;
        }

        public void setFullCnName(String fullCnName) {
            this.fullCnName = fullCnName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teamId);
            dest.writeString(teamName);
            dest.writeString(fullCnName);
            dest.writeString(logo);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        public static final Creator<TeamInfo> CREATOR = new Creator<TeamInfo>() {
            @Override
            public TeamInfo createFromParcel(Parcel in) {
                return new TeamInfo(in);
            }

            @Override
            public TeamInfo[] newArray(int size) {
                return new TeamInfo[size];
            }
        };
    }
}
