/*
 * Models a special topic page as Gson-mapped nested data: the topic's title, picture and summary,
 * then its content. Reaching an article takes four steps, content, then info, then sectionData,
 * then artlist, and any step may be null when the answer leaves it out. Fields are private with
 * getters only, except the article counts and flags, which are public.
 */
package com.tencent.nbagametime.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A special topic: title, picture, summary, and its sections of articles. */
public class SpecialListBean {
    private String title;
    private String imgurl1;
    /**
     * abstract is a Java keyword, so the field takes another name and SerializedName maps the JSON
     * key onto it.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * Each ContentBean wraps one InfoBean, whose sections each hold their own article list.
     */
    private List<ContentBean> content;

    public String getTitle() {
        return title;
    }

    public String getImgurl1() {
        return imgurl1;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private List<SectionDataBean> sectionData;

            public List<SectionDataBean> getSectionData() {
                return sectionData;
            }

            public static class SectionDataBean {
                private List<ArtlistBean> artlist;

                public List<ArtlistBean> getArtlist() {
                    return artlist;
                }

                /**
                 * One article of a section (atype: text, pictures, video or live), with its counts and
                 * whether it was liked.
                 */
                public static class ArtlistBean {
                    private String newsId;
                    private String atype;
                    private String title;
                    @SerializedName("abstract")
                    private String abstractX;
                    private String imgurl;
                    private String imgurl2;
                    /**
                     * A String, not a number; parse it before using it as a count.
                     */
                    private String img_count;
                    private String url;
                    private String vid;
                    private String duration;
                    private String commentId;
                    /**
                     * pub_time, pub_time_new and publishTime below are three separate publish-time
                     * strings; nothing here derives one from another.
                     */
                    private String pub_time;
                    private String pub_time_new;
                    public String publishTime;
                    /**
                     * Public longs, so a missing count reads as 0 rather than null; hasFav
                     * likewise defaults to false.
                     */
                    public long upNum;
                    public long commentsNum;
                    public boolean hasFav;

                    public String getNewsId() {
                        return newsId;
                    }

                    public String getAtype() {
                        return atype;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getAbstractX() {
                        return abstractX;
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public String getImgurl2() {
                        return imgurl2;
                    }

                    public String getImg_count() {
                        return img_count;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getVid() {
                        return vid;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public String getCommentId() {
                        return commentId;
                    }

                    public String getPub_time() {
                        return pub_time;
                    }

                    public String getPub_time_new() {
                        return pub_time_new;
                    }
                }
            }
        }
    }
}
