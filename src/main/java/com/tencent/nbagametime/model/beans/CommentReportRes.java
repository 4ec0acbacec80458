/*
 * Holds, in data, the reported comment id, the reporting user id and the report count, all as
 * strings.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 举报评论Bean
 */
public class CommentReportRes extends BaseKbsBean {

    public Data data;

    public static class Data {
        public String commentid;
        public String userid;
        public String reportnum;

    }
}
