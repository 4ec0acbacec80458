/*
 * Mutable payload with four public strings and no constructor; callers set the fields directly.
 */
package com.tencent.nbagametime.events;

public class ShareEvent {
    //标题、描述、连接、图片
    public String title;
    public String desc;
    public String url;
    public String picurl;
}
