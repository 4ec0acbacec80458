/*
 * Message record with type, ids, url, time, content and nested params carrying team and news ids.
 */
package com.tencent.nbagametime.model;

public class MsgItem {
    public String type;
    public String uid;
    public String url;
    public String atype;
    public String id;
    public String time;
    public String content;
    public DataBean params;
    public String newsID;
    public String competitionId;
    public String matchId;
    public String msgImgUrl;
    public String title;
    public String flag;
    /**
     * DataBean is a non-static inner class, so creating one directly needs an enclosing MsgItem
     * instance.
     */
    public class DataBean{
        public String teamId1;
        public String teamId2;
        public String newsId;
        public String atype;
        public String newsType;
    }

}
