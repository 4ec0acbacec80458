/*
 * Every field is a string, the scores included, and instances come only from Builder or from a
 * Parcel, because the no-argument constructor is private. Once built, an instance exposes getters
 * only. To cross into the detail screen, writeToParcel flattens the 13 fields in a fixed order,
 * and CREATOR rebuilds them through the Parcel constructor in that same order.
 */
package com.tencent.nbagametime.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The two teams of a match as a list row knows them (names, logos, scores, period), handed to the
 * match detail screen in its intent so the header shows before the detail is loaded.
 */
public class MatchTeamInfo implements Parcelable {
    private String leftId;
    private String leftName;
    private String leftBadge;
    private String leftGoal;
    private String leftUrl;
    private String rightId;
    private String rightName;
    private String rightBadge;
    private String rightGoal;
    private String rightUrl;
    private String matchPeriod;
    private String quarterDesc;
    private String startTime;

    /**
     * Private, so outside code creates instances only through Builder or CREATOR.
     */
    private MatchTeamInfo() {
    }

    /**
     * Reads the 13 strings in exactly the order writeToParcel writes them. readString carries no
     * field names, so a swapped or added field shifts every value after it.
     */
    protected MatchTeamInfo(Parcel in) {
        leftId = in.readString();
        leftName = in.readString();
        leftBadge = in.readString();
        leftGoal = in.readString();
        leftUrl = in.readString();
        rightId = in.readString();
        rightName = in.readString();
        rightBadge = in.readString();
        rightGoal = in.readString();
        rightUrl = in.readString();
        matchPeriod = in.readString();
        quarterDesc = in.readString();
        startTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a field must be added or
        // moved in both places.
        dest.writeString(leftId);
        dest.writeString(leftName);
        dest.writeString(leftBadge);
        dest.writeString(leftGoal);
        dest.writeString(leftUrl);
        dest.writeString(rightId);
        dest.writeString(rightName);
        dest.writeString(rightBadge);
        dest.writeString(rightGoal);
        dest.writeString(rightUrl);
        dest.writeString(matchPeriod);
        dest.writeString(quarterDesc);
        dest.writeString(startTime);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors; they are all strings.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object on the receiving
     * side, so it must stay public static final.
     */
    public static final Creator<MatchTeamInfo> CREATOR = new Creator<MatchTeamInfo>() {
        @Override
        public MatchTeamInfo createFromParcel(Parcel in) {
            return new MatchTeamInfo(in);
        }

        @Override
        public MatchTeamInfo[] newArray(int size) {
            // Used by Android for arrays of this type; every slot starts null.
            return new MatchTeamInfo[size];
        }
    };

    public String getLeftId() {
        return leftId;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftBadge() {
        return leftBadge;
    }

    public String getLeftGoal() {
        return leftGoal;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getRightId() {
        return rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightBadge() {
        return rightBadge;
    }

    public String getRightGoal() {
        return rightGoal;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public String getMatchPeriod() {
        return matchPeriod;
    }

    public String getQuarterDesc() {
        return quarterDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public static class Builder {
        /**
         * The one instance is created along with the builder and changed by each setter. Every
         * setter returns this for chaining, and fields that are never set stay null.
         */
        private final MatchTeamInfo info = new MatchTeamInfo();

        public Builder setLeftId(String leftId) {
            info.leftId = leftId;
            return this;
        }

        public Builder setLeftName(String leftName) {
            info.leftName = leftName;
            return this;
        }

        public Builder setLeftBadge(String leftBadge) {
            info.leftBadge = leftBadge;
            return this;
        }

        public Builder setLeftGoal(String leftGoal) {
            info.leftGoal = leftGoal;
            return this;
        }

        public Builder setLeftUrl(String leftUrl) {
            info.leftUrl = leftUrl;
            return this;
        }

        public Builder setRightId(String rightId) {
            info.rightId = rightId;
            return this;
        }

        public Builder setRightName(String rightName) {
            info.rightName = rightName;
            return this;
        }

        public Builder setRightBadge(String rightBadge) {
            info.rightBadge = rightBadge;
            return this;
        }

        public Builder setRightGoal(String rightGoal) {
            info.rightGoal = rightGoal;
            return this;
        }

        public Builder setRightUrl(String rightUrl) {
            info.rightUrl = rightUrl;
            return this;
        }

        public Builder setMatchPeriod(String matchPeriod) {
            info.matchPeriod = matchPeriod;
            return this;
        }

        public Builder setQuarterDesc(String quarterDesc) {
            info.quarterDesc = quarterDesc;
            return this;
        }

        public Builder setStartTime(String startTime) {
            info.startTime = startTime;
            return this;
        }

        /**
         * Returns the same instance each time, not a copy, so setters called after build also
         * change an already built object; use one Builder per object.
         */
        public MatchTeamInfo build() {
            return info;
        }
    }
}
