package com.tencent.nbagametime.model;

/**
 * One news item of a team's message tab: title, cover image, publish time, likes and comments.
 */
public class TDMsgItemBean {
    public String title;
    public String imgurl;
    public String pub_time_new;
    public String thumb;
    public String commentsNum;
}
