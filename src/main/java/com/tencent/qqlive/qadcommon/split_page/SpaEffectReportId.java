/*
 * Constants for effect-report event ids. The main group (181–196) covers download start, download
 * finish, install and launch steps, keyed by where the action started: app client, H5, app direct,
 * or confirm dialog. Further groups cover the pre-ad download guide (250–252), linkage ads
 * (254–256) and detail-page footprints (242–243).
 */
package com.tencent.qqlive.qadcommon.split_page;

public interface SpaEffectReportId {

    int ID_START_FROM_APP_CLIENT = 181;
    int ID_FINISH_FROM_APP_CLIENT = 182;
    int ID_INSTALL_FROM_APP_CLIENT = 183;
    int ID_START_FROM_H5         = 184;
    int ID_FINISH_FROM_H5        = 185;
    int ID_INSTALL_FROM_H5       = 186;
    int ID_LAUNCH_FROM_APP       = 187;
    int ID_START_FROM_APP_DIRECT = 188;
    int ID_FINISH_FROM_APP_DIRECT = 189;

    int ID_INSTALL_FROM_APP_DIRECT = 190;

    int ID_LAUNCH_FROM_CONFIRM_SUCC = 191;
    int ID_START_FROM_CONFIRM = 192;
    int ID_FINISH_FROM_CONFIRM = 193;
    int ID_INSTALL_FROM_CONFIRM = 194;
    int ID_LAUNCH_FROM_CONFIRM = 195;
    int ID_DISMISS_FROM_CONFIRM = 196;

    int ID_PRE_AD_DOWNLOAD_GUIDE_START_DOWNLOAD = 250; //前贴下载引导，开始下载
    int ID_PRE_AD_DOWNLOAD_GUIDE_COMPLETE_DOWNLOAD = 251; //前贴下载引导，完成下载
    int ID_PRE_AD_DOWNLOAD_GUIDE_COMPLETE_INSTALL = 252; //前贴下载引导，完成安装

    int ID_LINKAGE_AD_START_DOWNLOAD   = 254;//联动广告开始下载
    int ID_LINKAGE_AD_COMPLETE_DOWNLOAD= 255;//联动广告下载完成
    int ID_LINKAGE_AD_COMPLETE_INSTALL = 256;//联动广告安装完成

    /**
     * These two ids (242, 243) are declared after the 25x group but are smaller numbers, so the
     * values are not sorted by position in the file.
     */
    int ID_GO_DETAIL_FROM_AD_DETAIL = 242;//从广告详情页进入详情页的脚印
    int ID_GO_DETAIL_FROM_AD_REPLAY = 243;//从广告重播页进入详情页的脚印
}
