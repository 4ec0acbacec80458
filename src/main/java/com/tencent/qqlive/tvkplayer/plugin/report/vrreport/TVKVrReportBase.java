/*
 * Turns player plugin events into report messages and dispatches them, one at a time, on a
 * dedicated handler thread to abstract per-message handlers that subclasses implement. onEvent
 * maps a player event id through the static mEventMaps table to a report message id, wraps the
 * event arguments and a timestamp in a ReportMessage, and posts it through inform. EvHandler then
 * routes it through _handleMessage to the MessageExecutor that msgFunctionInit registered for that
 * id. The constructor must run msgFunctionInit before init starts the thread, and the first
 * instance in the process also queues a one-time call to handleLastMsg. Event 11000 or a direct
 * call to release stops new messages and shuts the thread down after the already queued messages
 * have been handled.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.vrreport;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.plugin.ITVKPluginBase;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.plugin.report.options.TVKReportOptions;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKDiskReadWrite;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the plugin entry point (onEvent) and as the report sink (inform, _sendEvent) for
 * one player. Subclasses supply only the handle methods, which this class calls only from
 * mSyncThread.
 */
public abstract class TVKVrReportBase implements ITVKPluginBase, ITVKVrReport {
    public static final String TAG = "TVKReport-vrreport[TVKVrReportBase.java]";

    private static final int REPORT_PLATFORM_TV = 50;
    private static final int REPORT_PLATFORM_ANDROID = 10;
    /**
     * These are private control message ids used only between init, release and EvHandler.
     * 0x7ffffffd and 0x7ffffffc lie above every id in mEventMaps and msgFunctionInit, so they
     * never match a report executor.
     */
    private static final int EXIT_THR = 0x7ffffffd;
    private static final int FIRST_ENTER = 0x7ffffffc;

    /**
     * Static and filled only by the static block below, so every instance reads the same table
     * without locking. Event types absent from it are dropped by onEvent.
     */
    private static Map<Integer, Integer> mEventMaps = new HashMap<>();

    /**
     * There is one disk cache per process: the first init to run creates it under the class lock,
     * and later instances reuse it.
     */
    public static TVKDiskReadWrite mCache;
    /**
     * Set by the first init in the process, so FIRST_ENTER, and through it handleLastMsg, is
     * queued by only one instance while the class stays loaded.
     */
    private static boolean mInit = false;

    /**
     * Maps a report message id to its executor. It is filled in msgFunctionInit and afterwards
     * only read on mSyncThread, and it stays empty when VR reporting is off at construction.
     */
    private Map<Integer, MessageExecutor> mMessageHandler = new HashMap<>();

    /**
     * Kept for creating the disk cache and passed to handleLastMsg on the handler thread.
     */
    private Context mCtx;
    /**
     * Bound to mSyncThread's looper, so every message posted through it is handled in posting
     * order on that thread. It stays null when reporting was off at construction.
     */
    private EvHandler mEvHandler;
    private TVKLogReporter mLocalLogReporter;

    /**
     * Obtained and started in init. release joins it and sets it back to null, so a second release
     * skips the shutdown.
     */
    public HandlerThread mSyncThread;
    /**
     * Monitor for the shutdown handshake used below API 18; mQuit is read and written only while
     * holding it.
     */
    private final Object mExitThread = new Object();

    /**
     * Play type taken from the latest open-media message that carried video info. While it equals
     * 1, _handleMessage drops every message; it is touched only on mSyncThread.
     */
    private int mPlayType;
    /**
     * Copied into each ReportMessage as its playback position.
     */
    private long mCurrentPosition = 0;
    private boolean mQuit = false;
    /**
     * Set by release before the thread is stopped; from then on inform discards messages instead
     * of posting them to a looper that is shutting down.
     */
    private boolean mRelease = false;

