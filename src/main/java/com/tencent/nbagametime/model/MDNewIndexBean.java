/*
 * Serializable holder for one news index entry: its id, publish time and comment count.
 */
package com.tencent.nbagametime.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so serialized copies use the default one derived from the class.
 */
public class MDNewIndexBean implements Serializable {

    /**
     * 图文ID
     */
    private String newsId;

    /**
     * @return 图文ID
     */
    public String getNewsId() {
        return newsId;
    }

    /**
     * @param newsId 图文ID
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * 发布时间
     */
    private String pub_time;

    /**
     * @return 发布时间
     */
    public String getPub_time() {
        return pub_time;
    }

    /**
     * @param pub_time 发布时间
     */
    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    /**
     * 评论数
     */
    private String commentsNum;

    /**
     * @return 评论数
     */
    public String getCommentsNum() {
        // Comment count and publish time stay strings, so sorting or adding them needs parsing
        // first.
        return commentsNum;
    }

    /**
     * @param commentsNum 评论数
     */
    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }
}
