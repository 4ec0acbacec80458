/*
 * Represents a news or video item with every field public, so the item can be read and written
 * both directly and through the getters and setters. getTypeClass maps an atype to a row type, and
 * typeClass is where that result is kept on an item, outside of JSON. Several fields overlap, such
 * as commentNum and commentsNum or the time fields; they are separate fields, and none is derived
 * from another here.
 */
package com.tencent.nbagametime.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One news or video item of the legacy lists and detail pages, as the item detail API returns it
 * (keyed by news id). typeClass picks the item's row type: a special topic (atype "11") is shown
 * as a String row, every other item as a video row.
 */
public class VideoDetailBean {
    public String newsId;
    public String id;
    public String title;
    public String atype;
    public String type;
    public String column;
    public String url;
    public String imgurl;
    public String imgurl2;
    public String cover;
    public String coverImage;
    public String heading;
    public String vid;
    public String duration;
    /**
     * time is a long, while publishTime, pub_time and pub_time_new are strings; they are distinct
     * fields, and nothing here converts between them.
     */
    public long time;
    public String publishTime;
    public String pub_time;
    public String pub_time_new;
    public String commentId;
    public String img_count;
    public String flag;
    public String sneakPeek;
    public String needUpdate;
    public String isCollect;
    /**
     * abstract is a Java keyword, so SerializedName maps that JSON key to abstractX.
     */
    @SerializedName("abstract")
    public String abstractX;
    public int isTheme;
    public int listPosition;
    public long upNum;
    /**
     * commentNum and commentsNum are separate counts; both default to 0 when absent, so an
     * unfilled one reads as no comments.
     */
    public long commentNum;
    public long commentsNum;
    public boolean hasFav;
    public boolean isShadow;
    /**
     * Because it is transient, Gson skips it both when parsing and when writing, and Java
     * serialization drops it. It stays null until code sets it, for example from
     * getTypeClass(atype).
     */
    public transient Class<?> typeClass;

    /**
     * TextUtils.equals is null-safe: atype "11" gives String.class, while "2", any other value or
     * null gives VideoDetailBean.class.
     */
    public static Class<?> getTypeClass(String atype) {
        return TextUtils.equals(atype, "11") ? String.class : VideoDetailBean.class;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getType() {
        return type;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    /**
     * url has a setter but no getter, so it is read through the public field.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPub_time_new() {
        return pub_time_new;
    }

    public void setPub_time_new(String pub_time_new) {
        this.pub_time_new = pub_time_new;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getImg_count() {
        return img_count;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public int getIsTheme() {
        return isTheme;
    }

    public int getListPosition() {
        return listPosition;
    }
}
