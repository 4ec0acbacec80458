/*
 * Holds a news id, a publish time and a comment count, all kept as strings.
 */
package com.tencent.nbagametime.model;

public class LFColumn {
    public String newsId;
    public String pub_time;
    public String commentsNum;
}
