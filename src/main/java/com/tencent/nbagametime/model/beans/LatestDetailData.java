/*
 * Article detail payload: title, times, images, comment and collect counters, a list of Content
 * rows and a list of outside Links. Each Content row has a type and, with it, an Img in up to
 * three sizes, text info or a vid; the header and link fields of a row are filled only for header
 * and link rows. Most values are kept as Strings, so numbers and flags need converting before use.
 */
package com.tencent.nbagametime.model.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestDetailData extends BaseBean {

    /**
     * Img groups three sizes of one image; only the Img0 size also has a length.
     */
    public static class Img{
        public Img0 imgurl0;
        public Img640 imgurl640;
        public Img1000 imgurl1000;
    }

    public static class Img0{
        public String imgurl;
        public String width;
        public String height;
        public String length;
    }

    public static class Img640{
        public String imgurl;
        public String width;
        public String height;
    }

    public static class Img1000{
        public String imgurl;
        public String width;
        public String height;
    }

    public static class Content{
        public String type;
        public Img img;
        public String info;
        public String isqrcode;
        public String has180;
        public String islong;
        public String itype;
        public String vid;
        /** Header and link rows of the legacy detail list (LatestDetailHeaderVH, LatestDetailLinkItemVH). */
        public String date;
        /**
         * upNum is a long on a row but a String on the article itself, so moving it between them
         * needs a parse or a conversion.
         */
        public long upNum;
        public boolean hasFav;
        public String isCollect;
        public boolean isFirstLink;
        public String linkDesc;
        public String linkUrl;
        public String h5Title;
        /** Header row of the legacy ui/tab/latest detail page (LDetailModel.buildContents). */
        public String commentsNum;
        public String commentId;
        public String pub_time_new;
    }

    /** An outside link of the article; LDetailModel turns each into a "link" row. */
    public static class Links {
        public String linkDesc;
        public String h5Title;
        public String linkUrl;
    }

    /**
     * The JSON key is "abstract", a Java keyword, so SerializedName binds it to desc instead.
     */
    @SerializedName("abstract")
    public String desc;
    public String pub_time;
    public String title;
    public String imgurl;
    public String imgurl2;
    public String imgurl1;
    public String commentId;
    public String newsAppId;
    public List<Content> content;
    public String commentsNum;
    public String pub_time_new;
    public String isCollect;
    public String upNum;
    public List<Links> outLinks;
    public String atype;
    public String url;
}
