package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.nbagametime.model.beans.BaseBean;

import java.util.List;

public class FocusTeamRes extends BaseBean {
    public String reachAttendLimit;
    public List<FocusTeam> teamList;
    /**
     * The legacy screens read the whole user/attendTeamList response ({code, data: {teamList}}) into
     * this class; the current API layer reads only its data part (reachAttendLimit, teamList).
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<com.tencent.nbagametime.model.beans.FocusTeam> teamList;
    }

    public static class FocusTeam implements Parcelable {
        public String teamId;
        public String teamName;
        public String teamLogo;
        public String teamUrl;
        public String simpleTeamLogo;


        /**
         * Identity is teamId alone. Every other field is ignored, and two teams with a null teamId
         * compare equal. List contains, indexOf and remove all match on this.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof FocusTeam) {
                return TextUtils.equals(((FocusTeam) obj).teamId, this.teamId);
            } else {
                return super.equals(obj);
            }
        }

        public FocusTeam() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.teamId);
            dest.writeString(this.teamName);
            dest.writeString(this.teamLogo);
            dest.writeString(this.teamUrl);
            dest.writeString(this.simpleTeamLogo);
        }

        /**
         * Reads the five strings in the same order that writeToParcel writes them.
         */
        protected FocusTeam(Parcel in) {
            this.teamId = in.readString();
            this.teamName = in.readString();
            this.teamLogo = in.readString();
            this.teamUrl = in.readString();
            this.simpleTeamLogo = in.readString();
        }

        public static final Creator<FocusTeam> CREATOR = new Creator<FocusTeam>() {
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
}
