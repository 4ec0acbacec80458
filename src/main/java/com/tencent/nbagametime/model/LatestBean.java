/*
 * Carries a latest-news response: entries both keyed by string in data and in order in items, plus
 * headline banners. Item is the parcelable row type and defines string constants for its atype
 * codes.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.nbagametime.model.beans.BannerRes;
import com.tencent.nbagametime.model.beans.BaseBean;

import java.util.HashMap;
import java.util.List;

/**
 * 最新
 */

public class LatestBean extends BaseBean {
    /** The headline banners beside the items (the legacy ui/tab/latest headline model sets it, its presenter reads it). */
    public BannerRes bannerRes;
    /**
     * Gson fills data and items from separate JSON keys, so either one can be null while the other
     * is set.
     */
    public HashMap<String, Item> data;
    public List<Item> items;

    public static class Item implements Parcelable {
        /**
         * -1, 0, 1 and 2 are the atype strings. Passed to LItem.getTypeClass, 0, 1 and 2 map to
         * News, Image and Video, and -1, having no case there, falls to the News default.
         */
        public static final String NEWS_HEAD_ROW="-1";
        public static final String TEXT_NEWS="0";
        public static final String IMG_NEWS="1";
        public static final String VIDEO_NEWS = "2";

        public String title;
        /**
         * Gson reads the JSON key abstract, a Java keyword, into desc.
         */
        @SerializedName(value = "abstract")
        public String desc;
        public String atype;
        public String imgurl;
        public String imgurl1;
        public String imgurl2;
        public String newsId;
        public String url;
        public String commentId;
        public String pub_time;
        //目录来源
        public String column;
        //视频Vid
        public String vid;
        //视频时长
        public String duration;
        //图片(图集)数
        public String img_count;
        //3图
        public List<String> images_3;
        //来源展示
        public String footer;

        public String hasCopyRight;
        public String newsAppId;
        public String targetId;
        public long commentNum;
        public boolean hasFav;
        public long upNum;
        public String pub_time_new;
        public long commentsNum;
        public long thumb;
        //是否收藏
        public String isCollect;
        public boolean noFling;
        public boolean isBigImg;


        /**
         * Gson uses this no-arg constructor when it builds an Item from JSON.
         */
        public Item() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.atype);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.imgurl);
            dest.writeString(this.imgurl1);
            dest.writeString(this.imgurl2);
            dest.writeString(this.newsId);
            dest.writeString(this.url);
            dest.writeString(this.commentId);
            dest.writeString(this.pub_time);
            dest.writeString(this.column);
            dest.writeString(this.vid);
            dest.writeString(this.duration);
            dest.writeString(this.img_count);
            dest.writeStringList(this.images_3);
            dest.writeString(this.footer);
            dest.writeString(this.hasCopyRight);
            dest.writeString(this.newsAppId);
            dest.writeString(this.targetId);
            dest.writeLong(this.commentNum);
            dest.writeByte(this.hasFav ? (byte) 1 : (byte) 0);
            dest.writeLong(this.upNum);
            dest.writeString(this.pub_time_new);
            dest.writeLong(this.commentsNum);
            dest.writeLong(this.thumb);
            dest.writeString(this.isCollect);
            dest.writeByte(this.noFling ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isBigImg ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads back in write order. images_3 comes back null if null was written, and any
         * non-zero byte reads as true.
         */
        protected Item(Parcel in) {
            this.atype = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
            this.imgurl = in.readString();
            this.imgurl1 = in.readString();
            this.imgurl2 = in.readString();
            this.newsId = in.readString();
            this.url = in.readString();
            this.commentId = in.readString();
            this.pub_time = in.readString();
            this.column = in.readString();
            this.vid = in.readString();
            this.duration = in.readString();
            this.img_count = in.readString();
            this.images_3 = in.createStringArrayList();
            this.footer = in.readString();
            this.hasCopyRight = in.readString();
            this.newsAppId = in.readString();
            this.targetId = in.readString();
            this.commentNum = in.readLong();
            this.hasFav = in.readByte() != 0;
            this.upNum = in.readLong();
            this.pub_time_new = in.readString();
            this.commentsNum = in.readLong();
            this.thumb = in.readLong();
            this.isCollect = in.readString();
            this.noFling = in.readByte() != 0;
            this.isBigImg = in.readByte() != 0;
        }

        /**
         * Android finds this CREATOR by name when it unparcels an Item.
         */
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }




}
