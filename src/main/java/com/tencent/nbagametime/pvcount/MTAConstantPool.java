/*
 * Central registry of analytics key strings: page-view names, click and event names, bottom-tab
 * and in-game keys, and a large block of uppercase keys. Each field is a public static String
 * whose value spells the field's own name, so callers refer to the field instead of retyping the
 * literal. None of the fields is final, so an assignment anywhere in the program would change the
 * key that every later report sends. No code in this class assigns them, and nothing here is
 * computed.
 */
package com.tencent.nbagametime.pvcount;

public class MTAConstantPool {


    //*****************************************PV埋点*************************************************/

    public static String dateClick = "dateClick"; //点击btn_date
    /**
     * From here on, names ending in Click mark a tap and names ending in PV mark a page view. Each
     * is its own string, so a view and a click on the same screen are counted apart.
     */
    public static String calendarClick = "calendarClick"; //点击item中 btn_calendar
    public static String calendarPV = "calendarPV";  //赛程页面pv埋点

    /**
     * The pregame group has only Preview and PBP screens, while the ingame and postgame groups
     * below match suffix for suffix (Matchup, Stats, PSP, Video).
     */
    public static String pregamePV = "pregamePV"; //赛前
    public static String pregamePreviewPV = "pregamePreviewPV";  //赛前比赛预告页面pv埋点
    public static String pregamePBPPV = "pregamePBPPV";  //赛前比赛快报界面pv埋点
    /**
     * A screen shown during a live game reports under the ingame prefix. For example, the stats
     * screen sends ingameStatsPV during a game and postgameStatsPV after it, so the two stages
     * never mix.
     */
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

    /**
     * Headline keys cover list and detail page views, the two share keys and the two card clicks.
     * Each is a separate string, so a detail view and the click that opened it are counted as two
     * events.
     */
    public static String headlinePV = "headlinePV";  //头条页面pv
    public static String newsPV = "newsPV";  //头条新闻列表页面pv
    public static String communityPV = "communityPV";  //头条社区列表页面pv
    public static String newsDetailPV = "newsDetailPV";  //头条新闻详情页面pv
    public static String newsShare = "newsShare";  //头条分享页面pv
    public static String photoDetailPV = "photoDetailPV";  //头条图片详情页面pv
    public static String photoShare = "photoShare";  //头条图片分享
    public static String headlineVideoClick = "headlineVideoClick";  //头条视频卡片点击
    public static String headlineNewsClick = "headlineNewsClick";  //头条新闻卡片点击

    /**
     * clickEvent is one general in-game key, while team and player page clicks each get a string
     * of their own.
     */
    public static String clickEvent = "clickEvent";  //比赛内点击事件
    public static String teamPageClick = "teamPageClick";  //球队页面点击
    public static String playerPageClick = "playerPageClick";  //球员页面点击

    /**
     * The two schedule-page keys below also end in PV, even though their comments describe a
     * click. The string sent is what the reports see, whatever the comment says.
     */
    public static String teamScheduleClick = "teamScheduleClick";  //球队页面点击赛程
    public static String standingClick = "standingClick";  //赛程页面点击排名

    public static String conferenceStandingPV = "conferenceStandingPV";  //赛程点击东部或西部

    public static String divisionStandingPV = "divisionStandingPV";  //赛程页面点击排名点击赛区排名

    public static String playoffsMatchupClick = "playoffsMatchupClick";  //点击季后赛对阵
    public static String playoffsBracketClick = "playoffsBracketClick";  //季后赛页面点击季后赛对阵图按钮

    /**
     * Side-menu and settings-page click keys: one string for each menu entry.
     */
    public static String nbastoreClick = "nbastoreClick";  //侧滑页面点击NBA商城
    public static String settingClick = "settingClick";  //侧滑页面点击设置
    public static String pushControlClick = "pushControlClick";  //设置页面点击推送管理
    public static String feedbackClick = "feedbackClick";  //设置页面点击意见反馈
    public static String aboutClick = "aboutClick";  //设置页面点击关于
    public static String cleanCacheClick = "cleanCacheClick";  //设置页面点击清除缓存

