/*
 * Message record with title, image, link and content, plus int status, type and enable codes.
 */
package com.tencent.nbagametime.model;

public class QMQMsgItem {
    public String title;
    public String image;
    public String link;
    public String linkDescription;
    public String content;
    public int status;
    public int type;
    public String createdAt;
    public int enable;
}
