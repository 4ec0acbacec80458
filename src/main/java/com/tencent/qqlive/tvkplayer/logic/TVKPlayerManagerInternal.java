/*
 * Turns each player call into an Android Message and posts it to an EventHandler bound to the
 * Looper given at construction, so the real work runs on that one thread through
 * TVKPlayerManagerInternalListener. internalMessage posts the message. On the looper thread,
 * handleMessage looks up the executor registered under the message id in mMessageHandler, and the
 * executor calls the matching handle method. Commands, setters and listener registrations return
 * as soon as the message is queued. Getters and stop hold the write lock, post, then block in
 * internalWLockWaitNormal. They wake when the executor has stored its result in a field and called
 * unWriteAndCondSignalAll, or when API_CALL_TIME_OUT_MS runs out. getCurrentPosition, onTouchEvent
 * and onKeyEvent skip the queue and call the listener on the caller's own thread.
 */
package com.tencent.qqlive.tvkplayer.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerProcess;
import com.tencent.qqlive.tvkplayer.api.ITVKVRControl;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.ITVKRichMediaProcess;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKReadWriteLock;
import com.tencent.thumbplayer.api.TPOptionalParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 内部处理 class
 * <p>
 * 消息队列机制: 接口调用被封装为消息, 交给指定 Looper 上的 Handler 分发处理.
 */
public class TVKPlayerManagerInternal implements ITVKMediaPlayer, ITVKMediaPlayerPrivate {


    // 测试 FLAG
    private static final boolean ENV_DEBUG = false;

    // 消息相关
    private static final int MSG_INDEX = 0;
    // *************** 1.资源相关的方法 ****************************************************************************
    private static final int MSG_OPEN_MEDIA_PLAYER = MSG_INDEX + 1;         // 播放 vod 视频
    /**
     * Ids in this block are MSG_INDEX plus a small offset and leave gaps such as 3, 11 and 15.
     * Only distinctness matters: each id is a key of mMessageHandler, and a second put under the
     * same id would replace the first executor.
     */
    private static final int MSG_OPEN_MEDIA_PLAYER_BY_URL = MSG_INDEX + 2;  // 通过 url 播放
    /**
     * Carries a TVKOpenMediaByPfdParams in msg.obj, because a Message holds only one object
     * besides its two int arguments.
     */
    private static final int MSG_OPEN_MEDIA_PLAYER_BY_PFD = MSG_INDEX + 4;  // 本地播放
    private static final int MSG_UPDATE_PLAYER_VIDEO_VIEW = MSG_INDEX + 5;  // 更新 video view
    private static final int MSG_UPDATE_USER_INFO = MSG_INDEX + 6;          // 更新用户信息
    // *************** 2.Render View 相关的方法 ****************************************************************************
    private static final int MSG_SET_VIDEO_SCALE_PARAM = MSG_INDEX + 7;
    /**
     * Travels in msg.arg1 rather than msg.obj, as do the seek positions, the capture width and
     * height (arg1 and arg2), the download speed type and the real-time info key; no boxing is
     * needed for these.
     */
    private static final int MSG_SET_X_Y_AXIS = MSG_INDEX + 8;
    // *************** 3.播放控制 方法 ****************************************************************************
    private static final int MSG_SET_PLAY_SPEED_RATIO = MSG_INDEX + 9;      // 播放速度
    private static final int MSG_ON_CLICK_PAUSE = MSG_INDEX + 10;
    /**
     * No payload: start, pause, release, skipAd, refresh and the download pause and resume
     * messages carry null, and their executors never read msg.obj.
     */
    private static final int MSG_START = MSG_INDEX + 12;
    private static final int MSG_PAUSE = MSG_INDEX + 13;
    /**
     * Of all the commands that only act, this is the one whose executor also answers a waiting
     * caller, so stop blocks until handleStop has run or the timeout passes.
     */
    private static final int MSG_STOP = MSG_INDEX + 14;                         // 停止函数.
    private static final int MSG_SWITCH_DEFINITION = MSG_INDEX + 16;
    private static final int MSG_SWITCH_DEFINITION_WITH_INFO = MSG_INDEX + 17;
    private static final int MSG_SWITCH_DEFINITION_WITH_REOPEN = MSG_INDEX + 18;
    /**
     * Posted without waiting, unlike MSG_STOP, so release returns before handleRelease has run.
     */
    private static final int MSG_RELEASE = MSG_INDEX + 21;
    private static final int MSG_SKIP_AD = MSG_INDEX + 22;
    private static final int MSG_SEEK_TO = MSG_INDEX + 23;
    private static final int MSG_SEEK_TO_ACCURATE_POS = MSG_INDEX + 24;
    private static final int MSG_SEEK_TO_ACCURATE_POS_FAST = MSG_INDEX + 25;
    private static final int MSG_SEEK_FOR_LIVE = MSG_INDEX + 26;
    /**
     * Synchronous despite being a setter: the executor stores the listener's boolean answer for
     * setOutputMute to return.
     */
    private static final int MSG_SET_OUTPUT_MUTE = MSG_INDEX + 27;
    private static final int MSG_GET_OUTPUT_MUTE = MSG_INDEX + 28;
    private static final int MSG_SET_LOOPBACK = MSG_INDEX + 29;
    /**
     * Synchronous: the loop flag is read from the listener on the looper thread rather than kept
     * by setLoopback.
     */
    private static final int MSG_IS_LOOP_BACK = MSG_INDEX + 30;
    private static final int MSG_SET_AUDIO_GAIN_RATIO = MSG_INDEX + 31;
    private static final int MSG_ON_SKIP_AD_RESULT = MSG_INDEX + 32;
    /**
     * Synchronous: the listener's int result comes back through mCaptureImageInTimeResult.
     */
    private static final int MSG_CAPTURE_IMAGE_IN_TIME = MSG_INDEX + 33;
    private static final int MSG_PAUSE_DOWNLOAD = MSG_INDEX + 34;
    private static final int MSG_RESUME_DOWNLOAD = MSG_INDEX + 35;
    //  ******************** 4.获取播放器当前状态的接口.********************
    private static final int MSG_GET_BUFFER_PERCENT = MSG_INDEX + 36;
    /**
     * Most ids from here to MSG_GET_RICH_MEDIA_PROCESS back synchronous getters whose executors
     * call unWriteAndCondSignalAll. The exceptions are MSG_REMOVE_AD_MID_PAGE_PRESENT,
     * MSG_SAVE_REPORT, MSG_ADD_TRACK, MSG_SEL_TRACK, MSG_DESELECTED_TRACK and
     * MSG_SET_PLAYER_OPTIONAL_PARAM, which only post.
     */
    private static final int MSG_GET_DURATION = MSG_INDEX + 37;
    private static final int MSG_GET_DOWNLOAD_SPEED = MSG_INDEX + 38;
    private static final int MSG_GET_HLS_TAG_INFO = MSG_INDEX + 40;
    private static final int MSG_GET_AD_CURRENT_POSITION = MSG_INDEX + 41;
    private static final int MSG_GET_VIDEO_WIDTH = MSG_INDEX + 42;
    private static final int MSG_GET_VIDEO_HEIGHT = MSG_INDEX + 43;
    private static final int MSG_GET_VIDEO_ROTATION = MSG_INDEX + 44;
    private static final int MSG_GET_PLAYED_TIME = MSG_INDEX + 45;
    private static final int MSG_GET_CUR_NET_VIDEO_INFO = MSG_INDEX + 46;   // 获取 NetVideoInfo 接口.
    private static final int MSG_IS_AD_RUNNING = MSG_INDEX + 47;
    private static final int MSG_IS_PLAYING_AD = MSG_INDEX + 48;
    private static final int MSG_IS_PLAYING = MSG_INDEX + 49;
    private static final int MSG_IS_PAUSING = MSG_INDEX + 50;
    private static final int MSG_IS_AD_MID_PAGE_PRESENT = MSG_INDEX + 52;
    private static final int MSG_IS_NEED_PLAY_POST_ROLL_AD = MSG_INDEX + 53;
    private static final int MSG_GET_STREAM_DUMP_INFO = MSG_INDEX + 54;
    private static final int MSG_GET_PROCESS = MSG_INDEX + 55;
    private static final int MSG_REMOVE_AD_MID_PAGE_PRESENT = MSG_INDEX + 56;
    private static final int MSG_SAVE_REPORT = MSG_INDEX + 57;
    /**
     * Carries a TVKTrackInfoWithAudio or TVKTrackInfoWithSubtitle that addTrack builds on the
     * caller's thread before posting.
     */
    private static final int MSG_ADD_TRACK = MSG_INDEX + 58;                // 添加外挂 Track
    private static final int MSG_GET_TRACK_LIST = MSG_INDEX + 59;
    /**
     * The track id rides boxed in msg.obj, not in arg1. MSG_DESELECTED_TRACK,
     * MSG_GET_SELECTED_TRACK and both property getters pass their int the same way, and each
     * executor unboxes it.
     */
    private static final int MSG_SEL_TRACK = MSG_INDEX + 60;
    private static final int MSG_GET_SELECTED_TRACK = MSG_INDEX + 61;
    private static final int MSG_DESELECTED_TRACK = MSG_INDEX + 62;         // 取消选择轨道
    private static final int MSG_GET_PROPERTY_STRING = MSG_INDEX + 63;
    private static final int MSG_GET_PROPERTY_LONG = MSG_INDEX + 64;
    private static final int MSG_SET_PLAYER_OPTIONAL_PARAM = MSG_INDEX + 65;
    private static final int MSG_GET_RICH_MEDIA_PROCESS = MSG_INDEX + 66;
    // ******************** 5.设置播放器接口.********************
    private static final int MSG_SET_ON_PRE_AD_LISTENER = 1060;
    /**
     * Listener ids start at a separate base of 1060, so they cannot collide with the MSG_INDEX
     * offsets above, which end at 66. Each carries the listener in msg.obj, and a null listener is
     * passed through to the handle method unchanged.
     */
    private static final int MSG_SET_ON_MID_AD_LISTENER = 1061;
    private static final int MSG_SET_ON_POST_ROLL_AD_LISTENER = 1062;
    private static final int MSG_SET_ON_AD_CLICKED_LISTENER = 1063;
    private static final int MSG_SET_ON_VIDEO_PREPARING_LISTENER = 1064;
    private static final int MSG_SET_ON_VIDEO_PREPARED_LISTENER = 1065;
    private static final int MSG_SET_ON_NET_VIDEO_INFO_LISTENER = 1066;
    private static final int MSG_SET_ON_COMPLETION_LISTENER = 1067;
    private static final int MSG_SET_ON_LOOPBACK_CHANGED_LISTENER = 1068;
    private static final int MSG_SET_ON_PERMISSION_TIMEOUT_LISTENER = 1069;
    private static final int MSG_SET_ON_SEEK_COMPLETE_LISTENER = 1070;
    private static final int MSG_SET_ON_CAPTURE_IMAGE_LISTENER = 1071;
    private static final int MSG_SET_ON_ERROR_LISTENER = 1072;
    private static final int MSG_SET_ON_INFO_LISTENER = 1073;
    private static final int MSG_SET_ON_GET_USER_INFO_LISTENER = 1074;
    private static final int MSG_SET_ON_LOGO_POSITION_LISTENER = 1075;
    private static final int MSG_SET_ON_VIDEO_SIZE_CHANGED_LISTENER = 1076;
    private static final int MSG_SET_ON_SCROLL_AD_LISTENER = 1077;
    private static final int MSG_SET_ON_AD_CUSTOM_COMMAND_LISTENER = 1078;
    private static final int MSG_SET_ON_VIDEO_OUTPUT_FRAME_LISTENER = 1079;
    private static final int MSG_SET_ON_AUDIO_PCM_DATA_LISTENER = 1080;
    /**
     * Ids from 1081 up share this range but are not listener registrations. They carry parameter
     * objects, the real-time info key and data, a video info, the VR flag or report properties.
     */
    private static final int MSG_SET_NEXT_LOOP_VIDEO_INFO = 1081;
    private static final int MSG_ON_REAL_TIME_INFO_CHANGE = 1082;
    private static final int MSG_SET_NEXT_PLAYER_VIDEO_INFO = 1083;
    /**
     * Synchronous: applyVRControl waits for the executor to store the listener's control in
     * mVRControl.
     */
    private static final int MSG_GET_VR_CONTROLL = 1084;
    private static final int MSG_SET_ON_ANCHORAD_LISTENER = 1085;
    private static final int MSG_UPDATE_REPORT_PARAM = 1086;
    /**
     * Carries a TVKSetLoopBackParams so that the loop flag and both millisecond bounds reach the
     * listener in one message.
     */
    private static final int MSG_SET_LOOPBACK_WITH_START_END = 1087;
    // ************************************************************************************************************
    private static final int MSG_REFRESH_PLAYER = 1088;
    private static final int MSG_UPDATE_VRREPORT_PARAM = 1089;

