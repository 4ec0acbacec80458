/*
 * Maps pre-roll DP3 codes to QADNormalVideoAdMTAKeys names so that VideoAdDp3Reporter can mirror
 * selected events as MTA user events. Any code without a case falls through to default and returns
 * an empty string, which the reporter treats as "send nothing to MTA".
 */
package com.tencent.qqlive.report.video_ad.dp3;

public class NormalVideoAdMTAEventConverter implements IVideoAdMTAEventConverter{
    @Override
    public String getMTAEventKey(int errorCode) {
        // Starts empty, so any code not listed returns "" and produces no MTA event. This includes
        // -1, which doMtaReport uses after a failed parse.
        String key = "";
        switch (errorCode) {
            // All fourteen request-phase codes, from the start of the request through the
            // blacklist, share one failure key. For example, 3107 and 3113 both give
            // ADPrerollOrderPlayFailed, so only the DP3 body keeps the exact code.
            case NormalVideoAdDp3ErrorCode.EC3100:
            case NormalVideoAdDp3ErrorCode.EC3101:
            case NormalVideoAdDp3ErrorCode.EC3102:
            case NormalVideoAdDp3ErrorCode.EC3103:
            case NormalVideoAdDp3ErrorCode.EC3104:
            case NormalVideoAdDp3ErrorCode.EC3105:
            case NormalVideoAdDp3ErrorCode.EC3106:
            case NormalVideoAdDp3ErrorCode.EC3107:
            case NormalVideoAdDp3ErrorCode.EC3108:
            case NormalVideoAdDp3ErrorCode.EC3109:
            case NormalVideoAdDp3ErrorCode.EC3110:
            case NormalVideoAdDp3ErrorCode.EC3111:
            case NormalVideoAdDp3ErrorCode.EC3112:
            case NormalVideoAdDp3ErrorCode.EC3113:
                key = QADNormalVideoAdMTAKeys.ADPrerollOrderPlayFailed;
                break;
            // 3150 to 3152 map one-to-one to SDK call, request start and request success; 3153 has
            // no case.
            case NormalVideoAdDp3ErrorCode.EC3150:
                key = QADNormalVideoAdMTAKeys.ADPrerollSDKCalled;
                break;
            case NormalVideoAdDp3ErrorCode.EC3151:
                key = QADNormalVideoAdMTAKeys.ADPrerollOrderRequestBegin;
                break;
            case NormalVideoAdDp3ErrorCode.EC3152:
                key = QADNormalVideoAdMTAKeys.ADPrerollOrderRequestSuccess;
                break;
            // Besides load start, only the already-cached code 3251 has a key; the cache-success
            // code 3252 falls to default.
            case NormalVideoAdDp3ErrorCode.EC3250:
                key = QADNormalVideoAdMTAKeys.ADPrerollLoadResourceBegin;
                break;
            case NormalVideoAdDp3ErrorCode.EC3251:
                key = QADNormalVideoAdMTAKeys.ADPrerollResourceAlreadyCached;
                break;
            // 3300 to 3304 cover player UI errors, a failed exposure report, and the three skip
            // reasons: VIP purchase, leaving the player and closing the ad.
            case NormalVideoAdDp3ErrorCode.EC3300:
                key = QADNormalVideoAdMTAKeys.ADPrerollPlayerError;
                break;
            case NormalVideoAdDp3ErrorCode.EC3301:
                key = QADNormalVideoAdMTAKeys.ADPrerollExposureReportFail;
                break;
            case NormalVideoAdDp3ErrorCode.EC3302:
                key = QADNormalVideoAdMTAKeys.ADPrerollSkippedByVipLogin;
                break;
            case NormalVideoAdDp3ErrorCode.EC3303:
                key = QADNormalVideoAdMTAKeys.ADPrerollSkippedByUserExit;
                break;
            case NormalVideoAdDp3ErrorCode.EC3304:
                key = QADNormalVideoAdMTAKeys.ADPrerollSkippedByUserCloseAd;
               break;
            // 3350 to 3353 map display start, invalid-order playback, third-party report failure
            // and a complete play.
            case NormalVideoAdDp3ErrorCode.EC3350:
                key = QADNormalVideoAdMTAKeys.ADPrerollPlayBegin;
                break;
            case NormalVideoAdDp3ErrorCode.EC3351:
                key = QADNormalVideoAdMTAKeys.ADPrerollEmptyOrder;
                break;
            case NormalVideoAdDp3ErrorCode.EC3352:
                key = QADNormalVideoAdMTAKeys.ADPrerollThirdPartyAPIReportFail;
                break;
            case NormalVideoAdDp3ErrorCode.EC3353:
                key = QADNormalVideoAdMTAKeys.ADPrerollPlayFinish;
                break;
            // Landing-page open and close come next, then the playback-failure code 3551, which is
            // reported as ADPrerollAdException.
            case NormalVideoAdDp3ErrorCode.EC3451:
                key = QADNormalVideoAdMTAKeys.ADPrerollUserClickAd;
                break;
            case NormalVideoAdDp3ErrorCode.EC3452:
                key = QADNormalVideoAdMTAKeys.ADPrerollAdLandingPageClose;
                break;
            case NormalVideoAdDp3ErrorCode.EC3551:
                key = QADNormalVideoAdMTAKeys.ADPrerollAdException;
                break;
            default:
                break;
        }
        return key;
    }
}
