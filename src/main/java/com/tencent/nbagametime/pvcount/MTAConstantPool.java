package com.tencent.nbagametime.pvcount;

/**
 * Every value equals its field name and is the key the statistics record under. Changing a value
 * starts a new series and splits it from data already gathered. The fields are public static and
 * not final, so any caller can reassign them at runtime.
 */
public class MTAConstantPool {


    //*****************************************PV埋点*************************************************/

    public static String dateClick = "dateClick"; //点击btn_date
    public static String calendarClick = "calendarClick"; //点击item中 btn_calendar
    public static String calendarPV = "calendarPV";  //赛程页面pv埋点

    /**
     * Each match state has its own set of keys, pre, in and post. Keep new keys in the same
     * pattern so the per-state reports line up.
     */
    public static String pregamePV = "pregamePV"; //赛前
    public static String pregamePreviewPV = "pregamePreviewPV";  //赛前比赛预告页面pv埋点
    public static String pregamePBPPV = "pregamePBPPV";  //赛前比赛快报界面pv埋点
    public static String ingamePV = "ingamePV"; //赛中
    public static String ingameMatchupPV = "ingameMatchupPV";  //赛中对阵页面pv埋点
    public static String ingameStatsPV = "ingameStatsPV";  //赛中数据界面pv埋点
    public static String ingamePSPPV = "ingamePSPPV";  //赛中多版pbp界面pv埋点
    public static String ingameVideoPV = "ingameVideoPV";  //赛中特色视频pv埋点
    public static String postgamePV = "postgamePV"; // 赛后
    public static String postgameMatchupPV = "postgameMatchupPV";  //赛后对阵页面pv埋点
    public static String postgameStatsPV = "postgameStatsPV";  //赛后数据界面pv埋点
    public static String postgamePSPPV = "postgamePSPPV";  //赛后多版pbp界面pv埋点
    public static String postgameVideoPV = "postgameVideoPV";  //赛后特色视频pv埋点

    public static String headlinePV = "headlinePV";  //头条页面pv
    public static String newsPV = "newsPV";  //头条新闻列表页面pv
    public static String communityPV = "communityPV";  //头条社区列表页面pv
    public static String newsDetailPV = "newsDetailPV";  //头条新闻详情页面pv
    public static String newsShare = "newsShare";  //头条分享页面pv
    public static String photoDetailPV = "photoDetailPV";  //头条图片详情页面pv
    public static String photoShare = "photoShare";  //头条图片分享
    public static String headlineVideoClick = "headlineVideoClick";  //头条视频卡片点击
    public static String headlineNewsClick = "headlineNewsClick";  //头条新闻卡片点击

    public static String clickEvent = "clickEvent";  //比赛内点击事件
    public static String teamPageClick = "teamPageClick";  //球队页面点击
    public static String playerPageClick = "playerPageClick";  //球员页面点击

    public static String teamScheduleClick = "teamScheduleClick";  //球队页面点击赛程
    public static String standingClick = "standingClick";  //赛程页面点击排名

    public static String conferenceStandingPV = "conferenceStandingPV";  //赛程点击东部或西部

    public static String divisionStandingPV = "divisionStandingPV";  //赛程页面点击排名点击赛区排名

    public static String playoffsMatchupClick = "playoffsMatchupClick";  //点击季后赛对阵
    public static String playoffsBracketClick = "playoffsBracketClick";  //季后赛页面点击季后赛对阵图按钮

    public static String nbastoreClick = "nbastoreClick";  //侧滑页面点击NBA商城
    public static String settingClick = "settingClick";  //侧滑页面点击设置
    public static String pushControlClick = "pushControlClick";  //设置页面点击推送管理
    public static String feedbackClick = "feedbackClick";  //设置页面点击意见反馈
    public static String aboutClick = "aboutClick";  //设置页面点击关于
    public static String cleanCacheClick = "cleanCacheClick";  //设置页面点击清除缓存

    public static String newsNewsClick = "newsNewsClick"; //点击最新>新闻 item
    public static String communityWeiboClick = "communityWeiboClick"; //点击社区>微博 item


    public static String highlightPV = "highlightPV";  //高能时刻页面pv
    public static String topPV = "topPV";  //top页面pv
    public static String sidelightPV = "sidelightPV";  //侧影页面pv

    public static String highlightVideoClick = "highlightVideoClick";  //高能时刻视频卡片点击
    public static String topVideoClick = "topVideoClick";  //top视频卡片点击
    public static String sidelightVideoClick = "sidelightVideoClick";  //侧影视频卡片点击

