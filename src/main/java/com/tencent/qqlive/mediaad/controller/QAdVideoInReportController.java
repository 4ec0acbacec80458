/*
 * Uses the insert-report controller with ad type 16. It counts the player as visible only when its
 * view exists and is shown, and sends the start report through DP3 with extra parameters.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.event.IEventHandler;

public class QAdVideoInReportController extends QAdVideoInsertReportController {

    public QAdVideoInReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    boolean checkPlayerVisible() {
        return mPlayerView != null && mPlayerView.isShown();
    }

    @Override
    void doReportStartAd() {
        doDp3reportStartAd(mDp3ReportWrapper, getExtraMap());
    }

    @Override
    public int getAdType() {
        return 16;
    }
}
