package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * title: 跳转列表类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {
    /**
     * 带转播的比赛/直播
     */
    String MATCH_PRE="1";

    /**
     * 结束的比赛/回放
     */
    String MATCH_POST="2";
    /**
     * 延期的比赛
     */
    String MATCH_DELAY="3";
    /**
     * 回合数据，点球大战
     */
    String MATCH_POINT="4";
    /**
     * 回合数据，主客数据
     */
    String MATCH_EVENT="5";
    /**
     * 文章
     */
    String ARTICLE="101";
    /**
     * 头条
     */
    String HEADLINE="102";
    /**
     * 中视频
     */
    String BESTVIDEO="103";
    /**
     * 短视频 集锦
     */
    String HIGHLIGHTSVIDEO="104";
    /**
     * 社区
     */
    String COMMUNITIES="105";
    /**
     * tidbits短视频,小视频
     */
    String TIDBITSVIDEO="106";

    /**
     * 跳转纯H5
     */
    String H5_PAGES="302";

    /**
     * 文字新闻
     */
    String ATYPE_TEXT_NEWS = "0";
    /**
     * 图片新闻
     */
    String ATYPE_IMG_NEWS = "1";
    /**
     * 视频新闻
     */
    String ATYPE_VIDEO_NEWS = "2";
}
