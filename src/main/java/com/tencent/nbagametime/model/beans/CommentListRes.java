/*
 * Holds one page of a comment thread: paging markers (first, last, hasnext), counts kept as
 * strings, the original, reply and hot comment lists, the target details and the users keyed by
 * string.
 */
package com.tencent.nbagametime.model.beans;

import java.util.HashMap;
import java.util.List;

public class CommentListRes extends BaseKbsBean {

    public Data data;

    public List<CommentRes.Comment> allComments;

    public static class Data {
        public String first;
        public boolean hasnext;
        public String last;
        public String reqnum;
        public String retnum;
        public String rootid;
        public String targetid;
        public String total;
        public List<CommentRes.Comment> oriCommList;
        public CommentRes.TargetInfo targetInfo;
        public CommentRes.Comment oriComment;
        /**
         * A plain list here, whereas CommentRes.Data keys its reply lists by string.
         */
        public List<CommentRes.Comment> repCommList;
        public List<CommentRes.Comment> hotCommList;
        public HashMap<String,CommentRes.User> userList;
    }
}
