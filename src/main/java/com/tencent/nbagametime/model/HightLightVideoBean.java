package com.tencent.nbagametime.model;

/** One highlight video of a match: its video id, title, cover, length and publish time (seconds). */
public class HightLightVideoBean {
    public String vid;
    public String title;
    public String imgurl;
    public String duration;
    public long publishTime;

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
