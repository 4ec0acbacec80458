/*
 * Collects playback-quality timings for one player session and turns them into keyed report
 * events. The player calls onEvent, which maps external event ids through mEventMaps to internal
 * message types, stamps each with wall-clock time and the last known position, and posts it via
 * inform to a HandlerThread. On that thread _handleMessage finds the type's executor in
 * mMessageHandler, which updates per-phase param objects (ads, first loading, first frame, stalls,
 * seeks, definition, CDN, subtitle, audio track) and emits each phase's report through
 * msgHeaderLoading plus sendEvent. A finish message flushes every open phase in a fixed order and
 * then sends the finish report. In the background the same flush runs in save mode and serializes
 * to a disk cache keyed by flow id; returning to the foreground deletes that file, and the first
 * instance initialised in a process replays any files left. init must run before any event is
 * posted, and release stops the thread.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.quality;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.TVKPlayerCommonEnum;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.plugin.ITVKPluginBase;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.plugin.report.options.TVKReportOptions;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKVersion;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKDiskReadWrite;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKPlayerUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;
import com.tencent.thumbplayer.api.TPPlayerMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report state is read and written on the EvHandler thread, with a few exceptions: onEvent reads
 * mCurrentPosition on the caller's thread to stamp each ReportMessage, release sets mRelease and
 * waits on mQuit, and the telephony listener writes mSignalStrength from its callback.
 */
public class TVKFeiTianQualityReportImpl implements ITVKPluginBase, ITVKFeiTianQualityReport {
    public static final String TAG = "TVKReport-feitian[TVKFeiTianQualityReportImpl.java]";

    /**
     * Runs on mSyncThread's looper, so all report work is serialized on one thread. Two reserved
     * types are intercepted before the executor map. FIRST_ENTER replays cached reports once per
     * handler. EXIT_THR wakes a release() that is waiting on mExitThread.
     */
    private class EvHandler extends Handler {
        private boolean mFirst = true;

        EvHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // mFirst keeps a second FIRST_ENTER from replaying the disk cache again on this
            // handler. A repeated FIRST_ENTER falls through to _handleMessage, where no executor
            // is registered for it, so nothing happens.
            if (msg.what == FIRST_ENTER && mFirst) {
                handleLastMsg(mCtx, EVENT_ID);
                mFirst = false;
            } else if (msg.what == EXIT_THR) {
                // notify comes before mQuit is set, but the waiting thread cannot resume until
                // this synchronized block releases the monitor, so when it rechecks its loop
                // condition it sees mQuit as true.
                synchronized (mExitThread) {
                    mExitThread.notify();
                    mQuit = true;
                }
            } else {
                _handleMessage(msg);
            }
        }
    }

    /**
     * One stall entry. stime and etime are wall-clock milliseconds. ptime is the playback position
     * divided by 1000 at the stall start. scene, levent and reason are copied from mLastScene,
     * mLastEvent and mDownLoadStatus when the stall begins, so they describe what happened before
     * it.
     */
    private static class SecodBufferingParam {
        /*卡顿（秒）*/
        private int mReason;
        private int mFormat;

        private long mStime;
        private long mEtime;

        private long mPtime;
        private String mUrl = "";
        private int mScene;
        private int mLevent;

        private String mCode;
    }

    /**
     * Aggregate of all stalls in one session. mBuffings holds entries under keys 0 to n-1, because
     * each entry is put at the current size. mTcount counts stalls that ended and passed the
     * minimum-duration check, and mTduration sums their lengths in milliseconds. mLastTime is the
     * start time of the stall currently open.
     */
    private static class SecodeBufferingTotalParam {
        private SparseArray<SecodBufferingParam> mBuffings;
        private int mTcount;
        private long mTduration;

        private long mLastTime;

        /**
         * True while a stall is open (BUFFERING_END) and false while idle (BUFFERING_START).
         * BUFFERING_START therefore marks the state in which a new start is accepted, and
         * BUFFERING_END the state in which an end is accepted.
         */
        private boolean mCurStatus;

        private static final boolean BUFFERING_START = false;
        private static final boolean BUFFERING_END = true;
        /**
         * Caps both the stored entries and the entries that receive end data at 20. Stalls beyond
         * that are still added to mTcount and mTduration, so the totals keep growing while the
         * list stays at 20.
         */
        private static final int MAX_BUFFERING_CNT = 20;
    }

    /**
     * One seek entry. pstime and petime are the from and to positions divided by 1000. lstime and
     * letime are the wall-clock bounds of a stall during the seek, with letime 0 when no stall
     * began.
     */
    private static class SeekParam {
        /*seek操作*/
        private int mFormat;
        private long mPstime = 0;
        private long mPetime = 0;
        private long mLstime = 0;
        private long mLetime = 0;
        private String mCode;
    }

    /**
     * Aggregate of seeks in one session. mTcount counts finished seeks, while mTbcount and
     * mTbDuration count stalls during seeks that met the minimum duration. mCurStatus is true
     * (SEEK_END) when idle and false while a seek is open. It starts true so that the first seek
     * is accepted.
     */
    private static class SeekRecordParam {
        private SparseArray<SeekParam> mSeeks;
        private int mTcount;
        private int mTbcount;
        private long mTbDuration;

        private boolean mCurStatus = true;

        private long mSeekStartTime;

        private long mPstime;
        private long mPetime;

        /**
         * Wall-clock bounds of the stall inside the current seek. A zero mBuffStime means no stall
         * began. seekRecordEnd uses a zero mBuffEtime to tell that the stall has not been closed
         * yet and must be closed at seek end.
         */
        private long mBuffStime;
        private long mBuffEtime;

        private static final boolean SEEK_START = false;
        private static final boolean SEEK_END = true;
        /**
         * Seeks past the twentieth still raise mTcount but are not stored as entries, so tcount
         * can exceed the number of items in the report.
         */
        private static final int MAX_SEEK_CNT = 20;
    }

    /**
     * Loading phase after a definition switch. mType is chosen in switchDefStart as 0, 1 or 2.
     * mBufferDuration is etime minus stime, narrowed to int.
     */
    private static class SwitchDefLoadingParam {
        /*缓冲（切换清晰度）*/
        private int mType;
        private long mStime;
        private long mEtime;
        private int mBufferDuration;
        private String mCode;
        private String mUrl = "";
        private int mVt;
        private int mUrlIndex;
    }

    /**
     * Time from the video decoder start event to the first rendered frame, both in wall-clock
     * milliseconds. mCode is "0" on success or the errFormat form of the error code passed at
     * finish.
     */
    private static class VideoFirstFrameParam {
        /*第一帧渲染，起播耗时*/
        private long mStime = 0;
        private long mEtime = 0;
        private String mCode = "";
    }

    /**
     * Initial loading, from the first loading-start event to the loading-end or finish event.
     * urlindex and vt are taken from the CDN URL in use at report time, not at start.
     */
    private static class VideoFirstLoadingParam {
        /*缓冲（起播）*/
        private long mStime;
        private long mEtime;
        private int mBufferDuration;
        private String mCode;
        private String mUrl = "";
        private int mVt;
        private int mUrlIndex;
    }

    /**
     * Timing of the vkey request. stime and etime come from System.currentTimeMillis on the
     * handler thread rather than from the ReportMessage stamp, so time spent in the queue shifts
     * both.
     */
    private static class GetvkeyParam {
        /*getvkey操作*/
        private long mStime;
        private long mEtime;
        private String mIp = "";
        private String mCode;
    }

    /**
     * Timing of the getvinfo request, stamped from ReportMessage times, with the error code taken
     * from the response object.
     */
    private static class GetvinfoParam {
        /*getvinfo操作*/
        private long mStime;
        private long mEtime;
        private String mIp = "";
        private String mCode;
    }

    /**
     * Per-ad timing: mStime is the loading start, mLEtime the loading end, mPStime the play start
     * and mPEtime the play end. vid, duration and format are filled from the ad CGI response in
     * adLoadingUpdateInfo.
     */
    private static class AdLoadingParam {
        private long mStime;
        private long mLEtime;
        private long mPStime;
        private long mPEtime;
        private float mPlayDuration;
        private String mCode;
        private String mVid = "";
        private float mDuration;
        private int mFormat;
    }

    /**
     * Timing, server ip and error code of the ad CGI request, sent by adCgiReport and cleared
     * right after.
     */
    private static class AdCgiParam {
        /*adcgi操作*/
        private long mStime;
        private long mEtime;
        private String mIp = "";
        private String mCode;
    }

    /**
     * Wall-clock bounds and error code of player creation. The start comes from its own message,
     * and the end and code come from the create-done event.
     */
    private static class PlayerCreateParam {
        private long mStime;
        private long mEtime;
        private String mCode;
    }

    /**
     * Only the entry time is reported. It is taken from the enter_detail_page_timestamp config
     * value in openMediaPlayer.
     */
    private static class EnterDetailPageParam {
        private long mStime;
        private String mCode;
    }

    /**
     * cid, subtitle counts and the offline flag. cid and the subtitle counts go into every header,
     * and offline goes into the finish report's ext object.
     */
    private static class ExParam {
        private String mUrl = "";
        private String mRefer = "";
        private String mUa = "";
        private String mPtag = "";
        private String mCid = "";
        private int mOffline = 0;
        private int mSubtitleCount = 0;
        private int mSelSubtitle = 0;
    }

    /**
     * Per-session video description sent in every header. Most fields are filled from the getvinfo
     * response and cleared by getvinfoRepReset. mFlowID also keys the disk cache used for
     * background saves.
     */
    private static class VideoParam {
        private String mFlowID = "";
        private int mDltype;
        private String mVid = "";
        private int mFormat;
        private int mRate;
        private int mClip; // 分片个数
        private int mStatus; // vst
        private int mType;
        /**
         * Duration as returned by getvinfo. bufferingRecordStart subtracts the current position
         * from it to find how close playback is to the end.
         */
        private float mDuration;
        /**
         * 4 for the enhanced HDR10 case, 1 when super resolution applies, 0 otherwise.
         * getvinfoRepReset sets it to -1 until a response arrives.
         */
        private int mEffectType;
        private int mMultiTrack = 0;
    }

    /**
     * Tracks the ad currently loading or playing. mCurStatus steps through AD_LOADING_START,
     * AD_LOADING_END and AD_PLAY_START. _adLoadingReset puts it to AD_PLAY_END, which makes
     * adLoadingReport return without sending until the next start.
     */
    private static class AdLoadingParamRecord {
        private SparseArray<AdLoadingParam> mAdLoadingArray;
        private long mLastTime;
        private int mCurStatus;
        private int mCount;
        static final int AD_LOADING_START = 2;
        static final int AD_LOADING_END = 3;
        static final int AD_PLAY_START = 4;
        static final int AD_PLAY_END = 5;
    }

    /**
     * User, network and device fields that msgHeaderLoading copies into the header of every
     * report.
     */
    private static class UserDeviceParam {
        /**
         * Sequence number of the next report in the current session. msgHeaderLoading
         * post-increments it, and allPramsReset sets it to 0, so the reports of one session are
         * numbered 0, 1, 2 and so on.
         */
        private int mSeq = 0;

        // 用户信息
        private String mLoginId = "";
        private String mLoginEx = "";
        private int mLoginType;
        private String mGuid = "";
        private String mUip = "";
        private String mCdnUip = ""; // cdn上报的ip
        private String mCdnIp = "";

        private float mLongitude; // 经度
        private float mLatitude; // 纬度
        private int mVip;
        private int mDownloadkit = -1; // 1 使用代理下载 0 不使用
        private int mP2p = -1;        // 1 使用p2p 0 不使用,
        private int mFreeType;
        private int mSStrength; // 信号强度

        // 网络信息
        private int mNetwork;

        private int mSpeed; // 下载速度
        // 设备信息
        private String mDeviceName = "";
        private String mResolution = "";
        private String mOsVer = "";
        private String mP2pVer = "";
        private String mAppVer = "";
        private String mPlayerVer = "";
        private int mPlayerType = -1;

        /**
         * allPramsReset sets it to -2. updateUrlIndexAndVt fills it only while it is negative, and
         * videoLoadingReport overwrites it with the vt of the URL in use.
         */
        private int mCdnid = -1;
        private String mProto = "";
        private String mProtoVer = "";
        private int mBizId = 0;
        private int mOnline;
        private int mConfid;
        private int mHevcLv = 0;// 支持的最大解码等级
        private int mTestId;
    }

    /**
     * Values sent in the finish report's ext object: the upper layer's report properties (only
     * omgid is read from them), the chain of decoder modes, and the fast-open flag.
     */
    private static class PrivateData {
        private TVKProperties mSdkUpperParams;
        /**
         * Dot-joined list of decoder modes in arrival order. For example, mode 1 followed by mode
         * 2 gives "1.2". privateDataLoading stores "0" when it is empty.
         */
        private String mDecMode = "";
        private int mFastOpen = 0;
    }

    /**
     * Reason taken from the event object, with the position and wall-clock time at which the app
     * went to the background.
     */
    private static class EnterBackground {
        private int mReason;
        private long mOptime;
        private long mPtime;
    }

    /**
     * Reason, position and wall-clock time of the return to the foreground, filled and cleared by
     * enterForegoundReport.
     */
    private static class ReturnForeground {
        private int mReason;
        private long mOptime;
        private long mPtime;
    }

    /**
     * One definition switch. pstime and petime are playback positions at start and at report.
     * lstime and letime are the bounds of a stall that happened while the switch was open.
     */
    private static class SwitchDefParam {
        private int mReason;
        private int mAuto;
        private int mFormat;
        private long mPstime;
        private long mPetime;
        private long mLstime;
        private long mLetime;
        private String mUrl = "";
        private int mVt;
        private int mUrlIndex;
        private String mCode;
    }

    /**
     * mPlayDuration accumulates eventArg1 of position updates that moved the position, and the
     * finish report divides it by 1000. mVideoJump and mAudioJump count their jump events since
     * the last reset.
     */
    private static class PlayFinParam {
        private int mReason;
        private float mPlayDuration;
        private String mCode;
        private long mEtime;
        private int mVideoJump;
        private int mAudioJump;
    }

    private static class cdnInfo {
        private String mUrl;
        private int mVt;
    }

    /**
     * Subtitle load timing. The URL is the first entry of the subtitle's URL list, and urlindex is
     * set to 1 when the report is built.
     */
    private static class LoadSubtitleParam {
        private long mStime = 0;
        private long mEtime = 0;
        private long mBufferDuration = 0;
        private String mUrl = "";
        private int mVt;
        private int mUrlIndex = 0;
        private String mCode = "";
    }

    /**
     * Audio track switch. pstime and petime are playback positions, lstime and letime wall-clock
     * times, and url is the current audio track's play URL.
     */
    private static class SwitchAudioTrackParam {
        private int mAuto = 0;
        private int mFormat = 0;
        private long mPstime = 0;
        private long mPetime = 0;
        private long mLstime = 0;
        private long mLetime = 0;
        private String mUrl = "";
        private int mVt = 0;
        private int mUrlIndex = 0;
        private String mCode = "";
    }

    /**
     * Coarse playback state. playVideoFinish reads it to decide whether a subtitle load still
     * running at finish counts as cancelled.
     */
    enum PLAYER_STATUS {
        PREPARING,  //加载起播
        PREPARED,   //准备就绪
        PLAYING,    //播放中
        PAUSE,      //暂停
        BUFFERING,  //缓冲
        STOP
    }

    /**
     * Process-wide flag, guarded by the class lock. Only the first instance to run init posts
     * FIRST_ENTER and so replays the cached reports.
     */
    private static boolean mInit = false;
    /**
     * Monitor used by release on older platforms to wait until the handler thread has processed
     * EXIT_THR.
     */
    private final java.lang.Object mExitThread;
    /**
     * Written on the handler thread by updatePosition and read by onEvent on the caller's thread
     * to stamp each ReportMessage, so messages carry the last position processed before they were
     * created.
     */
    private long mCurrentPosition = 0; // 当前播放位置
    /**
     * Values written to the network header field by updateNetworkType.
     */
    private static final int NETWORK_TYPE_UNKNOW = 0;
    private static final int NETWORK_TYPE_WIFI = 1;
    private static final int NETWORK_TYPE_2G = 2;
    private static final int NETWORK_TYPE_3G = 3;
    private static final int NETWORK_TYPE_4G = 4;
    private static final int NETWORK_TYPE_5G = 5;
    private static final int NETWORK_TYPE_LINE = 10;

    private static final int REPORT_PLATFORM_TV = 50;
    private static final int REPORT_PLATFORM_ANDROID = 10;

    /**
     * Player type in the header: -1 until player creation reports a type, then 0 for the system
     * player or 1 for the player's own implementation.
     */
    private static final int PLAYER_TYPE_UNKONW = -1;
    private static final int PLAYER_TYPE_SYSTEM = 0;
    private static final int PLAYER_TYPE_SELF = 1;

    /**
     * Key under which every live report, and every report replayed from the cache, is sent.
     */
    private static final String EVENT_ID = "boss_cmd_player_quality_feitian";  //正式
    private static final String EVENT_ID_TEST = "boss_cmd_player_quality_feitian_test"; //测试
    private static final String EVENT_ID_SDK = "boss_cmd_player_quality_feitian_sdk"; //SDK
    /**
     * Values of the freetype header field, chosen by freeTypeParse from the free-flow request map.
     */
    public static final int REPORT_FREE_TYPE_NONE = 0;
    public static final int REPORT_FREE_TYPE_UNICOM_MONTHLY_PAYMENT = 10;
    public static final int REPORT_FREE_TYPE_UNICOM_XIAOWANG = 11;
    public static final int REPORT_FREE_TYPE_UNICOM_DAWANG = 12;
    public static final int REPORT_FREE_TYPE_TELECOM = 20;
    public static final int REPORT_FREE_TYPE_CHINA_MOBILE = 30;

    /**
     * Null until init. inform dereferences it, so no event may be posted before init has run.
     */
    private EvHandler mEvHandler;
    /**
     * Obtained from TVKHandlerThreadPool and started in init. release quits and joins it, then
     * clears the reference.
     */
    private HandlerThread mSyncThread;
    private Context mCtx;
    /**
     * Executors keyed by internal message type, filled once by msgFunctionInit in the constructor.
     * A message type without an entry is dropped by _handleMessage.
     */
    private Map<Integer, MessageExecutor> mMessageHandler = new HashMap<Integer, MessageExecutor>();
    /**
     * Static translation from the player's event ids to internal message types, filled by the
     * static block. onEvent drops any id that has no entry here.
     */
    private static Map<Integer, Integer> mEventMaps = new HashMap<Integer, Integer>();
    /**
     * Process-wide disk store shared by all instances and created by the first init. Files are
     * keyed by flow id and hold the list of report properties saved for that flow.
     */
    private static TVKDiskReadWrite mCache;
    private UserDeviceParam mUserDev = new UserDeviceParam();
    private VideoParam mVideoParam = new VideoParam();
    private ExParam mExParam = new ExParam();
    private TVKVideoInfo mVideoInfo;
    private TVKUserInfo mUserInfo;
    private TVKPlayerVideoInfo mPlayerVideoInfo;
    private EnterDetailPageParam mEnterDetailPageParam = new EnterDetailPageParam();
    private PlayerCreateParam mPlayerCreateParam = new PlayerCreateParam();
    private AdCgiParam mAdCgiParam = new AdCgiParam();
    private GetvinfoParam mGetvinfoParam = new GetvinfoParam();
    private GetvkeyParam mGetvkeyParam = new GetvkeyParam();
    private AdLoadingParamRecord mAdLoadingParamRecord = new AdLoadingParamRecord();
    /**
     * Ads listed by the latest ad CGI response, keyed by their index. It is cleared when a new ad
     * CGI request starts and by allPramsReset, and read by adLoadingReport to build its items.
     */
    private SparseArray<AdLoadingParam> mAdLoadingInfo = new SparseArray<AdLoadingParam>();
    private VideoFirstLoadingParam mVideoFirstLoadingParam = new VideoFirstLoadingParam();
    private VideoFirstFrameParam mVideoFirstFrameParam = new VideoFirstFrameParam();
    private SecodeBufferingTotalParam mSecodeBufferingTotalParam = new SecodeBufferingTotalParam();
    private SeekRecordParam mSeekRecordParam = new SeekRecordParam();
    private PlayFinParam mPlayFinParam = new PlayFinParam();
    private EnterBackground mEnterBackground = new EnterBackground();
    private ReturnForeground mReturnForeground = new ReturnForeground();
    private PrivateData mPrivData = new PrivateData();
    private SwitchDefParam mSwitchDefParam = new SwitchDefParam();
    private SwitchDefLoadingParam mSwitchDefLoadingParam = new SwitchDefLoadingParam();
    private LoadSubtitleParam mLoadSubtitleParam = new LoadSubtitleParam();
    private SwitchAudioTrackParam mSwitchAudioParam = new SwitchAudioTrackParam();
    private int mCurrentUrlIndex = -1; // 第一次上报默认0，切换后，和切换后的一致
    private int mCurrentCDNId = -1;    // 第一次上报第一个url的vt，切换后和切换后一致
    /**
     * Set from getvinfo's play URL and replaced by URL change events. It is sent as url in the
     * loading, switch and CDN reports.
     */
    private String mCurrentCdnUrl = null; // 当前url
    private boolean mIsSwitchCdnUrl = false;  //是否切换过url
    private boolean mVideoFirstStatus = false;
    private boolean mSwitchLoadingStatus = false;
    private boolean mSwitchStatus = false;
    /**
     * Set to BACKROUND by the background event and back to FRONTGROUND by the foreground event. It
     * makes each of those reports go out once per transition.
     */
    private boolean mAppState = false;
    private boolean mVideoFirstFrameState = false;
    private boolean mLoadSubtitleState = false;
    private boolean mSwitchAudioStatus = false;
    /**
     * Reserved types near Integer.MAX_VALUE, far above every type in mMessageHandler. EvHandler
     * can intercept them before the map lookup without clashing.
     */
    private static final int FIRST_ENTER = 0x7fffffff - 3;
    private static final int EXIT_THR = 0x7fffffff - 2;
    /**
     * Step ids written into the header by msgHeaderLoading, one for each kind of report.
     */
    private static final int VIDEO_FIRST_FRAME_EVENT = 32;
    private static final int VIDEO_LOADING_EVENT = 30;
    private static final int SWITCH_DEF_LOADING_EVENT = 31;
    private static final int ENTER_DETAIL_PAGE_EVENT = 0;
    private static final int PLAYER_CREATE_EVENT = 5;
    private static final int GETVINFO_EVENT = 15;
    private static final int AD_CGI_EVENT = 10;
    private static final int GETVKEY_EVENT = 20;
    private static final int LOAD_SUBTITLE_EVENT = 33;
    private static final int SWITCH_AUDIO_EVENT = 46;

    private static final int AD_LOADING_EVENT = 25;
    private static final int ENTER_BACKGROUND_EVENT = 48;
    private static final int ENTER_FOREGROUND_EVENT = 49;
    private static final int PLAY_FIN_EVENT = 50;
    private static final int SECOND_BUFFERING_EVENT = 35;
    private static final int SEEK_EVENT = 40;
    private static final int SWITCH_DEF_EVENT = 45;
    private static final int SWITCH_CDN = 47;

    /**
     * Finish reasons. CLOSE_APP is used when the finish report is saved to disk in the background,
     * and CLOSE_PLAYER when it is sent directly.
     */
    private static final int QUIT_REASON_TYPE_UNKONW = 0;
    private static final int QUIT_REASON_TYPE_CLOSE_PLAYER = 1;
    private static final int QUIT_REASON_TYPE_CLOSE_APP = 2;
    /**
     * Set by the handler when it processes EXIT_THR. release loops on it under mExitThread.
     */
    private boolean mQuit = false;
    /**
     * Once set by release, inform drops every new event.
     */
    private boolean mRelease = false;
    /**
     * Play type of the current open. While it is 1, _handleMessage drops all events until the next
     * open replaces it.
     */
    private int mPlayType = -1;
    /**
     * Copy of mUserDev.mSeq taken before a background save. It is restored on return to the
     * foreground, so numbering continues as if the saved reports, whose file is then deleted, had
     * never been produced.
     */
    private int mSeq = 0;
    /**
     * Updated by the loading-end, play, pause, resume and buffering messages.
     */
    private PLAYER_STATUS mPlayStatue = PLAYER_STATUS.PREPARING;
    /**
     * Reports collected by sendEvent while in save mode. saveMessage writes them under the flow id
     * and then sets the list back to null.
     */
    private ArrayList<Properties> mSaveMsg = null;
    /**
     * Blocks a second background save until the app returns to the foreground.
     */
    private boolean mSaveFin = false;
    /**
     * True from seek start to seek end. While it is set, buffering start and end messages go to
     * the seek's stall fields instead of the stall list.
     */
    private boolean mIsSeeking = false;
    /**
     * Makes the finish flush run once per open. allPramsReset clears it.
     */
    private boolean mHasSendFinshPlay = false;
    /**
     * 0 by default, 1 from the real-time info event, and 2 once a playback speed other than 1 is
     * seen. It is copied into each new stall entry.
     */
    private int mLastScene = 0; //预加载、后台下载
    /**
     * Last notable event before a stall: 1 for a seek or a non-zero start position, 2 for a
     * background or foreground change, 3 from the real-time info event. It is copied into each new
     * stall entry.
     */
    private int mLastEvent = 0;
    private static final String FAST_OPEN = "fastopen";
    private static final String DECODE_MODE = "decode_mode";
    private static final boolean BACKROUND = true;
    private static final boolean FRONTGROUND = false;

    private static final boolean SWITCHDEF_STATUS_START = false;
    private static final boolean SWITCHDEF_STATUS_END = true;
    private static final boolean VIDEOFIRST_STATUS_START = false;
    private static final boolean VIDEOFIRST_STATUS_END = true;
    private static final boolean STATE_SWITCH_AUDIO_START = false;
    private static final boolean STATE_SWITCH_AUDIO_END = true;
    private static final boolean SWITCHDEFLOADING_STATUS_START = false;
    private static final boolean SWITCHDEFLOADING_STATUS_END = true;
    private static final boolean STATE_VIDEO_FIRST_FRAME_START = false;
    private static final boolean STATE_VIDEO_FIRST_FRAME_END = true;
    private static final boolean STATE_LOAD_SUBTITLE_START = false;
    private static final boolean STATE_LOAD_SUBTITLE_END = true;

    /**
     * Latest download status from its event. It is copied as the reason of each new stall entry.
     */
    private int mDownLoadStatus = 0;

    /**
     * Receives summary numbers (first buffer time, stall times and count, jump counts, player
     * type, test id, format) and decides log uploads by error-code prefix and by guid.
     */
    private TVKLogReporter mLocalLogReporter;

    /**
     * Set by signalStrengthRegister. The listener is registered only when this is non-null, and
     * getPhoneInfo returns an empty base id when it is null.
     */
    private TelephonyManager mTelMgr = null;
    /**
     * Last value computed by the listener, sent as sstrength in every header. It stays 0 until the
     * first callback.
     */
    private int mSignalStrength = 0;
    /**
     * Derives one strength value from each SignalStrength callback, choosing the source by network
     * type. LTE uses a token of the object's text form. Networks outside the listed HSDPA, HSPA,
     * HSUPA and UMTS group use the GSM value converted from asu. That group uses a CDMA or EVDO
     * dbm chosen by operator code.
     */
    private PhoneStateListener mylistener = new PhoneStateListener() {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                // An LTE network whose text form has fewer than ten space-separated tokens fails
                // this test and takes the GSM branch below instead.
                String[] str = signalStrength.toString().split(" ");
                int strength = 0;
                int systemNetType = mTelMgr.getNetworkType();
                if (systemNetType == TelephonyManager.NETWORK_TYPE_LTE && str.length > 9) {
                    strength = TVKUtils.optInt(str[9], 0);
                } else if (systemNetType != TelephonyManager.NETWORK_TYPE_HSDPA
                        && systemNetType != TelephonyManager.NETWORK_TYPE_HSPA
                        && systemNetType != TelephonyManager.NETWORK_TYPE_HSUPA
                        && systemNetType != TelephonyManager.NETWORK_TYPE_UMTS) {
                    //计算方式：asu * 2 - 113
                    strength = (signalStrength.getGsmSignalStrength() * 2) - 113;
                } else {
                    // Looks up the telephony service again from mCtx. If it is unavailable, the
                    // callback returns and keeps the previous mSignalStrength.
                    TelephonyManager telephonyManager = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager == null) {
                        return;
                    }

                    String operator = telephonyManager.getNetworkOperator();
                    // A null operator, or one starting with any of the three listed prefixes,
                    // keeps strength at 0. Of the remaining operators, only the two exact codes
                    // below select a dbm source; any other keeps 0.
                    if (operator != null && !operator.startsWith("46000") && !operator.startsWith("46002")
                            && !operator.startsWith("46007")) {
                        if ("46001".equals(operator)) {
                            strength = signalStrength.getCdmaDbm();
                        } else if ("46003".equals(operator)) {
                            strength = signalStrength.getEvdoDbm();
                        }
                    }
                }
                // Example: on a non-LTE GSM network with asu 20, strength becomes 20 * 2 - 113 =
                // -73.
                mSignalStrength = strength;
            } catch (Throwable e) {
                // Any failure, such as a parse or service error, is only logged and leaves
                // mSignalStrength unchanged.
                TVKLogUtil.w(TAG, "onSignalStrengthsChanged," + e.toString());
            }

        }
    };


    static {
        // Several player ids map to the same type. 10107 and 10108 both reach the finish executor
        // (5196), and 10102 and 10601 both reach the first-loading end (5147).
        // videoLoadingReport's status check keeps the second of those from reporting again.
        mEventMaps.put(10005, 4104);
        mEventMaps.put(10201, 4097);
        mEventMaps.put(10100, 5097);
        mEventMaps.put(10101, 5098);
        mEventMaps.put(10102, 5147);
        mEventMaps.put(10103, 14100);
        mEventMaps.put(10104, 14098);
        mEventMaps.put(10107, 5196);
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
        //字幕
        mEventMaps.put(16700, 14696);
        mEventMaps.put(16701, 14697);
        //音轨
        mEventMaps.put(15800, 14796);
        mEventMaps.put(15801, 14797);
        mEventMaps.put(15802, 14798);
        mEventMaps.put(15803, 14799);

        mEventMaps.put(15505, 4101);
        mEventMaps.put(16000, 4102);
        mEventMaps.put(13004, 4103);
    }

    /**
     * One handler per internal message type. msg.obj is the ReportMessage built by onEvent, except
     * for the reserved types that EvHandler intercepts.
     */
    interface MessageExecutor {
        void execute(Message msg);
    }

    /**
     * Only builds state and the executor map. init must follow before any event, because it
     * creates the handler thread and the shared cache.
     */
    public TVKFeiTianQualityReportImpl(Context ctx) {
        mExitThread = new java.lang.Object();
        mCtx = ctx;
        mLocalLogReporter = new TVKLogReporter();
        msgFunctionInit();
    }

    /**
     * Creates the shared cache if needed, starts the handler thread, registers for signal
     * strength, and posts FIRST_ENTER for the first instance in the process.
     */
    public void init() {
        synchronized (TVKFeiTianQualityReportImpl.class) {
            if (mCache == null) {
                mCache = new TVKDiskReadWrite(mCtx, "TVKFeiTianQualityReportImpl");
            }
        }

        // getLooper blocks until the started thread has prepared its looper, so mEvHandler is
        // bound to a live looper.
        mSyncThread = TVKHandlerThreadPool.getInstance().obtain("TVK-ReportsyncThread");
        mSyncThread.start();
        mEvHandler = new EvHandler(mSyncThread.getLooper());

        signalStrengthRegister(mCtx);

        // FIRST_ENTER goes through inform, so it is queued on this instance's handler and the
        // cache replay runs on the report thread, not the caller's.
        synchronized (TVKFeiTianQualityReportImpl.class) {
            if (!mInit) {
                mInit = true;
                inform(FIRST_ENTER, null);
            }
        }
    }

    /**
     * Switches the current CDN URL when a different one is reported, compared case-insensitively.
     * It finds the URL's index and vt by scanning the getvinfo URL list. An empty or unchanged URL
     * leaves all state as it was.
     */
    private void updateUrlIndexAndVt(String curUrl) {
        if (TextUtils.isEmpty(curUrl)) {
            TVKLogUtil.w(TAG, "updateUrlIndexAndVt, url is null ,return");
            return;
        }

        if (!curUrl.equalsIgnoreCase(mCurrentCdnUrl)) {
            mIsSwitchCdnUrl = true;

            mCurrentCdnUrl = curUrl;
            //赋值前先初始化
            mCurrentUrlIndex = -1;
            mCurrentCDNId = -1;

            // 根据url匹配vt和index
            if (mVideoInfo != null && mVideoInfo.getUrlList() != null) {
                // There is no break, so when the same URL appears twice the last match sets index
                // and vt.
                for (int i = 0; i < mVideoInfo.getUrlList().size(); i++) {
                    TVKVideoInfo.ReferUrl referUrl = (TVKVideoInfo.ReferUrl) mVideoInfo.getUrlList().get(i);
                    if (curUrl.equalsIgnoreCase(referUrl.getUrl())) {
                        mCurrentUrlIndex = i;
                        mCurrentCDNId = referUrl.getVt();
                    }
                }
            }

            //cdnId未初始化时获取一个可用值
            if (mUserDev.mCdnid < 0) {
                mUserDev.mCdnid = mCurrentCDNId;
            }
        }
    }

    /**
     * Sends the background report at once, never saved, using the reason from the event object and
     * the times stamped by onEvent, then clears the fields. eventObject must be an Integer, since
     * it is unboxed.
     */
    private void exitBackgroundReport(Context ctx, ReportMessage msg) {
        mEnterBackground.mReason = (Integer) msg.eventObject;
        mEnterBackground.mPtime = msg.mCurrentPosition;
        mEnterBackground.mOptime = msg.mCurrentTime;

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, ENTER_BACKGROUND_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("reason", String.valueOf(mEnterBackground.mReason));
            json.put("ptime", String.valueOf(mEnterBackground.mPtime));
            json.put("optime", String.valueOf(mEnterBackground.mOptime));
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, false);

        enterBackgroundReset();
    }

    /**
     * Mirror of exitBackgroundReport for the return to the foreground. Its seq comes from the
     * value the foreground executor restored just before calling it.
     */
    private void enterForegoundReport(Context ctx, ReportMessage msg) {
        mReturnForeground.mReason = (Integer) msg.eventObject;
        mReturnForeground.mPtime = msg.mCurrentPosition;
        mReturnForeground.mOptime = msg.mCurrentTime;

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, ENTER_FOREGROUND_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("reason", String.valueOf(mReturnForeground.mReason));
            json.put("ptime", String.valueOf(mReturnForeground.mPtime));
            json.put("optime", String.valueOf(mReturnForeground.mOptime));
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, false);

        returnForegroundReset();
    }

    /**
     * Registers one executor per internal type. Most only unpack the ReportMessage and call a
     * phase method, so the order of messages from the player decides how phases open and close.
     */
    private void msgFunctionInit() {
        // 获取视频信息
        mMessageHandler.put(4104, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                openMediaPlayer((TVKEventParams.OpenMediaParam) reportMsg.eventObject);
            }
        });

        // The response must be stored first, so that the getvinfo report's header already carries
        // the new vid, format, duration and test id.
        mMessageHandler.put(4097, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                updateGetvinfoResponse((TVKEventParams.GetVInfoResponseParam) reportMsg.eventObject);

                updateVersionInfo();

                getvinfoReport(mCtx, reportMsg);
            }
        });

        mMessageHandler.put(4099, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                updateDevInfo();
            }
        });

        mMessageHandler.put(4101, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                updateDownloadProgress(reportMsg);
            }
        });

        mMessageHandler.put(4102, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                updatePosition(reportMsg);
            }
        });

        mMessageHandler.put(4103, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                setIsUseProxy(reportMsg.eventArg1);
            }
        });

        // Only the start is stamped here. The create-done message builds and sends the report.
        mMessageHandler.put(5097, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                mPlayerCreateParam.mStime = reportMsg.mCurrentTime;
            }
        });

        mMessageHandler.put(5098, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                playerCreateReport(mCtx, reportMsg);
            }
        });

        // A new ad CGI request discards the ad list of the previous response before the new one is
        // stored.
        mMessageHandler.put(5106, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                mAdCgiParam.mStime = (reportMsg.mCurrentTime);
                mAdLoadingInfo.clear();
            }
        });

        mMessageHandler.put(5108, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                adCgiReport(mCtx, reportMsg);
            }
        });

        mMessageHandler.put(5116, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                getvinfoStart(reportMsg);
            }
        });

        // Uses the handler's clock rather than the ReportMessage stamp, so time spent in the queue
        // shifts this start.
        mMessageHandler.put(5126, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mGetvkeyParam.mStime = System.currentTimeMillis();
            }
        });

        mMessageHandler.put(5127, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                getvkeyReport(mCtx);
            }
        });


        // 任务中的广告信息上报
        mMessageHandler.put(5137, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                _adLoadingReset();

                adLoadingStart(reportMsg.mCurrentTime);
            }
        });

        mMessageHandler.put(5138, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                adLoadingEnd(reportMsg.mCurrentTime);
            }
        });

        mMessageHandler.put(5139, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                adPlayStart(reportMsg.mCurrentTime);
            }
        });

        // After reporting, the reset sets the record to AD_PLAY_END, so the finish flush does not
        // send the same ad again.
        mMessageHandler.put(5140, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                adLoadingReport(mCtx, reportMsg, null, FRONTGROUND);

                _adLoadingReset();
            }
        });

        // 首次加载数据
        mMessageHandler.put(5146, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                videoLoadingStart(reportMsg);
            }
        });

        // Marks the player PREPARED after the loading report. playVideoFinish uses this state to
        // decide whether a pending subtitle load counts as cancelled.
        mMessageHandler.put(5147, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                videoLoadingReport(mCtx, reportMsg, null, FRONTGROUND);

                mPlayStatue = PLAYER_STATUS.PREPARED;
            }
        });

        // 视频开始播放
        mMessageHandler.put(14100, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mPlayStatue = PLAYER_STATUS.PLAYING;
            }
        });

        // 视频暂停播放
        mMessageHandler.put(14098, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mPlayStatue = PLAYER_STATUS.PAUSE;
            }
        });

        // 视频恢复播放
        mMessageHandler.put(14099, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mPlayStatue = PLAYER_STATUS.PLAYING;
            }
        });


        // Stall start. During a seek only the seek's stall start time is stamped. Otherwise, a
        // rejected start returns early and leaves mPlayStatue unchanged.
        mMessageHandler.put(5166, new MessageExecutor() {

            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (mIsSeeking) { // seek后发生卡顿
                    seekStartBuffing(reportMsg);
                } else {
                    if (bufferingRecordStart(reportMsg) < 0) {
                        return;
                    }

                    mPlayStatue = PLAYER_STATUS.BUFFERING;
                }
            }

        });
        // Stall end. Outside a seek the state goes back to PLAYING even if no stall was open, and
        // bufferingRecordEnd then ignores the call.
        mMessageHandler.put(5167, new MessageExecutor() {

            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (mIsSeeking) { // seek后发生卡顿
                    seekEndofBuffing(reportMsg);
                } else {
                    mPlayStatue = PLAYER_STATUS.PLAYING;
                    bufferingRecordEnd(reportMsg.mCurrentTime, "");
                }

            }
        });
        // Sends the accumulated stall report without closing a stall that is still open.
        mMessageHandler.put(5168, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                bufferingRecordReport(mCtx, reportMsg, FRONTGROUND);
            }
        });

        // If a stall was open when the seek started, the waiting is split at this moment. The part
        // before the seek is closed as a normal stall, and the rest starts as the seek's stall.
        mMessageHandler.put(5176, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                mLastEvent = 1; // 手动seek

                if (mSecodeBufferingTotalParam.mCurStatus) { // seek前发生卡顿
                    bufferingRecordEnd(reportMsg.mCurrentTime, "");

                    seekStartBuffing(reportMsg);
                }

                seekRecordStart(reportMsg);
            }
        });

        mMessageHandler.put(5177, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                seekRecordEnd(reportMsg, null);
            }
        });

        // eventObject must be a Float. A ratio other than 1 marks later stall entries with scene
        // 2.
        mMessageHandler.put(14101, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                handleSpeedRatioChanged((Float) reportMsg.eventObject);
            }
        });

        // 清晰度切换
        mMessageHandler.put(5156, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                if (mSwitchLoadingStatus) {
                    switchDefLoadingReport(mCtx, reportMsg, null, FRONTGROUND);
                }

                switchDefLoadingStart(reportMsg);
            }
        });
        mMessageHandler.put(5157, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                switchDefLoadingReport(mCtx, reportMsg, null, FRONTGROUND);
            }
        });
        // Same pattern for the switch itself: a switch still open is reported before the next one
        // starts.
        mMessageHandler.put(5186, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                if (mSwitchStatus) {
                    switchDefReport(mCtx, reportMsg, null, FRONTGROUND);
                }

                switchDefStart(reportMsg);
            }
        });
        // On switch end, any open seek and stall are closed and their aggregate reports sent
        // before the switch report, so these aggregates are flushed with each switch. The null
        // code marks a closed stall with code "0".
        mMessageHandler.put(5187, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                seekRecordEnd(reportMsg, null);
                seekRecordReport(mCtx, reportMsg, FRONTGROUND);
                bufferingRecordEnd(reportMsg.mCurrentTime, null);
                bufferingRecordReport(mCtx, reportMsg, FRONTGROUND);

                switchDefReport(mCtx, reportMsg, null, FRONTGROUND);
            }
        });

        // 播放结束
        mMessageHandler.put(5196, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;

                if (!mHasSendFinshPlay) {
                    mHasSendFinshPlay = true;

                    delMessage(mVideoParam.mFlowID);
                    playVideoFinish(reportMsg, FRONTGROUND);
                }
            }
        });

        // 进入后台
        mMessageHandler.put(14106, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (!mAppState) {
                    exitBackgroundReport(mCtx, reportMsg);
                }
                mAppState = BACKROUND;
                mLastEvent = 2;
            }
        });

        // 回到前台
        mMessageHandler.put(14107, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (mAppState) {
                    delMessage(mVideoParam.mFlowID);
                    mUserDev.mSeq = mSeq;
                    enterForegoundReport(mCtx, reportMsg);
                }
                mSaveFin = false;
                mAppState = FRONTGROUND;
                mLastEvent = 2;
            }
        });

        // 保存未发送的结束上报
        mMessageHandler.put(14116, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (!mSaveFin) {
                    mSeq = mUserDev.mSeq;
                    saveMessage(reportMsg, mVideoParam.mFlowID);
                    mSaveFin = true;
                }
            }
        });

        mMessageHandler.put(14117, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                handleOnRealTimeInfoChanged(reportMsg.eventArg1, reportMsg.eventObject);
            }
        });

        // Appends the video decoder mode to the dot-joined chain. eventObject must be an Integer
        // for the cast to int.
        mMessageHandler.put(14196, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (!TextUtils.isEmpty(mPrivData.mDecMode)) {
                    mPrivData.mDecMode += ".";
                }
                int decMode = ((int) reportMsg.eventObject);
                mPrivData.mDecMode += decMode;

                // For the FFMPEG video and MEDIACODEC audio constants, player type 2 is passed to
                // the local log reporter. Other values leave it unchanged.
                if (decMode == TVKPlayerCommonEnum.PLAYER_VIDEO_DECODER_FFMPEG) {
                    mLocalLogReporter.setCurrentPlayerType(2);
                } else if (decMode == TVKPlayerCommonEnum.PLAYER_AUDIO_DECODER_MEDIACODEC) {
                    mLocalLogReporter.setCurrentPlayerType(2);
                }
            }

        });

        // Audio decoder mode, appended to the same chain as the video mode, in arrival order.
        mMessageHandler.put(14197, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (!TextUtils.isEmpty(mPrivData.mDecMode)) {
                    mPrivData.mDecMode += ".";
                }
                mPrivData.mDecMode += (int) reportMsg.eventObject;
            }

        });

        // Objects that are not strings are ignored, so the current URL, index and vt stay as they
        // are.
        mMessageHandler.put(14296, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // 获取url，更新切换前的cdn信息
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (reportMsg.eventObject instanceof String) {
                    updateUrlIndexAndVt((String) reportMsg.eventObject);
                }
            }
        });


        // The IP fields are updated every time, but switchCdnReport only sends when the URL has
        // changed since the getvinfo response.
        mMessageHandler.put(14297, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                // 切换后的ip信息
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                updateCDNInfo(reportMsg);

                switchCdnReport(reportMsg, "");
            }
        });

        // Protocol name and version go into every later header. Other object types leave the
        // previous values.
        mMessageHandler.put(14298, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                if (reportMsg.eventObject instanceof TVKEventParams.DownLoadProtocolInfo) {
                    TVKEventParams.DownLoadProtocolInfo info = (TVKEventParams.DownLoadProtocolInfo) reportMsg.eventObject;
                    mUserDev.mProto = info.protocolName;
                    mUserDev.mProtoVer = info.protocolVersion;
                }
            }
        });

        mMessageHandler.put(14299, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                // Replaces the status that becomes the reason of the next stall entry. Entries
                // already recorded keep their value.
                mDownLoadStatus = reportMsg.eventArg1;
            }
        });

        mMessageHandler.put(14396, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                videoFirstVideoDecoderStart(reportMsg.mCurrentTime);
            }

        });

        mMessageHandler.put(14397, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                videoFirstFrameReport(mCtx, reportMsg, null, FRONTGROUND);
            }

        });

        // Counters sent in the finish report and passed to the local log reporter. They are
        // cleared only after a direct finish report or on a new open.
        mMessageHandler.put(14496, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mPlayFinParam.mVideoJump++;
            }
        });

        mMessageHandler.put(14597, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                mPlayFinParam.mAudioJump++;
            }
        });

        //字幕加载
        mMessageHandler.put(14696, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                loadSubtitleStart(reportMsg);
            }

        });
        mMessageHandler.put(14697, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                loadSubtitleReport(reportMsg, "");
            }

        });

        //音轨切换
        mMessageHandler.put(14796, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                mSwitchAudioParam.mPstime = reportMsg.mCurrentPosition;
                mSwitchAudioParam.mAuto = 1;
            }

        });
        mMessageHandler.put(14797, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                switchAudioStart(reportMsg);
            }

        });
        mMessageHandler.put(14798, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                // Load start of the audio switch. letime is stamped when the report is built.
                mSwitchAudioParam.mLstime = reportMsg.mCurrentTime;
            }

        });
        mMessageHandler.put(14799, new MessageExecutor() {
            @Override
            public void execute(Message msg) {
                ReportMessage reportMsg = (ReportMessage) msg.obj;
                switchAudioReport(reportMsg, "");
            }

        });

    }

    /**
     * The open message resets all state before the play-type gate, so the gate sees the new open's
     * type. While that type is 1, every message is dropped, including the open's own executor.
     */
    private void _handleMessage(Message msg) {
        if (msg.what == 4104) {
            allPramsReset();

            ReportMessage reportMsg = (ReportMessage) msg.obj;
            // eventObject must be an OpenMediaParam here. The same cast happens again in the open
            // executor.
            TVKEventParams.OpenMediaParam openMediaParam = (TVKEventParams.OpenMediaParam) reportMsg.eventObject;
            TVKPlayerVideoInfo tvkPlayerVideoInfo = openMediaParam.mPlayerVideoInfo;
            if (tvkPlayerVideoInfo != null) {
                mPlayType = tvkPlayerVideoInfo.getPlayType();
            }
        }
        // 播放类型为1时不上报
        if (mPlayType == 1) {
            return;
        }

        MessageExecutor executor = mMessageHandler.get(msg.what);
        if (executor != null) {
            executor.execute(msg);
        }
    }

    /**
     * Opens the first-frame phase. videoFirstFrameReport sends nothing unless this has run since
     * the last report.
     */
    private void videoFirstVideoDecoderStart(long mCurrentTime) {
        mVideoFirstFrameParam.mStime = mCurrentTime;
        mVideoFirstFrameState = STATE_VIDEO_FIRST_FRAME_END;
    }

    /**
     * Reports first-frame timing once per phase. The state is closed before sending even in save
     * mode, so a later real finish skips this report. The fields are cleared only when the report
     * is sent directly.
     */
    private void videoFirstFrameReport(Context ctx, ReportMessage msg, String code, boolean back) {
        if (mVideoFirstFrameState != STATE_VIDEO_FIRST_FRAME_END) {
            TVKLogUtil.w(TAG, "video first frame state err.");
            return;
        }

        mVideoFirstFrameParam.mEtime = msg.mCurrentTime;

        mVideoFirstFrameParam.mCode = code;
        if (!TextUtils.isEmpty(mVideoFirstFrameParam.mCode)) {
            mVideoFirstFrameParam.mCode = errFormat(mVideoFirstFrameParam.mCode);
        } else {
            mVideoFirstFrameParam.mCode = "0";
        }

        mVideoFirstFrameState = STATE_VIDEO_FIRST_FRAME_START;

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mVideoFirstFrameParam.mStime);
            json.put("etime", mVideoFirstFrameParam.mEtime);
            json.put("code", !TextUtils.isEmpty(mVideoFirstFrameParam.mCode) ? mVideoFirstFrameParam.mCode : "0");
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, VIDEO_FIRST_FRAME_EVENT);

        sendEvent(prop, ctx, json, back);

        if (!back) {
            VideoFirstFrameParamsReset();
        }
    }

    /**
     * Joins the two numbers with a dot, giving "10204.115004". This is the code used when
     * playVideoFinish treats a pending subtitle load as cancelled.
     */
    private String getSubtitleCancelCode() {
        return String.valueOf(Integer.valueOf(10204)) + "." + String.valueOf(115004);
    }

    /**
     * Resets vt to 0 and takes the first URL of the subtitle's list. A non-subtitle object or an
     * empty list leaves the URL from the last reset, which is an empty string.
     */
    private void loadSubtitleStart(ReportMessage msg) {
        mLoadSubtitleParam.mStime = msg.mCurrentTime;
        mLoadSubtitleParam.mVt = 0;
        //设置此次字幕请求url
        if (msg.eventObject instanceof TVKNetVideoInfo.SubTitle) {
            TVKNetVideoInfo.SubTitle subtitle = (TVKNetVideoInfo.SubTitle) msg.eventObject;
            if (subtitle.getUrlList() != null && subtitle.getUrlList().size() > 0) {
                mLoadSubtitleParam.mUrl = (String) subtitle.getUrlList().get(0);
            }
        }

        mLoadSubtitleState = true;
    }

    /**
     * Duration is etime minus stime; for example, a start at 10000 and an end at 10750 give 750.
     * The code comes from a SubtitleLoadEndParam when given, otherwise from the code argument.
     * STATE_LOAD_SUBTITLE_START is false, so this report is sent at once even during a background
     * flush.
     */
    private void loadSubtitleReport(ReportMessage msg, String code) {
        if (!mLoadSubtitleState) {
            TVKLogUtil.w(TAG, "loadSubtitleReport state err.");
            return;
        }

        mLoadSubtitleParam.mEtime = msg.mCurrentTime;
        mLoadSubtitleParam.mBufferDuration = mLoadSubtitleParam.mEtime - mLoadSubtitleParam.mStime;

        if (null != msg.eventObject && msg.eventObject instanceof TVKEventParams.SubtitleLoadEndParam) {
            mLoadSubtitleParam.mCode = ((TVKEventParams.SubtitleLoadEndParam) msg.eventObject).errorCode;
        } else {
            mLoadSubtitleParam.mCode = code;
        }

        mLoadSubtitleParam.mUrlIndex = 1;

        mLoadSubtitleState = false;

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mLoadSubtitleParam.mStime);
            json.put("etime", mLoadSubtitleParam.mEtime);
            json.put("bufferduration", mLoadSubtitleParam.mBufferDuration);
            json.put("url", mLoadSubtitleParam.mUrl);
            json.put("vt", mLoadSubtitleParam.mVt);
            json.put("urlindex", mLoadSubtitleParam.mUrlIndex);
            json.put("code", TextUtils.isEmpty(mLoadSubtitleParam.mCode) ? "0" : mLoadSubtitleParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, LOAD_SUBTITLE_EVENT);

        sendEvent(prop, mCtx, json, STATE_LOAD_SUBTITLE_START);

        subtitleParamReset();
    }

    /**
     * Takes the URL of the current audio track from the getvinfo data and opens the switch. Format
     * is set to 0 here.
     */
    private void switchAudioStart(ReportMessage msg) {
        if (mVideoInfo != null && mVideoInfo.getCurAudioTrack() != null) {
            //音轨上报，赋值url，不需要处理vt和urlIndex
            mSwitchAudioParam.mUrl = mVideoInfo.getCurAudioTrack().getAudioPlayUrl();
            mSwitchAudioParam.mFormat = 0;
        }

        mSwitchAudioStatus = STATE_SWITCH_AUDIO_END;
    }

    /**
     * multitrack becomes 1 when format is not 1 and no code was given, otherwise 0. With format 0
     * the urlindex is 0. vt follows the current CDN id only when the current URL index is known,
     * otherwise 0.
     */
    private void switchAudioReport(ReportMessage msg, String code) {
        if (!mSwitchAudioStatus) {
            TVKLogUtil.w(TAG, "switchAudioReport state err.");
            return;
        }

        mSwitchAudioParam.mPetime = msg.mCurrentPosition;
        mSwitchAudioParam.mLetime = msg.mCurrentTime;
        mSwitchAudioParam.mCode = code;

        if (mSwitchAudioParam.mFormat != 1 && TextUtils.isEmpty(mSwitchAudioParam.mCode)) {
            mVideoParam.mMultiTrack = 1; // 支持多音轨
        } else {
            mVideoParam.mMultiTrack = 0; // 不支持多音轨
        }

        if (!TextUtils.isEmpty(mSwitchAudioParam.mCode)) {
            mSwitchAudioParam.mCode = String.valueOf(Integer.valueOf(10200)) + "." + mLoadSubtitleParam.mCode; //音轨切换
        }

        if (TextUtils.isEmpty(mSwitchAudioParam.mUrl) && mSwitchAudioParam.mFormat == 1) {
            mSwitchAudioParam.mUrl = TextUtils.isEmpty(mCurrentCdnUrl) ? "" : mCurrentCdnUrl;
        }

        if (mSwitchAudioParam.mFormat == 1) {
            mSwitchAudioParam.mUrlIndex = mCurrentUrlIndex;
        } else {
            mSwitchAudioParam.mUrlIndex = 0;
        }

        if (mCurrentUrlIndex >= 0) {
            mSwitchAudioParam.mVt = mCurrentCDNId;
        } else {
            mSwitchAudioParam.mVt = 0;
        }

        mSwitchAudioStatus = STATE_SWITCH_AUDIO_START;

        JSONObject json = new JSONObject();
        try {
            json.put("auto", mSwitchAudioParam.mAuto);
            json.put("format", mSwitchAudioParam.mFormat);
            json.put("pstime", mSwitchAudioParam.mPstime);
            json.put("petime", mSwitchAudioParam.mPetime);
            json.put("lstime", mSwitchAudioParam.mLstime);
            json.put("letime", mSwitchAudioParam.mLetime);
            json.put("url", mSwitchAudioParam.mUrl);
            json.put("vt", mSwitchAudioParam.mVt);
            json.put("urlindex", mSwitchAudioParam.mUrlIndex);
            json.put("code", TextUtils.isEmpty(mSwitchAudioParam.mCode) ? "0" : mSwitchAudioParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        TVKLogUtil.i(TAG, "switchAudioReport, resultJson:" + json.toString());

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, SWITCH_AUDIO_EVENT);

        sendEvent(prop, mCtx, json, FRONTGROUND);

        switchAudioParamReset();
    }

    /**
     * Null addresses become empty strings, so the headers get empty strings rather than null.
     */
    private void updateCDNInfo(ReportMessage msg) {

        if (msg.eventObject instanceof TVKEventParams.switchCDNEventParam) {
            TVKEventParams.switchCDNEventParam info = (TVKEventParams.switchCDNEventParam) msg.eventObject;
            TVKLogUtil.i(TAG, "cdnInfo:" + info);

            mUserDev.mCdnIp = info.cdnIp != null ? info.cdnIp : "";
            mUserDev.mUip = info.uIp != null ? info.uIp : "";
        }
    }

    /**
     * Reports a CDN switch only after a URL change since getvinfo. stime and etime are both the
     * event time. Example: an error string "104;2001" becomes "104.2001", and then, because its
     * dot sits at index 3, "10104.2001".
     */
    private void switchCdnReport(ReportMessage msg, String code) {
        if (!mIsSwitchCdnUrl) {
            return;
        }

        String stime = String.valueOf(msg.mCurrentTime);
        String etime = String.valueOf(msg.mCurrentTime);
        if (msg.eventObject instanceof TVKEventParams.switchCDNEventParam) {
            TVKEventParams.switchCDNEventParam event = (TVKEventParams.switchCDNEventParam) msg.eventObject;
            if (!TextUtils.isEmpty(event.errorStr)) {
                code = event.errorStr;
            }
        }

        try {
            if (code != null) {
                //多个错误码以;分隔，替换为.
                code = code.replace(";", ".");
            }
            code = errFormat(code);
        } catch (Exception e) {
            TVKLogUtil.w(TAG, "switchCdnReport:" + e.toString());
        }

        JSONObject json = new JSONObject();
        try {
            json.put("stime", stime);
            json.put("etime", etime);
            json.put("url", mCurrentCdnUrl);
            json.put("vt", mCurrentCDNId);
            json.put("urlindex", mCurrentUrlIndex);
            json.put("cdnip", mUserDev.mCdnIp);
            json.put("code", code);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }


        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, SWITCH_CDN);

        sendEvent(prop, mCtx, json, FRONTGROUND);
    }

    //downloader speed
    private void handleSpeedRatioChanged(float speedRatio) {
        final float FLOAT_COMPARE_THRESHOLD = 0.0001f;
        if (Math.abs(speedRatio - 1.0f) > FLOAT_COMPARE_THRESHOLD) {
            mLastScene = 2;
        }

    }

    //downloader info
    private void handleOnRealTimeInfoChanged(int infoType, Object object) {
        if (infoType == 2 && object != null && object instanceof Integer) {
            int value = (int) object;
            if (value == 1) {
                mLastScene = 1;
            } else if (value == 2 || value == 3) {
                mLastEvent = 3;
            }
        }
    }

    /**
     * Runs the finish flush in save mode, which fills mSaveMsg instead of sending, then writes the
     * list under the flow id. An empty key means nothing is flushed at all, and an empty list
     * writes no file.
     */
    private void saveMessage(ReportMessage msg, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        playVideoFinish(msg, BACKROUND);

        if (mSaveMsg != null && mSaveMsg.size() > 0) {
            mCache.writeFile(key, mSaveMsg);
        }

        mSaveMsg = null;
    }

    /**
     * Removes the saved reports of a flow. A failure is only logged.
     */
    private void delMessage(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            mCache.rmFile(key);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * Replays every report list found in the cache under EVENT_ID. Saved entries hold data and ext
     * as JSON text, because sendEvent stores them as strings in save mode. They are parsed back
     * into objects before sending, and an entry whose text fails to parse is skipped while the
     * others still go out.
     */
    private void handleLastMsg(Context ctx, String report_id) {
        ArrayList<Object> arrays = null;
        try {
            arrays = (ArrayList<Object>) mCache.readAllFile();
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
            return;
        }

        if (arrays == null) {
            return;
        }

        for (int i = 0; i < arrays.size(); ++i) {
            ArrayList<Properties> array = (ArrayList<Properties>) arrays.get(i);

            if (array == null) {
                continue;
            }

            for (int j = 0; j < array.size(); ++j) {
                Properties prop = (Properties) array.get(j);
                if (prop == null) {
                    continue;
                }

                try {
                    // Removing and then putting replaces the stored string with the parsed object
                    // under the same key.
                    String data = (String) prop.remove("data");
                    prop.put("data", new JSONObject(data));

                    String ext = (String) prop.remove("ext");
                    if (!TextUtils.isEmpty(ext)) {
                        prop.put("ext", new JSONObject(ext));
                    }
                } catch (JSONException e) {
                    TVKLogUtil.e(TAG, e);
                    continue;
                }

                _sendEvent(ctx, report_id, new TVKProperties(prop));
            }
        }
    }

    /**
     * Closes and reports each phase in order: ads, first loading, first frame, a possibly
     * cancelled subtitle load, seeks, stalls, definition loading, definition switch, then the
     * finish itself. The error code from a PlayErrorParam is passed to each. In save mode the
     * reports go to mSaveMsg and most phase state is kept, so a later real finish can report it
     * again.
     */
    private void playVideoFinish(ReportMessage msg, boolean back) {
        String code = null;
        if (null != msg.eventObject && msg.eventObject instanceof TVKEventParams.PlayErrorParam) {
            TVKEventParams.PlayErrorParam param = (TVKEventParams.PlayErrorParam) msg.eventObject;
            code = param.errorCode;
        }

        long endTime = msg.mCurrentTime;

        // 广告信息上报
        adLoadingReport(mCtx, msg, code, back);
        if (!back) {
            _adLoadingReset();
        }

        // 起播缓存时间上报
        videoLoadingReport(mCtx, msg, code, back);

        // 首帧上报
        videoFirstFrameReport(mCtx, msg, code, back);

        // 起播后仍在加载字幕且超过3s，视为取消加载，上报loadsubtitle信息
        if (mPlayStatue != PLAYER_STATUS.PREPARING && mPlayStatue != PLAYER_STATUS.PREPARED) {
            if (mLoadSubtitleState) { //如果正在加载字幕
                // Example: a load started at 10000 and a finish at 13500 gives 3500, which is at
                // least 3000, so the load is reported with the cancel code.
                if ((endTime - mLoadSubtitleParam.mStime) >= 3 * 1000) { //3s阈值
                    TVKLogUtil.i(TAG, "playVideoFinish , cancel load subtitle and report");
                    loadSubtitleReport(msg, getSubtitleCancelCode()); //取消字幕上报
                }
            }
        }

        // 拖动缓存时间上报
        seekRecordEnd(msg, code);
        // Runs after seekRecordEnd has closed any open seek, so that seek is included in the count
        // and the list.
        seekRecordReport(mCtx, msg, back);

        // 秒缓存时间上报
        bufferingRecordEnd(endTime, code);
        // bufferingRecordEnd has just closed an open stall at the finish time, as long as it
        // lasted at least the configured minimum, so that stall is part of this report.
        bufferingRecordReport(mCtx, msg, back);

        // 切换清晰度缓存时间上报
        switchDefLoadingReport(mCtx, msg, code, back);

        // 切换清晰度上报
        switchDefReport(mCtx, msg, code, back);

        // 播放结束上报
        playVideoFinishReport(mCtx, msg, back);
    }

    /**
     * Called after a direct finish report, so the next session counts play duration and jumps from
     * zero.
     */
    private void finishPlayParamsReset() {
        mPlayFinParam.mReason = QUIT_REASON_TYPE_UNKONW;
        mPlayFinParam.mPlayDuration = 0;
        mPlayFinParam.mCode = "";
        mPlayFinParam.mEtime = 0;
        mPlayFinParam.mVideoJump = 0;
        mPlayFinParam.mAudioJump = 0;
    }

    /**
     * Also closes the switch state, so bufferingRecordStart and bufferingRecordEnd stop stamping
     * lstime and letime until the next switch starts.
     */
    private void switchDefParamsReset() {
        mSwitchDefParam.mReason = 0;
        mSwitchDefParam.mAuto = 0;
        mSwitchDefParam.mFormat = 0;
        mSwitchDefParam.mPstime = 0;
        mSwitchDefParam.mPetime = 0;
        mSwitchDefParam.mCode = "";

        mSwitchDefParam.mLstime = 0;
        mSwitchDefParam.mLetime = 0;
        mSwitchDefParam.mUrl = "";
        mSwitchDefParam.mVt = 0;
        mSwitchDefParam.mUrlIndex = 0;

        mSwitchStatus = SWITCHDEF_STATUS_START;
    }

    /**
     * Closes the loading state, so the next switchDefLoadingStart is accepted.
     */
    private void switchDefLoadingParamsReset() {
        mSwitchDefLoadingParam.mType = 0;
        mSwitchDefLoadingParam.mStime = 0;
        mSwitchDefLoadingParam.mEtime = 0;
        mSwitchDefLoadingParam.mBufferDuration = 0;
        mSwitchDefLoadingParam.mCode = "";
        mSwitchDefLoadingParam.mUrl = "";
        mSwitchDefLoadingParam.mVt = 0;
        mSwitchDefLoadingParam.mUrlIndex = 0;

        mSwitchLoadingStatus = SWITCHDEFLOADING_STATUS_START;
    }

    /**
     * Sets the stall list to null. bufferingRecordStart rebuilds it and zeroes the totals on the
     * next stall.
     */
    private void secodeBufferingParamsReset() {
        if (mSecodeBufferingTotalParam.mBuffings != null) {
            mSecodeBufferingTotalParam.mBuffings.clear();
            mSecodeBufferingTotalParam.mBuffings = null;
        }

        mSecodeBufferingTotalParam.mTcount = 0;
        mSecodeBufferingTotalParam.mTduration = 0;
        mSecodeBufferingTotalParam.mLastTime = 0;

        mSecodeBufferingTotalParam.mCurStatus = SecodeBufferingTotalParam.BUFFERING_START;
    }

    /**
     * Returns the seek state to idle (SEEK_END) and drops the list. seekRecordStart rebuilds it on
     * the next seek.
     */
    private void seekRecordParamsReset() {
        if (mSeekRecordParam.mSeeks != null) {
            mSeekRecordParam.mSeeks.clear();
            mSeekRecordParam.mSeeks = null;
        }

        mSeekRecordParam.mTcount = 0;
        mSeekRecordParam.mTbcount = 0;
        mSeekRecordParam.mTbDuration = 0;

        mSeekRecordParam.mCurStatus = SeekRecordParam.SEEK_END;

        mSeekRecordParam.mSeekStartTime = 0;
        mSeekRecordParam.mPstime = 0;
        mSeekRecordParam.mBuffStime = 0;
        mSeekRecordParam.mBuffEtime = 0;
    }

    /**
     * Reopens the first-loading phase, so the next loading start is recorded.
     */
    private void firstLoadingParamsReset() {
        mVideoFirstLoadingParam.mStime = 0;
        mVideoFirstLoadingParam.mEtime = 0;
        mVideoFirstLoadingParam.mBufferDuration = 0;
        mVideoFirstLoadingParam.mCode = "";
        mVideoFirstLoadingParam.mUrl = "";
        mVideoFirstLoadingParam.mVt = 0;
        mVideoFirstLoadingParam.mUrlIndex = 0;

        mVideoFirstStatus = VIDEOFIRST_STATUS_START;
    }

    private void VideoFirstFrameParamsReset() {
        mVideoFirstFrameState = STATE_VIDEO_FIRST_FRAME_START;

        mVideoFirstFrameParam.mStime = 0;
        mVideoFirstFrameParam.mEtime = 0;
        mVideoFirstFrameParam.mCode = "";
    }

    private void getvkeyParamsReset() {
        mGetvkeyParam.mStime = 0;
        mGetvkeyParam.mEtime = 0;
        mGetvkeyParam.mIp = "";
        mGetvkeyParam.mCode = "";
    }

    private void getVinfoParamsReset() {
        mGetvinfoParam.mStime = 0;
        mGetvinfoParam.mEtime = 0;
        mGetvinfoParam.mIp = "";
        mGetvinfoParam.mCode = "";
    }

    private void adCgiParamsReset() {
        mAdCgiParam.mStime = 0;
        mAdCgiParam.mEtime = 0;
        mAdCgiParam.mIp = "";
        mAdCgiParam.mCode = "";
    }

    private void playerCreateParamsReset() {
        mPlayerCreateParam.mStime = 0;
        mPlayerCreateParam.mEtime = 0;
        mPlayerCreateParam.mCode = "";
    }

    private void enterDetailPageParamsReset() {
        mEnterDetailPageParam.mStime = 0;
        mEnterDetailPageParam.mCode = "";
    }

    /**
     * Closes the subtitle state, so loadSubtitleReport ignores reports until the next start.
     */
    private void subtitleParamReset() {
        mLoadSubtitleParam.mStime = 0;
        mLoadSubtitleParam.mEtime = 0;
        mLoadSubtitleParam.mBufferDuration = 0;
        mLoadSubtitleParam.mUrl = "";
        mLoadSubtitleParam.mVt = 0;
        mLoadSubtitleParam.mUrlIndex = 0;
        mLoadSubtitleParam.mCode = "";

        mLoadSubtitleState = STATE_LOAD_SUBTITLE_START;
    }

    /**
     * Closes the audio switch state, so switchAudioReport ignores reports until the next
     * switchAudioStart.
     */
    private void switchAudioParamReset() {
        mSwitchAudioParam.mAuto = 0;
        mSwitchAudioParam.mFormat = 0;
        mSwitchAudioParam.mPstime = 0;
        mSwitchAudioParam.mPetime = 0;
        mSwitchAudioParam.mLstime = 0;
        mSwitchAudioParam.mLetime = 0;
        mSwitchAudioParam.mUrl = "";
        mSwitchAudioParam.mVt = 0;
        mSwitchAudioParam.mUrlIndex = 0;
        mSwitchAudioParam.mCode = "";

        mSwitchAudioStatus = STATE_SWITCH_AUDIO_START;
    }

    /**
     * Returns the instance to a fresh-session state on each open. The current CDN URL, index and
     * id are left for updateGetvinfoResponse to replace.
     */
    private void allPramsReset() {
        mHasSendFinshPlay = false;
        mLocalLogReporter.reset();
        mUserDev.mSeq = 0;
        mUserDev.mCdnid = -2;//第一个vt是0,CdnId获取字段无效默认-1,换个默认值
        mLastScene = 0;
        mLastEvent = 0;

        finishPlayParamsReset();
        switchDefParamsReset();
        switchDefLoadingParamsReset();
        secodeBufferingParamsReset();
        seekRecordParamsReset();
        firstLoadingParamsReset();
        VideoFirstFrameParamsReset();
        _adLoadingReset();
        getvkeyParamsReset();
        getVinfoParamsReset();
        subtitleParamReset();
        switchAudioParamReset();

        adCgiParamsReset();
        playerCreateParamsReset();
        enterDetailPageParamsReset();

        getvinfoRepReset();
        playerInfoReset();
        videoInfoReset();
        userInfoReset();
        downloadKitInfoReset();

        returnForegroundReset();
        enterBackgroundReset();

        privateParamReset();

        mCurrentPosition = 0;

        mAdLoadingInfo.clear();

        extraInfoReset();
    }

    /**
     * Posts to the report thread. After release the event is dropped. It must not be called before
     * init, because mEvHandler is still null then.
     */
    @Override
    public void inform(int eventId, Object eventObject) {
        if (mRelease) {
            return;
        }

        Message msg = mEvHandler.obtainMessage(eventId, eventObject);
        msg.sendToTarget();
    }

    /**
     * Stops signal updates and the report thread. From API 18, quitSafely lets reports already
     * queued run before the looper stops. On older platforms an EXIT_THR message, queued after the
     * pending ones, is awaited in 5-second waits until the handler sets mQuit, and only then is
     * the looper quit. join then waits for the thread to end.
     */
    @Override
    public void release() {
        mRelease = true;

        signalStrengthUnRegister();
        if (mSyncThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mSyncThread.quitSafely();
            } else {

                synchronized (mExitThread) {
                    mQuit = false;
                    Message msg = Message.obtain();
                    msg.what = EXIT_THR;
                    // Sent directly rather than through inform, which drops events once mRelease
                    // is set.
                    mEvHandler.sendMessage(msg);
                    while (mQuit == false) {
                        try {
                            mExitThread.wait(5000, 0);
                        } catch (InterruptedException e) {
                            TVKLogUtil.e(TAG, e);
                        }
                    }
                }

                mSyncThread.quit();
            }

            try {
                mSyncThread.join();
            } catch (InterruptedException e) {
                TVKLogUtil.e(TAG, e);
            }

            mSyncThread = null;
        }
    }

    /**
     * Fills the common header of every report from mUserDev, mVideoParam and mExParam, plus the
     * live network class, base station id and signal strength. seq is post-incremented, so each
     * call consumes one sequence number and the order of these calls fixes each report's seq.
     */
    private void msgHeaderLoading(TVKProperties prop, int stepid) {
        prop.put("seq", mUserDev.mSeq++);
        prop.put("step", stepid);
        prop.put("loginid", mUserDev.mLoginId);
        prop.put("loginex", mUserDev.mLoginEx);
        prop.put("logintype", mUserDev.mLoginType);
        prop.put("guid", mUserDev.mGuid);
        prop.put("uip", mUserDev.mUip);
        prop.put("cdnuip", mUserDev.mCdnUip);
        prop.put("cdnip", mUserDev.mCdnIp);
        prop.put("longitude", String.valueOf(mUserDev.mLongitude));
        prop.put("latitude", String.valueOf(mUserDev.mLatitude));
        prop.put("vip", mUserDev.mVip);
        prop.put("downloadkit", mUserDev.mDownloadkit);
        prop.put("online", mUserDev.mOnline);
        prop.put("p2p", mUserDev.mP2p);
        prop.put("freetype", mUserDev.mFreeType);
        prop.put("sstrength", mUserDev.mSStrength);
        // 网络类型
        prop.put("network", updateNetworkType(mCtx));
        prop.put("speed", mUserDev.mSpeed);
        prop.put("device", mUserDev.mDeviceName);
        prop.put("resolution", mUserDev.mResolution);
        prop.put("osver", mUserDev.mOsVer);
        prop.put("testid", mUserDev.mTestId);

        prop.put("p2pver", mUserDev.mP2pVer);
        prop.put("appver", mUserDev.mAppVer);
        prop.put("playerver", mUserDev.mPlayerVer);
        prop.put("playertype", mUserDev.mPlayerType);
        prop.put("confid", mUserDev.mConfid);
        prop.put("cdnid", mUserDev.mCdnid);
        prop.put("proto", mUserDev.mProto);
        prop.put("protover", mUserDev.mProtoVer);
        prop.put("bizid", mUserDev.mBizId);
        prop.put("hevclv", mUserDev.mHevcLv);

        prop.put("flowid", mVideoParam.mFlowID);

        prop.put("platform", TVKVersion.getPlatform());

        prop.put("dltype", mVideoParam.mDltype);
        prop.put("vid", mVideoParam.mVid);

        prop.put("fmt", mVideoParam.mFormat);
        prop.put("rate", mVideoParam.mRate);
        prop.put("clip", mVideoParam.mClip);
        prop.put("status", mVideoParam.mStatus);
        prop.put("type", mVideoParam.mType);

        prop.put("duration", String.valueOf(mVideoParam.mDuration));
        prop.put("effecttype", String.valueOf(mVideoParam.mEffectType));

        prop.put("multitrack", mVideoParam.mMultiTrack);

        prop.put("cid", mExParam.mCid);
        prop.put("subtitles", mExParam.mSubtitleCount); // 总共加载多少个字幕
        prop.put("selsubtitles", mExParam.mSelSubtitle); // 当前选中的字幕是哪一个
        prop.put("baseid", getPhoneInfo(mCtx));// 基站信息

        prop.put("sstrength", String.valueOf(mSignalStrength));
    }


    /**
     * Builds the finish report's ext object. An empty decode chain is stored back as "0", and
     * omgid is added only when upper-layer properties exist.
     */
    private JSONObject privateDataLoading() {
        JSONObject json = new JSONObject();
        try {
            json.put(FAST_OPEN, String.valueOf(mPrivData.mFastOpen));
            if (TextUtils.isEmpty(mPrivData.mDecMode)) {
                mPrivData.mDecMode = "0";
            }
            json.put(DECODE_MODE, mPrivData.mDecMode);
            if (mPrivData.mSdkUpperParams != null) {
                json.put("omgid", mPrivData.mSdkUpperParams.getProperties().get("omgid"));
            }
            //离线
            json.put("offline", String.valueOf(mExParam.mOffline));
            TVKLogUtil.i(TAG, "privateDataLoading ==> " + json.toString());
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }
        return json;
    }

    /**
     * Hands the properties to TVKReportOptions.trackCustomKVEvent under the given key. An
     * exception there is logged, and the content log line still follows.
     */
    private void _sendEvent(Context ctx, String key, TVKProperties prop) {
        try {

            TVKReportOptions.trackCustomKVEvent(ctx, key, prop.getProperties());
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        try {
            TVKLogUtil.i(TAG, "Cmd:" + key + ", Msg Content =>" + prop.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save mode stores data as JSON text and appends the properties to mSaveMsg only when a flow
     * id exists; nothing is sent. Otherwise data stays a JSONObject and the report is sent at once
     * under EVENT_ID.
     */
    private void sendEvent(TVKProperties prop, Context context, JSONObject json, boolean back) {
        if (back) {
            prop.put("data", json.toString());

            if (mSaveMsg == null) {
                mSaveMsg = new ArrayList<>();
            }

            if (!TextUtils.isEmpty(mVideoParam.mFlowID)) {
                mSaveMsg.add(prop.getProperties());
                TVKLogUtil.i(TAG, "Write Disk Event Msg ==> (" + prop.toString() + ")");
            }
        } else {
            prop.put("data", json);

            _sendEvent(mCtx, EVENT_ID, prop);
        }
    }

    /**
     * Prefixes "10" when the first dot sits at index 3; for example, "104.2001" becomes
     * "10104.2001". "10104.2001", with its dot at index 5, and a code without a dot are returned
     * unchanged, as are null and empty values.
     */
    private String errFormat(String errcode) {
        if (!TextUtils.isEmpty(errcode) && errcode.indexOf(".") == 3) {
            errcode = String.format("%d%s", Integer.valueOf(10), errcode);
        }
        return errcode;
    }

    /**
     * Refreshes device, version, user and video fields and the flow id for the new session. A
     * start position above 0 counts as a seek for later stall entries. A positive
     * enter_detail_page_timestamp triggers an immediate detail page report.
     */
    private void openMediaPlayer(TVKEventParams.OpenMediaParam param) {
        updateDevInfo();
        updateVersionInfo();

        updateUserInfo(param.mUserInfo);
        updateVideoInfo(param.mPlayerVideoInfo);

        mVideoParam.mFlowID = param.mFlowId;

        // 起播位置不为0时，记为seek事件
        if (param.mStartPosition > 0) {
            mLastEvent = 1;
        }

        String enterTime = param.mPlayerVideoInfo != null ? param.mPlayerVideoInfo.getConfigMapValue("enter_detail_page_timestamp", "") : "";
        if (!TextUtils.isEmpty(enterTime) && TVKUtils.optLong(enterTime, 0) > 0) {
            enterDetailParamReport(mCtx, TVKUtils.optLong(enterTime, 0));
        }
    }

    /**
     * stime is the timestamp from the config, not the event time, and the code is "0".
     */
    private void enterDetailParamReport(Context ctx, long playTime) {
        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, ENTER_DETAIL_PAGE_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("stime", playTime);
            json.put("code", "0");
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, FRONTGROUND);

        enterDetailPageParamsReset();
    }

    /**
     * A CreatePlayerDoneParam with type 1 sets the system player, which is also passed to the
     * local log reporter, and type 2 sets the own player. Any other object leaves the type
     * unchanged, and since the code was emptied by the last reset, code "0" is sent.
     */
    private void playerCreateReport(Context ctx, ReportMessage msg) {
        mPlayerCreateParam.mEtime = msg.mCurrentTime;

        if (msg.eventObject instanceof TVKEventParams.CreatePlayerDoneParam) {
            TVKEventParams.CreatePlayerDoneParam param = (TVKEventParams.CreatePlayerDoneParam) msg.eventObject;
            mPlayerCreateParam.mCode = param.mErrorCode;
            if (!TextUtils.isEmpty(mPlayerCreateParam.mCode)) {
                mPlayerCreateParam.mCode = errFormat(mPlayerCreateParam.mCode);
            }
            if (param.mPlayerType == 1) {//系统
                mUserDev.mPlayerType = PLAYER_TYPE_SYSTEM;
                mLocalLogReporter.setCurrentPlayerType(1);
            } else if (param.mPlayerType == 2) {//自有
                mUserDev.mPlayerType = PLAYER_TYPE_SELF;
            }
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, PLAYER_CREATE_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mPlayerCreateParam.mStime);
            json.put("etime", mPlayerCreateParam.mEtime);
            json.put("code", TextUtils.isEmpty(mPlayerCreateParam.mCode) ? "0" : mPlayerCreateParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, FRONTGROUND);

        playerCreateParamsReset();
    }

    /**
     * eventObject must be an AdCgiResponseParam. Its ad list is stored in mAdLoadingInfo for the
     * later ad report before the CGI report is sent.
     */
    private void adCgiReport(Context ctx, ReportMessage msg) {
        mAdCgiParam.mIp = ((TVKEventParams.AdCgiResponseParam) msg.eventObject).mIp;
        mAdCgiParam.mCode = ((TVKEventParams.AdCgiResponseParam) msg.eventObject).mErrorCode;
        mAdCgiParam.mEtime = (msg.mCurrentTime);

        adLoadingUpdateInfo(ctx, msg);

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, AD_CGI_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mAdCgiParam.mStime);
            json.put("etime", mAdCgiParam.mEtime);
            json.put("ip", TextUtils.isEmpty(mAdCgiParam.mIp) ? "" : mAdCgiParam.mIp);
            json.put("code", TextUtils.isEmpty(mAdCgiParam.mCode) ? "0" : mAdCgiParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, FRONTGROUND);

        adCgiParamsReset();
    }

    private void getvinfoStart(ReportMessage msg) {
        mGetvinfoParam.mStime = (msg.mCurrentTime);
    }

    /**
     * stime comes from getvinfoStart. If no start arrived since the last report, stime is 0 after
     * the reset. A null param keeps the code emptied by that reset.
     */
    private void getvinfoReport(Context ctx, ReportMessage msg) {
        TVKEventParams.GetVInfoResponseParam param = (TVKEventParams.GetVInfoResponseParam) msg.eventObject;
        if (param != null) {
            mGetvinfoParam.mCode = param.errorCode;
        }
        if (!TextUtils.isEmpty(mGetvinfoParam.mCode)) {
            mGetvinfoParam.mCode = errFormat(mGetvinfoParam.mCode);
        }
        mGetvinfoParam.mEtime = (msg.mCurrentTime);

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, GETVINFO_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mGetvinfoParam.mStime);
            json.put("etime", mGetvinfoParam.mEtime);
            json.put("ip", TextUtils.isEmpty(mGetvinfoParam.mIp) ? "" : mGetvinfoParam.mIp);
            json.put("code", TextUtils.isEmpty(mGetvinfoParam.mCode) ? "0" : mGetvinfoParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, FRONTGROUND);

        getVinfoParamsReset();
    }

    /**
     * etime is the clock at handling time, so the duration includes any queueing delay of the end
     * message.
     */
    private void getvkeyReport(Context ctx) {
        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, GETVKEY_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mGetvkeyParam.mStime);
            json.put("etime", System.currentTimeMillis());
            json.put("ip", TextUtils.isEmpty(mGetvkeyParam.mIp) ? "" : mGetvkeyParam.mIp);
            json.put("code", TextUtils.isEmpty(mGetvkeyParam.mCode) ? "0" : mGetvkeyParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, FRONTGROUND);

        getvkeyParamsReset();
    }

    /**
     * Formats are parsed with a fallback of 0. Entries with a negative index are dropped, and an
     * entry for an index already present replaces it.
     */
    private void adLoadingUpdateInfo(Context ctx, ReportMessage msg) {
        if (msg.eventObject instanceof TVKEventParams.AdCgiResponseParam) {
            TVKEventParams.AdCgiResponseParam response = (TVKEventParams.AdCgiResponseParam) msg.eventObject;

            if (response.adCgiResponseInfos == null) {
                return;
            }

            for (TVKEventParams.AdCgiResponseInfo info : response.adCgiResponseInfos) {
                AdLoadingParam adInfo = new AdLoadingParam();

                adInfo.mFormat = TVKUtils.optInt(info.mFormat, 0);
                adInfo.mDuration = info.mDuration;
                adInfo.mVid = info.mVid;
                if (info.mIndex >= 0) {
                    mAdLoadingInfo.put(info.mIndex, adInfo);
                }
            }
        }

    }

    /**
     * Appends a new ad under the next key and opens it. _adLoadingReset runs just before this in
     * the start executor, so the key is 0 there.
     */
    private void adLoadingStart(long mCurrentTime) {
        AdLoadingParam param = new AdLoadingParam();
        param.mStime = mCurrentTime;
        mAdLoadingParamRecord.mLastTime = param.mStime;
        mAdLoadingParamRecord.mAdLoadingArray.put(mAdLoadingParamRecord.mAdLoadingArray.size(), param);
        mAdLoadingParamRecord.mCurStatus = AdLoadingParamRecord.AD_LOADING_START;
    }

    /**
     * Accepted only right after a start and not earlier than it. Returns -1 otherwise, and 0 after
     * stamping the load end on the last ad.
     */
    private int adLoadingEnd(long mCurrentTime) {
        if (null == mAdLoadingParamRecord.mAdLoadingArray || mAdLoadingParamRecord.mCurStatus != AdLoadingParamRecord.AD_LOADING_START) {
            return -1;
        }
        if (mCurrentTime < mAdLoadingParamRecord.mLastTime) {
            return -1;
        }
        // The last key is size-1 because entries are added at the current size.
        AdLoadingParam param = mAdLoadingParamRecord.mAdLoadingArray.get(mAdLoadingParamRecord.mAdLoadingArray.size() - 1);
        if (null == param) { // 空
            return -1;
        }

        param.mLEtime = mCurrentTime;

        mAdLoadingParamRecord.mLastTime = mCurrentTime;
        mAdLoadingParamRecord.mCurStatus = AdLoadingParamRecord.AD_LOADING_END;

        return 0;
    }

    /**
     * Accepted only right after a load end and not earlier than it. It stamps the play start on
     * the last ad and returns 0, otherwise -1.
     */
    private int adPlayStart(long mCurrentTime) {
        if (null == mAdLoadingParamRecord.mAdLoadingArray || mAdLoadingParamRecord.mCurStatus != AdLoadingParamRecord.AD_LOADING_END) {
            return -1;
        }
        if (mCurrentTime < mAdLoadingParamRecord.mLastTime) {
            return -1;
        }
        AdLoadingParam param = mAdLoadingParamRecord.mAdLoadingArray.get(mAdLoadingParamRecord.mAdLoadingArray.size() - 1);
        if (null == param) { // 空
            return -1;
        }

        mAdLoadingParamRecord.mCurStatus = AdLoadingParamRecord.AD_PLAY_START;
        param.mPStime = mCurrentTime;
        mAdLoadingParamRecord.mLastTime = mCurrentTime;

        return 0;
    }

    /**
     * Builds one item per ad in the CGI list. Item 0 takes the timings of the recorded ad, and the
     * others carry only what the CGI response gave, so their timing fields are 0. Played time, and
     * for AdPlayFinishParam also the error code, come from the event object. Returns -1 when the
     * record is closed, there is no CGI list, or the clock went backwards.
     */
    private int adLoadingReport(Context ctx, ReportMessage msg, String errCode, boolean back) {
        if (null == mAdLoadingParamRecord.mAdLoadingArray || mAdLoadingParamRecord.mCurStatus == AdLoadingParamRecord.AD_PLAY_END) {
            return -1;
        }

        if (mAdLoadingInfo.size() <= 0) {
            return -1;
        }

        float playSize = 0;

        if (null != msg.eventObject && msg.eventObject instanceof TVKEventParams.StopPlayParam) {
            TVKEventParams.StopPlayParam param = (TVKEventParams.StopPlayParam) msg.eventObject;
            TVKEventParams.AdPlayFinishParam playFinParam = param.adPlayFinishParam;
            if (playFinParam != null) {
                playSize = playFinParam.mPlayedTime;
            }
        } else if (null != msg.eventObject && msg.eventObject instanceof TVKEventParams.PlayErrorParam) {
            TVKEventParams.PlayErrorParam param = (TVKEventParams.PlayErrorParam) msg.eventObject;

            TVKEventParams.AdPlayFinishParam playFinParam = param.adPlayFinishParam;
            if (playFinParam != null) {
                playSize = playFinParam.mPlayedTime;
            }
        } else if (null != msg.eventObject && msg.eventObject instanceof TVKEventParams.AdPlayFinishParam) {
            TVKEventParams.AdPlayFinishParam param = (TVKEventParams.AdPlayFinishParam) msg.eventObject;

            playSize = param.mPlayedTime;
            errCode = param.errorCode;
        }

        if (!TextUtils.isEmpty(errCode)) { // 如果有错误码，需要重新封装
            errCode = errFormat(errCode);
        }

        long mCurrentTime = msg.mCurrentTime;
        if (mCurrentTime < mAdLoadingParamRecord.mLastTime) {
            // 广告结束时间异常
            return -1;
        }
        AdLoadingParam param = mAdLoadingParamRecord.mAdLoadingArray.get(mAdLoadingParamRecord.mAdLoadingArray.size() - 1);

        if (null == param) { // 空
            return -1;
        }

        param.mPEtime = mCurrentTime;
        param.mCode = errCode;
        param.mPlayDuration = playSize;

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, AD_LOADING_EVENT);

        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < mAdLoadingInfo.size(); i++) {
                JSONObject item = new JSONObject();
                AdLoadingParam loadingInfo = mAdLoadingInfo.get(i);
                if (null != loadingInfo) {
                    item.put("vid", loadingInfo.mVid);
                    item.put("format", loadingInfo.mFormat);
                    item.put("duration", loadingInfo.mDuration);

                    if (i == 0) {
                        item.put("stime", param.mStime);
                        item.put("letime", param.mLEtime);
                        item.put("pstime", param.mPStime);
                        item.put("petime", param.mPEtime);
                        item.put("playduration", param.mPlayDuration);
                        item.put("code", TextUtils.isEmpty(param.mCode) ? "0" : param.mCode);
                    } else {
                        item.put("stime", loadingInfo.mStime);
                        item.put("letime", loadingInfo.mLEtime);
                        item.put("pstime", loadingInfo.mPStime);
                        item.put("petime", loadingInfo.mPEtime);
                        item.put("playduration", loadingInfo.mPlayDuration);
                        item.put("code", TextUtils.isEmpty(loadingInfo.mCode) ? "0" : loadingInfo.mCode);
                    }

                    array.put(item);
                }
            }
            json.put("val", array);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, back);

        return 0;
    }

    /**
     * Replaces the array with an empty one rather than leaving it null, so adLoadingStart can
     * append right away. Status AD_PLAY_END blocks reports until the next start.
     */
    private void _adLoadingReset() {
        if (mAdLoadingParamRecord.mAdLoadingArray != null) {
            mAdLoadingParamRecord.mAdLoadingArray.clear();
            mAdLoadingParamRecord.mAdLoadingArray = null;
        }
        mAdLoadingParamRecord.mCurStatus = AdLoadingParamRecord.AD_PLAY_END;
        mAdLoadingParamRecord.mLastTime = 0;
        mAdLoadingParamRecord.mCount = 0;

        mAdLoadingParamRecord.mAdLoadingArray = new SparseArray<>();
    }

    /**
     * Only the first start after a reset is kept, so later loading starts do not move stime.
     */
    private void videoLoadingStart(ReportMessage msg) {
        if (mVideoFirstStatus != VIDEOFIRST_STATUS_START) {
            return;
        }

        mVideoFirstLoadingParam.mStime = msg.mCurrentTime;

        mVideoFirstStatus = VIDEOFIRST_STATUS_END;
    }

    /**
     * Duration is now minus stime, as int milliseconds; for example, a start at 5000 and an end at
     * 6200 give 1200. With a known URL index, vt and the cdnid header come from the current CDN;
     * otherwise index 0 and the first URL's vt are used. The JSON also lists vt0 up to the index
     * in use. The local log reporter gets the first buffer time whether the report is saved or
     * sent.
     */
    private void videoLoadingReport(Context ctx, ReportMessage msg, String errCode, boolean back) {
        if (mVideoFirstStatus != VIDEOFIRST_STATUS_END) {
            return;
        }
        mVideoFirstLoadingParam.mBufferDuration = (int) (msg.mCurrentTime - mVideoFirstLoadingParam.mStime);

        mVideoFirstLoadingParam.mEtime = msg.mCurrentTime;

        mVideoFirstLoadingParam.mCode = errCode;
        if (!TextUtils.isEmpty(mVideoFirstLoadingParam.mCode)) {
            mVideoFirstLoadingParam.mCode = errFormat(mVideoFirstLoadingParam.mCode);
        }

        if (mCurrentUrlIndex >= 0) {
            mVideoFirstLoadingParam.mUrlIndex = mCurrentUrlIndex;
            mUserDev.mCdnid = mCurrentCDNId;
        } else {
            mVideoFirstLoadingParam.mUrlIndex = 0;
            if (mVideoInfo != null && mVideoInfo.getUrlList() != null) {
                mUserDev.mCdnid = ((TVKVideoInfo.ReferUrl) mVideoInfo.getUrlList().get(0)).getVt();
            }
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, VIDEO_LOADING_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("stime", mVideoFirstLoadingParam.mStime);
            json.put("etime", mVideoFirstLoadingParam.mEtime);
            json.put("bufferduration", mVideoFirstLoadingParam.mBufferDuration);
            json.put("url", TextUtils.isEmpty(mCurrentCdnUrl) ? "" : mCurrentCdnUrl);
            json.put("urlindex", mVideoFirstLoadingParam.mUrlIndex);
            json.put("vt", mUserDev.mCdnid);
            if (mVideoFirstLoadingParam.mUrlIndex >= 0) {
                if (mVideoInfo != null) {
                    for (int i = 0; i <= mVideoFirstLoadingParam.mUrlIndex; i++) {
                        json.put("vt" + String.valueOf(i), ((TVKVideoInfo.ReferUrl) mVideoInfo.getUrlList().get(i)).getVt());
                    }
                }
            } else {
                json.put("vt" + String.valueOf(0), -1);
            }
            json.put("code", TextUtils.isEmpty(mVideoFirstLoadingParam.mCode) ? "0" : mVideoFirstLoadingParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, back);

        mLocalLogReporter.firstBufferReport(mVideoFirstLoadingParam.mEtime - mVideoFirstLoadingParam.mStime);

        if (!back) {
            firstLoadingParamsReset();
        }
    }

    /**
     * Opens the loading once. A second start while it is open is ignored, which is why the
     * executor reports any open loading first.
     */
    private void switchDefLoadingStart(ReportMessage msg) {
        if (mSwitchLoadingStatus != SWITCHDEFLOADING_STATUS_START) {
            return;
        }
        mSwitchLoadingStatus = SWITCHDEFLOADING_STATUS_END;

        mSwitchDefLoadingParam.mStime = msg.mCurrentTime;
    }

    /**
     * Closes the definition loading. An empty errCode keeps any earlier code. vt and urlindex are
     * -1 when the current URL was not found in the URL list.
     */
    private void switchDefLoadingReport(Context ctx, ReportMessage msg, String errCode, boolean back) {
        if (mSwitchLoadingStatus != SWITCHDEFLOADING_STATUS_END) {
            return;
        }

        mSwitchDefLoadingParam.mBufferDuration = (int) (msg.mCurrentTime - mSwitchDefLoadingParam.mStime);
        mSwitchDefLoadingParam.mEtime = msg.mCurrentTime;

        if (!TextUtils.isEmpty(errCode)) {
            mSwitchDefLoadingParam.mCode = errCode;
        }
        if (!TextUtils.isEmpty(mSwitchDefLoadingParam.mCode)) {
            mSwitchDefLoadingParam.mCode = errFormat(mSwitchDefLoadingParam.mCode);
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, SWITCH_DEF_LOADING_EVENT);

        if (mCurrentUrlIndex >= 0) {
            mSwitchDefLoadingParam.mVt = mCurrentCDNId;
            mSwitchDefLoadingParam.mUrlIndex = mCurrentUrlIndex;
        } else {
            mSwitchDefLoadingParam.mVt = -1;
            mSwitchDefLoadingParam.mUrlIndex = -1;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("type", mSwitchDefLoadingParam.mType);
            json.put("stime", mSwitchDefLoadingParam.mStime);
            json.put("etime", mSwitchDefLoadingParam.mEtime);
            json.put("bufferduration", mSwitchDefLoadingParam.mBufferDuration);
            json.put("url", TextUtils.isEmpty(mCurrentCdnUrl) ? "" : mCurrentCdnUrl);
            json.put("vt", mSwitchDefLoadingParam.mVt);
            json.put("urlindex", mSwitchDefLoadingParam.mUrlIndex);
            json.put("code", TextUtils.isEmpty(mSwitchDefLoadingParam.mCode) ? "0" : mSwitchDefLoadingParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, back);

        if (!back) {
            switchDefLoadingParamsReset();
        }
    }

    /**
     * Opens a stall and returns 0. It returns -1 for a null message, for a stall already open, or,
     * when compact reporting is on with the system player, for a stall within the configured
     * interval of the end. Example: duration 600000, position 598000 and an interval of 3000 leave
     * 2000 remaining, so the stall is skipped.
     */
    private int bufferingRecordStart(ReportMessage msg) {
        if (null == msg) {
            return -1;
        }
        long mCurrentPosition = msg.mCurrentPosition;
        long duration = (long) mVideoParam.mDuration;

        if (TVKMediaPlayerConfig.PlayerConfig.buffer_report_compact_enable.getValue() && mUserDev.mPlayerType == PLAYER_TYPE_SYSTEM) {
            // 如果当前是系统播放器，且离结束播放时长低于阈值，该次二级卡顿不做上报
            final int no_buffering_interval_to_end = TVKMediaPlayerConfig.PlayerConfig.no_buffering_interval_to_end.getValue();
            long remaining = duration - mCurrentPosition;
            if (remaining <= no_buffering_interval_to_end) {
                return -1;
            }
        }

        if (mSecodeBufferingTotalParam.mCurStatus != SecodeBufferingTotalParam.BUFFERING_START) {
            return -1;
        }
        mSecodeBufferingTotalParam.mCurStatus = SecodeBufferingTotalParam.BUFFERING_END;

        if (mSecodeBufferingTotalParam.mBuffings == null) {
            mSecodeBufferingTotalParam.mBuffings = new SparseArray<>();
            mSecodeBufferingTotalParam.mTcount = 0;
            mSecodeBufferingTotalParam.mTduration = 0;
        }

        // While a definition switch is open, its stall start follows this stall.
        if (mSwitchStatus != SWITCHDEF_STATUS_START) {
            mSwitchDefParam.mLstime = msg.mCurrentTime;
        }

        mSecodeBufferingTotalParam.mLastTime = msg.mCurrentTime;

        // Once 20 stalls have been counted, no new entry is added, but the start time above is
        // still recorded, so the totals keep counting.
        if (mSecodeBufferingTotalParam.mTcount >= SecodeBufferingTotalParam.MAX_BUFFERING_CNT) {
            return 0;
        }

        SecodBufferingParam param = new SecodBufferingParam();
        param.mStime = msg.mCurrentTime;
        param.mScene = mLastScene;
        param.mLevent = mLastEvent;
        param.mReason = mDownLoadStatus;
        // Position divided by 1000; for example, 65000 becomes 65.
        param.mPtime = (mCurrentPosition / 1000);

        mSecodeBufferingTotalParam.mBuffings.put(mSecodeBufferingTotalParam.mBuffings.size(), param);

        return 0;
    }

    /**
     * Closes the open stall. A stall whose end is earlier than its start, or shorter than
     * report_second_buffer_min_interval_ms, is left out of the totals, but the state is closed
     * either way. Example: start 1000, end 1800 and a minimum of 500 add 800 to tduration and
     * raise tcount; an end at 1300 adds nothing. Only the first 20 counted stalls get etime,
     * format, url and code.
     */
    private void bufferingRecordEnd(long mCurrentTime, String errCode) {
        if (null == mSecodeBufferingTotalParam.mBuffings || mSecodeBufferingTotalParam.mCurStatus != SecodeBufferingTotalParam.BUFFERING_END) {
            return;
        }

        mSecodeBufferingTotalParam.mCurStatus = SecodeBufferingTotalParam.BUFFERING_START;

        if (!TextUtils.isEmpty(errCode)) { // 如果有错误码，需要重新封装
            errCode = errFormat(errCode);
        }

        // 结束时间比开始时间小时不记录
        if (mCurrentTime < mSecodeBufferingTotalParam.mLastTime) {
            return;
        }

        // 卡顿时长低于阈值不记录
        if ((mCurrentTime - mSecodeBufferingTotalParam.mLastTime) < TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms.getValue()) {
            TVKLogUtil.i(TAG, "return ,coz buffer time: " + (mCurrentTime - mSecodeBufferingTotalParam.mLastTime) + " less than " + TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms.getValue());
            return;
        }
        SecodBufferingParam param = mSecodeBufferingTotalParam.mBuffings.get(mSecodeBufferingTotalParam.mBuffings.size() - 1);

        if (null == param) {
            return;
        }
        mSecodeBufferingTotalParam.mTduration += (mCurrentTime - mSecodeBufferingTotalParam.mLastTime);

        mSecodeBufferingTotalParam.mCurStatus = SecodeBufferingTotalParam.BUFFERING_START;

        if (mSwitchStatus != SWITCHDEF_STATUS_START) {
            mSwitchDefParam.mLetime = mCurrentTime;
        }

        ++mSecodeBufferingTotalParam.mTcount;

        if (mSecodeBufferingTotalParam.mTcount > SecodeBufferingTotalParam.MAX_BUFFERING_CNT) {
            return;
        }

        param.mEtime = mCurrentTime;
        param.mFormat = mVideoParam.mFormat;
        param.mUrl = mSwitchDefParam.mUrl;
        param.mCode = TextUtils.isEmpty(errCode) ? "0" : errCode;

        // Each counted stall's length also goes to the local log reporter.
        mLocalLogReporter.secondBufferTimeReport(mCurrentTime - mSecodeBufferingTotalParam.mLastTime);

    }

    /**
     * Sends the count, the total and the stored entries, and sends nothing until at least one
     * stall has been counted. An entry whose end data was never filled has no code, and reports an
     * empty url and code "0".
     */
    private void bufferingRecordReport(Context ctx, ReportMessage msg, boolean back) {
        if (0 == mSecodeBufferingTotalParam.mTcount || null == mSecodeBufferingTotalParam.mBuffings) {
            return;
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, SECOND_BUFFERING_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("tcount", String.valueOf(mSecodeBufferingTotalParam.mTcount));
            json.put("tduration", String.valueOf(mSecodeBufferingTotalParam.mTduration));

            JSONArray array = new JSONArray();

            for (int i = 0; i < mSecodeBufferingTotalParam.mBuffings.size(); ++i) {
                JSONObject item = new JSONObject();
                SecodBufferingParam param = mSecodeBufferingTotalParam.mBuffings.get(i);

                if (param != null) {
                    item.put("reason", param.mReason);
                    item.put("format", param.mFormat);
                    item.put("ptime", param.mPtime);
                    item.put("stime", param.mStime);
                    item.put("etime", param.mEtime);
                    item.put("scene", param.mScene);
                    item.put("levent", param.mLevent);

                    if (TextUtils.isEmpty(param.mCode)) {
                        item.put("url", "");
                        item.put("code", "0");
                    } else {
                        item.put("url", TextUtils.isEmpty(param.mUrl) ? "" : param.mUrl);
                        item.put("code", param.mCode);
                    }

                    array.put(item);
                }
            }

            json.put("val", array);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        mLocalLogReporter.secondBufferTimesReport(mSecodeBufferingTotalParam.mTcount);

        sendEvent(prop, ctx, json, back);

        if (!back) {
            secodeBufferingParamsReset();
        }
    }

    private void seekStartBuffing(ReportMessage msg) {
        mSeekRecordParam.mBuffStime = msg.mCurrentTime;
    }

    /**
     * Closes the stall inside a seek. With no start it stays unclosed at 0. If the start is later
     * than now, or the stall is shorter than the configured minimum, etime is set equal to stime
     * and nothing is counted. Otherwise tbcount grows by one and tbduration by its length; for
     * example, 2000 to 2700 adds 700.
     */
    private void seekEndofBuffing(ReportMessage msg) {

        if (mSeekRecordParam.mBuffStime == 0) {
            mSeekRecordParam.mBuffEtime = 0;
            return;
        }

        if (mSeekRecordParam.mBuffStime > msg.mCurrentTime) {
            mSeekRecordParam.mBuffEtime = mSeekRecordParam.mBuffStime;
            return;
        }

        // 卡顿时长低于阈值不记录
        if ((msg.mCurrentTime - mSeekRecordParam.mBuffStime) < TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms.getValue()) {
            TVKLogUtil.i(TAG, "return ,coz buffer time: " + (msg.mCurrentTime - mSeekRecordParam.mBuffStime) + " less than " + TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms.getValue());
            mSeekRecordParam.mBuffEtime = mSeekRecordParam.mBuffStime;
            return;
        }

        mSeekRecordParam.mBuffEtime = msg.mCurrentTime;

        mSeekRecordParam.mTbcount++;

        mSeekRecordParam.mTbDuration += (msg.mCurrentTime - mSeekRecordParam.mBuffStime);
    }

    /**
     * Sets mIsSeeking and, if no seek is open, stores the from and to positions divided by 1000
     * and opens one. A second start while a seek is open only sets mIsSeeking. eventObject must be
     * a StartSeekParam when a seek is opened.
     */
    private void seekRecordStart(ReportMessage msg) {
        mIsSeeking = true;
        if (mSeekRecordParam.mCurStatus != SeekRecordParam.SEEK_END) {
            return;
        }

        mSeekRecordParam.mPstime = ((TVKEventParams.StartSeekParam) msg.eventObject).mSeekFromPosition / 1000;
        mSeekRecordParam.mPetime = ((TVKEventParams.StartSeekParam) msg.eventObject).mSeekToPosition / 1000;
        mSeekRecordParam.mSeekStartTime = msg.mCurrentTime;

        mSeekRecordParam.mCurStatus = SeekRecordParam.SEEK_START;

        if (null == mSeekRecordParam.mSeeks) {
            mSeekRecordParam.mSeeks = new SparseArray<>();
            mSeekRecordParam.mTcount = 0;
            mSeekRecordParam.mTbcount = 0;
            mSeekRecordParam.mTbDuration = 0;
        }

        mSeekRecordParam.mSeekStartTime = msg.mCurrentTime;

        if (mSeekRecordParam.mTcount >= SeekRecordParam.MAX_SEEK_CNT) {

        }
    }

    /**
     * Clears mIsSeeking even when no seek is open. It closes the seek's stall if that is still
     * open, then counts the seek and stores an entry for the first 20; past that only the count
     * grows. letime is forced to 0 when no stall began.
     */
    private void seekRecordEnd(ReportMessage msg, String code) {
        mIsSeeking = false;
        if (null == mSeekRecordParam.mSeeks || mSeekRecordParam.mCurStatus == SeekRecordParam.SEEK_END) {
            return;
        }

        if (!TextUtils.isEmpty(code)) { // 如果有错误码，需要重新封装
            code = errFormat(code);
        }

        mSeekRecordParam.mCurStatus = SeekRecordParam.SEEK_END;

        if (mSeekRecordParam.mBuffEtime == 0) {
            seekEndofBuffing(msg);
        }

        ++mSeekRecordParam.mTcount;

        if (mSeekRecordParam.mTcount > SeekRecordParam.MAX_SEEK_CNT) {
            mSeekRecordParam.mSeekStartTime = 0;
            mSeekRecordParam.mPstime = 0;
            mSeekRecordParam.mBuffStime = 0;
            mSeekRecordParam.mBuffEtime = 0;
            return;
        }

        SeekParam param = new SeekParam();

        param.mFormat = mVideoParam.mFormat;
        param.mCode = TextUtils.isEmpty(code) ? "0" : code;

        param.mPstime = mSeekRecordParam.mPstime;
        param.mPetime = mSeekRecordParam.mPetime;
        param.mLstime = mSeekRecordParam.mBuffStime;
        param.mLetime = mSeekRecordParam.mBuffEtime;

        if (mSeekRecordParam.mBuffStime == 0) {
            param.mLetime = 0;
        }

        mSeekRecordParam.mSeeks.put(mSeekRecordParam.mSeeks.size(), param);

        mSeekRecordParam.mSeekStartTime = 0;
        mSeekRecordParam.mPstime = 0;
        mSeekRecordParam.mBuffStime = 0;
        mSeekRecordParam.mBuffEtime = 0;
    }

    /**
     * Sends the totals and the stored seeks, and sends nothing until at least one seek is counted.
     * The state is cleared only when the report is sent directly.
     */
    private void seekRecordReport(Context ctx, ReportMessage msg, boolean back) {
        if (0 == mSeekRecordParam.mTcount || null == mSeekRecordParam.mSeeks) {
            return;
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, SEEK_EVENT);

        JSONObject json = new JSONObject();
        try {
            json.put("tcount", String.valueOf(mSeekRecordParam.mTcount));
            json.put("tbcount", String.valueOf(mSeekRecordParam.mTbcount));
            json.put("tbduration", String.valueOf(mSeekRecordParam.mTbDuration));

            JSONArray array = new JSONArray();

            for (int i = 0; i < mSeekRecordParam.mSeeks.size(); ++i) {
                JSONObject item = new JSONObject();
                SeekParam param = mSeekRecordParam.mSeeks.get(i);

                if (param != null) {
                    item.put("format", param.mFormat);
                    item.put("pstime", param.mPstime);
                    item.put("petime", param.mPetime);
                    item.put("lstime", param.mLstime);
                    item.put("letime", param.mLetime);
                    item.put("code", TextUtils.isEmpty(param.mCode) ? "0" : param.mCode);

                    array.put(item);
                }
            }

            json.put("val", array);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, back);

        if (!back) {
            seekRecordParamsReset();
        }
    }

    /**
     * Opens a switch once. auto is 0 when the switch was automatic and 1 when not. The loading
     * type is 0 for switch type 2, otherwise 2 when the download type is 8 and 1 for any other.
     * eventObject must be a SwitchDefinitionParam.
     */
    private void switchDefStart(ReportMessage msg) {
        if (mSwitchStatus != SWITCHDEF_STATUS_START) {
            return;
        }
        mSwitchStatus = SWITCHDEF_STATUS_END;

        mSwitchDefParam.mAuto = ((TVKEventParams.SwitchDefinitionParam) msg.eventObject).isAuto ? 0 : 1;
        mSwitchDefParam.mPstime = msg.mCurrentPosition;

        if (((TVKEventParams.SwitchDefinitionParam) msg.eventObject).switchDefinitionType == 2) {
            mSwitchDefLoadingParam.mType = 0;
        } else {
            if (mVideoInfo != null && mVideoInfo.getDownloadType() == 8) {
                mSwitchDefLoadingParam.mType = 2;
            } else {
                mSwitchDefLoadingParam.mType = 1;
            }
        }
    }

    /**
     * petime is the position when the report is built. format is the video format at that moment,
     * and vt and urlindex are -1 when the current URL was not found in the list.
     */
    private void switchDefReport(Context ctx, ReportMessage msg, String errCode, boolean back) {
        if (mSwitchStatus != SWITCHDEF_STATUS_END) {
            return;
        }

        mSwitchDefParam.mPetime = msg.mCurrentPosition;
        mSwitchDefParam.mCode = errCode;
        if (!TextUtils.isEmpty(mSwitchDefParam.mCode)) {
            mSwitchDefParam.mCode = errFormat(mSwitchDefParam.mCode);
        }

        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, SWITCH_DEF_EVENT);

        mSwitchDefParam.mFormat = mVideoParam.mFormat;

        if (mCurrentUrlIndex >= 0) {
            mSwitchDefParam.mVt = mCurrentCDNId;
            mSwitchDefParam.mUrlIndex = mCurrentUrlIndex;
        } else {
            mSwitchDefParam.mVt = -1;
            mSwitchDefParam.mUrlIndex = -1;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("reason", mSwitchDefParam.mReason);
            json.put("auto", mSwitchDefParam.mAuto);
            json.put("format", mSwitchDefParam.mFormat);
            json.put("pstime", mSwitchDefParam.mPstime);
            json.put("petime", mSwitchDefParam.mPetime);
            json.put("lstime", mSwitchDefParam.mLstime);
            json.put("letime", mSwitchDefParam.mLetime);
            json.put("url", TextUtils.isEmpty(mCurrentCdnUrl) ? "" : mCurrentCdnUrl);
            json.put("vt", mSwitchDefParam.mVt);
            json.put("urlindex", mSwitchDefParam.mUrlIndex);
            json.put("code", TextUtils.isEmpty(mSwitchDefParam.mCode) ? "0" : mSwitchDefParam.mCode);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        sendEvent(prop, ctx, json, back);

        if (!back) {
            switchDefParamsReset();
        }
    }

    /**
     * saveMsg selects the reason and the shape of ext: a JSON string when saved, because the cache
     * holds text, and an object when sent now. The code joins module and error code with a dot and
     * goes through errFormat. etime is the current clock, and playduration is the accumulated
     * duration divided by 1000; for example, 125000 gives "125.0".
     */
    private void playVideoFinishReport(Context ctx, ReportMessage msg, boolean saveMsg) {
        TVKProperties prop = new TVKProperties();
        msgHeaderLoading(prop, PLAY_FIN_EVENT);

        if (saveMsg) {
            mPlayFinParam.mReason = QUIT_REASON_TYPE_CLOSE_APP;
        } else {
            mPlayFinParam.mReason = QUIT_REASON_TYPE_CLOSE_PLAYER;
        }

        TVKEventParams.PlayErrorParam errParam = null;
        if (null != msg.eventObject && msg.eventObject instanceof TVKEventParams.PlayErrorParam) {
            errParam = (TVKEventParams.PlayErrorParam) msg.eventObject;

            mPlayFinParam.mCode = errParam.module + "." + errParam.errorCode;

            if (!TextUtils.isEmpty(mPlayFinParam.mCode)) {
                mPlayFinParam.mCode = errFormat(mPlayFinParam.mCode);
            }
        }

        JSONObject json = new JSONObject();
        try {
            json.put("reason", mPlayFinParam.mReason);
            json.put("etime", System.currentTimeMillis());
            json.put("playduration", String.valueOf(mPlayFinParam.mPlayDuration / 1000));
            json.put("code", TextUtils.isEmpty(mPlayFinParam.mCode) ? "0" : mPlayFinParam.mCode);
            json.put("videojump", String.valueOf(mPlayFinParam.mVideoJump));
            json.put("audiojump", String.valueOf(mPlayFinParam.mAudioJump));
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }

        if (saveMsg) {
            prop.put("ext", privateDataLoading().toString());
        } else {
            prop.put("ext", privateDataLoading());
        }

        sendEvent(prop, ctx, json, saveMsg);

        mLocalLogReporter.videoJumpTimesReport(mPlayFinParam.mVideoJump);
        mLocalLogReporter.audioJumpTimesReport(mPlayFinParam.mAudioJump);
        // Only the part before the first dot goes to the local log reporter; for example,
        // "1104.2001" gives "1104". An error code starting with a dot leaves an empty prefix,
        // which is logged as a warning instead.
        if (errParam != null && !TextUtils.isEmpty(errParam.errorCode)) {
            String playErrorCode = errParam.errorCode;

            // 上报日志，上报错误码前缀
            int dotIndex = playErrorCode.indexOf("."); // 分隔符.的位置
            if (dotIndex >= 0) {
                playErrorCode = playErrorCode.substring(0, dotIndex);
            }

            if (!TextUtils.isEmpty(playErrorCode)) {
                mLocalLogReporter.logReport(playErrorCode, "hd");
            } else {
                TVKLogUtil.w(TAG, "log report error code:" + errParam.errorCode + "is invalid");
            }
        }

        // 无论是否播放失败，都按guid上报一次日志
        mLocalLogReporter.logReportByGuid(TVKCommParams.getStaGuid());

        if (!saveMsg) {
            finishPlayParamsReset();
        }
    }

    private void cdnInfoReset(cdnInfo[] cdnInfo) {
        if (null == cdnInfo) {
            return;
        }

        for (int i = 0; i < cdnInfo.length; ++i) {
            cdnInfo[i] = null;
        }
    }

    private void extraInfoReset() {
        mExParam.mCid = "";
        mExParam.mOffline = 0;
        mExParam.mSelSubtitle = 0;
        mExParam.mSubtitleCount = 0;
    }

    private void privateParamReset() {
        mPrivData.mSdkUpperParams = null;
        mPrivData.mDecMode = "";
        mPrivData.mFastOpen = 0;
    }

    /**
     * Clears what the getvinfo response fills. updateGetvinfoResponse sets format and rate only
     * while they are zero or below, so this reset lets the new response's values take effect.
     */
    private void getvinfoRepReset() {
        mUserDev.mUip = "";
        mUserDev.mTestId = 0;

        mVideoParam.mFormat = 0;
        mVideoParam.mRate = 0;
        mVideoParam.mDltype = 0;
        mVideoParam.mDuration = 0;
        mVideoParam.mEffectType = -1;
        mVideoParam.mType = 0;
        mVideoParam.mStatus = 0;
        mVideoParam.mClip = 0;

        mSwitchDefParam.mFormat = 0;
        mSwitchDefLoadingParam.mVt = 0;
        mSwitchDefLoadingParam.mUrlIndex = 0;

        mSwitchDefParam.mVt = 0;
        mSwitchDefParam.mUrlIndex = 0;
        mVideoFirstLoadingParam.mVt = 0;
        mVideoFirstLoadingParam.mUrlIndex = 0;

        mUserDev.mConfid = 0;
        mUserDev.mDownloadkit = -1;
        mUserDev.mHevcLv = 0;
        mVideoParam.mMultiTrack = 0; // 不支持多音轨
    }

    private void userInfoReset() {
        mUserDev.mLoginType = 0;
        mUserDev.mLoginId = "";
        mUserDev.mLoginEx = "";
        mUserDev.mVip = 0;
        mUserDev.mFreeType = 0;
    }

    /**
     * Also sets mPlayType back to -1, so the previous open's type cannot gate the new session when
     * the new open has no player video info.
     */
    private void videoInfoReset() {
        mVideoParam.mVid = "";
        mUserDev.mOnline = 0;
        mUserDev.mProto = "";
        mUserDev.mProtoVer = "";
        mUserDev.mBizId = 0;
        mPlayType = -1;
    }

    private void playerInfoReset() {
        mUserDev.mPlayerType = PLAYER_TYPE_UNKONW;
    }

    /**
     * p2p goes back to -1, and speed and download status back to 0, for the new session.
     */
    private void downloadKitInfoReset() {
        mUserDev.mCdnUip = "";
        mUserDev.mCdnIp = "";
        mUserDev.mP2p = -1;
        mUserDev.mSpeed = 0;
        mDownLoadStatus = 0;
    }

    /**
     * Stores the video info and copies its fields into the header params. Only a TVKVideoInfo is
     * used, and any exception is logged along with the param. Format and rate are taken only while
     * still unset. The CDN state restarts at the play URL with index 0 and mIsSwitchCdnUrl false,
     * so the next URL event counts as a switch only if the URL differs.
     */
    private void updateGetvinfoResponse(TVKEventParams.GetVInfoResponseParam param) {
        try {
            if (param.videoInfo instanceof TVKVideoInfo) {
                mVideoInfo = (TVKVideoInfo) param.videoInfo;
                TVKVideoInfo videoInfo = (TVKVideoInfo) param.videoInfo;

                mVideoParam.mStatus = videoInfo.getVst();
                mVideoParam.mType = videoInfo.getType();
                mVideoParam.mDuration = videoInfo.getDuration();
                mVideoParam.mClip = videoInfo.getSectionNum();
                mVideoParam.mDltype = videoInfo.getDownloadType();
                mUserDev.mTestId = videoInfo.getTestId();
                mUserDev.mP2p = videoInfo.getFp2p() > 0 ? 1 : 0;

                if (!TextUtils.isEmpty(videoInfo.getVid())) {
                    mVideoParam.mVid = videoInfo.getVid();
                }

                // The enhanced HDR10 check comes first, so it takes priority over super
                // resolution.
                if (null != videoInfo.getCurDefinition() && videoInfo.getCurDefinition().getDefn().equals("hdr10")
                        && videoInfo.getCurDefinition().getVideoCodec() != 3
                        && videoInfo.getCurDefinition().getHdr10EnHance() == 1) { // HDR10增强版本
                    mVideoParam.mEffectType = 4;
                } else if (TVKPlayerUtils.needSuperResolution(videoInfo)) {
                    // 如果是超分视频
                    mVideoParam.mEffectType = 1;
                } else {
                    mVideoParam.mEffectType = 0;
                }

                // 赋值播放视频类型
                if (mVideoParam.mFormat <= 0 && videoInfo.getCurDefinition() != null) {
                    mVideoParam.mFormat = (videoInfo.getCurDefinition().getDefnId());
                }

                if (mVideoParam.mRate <= 0) {
                    mVideoParam.mRate = (TVKUtils.optInt(videoInfo.getBitrate(), 0));
                }

                // 默认使用第一个url
                mCurrentCdnUrl = videoInfo.getPlayUrl();
                mCurrentCDNId = videoInfo.getFirstCdnId();
                mCurrentUrlIndex = 0;
                mIsSwitchCdnUrl = false;

                mLocalLogReporter.setTestId(videoInfo.getTestId());
                if (videoInfo.getCurDefinition() != null) {
                    mLocalLogReporter.setVideoFmt(videoInfo.getCurDefinition().getDefnId());
                }
                mLocalLogReporter.setVideoEncodeType(videoInfo.isHevc() ? 2 : 1);
            }
        } catch (Exception e) {
            TVKLogUtil.e(TAG, "getvinfo response ==> (" + param + ")");
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * Derives login fields. The first branch records the open id. The second branch gets login
     * type 5 or 3 and takes the vuserid value from the login cookie, comparing the name
     * case-insensitively; for example, "a=1;vuserid=42" yields "42", and with several matches the
     * last wins.
     */
    private void handleLoginInfoWithTV(TVKUserInfo tvkUserInfo) {
        if (TVKUserInfo.LoginType.LOGIN_QQ == tvkUserInfo.getLoginType()) {
            mUserDev.mLoginType = 1; // QQ
            mUserDev.mLoginId = (tvkUserInfo.getOpenId());
            mUserDev.mLoginEx = ("");
        } else if (TVKUserInfo.LoginType.LOGIN_WX == tvkUserInfo.getLoginType()
                || TVKUserInfo.LoginType.OTHERS == tvkUserInfo.getLoginType()) {
            // 5 表示其他登录方式, 3 表示微信登录方式
            mUserDev.mLoginType = (TVKUserInfo.LoginType.OTHERS == tvkUserInfo.getLoginType() ? 5 : 3);
            // cookie 解析
            String loginCookie = tvkUserInfo.getLoginCookie();
            String[] cookies;
            String vuserIdCookie = null; // 登录Id对应的cookie
            if (loginCookie != null) {
                try {
                    cookies = loginCookie.split(";");
                    for (int i = 0; i < cookies.length; ++i) {
                        String cookiename = cookies[i];
                        String[] cookieFields = cookiename.split("=");
                        if (cookieFields.length >= 2) {
                            if (cookieFields[0].equalsIgnoreCase("vuserid")) {
                                vuserIdCookie = cookieFields[1];
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    TVKLogUtil.e(TAG, e);
                }
            }

            mUserDev.mLoginId = (TextUtils.isEmpty(vuserIdCookie) ? "" : vuserIdCookie); // vuserid
            mUserDev.mLoginEx = ("");
        }
    }

    /**
     * The first two branches set login type 1 or 3, with the two ids swapped between loginid and
     * loginex. For any other type the login type is 0, loginid keeps its reset value, and loginex
     * joins the two ids with ';', giving "a;b", "a;" when only the first exists, or "b" when only
     * the second exists.
     */
    private void handleLoginInfoWithAphone(TVKUserInfo tvkUserInfo) {

        if (TVKUserInfo.LoginType.LOGIN_QQ == tvkUserInfo.getLoginType()) {
            mUserDev.mLoginType = 1; // QQ
            mUserDev.mLoginId = (tvkUserInfo.getUin());
            mUserDev.mLoginEx = (tvkUserInfo.getWxOpenID());
        } else if (TVKUserInfo.LoginType.LOGIN_WX == tvkUserInfo.getLoginType()) {

            mUserDev.mLoginType = 3;
            mUserDev.mLoginId = (tvkUserInfo.getWxOpenID());
            mUserDev.mLoginEx = (tvkUserInfo.getUin());

        } else {
            StringBuffer exLoginId = new StringBuffer();

            if (!TextUtils.isEmpty(tvkUserInfo.getWxOpenID())) {
                exLoginId.append(tvkUserInfo.getWxOpenID());
            }

            if (!TextUtils.isEmpty(exLoginId)) {
                exLoginId.append(";");
            }

            if (!TextUtils.isEmpty(tvkUserInfo.getUin())) {
                exLoginId.append(tvkUserInfo.getUin());
            }

            mUserDev.mLoginType = 0;
            mUserDev.mLoginEx = ((exLoginId.toString()));
        }
    }

    /**
     * Maps the numeric unicomtype: 0 and 3 give monthly payment (10), 1 gives 11, 2 gives 12, and
     * any other value gives 0.
     */
    private int freeTypeConvert(String unicomType) {
        int free_type = 0;
        String free_data = unicomType;

        switch (TVKUtils.optInt(free_data, -1)) {
            case 0:
            case 3:
                free_type = REPORT_FREE_TYPE_UNICOM_MONTHLY_PAYMENT;
                break;
            case 1:
                free_type = REPORT_FREE_TYPE_UNICOM_XIAOWANG;
                break;
            case 2:
                free_type = REPORT_FREE_TYPE_UNICOM_DAWANG;
                break;
            default:
                free_type = REPORT_FREE_TYPE_NONE;
        }

        return free_type;
    }

    /**
     * Checks unicomtype first, then telcom, then cmcc, using the first non-empty value. A missing
     * map or no matching key gives 0.
     */
    private int freeTypeParse() {
        int freeType = REPORT_FREE_TYPE_NONE;
        Map<String, String> free_flow_request_map = TVKCommParams.mFreeNetFlowRequestMap;

        if (free_flow_request_map != null) {
            String unicom_free_data = free_flow_request_map.get("unicomtype");

            if (unicom_free_data != null && !TextUtils.isEmpty(unicom_free_data)) {
                freeType = freeTypeConvert(unicom_free_data);
            } else {
                String telecom_free_data = free_flow_request_map.get("telcom");
                if (telecom_free_data != null && !TextUtils.isEmpty(telecom_free_data)) {
                    freeType = REPORT_FREE_TYPE_TELECOM;
                } else {
                    String cmcc_free_data = free_flow_request_map.get("cmcc");
                    if (cmcc_free_data != null && !TextUtils.isEmpty(cmcc_free_data)) {
                        freeType = REPORT_FREE_TYPE_CHINA_MOBILE;
                    } else {
                        freeType = REPORT_FREE_TYPE_NONE;
                    }
                }

            }
        }

        return freeType;
    }

    /**
     * A null user info keeps the values from the reset. Login fields are filled by
     * handleLoginInfoWithAphone, then vip and free type.
     */
    private void updateUserInfo(TVKUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        mUserInfo = userInfo;

        handleLoginInfoWithAphone(userInfo);

        mUserDev.mVip = userInfo.isVip() ? 1 : 0;

        mUserDev.mFreeType = freeTypeParse();
    }

    /**
     * Derives online and offline flags from play type and file_type. Type 2 stays online, with
     * offline 2 when file_type is 1. Type 3 is offline, with offline 1 when file_type is 2. Type 4
     * is offline, with offline 3 when file_type is 3. Type 8 stays online with offline 0. Any
     * other type is offline with 0. A non-numeric file_type is logged and treated as 0.
     */
    private void updateVideoInfo(TVKPlayerVideoInfo tvkPlayerVideoInfo) {
        if (tvkPlayerVideoInfo == null) {
            return;
        }

        mPlayerVideoInfo = tvkPlayerVideoInfo;

        mVideoParam.mVid = tvkPlayerVideoInfo.getVid();
        mPlayType = tvkPlayerVideoInfo.getPlayType();
        mExParam.mCid = tvkPlayerVideoInfo.getCid();
        mUserDev.mBizId = tvkPlayerVideoInfo.getBizId();

        mPrivData.mSdkUpperParams = tvkPlayerVideoInfo.getReportInfoProperties();

        int fileFormatType = 0;
        try {
            fileFormatType = Integer.parseInt(tvkPlayerVideoInfo.getConfigMapValue("file_type", "0"));
        } catch (Exception e) {
            TVKLogUtil.w(TAG, e.toString());
        }

        if (TextUtils.isEmpty(tvkPlayerVideoInfo.getVid()) && tvkPlayerVideoInfo.getPlayType() == 2) {
            mPrivData.mFastOpen = 1; // open by videoinfo or url
        }

        int offline = 0;
        int online = 1;
        switch (tvkPlayerVideoInfo.getPlayType()) {
            case 2:
                if (fileFormatType == 1) {
                    offline = 2;
                }
                break;
            case 3:
                if (fileFormatType == 2) {
                    offline = 1;
                }
                online = 0;
                break;
            case 4:
                if (fileFormatType == 3) {
                    offline = 3;
                }
                online = 0;
                break;
            case 8:
                break;
            default:
                online = 0;
                break;
        }

        mExParam.mOffline = offline;
        mUserDev.mOnline = online;
    }

    /**
     * The network class is checked before the connection type, so classes 2 to 5 map to 2G, 3G, 4G
     * and 5G even if the connection type is 1. Only otherwise does type 1 map to WIFI (1), type 5
     * to LINE (10), and anything else to 0. Android Q and later use getNetWorkClassNew.
     */
    private int updateNetworkType(Context context) {

        int systemNetType = TVKVcSystemInfo.getNetWorkType(context);

        int netClass;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            netClass = TVKVcSystemInfo.getNetWorkClassNew(context);
        } else {
            netClass = TVKVcSystemInfo.getNetworkClass(context);
        }

        int networkType;
        if (netClass == 4) {
            networkType = NETWORK_TYPE_4G;
        } else if (netClass == 3) {
            networkType = NETWORK_TYPE_3G;
        } else if (netClass == 2) {
            networkType = NETWORK_TYPE_2G;
        } else if (netClass == 5) {
            networkType = NETWORK_TYPE_5G;
        } else if (systemNetType == 1) {
            networkType = NETWORK_TYPE_WIFI;
        } else if (systemNetType == 5) {
            networkType = NETWORK_TYPE_LINE;
        } else {
            networkType = NETWORK_TYPE_UNKNOW;
        }

        return networkType;
    }

    /**
     * Device name, OS, resolution and guid are filled once and then kept. confid and the HEVC
     * level are read on every call, the level being the larger of the two queried values.
     * Resolution is written as height*width, for example "2340*1080".
     */
    private void updateDevInfo() {
        if (TextUtils.isEmpty(mUserDev.mDeviceName)) {
            mUserDev.mDeviceName = Build.MODEL;
        }

        if (TextUtils.isEmpty(mUserDev.mOsVer)) {
            mUserDev.mOsVer = String.format("android %s", Build.VERSION.RELEASE);
        }

        if (TextUtils.isEmpty(mUserDev.mResolution)) {
            mUserDev.mResolution = TVKVcSystemInfo.getScreenHeight(mCtx) + "*" + TVKVcSystemInfo.getScreenWidth(mCtx);
        }

        if (TextUtils.isEmpty(mUserDev.mGuid)) {
            mUserDev.mGuid = TVKCommParams.getStaGuid();
        }

        mUserDev.mConfid = TVKCommParams.getConfid();

        int level102 = TVKCodecUtils.getHevcDecLevel(102);
        int level101 = TVKCodecUtils.getHevcDecLevel(101);

        mUserDev.mHevcLv = level102 > level101 ? level102 : level101;

    }

    /**
     * Player and app versions are fetched once and have every 'V' removed; for example, "V8.2.1"
     * becomes "8.2.1". The p2p version is read again on every call.
     */
    private void updateVersionInfo() {
        if (TextUtils.isEmpty(mUserDev.mPlayerVer)) {
            mUserDev.mPlayerVer = TVKVersion.getPlayerVersion();
            if (!TextUtils.isEmpty(mUserDev.mPlayerVer) && mUserDev.mPlayerVer.contains("V")) {
                mUserDev.mPlayerVer = mUserDev.mPlayerVer.replace("V", "");
            }
        }

        if (TextUtils.isEmpty(mUserDev.mAppVer)) {
            mUserDev.mAppVer = TVKVcSystemInfo.getAppVersionName(mCtx);
            if (!TextUtils.isEmpty(mUserDev.mAppVer) && mUserDev.mAppVer.contains("V")) {
                mUserDev.mAppVer = mUserDev.mAppVer.replace("V", "");
            }
        }

        // Any exception here leaves an empty p2p version.
        try {
            mUserDev.mP2pVer = TPPlayerMgr.a("DownloadProxy");
        } catch (Exception e) {
            mUserDev.mP2pVer = "";
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * Entry point from the player. Id 11000 starts an asynchronous release and posts nothing.
     * Other ids are translated through mEventMaps, and ids without an entry are dropped. The time
     * and position are captured here, so every executor sees the moment of the event rather than
     * the moment of processing.
     */
    @Override
    public void onEvent(int id, int arg1, int arg2, String arg3, Object obj) {
        int msgType = -1;

        if (id == 11000) {
            reportRelease();
        } else {
            Integer integer = (Integer) mEventMaps.get(id);
            if (null != integer) {
                msgType = integer.intValue();
            }
        }

        if (msgType > 0) {
            ReportMessage tVKReportMsg = new ReportMessage();
            tVKReportMsg.mCurrentTime = (System.currentTimeMillis());
            tVKReportMsg.mCurrentPosition = (mCurrentPosition);
            tVKReportMsg.eventArg1 = (arg1);
            tVKReportMsg.eventArg2 = (arg2);
            tVKReportMsg.eventArg3 = (arg3);
            tVKReportMsg.eventObject = (obj);

            inform(msgType, tVKReportMsg);
        }
    }


    /**
     * Runs release on a pool thread, so the caller of onEvent does not wait for the thread join.
     * An OutOfMemoryError while submitting is only logged.
     */
    private void reportRelease() {
        // 在线程池中执行退出逻辑
        try {
            TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        } catch (OutOfMemoryError error) {
            TVKLogUtil.w(TAG, "reportRelease:" + error.toString());
        }
    }

    /**
     * Snapshot built by onEvent. eventArg1 and eventObject carry the event's payload, and each
     * executor expects the payload type of its own event.
     */
    private static class ReportMessage {
        int eventArg1;
        int eventArg2;
        String eventArg3;
        long mCurrentTime;
        long mCurrentPosition;
        Object eventObject;
    }

    /**
     * Speed in KB/s truncated to int, sent as speed in every later header.
     */
    private void updateDownloadProgress(ReportMessage msg) {
        if (msg.eventObject instanceof TVKEventParams.DownLoadProgressInfo) {
            TVKEventParams.DownLoadProgressInfo info = (TVKEventParams.DownLoadProgressInfo) msg.eventObject;
            mUserDev.mSpeed = ((int) (info.downloadSpeedKBps));
        }
    }

    /**
     * Adds eventArg1 to the play duration only when the position moved, so repeated identical
     * positions add nothing. Example: at 5000, a second 5000 adds nothing, and a following 6000
     * with arg1 1000 adds 1000.
     */
    private void updatePosition(ReportMessage msg) {
        long pos = 0;

        if (msg.eventObject instanceof Long) {
            pos = ((Long) msg.eventObject).longValue();

            if (pos != mCurrentPosition) {
                mPlayFinParam.mPlayDuration += msg.eventArg1;
            }

            mCurrentPosition = pos;
        }
    }

    private void enterBackgroundReset() {
        mEnterBackground.mReason = 0;
        mEnterBackground.mOptime = 0;
        mEnterBackground.mPtime = 0;
    }

    private void returnForegroundReset() {
        mReturnForeground.mReason = 0;
        mReturnForeground.mOptime = 0;
        mReturnForeground.mPtime = 0;
    }

    /**
     * Any positive value becomes 1, and zero or a negative value becomes 0.
     */
    private void setIsUseProxy(int downloadkit) {
        mUserDev.mDownloadkit = downloadkit > 0 ? 1 : 0;
    }

    /**
     * Without a telephony service nothing is registered, and mSignalStrength stays at its last
     * value.
     */
    private void signalStrengthRegister(Context ctx) {
        mTelMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelMgr == null) {
            TVKLogUtil.e(TAG, "getSystemService TELEPHONY_SERVICE err.");
            return;
        }
        mTelMgr.listen(mylistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    private void signalStrengthUnRegister() {
        if (mTelMgr == null) {
            return;
        }
        mTelMgr.listen(mylistener, PhoneStateListener.LISTEN_NONE);
    }

    private String getPhoneInfo(Context ctx) {

        try {
            if (null == mTelMgr) {
                return "";
            }
            String operator = mTelMgr.getNetworkOperator();

            String mcc = "";
            String mnc = "";
            if (TextUtils.isEmpty(operator)==false) {
                mcc = operator.substring(0, 3);
                mnc = operator.substring(3);
            }

            CellLocation location = mTelMgr.getCellLocation();

            if (location instanceof GsmCellLocation) {
                int areaCode = ((GsmCellLocation) location).getLac();
                int cellId = ((GsmCellLocation) location).getCid();

                return String.format("%s.%s.%d.%d", mcc, mnc, areaCode, cellId);
            } else if (location instanceof CdmaCellLocation) {
                int baseId = ((CdmaCellLocation) location).getBaseStationId();
                int systemId = ((CdmaCellLocation) location).getSystemId();
                int networkId = ((CdmaCellLocation) location).getNetworkId();

                return String.format("%s.%s.%d.%d.%d", mcc, mnc, baseId, systemId, networkId);
            } else {
                TVKLogUtil.e(TAG, "getPhoneInfo, unknown celllocation.");
                return String.format("%s.%s.%d.%d", mcc, mnc, 0, 0);
            }
        } catch (Exception e) {
            TVKLogUtil.w(TAG, "getPhoneInfo exception, unknown celllocation.");
            return "0.0.0.0";
        }
    }
}
