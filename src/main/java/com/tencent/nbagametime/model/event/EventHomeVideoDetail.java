/*
 * Carries column, articleId, page, vid, a long skipTime and spaceUrl; the constructor takes them
 * in that order, with both string ids leading.
 */
package com.tencent.nbagametime.model.event;

public class EventHomeVideoDetail {
    public String column, articleId;
    public int page;
    public String vid;
    public long skipTime;
    public String spaceUrl;
    public EventHomeVideoDetail(String column, String articleId, int page, String vid, long skipTime, String spaceUrl) {
        super();
        this.column = column;
        this.articleId = articleId;
        this.page = page;
        this.vid = vid;
        this.skipTime = skipTime;
        this.spaceUrl = spaceUrl;
    }
}
