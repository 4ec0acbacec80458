/*
 * Holds two banner lists, banner and userbanner, and string constants for banner types and H5
 * modes. BannerBean is a Parcelable record of one banner, with image variants, a jump target,
 * display times, an optional MatchRes.Value detail and a flag read from the JSON key "switch".
 * Writing and reading the Parcel follow one fixed order of 18 fields, with the nested detail
 * handled as its own Parcelable.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideRes {
    public static final String TYPE_MOVIE = "movies";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_TTNBA = "ttnba";
    public static final String TYPE_H5 = "h5";
    public static final String TYPE_H5_INNER = "inner";
    public static final String TYPE_H5_OUTER = "outer";
    public static final String TYPE_H5_STAY = "stay";
    public static final String TYPE_MATCH = "match";
    public static final String TYPE_QMQ = "qmq";
    public static final String TYPE_NBA_STORE = "nbastore";

    public List<BannerBean> banner;
    public List<BannerBean> userbanner;

    public static class BannerBean implements Parcelable {
        public String type;
        public String title;
        public String jumpUrl;
        public String jumpType;
        public String newsId;
        public String pic;
        public String phonePic;
        public String padPic;
        public String h5Type;
        public String needLogin;
        public String shareTitle;
        /**
         * Gson maps the JSON key "switch" onto this field, because switch is a reserved word in
         * Java and cannot be a field name.
         */
        @SerializedName("switch")
        public String switcher;
        public String stopTime;
        public String picUrl;
        public MatchRes.Value detail;
        public String text;
        public String showTime;
        public String hiddenTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order defines the Parcel layout and must match BannerBean(Parcel) field by
            // field. detail sits fifteenth, between picUrl and text, and shifting it on one side
            // only would misread every later field.
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.jumpType);
            dest.writeString(this.newsId);
            dest.writeString(this.pic);
            dest.writeString(this.phonePic);
            dest.writeString(this.padPic);
            dest.writeString(this.h5Type);
            dest.writeString(this.needLogin);
            dest.writeString(this.shareTitle);
            dest.writeString(this.switcher);
            dest.writeString(this.stopTime);
            dest.writeString(this.picUrl);
            // The nested Value is written with its class name; a null detail is written as a null
            // marker and read back as null.
            dest.writeParcelable(this.detail, flags);
            dest.writeString(this.text);
            dest.writeString(this.showTime);
            dest.writeString(this.hiddenTime);
        }

        /**
         * Public no-argument constructor that lets a BannerBean be built empty and filled field by
         * field.
         */
        public BannerBean() {
        }

        /**
         * Reads the 18 values in the order writeToParcel wrote them.
         */
        protected BannerBean(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.jumpUrl = in.readString();
            this.jumpType = in.readString();
            this.newsId = in.readString();
            this.pic = in.readString();
            this.phonePic = in.readString();
            this.padPic = in.readString();
            this.h5Type = in.readString();
            this.needLogin = in.readString();
            this.shareTitle = in.readString();
            this.switcher = in.readString();
            this.stopTime = in.readString();
            this.picUrl = in.readString();
            // MatchRes.Value's class loader is passed so that the nested Parcelable class can be
            // found while rebuilding.
            this.detail = in.readParcelable(MatchRes.Value.class.getClassLoader());
            this.text = in.readString();
            this.showTime = in.readString();
            this.hiddenTime = in.readString();
        }

        /**
         * The Android runtime uses this to rebuild BannerBeans and arrays of them; it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }
}
