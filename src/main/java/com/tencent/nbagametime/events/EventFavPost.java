/*
 * Event describing a post's favourite state: its id, its favourite count, whether it is
 * favourited, and whether receivers should update that state.
 */
package com.tencent.nbagametime.events;

public class EventFavPost {

    public String newsId;
    public long favnum;
    public boolean hasFav;
    public boolean needUpdateFavState;

    public EventFavPost(String newsId, long favnum, boolean hasFav, boolean needUpdateFavState) {
        this.newsId = newsId;
        this.favnum = favnum;
        this.hasFav = hasFav;
        this.needUpdateFavState = needUpdateFavState;
    }
}