    /**
     * Upper bound in milliseconds for a synchronous wait; on expiry the getter returns whatever
     * its result field already holds. Example: a getter posted at elapsed time 10000 ms stops
     * waiting by 10500 ms.
     */
    private static final int API_CALL_TIME_OUT_MS = 500;
    // 内部 Handler
    private EventHandler mEventHandler;
    /**
     * Every executor runs on this looper's thread, one message at a time and in posting order,
     * since all posts use a delay of 0.
     */
    private Looper mLooper;
    /**
     * Each synchronous caller takes the write side for its whole post-and-wait, and
     * unWriteAndCondSignalAll takes it on the looper thread to publish an answer. internalMessage
     * takes only the read side, around checking the handler and sending.
     */
    private TVKReadWriteLock mLock;
    // Synchronous calls posted and answered so far, both in the looper's order, so a caller waits
    // for the answer to its own call. Guarded by the write lock.
    private long mSyncCallsPosted;
    /**
     * Both counters only grow. A caller's number is mSyncCallsPosted right after its own
     * increment, and that caller is answered once mSyncCallsAnswered reaches that number.
     */
    private long mSyncCallsAnswered;

    // 用于生成 log 的 Tag
    private String mLogTag;
    /**
     * Receives every dispatched call. If it is null, handleMessage drops every message, and
     * synchronous callers then wait out their full timeout.
     */
    private TVKPlayerManagerInternalListener mHandleListener;

    // 返回值 bool
    private boolean mIsLoopBack;
    /**
     * Result slots for boolean getters. Each is written only by its executor just before the
     * signal and read by the matching getter after its wait. A timed-out call therefore returns
     * the value left by the last answered call, or false before any.
     */
    private boolean mIsAdRunning;
    private boolean mIsPlayingAD;
    private boolean mIsVideoPlaying;
    private boolean mIsVideoPausing;
    private boolean mHandleOnTouchEventResult;
    private boolean mOnKeyEventResult;
    private boolean mIsAdMidPagePresent;
    private boolean mIsNeedPlayPostRollAd;
    private boolean mIsOutPutMute;
    private boolean mSetOutPutMuteResult;

    // 返回值, 基础数据类型
    private long mVideoDuration;
    /**
     * Numeric result slots follow the same scheme and hold 0 until the first answered call.
     */
    private long mAdCurrentPosition;
    private long mVideoPlayedTime;
    private long mPropertyLong;
    private int mBufferPercent;
    private int mDownloadSpeed;
    private int mVideoHeight;
    private int mVideoRotation;
    private int mVideoWidth;
    private int mCaptureImageInTimeResult;

    // 返回值
    private String mStreamDumpInfo;
    /**
     * String slots start as null, so a getter that times out before its first answer returns null.
     */
    private String mHlsTagInfo;
    private String mPropertyString;

    /**
     * Set by the MSG_GET_RICH_MEDIA_PROCESS executor to the listener's object; it follows the same
     * stale-on-timeout rule as the other slots.
     */
    private ITVKRichMediaProcess mRichMediaProcess;

    // 复杂数据类型
    private TVKNetVideoInfo mCurrentNetVideoInfo;
    /**
     * Set by the MSG_GET_PROCESS executor; getProcess returns this reference as the listener
     * handed it back.
     */
    private ITVKPlayerProcess mProcess;

    /**
     * Replaced as a whole by the MSG_GET_TRACK_LIST executor with the array the listener returns;
     * getTrackInfo hands out that same reference.
     */
    private TVKTrackInfo[] mTrackInfos;
    /**
     * One slot per track type 0 to 3, each holding the last selected index reported for that type.
     * getSelectedTrack indexes it with its argument, so the type must lie in 0..3. Example:
     * getSelectedTrack(3) has the executor write slot 3, then returns slot 3.
     */
    private int[] mTrackIndex = {0, 0, 0, 0};
    private ITVKVRControl mVRControl;

    /**
     * Maps a message id to its executor. msgFunctionInit fills it once during construction and
     * handleMessage only reads it afterwards; an id with no entry is ignored.
     */
    private Map<Integer, MessageExecutor> mMessageHandler = new HashMap<>();

    /**
     * The handler is bound to the given looper before msgFunctionInit fills the dispatch map, and
     * both are ready before the constructor returns, so no posted message can meet an empty map.
     */
    public TVKPlayerManagerInternal(String tag, Looper looper, TVKPlayerManagerInternalListener l) {
        mLogTag = tag;
        mLooper = looper;
        mLock = new TVKReadWriteLock();
        mEventHandler = new EventHandler(mLooper);
        mHandleListener = l;

        msgFunctionInit();
    }
    //************* 1.资源相关的方法 ****************************************************************************

    // 异步接口, 统一使用主 Handler 来分发消息
    @Override
    public void openMediaPlayer(final Context context, final TVKUserInfo userinfo,
                                final TVKPlayerVideoInfo videoinfo, final String definition,
                                final long startPositionMilsec, final long skipEndMilsec) {
        // Packs the six arguments into one TVKOpenMediaParams, because a Message carries only one
        // object, and returns once it is queued; the open itself runs later on the looper thread.
        TVKLogUtil.i(mLogTag, "openMediaPlayer,definition:" + definition
                + ", startPositionMilsec:" + startPositionMilsec
                + ", skipEndMilsec:" + skipEndMilsec);

        TVKPlayerManagerCommons.TVKOpenMediaParams param
                = new TVKPlayerManagerCommons.TVKOpenMediaParams();
        param.context = context;
        param.userInfo = userinfo;
        param.videoInfo = videoinfo;
        param.definition = definition;
        param.startPositionMilsec = startPositionMilsec;
        param.skipEndMilsec = skipEndMilsec;

        internalMessage(MSG_OPEN_MEDIA_PLAYER, param);
    }

    // 通过 url 打开播放器
    @Override
    public void openMediaPlayerByUrl(final Context context, final String url, final String fileId,
                                     final long startPositionMilsec, final long skipEndMilsec) {
        // Delegates with null user and video info, so both URL overloads reach the listener
        // through the same MSG_OPEN_MEDIA_PLAYER_BY_URL message.
        this.openMediaPlayerByUrl(context, url, fileId, startPositionMilsec, skipEndMilsec, null, null);
    }

    // 通过 url 打开播放器, userinfo 不会传递给处理方
    @Override
    public void openMediaPlayerByUrl(final Context context, final String url, final String fileName,
                                     final long startPositionMilsec, final long skipEndMilsec,
                                     final TVKUserInfo userinfo, final TVKPlayerVideoInfo videoinfo) {
        TVKLogUtil.i(mLogTag, "openMediaPlayerByUrl, url:"
                + url + "startPositionMilsec" + startPositionMilsec + "skipEndMilsec" + skipEndMilsec);

        TVKPlayerManagerCommons.TVKOpenMediaByURLParams param
                = new TVKPlayerManagerCommons.TVKOpenMediaByURLParams();
        param.context = context;
        param.url = url;
        // The fileName argument travels in the params field named fileId and reaches the
        // listener's fileId parameter.
        param.fileId = fileName;
        // Whichever overload was called, handleOpenMediaPlayerByUrl sees a null userInfo, while
        // videoinfo is forwarded as given.
        param.userInfo = null;
        param.videoInfo = videoinfo;
        param.startPositionMilsec = startPositionMilsec;
        param.skipEndMilsec = skipEndMilsec;
        internalMessage(MSG_OPEN_MEDIA_PLAYER_BY_URL, param);
    }

