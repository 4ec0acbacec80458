/*
 * Holds one page of a reply thread as Gson parses it: the root comment, paging values, original,
 * reply and hot comment lists, and users keyed by string. total, reqnum and retnum arrive as
 * strings.
 */
package com.tencent.nbagametime.model;

import java.util.HashMap;
import java.util.List;

public class LReplyList {

    public LComment.Comment oriComment;
    public String rootid;
    public String total;
    public String reqnum;
    public String retnum;
    public boolean hasnext;
    public String last;
    public String first;
    public String targetid;
    public LComment.TargetInfo targetInfo;
    public List<LComment.Comment> oriCommList;
    public List<LComment.Comment> repCommList;
    public List<LComment.Comment> hotCommList;
    public HashMap<String, LComment.User> userList;

}
