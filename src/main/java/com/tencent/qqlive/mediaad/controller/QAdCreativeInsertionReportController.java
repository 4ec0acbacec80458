/*
 * Reports creative video insertion ads under ad type 14. The start report goes straight to DP3
 * with no extra parameters, and the player counts as visible without any check.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.event.IEventHandler;

/**
 *
 *  QAdCreativeInsertionReportController
 * 功能描述: 负责处理创新视频插卡广告数据上报的问题
 */
public class QAdCreativeInsertionReportController extends QAdVideoInsertReportController {

    public QAdCreativeInsertionReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    void doReportStartAd() {
        doDp3reportStartAd(mDp3ReportWrapper, null);
    }

    @Override
    boolean checkPlayerVisible() {
        return true;
    }

    @Override
    public int getAdType() {
        return 14;
    }
}