    public static String dayStatsLeaderPV = "dayStatsLeaderPV";  //每日两双pv页面
    public static String playoffsStatsLeaderPV = "playoffsStatsLeaderPV";  //季后赛上半前五pv页面
    public static String seasonStatsLeaderPV = "seasonStatsLeaderPV";  //本赛季上半前五pv页面

    /**
     * These follow a pattern: a stat prefix (points, rebs, ass, blk, stl) plus the list name. Add
     * new stats with the same prefix style across all three lists.
     */
    public static String pointsDayStatsLeaderPV = "pointsDayStatsLeaderPV";  //每日两双中的得分pv页面
    public static String rebsDayStatsLeaderPV = "rebsDayStatsLeaderPV";  //每日两双中的篮板pv页面
    public static String assDayStatsLeaderPV = "assDayStatsLeaderPV";  //每日两双中的助攻pv页面
    public static String blkDayStatsLeaderPV = "blkDayStatsLeaderPV";  //每日两双中的盖帽pv页面
    public static String stlDayStatsLeaderPV = "stlDayStatsLeaderPV";  //每日两双中的抢断pv页面

    public static String pointsPlayoffsStatsLeaderPV = "pointsPlayoffsStatsLeaderPV";  //季后赛上半前五中的得分pv页面
    public static String rebsPlayoffsStatsLeaderPV = "rebsPlayoffsStatsLeaderPV";  //季后赛上半前五中的篮板pv页面
    public static String assPlayoffsStatsLeaderPV = "assPlayoffsStatsLeaderPV";  //季后赛上半前五中的助攻pv页面
    public static String blkPlayoffsStatsLeaderPV = "blkPlayoffsStatsLeaderPV";  //季后赛上半前五中的盖帽pv页面
    public static String stlPlayoffsStatsLeaderPV = "stlPlayoffsStatsLeaderPV";  //季后赛上半前五中的抢断pv页面

    public static String pointsSeasonStatsLeaderPV = "pointsSeasonStatsLeaderPV";  //本赛季上半前五中的得分pv页面
    public static String rebsSeasonStatsLeaderPV = "rebsSeasonStatsLeaderPV";  //本赛季上半前五中的篮板pv页面
    public static String assSeasonStatsLeaderPV = "assSeasonStatsLeaderPV";  //本赛季上半前五中的助攻pv页面
    public static String blkSeasonStatsLeaderPV = "blkSeasonStatsLeaderPV";  //本赛季上半前五中的盖帽pv页面
    public static String stlSeasonStatsLeaderPV = "stlSeasonStatsLeaderPV";  //本赛季上半前五中的抢断pv页面

    //*****************************************事件埋点*************************************************/

    public static String PageView = "PageView"; //页面埋点（统计用户访问app范围和频度）
    /**
     * Recorded after the user finishes a share.
     */
    public static String shareEvent = "shareEvent"; //分享事件埋点（记录用户分享之后的状况）
    /**
     * clicktype takes msgShow or msgClick. Only msgClick has a constant in this class.
     */
    public static String pushEvent = "pushEvent"; //push事件埋点（记录用户收到push或者打开push，clicktype：msgShow/msgClick）

    //底部菜单栏
    public static String mainPage = "mainPage";
    /**
     * One key per bottom menu tab. These are recorded as events, not as PV keys.
     */
    public static String subGame = "subGame";
    public static String subLatest = "subLatest";
    public static String subStats = "subStats";
    public static String subNBAStore = "subNBAStore";
    public static String subMore = "subMore";
    public static String subVideo = "subVideo";
    //推送消息
    public static String msgClick = "msgClick";
    //事件内跳转
    public static String gameClick = "gameClick";
    /**
     * Keys for jumps made inside an event, one per target section.
     */
    public static String latestClick = "latestClick";
    public static String videosClick = "videosClick";
    public static String statsClick = "statsClick";
    public static String moreClick = "moreClick";

    public static String gamePV = "gamePV";

    //比赛内点击事件

    public static String pregameClick = "pregameClick"; //赛前点击赛程卡片
    /**
     * Button1 and Button2 have a different meaning in each state. Before the game Button2 is text
     * live; during and after the game it is data.
     */
    public static String pregameButton1Click = "pregameButton1Click"; //赛前点击对阵或预览
    public static String pregameButton2Click = "pregameButton2Click"; //点击文字直播
    public static String ingameClick = "ingameClick"; //赛中点击赛程卡片
    public static String ingameButton1Click = "ingameButton1Click"; //赛中点击对阵或预览
    public static String ingameButton2Click = "ingameButton2Click"; //赛中点击数据
    public static String postgameClick = "postgameClick"; //赛后点击赛程卡片
    public static String postgameButton1Click = "postgameButton1Click"; //赛后点击对阵或预览
    public static String postgameButton2Click = "postgameButton2Click"; //赛后点击数据
}
