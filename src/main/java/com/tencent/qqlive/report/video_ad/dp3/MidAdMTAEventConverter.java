/*
 * Maps four anchor-ad DP3 codes (2250, 2350, 2451, 2553) to QADMidAdMTAKeys names.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public class MidAdMTAEventConverter implements IVideoAdMTAEventConverter {
    @Override
    public String getMTAEventKey(int errorCode) {
        // The empty default reaches every other code, for example 2100 or 2152, and makes
        // doMtaReport skip MTA reporting for it.
        String key = "";
        switch (errorCode) {
            case AnchorAdDp3ErrorCode.EC2250:
                key = QADMidAdMTAKeys.ADMidrollLoadResourceBegin;
                break;
            case AnchorAdDp3ErrorCode.EC2350:
                key = QADMidAdMTAKeys.ADMidrollPlayBegin;
                break;
            case AnchorAdDp3ErrorCode.EC2451:
                key = QADMidAdMTAKeys.ADMidrollUserClickAd;
                break;
            case AnchorAdDp3ErrorCode.EC2553:
                key = QADMidAdMTAKeys.ADMidrollPlayFinish;
                break;
            default:
                break;
        }
        return key;
    }
}
