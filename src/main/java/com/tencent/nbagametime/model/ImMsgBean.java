package com.tencent.nbagametime.model;

/** A chat message's kind (11: an emoji picture) and its text content. */
public class ImMsgBean {
    private int msgType;
    private String content;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
