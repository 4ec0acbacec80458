/*
 * Holds one article or feed entry as Gson parses it from JSON, together with the nested shapes its
 * detail payloads use: body content blocks, outgoing links, related news, and header rows for the
 * news and vertical-video detail screens. Two static getTypeClass methods map a string type code
 * to an empty abstract marker class that identifies the kind of item or block. Only some fields
 * travel through an Android Parcel. writeToParcel and the Parcel constructor must handle that
 * subset in the same order, and every field left out comes back at its default value.
 */
package com.tencent.nbagametime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jalmetec.function.flowmedia.model.BaseVideoItem;

import java.util.List;
import java.util.Map;

public class LItem extends BaseVideoItem implements Parcelable{
    // 文章id
    public String newsId;
    //文章摘要
    @SerializedName(value = "abstract") public String desc;
    // 文章url
    public String url;
    //图片url1
    public String imgurl1;
    //图片url2
    public String imgurl2;
    // 发布时间
    public String pub_time;
    public String publishTime;
    // 文章的类型 0：新闻 1:图讲 2:视频
    public String atype;
    // newsapp 中type的值
    public String atypeName;
    // 文章appid
    public String newsAppId;
    // 来源显示在footer
    public String source;
    // 评论数
    public long commentsNum;
    // 评论id
    public String commentId;
    public String pub_time_detail;
    // 栏目名称
    public String column;
    //视频持续时间
    public String duration;
    public String isPlay;
    //图片的数目(图集的数目)
    public String img_count;

    public String startTime;
    // 3图模式，图片url
    public List<String> images_3;

    public String footer;
    // 版权信息
    public String hasCopyRight;
    // 专题id
    public String targetId;
    // 评论数
    public long commentNum;
    //是否已点赞
    public boolean hasFav;
    // 点赞数
    public long upNum;
    public String pub_time_new;
    public long thumb;
    public String sneakPeek;
    public boolean noFling;
    public boolean isBigImg;
    public boolean isVideo;
    // 是否收藏
    public String isCollect;

    /**
     * Not parcelled, like content, relatedNews, isPlay, startTime, sneakPeek, selectPosition and
     * isGifLoading, so these are null, false or zero on an item rebuilt from a Parcel.
     */
    public List<Links> outLinks;
    public static class Links {
        public String h5Title;
        public String h5Type;
        public String needLogin;
        public String linkUrl;
        public String linkDesc;
        public String imgUrl;
    }

    public List<Content> content;
    /**
     * A single body block whose type string names its kind, and getTypeClass maps that string to a
     * marker class. It extends BaseVideoItem, so a block also has the inherited BaseVideoItem
     * fields.
     */
    public static final class Content extends BaseVideoItem {
        public String type;
        public String info;
        public Map<String, Attrs> attr;
        public Image img;

        public static final class Attrs {
            public String url;
            public int startIndex;
            public int textLen;
        }

        /**
         * Inside Content this Image shadows the outer LItem.Image marker, so the img field's type
         * is this data class, while LItem.getTypeClass still refers to the outer marker.
         */
        public static final class Image {
            // 是否是长图
            public String islong;
            // 是否是二维码
            public String isqrcode;
            // 图片类型
            public String itype;
            public String type;
            // 不同大小的图片资源
            public ImgURL imgurl0;
            /**
             * Gson leaves any size variant null when the payload omits it, so each ImgURL needs a
             * null check before use.
             */
            public ImgURL imgurl1000;
            public ImgURL imgurl640;
            public ImgURL imgurl641;

            public static final class ImgURL {
                public String imgurl;// 图片地址
                public long length;// 图片的数据量
                public int width;
                public int height;
            }
        }

        /**
         * Empty markers returned by Content.getTypeClass; being abstract, they are only used as
         * Class values and never instantiated.
         */
        public abstract static class Video {}
        public abstract static class Img {}
        public abstract static class Text {}

        public Class typeClass;
        /**
         * Compares with TextUtils.equals, which is case-sensitive and accepts null. text, null and
         * any unknown string all yield Text, so image gives Text while img gives Img.
         */
        public static Class getTypeClass(String type) {
            Class targetClass = Text.class;
            if (TextUtils.equals(type, "text")) {
                targetClass = Text.class;
            } else if (TextUtils.equals(type, "img")) {
                targetClass = Img.class;
            } else if (TextUtils.equals(type, "video")) {
                targetClass = Video.class;
            }
            return targetClass;
        }
    }

    // 垂直视频模块头部
    public static final class VideoHeader {

        public String title;
        public String date;
        // 是否收藏
        public String isCollect;
        //目录来源id
        public String column;
        public String newsId;
        // 评论数
        public Long commentsNum;
        // 点赞数
        public Long upNum;
        //是否已点赞
        public boolean hasFav;
        public List<LItem> mLItems;

        public VideoHeader() {
        }

        public VideoHeader(String title, String date, String isCollect, String column, String newsId, Long commentsNum,
                Long upNum, boolean hasFav) {
            this.title = title;
            this.date = date;
            this.isCollect = isCollect;
            this.column = column;
            this.newsId = newsId;
            this.commentsNum = commentsNum;
            this.upNum = upNum;
            this.hasFav = hasFav;
        }
    }

    // 垂直视频推荐rv item
    public static final class VideoHeaderRv {
        public List<LItem> mLItems;
        public String parentId;
        //更多key
        public String moreName;

        /**
         * Stores the given list reference as is, so later changes to that list show through this
         * object.
         */
        public VideoHeaderRv(List<LItem> mLItems, String parentId, String moreName) {
            this.mLItems = mLItems;
            this.parentId = parentId;
            this.moreName = moreName;
        }
    }

