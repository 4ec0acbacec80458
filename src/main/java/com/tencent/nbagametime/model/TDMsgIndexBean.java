/*
 * Index entry holding a news id, a publish time and a comment count. All three are kept as strings
 * behind plain getters and setters, so a caller must parse the count before doing arithmetic on
 * it.
 */
package com.tencent.nbagametime.model;

public class TDMsgIndexBean {
    private String newsId;
    private String pub_time;
    private String commentsNum;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }
}
