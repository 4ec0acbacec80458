/*
 * Turns ad player callbacks into numbered events for a subclass's onEvent, calling the superclass
 * first in each override. When playTime is 3, it emits 10008 on receive, 10004 on prepare and
 * 10005 on completion or error. Mid-ad countdown start and end emit 10006 and 10007 for any
 * playTime.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.List;

/**
 * 把广告回调转换成暂停广告相关的事件，交给 onEvent 处理
 */

public abstract class QAdMgrListenerEventHandler extends QAdAbstractMgrListener {

    /**
     * QAdFrameAdManager.onEvent uses 10006 and 10007 to clear and restore mCanShowPauseAd, and it
     * sends 10003 itself after receiving a type 2 ad.
     */
    protected static final int EVENT_PAUSE_AD_GET_AD_SUC = 10003;
    protected static final int EVENT_PAUSE_AD_PLAYER_PREPARE = 10004;
    protected static final int EVENT_PAUSE_AD_PLAYER_MID_AD_START = 10006;
    protected static final int EVENT_PAUSE_AD_PLAYER_MID_AD_END = 10007;
    protected static final int EVENT_PAUSE_AD_REQ_AD = 10008;

    @Override
    public void onReceivedFrameAd(int playTime, Object param) {
        super.onReceivedFrameAd(playTime, param);
        // onReceivedFrameAd and onAdReceived both map to EVENT_PAUSE_AD_REQ_AD; only this one
        // passes its param along.
        if (playTime == 3) {
            onEvent(EVENT_PAUSE_AD_REQ_AD, 0, 0, "", param);
        }
    }

    @Override
    public void onAdReceived(int playTime, long seek, List<QAdVideoItem> list) {
        super.onAdReceived(playTime, seek, list);
        if (playTime == 3) {
            onEvent(EVENT_PAUSE_AD_REQ_AD, 0, 0, "", null);
        }
    }

    @Override
    public void onAdPrepared(int playTime, long size) {
        super.onAdPrepared(playTime, size);
        if(playTime == 3) {
            onEvent(EVENT_PAUSE_AD_PLAYER_PREPARE, 0, 0, "", null);
        }
    }

    @Override
    public void onAdCompletion(int playTime, long position) {
        super.onAdCompletion(playTime, position);
        if(playTime == 3) {
            // Completion and error share code 10005, which has no named constant.
            onEvent(10005, 0, 0, "", null);
        }
    }

    @Override
    public void onAdError(final int playTime, final int adType, final int errorCode, final QAdErrorInfo errorInfo) {
        super.onAdError(playTime, adType, errorCode, errorInfo);
        if(playTime == 3) {
            onEvent(10005, 0, 0, "", null);
        }
    }

    @Override
    public void onMidAdCountDownStart(int playTime, long currentIndex, long totalCount) {
        super.onMidAdCountDownStart(playTime, currentIndex, totalCount);
        // No playTime check here, so countdowns with any playTime emit these events.
        onEvent(EVENT_PAUSE_AD_PLAYER_MID_AD_START, 0, 0, "", null);
    }

    @Override
    public void onMidAdCountDownCompletion(int playTime) {
        super.onMidAdCountDownCompletion(playTime);
        onEvent(EVENT_PAUSE_AD_PLAYER_MID_AD_END, 0, 0, "", null);
    }

    protected abstract void onEvent(final int event, int playTime, int payState, String cid, Object param);
}
