/*
 * Holds a list of news items plus banner data on top of BaseBean; each Item carries a title,
 * summary, type code, timing, image urls and ids for the article, its comments and its video.
 */
package com.tencent.nbagametime.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestFocusBean extends BaseBean {

    public List<Item> data;
    public BannerRes bannerRes;

    public static class Item {
        /**
         * String type codes from -1 to 2 for the item kinds named.
         */
        public static final String NEWS_HEAD_ROW = "-1";
        public static final String TEXT_NEWS = "0";
        public static final String IMG_NEWS = "1";
        public static final String VIDEO_NEWS = "2";

        public String duration;
        public String title;
        /**
         * The JSON key is "abstract", a Java keyword, so Gson maps it onto desc.
         */
        @SerializedName("abstract")
        public String desc;
        public String atype;
        public String hasCopyRight;
        public String footer;
        public String pub_time;
        public String newsId;
        public String commentsNum;
        public String column;
        public String img_count;
        public String url;
        public String imgurl;
        public String imgurl1;
        public String imgurl2;
        public String commentId;
        public String vid;
        /**
         * A list of image urls, separate from the single imgurl, imgurl1 and imgurl2 fields.
         */
        public List<String> images_3;
        public String newsAppId;
        public String targetId;
    }
}
