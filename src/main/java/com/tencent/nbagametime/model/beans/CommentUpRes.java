/*
 * Holds, in data, a comment id and its up count, both as strings.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 评论点赞Bean
 */
public class CommentUpRes extends BaseKbsBean {

    public Data data;

    public static class Data {
        public String up;
        public String commentid;
    }
}