    // player event id -> report message id
    static {
        mEventMaps.put(10005, 4104);
        mEventMaps.put(10201, 4097);
        mEventMaps.put(10303, 4105);
        mEventMaps.put(10304, 4106);

        mEventMaps.put(10100, 5097);
        mEventMaps.put(10101, 5098);
        mEventMaps.put(10102, 5147);
        mEventMaps.put(10103, 14100);
        mEventMaps.put(10104, 14098);
        mEventMaps.put(10107, 5196);
        // Two player events may share one report id: 10107 and 10108 both become 5196, and 10601
        // below reuses the 5147 of 10102, so one handler serves both events.
        mEventMaps.put(10108, 5196);
        mEventMaps.put(10109, 5176);
        mEventMaps.put(10110, 5177);
        mEventMaps.put(14000, 14101);
        mEventMaps.put(10111, 5166);
        mEventMaps.put(10112, 5167);
        mEventMaps.put(10200, 5116);
        mEventMaps.put(10300, 5106);
        mEventMaps.put(10302, 5108);
        mEventMaps.put(10400, 5126);
        mEventMaps.put(10401, 5127);
        mEventMaps.put(10500, 5137);
        mEventMaps.put(10501, 5138);
        mEventMaps.put(10502, 5139);
        mEventMaps.put(10503, 5140);
        mEventMaps.put(10600, 5146);
        mEventMaps.put(10601, 5147);
        mEventMaps.put(10700, 5156);
        mEventMaps.put(10701, 5157);
        mEventMaps.put(10800, 5186);
        mEventMaps.put(10802, 5187);

        mEventMaps.put(10900, 14106);
        mEventMaps.put(10901, 14107);
        mEventMaps.put(10016, 14116);
        mEventMaps.put(16550, 14117);

        mEventMaps.put(15300, 14196);
        mEventMaps.put(15302, 14197);

        mEventMaps.put(15501, 14296);
        mEventMaps.put(15502, 14297);
        mEventMaps.put(15504, 14298);
        mEventMaps.put(15503, 14299);

        mEventMaps.put(16200, 14396);
        mEventMaps.put(16201, 14397);
        mEventMaps.put(16500, 14496);
        mEventMaps.put(16501, 14597);

        mEventMaps.put(16700, 14696);
        mEventMaps.put(16701, 14697);
        mEventMaps.put(15800, 14796);
        mEventMaps.put(15801, 14797);
        mEventMaps.put(15802, 14798);
        mEventMaps.put(15803, 14799);

        mEventMaps.put(15505, 4101);
        mEventMaps.put(16000, 4102);
        mEventMaps.put(13004, 4103);

        mEventMaps.put(16551, 4107);

    }

    /**
     * When the report_vr_enable switch is off, the object stays inert: no executor table, thread
     * or cache is set up, and onEvent returns early on the same switch.
     */
    public TVKVrReportBase(Context ctx) {
        mCtx = ctx;
        if (!TVKMediaPlayerConfig.PlayerConfig.report_vr_enable.getValue()) {
            return;
        }

        mLocalLogReporter = new TVKLogReporter();
        // The executor table must be complete before init starts the handler thread. Filling it
        // first means that thread sees every entry, because Thread.start orders the earlier writes
        // before anything the thread runs.
        msgFunctionInit();

        init();
    }

    /**
     * Creates the shared cache if needed and starts this instance's handler thread. For the first
     * instance in the process only, it queues FIRST_ENTER, so handleLastMsg runs ahead of any
     * message that instance posts later.
     */
    public void init() {
        synchronized (TVKVrReportBase.class) {
            if (mCache == null) {
                mCache = new TVKDiskReadWrite(mCtx, "TVKVrReport");
            }
        }
        // getLooper() below blocks until the newly started thread has prepared its looper, so
        // mEvHandler is bound to a looper that already exists.
        mSyncThread = TVKHandlerThreadPool.getInstance().obtain("TVK-VrReportThread");
        mSyncThread.start();

        mEvHandler = new EvHandler(mSyncThread.getLooper());

        // The check and the set happen together under the class lock, so two instances built at
        // the same time cannot both queue FIRST_ENTER.
        synchronized (TVKVrReportBase.class) {
            if (!mInit) {
                mInit = true;
                inform(FIRST_ENTER, null);
            }
        }
    }