    /**
     * Item clicks inside the latest and community lists each have their own key.
     */
    public static String newsNewsClick = "newsNewsClick"; //点击最新>新闻 item
    public static String communityWeiboClick = "communityWeiboClick"; //点击社区>微博 item


    /**
     * The highlight, top and sidelight sections each have a PV key here and a matching VideoClick
     * key below. Keep each pair together when adding a section.
     */
    public static String highlightPV = "highlightPV";  //高能时刻页面pv
    public static String topPV = "topPV";  //top页面pv
    public static String sidelightPV = "sidelightPV";  //侧影页面pv

    public static String highlightVideoClick = "highlightVideoClick";  //高能时刻视频卡片点击
    public static String topVideoClick = "topVideoClick";  //top视频卡片点击
    public static String sidelightVideoClick = "sidelightVideoClick";  //侧影视频卡片点击

    /**
     * These are the three stats-leader page keys: day, playoffs and season. Each one is paired
     * with five category keys below.
     */
    public static String dayStatsLeaderPV = "dayStatsLeaderPV";  //每日两双pv页面
    public static String playoffsStatsLeaderPV = "playoffsStatsLeaderPV";  //季后赛上半前五pv页面
    public static String seasonStatsLeaderPV = "seasonStatsLeaderPV";  //本赛季上半前五pv页面

    /**
     * Each category key is a stat prefix (points, rebs, ass, blk, stl) followed by its page key.
     * For example, points + DayStatsLeaderPV gives pointsDayStatsLeaderPV, which makes a 3 by 5
     * grid across the three groups.
     */
    public static String pointsDayStatsLeaderPV = "pointsDayStatsLeaderPV";  //每日两双中的得分pv页面
    public static String rebsDayStatsLeaderPV = "rebsDayStatsLeaderPV";  //每日两双中的篮板pv页面
    public static String assDayStatsLeaderPV = "assDayStatsLeaderPV";  //每日两双中的助攻pv页面
    public static String blkDayStatsLeaderPV = "blkDayStatsLeaderPV";  //每日两双中的盖帽pv页面
    public static String stlDayStatsLeaderPV = "stlDayStatsLeaderPV";  //每日两双中的抢断pv页面

    /**
     * The same five prefixes, applied to the playoffs page key.
     */
    public static String pointsPlayoffsStatsLeaderPV = "pointsPlayoffsStatsLeaderPV";  //季后赛上半前五中的得分pv页面
    public static String rebsPlayoffsStatsLeaderPV = "rebsPlayoffsStatsLeaderPV";  //季后赛上半前五中的篮板pv页面
    public static String assPlayoffsStatsLeaderPV = "assPlayoffsStatsLeaderPV";  //季后赛上半前五中的助攻pv页面
    public static String blkPlayoffsStatsLeaderPV = "blkPlayoffsStatsLeaderPV";  //季后赛上半前五中的盖帽pv页面
    public static String stlPlayoffsStatsLeaderPV = "stlPlayoffsStatsLeaderPV";  //季后赛上半前五中的抢断pv页面

    /**
     * The same five prefixes, applied to the season page key.
     */
    public static String pointsSeasonStatsLeaderPV = "pointsSeasonStatsLeaderPV";  //本赛季上半前五中的得分pv页面
    public static String rebsSeasonStatsLeaderPV = "rebsSeasonStatsLeaderPV";  //本赛季上半前五中的篮板pv页面
    public static String assSeasonStatsLeaderPV = "assSeasonStatsLeaderPV";  //本赛季上半前五中的助攻pv页面
    public static String blkSeasonStatsLeaderPV = "blkSeasonStatsLeaderPV";  //本赛季上半前五中的盖帽pv页面
    public static String stlSeasonStatsLeaderPV = "stlSeasonStatsLeaderPV";  //本赛季上半前五中的抢断pv页面

