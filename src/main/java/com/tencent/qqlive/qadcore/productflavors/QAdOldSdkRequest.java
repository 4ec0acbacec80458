/*
 * Plain data carrier whose public mutable fields hold the old ad SDK's request parameters for the
 * new SDK to keep. Nothing here validates them. playMode is expected to hold one of the two
 * PLAY_MODE constants declared below.
 */
package com.tencent.qqlive.qadcore.productflavors;

import java.util.Map;

/**
 * 回调新sdk保存旧sdk请求参数
 *
 */
public class QAdOldSdkRequest {

    public static final int PLAY_MODE_CONTROL = 1; //控制模式,用于更新离线ad配置文件
    public static final int PLAY_MODE_NORMAL = 2;  //播放模式，用于更新离线广告

    public String vid;
    public String cid;
    public String guid;
    public String mid; // adClientId
    public String fmt;
    public String sdtform;
    public String platform;
    public String uin;
    public String loginCookie;
    public boolean isCached;    //是否为缓存视频
    public int vDura;
    public int playMode;
    public int pu;
    public int live;

    //amsparams & appinfo
    public Map<String, String> requestInfoParamMap; //amsparams
    public Map<String, Object> appInfoMap; //appinfo
    public Map<String, String> reportInfoMap; //reportinfomap
}
