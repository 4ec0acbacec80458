/*
 * Holds one ad request with its response or error and the time it was sent, so a later request can
 * reuse the result. isValidAd decides reuse by comparing the stored request with a new one and
 * checking the age against a ten-minute limit.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;

public class LoadAdItem {

    // 10分钟，以毫秒为单位
    private static final long EXPIRED_TIME = 10 * 60 * 1000l;

    private AdInsideVideoRequest adRequest;
    // 广告请求回来的数据
    private AdInsideVideoResponse adResponse;
    // 错误码
    private ErrorCode errorCode;
    // 发送请求时的系统时间
    private long requestTime;

    public AdInsideVideoResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdInsideVideoResponse adResponse) {
        this.adResponse = adResponse;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public AdInsideVideoRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdInsideVideoRequest adRequest) {
        this.adRequest = adRequest;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Compared against System.currentTimeMillis in isValidAd, so it must be set in that clock's
     * milliseconds; left at 0 the item counts as expired.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public boolean isValidAd(AdInsideVideoRequest adRequest) {
        // 有效广告的定义：
        // 1. 必须要有adRequest
        // 2. requestType必须一致
        // 3. vid&cid必须一致
        // 4. vip状态必须一致
        // 5. 广告请求时间必须没有超过10分钟
        if (this.adRequest == null || adRequest == null) {
            return false;
        }

        if (this.adRequest.requestAdType != adRequest.requestAdType) {
            return false;
        }

        if (this.adRequest.adVideoInfo == null || adRequest.adVideoInfo == null) {
            return false;
        }

        String vid = this.adRequest.adVideoInfo.vid;
        String cid = this.adRequest.adVideoInfo.coverId;
        int adVipState = this.adRequest.adVipState;
        long curTime = System.currentTimeMillis();
        // A null vid or cover id on the stored side fails even if the new request's is also null.
        // The age check is strict: a request made at time T is valid up to T+599999 ms and invalid
        // at T+600000.
        return vid != null && vid.equals(adRequest.adVideoInfo.vid) && cid != null && cid.equals
                (adRequest.adVideoInfo.coverId) && (curTime - requestTime) < EXPIRED_TIME && adVipState == adRequest
                .adVipState;
    }
}
