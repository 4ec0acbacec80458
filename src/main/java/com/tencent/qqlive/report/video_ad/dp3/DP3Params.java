/*
 * String keys for the DP3 event maps and the posted payload, kept as interface constants so that
 * writers and readers agree on the exact key text. VideoAdDp3Reporter writes STARTTIME and
 * ERROR_CODE into each event map itself, and later reads ERROR_CODE back to choose an MTA key.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public interface DP3Params {
    /**
     * Matches the literal "body" that getPostStr uses for the event list, so the two must change
     * together.
     */
    String BODY = "body";
    String ISTRUEVIEW = "isTrueView";
    /**
     * Set by addEvent to System.currentTimeMillis() as a string, which overwrites any value the
     * caller put there.
     */
    String STARTTIME = "starttime";
    String IS_EMPTY = "isEmpty";
    String REQUESTID = "requestid";
    String BID = "bid";
    String FLOW_ID = "flow_id";
    /**
     * Holds the code as a decimal string, for example "3350". doMtaReport parses it back with
     * Integer.parseInt and falls back to -1 when it is missing or not a number.
     */
    String ERROR_CODE = "errorcode";
    String ERROR_NAME = "errorName";
    String ERROR_MSG = "errorMsg";
    String PLAY_TIME = "play_time";
    String PLAY_VID_TIME = "playVidTime";//播放的某一个视频时长,可能是前贴/中贴/推荐
    String PLAY_DURATION = "playDuration";
    String VIDEO_DURATION = "videoDuration";
    String ALL_DURATION = "allDuration";//一条音视频总时长(包含广告)
    String ALL_AD_DURATION = "allAdDuration";//一条音视频的广告时长
    String PLAY_OID_DURATION = "playOidDuration";//当前视频播放的部分总时长(包含落第/视野/推荐),(包含广告)
    String ALL_OID_DURATION = "allOidDuration";//一条音视频的部分总时长(包含落第/视野/推荐)，(包含广告)
    String LP_LOAD_DURATION = "lpLoadDuration";
    String LP_STAY_DURATION = "lpStayDuration";
    String FAILED_URL = "failedUrl";
    String PAGE = "page";//埋点来源(第几次获取广告)
    String PF = "pf";// 平台
    String STYLE = "style";//横屏或者竖屏
    String ADID = "adid";//广告ID
    String POS_X = "pos_x";//位置
    String POS_Y = "pos_y";//位置
    String CLICKX = "clickX";//点击位置
    String CLICKY = "clickY";//点击位置
    String USER_CLOSE = "user_close";
    String MUTED = "muted";
    String FULLSCREEN = "fullscreen";
    String TS = "ts";
    String LIVE = "live";
    String COVERID = "coverid";
    String LIVE_SPOT = "livespot";
    String LIVE_PID = "livepid";
    String VID = "vid";
    String CHID = "chid";
    String ANCHORID = "anchorid";
    String DFN = "dfn";
    String REPORTKEY = "reportKey";
    String GUID = "guid";
    String SOID = "soid";
    String INTERVAL = "interval";
    String ADTYPE = "adtype";//广告类别
    String ADTT = "adtt";
    String DISPLAYID = "displayid";
    String AD_VID = "ad_vid";
    String OID = "oid";// 物料唯一id
    String TPINDEX = "tpIndex";// 第三方不可用时index
    String TPID = "tpid";// 第三方不可用时index
    String TPNUMBER = "tpNumber";// 第三方不可用时index
    String ORDER_AD_TYPE = "orderAdType";// 客户端请求时的adtype
    String VIDEOFBT = "videofbt";// ---视频请求响应时长
    String OFFLINE = "offline";// ---是否离线缓存
    String DATA = "data";
    String CDN_URL = "cndUrl";
    String CONFIGVERSION = "configversion";
    String CHANNELID = "channelId";
    String PLAYMODE = "playmode";
    String PRELOAD = "preload";
}
