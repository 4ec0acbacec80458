/*
 * Holds, in data, the new comment's ids, content and time as strings, and the author and the
 * parent comment's author as CommentRes.User records.
 */
package com.tencent.nbagametime.model.beans;

public class PublishCommentRes extends BaseKbsBean {

    public Data data;

    public static class Data {
        public String commentid;
        public String targetid;
        public String time;
        public String custom;
        public String content;
        public String userid;
        public String parent;
        public String rootid;
        public String thirdid;
        public CommentRes.User puserinfo;
        public String checktype;
        public CommentRes.User userinfo;

    }
}
