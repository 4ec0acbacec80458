/*
 * Plain data holder with public mutable fields and no behaviour.
 */
package com.jalmetec.function.flowmedia.model;

public class BaseVideoItem {
    public String imgurl;
    public int matchPeriod;
    public long time;
    public String title;
    public String vid;
}
