/*
 * Pre-roll ad with a load timeout. loadAd first schedules a timeout check on a dedicated
 * HandlerThread, then runs the base load. If the timer fires while the status is 1, 2 or 3, the
 * request is treated as timed out. The thread quits after the check runs, when the ad player is
 * prepared, or on release. mHandlerLock guards creating and tearing down the thread and its
 * handler.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdPrerollController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

public class QAdPreVideoImpl extends QAdNormalVideoImpl {
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Object mHandlerLock = new Object();

    public QAdPreVideoImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
        mQAdVideoController = new QAdPrerollController(context);
        mQAdVideoController.setAdListener(this);
    }

    @Override
    public void loadAd() {
        // The timer is scheduled before the base load, so it covers the whole request, even a load
        // that finishes synchronously.
        checkTimeout();
        super.loadAd();
    }

    @Override
    protected AdInsideVideoRequest makeRequest(){
        return QAdVideoHelper.makeAdInsideVideoRequest(mQAdVideoInfo, mDefinition, mQAdUserInfo,
                mQAdVideoController.getRequestId(),
                1,true);

    }

    @Override
    protected void handleError101(){
        mQAdVideoController.informVideoPlayed();
    }


    @Override
    public void release() {
        super.release();
        closeHandlerThread();
    }


    @Override
    public int getAdType() {
        return 1;
    }



    @Override
    protected void handleAdPlayerPrepared(){
        // Quitting the looper drops the pending timeout runnable, so a prepared ad is not later
        // treated as timed out.
        closeHandlerThread();
        // 广告视频预制完成上报
        reportFirstPreparedFunnel();
        super.handleAdPlayerPrepared();
    }

    private void checkTimeout(){
        synchronized(mHandlerLock) {
            QAdLog.i(TAG, "checkTimout");
            ensureHandlerThread();
            int timeout = getTimeout();
            // Each loadAd posts another runnable while the thread is alive; the first to run quits
            // the thread, which drops any others.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QAdLog.i(TAG, "execute timeout runnable, begin to check is timeout or not");
                    if (mQAdVideoStatus == 1
                            || mQAdVideoStatus == 2
                            || mQAdVideoStatus == 3) {
                        QAdLog.i(TAG, "execute timeout runnable, handleAdRequestTimeout");
                        handleAdRequestTimeout();
                    }
                    closeHandlerThread();
                }
            }, timeout);
        }
    }

    private int getTimeout(){
        // Config values are in seconds, so 5 becomes 5000 ms. Play type 3 uses the offline
        // interval instead, and missing video info counts as type 0, which keeps the default.
        int timeout = QAdInsideConfigHelper.getLoadAdTimeoutInterval() * 1000; //毫秒，配置拿到是秒
        int playType = mQAdVideoInfo != null ? mQAdVideoInfo.getPlayType() : 0;
        if (playType == 3){
            timeout = QAdInsideConfigHelper.getOfflineLoadAdTimeoutInterval() * 1000; //毫秒，断网拉广告的超时时间不同
        }
        return timeout;
    }

    private void ensureHandlerThread() {
        synchronized (mHandlerLock) {
            // An existing thread is reused; after closeHandlerThread clears it, the next call
            // creates a new one.
            if (mHandlerThread == null) {
                QAdLog.i(TAG, "ensureHandlerThread, create new handlerThread");
                mHandlerThread = new HandlerThread("PreVideoAdTimeoutChecker");
                mHandlerThread.start();
                mHandler = new Handler(mHandlerThread.getLooper());
            }
        }
    }

    private void closeHandlerThread(){
        synchronized(mHandlerLock) {
            if (mHandlerThread != null) {
                QAdLog.i(TAG, "closeHandlerThread");
                mHandlerThread.quit();
                // Cleared so the next checkTimeout builds a fresh thread instead of posting to a
                // looper that has quit.
                mHandlerThread = null;
                mHandler = null;
            }
        }
    }

    @Override
    protected boolean isBlackBackGround() {
        return true;
    }

}
