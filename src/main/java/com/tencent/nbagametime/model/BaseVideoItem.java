/*
 * Plain data holder for one video entry: a title, an image URL, a vid and a long time value, all
 * public and mutable.
 */
package com.tencent.nbagametime.model;

public class BaseVideoItem {
    public String title;
    public String imgurl;
    public String vid;
    public long time;
}
