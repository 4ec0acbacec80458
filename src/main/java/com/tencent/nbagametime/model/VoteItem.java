/*
 * Plain holder of vote entry text, jump address, show and hide times, two pictures and an int
 * listid.
 */
package com.tencent.nbagametime.model;

public class VoteItem {
    public String desc;
    public String hiddenTime;
    public String h5type;
    public String needLogin;
    public String jumpUrl;
    public String showTime;
    public String padpic;
    public String phonepic;
    public String title;
    public int listid;
}
