/*
 * Plain data holder for one message: public string fields plus a nested params object, with no
 * logic, validation or defaults beyond null.
 */
package com.tencent.nbagametime.bean;

public class MsgItem {
    public String id;
    public String title;
    public String content;
    public String url;
    public String competitionId;
    public String matchId;
    public String type;
    public String uid;
    public String msgImgUrl;
    public String time;
    public String atype;
    public String flag;
    public String newsID;
    public DataBean params;


    /**
     * Non-static inner class, so each DataBean instance is tied to an enclosing MsgItem and cannot
     * be constructed without one.
     */
    public class DataBean {
        public String newsId;
        public String teamId1;
        public String teamId2;
        public String newsType;
        public String atype;
    }
}