    // 本地播放
    @Override
    public void openMediaPlayerByPfd(final Context ctx, final ParcelFileDescriptor pfd,
                                     final long startPositionMilsec, final long skipEndMilsec) {
        TVKLogUtil.i(mLogTag, "openMediaPlayerByPfd, startPositionMilsec"
                + startPositionMilsec + "skipEndMilsec" + skipEndMilsec);

        // Only the context, the descriptor and the two positions travel on this path; no user or
        // video info is carried.
        TVKPlayerManagerCommons.TVKOpenMediaByPfdParams param
                = new TVKPlayerManagerCommons.TVKOpenMediaByPfdParams();
        param.context = ctx;
        param.pfd = pfd;
        param.startPositionMilsec = startPositionMilsec;
        param.skipEndMilsec = skipEndMilsec;
        internalMessage(MSG_OPEN_MEDIA_PLAYER_BY_PFD, param);
    }


    // refresh player.
    @Override
    public void refreshPlayer() {
        TVKLogUtil.i(mLogTag, "refreshPlayer");

        // Nothing is attached; the executor calls handleRefreshPlayer without reading msg.obj.
        internalMessage(MSG_REFRESH_PLAYER, null);
    }


    /**
     * 更新播放器使用的 video view
     */
    @Override
    public void updatePlayerVideoView(final ITVKVideoViewBase videoViewBase) {
        TVKLogUtil.i(mLogTag, "updatePlayerVideoView");

        // The view reference is queued as it is; handleUpdatePlayerVideoView receives it on the
        // looper thread, after this method has already returned.
        internalMessage(MSG_UPDATE_PLAYER_VIDEO_VIEW, videoViewBase);
    }

    // 更新上报参数.
    @Override
    public void updateReportParam(TVKProperties prop) {
        TVKLogUtil.i(mLogTag, "updateReportParam");

        // Properties go as one object reference; the executor casts msg.obj back to TVKProperties.
        internalMessage(MSG_UPDATE_REPORT_PARAM , prop);
    }

    // 更新VR上报参数.
    @Override
    public void updateVrReportParam(TVKProperties prop) {
        TVKLogUtil.i(mLogTag, "updateVrReportParam");

        internalMessage(MSG_UPDATE_VRREPORT_PARAM, prop);
    }


    /**
     * 更新 UserInfo
     */
    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        TVKLogUtil.i(mLogTag, "updateUserInfo");

