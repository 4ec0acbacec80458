package com.tencent.nbagametime.model.beans;

/**
 * One received push message as the message list keeps it: its kind (type, atype), text and time, what
 * it opens (newsID, or competitionId:matchId) and whether it was read (isReaded 1).
 */
public class PushMessageTable extends com.raizlabs.android.dbflow.structure.BaseModel {
    public String id;
    public String uid;
    public String type;
    public String atype;
    public String content;
    public String createTime;
    public String pushID;
    public String nextID;
    public String competitionId;
    public String matchId;
    public String newsID;
    public int isReaded;

    public String getUid() {
        return uid;
    }
}
