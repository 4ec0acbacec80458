package com.tencent.nbagametime.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class LatestBean extends BaseBean {

    public static class Item {

        /**
         * Type codes are Strings, so "0" and "-1" are text values, not numbers.
         */
        public static final String IMG_NEWS = "1";
        public static final String VIDEO_NEWS = "2";
        public static final String TEXT_NEWS = "0";
        public static final String NEWS_HEAD_ROW = "-1";
        /**
         * abstract is a Java keyword, so the JSON key "abstract" is mapped onto desc.
         */
        @SerializedName("abstract")
        public String desc;
        public String pub_time;
        public String title;
        public String column;
        public String footer;
        public String img_count;
        public String newsId;
        public String atype;
        public String vid;
        public String url;
        public String duration;
        public List<String> images_3;
        public String imgurl;
        public String imgurl2;
        public String commentId;
        public String pub_time_new;
        public String targetId;
        /** "1" when the signed-in user has collected the item. */
        public String isCollect;
        public long thumb;
        public long upNum;
        public long commentsNum;
        public long commentNum;
        public boolean hasFav;
    }

    public HashMap<String, Item> data;
    /**
     * data and items are separate fields. Nothing in this class fills one from the other.
     */
    public List<Item> items;

}
