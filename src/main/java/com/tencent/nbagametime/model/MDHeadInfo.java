/*
 * Carries a match header as public fields read and written directly, with no accessors or checks:
 * both teams' ids, names, records, badges and goals, schedule, venue, playback and live entry
 * points, and a playoff description. Nearly every flag, such as isPay, ifHasChatroom or isCctv, is
 * a string, so callers test its text rather than a boolean.
 */
package com.tencent.nbagametime.model;

import java.io.Serializable;

public class MDHeadInfo implements Serializable {
    /**
     * The only constant here; nothing in this class reads it.
     */
    public static final String FREE = "0";
    public String matchPeriod;
    //赛程状态
    public String phaseText;
    public PlayoffDescBean playoffDesc;
    public String leftId;
    public String leftLosses;
    public String leftName;
    public String leftUrl;
    public String leftWins;
    public String rightId;
    public String rightLosses;
    public String rightName;
    public String rightUrl;
    public String rightWins;
    public String originalId; // 专题的id
    public String targetId; // 视频所在专题
    public String video;//视频及专场
    public String startDate;
    public String startHour;
    public String leftBadge;
    public String leftGoal;
    public String rightBadge;
    public String rightGoal;
    public String jumpApp; // 直播跳转
    public String webUrl; // 老直播地址
    public String title;
    public String desc; // 月末天气
    public String venue; // 月末场馆
    /**
     * guess is the one int flag, and it stays 0 when never set.
     */
    public int guess; //是否有竞猜
    public String liveId; // h5直播
    public String liveType; // H5直播的liveType
    public String isPay;// ios是否免费
    public String quarterDesc; // 第4节 54中1
    public String programId; // 点播id
    public String deepLink;//oppo的跳转
    public String ifTabVideo;//话题是否有视频tab
    public String ifHasChatroom; // true无聊天室 false有
    public String hasLiveText; // 是否有直播
    public String cateId; //00是nba，10是wnba
    public String simpleLeftBadge;
    public String simpleRightBadge;
    //是否是cctv5直播
    public String isCctv;
    //amdc 数据源的刷新频率
    public String updateFrequency;

    public static class PlayoffDescBean implements Serializable {

        public String text;
        public String url;
    }

}
