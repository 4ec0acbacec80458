/*
 * MTA event key strings for pre-roll events, each identical to its constant name and returned by
 * NormalVideoAdMTAEventConverter. Changing a value changes the event name that is sent to MTA,
 * while the DP3 codes stay the same.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public class QADNormalVideoAdMTAKeys {
    public static final String ADPrerollAdException = "ADPrerollAdException";
    public static final String ADPrerollAdLandingPageClose = "ADPrerollAdLandingPageClose";
    /**
     * Returned for 3351, the pre-roll played for an invalid order.
     */
    public static final String ADPrerollEmptyOrder = "ADPrerollEmptyOrder";
    public static final String ADPrerollExposureReportFail = "ADPrerollExposureReportFail";
    public static final String ADPrerollLoadResourceBegin = "ADPrerollLoadResourceBegin";
    /**
     * The one key for every code from 3100 to 3113, so it also covers the request-start codes 3100
     * and 3101, not only failures.
     */
    public static final String ADPrerollOrderPlayFailed = "ADPrerollOrderPlayFailed";
    public static final String ADPrerollOrderRequestBegin = "ADPrerollOrderRequestBegin";
    public static final String ADPrerollOrderRequestSuccess = "ADPrerollOrderRequestSuccess";
    public static final String ADPrerollPlayBegin = "ADPrerollPlayBegin";
    public static final String ADPrerollPlayFinish = "ADPrerollPlayFinish";
    public static final String ADPrerollPlayerError = "ADPrerollPlayerError";
    public static final String ADPrerollResourceAlreadyCached = "ADPrerollResourceAlreadyCached";
    public static final String ADPrerollSDKCalled = "ADPrerollSDKCalled";
    public static final String ADPrerollSkippedByUserCloseAd = "ADPrerollSkippedByUserCloseAd";
    public static final String ADPrerollSkippedByUserExit = "ADPrerollSkippedByUserExit";
    public static final String ADPrerollSkippedByVipLogin = "ADPrerollSkippedByVipLogin";
    public static final String ADPrerollThirdPartyAPIReportFail = "ADPrerollThirdPartyAPIReportFail";
    public static final String ADPrerollUserClickAd = "ADPrerollUserClickAd";
}
