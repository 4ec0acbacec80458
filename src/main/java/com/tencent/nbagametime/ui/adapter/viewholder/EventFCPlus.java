package com.tencent.nbagametime.ui.adapter.viewholder;

/**
 * A like ("fav") or comment count change for one news item, posted on EventBus so the lists and
 * detail screens showing that item update their counts. The third argument is both the kind
 * (TYPE_*) and the source (SOURCE_DETAIL: the article header's like, carrying its new upNum).
 */
public class EventFCPlus {
    public static final int TYPE_FAV = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_THUMB = 3;
    public static final int SOURCE_DETAIL = 4;

    public long count;
    public long upNum;
    public String newsId;
    public int type;
    public int source;

    public EventFCPlus(long count, String newsId, int type) {
        this.count = count;
        this.upNum = count;
        this.newsId = newsId;
        this.type = type;
        this.source = type;
    }
}
