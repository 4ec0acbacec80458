/*
 * String codes for the followed-content tabs (game, news, videos); with SOURCE retention the
 * annotation itself leaves no trace at runtime.
 */
package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * title: 关注tab的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AttentionTabType {
    String MATCH = "game";//比赛
    String ZIXUN = "news";//资讯
    String VIDEO = "videos";//视频
}
