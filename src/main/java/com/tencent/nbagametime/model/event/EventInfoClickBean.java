/*
 * Carries a click on a news item: position, up and comment counts as longs, the news id and four
 * flags. The constructor takes isFavIcon before isCommentIcon, the reverse of EventImgClick, so
 * the two booleans must be passed in this order.
 */
package com.tencent.nbagametime.model.event;

public class EventInfoClickBean {
    public int position;
    public long upNum;
    public String newsId;
    public long commentNum;
    public boolean isFavIcon;
    public boolean isCommentIcon;
    public boolean isVideo;
    public boolean isImg;

    public EventInfoClickBean(int position, long upNum, String newsId, long commentNum, boolean isFavIcon, boolean isCommentIcon, boolean isVideo, boolean isImg) {
        this.position = position;
        this.upNum = upNum;
        this.newsId = newsId;
        this.commentNum = commentNum;
        this.isFavIcon = isFavIcon;
        this.isCommentIcon = isCommentIcon;
        this.isVideo = isVideo;
        this.isImg = isImg;
    }
}