    // 资讯新闻详情模块头部
    public static final class Header {

        public String title;
        public String date;
        // 是否收藏
        public String isCollect;
        //目录来源id
        public String column;
        public String newsId;

        public Header() {
        }

        public Header(String title, String date, String isCollect, String column, String newsId) {
            this.title = title;
            this.date = date;
            this.isCollect = isCollect;
            this.column = column;
            this.newsId = newsId;
        }
    }

    public RelatedNews relatedNews;
    /**
     * Each RNews pairs a nested LItem with jumpData, whose param carries an id and an atype.
     */
    public static final class RelatedNews {
        public List<RNews> news;
    }
    public static final class RNews {
        public JumpData jumpData;
        public LItem newsItem;
        public static final class JumpData {
            public String type;
            public Param param;
            public static final class Param {
                public String id;
                public String atype;
            }
        }
    }

    public Class typeClass;
    /**
     * Matches by exact string: 0 gives News, 1 Image, 2 Video, 3 Focus and 11 Special. Anything
     * else, such as null or 4, falls back to News, the same result as 0. Image here is the outer
     * LItem.Image marker, not Content.Image.
     */
    public static Class getTypeClass(String type) {
        Class targetClass = News.class;
        if (TextUtils.equals(type, "0")) {
            targetClass = News.class;
        } else if (TextUtils.equals(type, "1")) {
            targetClass = Image.class;
        } else if (TextUtils.equals(type, "2")) {
            targetClass = Video.class;
        }else if (TextUtils.equals(type,"3")) { //专题封面Item
            targetClass = Focus.class;
        }else if (TextUtils.equals(type,"11")){
            targetClass = Special.class;
        }
        return targetClass;
    }

    /**
     * Abstract and empty, so these exist only as Class values returned by getTypeClass.
     */
    public abstract static class News {}
    public abstract static class Image {}
    public abstract static class Video {}
    public abstract static class Focus {}
    public abstract static class Special {}

    /**
     * The constructor does not set num, so it starts at 0.
     */
    public static final class SectionLabel {

        public int name;
        public int num;
        public boolean isShowTopShadow;

        public SectionLabel(int name, boolean isShowTopShadow) {
            this.name = name;
            this.isShowTopShadow = isShowTopShadow;
        }
    }

    public int selectPosition;
    public boolean isGifLoading;

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format: LItem(Parcel) reads the same fields in the same order,
     * so adding, removing or moving one write without the matching read shifts every later value.
     * title, imgurl and vid are inherited from BaseVideoItem. Each boolean goes out as one byte, 1
     * or 0.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(imgurl);
        dest.writeString(imgurl1);
        dest.writeString(imgurl2);
        dest.writeString(pub_time);
        dest.writeString(publishTime);
        dest.writeString(atype);
        dest.writeString(atypeName);
        dest.writeString(newsAppId);
        dest.writeString(source);
        dest.writeLong(commentsNum);
        dest.writeString(commentId);
        dest.writeString(pub_time_detail);
        dest.writeString(column);
        dest.writeString(vid);
        dest.writeString(duration);
        dest.writeString(img_count);
        // A null list is written as null, and createStringArrayList on the read side returns null
        // for it.
        dest.writeStringList(images_3);
        dest.writeString(footer);
        dest.writeString(hasCopyRight);
        dest.writeString(targetId);
        dest.writeLong(commentNum);
        dest.writeByte(hasFav ? (byte) 1 : (byte) 0);
        dest.writeLong(upNum);
        dest.writeString(pub_time_new);
        dest.writeLong(thumb);
        dest.writeString(isCollect);
        dest.writeByte(noFling ? (byte) 1 : (byte) 0);
        dest.writeByte(isBigImg ? (byte) 1 : (byte) 0);
        dest.writeByte(isVideo ? (byte) 1 : (byte) 0);
        dest.writeString(gifurl);
    }

    /**
     * Declared here but written and read last in the parcel.
     */
    public String gifurl;

    /**
     * Mirrors writeToParcel step for step; fields not read here keep their Java defaults.
     */
    protected LItem(Parcel in) {
        newsId = in.readString();
        title = in.readString();
        desc = in.readString();
        url = in.readString();
        imgurl = in.readString();
        imgurl1 = in.readString();
        imgurl2 = in.readString();
        pub_time = in.readString();
        publishTime = in.readString();
        atype = in.readString();
        atypeName = in.readString();
        newsAppId = in.readString();
        source = in.readString();
        commentsNum = in.readLong();
        commentId = in.readString();
        pub_time_detail = in.readString();
        column = in.readString();
        vid = in.readString();
        duration = in.readString();
        img_count = in.readString();
        images_3 = in.createStringArrayList();
        footer = in.readString();
        hasCopyRight = in.readString();
        targetId = in.readString();
        commentNum = in.readLong();
        // Any non-zero byte reads back as true.
        hasFav = in.readByte() != 0;
        upNum = in.readLong();
        pub_time_new = in.readString();
        thumb = in.readLong();
        isCollect = in.readString();
        noFling = in.readByte() != 0;
        isBigImg = in.readByte() != 0;
        isVideo = in.readByte() != 0;
        gifurl = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild an LItem from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<LItem> CREATOR = new Creator<LItem>() {
        @Override public LItem createFromParcel(Parcel in) {
            return new LItem(in);
        }

        @Override public LItem[] newArray(int size) {
            return new LItem[size];
        }
    };
}
