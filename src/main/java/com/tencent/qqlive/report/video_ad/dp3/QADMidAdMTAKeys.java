/*
 * MTA event key strings for mid-roll events, each equal to its field name, returned by
 * MidAdMTAEventConverter for four anchor-ad DP3 codes.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public class QADMidAdMTAKeys {
    public static final String ADMidrollLoadResourceBegin = "ADMidrollLoadResourceBegin";
    public static final String ADMidrollPlayBegin = "ADMidrollPlayBegin";
    public static final String ADMidrollUserClickAd = "ADMidrollUserClickAd";
    public static final String ADMidrollPlayFinish = "ADMidrollPlayFinish";
}