        // Queued without waiting, so calls queued after it from the same thread are handled after
        // the user info has been applied.
        internalMessage(MSG_UPDATE_USER_INFO, userInfo);
    }


    //************* 2.Render View 相关的方法 ****************************************************************************

    // 设置放大倍数
    @Override
    public void setVideoScaleParam(float nParam) {
        TVKLogUtil.i(mLogTag, "setVideoScaleParam, scale:" + nParam);

        // The float is boxed to a Float for msg.obj and unboxed by the executor's cast before
        // handleSetVideoScaleParam.
        internalMessage(MSG_SET_VIDEO_SCALE_PARAM, nParam);
    }

    //设置坐标轴类型
    @Override
    public void setXYaxis(int nXYaxis) {
        TVKLogUtil.i(mLogTag, "setXYaxis, type:" + nXYaxis);

        // The axis type goes in arg1 and arg2 is set to 0 and unused, so no object is allocated
        // for the payload.
        internalMessage(MSG_SET_X_Y_AXIS, nXYaxis, 0, null, false, false, 0);
    }

    // ******************* 3.播放控制 方法 *********************************** *****************************************


    // 播放速度
    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        TVKLogUtil.i(mLogTag, "handleSetPlaySpeedRatio, speedRatio:" + speedRatio);

        internalMessage(MSG_SET_PLAY_SPEED_RATIO, speedRatio);
    }


    //点击暂停
    @Override
    public void onClickPause() {
        // Same as passing a null ViewGroup. The two-argument internalMessage never rejects a null
        // payload, so null reaches handleOnClickPause.
        onClickPause(null);
    }


    //点击暂停
    @Override
    public void onClickPause(ViewGroup parentviewGroup) {
        TVKLogUtil.i(mLogTag, "onClickPause, (parentviewGroup == null):"
                + (parentviewGroup == null));

        internalMessage(MSG_ON_CLICK_PAUSE, parentviewGroup);
    }

    //开始
    @Override
    public void start() {
        TVKLogUtil.i(mLogTag, "start");

        // Only queues the start; a getter called right after it from the same thread sees the
        // state after handleStart, because messages run in order.
        internalMessage(MSG_START, null);
    }

    //暂停
    @Override
    public void pause() {
        TVKLogUtil.i(mLogTag, "pause");

        internalMessage(MSG_PAUSE, null);
    }

    @Override
    public boolean isContinuePlaying() {
        // Answered at once with false, without posting anything to the looper.
        return false;
    }

    //停止
    @Override
    public void stop() {
        TVKLogUtil.i(mLogTag, "stop");

        // Synchronous although it returns nothing: the caller holds the write lock, posts MSG_STOP
        // and waits up to API_CALL_TIME_OUT_MS. When the wait ends without timing out, handleStop
        // has already finished on the looper thread.
        mLock.write();
        internalMessage(MSG_STOP, null);
        internalWLockWait("stop", API_CALL_TIME_OUT_MS);
        // The lock is released only after the wait. Holding it from before the post keeps any
        // other synchronous caller from posting in between, so call numbers follow queue order.
        mLock.unWriteLock();
    }


    // 添加外挂音轨(2)或字幕(3)
    @Override
    public void addTrack(int trackType, String name, String path)
            throws IllegalArgumentException {
        TVKLogUtil.i(mLogTag, "addTrack.");

        // Name and path are checked before the type, so an empty name throws even for a type that
        // would otherwise just be logged and skipped.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException();
        }

        TVKTrackInfo ti = null;
        // Type 2 builds an external audio track whose URL list holds only the given path.
        if (trackType == 2) {
            TVKTrackInfoWithAudio audio = new TVKTrackInfoWithAudio();
            ti = audio;
            TVKNetVideoInfo.AudioTrackInfo atif = new TVKNetVideoInfo.AudioTrackInfo();
            ArrayList<String> audioUrlList = new ArrayList<>();

            audioUrlList.add(path);
            atif.setAudioUrlList(audioUrlList);
            audio.audioTrack = atif;
            audio.sourceType = TVKTrackInfoWithAudio.EXTERNAL_AUDIOTRACK;
        } else if (trackType == 3) {
            // Type 3 builds an external subtitle with the path as its one URL. Example:
            // addTrack(3, name, path) queues a TVKTrackInfoWithSubtitle with trackType 3, that
            // name and isSelected false.
            TVKTrackInfoWithSubtitle sl = new TVKTrackInfoWithSubtitle();
            ti = sl;
            TVKNetVideoInfo.SubTitle st = new TVKNetVideoInfo.SubTitle();
            ArrayList<String> subtitleUrlList = new ArrayList<>();

            subtitleUrlList.add(path);
            st.setUrlList(subtitleUrlList);
            sl.subTitle = st;
            sl.sourceType = TVKTrackInfoWithSubtitle.EXTERNAL_SUBTITLE;
        } else {
            // Any other type is logged and nothing is posted.
            TVKLogUtil.i(mLogTag, "the track type not supported.");
            return;
        }

        // Fields shared by both kinds are set once on the base reference after the branch; every
        // queued track starts unselected.
        ti.isSelected = false;
        ti.name = name;
        ti.trackType = trackType;

        // Queued without waiting, so handleAddTrack may run after addTrack has returned.
        internalMessage(MSG_ADD_TRACK, ti);
    }

    @Override
    public void addTrack(int trackType, String name, TVKPlayerVideoInfo info)
            throws IllegalArgumentException {
        // Logs and returns without posting, so this overload never reaches the listener.
        TVKLogUtil.i(mLogTag, "addTrack. do nothing here");
    }

    @Override
    public void removeTrack(TVKTrackInfo trackinfo) {
        TVKLogUtil.i(mLogTag, "removeTrack. not support currently");
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        TVKLogUtil.i(mLogTag, "getTrackList.");

        // The empty-string payload is never read; the executor only asks the listener for its
        // current array.
        mLock.write();
        internalMessage(MSG_GET_TRACK_LIST, "");
        internalWLockWait("getTrackList", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        // Returns the listener's array reference, with no copy made here. After a timeout it is
        // the array from the last answered call, or null before any.
        return mTrackInfos;
    }

    @Override
    public void selectTrack(int trackId) {
        TVKLogUtil.i(mLogTag, "selectTrack, track index:" + trackId);

        // The id is boxed into msg.obj rather than arg1; the MSG_SEL_TRACK executor unboxes it for
        // handleSelectTrack.
        internalMessage(MSG_SEL_TRACK, trackId);
    }

    @Override
    public void selectTrack(TVKTrackInfo trackId) {
        TVKLogUtil.i(mLogTag, "selectTrack with trackInfo. not support currently");

    }

    @Override
    public int getSelectedTrack(int trackType) {
        TVKLogUtil.i(mLogTag, "getTrackList.");

        // trackType is boxed and sent; the executor writes the listener's answer into
        // mTrackIndex[trackType].
        mLock.write();
        internalMessage(MSG_GET_SELECTED_TRACK, trackType);
        internalWLockWait("getTrackList", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        // Indexes the four-slot array with the argument, so trackType must lie in 0..3. After a
        // timeout the slot still holds its earlier value, 0 before any answer.
        return mTrackIndex[trackType];
    }

    @Override
    public void deselectTrack(int trackId) {
        TVKLogUtil.i(mLogTag, "deselectTrack, track index:" + trackId);

        // Unlike getSelectedTrack, nothing waits here; the deselect is applied whenever the looper
        // reaches it.
        internalMessage(MSG_DESELECTED_TRACK, trackId);
    }

    @Override
    public void deselectTrack(TVKTrackInfo trackId) {
        TVKLogUtil.i(mLogTag, "deselectTrack with trackInfo. not support currently");
    }

    // 切换清晰度
    @Override
    public void switchDefinition(String clarity) throws IllegalStateException,
            IllegalArgumentException {
        TVKLogUtil.i(mLogTag, "switchDefinition:" + clarity);

        // The string is queued as given and no check happens in this method, so the declared
        // exceptions are not raised here.
        internalMessage(MSG_SWITCH_DEFINITION, clarity);
    }

    @Override
    public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String clarity)
            throws IllegalStateException, IllegalArgumentException {
        TVKLogUtil.i(mLogTag, "switchDefinitionWithUserInfo, videoInfo, definition:"
                + clarity);

        // Same TVKSwitchDefinitionParams shape as switchDefinitionWithReopen; only the message id
        // decides which listener method gets it.
        TVKPlayerManagerCommons.TVKSwitchDefinitionParams param
                = new TVKPlayerManagerCommons.TVKSwitchDefinitionParams();
        param.userInfo = userInfo;
        param.videoInfo = videoInfo;
        param.definition = clarity;

        internalMessage(MSG_SWITCH_DEFINITION_WITH_INFO, param);
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                                           String clarity)
            throws IllegalStateException, IllegalArgumentException {
        TVKLogUtil.i(mLogTag, "switchDefinitionWithReopen, videoInfo, definition:"
                + clarity);

        TVKPlayerManagerCommons.TVKSwitchDefinitionParams param
                = new TVKPlayerManagerCommons.TVKSwitchDefinitionParams();
        param.userInfo = userInfo;
        param.videoInfo = videoInfo;
        param.definition = clarity;

        // Returns once queued; the reopen runs later through handleSwitchDefinitionWithReopen.
        internalMessage(MSG_SWITCH_DEFINITION_WITH_REOPEN, param);
    }

    // 停止, 清空资源
    @Override
    public void release() {
        TVKLogUtil.i(mLogTag, "release");

        // Asynchronous, unlike stop: the call returns before handleRelease runs. Messages posted
        // afterwards are still dispatched, since nothing in this class clears mEventHandler or
        // mHandleListener.
        internalMessage(MSG_RELEASE, null);
    }

    // 跳过 ad
    @Override
    public void skipAd() {
        TVKLogUtil.i(mLogTag, "skipAd");

        internalMessage(MSG_SKIP_AD, null);
    }

    // 设置 video 位置信息到 startPostion(ms)
    @Override
    public void seekTo(final int startPosition) {
        TVKLogUtil.i(mLogTag, "seekTo:" + startPosition);

        // The position in ms goes in arg1; as an int it tops out at 2147483647 ms.
        internalMessage(MSG_SEEK_TO, startPosition, 0, null, false, false, 0);
    }

    // 精准 seek
    @Override
    public void seekToAccuratePos(int startPosition) {
        TVKLogUtil.i(mLogTag, "seekToAccuratePos:" + startPosition);

        // Same arg1 transport as seekTo; only the message id selects handleSeekToAccuratePos.
        internalMessage(MSG_SEEK_TO_ACCURATE_POS, startPosition, 0, null, false, false, 0);
    }

    // 精准seek(快速)
    @Override
    public void seekToAccuratePosFast(int startPosition) {
        TVKLogUtil.i(mLogTag, "seekToAccuratePosFast:" + startPosition);

        internalMessage(MSG_SEEK_TO_ACCURATE_POS_FAST, startPosition, 0, null, false, false, 0);
    }

    // 直播 seek
    @Override
    public void seekForLive(long delayMs) {
        TVKLogUtil.i(mLogTag, "seekForLive:" + delayMs);

        // delayMs is a long and cannot fit the int arg1, so it is boxed into msg.obj instead and
        // unboxed as Long by the executor.
        internalMessage(MSG_SEEK_FOR_LIVE, delayMs);
    }

    // 是否静音.
    @Override
    public boolean setOutputMute(boolean bIsOutputMute) {
        TVKLogUtil.i(mLogTag, "setOutputMute:" + bIsOutputMute);

        // Waits for the listener's boolean result. After a timeout the return is the result of the
        // last answered setOutputMute, or false if none.
        mLock.write();
        internalMessage(MSG_SET_OUTPUT_MUTE, bIsOutputMute);
        internalWLockWait("setOutputMute", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mSetOutPutMuteResult;
    }


    @Override
    public boolean getOutputMute() {
        // The mute state is read on the looper thread, so a setOutputMute queued earlier from this
        // thread has already been applied when the answer is taken.
        mLock.write();
        internalMessage(MSG_GET_OUTPUT_MUTE, null);
        internalWLockWait("getOutputMute", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsOutPutMute;
    }


    // 单曲循环
    @Override
    public void setLoopback(boolean bIsLoopback) {
        TVKLogUtil.i(mLogTag, "setLoopback:" + bIsLoopback);

        // Queued without waiting; isLoopBack called afterwards from the same thread sees this
        // flag, because the looper handles messages in order.
        internalMessage(MSG_SET_LOOPBACK, bIsLoopback);
    }

    /**
     * 单曲循环
     * @param startPosition 单位 毫秒
     * @param endPosition 单位 毫秒
     */
    @Override
    public void setLoopback(boolean bIsLoopback,long startPosition, long endPosition) {
        TVKLogUtil.i(mLogTag, "setLoopback:" + bIsLoopback + "loopStartPositionMs" + startPosition + "loopEndPositionMs" + endPosition);

        // Both bounds in ms travel with the flag in one TVKSetLoopBackParams, and the executor
        // calls the three-argument handleSetLoopback.
        TVKPlayerManagerCommons.TVKSetLoopBackParams param
                = new TVKPlayerManagerCommons.TVKSetLoopBackParams();
        param.isLoopback = bIsLoopback;
        param.loopStartPositionMs = startPosition;
        param.loopEndPositionMs = endPosition;
        internalMessage(MSG_SET_LOOPBACK_WITH_START_END, param);
    }

    @Override
    public boolean isLoopBack() {
        // Asks the looper thread instead of caching the flag, so the answer includes every
        // setLoopback queued before it from this thread.
        mLock.write();
        internalMessage(MSG_IS_LOOP_BACK, null);
        internalWLockWait("isLoopBack", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsLoopBack;
    }

    // 设置声音增益接口
    @Override
    public void setAudioGainRatio(float audioGainRatio) {
        TVKLogUtil.i(mLogTag, "setAudioGainRatio:" + audioGainRatio);

        // The gain is boxed to a Float and unboxed by the executor, the same way as the speed
        // ratio.
        internalMessage(MSG_SET_AUDIO_GAIN_RATIO, audioGainRatio);
    }


    @Override
    public void onSkipAdResult(boolean bIsSkipAd) {
        TVKLogUtil.i(mLogTag, "onSkipAdResult:" + bIsSkipAd);

        // The skip result is boxed to a Boolean in msg.obj for handleOnSkipAdResult.
        internalMessage(MSG_ON_SKIP_AD_RESULT, bIsSkipAd);
    }

    // 截取视频帧
    @Override
    public int captureImageInTime(int width, int height) throws IllegalStateException,
            IllegalArgumentException, IllegalAccessException {
        TVKLogUtil.i(mLogTag, "captureImageInTime, width:"
                + width + ", height:" + height);

        mLock.write();
        // Width and height go in arg1 and arg2; the listener's int result comes back through
        // mCaptureImageInTimeResult.
        internalMessage(MSG_CAPTURE_IMAGE_IN_TIME, width, height, null, false, false, 0);
        internalWLockWait("get property long", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mCaptureImageInTimeResult;
    }

    // 暂停下载.
    @Override
    public void pauseDownload() {
        TVKLogUtil.i(mLogTag, "pauseDownload");

        // Pause and resume of downloading both only post, so their order on the looper matches the
        // order they were called from one thread.
        internalMessage(MSG_PAUSE_DOWNLOAD, null);
    }

    // 继续下载
    @Override
    public void resumeDownload() {
        TVKLogUtil.i(mLogTag, "resumeDownload");

        internalMessage(MSG_RESUME_DOWNLOAD, null);
    }

    //************* 获取播放器当前状态的接口. ****************************************************************************
    // 同步接口: 发送消息后最多等待 API_CALL_TIME_OUT_MS, 返回处理线程写入的结果.

    // 缓冲百分比
    @Override
    public int getBufferPercent() {
        // On timeout the previous mBufferPercent is returned, or 0 before any answered call.
        mLock.write();
        internalMessage(MSG_GET_BUFFER_PERCENT, null);
        internalWLockWait("getBufferPercent", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mBufferPercent;
    }

    // durationMs
    @Override
    public long getDuration() {
        // The duration is read fresh on the looper thread each time, with no cache kept between
        // calls.
        mLock.write();
        internalMessage(MSG_GET_DURATION, null);
        internalWLockWait("getDuration", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mVideoDuration;
    }

    @Override
    public int getDownloadSpeed(int type) {
        mLock.write();
        // type goes in arg1, and the executor passes it as handleGetDownloadSpeed's only argument.
        internalMessage(MSG_GET_DOWNLOAD_SPEED, type, 0, null, false, false, 0);
        internalWLockWait("getDownloadSpeed", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mDownloadSpeed;
    }

    @Override
    public long getCurrentPosition() {
        // Bypasses the queue: the listener is called directly on the caller's thread with no lock
        // and no timeout, so this getter never waits behind queued messages.
        return mHandleListener.handleGetCurrentPosition();
    }

    @Override
    public String getHlsTagInfo(String tagName) {
        mLock.write();
        // tagName is sent as given, and the listener's answer is returned unchanged.
        internalMessage(MSG_GET_HLS_TAG_INFO, tagName);
        internalWLockWait("getHlsTagInfo", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mHlsTagInfo;
    }

    @Override
    public long getAdCurrentPosition() {
        mLock.write();
        // The ad position comes back as a long through mAdCurrentPosition, with the usual stale
        // value on timeout.
        internalMessage(MSG_GET_AD_CURRENT_POSITION, null);
        internalWLockWait("getAdCurrentPosition", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mAdCurrentPosition;
    }

    @Override
    public int getVideoWidth() {
        mLock.write();
        // Width and height are separate round trips, so a size change on the looper thread between
        // the two calls can pair values from different moments.
        internalMessage(MSG_GET_VIDEO_WIDTH, null);
        internalWLockWait("getVideoWidth", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        mLock.write();
        internalMessage(MSG_GET_VIDEO_HEIGHT, null);
        internalWLockWait("getVideoHeight", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mVideoHeight;
    }

    @Override
    public int getVideoRotation() {
        mLock.write();
        // Rotation is a third separate round trip, so a caller reading width, height and rotation
        // may wait up to three timeouts.
        internalMessage(MSG_GET_VIDEO_ROTATION, null);
        internalWLockWait("getVideoRotation", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mVideoRotation;
    }


    @Override
    public long getPlayedTime() {
        mLock.write();
        // Read on the looper thread like the duration, and returned from mVideoPlayedTime.
        internalMessage(MSG_GET_PLAYED_TIME, null);
        internalWLockWait("getPlayedTime", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mVideoPlayedTime;
    }

    @Override
    public TVKNetVideoInfo getCurNetVideoInfo() {
        mLock.write();
        // Returns the object reference the listener handed back; no copy is made here.
        internalMessage(MSG_GET_CUR_NET_VIDEO_INFO, null);
        internalWLockWait("getCurNetVideoInfo", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mCurrentNetVideoInfo;
    }

    @Override
    public boolean isADRunning() {
        mLock.write();
        // Each boolean query is its own round trip with its own timeout, so answers from several
        // calls are not taken at one instant.
        internalMessage(MSG_IS_AD_RUNNING, null);
        internalWLockWait("isADRunning", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsAdRunning;
    }

    @Override
    public boolean isPlayingAD() {
        mLock.write();
        internalMessage(MSG_IS_PLAYING_AD, null);
        internalWLockWait("isPlayingAD", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsPlayingAD;
    }

    @Override
    public boolean isPlaying() {
        mLock.write();
        // isPlaying and isPausing are asked separately, so both may be read from different moments
        // if the state changes on the looper in between.
        internalMessage(MSG_IS_PLAYING, null);
        internalWLockWait("isPlaying", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsVideoPlaying;
    }

    @Override
    public boolean isPausing() {
        mLock.write();
        internalMessage(MSG_IS_PAUSING, null);
        internalWLockWait("isPausing", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsVideoPausing;
    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        TVKLogUtil.i(mLogTag, "onTouchEvent");

        // Runs touch handling on the caller's thread, not the looper, and returns the listener's
        // answer directly, with no wait or lock.
        return mHandleListener.handleOnTouchEvent(v, event);
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        TVKLogUtil.i(mLogTag, "onKeyEvent");

        // Key handling is also direct and unqueued, so it may run while the looper is still
        // working through earlier messages.
        return mHandleListener.handleOnKeyEvent(keyEvent);
    }

    @Override
    public boolean isAdMidPagePresent() {
        mLock.write();
        // Answered by handleIsAdMidPagePresent on the looper thread after any queued
        // removeAdMidPagePresent from this thread.
        internalMessage(MSG_IS_AD_MID_PAGE_PRESENT, null);
        internalWLockWait("isAdMidPagePresent", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsAdMidPagePresent;
    }

    @Override
    public boolean isNeedPlayPostRollAd() {
        mLock.write();
        // The flag is the listener's answer stored by the MSG_IS_NEED_PLAY_POST_ROLL_AD executor.
        internalMessage(MSG_IS_NEED_PLAY_POST_ROLL_AD, null);
        internalWLockWait("isNeedPlayPostRollAd", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mIsNeedPlayPostRollAd;
    }

    private void handleIsNeedPlayPostRollAd() {
        mIsNeedPlayPostRollAd = true;
    }

    @Override
    public String getStreamDumpInfo() {
        TVKLogUtil.i(mLogTag, "getStreamDumpInfo");

        mLock.write();
        // The dump string is whatever the listener returns; before any answer the slot is null.
        internalMessage(MSG_GET_STREAM_DUMP_INFO, null);
        internalWLockWait("getStreamDumpInfo", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mStreamDumpInfo;
    }

    @Override
    public ITVKPlayerProcess getProcess() {
        TVKLogUtil.i(mLogTag, "getProcess");

        mLock.write();
        // Same post-and-wait as the other getters; the desc string only feeds the debug log.
        internalMessage(MSG_GET_PROCESS, null);
        internalWLockWait("get property long", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mProcess;
    }

    @Override
    public ITVKRichMediaProcess getRichMediaProcess() {
        TVKLogUtil.i(mLogTag, "get rich media process");

        mLock.write();
        // Returns the listener's rich media process reference as stored by its executor.
        internalMessage(MSG_GET_RICH_MEDIA_PROCESS, null);
        internalWLockWait("get rich media process", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mRichMediaProcess;
    }

    @Override
    public ITVKVRControl applyVRControl(boolean isRatioCorrection) {
        TVKLogUtil.i(mLogTag, "applyVRControl");

        mLock.write();
        // The Boolean flag is forwarded to handleGetVRControl, and the control it returns is
        // stored in mVRControl for this caller.
        internalMessage(MSG_GET_VR_CONTROLL, isRatioCorrection);
        internalWLockWait("applyVRControl", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mVRControl;
    }

    //************* 播放器内部, 私有接口. ****************************************************************************
    @Override
    public void removeAdMidPagePresent() {
        TVKLogUtil.i(mLogTag, "removeAdMidPagePresent");

        // Only posts; an isAdMidPagePresent queued after it from this thread is answered after the
        // removal.
        internalMessage(MSG_REMOVE_AD_MID_PAGE_PRESENT, null);
    }

    @Override
    public void saveReport() {
        TVKLogUtil.i(mLogTag, "saveReport");

        // Queued without waiting, so the report is saved whenever the looper reaches it.
        internalMessage(MSG_SAVE_REPORT, null);
    }

    @Override
    public void setPlayerOptionalParam(TPOptionalParam param) {
        // Posted without a log line or a null check; a null param reaches
        // handleSetPlayerOptionalParam as null.
        internalMessage(MSG_SET_PLAYER_OPTIONAL_PARAM, param);
    }

    @Override
    public long getPropertyLong(int infoKey) throws IllegalStateException {
        mLock.write();
        // infoKey is boxed into msg.obj, and the executor unboxes it before asking the listener.
        internalMessage(MSG_GET_PROPERTY_LONG, infoKey);
        internalWLockWait("getPropertyLong", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mPropertyLong;
    }

    @Override
    public String getPropertyString(int infoKey) throws IllegalStateException {
        mLock.write();
        // Same transport as getPropertyLong, with the answer stored in mPropertyString.
        internalMessage(MSG_GET_PROPERTY_STRING, infoKey);
        internalWLockWait("getPropertyString", API_CALL_TIME_OUT_MS);
        mLock.unWriteLock();

        return mPropertyString;
    }

    //************* 监听设置接口. ****************************************************************************
    // OnPreAdListener
    @Override
    public void setOnPreAdListener(OnPreAdListener listener) {
        // Each listener setter below only queues the listener. It reaches its handle method when
        // the looper gets to it, and a null listener is passed through as null.
        internalMessage(MSG_SET_ON_PRE_AD_LISTENER, listener);
    }

    @Override
    public void setOnMidAdListener(OnMidAdListener listener) {
        internalMessage(MSG_SET_ON_MID_AD_LISTENER, listener);
    }

    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener listener) {
        internalMessage(MSG_SET_ON_POST_ROLL_AD_LISTENER, listener);
    }

    @Override
    public void setOnAnchorAdListener(OnAnchorAdListener listener) {
        // Its id sits at 1085, apart from the other ad listeners, but it is handled exactly like
        // them.
        internalMessage(MSG_SET_ON_ANCHORAD_LISTENER, listener);
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener listener) {
        internalMessage(MSG_SET_ON_AD_CLICKED_LISTENER, listener);
    }

    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
        internalMessage(MSG_SET_ON_VIDEO_PREPARING_LISTENER, listener);
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        internalMessage(MSG_SET_ON_VIDEO_PREPARED_LISTENER, listener);
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        internalMessage(MSG_SET_ON_NET_VIDEO_INFO_LISTENER, listener);
    }

    // 播放完成
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // The completion listener is handed over on the looper thread, in order with all other
        // queued calls.
        internalMessage(MSG_SET_ON_COMPLETION_LISTENER, listener);
    }

    // 循环播放变化的回调
    @Override
    public void setOnLoopbackChangedListener(OnLoopBackChangedListener listener) {
        internalMessage(MSG_SET_ON_LOOPBACK_CHANGED_LISTENER, listener);
    }

    // 播放权限超时
    @Override
    public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
        internalMessage(MSG_SET_ON_PERMISSION_TIMEOUT_LISTENER, listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        internalMessage(MSG_SET_ON_SEEK_COMPLETE_LISTENER, listener);
    }

    // 视频截图完成
    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
        internalMessage(MSG_SET_ON_CAPTURE_IMAGE_LISTENER, listener);
    }

    // 播放错误回调
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // Like every setter here, this does not wait, so it returns before the listener has been
        // installed.
        internalMessage(MSG_SET_ON_ERROR_LISTENER, listener);
    }


    // 播放状态信息的回调信息.
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        internalMessage(MSG_SET_ON_INFO_LISTENER, listener);
    }

    // 得到 userInfo
    @Override
    public void setOnGetUserInfoListener(OnGetUserInfoListener listener) {
        internalMessage(MSG_SET_ON_GET_USER_INFO_LISTENER, listener);
    }

    // logo 位置
    @Override
    public void setOnLogoPositionListener(OnLogoPositionListener listener) {
        internalMessage(MSG_SET_ON_LOGO_POSITION_LISTENER, listener);
    }


    // 视频 size 信息
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // Size callbacks are installed through the same queue as the getters, so order with a
        // later getVideoWidth call from this thread is kept.
        internalMessage(MSG_SET_ON_VIDEO_SIZE_CHANGED_LISTENER, listener);
    }

    //滚动广告
    @Override
    public void setOnScrollAdListener(OnScrollAdListener listener) {
        internalMessage(MSG_SET_ON_SCROLL_AD_LISTENER, listener);
    }

    @Override
    public void setOnAdCustomCommandListener(OnAdCustomCommandListener listener) {
        internalMessage(MSG_SET_ON_AD_CUSTOM_COMMAND_LISTENER, listener);
    }

    @Override
    public void setOnVideoOutputFrameListener(OnVideoOutputFrameListener listener) {
        // The frame listener object goes in msg.obj and is cast back to OnVideoOutputFrameListener
        // by its executor.
        internalMessage(MSG_SET_ON_VIDEO_OUTPUT_FRAME_LISTENER, listener);
    }

    @Override
    public void setOnAudioPcmDataListener(onAudioPcmDataListener listener) {
        // The listener type name starts with a lower-case letter, and the executor's cast uses the
        // same name.
        internalMessage(MSG_SET_ON_AUDIO_PCM_DATA_LISTENER, listener);
    }

    @Override
    public void setNextLoopVideoInfo(TVKPlayerVideoInfo vInfo, String definition) {
        TVKLogUtil.i(mLogTag, "setNextLoopVideoInfo, lastDefinition:" + definition);

        // Definition and video info are bundled because only one object fits in msg.obj.
        TVKPlayerManagerCommons.TVKSetNextLoopVideoInfoParams param
                = new TVKPlayerManagerCommons.TVKSetNextLoopVideoInfoParams();
        param.videoInfo = vInfo;
        param.lastDefinition = definition;
        internalMessage(MSG_SET_NEXT_LOOP_VIDEO_INFO, param);
    }

    // 实时信息变化
    @Override
    public void onRealTimeInfoChange(int infoKey, final Object info)
            throws IllegalArgumentException {
        TVKLogUtil.i(mLogTag, "onRealTimeInfoChange, infoKey:" + infoKey);

        // infoKey goes in arg1 and the data object in obj, so both reach
        // handleOnRealTimeInfoChange in one message; nothing here throws the declared exception.
        internalMessage(MSG_ON_REAL_TIME_INFO_CHANGE, infoKey, 0, info, false, false, 0);
    }

    @Override
    public void setNextPlayerVideoInfo(TVKPlayerVideoInfo vInfo) {
        TVKLogUtil.i(mLogTag, "setNextPlayerVideoInfo");

        // The video info reference is queued as it is for handleSetNextPlayerVideoInfo.
        internalMessage(MSG_SET_NEXT_PLAYER_VIDEO_INFO, vInfo);
    }

    // ************************************* 内部 函数. ********************************************************************************

    private void internalMessage(int msgType, Object isObj) {
        // Short form: no int arguments, no null check on the payload, no removal of pending
        // duplicates and no delay.
        internalMessage(msgType, 0, 0, isObj, false, false, 0);
    }


    private void internalMessage(int msgType, int isA, int isB, Object isObj, boolean paramsNotEmpty, boolean needRepeat, long delayTime) {
        // The read lock is held while the handler is checked and the message is sent, and each
        // exit path below releases it.
        mLock.readLock().lock();

        // A null handler drops the message after logging, and nothing is queued.
        if (mEventHandler == null) {
            TVKLogUtil.i(mLogTag, messageToCommand(msgType) + " , send failed , handler null");
            mLock.readLock().unlock();
            return;
        }

        // paramsNotEmpty lets a caller refuse a null payload. Every call in this class passes
        // false, so null payloads are always posted.
        if (paramsNotEmpty && isObj == null) {
            TVKLogUtil.i(mLogTag, messageToCommand(msgType) + ", send failed , params null");
            mLock.readLock().unlock();
            return;
        }

        // needRepeat would first drop any pending message with the same id so only the newest
        // runs; every call in this class passes false.
        if (needRepeat) {
            mEventHandler.removeMessages(msgType);
        }

        // obtainMessage takes a Message from Android's pool with mEventHandler already set as its
        // target.
        Message message = mEventHandler.obtainMessage();
        message.what = msgType;
        message.arg1 = isA;
        message.arg2 = isB;
        message.obj = isObj;

        // Every caller passes a delay of 0, so messages are handled as soon as possible and in
        // posting order.
        mEventHandler.sendMessageDelayed(message, delayTime);

        mLock.readLock().unlock();
    }

    private void internalWLockWait(String desc, long timeOutMs) {
        // ENV_DEBUG is a false constant, so the normal wait runs and desc is used only by the
        // debug variant.
        if (ENV_DEBUG) internalWLockWaitDebug(desc, timeOutMs);
        else internalWLockWaitNormal(timeOutMs);
    }

    private void internalWLockWaitDebug(String desc, long timeOutMs) {
        // Measures wall-clock time around the normal wait and logs it together with desc.
        long timeTag = System.currentTimeMillis();
        boolean timeout = internalWLockWaitNormal(timeOutMs);
        long coastTime = System.currentTimeMillis() - timeTag;
        TVKLogUtil.i(mLogTag, "api ：" + desc + " , notified , coast time : " + coastTime + ", is timeout :'" + !timeout);
    }

    private boolean internalWLockWaitNormal(long timeOutMs) {
        // Numbers this call. It runs while the write lock is held and after the post, so the
        // number matches the message's place among synchronous messages. Example: with both
        // counters at 4, this call becomes 5 and waits until answered reaches 5.
        long call = ++mSyncCallsPosted;
        // An absolute deadline on the monotonic elapsedRealtime clock, so wakeups meant for other
        // callers only shorten the rest of the wait. Example: timeOutMs 500, woken after 320 ms,
        // leftMs becomes 180 and the loop waits again.
        long deadline = SystemClock.elapsedRealtime() + timeOutMs;
        long leftMs = timeOutMs;
        // Loops because a signal wakes every waiter, including callers whose own answer has not
        // come yet. A synchronous method called from the looper's own thread always times out,
        // since its executor can only run after this wait ends.
        while (mSyncCallsAnswered < call && leftMs > 0) {
            mLock.writeLockCondWait(leftMs);
            leftMs = deadline - SystemClock.elapsedRealtime();
        }
        // True when this call's answer has arrived. A late answer to an earlier timed-out call
        // still counts: if call 5 timed out and call 6 is waiting, 5's answer moves the count to
        // 5, and 6 keeps waiting for its own.
        return mSyncCallsAnswered >= call;
    }

    // 唤醒等待结果的调用线程
    private void unWriteAndCondSignalAll() {
        // Runs on the looper thread after the executor has stored its result, so the result is
        // written before the count that releases the waiter.
        mLock.write();
        // One increment per synchronous message, matching the single increment of mSyncCallsPosted
        // made by its caller.
        mSyncCallsAnswered++;
        // Wakes all waiters; each compares the count with its own number and waits again if it has
        // not been answered yet.
        mLock.writeLockCondSignalAll();
        mLock.unWriteLock();
    }

    /**
     * Registers one executor per message id. Each casts msg.obj, or reads arg1 and arg2, the way
     * its posting method filled them. Executors for synchronous ids must end with
     * unWriteAndCondSignalAll, or their callers always run into the timeout.
     */
    private void msgFunctionInit() {

        mMessageHandler.put(MSG_OPEN_MEDIA_PLAYER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKOpenMediaParams param
                        = (TVKPlayerManagerCommons.TVKOpenMediaParams) msg.obj;
                // Unpacks the open parameters in the order of the listener signature; a payload of
                // another type would fail this cast on the looper thread.
                mHandleListener.handleOpenMediaPlayer(param.context, param.userInfo,
                        param.videoInfo, param.definition, param.startPositionMilsec,
                        param.skipEndMilsec);
            }
        });
        mMessageHandler.put(MSG_OPEN_MEDIA_PLAYER_BY_URL, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKOpenMediaByURLParams param
                        = (TVKPlayerManagerCommons.TVKOpenMediaByURLParams) msg.obj;
                // Forwards the params exactly as packed, so userInfo arrives as the null the
                // posting method put there.
                mHandleListener.handleOpenMediaPlayerByUrl(param.context, param.url, param.fileId,
                        param.startPositionMilsec, param.skipEndMilsec, param.userInfo,
                        param.videoInfo);
            }
        });
        mMessageHandler.put(MSG_OPEN_MEDIA_PLAYER_BY_PFD, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKOpenMediaByPfdParams param
                        = (TVKPlayerManagerCommons.TVKOpenMediaByPfdParams) msg.obj;

                mHandleListener.handleOpenMediaPlayerByPfd(param.context, param.pfd,
                        param.startPositionMilsec, param.skipEndMilsec);
            }
        });
        mMessageHandler.put(MSG_REFRESH_PLAYER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleRefreshPlayer();
            }
        });
        mMessageHandler.put(MSG_UPDATE_PLAYER_VIDEO_VIEW, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The view is passed on the looper thread, so the listener can use it there.
                mHandleListener.handleUpdatePlayerVideoView((ITVKVideoViewBase) msg.obj);
            }
        });
        mMessageHandler.put(MSG_UPDATE_REPORT_PARAM, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleUpdateReportParam((TVKProperties) msg.obj);
            }
        });
        mMessageHandler.put(MSG_UPDATE_VRREPORT_PARAM, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleUpdateVrReportParam((TVKProperties) msg.obj);
            }
        });
        mMessageHandler.put(MSG_UPDATE_USER_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleUpdateUserInfo((TVKUserInfo) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_VIDEO_SCALE_PARAM, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The cast unboxes the Float into handleSetVideoScaleParam's float parameter.
                mHandleListener.handleSetVideoScaleParam((Float) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_X_Y_AXIS, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The axis type is read back from arg1, where setXYaxis placed it.
                mHandleListener.handleSetXYaxis(msg.arg1);
            }
        });
        mMessageHandler.put(MSG_SET_PLAY_SPEED_RATIO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetPlaySpeedRatio((Float) msg.obj);
            }
        });
        mMessageHandler.put(MSG_ON_CLICK_PAUSE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleOnClickPause((ViewGroup)msg.obj);
            }
        });
        mMessageHandler.put(MSG_START, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleStart();
            }
        });
        mMessageHandler.put(MSG_PAUSE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handlePause();
            }
        });
        mMessageHandler.put(MSG_STOP, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleStop();
                // Signals only after handleStop returns, which is what lets stop return with the
                // stop already done.
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_SWITCH_DEFINITION, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The clarity string is cast back from msg.obj unchanged.
                mHandleListener.handleSwitchDefinition((String) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SWITCH_DEFINITION_WITH_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKSwitchDefinitionParams param
                        = (TVKPlayerManagerCommons.TVKSwitchDefinitionParams) msg.obj;
                mHandleListener.handleSwitchDefinition(param.userInfo, param.videoInfo,
                        param.definition);
            }
        });
        mMessageHandler.put(MSG_SWITCH_DEFINITION_WITH_REOPEN, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKSwitchDefinitionParams param
                        = (TVKPlayerManagerCommons.TVKSwitchDefinitionParams) msg.obj;
                mHandleListener.handleSwitchDefinitionWithReopen(param.userInfo, param.videoInfo,
                        param.definition);
            }
        });
        mMessageHandler.put(MSG_RELEASE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleRelease();
            }
        });
        mMessageHandler.put(MSG_SKIP_AD, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSkipAd();
            }
        });
        mMessageHandler.put(MSG_SEEK_TO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The seek position is read from arg1, as seekTo stored it.
                mHandleListener.handleSeekTo(msg.arg1);
            }
        });
        mMessageHandler.put(MSG_SEEK_TO_ACCURATE_POS, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSeekToAccuratePos(msg.arg1);
            }
        });
        mMessageHandler.put(MSG_SEEK_TO_ACCURATE_POS_FAST, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSeekToAccuratePosFast(msg.arg1);
            }
        });
        mMessageHandler.put(MSG_SEEK_FOR_LIVE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Unboxes the Long that seekForLive put in msg.obj.
                mHandleListener.handleSeekForLive((Long) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_OUTPUT_MUTE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The result is stored before the signal, so the waiting setOutputMute reads this
                // call's value.
                mSetOutPutMuteResult = mHandleListener.handleSetOutputMute((Boolean) msg.obj);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_OUTPUT_MUTE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The mute state is stored in mIsOutPutMute before the waiting getter is released.
                mIsOutPutMute = mHandleListener.handleGetOutputMute();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_SET_LOOPBACK, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetLoopback((Boolean) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_LOOPBACK_WITH_START_END, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKSetLoopBackParams param
                        = (TVKPlayerManagerCommons.TVKSetLoopBackParams) msg.obj;
                // Unpacks flag and bounds for the three-argument listener method.
                mHandleListener.handleSetLoopback(param.isLoopback,param.loopStartPositionMs, param.loopEndPositionMs);
            }
        });
        mMessageHandler.put(MSG_IS_LOOP_BACK, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The loop flag is stored before the signal, so isLoopBack returns this answer
                // unless it already timed out.
                mIsLoopBack = mHandleListener.handleIsLoopback();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_SET_AUDIO_GAIN_RATIO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetAudioGainRatio((Float) msg.obj);
            }
        });
        mMessageHandler.put(MSG_ON_SKIP_AD_RESULT, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleOnSkipAdResult((Boolean) msg.obj);
            }
        });
        mMessageHandler.put(MSG_CAPTURE_IMAGE_IN_TIME, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Width and height come from arg1 and arg2 in the order captureImageInTime stored
                // them.
                mCaptureImageInTimeResult
                        = mHandleListener.handleCaptureImageInTime(msg.arg1, msg.arg2);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_PAUSE_DOWNLOAD, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handlePauseDownload();
            }
        });
        mMessageHandler.put(MSG_RESUME_DOWNLOAD, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleResumeDownload();
            }
        });
        mMessageHandler.put(MSG_GET_BUFFER_PERCENT, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mBufferPercent = mHandleListener.handleGetBufferPercent();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_DURATION, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mVideoDuration = mHandleListener.handleGetDuration();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_DOWNLOAD_SPEED, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The speed type comes back from arg1 and is passed straight to the listener.
                mDownloadSpeed = mHandleListener.handleGetDownloadSpeed(msg.arg1);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_HLS_TAG_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The tag name is cast back from msg.obj and the answer is stored in mHlsTagInfo.
                mHlsTagInfo = mHandleListener.handleGetHlsTagInfo((String) msg.obj);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_AD_CURRENT_POSITION, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mAdCurrentPosition = mHandleListener.handleGetAdCurrentPosition();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_VIDEO_WIDTH, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mVideoWidth = mHandleListener.handleGetVideoWidth();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_VIDEO_HEIGHT, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mVideoHeight = mHandleListener.handleGetVideoHeight();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_VIDEO_ROTATION, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mVideoRotation = mHandleListener.handleGetVideoRotation();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_PLAYED_TIME, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mVideoPlayedTime = mHandleListener.handleGetPlayedTime();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_CUR_NET_VIDEO_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Stores the listener's reference; getCurNetVideoInfo returns that same object.
                mCurrentNetVideoInfo = mHandleListener.handleGetCurNetVideoInfo();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_IS_AD_RUNNING, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mIsAdRunning = mHandleListener.handleIsADRunning();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_IS_PLAYING_AD, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mIsPlayingAD = mHandleListener.handleIsPlayingAD();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_IS_PLAYING, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mIsVideoPlaying = mHandleListener.handleIsPlaying();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_IS_PAUSING, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mIsVideoPausing = mHandleListener.handleIsPausing();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_IS_AD_MID_PAGE_PRESENT, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mIsAdMidPagePresent = mHandleListener.handleIsAdMidPagePresent();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_IS_NEED_PLAY_POST_ROLL_AD, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // This executor asks the listener and overwrites mIsNeedPlayPostRollAd with its
                // answer.
                mIsNeedPlayPostRollAd = mHandleListener.handleIsNeedPlayPostRollAd();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_STREAM_DUMP_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mStreamDumpInfo = mHandleListener.handleGetStreamDumpInfo();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_PROCESS, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Stored before the signal like every other result slot.
                mProcess = mHandleListener.handleGetProcess();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_RICH_MEDIA_PROCESS, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mRichMediaProcess = mHandleListener.handleGetRichMediaProcess();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_VR_CONTROLL, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The Boolean is unboxed for the listener call, and the returned control is kept
                // in mVRControl.
                mVRControl = mHandleListener.handleGetVRControl((Boolean)msg.obj);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_REMOVE_AD_MID_PAGE_PRESENT, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleRemoveAdMidPagePresent();
            }
        });
        mMessageHandler.put(MSG_SAVE_REPORT, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSaveReport();
            }
        });
        mMessageHandler.put(MSG_SET_ON_PRE_AD_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnPreAdListener((OnPreAdListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_MID_AD_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnMidAdListener((OnMidAdListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_POST_ROLL_AD_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnPostRollAdListener((OnPostRollAdListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_AD_CLICKED_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnAdClickedListener((OnAdClickedListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_VIDEO_PREPARING_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnVideoPreparingListener((OnVideoPreparingListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_VIDEO_PREPARED_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnVideoPreparedListener((OnVideoPreparedListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_NET_VIDEO_INFO_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnNetVideoInfoListener((OnNetVideoInfoListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_COMPLETION_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnCompletionListener((OnCompletionListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_LOOPBACK_CHANGED_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnLoopbackChangedListener((OnLoopBackChangedListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_PERMISSION_TIMEOUT_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnPermissionTimeoutListener((OnPermissionTimeoutListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_SEEK_COMPLETE_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnSeekCompleteListener((OnSeekCompleteListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_CAPTURE_IMAGE_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnCaptureImageListener((OnCaptureImageListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_ERROR_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnErrorListener((OnErrorListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_INFO_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnInfoListener((OnInfoListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_GET_USER_INFO_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnGetUserInfoListener((OnGetUserInfoListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_LOGO_POSITION_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnLogoPositionListener((OnLogoPositionListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_VIDEO_SIZE_CHANGED_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnVideoSizeChangedListener((OnVideoSizeChangedListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_SCROLL_AD_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnScrollAdListener((OnScrollAdListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_AD_CUSTOM_COMMAND_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnAdCustomCommandListener((OnAdCustomCommandListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_VIDEO_OUTPUT_FRAME_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnVideoOutputFrameListener((OnVideoOutputFrameListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_AUDIO_PCM_DATA_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnAudioPcmDataListener((onAudioPcmDataListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_NEXT_LOOP_VIDEO_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                TVKPlayerManagerCommons.TVKSetNextLoopVideoInfoParams param
                        = (TVKPlayerManagerCommons.TVKSetNextLoopVideoInfoParams) msg.obj;
                mHandleListener.handleSetNextLoopVideoInfo(param.videoInfo, param.lastDefinition);
            }
        });
        mMessageHandler.put(MSG_ON_REAL_TIME_INFO_CHANGE, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The info key comes from arg1 and the data object from msg.obj, matching
                // onRealTimeInfoChange.
                mHandleListener.handleOnRealTimeInfoChange(msg.arg1, msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_NEXT_PLAYER_VIDEO_INFO, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetNextPlayerVideoInfo((TVKPlayerVideoInfo) msg.obj);
            }
        });
        mMessageHandler.put(MSG_SET_ON_ANCHORAD_LISTENER, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleSetOnAnchorAdListener((OnAnchorAdListener) msg.obj);
            }
        });
        mMessageHandler.put(MSG_ADD_TRACK, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The track was built on the caller's thread and is handed to the listener here on
                // the looper thread.
                mHandleListener.handleAddTrack((TVKTrackInfo)msg.obj);
            }
        });
        mMessageHandler.put(MSG_GET_TRACK_LIST, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Stores the listener's array reference for getTrackInfo to return.
                mTrackInfos = mHandleListener.handleGetTrackInfo();
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_SEL_TRACK, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Unboxes the Integer that selectTrack placed in msg.obj.
                mHandleListener.handleSelectTrack((Integer)msg.obj);
            }
        });
        mMessageHandler.put(MSG_GET_SELECTED_TRACK, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The type arrives boxed in msg.obj, not in arg1, and selects which slot of
                // mTrackIndex receives the answer.
                int trackType = (Integer)msg.obj;
                mTrackIndex[trackType] = mHandleListener.handleGetSelectedTrack(trackType);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_DESELECTED_TRACK, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mHandleListener.handleDeselectTrack((Integer)msg.obj);
            }
        });
        mMessageHandler.put(MSG_GET_PROPERTY_STRING, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // Unboxes the key that getPropertyString boxed, then stores the listener's string
                // in mPropertyString.
                int infoKey = (Integer)msg.obj;
                mPropertyString = mHandleListener.handleGetPropertyString(infoKey);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_GET_PROPERTY_LONG, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                int infoKey = (Integer)msg.obj;
                // The long answer is stored in mPropertyLong before the waiting caller is
                // released.
                mPropertyLong = mHandleListener.handleGetPropertyLong(infoKey);
                unWriteAndCondSignalAll();
            }
        });
        mMessageHandler.put(MSG_SET_PLAYER_OPTIONAL_PARAM, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // The optional param is cast back and forwarded with no check here.
                mHandleListener.handleSetPlayerOptionalParam((TPOptionalParam)msg.obj);
            }
        });
    }


    //Log Method.
    private String messageToCommand(int msg) {
        return null;
    }


    /**
     * Bound to the looper given at construction, so handleMessage runs on that thread, one message
     * at a time, in queue order.
     */
    private class EventHandler extends Handler {
        private EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Without a listener every message is dropped, including synchronous ones, whose
            // callers then wait out the full timeout because no signal is sent.
            if (mHandleListener == null) {
                TVKLogUtil.e(mLogTag, "handle listener is null, return");
                return;
            }

            // Ids with no registered executor find nothing in the map and are ignored.
            MessageExecutor executor = mMessageHandler.get(msg.what);
            if (executor != null) {
                executor.execute(msg);
            }
        }
    }

    /**
     * One unit of work per message id; execute runs on the looper thread with the Message the
     * handler received.
     */
    interface MessageExecutor {
        void execute(Message msg);
    }

    /**
     * Does the real work for every call. Reached through messages, its methods run on the looper
     * thread. handleGetCurrentPosition, handleOnTouchEvent and handleOnKeyEvent are the
     * exceptions: the matching public methods call them on the caller's thread. Every other method
     * with a return value backs a synchronous call whose answer goes through a result field.
     */
    interface TVKPlayerManagerInternalListener {
        /**
         * A void method whose call is still waited for: stop blocks until it returns or the
         * timeout passes.
         */
        void handleStop();

        void handleOpenMediaPlayer(Context context, TVKUserInfo userinfo,
                                   TVKPlayerVideoInfo videoinfo, String definition, long startPositionMilsec,
                                   long skipEndMilsec);

        /**
         * From the URL open path, userinfo always arrives as null.
         */
        void handleOpenMediaPlayerByUrl(final Context context, final String url, final String fileId,
                                        final long startPositionMilsec, final long skipEndMilsec,
                                        final TVKUserInfo userinfo, final TVKPlayerVideoInfo videoinfo);

        void handleOpenMediaPlayerByPfd(final Context context, final ParcelFileDescriptor pfd,
                                        final long startPositionMilsec, final long skipEndMilsec);

        void handleRefreshPlayer();

        void handleUpdateReportParam(TVKProperties prop);

        void handleUpdateVrReportParam(TVKProperties prop);

        void handleUpdatePlayerVideoView(final ITVKVideoViewBase videoViewBase);

        void handleUpdateUserInfo(TVKUserInfo userInfo);

        void handleSetVideoScaleParam(float nParam);

        void handleSetXYaxis(int nXYaxis);

        void handleSetPlaySpeedRatio(float speedRatio);

        void handleOnClickPause(ViewGroup parentviewGroup);

        void handleStart();

        void handlePause();

        void handleSwitchDefinition(String clarity);

        void handleSwitchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String clarity);

        void handleSwitchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String clarity);

        void handleRelease();

        void handleSkipAd();

        void handleSeekTo(final int startPosition);

        void handleSeekToAccuratePos(int startPosition);

        void handleSeekToAccuratePosFast(int startPosition);

        void handleSeekForLive(long delayMs);

        /**
         * Its boolean answer is what setOutputMute returns to its caller.
         */
        boolean handleSetOutputMute(boolean bIsOutputMute);

        boolean handleGetOutputMute();

        void handleSetLoopback(boolean bIsLoopback);

        void handleSetLoopback(boolean bIsLoopback, long loopStartPositionMs, long loopEndPositionMs);

        boolean handleIsLoopback();

        void handleSetAudioGainRatio(float audioGainRatio);

        void handleOnSkipAdResult(boolean bIsSkipAd);

        /**
         * Width and height arrive from arg1 and arg2.
         */
        int handleCaptureImageInTime(int width, int height);

        void handlePauseDownload();

        void handleResumeDownload();

        int handleGetBufferPercent();

        long handleGetDuration();

        /**
         * Receives the type argument passed to getDownloadSpeed.
         */
        int handleGetDownloadSpeed(int showPeriod);

        /**
         * Called on the caller's thread, not the looper, so it must be usable from whatever thread
         * calls getCurrentPosition.
         */
        long handleGetCurrentPosition();

        String handleGetHlsTagInfo(String tagName);

        long handleGetAdCurrentPosition();

        int handleGetVideoWidth();

        int handleGetVideoHeight();

        int handleGetVideoRotation();

        long handleGetPlayedTime();

        TVKNetVideoInfo handleGetCurNetVideoInfo();

        boolean handleIsADRunning();

        boolean handleIsPlayingAD();

        boolean handleIsPlaying();

        boolean handleIsPausing();

        /**
         * Also called directly on the caller's thread, and its answer is returned as is.
         */
        boolean handleOnTouchEvent(View v, MotionEvent event);

        boolean handleOnKeyEvent(KeyEvent keyEvent);

        boolean handleIsAdMidPagePresent();

        boolean handleIsNeedPlayPostRollAd();

        String handleGetStreamDumpInfo();

        ITVKPlayerProcess handleGetProcess();

        ITVKRichMediaProcess handleGetRichMediaProcess();

        ITVKVRControl handleGetVRControl(boolean isRatioCorrection);

        void handleRemoveAdMidPagePresent();

        void handleSaveReport();

        void handleSetOnPreAdListener(OnPreAdListener listener);

        void handleSetOnMidAdListener(OnMidAdListener listener);

        void handleSetOnPostRollAdListener(OnPostRollAdListener listener);

        void handleSetOnAdClickedListener(OnAdClickedListener listener);

        void handleSetOnVideoPreparingListener(OnVideoPreparingListener listener);

        void handleSetOnVideoPreparedListener(OnVideoPreparedListener listener);

        void handleSetOnNetVideoInfoListener(OnNetVideoInfoListener listener);

        void handleSetOnCompletionListener(OnCompletionListener listener);

        void handleSetOnLoopbackChangedListener(OnLoopBackChangedListener listener);

        void handleSetOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

        void handleSetOnSeekCompleteListener(OnSeekCompleteListener listener);

        void handleSetOnCaptureImageListener(OnCaptureImageListener listener);

        void handleSetOnErrorListener(OnErrorListener listener);

        void handleSetOnInfoListener(OnInfoListener listener);

        void handleSetOnGetUserInfoListener(OnGetUserInfoListener listener);

        void handleSetOnLogoPositionListener(OnLogoPositionListener listener);

        void handleSetOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

        void handleSetOnScrollAdListener(OnScrollAdListener listener);

        void handleSetOnAdCustomCommandListener(OnAdCustomCommandListener listener);

        void handleSetOnVideoOutputFrameListener(OnVideoOutputFrameListener listener);

        void handleSetOnAudioPcmDataListener(onAudioPcmDataListener listener);

        void handleSetNextLoopVideoInfo(TVKPlayerVideoInfo vInfo, String definition);

        void handleOnRealTimeInfoChange(int infoKey, Object infoData);

        void handleSetNextPlayerVideoInfo(TVKPlayerVideoInfo vInfo);

        void handleSetOnAnchorAdListener(OnAnchorAdListener listener);

        void handleAddTrack(TVKTrackInfo tainfo);

        void handleSelectTrack(int trackId);

        void handleDeselectTrack(int trackId);

        /**
         * The returned array is what getTrackInfo hands to its caller.
         */
        TVKTrackInfo[] handleGetTrackInfo();

        /**
         * Its result is stored at mTrackIndex[trackType], so trackType is expected to lie in 0..3.
         */
        int handleGetSelectedTrack(int trackType);

        String handleGetPropertyString(int infoKey);

        long handleGetPropertyLong(int infoKey);

        void handleSetPlayerOptionalParam(TPOptionalParam tpOptionalParam);
    }
}
