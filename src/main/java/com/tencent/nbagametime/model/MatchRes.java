/*
 * Models a match-list response and the match records inside it, and lets MatchInfo, Value and
 * PlayOffDesc travel in an Android Parcel. Value wraps one MatchInfo with its own update
 * frequency, MatchItem groups Values under a version, and MatchRes maps String keys to MatchItems
 * alongside a date list and best players. getTypeClass turns a per-page match count into one of
 * two marker classes, NOVS or VS, and MatchInfo keeps a Class in typeClass that survives
 * parceling. Each Parcelable writes its fields and reads them back in exactly the same order.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchRes {

    /**
     * Per-page counts compared by getTypeClass: "0" selects NOVS, while "7" selects VS like any
     * other non-empty value.
     */
    public static final String MATCH_NUM_DEFAULT = "7";
    public static final String MATCH_NUM_ONE_DAY = "0";
    public static final String TEAM_ID_ALL = "-1";

    public String updateFrequency;
    public HashMap<String, MatchItem> matches;
    public List<String> dates;
    public String today;
    public List<PlayerDetailBean> bestPlayer;
    public String latestFutureDate;

    /**
     * Chooses the marker class from the per-page count. Null, "" or MATCH_NUM_ONE_DAY ("0") give
     * NOVS.class, and any other string, such as MATCH_NUM_DEFAULT ("7") or "3", gives VS.class.
     * TextUtils.isEmpty accepts null, so no separate null check is needed.
     */
    public static Class getTypeClass(String matchNumPerPage) {
        return TextUtils.isEmpty(matchNumPerPage) || TextUtils.equals(matchNumPerPage, MATCH_NUM_ONE_DAY) ? NOVS.class : VS.class;
    }

    /**
     * Groups a list of Value entries with a version string; matches holds one MatchItem per key.
     */
    public static class MatchItem {
        public List<Value> list;
        public String version;
    }

    /**
     * Parcelable holder for one MatchInfo and its own updateFrequency string.
     */
    public static class Value implements Parcelable {
        public String updateFrequency;
        public MatchInfo matchInfo;

        public Value() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // updateFrequency is written before matchInfo, and the Parcel constructor reads them
            // in that same order, so the two must change together.
            dest.writeString(this.updateFrequency);
            // A null matchInfo is written as a null marker and comes back as null.
            dest.writeParcelable(this.matchInfo, flags);
        }

        protected Value(Parcel in) {
            this.updateFrequency = in.readString();
            // Passing MatchInfo's class loader lets the Parcel find the nested class while
            // rebuilding it.
            this.matchInfo = in.readParcelable(MatchInfo.class.getClassLoader());
        }

        /**
         * The Android runtime uses this to rebuild Values and arrays of Values from a Parcel; it
         * must stay public, static and named CREATOR.
         */
        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel source) {
                return new Value(source);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }


    /**
     * One match row, also a sticky-list item through AbsStickyItem. It carries both team sides,
     * scores, timing, tabs, broadcasters and live data, and its Parcel form holds all 36 declared
     * fields in the order fixed by writeToParcel and the Parcel constructor.
     */
    public static class MatchInfo extends AbsStickyItem implements Parcelable {
        public int topDividerVisibility;
        public String header;
        public boolean isCurrentOne;
        public String matchType;
        public String mid;
        public String leftId;
        public String leftName;
        public String leftBadge;
        public String simpleLeftBadge;
        public String leftGoal;
        public String leftHasUrl;
        public String leftDetailUrl;
        public String rightId;
        public String rightDetailUrl;
        public String rightHasUrl;
        public String rightName;
        public String rightBadge;
        public String simpleRightBadge;
        public String rightGoal;
        public String matchDesc;
        public String startTime;
        public String title;
        public String logo;
        public String matchPeriod;
        public String quarter;
        public String quarterTime;
        public String liveType;
        public List<TabsBean> tabs;
        public List<String> broadcasters;
        public String isBook;
        public String phaseText;
        public PlayOffDesc playoffDesc;
        public String liveId;
        public String cateId;
        /**
         * A Class object rather than data; it is parceled by serialization because Class
         * implements Serializable.
         */
        public Class typeClass;
        public String subTitle;

        public MatchInfo() {
        }

        /**
         * Two MatchInfos are equal when header, mid, leftGoal, rightGoal, matchPeriod, quarter,
         * quarterTime and phaseText all match, with TextUtils.equals treating two nulls as equal.
         * Names, badges, tabs, start time and the rest are ignored, so a row whose only change is,
         * say, its title compares equal to the old one, while the same mid with leftGoal "98"
         * versus "100" does not.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MatchInfo) {
                return TextUtils.equals(this.header, ((MatchInfo) obj).header)
                        && TextUtils.equals(this.mid, ((MatchInfo) obj).mid)
                        && TextUtils.equals(this.leftGoal, ((MatchInfo) obj).leftGoal)
                        && TextUtils.equals(this.rightGoal, ((MatchInfo) obj).rightGoal)
                        && TextUtils.equals(this.matchPeriod, ((MatchInfo) obj).matchPeriod)
                        && TextUtils.equals(this.quarter, ((MatchInfo) obj).quarter)
                        && TextUtils.equals(this.quarterTime, ((MatchInfo) obj).quarterTime)
                        && TextUtils.equals(this.phaseText, ((MatchInfo) obj).phaseText);
            }
            // Any object that is not a MatchInfo, including null, is judged by the superclass's
            // equals.
            return super.equals(obj);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order defines the Parcel layout. The Parcel constructor reads the same 36
            // values in the same sequence, so inserting, removing or reordering a line on only one
            // side shifts every later read onto the wrong field.
            dest.writeInt(this.topDividerVisibility);
            dest.writeString(this.header);
            // The flag goes out as one byte, 1 for true and 0 for false; the reader maps any
            // non-zero byte back to true.
            dest.writeByte(this.isCurrentOne ? (byte) 1 : (byte) 0);
            dest.writeString(this.matchType);
            dest.writeString(this.mid);
            dest.writeString(this.leftId);
            dest.writeString(this.leftName);
            dest.writeString(this.leftBadge);
            dest.writeString(this.simpleLeftBadge);
            dest.writeString(this.leftGoal);
            dest.writeString(this.leftHasUrl);
            dest.writeString(this.leftDetailUrl);
            dest.writeString(this.rightId);
            dest.writeString(this.rightDetailUrl);
            dest.writeString(this.rightHasUrl);
            dest.writeString(this.rightName);
            dest.writeString(this.rightBadge);
            dest.writeString(this.simpleRightBadge);
            dest.writeString(this.rightGoal);
            dest.writeString(this.matchDesc);
            dest.writeString(this.startTime);
            dest.writeString(this.title);
            dest.writeString(this.logo);
            dest.writeString(this.matchPeriod);
            dest.writeString(this.quarter);
            dest.writeString(this.quarterTime);
            dest.writeString(this.liveType);
            // writeList writes each TabsBean through Parcel's generic value writer, which accepts
            // it because TabsBean is Serializable.
            dest.writeList(this.tabs);
            dest.writeStringList(this.broadcasters);
            dest.writeString(this.isBook);
            dest.writeString(this.phaseText);
            dest.writeParcelable(this.playoffDesc, flags);
            // The marker Class is written by Java serialization, and the reader casts the result
            // of readSerializable back to Class.
            dest.writeSerializable(this.typeClass);
            // cateId, liveId and subTitle are written last in this order, matching the final three
            // reads.
            dest.writeString(cateId);
            dest.writeString(liveId);
            dest.writeString(subTitle);
        }

        protected MatchInfo(Parcel in) {
            this.topDividerVisibility = in.readInt();
            this.header = in.readString();
            this.isCurrentOne = in.readByte() != 0;
            this.matchType = in.readString();
            this.mid = in.readString();
            this.leftId = in.readString();
            this.leftName = in.readString();
            this.leftBadge = in.readString();
            this.simpleLeftBadge = in.readString();
            this.leftGoal = in.readString();
            this.leftHasUrl = in.readString();
            this.leftDetailUrl = in.readString();
            this.rightId = in.readString();
            this.rightDetailUrl = in.readString();
            this.rightHasUrl = in.readString();
            this.rightName = in.readString();
            this.rightBadge = in.readString();
            this.simpleRightBadge = in.readString();
            this.rightGoal = in.readString();
            this.matchDesc = in.readString();
            this.startTime = in.readString();
            this.title = in.readString();
            this.logo = in.readString();
            this.matchPeriod = in.readString();
            this.quarter = in.readString();
            this.quarterTime = in.readString();
            this.liveType = in.readString();
            // readList fills an existing list, so an empty ArrayList is created first; tabs is
            // therefore a non-null list after unparceling.
            this.tabs = new ArrayList<>();
            in.readList(this.tabs, TabsBean.class.getClassLoader());
            // createStringArrayList builds a new list, or returns null when a null list was
            // written.
            this.broadcasters = in.createStringArrayList();
            this.isBook = in.readString();
            this.phaseText = in.readString();
            this.playoffDesc = in.readParcelable(PlayOffDesc.class.getClassLoader());
            this.typeClass = (Class) in.readSerializable();
            this.cateId = in.readString();
            this.liveId = in.readString();
            this.subTitle = in.readString();
        }

        public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
            @Override
            public MatchInfo createFromParcel(Parcel source) {
                return new MatchInfo(source);
            }

            @Override
            public MatchInfo[] newArray(int size) {
                return new MatchInfo[size];
            }
        };
    }

    /**
     * Tab entry with a type and description; it is Serializable so that MatchInfo's writeList and
     * readList can carry it.
     */
    public static class TabsBean implements Serializable {
        public String type;
        public String desc;
    }

    /**
     * Empty abstract class used only as a Class token returned by getTypeClass; it cannot be
     * instantiated.
     */
    public abstract static class NOVS {
    }

    /**
     * Class token getTypeClass returns for any non-empty count other than "0".
     */
    public abstract static class VS {
    }

    /**
     * Parcelable pair of text and url, nested inside MatchInfo through writeParcelable.
     */
    public static class PlayOffDesc implements Parcelable {
        public String text;
        public String url;

        public PlayOffDesc() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // text goes before url, and the Parcel constructor reads them in the same order.
            dest.writeString(this.text);
            dest.writeString(this.url);
        }

        protected PlayOffDesc(Parcel in) {
            this.text = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<PlayOffDesc> CREATOR = new Parcelable.Creator<PlayOffDesc>() {
            @Override
            public PlayOffDesc createFromParcel(Parcel source) {
                return new PlayOffDesc(source);
            }

            @Override
            public PlayOffDesc[] newArray(int size) {
                return new PlayOffDesc[size];
            }
        };
    }
}
