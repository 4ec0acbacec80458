/*
 * Carries a news id with its fav count as a long, a hasFav flag and a needUpdateFavState flag; the
 * constructor takes all four in that order.
 */
package com.tencent.nbagametime.model.event;

public class EventFavPost {
    public String newsId;
    public long favnum;
    public boolean hasFav;
    public boolean needUpdateFavState;
    public EventFavPost(String newsId, long favnum, boolean hasFav, boolean needUpdateFavState) {
        super();
        this.newsId = newsId;
        this.favnum = favnum;
        this.hasFav = hasFav;
        this.needUpdateFavState = needUpdateFavState;
    }
}
