/*
 * Carries, in data, the id of the deleted comment, alongside the inherited error code and info
 * block.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description : 删除评论Bean
 */
public class CommentDeleteRes extends BaseKbsBean{

    public Data data;

    public static class Data {
        public String commentid;
    }
}
