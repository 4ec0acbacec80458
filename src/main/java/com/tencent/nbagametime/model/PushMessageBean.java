/*
 * Push message record: ids, type, title, content, icon, sound, read state as an int, links, and a
 * selection flag isChecked that starts false.
 */
package com.tencent.nbagametime.model;

public class PushMessageBean {

    public int id;
    public String msgId;
    public String msgType;
    public String relatedId;
    public String title;
    public String content;
    public String icon;
    public int sound;
    public String currentTime;
    public String uid;
    public int isReaded;
    public String atype;
    public String mid;
    public boolean isChecked = false;
    public String h5Title;
    public String url;
    public String newsID;


    /**
     * Builds a readable string of most fields for logging; mid and newsID are not included, and
     * null strings print as null inside quotes.
     */
    @Override
    public String toString() {
        return "PushMessageBean{" +
                "id=" + id +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", relatedId='" + relatedId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                ", sound=" + sound +
                ", currentTime='" + currentTime + '\'' +
                ", uid='" + uid + '\'' +
                ", isReaded=" + isReaded +
                ", atype='" + atype + '\'' +
                ", isChecked=" + isChecked +
                ", h5Title='" + h5Title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
