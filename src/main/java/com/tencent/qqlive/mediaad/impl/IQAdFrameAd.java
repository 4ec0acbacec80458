/*
 * Contract for a frame ad hosted by the player. The host loads it, feeds it user, video and
 * definition updates and player events, and hands it key and touch events whose boolean result it
 * returns. It is finally closed or released. The nested listener is how the ad reports back, and
 * QAdAbstractMgrListener implements it.
 */
package com.tencent.qqlive.mediaad.impl;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

public interface IQAdFrameAd {

    /**
     * Callbacks the ad sends out; each one except onAdCompletion is keyed by adType.
     */
    public interface IFrameAdListener {
        public void onAdCompletion(int watchTime);

        public boolean onCloseFrameAd(int adType);

        public void onPauseAdApplied(int adType);

        public void onResumeAdApplied(int adType);

        public long onGetPlayerPosition(int adType);

        public Object onCustomCommand(int adType, String command, Object param);

        public void onLandingViewWillPresent(int adType);

        public void onLandingViewClosed(int adType);

        public void onGetFrameAdError(int adType, int errorCode, String errorMsg);

        public void onReceivedFrameAd(int adType, Object frameAdItem);
    }

    public void load();

    public void updateUserInfo(QAdUserInfo userInfo);

    public void updateVideoInfo(QAdVideoInfo adVideoInfo);

    public void setFrameAdListener(IFrameAdListener iListener);

    public void onEvent(int type, int event, int position, String className, Object object);

    public boolean onKeyEvent(KeyEvent event);

    public void close();

    public boolean onTouchEvent(View view, MotionEvent motionevent);

    public void updateDefinition(String definition);

    public void release();
}
