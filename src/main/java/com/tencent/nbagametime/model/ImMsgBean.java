package com.tencent.nbagametime.model;

/** A chat message's kind (11: an emoji picture). */
public class ImMsgBean {
    private int msgType;

    public int getMsgType() {
        return msgType;
    }
}
