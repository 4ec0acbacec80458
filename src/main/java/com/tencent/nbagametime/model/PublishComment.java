/*
 * Record of a posted comment: ids, content, time as a long, author and parent-author users, and
 * parent, root and target links.
 */
package com.tencent.nbagametime.model;

public class PublishComment {
    public String checktype;
    public String commentid;
    public long time;

    public String content;
    public String userid;
    public LComment.User userinfo;
    public String thirdid;
    public String parent;
    public String rootid;
    public String targetid;
    public String custom;
    public LComment.User puserinfo;
}
