/*
 * Drives the registered ITimerPoll objects with a 500 ms repeating tick on a java.util.Timer
 * background thread. The timer is created only once both dataReady and playStart have been called,
 * in either order; later start calls just clear the pause flag. Pausing keeps the timer running
 * but makes each tick skip its notifications. stop cancels the timer and drops all registered
 * pollers.
 */
package com.tencent.qqlive.mediaad.poll;

import com.tencent.qqlive.mediaad.event.IQAdEvent;
import com.tencent.qqlive.mediaad.event.IQAdEventObject;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告轮询定时器
 *
 */

public class AdPollTimer implements IQAdEvent {

    private static final String TAG = "AdPollTimer";


    private static final int period = 500;

    /**
     * 轮询Timer
     */
    private Timer mTimer;

    /**
     * 轮询列表
     */
    private ListenerMgr<ITimerPoll> mTimerPollList;

    /**
     * 保存播放状态
     */
    private boolean mIsDataReady;
    /**
     * stop does not reset mIsPlayStart, so after a stop a single dataReady call is enough to
     * create a new timer.
     */
    private boolean mIsPlayStart;
    private boolean mIsPause;


    /**
     * 构造函数
     */
    public AdPollTimer() {
        mTimerPollList = new ListenerMgr<>();
    }

    /**
     * 注册帧调动对象
     *
     * @param listener 轮询对象
     */
    public void register(ITimerPoll listener) {
        mTimerPollList.register(listener);
    }

    /**
     * 注销帧调动对象
     *
     * @param listener 轮询对象
     */
    public void unRegister(ITimerPoll listener) {
        mTimerPollList.unregister(listener);
    }

    /**
     * 准备
     */
    public synchronized void dataReady() {
        QAdLog.i(TAG, "ready");
        mIsDataReady = true;

        start();
    }

    /**
     * 准备播放
     */
    public synchronized void playStart() {
        QAdLog.i(TAG, "playStart");
        mIsPlayStart = true;

        start();
    }

    /**
     * 开始
     * resume or start
     */
    public synchronized void start() {
        if (!mIsDataReady || !mIsPlayStart) {
            QAdLog.i(TAG, "start 1, not ready");
            return;
        }

        if (mTimer == null) {
            QAdLog.i(TAG, "start 2, ready to start");
            startTimerTask();
        } else {
            resume();
        }
    }

    /**
     * 开始tick
     */
    private void startTimerTask() {
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Only the pause check holds the lock. Pollers are notified outside it, so a slow
                // onTimeTick does not block pause, resume or stop.
                synchronized (AdPollTimer.this) {
                    if (mIsPause) {
                        return;
                    }
                }
                mTimerPollList.startNotify(new ListenerMgr.INotifyCallback<ITimerPoll>() {
                    @Override
                    public void onNotify(ITimerPoll listener) {
                        listener.onTimeTick();
                    }
                });
            }
        };
        // Zero delay fires the first tick at once, and later ticks follow every period.
        // Timer.schedule uses fixed-delay execution, so a slow tick pushes the later ones back.
        mTimer.schedule(task, 0, period);
    }

    /**
     * 暂停
     */
    public synchronized void pause() {
        QAdLog.i(TAG, "pause");
        mIsPause = true;
    }

    /**
     * 恢复
     */
    public synchronized void resume() {
        QAdLog.i(TAG, "resume");
        mIsPause = false;
    }

    /**
     * 停止播放
     */
    public synchronized void stop() {
        QAdLog.i(TAG, "stop");

        // Registered pollers are dropped here, so each must register again before a restarted
        // timer reaches it.
        mTimerPollList.clear();
        mIsDataReady = false;
        mIsPause = false;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onEvent(int event, IQAdEventObject object) {
        // Codes 4, 5 and 6 all stop the timer, and any code not listed is ignored.
        switch (event) {
            case 1:
                playStart();
                break;

            case 2:
                pause();
                break;
            case 3:
                resume();
                break;

            case 4:
            case 5:
            case 6:
                stop();
                break;

            default:
                break;
        }
    }
}
