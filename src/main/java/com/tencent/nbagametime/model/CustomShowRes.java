/*
 * Holds a member's loyalty profile (status, point balances, tier name, nested attributes and team
 * display fields) and lets Android move it through a Parcel. A Parcel is read back by position, so
 * writeToParcel and the protected Parcel constructor must visit the same fields in the same order
 * with matching read and write types. The nested MemberAttr follows the same pattern and is
 * written inside the outer object as a nested Parcelable. Each class's CREATOR is what the
 * platform uses to rebuild instances from a Parcel.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomShowRes implements Parcelable {
    public String status;
    public long balance;
    public long lifetime_balance;
    public String top_tier_name;
    public MemberAttr member_attributes;
    public String id;
    public int teamColorRes;
    public String nickname;
    public String teamlogo;
    public String teamBg;
    public int totalCoin;
    public String loyalty_id;
    public String external_customer_id;

    public static class MemberAttr implements Parcelable {
        public String home_team;
        public String gender;
        public String historical_points;
        public String conversion_points;
        public int allow_app_notification;

        /**
         * Reads the five fields in exactly the order writeToParcel below writes them: four
         * strings, then one int.
         */
        protected MemberAttr(Parcel in) {
            this.home_team = in.readString();
            this.gender = in.readString();
            this.historical_points = in.readString();
            this.conversion_points = in.readString();
            this.allow_app_notification = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.home_team);
            dest.writeString(this.gender);
            dest.writeString(this.historical_points);
            dest.writeString(this.conversion_points);
            // If this int were changed to another type, the matching readInt in the constructor
            // must change with it, or every later read shifts.
            dest.writeInt(this.allow_app_notification);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable contract requires a static CREATOR; newArray only allocates an empty
         * array of the given size.
         */
        public static final Creator<MemberAttr> CREATOR = new Creator<MemberAttr>() {
            @Override
            public MemberAttr createFromParcel(Parcel in) {
                return new MemberAttr(in);
            }

            @Override
            public MemberAttr[] newArray(int size) {
                return new MemberAttr[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // Both balances are longs, so writeLong here pairs with readLong in the constructor; an
        // int write on one side would misalign every field after it.
        dest.writeLong(this.balance);
        dest.writeLong(this.lifetime_balance);
        dest.writeString(this.top_tier_name);
        // Writes the nested object with its class name, which lets readParcelable rebuild it; a
        // null member_attributes is written as null and read back as null.
        dest.writeParcelable(this.member_attributes, flags);
        dest.writeString(this.id);
        dest.writeInt(this.teamColorRes);
        dest.writeString(this.nickname);
        dest.writeString(this.teamlogo);
        dest.writeString(this.teamBg);
        dest.writeInt(this.totalCoin);
        dest.writeString(this.loyalty_id);
        dest.writeString(this.external_customer_id);
    }

    /**
     * The no-argument constructor leaves every field at its default: null for strings and objects,
     * zero for numbers.
     */
    public CustomShowRes() {
    }

    protected CustomShowRes(Parcel in) {
        this.status = in.readString();
        this.balance = in.readLong();
        this.lifetime_balance = in.readLong();
        this.top_tier_name = in.readString();
        // readParcelable needs a class loader that can find MemberAttr to instantiate it through
        // its CREATOR.
        this.member_attributes = in.readParcelable(MemberAttr.class.getClassLoader());
        this.id = in.readString();
        this.teamColorRes = in.readInt();
        this.nickname = in.readString();
        this.teamlogo = in.readString();
        this.teamBg = in.readString();
        this.totalCoin = in.readInt();
        this.loyalty_id = in.readString();
        this.external_customer_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomShowRes> CREATOR = new Creator<CustomShowRes>() {
        @Override
        public CustomShowRes createFromParcel(Parcel in) {
            return new CustomShowRes(in);
        }

        @Override
        public CustomShowRes[] newArray(int size) {
            return new CustomShowRes[size];
        }
    };
}
