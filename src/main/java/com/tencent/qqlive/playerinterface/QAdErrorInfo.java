/*
 * Carries details for IQAdMgrListener.onAdError: a message, a flag telling whether no ad was
 * served because of strategy, and a play time. Each setter returns this so calls can be chained.
 */
package com.tencent.qqlive.playerinterface;

public class QAdErrorInfo {
    private String mErrorMsg;
    private boolean mIsNoAdForStrategy;
    private long mPlayTime;

    public String getErrorMsg() {
        return this.mErrorMsg;
    }

    public QAdErrorInfo setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
        return this;
    }

    public boolean isIsNoAdForStrategy() {
        return this.mIsNoAdForStrategy;
    }

    public QAdErrorInfo setIsNoAdForStrategy(boolean isNoAdForStrategy) {
        this.mIsNoAdForStrategy = isNoAdForStrategy;
        return this;
    }

    public long getPlayTime() {
        return this.mPlayTime;
    }

    public QAdErrorInfo setPlayTime(long playTime) {
        this.mPlayTime = playTime;
        return this;
    }
}
