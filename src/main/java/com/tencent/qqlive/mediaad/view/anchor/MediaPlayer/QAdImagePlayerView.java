/*
 * Shows the bitmap from the player info in a rounded image view and times the display with
 * messages on a main-looper Handler. playAd records the start time and posts MSG_PLAY. play
 * schedules a hide (for whole ads) or a stop after the current span. hide either stops or
 * schedules the next play after the interval, and stop reports completion. pauseAd and stopAd
 * clear all queued messages; for corner type 7, pauseAd also records the pause time so a later
 * play continues with the time left. Each step writes status 1, 2 or 3 into the player info.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdImagePlayerView extends QAdBasePlayerView {

    private static final String TAG = "QAdImagePlayerView";
    /**
     * Span in milliseconds before each scheduled hide or stop; setQAdCornerPlayerInfo replaces it
     * with the info's duration.
     */
    private static final int DEFAULT_PLAY_TIME = 8 * 1000;

    /**
     * Set in playAd and moved forward by the paused span on resume, so elapsed-time checks leave
     * out time spent paused.
     */
    private long startTime; // 播放开始时间 play start time
    private long pauseTime; // 播放暂停时间 play pause
    private long duration = DEFAULT_PLAY_TIME; // 播放时长 playe duration

    private boolean isCornerPause = false; // 标记该控件为回滚暂停 whether paused

    public QAdImagePlayerView(Context context) {
        super(context);
    }

    /**
     * The queued messages are the only timers, so removing them cancels every pending step; the
     * main looper keeps visibility changes on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == PlayAdStatus.MSG_PLAY) {
                play();
            } else if (msg.what == PlayAdStatus.MSG_HIDE) {
                hide();
            } else if (msg.what == PlayAdStatus.MSG_STOP) {
                stop();
            }


        }
    };

    /**
     * 播放状态常量 PlayAdStatus
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayAdStatus {
        int MSG_PLAY = 1;
        int MSG_HIDE = 2;
        int MSG_STOP = 3;
    }

    /**
     * 播放对应角标(播放时间到或者进入间隔期) play ad
     */
    public void play() {
        QAdLog.d(TAG, "play");
        setPlayStatus(1);

        final long currTime = System.currentTimeMillis();
        final long duration = mPlayerInfo.getPlayTime();
        final long interval = mPlayerInfo.getInterval();

        // Resume case. With playTime 10000, a start at 0, a pause at 4000 and a resume at 6000:
        // the span becomes 6000, startTime becomes 2000, and a stop is posted 6000 ms later. This
        // path returns without calling onShow.
        if (isCornerPause && pauseTime > 0 && duration > pauseTime - startTime) {
            this.duration = duration - (pauseTime - startTime);
            startTime += currTime - pauseTime;
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_STOP, this.duration);

            isCornerPause = false;
            pauseTime = 0;
            return;
        }

        // For types other than 7, the ad stops once elapsed time plus one interval reaches
        // playTime. For example, 7000 + 3000 >= 10000 stops instead of showing another cycle.
        if (mPlayerInfo.getCornerAdType() != 7 && (currTime - startTime + interval) >= duration) {
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
            return;
        }

        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        // Whole ads cycle through hide(); other ads stop after a single span.
        if (mPlayerInfo.isWhole()) {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_HIDE, this.duration);
        } else {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_STOP, this.duration);
        }
        if (listener != null) {
            QAdLog.d(TAG, "begin show");
            listener.onShow();
        }
    }

    /**
     * 隐藏对应角标 hide ad
     */
    private void hide() {
        QAdLog.d(TAG, "pause");
        setPlayStatus(2);

        final long currTime = System.currentTimeMillis();
        final long duration = mPlayerInfo.getPlayTime();
        final long interval = mPlayerInfo.getInterval();

        // hide changes no visibility itself. With interval 0, the next play is posted at once, and
        // the early return skips onHide.
        if ((currTime - startTime + interval) >= duration) {
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
        } else if (interval == 0) {
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
            return;
        } else {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_PLAY, interval);
        }

        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * 广告结束 stop ad
     */
    private void stop() {
        QAdLog.d(TAG, "stop");
        setPlayStatus(3);

        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    /**
     * 设置广告播放状态 set ad status
     */
    public void setPlayStatus(int status) {
        // Ignored until player info is set.
        if (mPlayerInfo != null) {
            mPlayerInfo.setPlayStatus(status);
        }
    }

    @Override
    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo playerInfo) {
        super.setQAdCornerPlayerInfo(playerInfo);
        if (mPlayerInfo != null) {
            // The info's duration replaces the 8000 ms default.
            duration = mPlayerInfo.getDuration();
        }
    }

    /**
     * 播放广告 play ad
     */
    @Override
    public void playAd() {
        if (mPlayerInfo == null) {
            QAdLog.d(TAG, "playInfo not set");
            return;
        }
        // Each call adds another image child before timing restarts.
        createAdView(mPlayerInfo);
        startTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
    }

    private void createAdView(QAdCornerPlayerInfo info) {
        if (info == null) {
            QAdLog.w(TAG, "createAdView fail: QAdCornerPlayerInfo is null");
            return;
        }
        // A missing bitmap only logs; playAd still starts the timing.
        if (info.getBitmap() == null) {
            QAdLog.w(TAG, "createAdView fail: image resourse is null");
            return;
        }
        Bitmap bitmap = info.getBitmap();
        // Corner radius is 5 dp scaled by density, e.g. 15 px at density 3.
        QAdRoundedImageView iv = new QAdRoundedImageView(getContext(), (int)(5 * QADUtil.sDensity));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageBitmap(bitmap);
        addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    /**
     * 暂停广告 pauseCornerAd
     */
    @Override
    public void pauseAd() {
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);

        setPlayStatus(2);

        // Only type 7 records a pause point. Other types resume against the original startTime, so
        // the paused time counts as elapsed.
        if (mPlayerInfo != null && mPlayerInfo.getCornerAdType() == 7) {
            isCornerPause = true;
            pauseTime = System.currentTimeMillis();
        }
    }

    /**
     * 恢复广告 resumeCornerAd
     */
    @Override
    public void resumeAd() {
        // Calls play directly rather than through the handler, so it runs on the caller's thread.
        play();
    }

    /**
     * 停止广告 stopCornerAd
     */
    @Override
    public void stopAd() {
        // Unlike the internal stop, this sets status 3 but never calls onCompletion.
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);

        QAdLog.d(TAG, "stopAd");
        setPlayStatus(3);
    }
}
