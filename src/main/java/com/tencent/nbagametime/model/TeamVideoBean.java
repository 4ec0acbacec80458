package com.tencent.nbagametime.model;

/** One video of a team's video list: ids, title, cover, length, counts and the user's like. */
public class TeamVideoBean {
    public String newsId;
    public String vid;
    public String title;
    public String imgurl;
    public String duration;
    public String publishTime;
    public long time;
    public long upNum;
    public long commentsNum;
    public boolean hasFav;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDuration() {
        return duration;
    }
}
