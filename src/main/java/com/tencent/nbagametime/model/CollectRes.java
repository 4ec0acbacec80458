package com.tencent.nbagametime.model;

/** The answer to a collect / un-collect request: status "-1" is a failure, msg the server's text. */
public class CollectRes {
    public String status;
    public String msg;
    /** After an un-collect: the next collected item, which the list appends in its place. */
    public VideoDetailBean nextData;
}