    @Override
    public void onEvent(int type, int p1, int p2, String msg, Object object) {
        if (!TVKMediaPlayerConfig.PlayerConfig.report_vr_enable.getValue()) {
            return;
        }
        Integer hangleMsg = -1;

        //特殊处理
        if (type == 11000) {
            // release runs on a pool thread because it can block while joining mSyncThread.
            // hangleMsg stays -1, so this event itself is not reported.
            reportRelease();
        } else {
            hangleMsg = mEventMaps.get(type);
            // Unmapped event types give null from the map; -1 makes the check below skip them.
            if (null == hangleMsg) {
                hangleMsg = -1;
            }
        }

        if (hangleMsg > 0) {
            ITVKVrReport.ReportMessage reportMessage = new ITVKVrReport.ReportMessage();
            reportMessage.mCurrentTime = System.currentTimeMillis();
            reportMessage.mCurrentPosition = mCurrentPosition;
            reportMessage.eventArg1 = p1;
            reportMessage.eventArg2 = p2;
            reportMessage.eventArg3 = msg;
            reportMessage.eventObject = object;

            inform(hangleMsg, reportMessage);
        }
    }


    /**
     * If the pool throws OutOfMemoryError while the task is being scheduled, only a warning is
     * logged, release does not run, and the handler thread keeps going.
     */
    private void reportRelease() {
        try {
            TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        } catch (OutOfMemoryError outOfMemoryError) {
            TVKLogUtil.w(TAG, "reportRelease:" + outOfMemoryError.toString());
        }
    }

    @Override
    public void inform(int msgId, Object messageObj) {
        if (mRelease) {
            return;
        }
        mEvHandler.obtainMessage(msgId, messageObj).sendToTarget();
    }

    @Override
    public void _sendEvent(Context context, String msg, TVKProperties msgProperties) {
        try {
            TVKReportOptions.trackCustomKVEvent(context, msg, msgProperties.getProperties());
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        try {
            TVKLogUtil.i(TAG, "Thread id =" + mSyncThread.getThreadId() + ",Cmd:" + msg + ",vrreport Msg Content =>" + msgProperties.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        mRelease = true;
        TVKLogUtil.i(TAG, "release");
        if (mSyncThread != null) {
            // quitSafely, available from API 18, lets the looper finish every message already due
            // before it exits. Older releases only have quit, which discards pending messages,
            // hence the handshake in the else branch.
            if (Build.VERSION.SDK_INT >= 18) {
                mSyncThread.quitSafely();
            } else {
                // wait until the handler thread has drained the queue up to the exit message
                synchronized (mExitThread) {
                    // Reset under the lock before EXIT_THR is posted, so the loop below waits for
                    // this round's acknowledgement.
                    mQuit = false;
                    Message msg = Message.obtain();
                    msg.what = EXIT_THR;
                    // EXIT_THR goes to the back of the queue, so EvHandler acknowledges it only
                    // after every earlier report message has been handled.
                    mEvHandler.sendMessage(msg);

                    // The code loops on the flag instead of relying on a single wait. The 5000 ms
                    // timeout and spurious wakeups simply lead to another check, and the loop ends
                    // only after EvHandler has set mQuit.
                    while (!mQuit) {
                        try {
                            mExitThread.wait(5000L, 0);
                        } catch (InterruptedException interruptedException) {
                            TVKLogUtil.e(TAG, interruptedException);
                        }
                    }
                }
                // By now the queue holds nothing posted before EXIT_THR, so quit loses no report
                // message sent before release.
                mSyncThread.quit();
            }

            try {
                // Waits for the looper thread to finish. An interrupt is only logged, and the
                // reference is cleared anyway.
                mSyncThread.join();
            } catch (InterruptedException interruptedException) {
                TVKLogUtil.e(TAG, interruptedException);
            }
            mSyncThread = null;
        }
    }

    /**
     * Runs on mSyncThread. It separates the two private control messages from report messages and
     * forwards the report messages to _handleMessage.
     */
    private class EvHandler extends Handler {
        /**
         * Keeps handleLastMsg to at most one run per handler. A repeated FIRST_ENTER falls through
         * to _handleMessage, which finds no executor for it.
         */
        private boolean mFirst = true;

        EvHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FIRST_ENTER && mFirst) {
                handleLastMsg(mCtx);
                mFirst = false;
                return;
            }
            if (msg.what == EXIT_THR) {
                // notify and the setting of mQuit happen in the same synchronized block. release,
                // which waits while holding this monitor, can only resume after the block exits,
                // and it then sees mQuit as true.
                synchronized (mExitThread) {
                    mExitThread.notify();
                    mQuit = true;
                }
                return;
            }
            _handleMessage(msg);
        }
    }

    /**
     * Example: a 4104 message whose OpenMediaParam has video info with play type 1 sets mPlayType
     * to 1. That message and every following one, 14100 included, then return before dispatch
     * until a later 4104 brings another play type. Ids without a registered executor are ignored.
     */
    private void _handleMessage(final Message msg) {
        if (msg.what == 4104) {
            TVKEventParams.OpenMediaParam openMediaParam;
            // The cast assumes msg.obj is a ReportMessage whose eventObject is an OpenMediaParam;
            // any other object throws ClassCastException on the handler thread.
            openMediaParam = (TVKEventParams.OpenMediaParam) ((ITVKVrReport.ReportMessage) msg.obj).eventObject;
            // Without video info the previous play type is kept, and for a fresh instance that
            // value is 0.
            if (openMediaParam.mPlayerVideoInfo != null) {
                mPlayType = openMediaParam.mPlayerVideoInfo.getPlayType();
            }
        }

        // play type 1 is not reported
        if (1 == mPlayType) {
            return;
        }

        MessageExecutor handler = mMessageHandler.get(msg.what);
        if(handler != null) {
            handler.execute(msg);
        }
    }


    /**
     * Each executor only forwards the Message to the matching abstract handler, so dispatch is a
     * map lookup rather than a long switch.
     */
    interface MessageExecutor {
        void execute(Message msg);
    }

    /**
     * Registers one executor per report id. For messages that came through onEvent, msg.obj is the
     * ReportMessage built there, so handlers read the time, position and event arguments from it.
     */
    private void msgFunctionInit() {
        mMessageHandler.put(4104, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleOpenMedia(msg);
                    }
                }
        );

