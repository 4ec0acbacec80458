/*
 * Lists kinds of news-detail content, each paired with a fixed int code from 1 to 6 that getType
 * returns.
 */
package com.tencent.nbagametime.nba.dataviewmodel.detial;

public enum NewsInfoItemType {
    Text(1),
    Image(2),
    Video(3),
    /**
     * 链接
     */
    Link(4),
    /**
     * 相关推荐
     */
    News(5),
    /**
     * 选集
     */
    Episode(6);

    private final int type;

    NewsInfoItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
