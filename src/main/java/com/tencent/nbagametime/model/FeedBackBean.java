package com.tencent.nbagametime.model;

/** The answer to a sent feedback, with the message to show. */
public class FeedBackBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