    //*****************************************事件埋点*************************************************/

    public static String PageView = "PageView"; //页面埋点（统计用户访问app范围和频度）
    /**
     * shareEvent and pushEvent name whole event types, not individual screens, unlike the PV and
     * Click keys above.
     */
    public static String shareEvent = "shareEvent"; //分享事件埋点（记录用户分享之后的状况）
    /**
     * Of the two clicktype values named in its comment, only msgClick has a constant in this
     * class.
     */
    public static String pushEvent = "pushEvent"; //push事件埋点（记录用户收到push或者打开push，clicktype：msgShow/msgClick）

    //底部菜单栏
    public static String mainPage = "mainPage";
    /**
     * The bottom bar has mainPage plus one sub key for each tab, six in all.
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
     * In-event jump keys pair with the bottom-bar tabs, each ending in Click.
     */
    public static String latestClick = "latestClick";
    public static String videosClick = "videosClick";
    public static String statsClick = "statsClick";
    public static String moreClick = "moreClick";

    /**
     * gamePV is a single page-view key for the game section, separate from the stage-specific keys
     * above.
     */
    public static String gamePV = "gamePV";

    //比赛内点击事件

    public static String pregameClick = "pregameClick"; //赛前点击赛程卡片
    /**
     * Each game stage has three click keys: the card itself, Button1 and Button2. That makes nine
     * strings across pregame, ingame and postgame.
     */
    public static String pregameButton1Click = "pregameButton1Click"; //赛前点击对阵或预览
    public static String pregameButton2Click = "pregameButton2Click"; //点击文字直播
    public static String ingameClick = "ingameClick"; //赛中点击赛程卡片
    public static String ingameButton1Click = "ingameButton1Click"; //赛中点击对阵或预览
    public static String ingameButton2Click = "ingameButton2Click"; //赛中点击数据
    public static String postgameClick = "postgameClick"; //赛后点击赛程卡片
    public static String postgameButton1Click = "postgameButton1Click"; //赛后点击对阵或预览
    public static String postgameButton2Click = "postgameButton2Click"; //赛后点击数据


    //***************************************** legacy screens *******************************************/

