/*
 * Relays ad-manager and frame-ad callbacks to whatever IQAdMgrListener is currently held in
 * mQAdMgrListener. Notification callbacks are wrapped in a Runnable and handed to ThreadManager's
 * post, so the receiving thread and timing are set by that manager. Calls that return a value
 * (player position, custom commands) and onFinishAd are forwarded directly on the caller's thread.
 * Each forward reads the volatile field into a local once and skips the call when it is null, so
 * with no listener the event is dropped. Several frame-ad-only callbacks are no-ops or return
 * constants.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.List;

/**
 * Methods such as onPauseAdApplied satisfy both interfaces with one body, so frame-ad and manager
 * events with the same signature take the same posted route.
 */
public class QAdAbstractMgrListener implements IQAdMgrListener, IQAdFrameAd.IFrameAdListener {
    /**
     * Never assigned in this class; it is protected and volatile, so code elsewhere can swap or
     * clear it while posted runnables read the latest value.
     */
    protected volatile IQAdMgrListener mQAdMgrListener;
    /**
     * Frame-ad completion with a single int; it is not relayed, unlike the two-argument
     * onAdCompletion below.
     */
    @Override
    public void onAdCompletion(int adType) {
    }

    /**
     * Returns false without consulting the manager listener.
     */
    @Override
    public boolean onCloseFrameAd(int adType) {
        return false;
    }

    @Override
    public void onAdRequestBegin(final int adType, final String requestId) {
        // The runnable reads mQAdMgrListener when it runs, not when it is posted. A listener
        // replaced or cleared in between therefore gets or misses the event accordingly.
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Copying to a local keeps the null check and the call on the same reference, even
                // if another thread clears the field between them.
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdRequestBegin(adType, requestId);
                }
            }
        });
    }

    /**
     * The list is passed on as the same reference, so any change made to it before the runnable
     * runs is what the receiver sees.
     */
    @Override
    public void onAdReceived(final int adType, final long allDuration, final List<QAdVideoItem> qAdVideoItemList) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdReceived(adType, allDuration, qAdVideoItemList);
                }
            }
        });
    }

    /**
     * Prepared, playing and pause reports forward adType and a time value untouched; this class
     * does no arithmetic on them.
     */
    @Override
    public void onAdPrepared(final int adType, final long allDuration) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdPrepared(adType, allDuration);
                }
            }
        });
    }

    @Override
    public void onAdPlaying(final int adType, final long playTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdPlaying(adType, playTime);
                }
            }
        });
    }

    @Override
    public void onAdPause(final int adType, final long playTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdPause(adType, playTime);
                }
            }
        });
    }

    /**
     * This overload, with a long watch time, is the one that reaches the manager listener.
     */
    @Override
    public void onAdCompletion(final int adType, final long watchTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdCompletion(adType, watchTime);
                }
            }
        });
    }

    @Override
    public void onAdDownloaded(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdDownloaded(adType);
                }
            }
        });
    }

    @Override
    public void onAdError(final int adType, final int type, final int code, final QAdErrorInfo errorInfo) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onAdError(adType, type, code, errorInfo);
                }
            }
        });
    }

    /**
     * isJustSkip and isCopyRightForWarner travel through as received; this class does not act on
     * them.
     */
    @Override
    public void onClickSkip(final int adType, final long watchTime, final boolean isJustSkip, final boolean isCopyRightForWarner) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onClickSkip(adType, watchTime, isJustSkip, isCopyRightForWarner);
                }
            }
        });
    }

    @Override
    public void onReturnClick(final int adType, final long playTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onReturnClick(adType, playTime);
                }
            }
        });
    }

    /**
     * Full-screen enter and exit and warner-tip clicks carry only adType through the post.
     */
    @Override
    public void onFullScreenClick(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onFullScreenClick(adType);
                }
            }
        });
    }

    @Override
    public void onExitFullScreenClick(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onExitFullScreenClick(adType);
                }
            }
        });
    }

    @Override
    public void onWarnerTipClick(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onWarnerTipClick(adType);
                }
            }
        });
    }

    /**
     * Also serves IFrameAdListener, so frame-ad landing-page events reach the manager listener
     * through the same post.
     */
    @Override
    public void onLandingViewWillPresent(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onLandingViewWillPresent(adType);
                }
            }
        });
    }

    @Override
    public void onLandingViewClosed(final int adType){
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onLandingViewClosed(adType);
                }
            }
        });
    }

    /**
     * Shared with IFrameAdListener as well, so the pause-applied and resume-applied events from
     * either side are posted, not called directly.
     */
    @Override
    public void onPauseAdApplied(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onPauseAdApplied(adType);
                }
            }
        });
    }

    @Override
    public void onResumeAdApplied(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onResumeAdApplied(adType);
                }
            }
        });
    }

    /**
     * Forwarded directly because the caller needs the position as a return value; returns 0 when
     * no listener is attached.
     */
    @Override
    public long onGetPlayerPosition() {
        IQAdMgrListener QAdMgrListener = mQAdMgrListener;
        if (QAdMgrListener != null) {
            return QAdMgrListener.onGetPlayerPosition();
        }
        return 0;
    }

    /**
     * Countdown start, each tick and completion are posted as separate runnables.
     */
    @Override
    public void onMidAdCountDownStart(final int adType, final long playTime, final long allDuration) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onMidAdCountDownStart(adType, playTime, allDuration);
                }
            }
        });
    }

    @Override
    public void onMidAdCountDown(final int adType, final long playTime, final long allDuration) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onMidAdCountDown(adType, playTime, allDuration);
                }
            }
        });
    }
    @Override
    public void onMidAdCountDownCompletion(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onMidAdCountDownCompletion(adType);
                }
            }
        });
    }

    /**
     * item and linkageView are opaque Objects here and are passed through untouched.
     */
    @Override
    public void onSwitchScrollAd(final int adType, final Object item, final Object linkageView) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener QAdMgrListener = mQAdMgrListener;
                if (QAdMgrListener != null) {
                    QAdMgrListener.onSwitchScrollAd(adType, item, linkageView);
                }
            }
        });
    }

    /**
     * Unlike the other notifications this one is not posted, so the listener runs inside this
     * call, before onFinishAd returns.
     */
    @Override
    public void onFinishAd(final int adType) {
        IQAdMgrListener QAdMgrListener = mQAdMgrListener;
        if (QAdMgrListener != null) {
            QAdMgrListener.onFinishAd(adType);
        }
    }

    /**
     * Forwarded directly so the listener's return value can be handed back; returns null when no
     * listener is attached.
     */
    @Override
    public Object onCustomCommand(final int adType, final String command, final Object param) {
        IQAdMgrListener QAdMgrListener = mQAdMgrListener;
        if (QAdMgrListener != null) {
            return QAdMgrListener.onCustomCommand(adType, command, param);
        }
        return null;
    }

    /**
     * Frame-ad variant: adType is ignored and the no-argument manager query answers, giving the
     * same value as onGetPlayerPosition().
     */
    @Override
    public long onGetPlayerPosition(int adType) {
        IQAdMgrListener QAdMgrListener = mQAdMgrListener;
        if (QAdMgrListener != null) {
            return QAdMgrListener.onGetPlayerPosition();
        }
        return 0;
    }

    /**
     * Frame-ad errors and received items are ignored here, so the manager listener never hears of
     * them through this class.
     */
    @Override
    public void onGetFrameAdError(final int adType, final int errorCode, final String errorMsg) {
    }

    @Override
    public void onReceivedFrameAd(final int adType, final Object frameAdItem) {
    }
}
