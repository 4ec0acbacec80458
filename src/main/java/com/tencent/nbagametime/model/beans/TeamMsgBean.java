/*
 * Holds team news items both as a list and as a map keyed by string; Item extends BaseBean, so
 * each item also carries whatever fields the base declares.
 */
package com.tencent.nbagametime.model.beans;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class TeamMsgBean extends BaseBean {

    public List<Item> items;
    public HashMap<String, Item> data;

    /**
     * Serializes the whole object with a new Gson instance on each call, so the string form is the
     * JSON of items, data and any inherited fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Item extends BaseBean{
        /**
         * String type codes from -1 to 2, the same values as in LatestFocusBean.Item.
         */
        public static final String NEWS_HEAD_ROW = "-1";
        public static final String TEXT_NEWS = "0";
        public static final String IMG_NEWS = "1";
        public static final String VIDEO_NEWS = "2";
        public String duration;
        public String title;
        /**
         * Gson maps the JSON key "abstract", a Java keyword, onto desc.
         */
        @SerializedName("abstract")
        public String desc;
        public String atype;
        public String footer;
        public String pub_time;
        public String newsId;
        public String column;
        public String img_count;
        public String url;
        public String imgurl;
        public String imgurl2;
        public String commentId;
        public String vid;
        public List<String> images_3;

    }
}