        mMessageHandler.put(4097, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleGetVinfoResponse(msg);
                    }
                }
        );

        mMessageHandler.put(4105, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleClipStart(msg);
                    }
                }
        );

        mMessageHandler.put(4106, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleClipEof(msg);
                    }
                }
        );

        // No entry in mEventMaps yields 4099, so this executor runs only when inform is called
        // directly with that id; the same holds for 14099 and 5168 below.
        mMessageHandler.put(4099, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleDeviceInfo(msg);
                    }
                }
        );

        mMessageHandler.put(4101, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleDownloadProgressUpdate(msg);
                    }
                }
        );

        mMessageHandler.put(4102, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePositionUpdate(msg);
                    }
                }
        );

        mMessageHandler.put(4103, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleIsUseProxy(msg);
                    }
                }
        );

        mMessageHandler.put(5097, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerCreateStart(msg);
                    }
                }
        );

        mMessageHandler.put(5098, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerCreateEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5106, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAdCGIStart(msg);
                    }
                }
        );

        mMessageHandler.put(5108, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAdCGIEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5116, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleGetVinfoStart(msg);
                    }
                }
        );

        mMessageHandler.put(5126, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleGetVKeyStart(msg);
                    }
                }
        );

        mMessageHandler.put(5127, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleGetVKeyEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5137, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAdLoadingLoadingStart(msg);
                    }
                }
        );

        mMessageHandler.put(5138, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAdLoadingLoadingEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5139, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAdLoadingPlayStart(msg);
                    }
                }
        );

        mMessageHandler.put(5140, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAdLoadingPlayEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5146, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleVideoLoadingStart(msg);
                    }
                }
        );

        mMessageHandler.put(5147, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleVideoLoadingEnd(msg);
                    }
                }
        );

        mMessageHandler.put(14100, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerPlay(msg);
                    }
                }
        );

        mMessageHandler.put(14098, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerPause(msg);
                    }
                }
        );

        mMessageHandler.put(14099, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerResume(msg);
                    }
                }
        );

        mMessageHandler.put(5166, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSecondBufferingStart(msg);
                    }
                }
        );

        mMessageHandler.put(5167, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSecondBufferingEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5168, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSecondBufferingFin(msg);
                    }
                }
        );

        mMessageHandler.put(5176, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSeekStart(msg);
                    }
                }
        );

        mMessageHandler.put(5177, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSeekEnd(msg);
                    }
                }
        );

        mMessageHandler.put(14101, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerSpeedRatioChanged(msg);
                    }
                }
        );

        mMessageHandler.put(5156, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchDefLoadingStart(msg);
                    }
                }
        );

        mMessageHandler.put(5157, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchDefLoadingEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5186, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchDefStart(msg);
                    }
                }
        );

        mMessageHandler.put(5187, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchDefEnd(msg);
                    }
                }
        );

        mMessageHandler.put(5196, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayVideoFinish(msg);
                    }
                }
        );

        mMessageHandler.put(14106, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerExitBackground(msg);
                    }
                }
        );

        mMessageHandler.put(14107, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerEnterForeground(msg);
                    }
                }
        );

        mMessageHandler.put(14116, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerSaveReportData(msg);
                    }
                }
        );

        mMessageHandler.put(14117, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerRealtimeInfoChanged(msg);
                    }
                }
        );

        mMessageHandler.put(14196, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerDecodeMode(msg);
                    }
                }
        );

        mMessageHandler.put(14197, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handlePlayerSubDecodeMode(msg);
                    }
                }
        );

        mMessageHandler.put(14296, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleDownloadKitCdnUrlUpdate(msg);
                    }
                }
        );

        mMessageHandler.put(14297, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleDownloadKitCdnInfoUpate(msg);
                    }
                }
        );

        mMessageHandler.put(14298, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleDownloadKitProtocolUpdate(msg);
                    }
                }
        );

        mMessageHandler.put(14299, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleDownloadKitDownLoadStatusUpdate(msg);
                    }
                }
        );

        mMessageHandler.put(14396, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleVideoFirstVideoDecodeStart(msg);
                    }
                }
        );

        mMessageHandler.put(14397, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleVideoFirstFrameStart(msg);
                    }
                }
        );

        mMessageHandler.put(14496, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleVideoPtsSkip(msg);
                    }
                }
        );

        mMessageHandler.put(14597, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleAudioPtsSkip(msg);
                    }
                }
        );

        mMessageHandler.put(14696, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSubTitleLoadStart(msg);
                    }
                }
        );

        mMessageHandler.put(14697, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSubTitleLoadEnd(msg);
                    }
                }
        );

        mMessageHandler.put(14796, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchAudioStart(msg);
                    }
                }
        );

        mMessageHandler.put(14797, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchAudioStartToPlayer(msg);
                    }
                }
        );

        mMessageHandler.put(14798, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchAudioLoadingStart(msg);
                    }
                }
        );

        mMessageHandler.put(14799, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleSwitchAudioEnd(msg);
                    }
                }
        );

        // 4107 is reached from player event 16551, the last entry in mEventMaps.
        mMessageHandler.put(4107, new MessageExecutor() {
                    @Override
                    public void execute(Message msg) {
                        handleUpdateParam(msg);
                    }
                }
        );

    }

    /**
     * Called once per process on mSyncThread, from the first instance's FIRST_ENTER message and
     * before that instance's report messages. ctx is the context given to the constructor.
     */
    public abstract void handleLastMsg(Context ctx);

    /**
     * Runs after _handleMessage has already taken the play type from this same message, and does
     * not run at all when that play type is 1.
     */
    public abstract void handleOpenMedia(android.os.Message msg);

    public abstract void handleGetVinfoResponse(android.os.Message msg);

    public abstract void handleClipStart(android.os.Message msg);

    public abstract void handleClipEof(android.os.Message msg);

    public abstract void handleDeviceInfo(android.os.Message msg);

    public abstract void handleDownloadProgressUpdate(android.os.Message msg);

    /**
     * Fed by player event 16000 through report id 4102.
     */
    public abstract void handlePositionUpdate(android.os.Message msg);

    public abstract void handleIsUseProxy(android.os.Message msg);

    public abstract void handlePlayerCreateStart(android.os.Message msg);

    public abstract void handlePlayerCreateEnd(android.os.Message msg);

    public abstract void handleAdCGIStart(android.os.Message msg);

    public abstract void handleAdCGIEnd(android.os.Message msg);

    public abstract void handleGetVinfoStart(android.os.Message msg);

    public abstract void handleGetVKeyStart(android.os.Message msg);

    public abstract void handleGetVKeyEnd(android.os.Message msg);

    public abstract void handleAdLoadingLoadingStart(android.os.Message msg);

    public abstract void handleAdLoadingLoadingEnd(android.os.Message msg);

    public abstract void handleAdLoadingPlayStart(android.os.Message msg);

    public abstract void handleAdLoadingPlayEnd(android.os.Message msg);

    public abstract void handleVideoLoadingStart(android.os.Message msg);

    public abstract void handleVideoLoadingEnd(android.os.Message msg);

    public abstract void handlePlayerPlay(android.os.Message msg);

    public abstract void handlePlayerPause(android.os.Message msg);

    public abstract void handlePlayerResume(android.os.Message msg);

    public abstract void handleSecondBufferingStart(android.os.Message msg);

    public abstract void handleSecondBufferingEnd(android.os.Message msg);

    public abstract void handleSecondBufferingFin(android.os.Message msg);

    public abstract void handleSeekStart(android.os.Message msg);

    public abstract void handleSeekEnd(android.os.Message msg);

    public abstract void handlePlayerSpeedRatioChanged(android.os.Message msg);

    public abstract void handleSwitchDefLoadingStart(android.os.Message msg);

    public abstract void handleSwitchDefLoadingEnd(android.os.Message msg);

    public abstract void handleSwitchDefStart(android.os.Message msg);

    public abstract void handleSwitchDefEnd(android.os.Message msg);

    /**
     * msg.what is 5196 for both source events, so only the ReportMessage arguments can tell them
     * apart.
     */
    public abstract void handlePlayVideoFinish(android.os.Message msg);

    public abstract void handlePlayerExitBackground(android.os.Message msg);

    public abstract void handlePlayerEnterForeground(android.os.Message msg);

    /**
     * Fed by player event 10016 through report id 14116.
     */
    public abstract void handlePlayerSaveReportData(android.os.Message msg);

    public abstract void handlePlayerRealtimeInfoChanged(android.os.Message msg);

    public abstract void handlePlayerDecodeMode(android.os.Message msg);

    public abstract void handlePlayerSubDecodeMode(android.os.Message msg);

    public abstract void handleDownloadKitCdnUrlUpdate(android.os.Message msg);

    public abstract void handleDownloadKitCdnInfoUpate(android.os.Message msg);

    public abstract void handleDownloadKitProtocolUpdate(android.os.Message msg);

    public abstract void handleDownloadKitDownLoadStatusUpdate(android.os.Message msg);

    public abstract void handleVideoFirstVideoDecodeStart(android.os.Message msg);

    public abstract void handleVideoFirstFrameStart(android.os.Message msg);

    public abstract void handleVideoPtsSkip(android.os.Message msg);

    public abstract void handleAudioPtsSkip(android.os.Message msg);

    public abstract void handleSubTitleLoadStart(android.os.Message msg);

    public abstract void handleSubTitleLoadEnd(android.os.Message msg);

    public abstract void handleSwitchAudioStart(android.os.Message msg);

    public abstract void handleSwitchAudioStartToPlayer(android.os.Message msg);

    public abstract void handleSwitchAudioLoadingStart(android.os.Message msg);

    public abstract void handleSwitchAudioEnd(android.os.Message msg);

    /**
     * Like every handler here, it runs on mSyncThread, and only while the instance has not been
     * released and mPlayType is not 1.
     */
    public abstract void handleUpdateParam(android.os.Message msg);
}