    public static String ABOUT = "ABOUT";
    /**
     * The uppercase block is in roughly alphabetical order by name. Adding new entries in that
     * order helps keep near-duplicates next to each other.
     */
    public static String CLEAN_CACHE = "CLEAN_CACHE";
    public static String CLICK_EVENT = "CLICK_EVENT";
    public static String COLLECT_VIDEO_PAGE = "COLLECT_VIDEO_PAGE";
    public static String DATA_PAGE = "DATA_PAGE";
    public static String DATA_TAB_TYPE = "DATA_TAB_TYPE";
    /**
     * DATA_TAB_TYPE has numbered variants 1 to 3. Each number then has five stat keys below
     * (POINT, REBOUND, ASSIST, BLOCK, STEAL), for example DATA_TYPE2_STEAL.
     */
    public static String DATA_TAB_TYPE1 = "DATA_TAB_TYPE1";
    public static String DATA_TAB_TYPE2 = "DATA_TAB_TYPE2";
    public static String DATA_TAB_TYPE3 = "DATA_TAB_TYPE3";
    public static String DATA_TYPE1_POINT = "DATA_TYPE1_POINT";
    public static String DATA_TYPE1_REBOUND = "DATA_TYPE1_REBOUND";
    public static String DATA_TYPE1_ASSIST = "DATA_TYPE1_ASSIST";
    public static String DATA_TYPE1_BLOCK = "DATA_TYPE1_BLOCK";
    public static String DATA_TYPE1_STEAL = "DATA_TYPE1_STEAL";
    public static String DATA_TYPE2_POINT = "DATA_TYPE2_POINT";
    public static String DATA_TYPE2_REBOUND = "DATA_TYPE2_REBOUND";
    public static String DATA_TYPE2_ASSIST = "DATA_TYPE2_ASSIST";
    public static String DATA_TYPE2_BLOCK = "DATA_TYPE2_BLOCK";
    public static String DATA_TYPE2_STEAL = "DATA_TYPE2_STEAL";
    public static String DATA_TYPE3_POINT = "DATA_TYPE3_POINT";
    public static String DATA_TYPE3_REBOUND = "DATA_TYPE3_REBOUND";
    public static String DATA_TYPE3_ASSIST = "DATA_TYPE3_ASSIST";
    public static String DATA_TYPE3_BLOCK = "DATA_TYPE3_BLOCK";
    public static String DATA_TYPE3_STEAL = "DATA_TYPE3_STEAL";
    /**
     * DATA_TYPE sits after the numbered keys even though it sorts before them, so search by name
     * instead of relying on position.
     */
    public static String DATA_TYPE = "DATA_TYPE";
    public static String DEPTH_TAB_PAGE = "DEPTH_TAB_PAGE";
    public static String DEPTH_TAB_PLAY = "DEPTH_TAB_PLAY";
    /**
     * DETAIL, PLAYOFF and PREVIEW each come in a trio: BEFORE_GAME, ENDED and LIVE.
     */
    public static String DETAIL_BEFORE_GAME = "DETAIL_BEFORE_GAME";
    public static String DETAIL_ENDED = "DETAIL_ENDED";
    public static String DETAIL_LIVE = "DETAIL_LIVE";
    public static String EVENT_GAME = "EVENT_GAME";
    public static String EVENT_ID = "EVENT_ID";
    public static String EVENT_LATEST = "EVENT_LATEST";
    public static String EVENT_MAIN = "EVENT_MAIN";
    public static String EVENT_PROPERTY = "EVENT_PROPERTY";
    public static String EVENT_PUSH = "EVENT_PUSH";
    public static String EVENT_VIDEO_CLICK = "EVENT_VIDEO_CLICK";
    public static String FEEDBACK = "FEEDBACK";
    public static String FOCUS_MATCH = "FOCUS_MATCH";
    public static String FOCUS_PAGE = "FOCUS_PAGE";
    /**
     * GAME_* keys form a 3 by 3 grid of stage (END, LIVE, PREVIEW) by position (CENTER, LEFT,
     * RIGHT).
     */
    public static String GAME_END_CENTER = "GAME_END_CENTER";
    public static String GAME_END_LEFT = "GAME_END_LEFT";
    public static String GAME_END_RIGHT = "GAME_END_RIGHT";
    public static String GAME_ITEM_CLICK = "GAME_ITEM_CLICK";
    public static String GAME_LIVE_CENTER = "GAME_LIVE_CENTER";
    public static String GAME_LIVE_LEFT = "GAME_LIVE_LEFT";
    public static String GAME_LIVE_RIGHT = "GAME_LIVE_RIGHT";
    public static String GAME_PREVIEW_CENTER = "GAME_PREVIEW_CENTER";
    public static String GAME_PREVIEW_LEFT = "GAME_PREVIEW_LEFT";
    public static String GAME_PREVIEW_RIGHT = "GAME_PREVIEW_RIGHT";
    public static String GROUP_LATEST = "GROUP_LATEST";
    public static String HEADLINE_NEWS_CLICK = "HEADLINE_NEWS_CLICK";
    public static String HEADLINE_PAGE_NAME = "HEADLINE_PAGE_NAME";
    public static String HEADLINE_PAGE_TITLE = "HEADLINE_PAGE_TITLE";
    public static String HEADLINE_VIDEO_CLICK = "HEADLINE_VIDEO_CLICK";
    public static String HIGHLIGHT_TAB_PAGE = "HIGHLIGHT_TAB_PAGE";
    public static String HIGHLIGHT_TAB_PLAY = "HIGHLIGHT_TAB_PLAY";
    public static String INFO_ITEM_CLICK = "INFO_ITEM_CLICK";
    public static String KEY_GAME_ITEM_CLICK = "KEY_GAME_ITEM_CLICK";
    public static String KEY_LATEST = "KEY_LATEST";
    public static String KEY_LATEST_CLICK = "KEY_LATEST_CLICK";
    public static String KEY_PAGE = "KEY_PAGE";
    public static String LATEST = "LATEST";
    public static String LATEST_HEADLINES = "LATEST_HEADLINES";
    public static String LATEST_INFO = "LATEST_INFO";
    public static String LATEST_SOCIAL_MEDIA = "LATEST_SOCIAL_MEDIA";
    public static String MATCH_CATEGORY = "MATCH_CATEGORY";
    /**
     * MATCH_*_CLICK keys follow the same pattern, with stage END, LIVE or PRE and then DETAIL,
     * LEFT or RIGHT.
     */
    public static String MATCH_DATA = "MATCH_DATA";
    public static String MATCH_DATA_LIVE = "MATCH_DATA_LIVE";
    public static String MATCH_DETAIL = "MATCH_DETAIL";
    public static String MATCH_DETAIL_AFTER = "MATCH_DETAIL_AFTER";
    public static String MATCH_DETAIL_BEFORE = "MATCH_DETAIL_BEFORE";
    public static String MATCH_DETAIL_ONGOING = "MATCH_DETAIL_ONGOING";
    public static String MATCH_DETAIL_VIDEO = "MATCH_DETAIL_VIDEO";
    public static String MATCH_END_DETAIL_CLICK = "MATCH_END_DETAIL_CLICK";
    public static String MATCH_END_LEFT_CLICK = "MATCH_END_LEFT_CLICK";
    public static String MATCH_END_RIGHT_CLICK = "MATCH_END_RIGHT_CLICK";
    public static String MATCH_FORESIGHT = "MATCH_FORESIGHT";
    public static String MATCH_LIVE_AFTER = "MATCH_LIVE_AFTER";
    public static String MATCH_LIVE_BEFORE = "MATCH_LIVE_BEFORE";
    public static String MATCH_LIVE_DETAIL_CLICK = "MATCH_LIVE_DETAIL_CLICK";
    public static String MATCH_LIVE_ENDED = "MATCH_LIVE_ENDED";
    public static String MATCH_LIVE_LEFT_CLICK = "MATCH_LIVE_LEFT_CLICK";
    public static String MATCH_LIVE_ONGOING = "MATCH_LIVE_ONGOING";
    public static String MATCH_LIVE_RIGHT_CLICK = "MATCH_LIVE_RIGHT_CLICK";
    public static String MATCH_MODULE = "MATCH_MODULE";
    public static String MATCH_PAGE = "MATCH_PAGE";
    public static String MATCH_PRE_DETAIL_CLICK = "MATCH_PRE_DETAIL_CLICK";
    public static String MATCH_PRE_LEFT_CLICK = "MATCH_PRE_LEFT_CLICK";
    public static String MATCH_PRE_RIGHT_CLICK = "MATCH_PRE_RIGHT_CLICK";
    public static String MATCH_SCHEDULE_PAGE = "MATCH_SCHEDULE_PAGE";
    public static String MATCH_SCHEDULE_PAGE_ID = "MATCH_SCHEDULE_PAGE_ID";
    public static String MATCH_STATS_AFTER = "MATCH_STATS_AFTER";
    public static String MATCH_STATS_ENDED = "MATCH_STATS_ENDED";
    public static String MATCH_STATS_ONGOING = "MATCH_STATS_ONGOING";
    public static String MATCH_VIDEO = "MATCH_VIDEO";
    public static String MATCH_VIDEO_LIVE = "MATCH_VIDEO_LIVE";
    /**
     * Several MORE_* keys have close pairs: CLEAN and CLEAR_CACHE, PUSH_MESSAGE and PUSH_MSG, SHOP
     * and STORE. They are distinct strings, so events reported under one are never counted under
     * the other.
     */
    public static String MORE = "MORE";
    public static String MORE_CLEAN = "MORE_CLEAN";
    public static String MORE_CLEAR_CACHE = "MORE_CLEAR_CACHE";
    public static String MORE_DATE = "MORE_DATE";
    public static String MORE_EVENT = "MORE_EVENT";
    public static String MORE_IMPORTANT_DATE = "MORE_IMPORTANT_DATE";
    public static String MORE_KEY = "MORE_KEY";
    public static String MORE_PLAYER = "MORE_PLAYER";
    public static String MORE_PLAYOFF = "MORE_PLAYOFF";
    public static String MORE_PUSH_MESSAGE = "MORE_PUSH_MESSAGE";
    public static String MORE_PUSH_MSG = "MORE_PUSH_MSG";
    public static String MORE_QDSC = "MORE_QDSC";
    public static String MORE_RANKING = "MORE_RANKING";
    public static String MORE_SETTING = "MORE_SETTING";
    public static String MORE_SHOP = "MORE_SHOP";
    public static String MORE_STORE = "MORE_STORE";
    public static String MORE_TEAM = "MORE_TEAM";
    public static String MORE_TEAM_TWO = "MORE_TEAM_TWO";
    public static String NOT_ONGOING_MATCH_VIDEO = "NOT_ONGOING_MATCH_VIDEO";
    public static String ONGOING_MATCH_VIDEO = "ONGOING_MATCH_VIDEO";
    public static String PAGE_CATEGORY = "PAGE_CATEGORY";
    public static String PAGE_DATA = "PAGE_DATA";
    public static String PAGE_DIVISION_RANK = "PAGE_DIVISION_RANK";
    public static String PAGE_LATEST_DETAIL = "PAGE_LATEST_DETAIL";
    public static String PAGE_MAIN_TAB = "PAGE_MAIN_TAB";
    public static String PAGE_MATCH_DETAIL = "PAGE_MATCH_DETAIL";
    public static String PAGE_MORE = "PAGE_MORE";
    public static String PAGE_MULTI_IMG_PREVIEW = "PAGE_MULTI_IMG_PREVIEW";
    public static String PAGE_PLAYER_VIDEO = "PAGE_PLAYER_VIDEO";
    public static String PAGE_PROPERTY = "PAGE_PROPERTY";
    public static String PAGE_RANK = "PAGE_RANK";
    public static String PAGE_VIDEO = "PAGE_VIDEO";
    public static String PLAYOFF_BEFORE_GAME = "PLAYOFF_BEFORE_GAME";
    public static String PLAYOFF_ENDED = "PLAYOFF_ENDED";
    public static String PLAYOFF_LIVE = "PLAYOFF_LIVE";
    public static String PLAYOFF_PICTURE = "PLAYOFF_PICTURE";
    public static String PREVIEW_BEFORE_GAME = "PREVIEW_BEFORE_GAME";
    public static String PREVIEW_ENDED = "PREVIEW_ENDED";
    public static String PREVIEW_LIVE = "PREVIEW_LIVE";
    public static String PUSH_MESSAGE = "PUSH_MESSAGE";
    public static String PUSH_RECEIVED = "PUSH_RECEIVED";
    public static String PUSH_SWITCH = "PUSH_SWITCH";
    /**
     * RANK and RANKING are also different strings, as are the RANK_TABn_* keys, which use the same
     * 3 by 5 stat grid as DATA_TYPEn_*.
     */
    public static String RANK = "RANK";
    public static String RANKING = "RANKING";
    public static String RANK_DIVISION = "RANK_DIVISION";
    public static String RANK_TAB = "RANK_TAB";
    public static String RANK_TAB1 = "RANK_TAB1";
    public static String RANK_TAB1_ASSIST = "RANK_TAB1_ASSIST";
    public static String RANK_TAB1_BLOCK = "RANK_TAB1_BLOCK";
    public static String RANK_TAB1_POINT = "RANK_TAB1_POINT";
    public static String RANK_TAB1_REBOUND = "RANK_TAB1_REBOUND";
    public static String RANK_TAB1_STEAL = "RANK_TAB1_STEAL";
    public static String RANK_TAB2 = "RANK_TAB2";
    public static String RANK_TAB2_ASSIST = "RANK_TAB2_ASSIST";
    public static String RANK_TAB2_BLOCK = "RANK_TAB2_BLOCK";
    public static String RANK_TAB2_POINT = "RANK_TAB2_POINT";
    public static String RANK_TAB2_REBOUND = "RANK_TAB2_REBOUND";
    public static String RANK_TAB2_STEAL = "RANK_TAB2_STEAL";
    public static String RANK_TAB3 = "RANK_TAB3";
    public static String RANK_TAB3_ASSIST = "RANK_TAB3_ASSIST";
    public static String RANK_TAB3_BLOCK = "RANK_TAB3_BLOCK";
    public static String RANK_TAB3_POINT = "RANK_TAB3_POINT";
    public static String RANK_TAB3_REBOUND = "RANK_TAB3_REBOUND";
    public static String RANK_TAB3_STEAL = "RANK_TAB3_STEAL";
    public static String SCHEDULE_PAGE = "SCHEDULE_PAGE";
    public static String SETTING = "SETTING";
    public static String SHARE_LATEST_DETAIL = "SHARE_LATEST_DETAIL";
    public static String SHARE_MULTI_IMG = "SHARE_MULTI_IMG";
    public static String STAT_LATEST = "STAT_LATEST";
    public static String SUB_VIDEO_DEPTH = "SUB_VIDEO_DEPTH";
    public static String SUB_VIDEO_HIGHLIGHT = "SUB_VIDEO_HIGHLIGHT";
    public static String SUB_VIDEO_VIDEO = "SUB_VIDEO_VIDEO";
    /**
     * The five TAB_* keys cover DATA, GAME, LATEST, MORE and VIDEO.
     */
    public static String TAB_DATA = "TAB_DATA";
    public static String TAB_GAME = "TAB_GAME";
    public static String TAB_LATEST = "TAB_LATEST";
    public static String TAB_MORE = "TAB_MORE";
    public static String TAB_VIDEO = "TAB_VIDEO";
    public static String TEAM_INFORMATION = "TEAM_INFORMATION";
    public static String TEAM_INFORMATION_PAGEID = "TEAM_INFORMATION_PAGEID";
    public static String TEAM_NEWS_ITEM = "TEAM_NEWS_ITEM";
    public static String TEAM_PAGE = "TEAM_PAGE";
    public static String TEAM_VIDEO_PAGE = "TEAM_VIDEO_PAGE";
    /**
     * TYPE_STAT_* and SUB_VIDEO_* both use the suffixes DEPTH, HIGHLIGHT and VIDEO, but with
     * different prefixes, so they stay separate keys.
     */
    public static String TYPE_STAT_DEPTH = "TYPE_STAT_DEPTH";
    public static String TYPE_STAT_HIGHLIGHT = "TYPE_STAT_HIGHLIGHT";
    public static String TYPE_STAT_VIDEO = "TYPE_STAT_VIDEO";
    public static String VALUE_LATEST_SM = "VALUE_LATEST_SM";
    public static String VALUE_NEWS_ITEM = "VALUE_NEWS_ITEM";
    public static String VIDEO_PLAY_EVENT = "VIDEO_PLAY_EVENT";
    public static String VIDEO_TAB_PAGE = "VIDEO_TAB_PAGE";
    public static String VIDEO_TAB_PLAY = "VIDEO_TAB_PLAY";
    /**
     * The last four values are lowercase, unlike the rest of this block, so any lookup by string
     * must match the case exactly.
     */
    public static String category = "category";
    public static String eventName = "eventName";
    public static String statName = "statName";
    public static String statValue = "statValue";
}
