/*
 * Post-roll ad that waits for the content video to end. It requests ads through
 * QAdPostrollController. The base prepared handling runs only once the content video has completed
 * and the ad player is ready. If the content ends while the status is still 0 or 1, the ad request
 * is treated as timed out.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdPostrollController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPostVideoImpl extends QAdNormalVideoImpl {
    private boolean mIsVideoComplete = false;
    public QAdPostVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        mQAdVideoController = new QAdPostrollController(context);
        mQAdVideoController.setAdListener(this);
    }

    @Override
    public int getAdType() {
        return 4;
    }


    @Override
    protected AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mQAdVideoInfo, mDefinition, mQAdUserInfo,
                mQAdVideoController.getRequestId(), 2, false);
    }

    @Override
    public synchronized void handleVideoComplete() {
        // Set first so that the check in handleAdPlayerPrepared passes on the call below; the
        // inner mIsVideoComplete test is therefore always true here.
        mIsVideoComplete = true;

        if (mQAdVideoStatus == 0
                || mQAdVideoStatus == 1) {
            QAdLog.i(TAG, "handleVideoComplete, request time out");
            handleAdRequestTimeout();

        } else {
            if (mIsVideoComplete && mQAdPlayerManager.isReadyToPlay()) {
                QAdLog.i(TAG, "handleVideoComplete, ready to play");
                // 广告视频预制完成上报
                reportFirstPreparedFunnel();
                handleAdPlayerPrepared();
            }
        }
    }

    @Override
    protected synchronized void handleAdPlayerPrepared() {

        QAdLog.i(TAG, "handleAdPlayerPrepared in subclass 1, mIsVideoComplete = " + mIsVideoComplete);
        // Prepared events that arrive before the content ends are dropped here.
        // handleVideoComplete drives this path again once the video ends, if the player is ready
        // by then.
        if (mIsVideoComplete && mQAdPlayerManager.isReadyToPlay()) {
            QAdLog.i(TAG, "handleAdPlayerPrepared in subclass 2, call super handleAdPlayerPrepared");
            super.handleAdPlayerPrepared();
        }

    }

    /**
     * For post-roll, this error path tells the controller that the content video has finished.
     */
    @Override
    protected void handleError101(){
        ((QAdPostrollController) mQAdVideoController).informVideoFinished();
    }
}
