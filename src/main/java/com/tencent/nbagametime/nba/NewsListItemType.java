/*
 * Holds the string codes that tag news list items by kind, with INSTANCE as the only object. The
 * codes are strings, so compare them with equals. They are not contiguous: 0 through 5, then 11,
 * 21 and 31.
 */
package com.tencent.nbagametime.nba;

import org.jetbrains.annotations.NotNull;

public final class NewsListItemType {
    @NotNull
    public static final NewsListItemType INSTANCE = new NewsListItemType();

    /**
     * 图文
     */
    @NotNull
    public static final String IMG = "1";

    /**
     * 视频
     */
    @NotNull
    public static final String VIDEO = "2";

    /**
     * 焦点图
     */
    @NotNull
    public static final String FOCUS = "3";

    /**
     * 精彩集锦
     */
    @NotNull
    public static final String HIGHLIGHTS = "4";

    /**
     * 专题
     */
    @NotNull
    public static final String COLLECTION = "5";

    /**
     * 专辑
     */
    @NotNull
    public static final String SPECIAL = "11";

    /**
     * 新闻
     */
    @NotNull
    public static final String NEWS = "0";

    /**
     * 直播
     */
    @NotNull
    public static final String Living = "31";

    /**
     * H5落地页
     */
    @NotNull
    public static final String H5 = "21";

    /**
     * Private, so no object exists besides INSTANCE.
     */
    private NewsListItemType() {
    }
}
