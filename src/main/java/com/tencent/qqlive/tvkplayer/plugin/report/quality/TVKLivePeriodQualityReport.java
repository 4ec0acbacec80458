/*
 * Turns live-stream playback events into quality reports, sent as one custom key-value event type:
 * a start report when playback first begins, a report every 60 seconds, and a final report when
 * playback ends or fails. onEvent runs on the caller's thread: it filters out non-live sessions,
 * records a few timestamps and arguments, then posts each event code plus BASE_ADDR to a handler
 * on a pooled background thread. That handler looks the code up in mMessageHandler and runs the
 * matching executor, which updates the per-session LiveParameters in mParams and the counters on
 * this object. msgLoad then builds each report from that shared state. An open-media event has to
 * come first, because it resets the session and sets the video info that msgLoad reads.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.quality;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.plugin.ITVKPluginBase;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.plugin.report.common.TVKCommonReport;
import com.tencent.qqlive.tvkplayer.plugin.report.common.TVKReportUtils;
import com.tencent.qqlive.tvkplayer.plugin.report.options.TVKReportOptions;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKVersion;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKLiveVideoInfo;
import com.tencent.thumbplayer.api.TPPlayerMgr;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播质量数据上报（1分钟间隔）
 */
public class TVKLivePeriodQualityReport implements ITVKPluginBase {

    private static final String TAG = "TVKReport-hit_tap[TVKLivePeriodQualityReport.java]";

    /**
     * Kept for the app version lookup, the network type check on every report and the event
     * sender.
     */
    private Context mCtx;

    /*
     * 直播hit/tap打点事件ID
     */
    private static final String LIVE_REPORT_EVENT = "boss_cmd_player_hit_tap_process";

    /*
     * 直播执行结果
     */
    private static final int LIVE_CMD_FAILED = 150; // 直播失败
    /**
     * Sent as the cmd of the start report, once per opened media, from handleStartPlay.
     */
    private static final int LIVE_CMD_LOADING_SUCC = 205; // 直播起播
    /**
     * Used as the cmd of each 60-second report, of the report sent when the definition switches,
     * and of a finish report that carries no error code.
     */
    private static final int LIVE_CMD_PLAY = 263; // 直播播放

    /**
     * 消息类型
     **/
    private static final int MSG_PERIOD = 3;// 消息 - 触发1分钟间隔上报

    /**
     * 系统类型
     **/
    private static final int REPORT_PLATFORM_ANDROID = 10; // 上报serialnum
    private static final int REPORT_PLATFORM_TV = 50; // 上报serialnum

    /**
     * 网络类型
     **/
    private static final int NETWORK_TYPE_2G = 2;
    /**
     * Values written to nettype by updateNetworkType; 0 is the fallback when neither a mobile
     * class nor a wifi or wired type matches.
     */
    private static final int NETWORK_TYPE_3G = 3;
    private static final int NETWORK_TYPE_4G = 4;
    private static final int NETWORK_TYPE_5G = 5;
    private static final int NETWORK_TYPE_WIFI = 1;
    private static final int NETWORK_TYPE_UNKNOW = 0; // 未知网络
    private static final int NETWORK_TYPE_LINE = 100;// 有线联网

    /**
     * Only the HEVC value turns on the HEVC bit in live_type; any other value sets the non-HEVC
     * bit.
     */
    private static final int VIDEO_ENCODE_TYPE_H264 = 0; // 视频编码是H264
    private static final int VIDEO_ENCODE_TYPE_HEVC = 1; // 视频编码是HEVC(H265)

    /**
     * Sent as use_p2p; setIsUseProxy picks one of the two from the event argument.
     */
    private static final int DOWNLOAD_TYPE_NO_USE_P2P = 0; // 不使用P2P
    private static final int DOWNLOAD_TYPE_USE_P2P = 1; // 使用P2P

    /**
     * 基地址
     **/
    private static final int BASE_ADDR = 0x10000000;

    /**
     * Volatile because onEvent reads it on the caller's thread, while release sets it on the
     * handler thread.
     */
    private volatile boolean mRelease;
    /**
     * Delay in milliseconds between periodic reports; msgLoad also caps blocktime at the same
     * 60000.
     */
    private static final int REPORT_INTERVAL = 60 * 1000;

    /**
     * Filled once by msgFunctionInit in the constructor, then read only by EventHandler to
     * dispatch on msg.what.
     */
    private Map<Integer, MessageExecutor> mMessageHandler = new HashMap<>();

    /**
     * Starts at END, so a loading end that arrives before any start is ignored.
     */
    private int mVideoLoadingState = VIDEOLOADING_END;
    private static final int VIDEOLOADING_START = 1;// buffering start
    private static final int VIDEOLOADING_END = 2;// buffering end
    /**
     * Wall-clock milliseconds taken from ReportMessage.mCurrentTime, not from elapsedRealtime like
     * the buffer and play timers.
     */
    private long mVideoLoadingStime = 0;

    private int mBufferState = BUFFERING_END;
    /**
     * Both buffer timestamps are written by onEvent on the caller's thread before the event is
     * posted, and read later by handleEndOfBuffer on the handler thread.
     */
    private long mBufferStime = 0;
    private long mBufferEtime = 0;
    private static final int BUFFERING_START = 1;
    private static final int BUFFERING_END = 2;

    /**
     * Gates playStart and playInterrupt, so repeated start or stop events do not add play time
     * twice.
     */
    private int mPlayState = STATE_OTHER;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_OTHER = 2;

    /**
     * elapsedRealtime when play timing began; 0 means no running interval, and playInterrupt then
     * adds nothing.
     */
    private long mPlayStime = 0;

    /**
     * Replaced by a fresh instance on each open-media event, which also restarts seq at 0.
     */
    private TVKLivePeriodQualityReport.LiveParameters mParams;
    private Handler mEventHandler;
    // 内部线程
    private HandlerThread mInnerThread;
    /**
     * Play type of the last opened media; only the value 1 lets events other than release pass
     * onEvent.
     */
    private int mPlayType = 0;

    /**
     * Read by setIsUseProxy for its hlsp2p flag, so p2p_play can only be set once the live info
     * response has arrived.
     */
    private TVKLiveVideoInfo mLiveVideoInfo;

    /**
     * Ensures the start report and the first-period reset happen once per opened media;
     * allPramsReset clears it.
     */
    private boolean isStartPeriod = false;
    private TVKLogReporter mlogReport;
    /**
     * Session-wide totals that peroidParamsReset leaves alone; handlePlayFinish passes them to
     * mlogReport.
     */
    private int mTotalBufferCount = 0;
    private int mTotalBufferDuration = 0;
    /**
     * Holds the duration of the most recent video loading, as measured by handleVideoLoadingEnd.
     */
    private int mFirstVideoLoadingTime = 0;

    private long mGetLiveInfoRequestStime = 0;
    /**
     * Computed in onEvent on the caller's thread when the info response arrives, then copied into
     * mParams by the 10201 executor.
     */
    private long mFetchUrlCost = 0;

    /**
     * msgLoad reads report properties from this, so an open-media event must set it before any
     * report is built.
     */
    private TVKPlayerVideoInfo playerVideoInfo;

    /**
     * msgFunctionInit runs before initEventHandle, so the dispatch table is complete before any
     * message can reach the handler.
     */
    public TVKLivePeriodQualityReport(Context ctx) {
        mParams = new TVKLivePeriodQualityReport.LiveParameters();
        mCtx = ctx;
        mlogReport = new TVKLogReporter();
        mRelease = false;
        msgFunctionInit();
        initEventHandle();
    }

    /**
     * 初始化响应线程，避免和业务主线程耦合
     */
    private void initEventHandle() {
        // The thread comes from a shared pool and is handed back in release, together with the
        // handler.
        mInnerThread = TVKHandlerThreadPool.getInstance().obtain("TVK-LPQReport");
        mEventHandler = new TVKLivePeriodQualityReport.EventHandler(mInnerThread.getLooper());
    }

    /**
     * Starts a new session. Values kept directly on this object, such as mPlayState, mBufferState,
     * the loading state and mFetchUrlCost, are left as they are.
     */
    private void allPramsReset() {
        mParams = new TVKLivePeriodQualityReport.LiveParameters();
        isStartPeriod = false;
        mlogReport.reset();
        mTotalBufferDuration = 0;
        mTotalBufferCount = 0;
        mLiveVideoInfo = null;
    }

    /**
     * Runs after each periodic report and after a definition switch, so the next report covers
     * only its own interval. Session fields such as seq, URL, CDN and download speeds are kept.
     */
    private void peroidParamsReset() {
        mParams.mPlayedTime = 0;
        mParams.mPeriodBlockTimes = 0;
        mParams.mPeriodBufferTimes = 0;
        mParams.mLastErrCode = "0";
        mParams.mVideoLoadingTime = 0;
        mParams.mFetchUrlCost = 0;
        mParams.mTcpConnectTime = 0;
        mParams.mGetStreamDataDuration = 0;
        mParams.mGetSyncFrameDuration = 0;
    }

    /**
     * Also clears the ad play time. Since it runs right after the start report, the ad duration,
     * loading time and URL fetch cost go out in the start report and are zero in later reports.
     */
    private void firstPeroidParamsReset() {
        peroidParamsReset();
        mParams.mAdPlayTime = 0;
        mParams.mPeriodBlockTimes = 0;
        mParams.mPeriodBufferTimes = 0;
        mParams.mLastErrCode = "0";
    }

    /**
     * The guid is fetched only while empty; allPramsReset empties it, so it is read again for each
     * session.
     */
    private void updateDevInfo() {
        if (TextUtils.isEmpty(mParams.mGuid)) {
            mParams.mGuid = TVKCommParams.getStaGuid();
        }
    }

    /**
     * Player version, app version and package name are filled only when empty, but mP2pVer is
     * queried again on every call, and it falls back to an empty string if the call throws.
     */
    private void updateVersionInfo() {
        if (TextUtils.isEmpty(mParams.mPlayerVer)) {
            mParams.mPlayerVer = TVKVersion.getPlayerVersion();
        }

        if (TextUtils.isEmpty(mParams.mAppVer)) {
            mParams.mAppVer = TVKVcSystemInfo.getAppVersionName(mCtx);
        }

        if (TextUtils.isEmpty(mParams.mPackName)) {
            mParams.mPackName = TVKVcSystemInfo.getPackageName();
        }
        try {
            mParams.mP2pVer = TPPlayerMgr.a("DownloadProxy");
        }catch (Exception e){
            mParams.mP2pVer = "";
            TVKLogUtil.e(TAG, e);
        }
    }


    /**
     * livepid and viewid are copied only when present. lookback turns true as soon as a
     * playbacktime key exists, whatever its value. mVid may later be replaced by the numeric id
     * found in the play URL.
     */
    private void updateVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        this.playerVideoInfo = playerVideoInfo;
        mParams.mVid = playerVideoInfo.getVid();
        if (playerVideoInfo.getExtraRequestParamsMap() != null) {
            Map<String, String> params = playerVideoInfo.getExtraRequestParamsMap();
            if (params.containsKey("livepid")) {
                mParams.mLivePid = params.get("livepid");
            }
            if (params.containsKey("viewid")) {
                mParams.mMachineId = params.get("viewid");
            }
            if (params.containsKey("playbacktime")) {
                mParams.mLookback = true;
            }
        }
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     */
    private void updateUserInfo(TVKUserInfo userInfo) {
        // Only the id that matches the login type is filled; any other login type leaves both uin
        // and openid at their empty defaults.
        if (TVKUserInfo.LoginType.LOGIN_QQ == userInfo.getLoginType()) {
            mParams.mUin = userInfo.getUin();
        } else if (TVKUserInfo.LoginType.LOGIN_WX == userInfo.getLoginType()) {
            mParams.mWxOpenId = userInfo.getWxOpenID();
        }

        /* 由自定义参数获取免流参数 */
        if (null != TVKCommParams.mFreeNetFlowRequestMap) {
            // unicomtype 0, 1 and 2 map to free types 10, 11 and 12. Any other value, including
            // one optInt cannot parse (which gives -1), stores 0.
            String freeFlowStr = TVKCommParams.mFreeNetFlowRequestMap.get("unicomtype");
            if (null != freeFlowStr && !TextUtils.isEmpty(freeFlowStr)) {
                int freeType = 0;
                int unicomType = TVKUtils.optInt(freeFlowStr, -1);

                switch (unicomType) {
                    case 0:
                        freeType = 10;
                        break;
                    case 1:
                        freeType = 11;
                        break;
                    case 2:
                        freeType = 12;
                        break;
                    default:
                        break;
                }

                mParams.mFreeType = freeType;
            } else {
                // telcom is read only when unicomtype is missing or empty, and any non-empty value
                // gives 20. With neither key, mFreeType keeps its value, which is 0 after a
                // session reset.
                freeFlowStr = TVKCommParams.mFreeNetFlowRequestMap.get("telcom");
                if (null != freeFlowStr && !TextUtils.isEmpty(freeFlowStr)) {
                    mParams.mFreeType = 20;
                }
            }
        }
    }


    /**
     * 获取Url中某个key的value
     *
     * @param url 链接
     * @param key 键值
     * @return 键值的value
     */
    private static String getHttpRequestParamValue(String url, String key) {
        // Scans the whole string from index 0, splitting on '&' and then on '='. The text before
        // the first '&', path included, becomes the first pair's name. If no pair matches, or the
        // string is null or empty, the result is "".
        String value = "";
        if (url != null && url.length() > 0) {
            try {
                int ps = 0;
                do {
                    // pe ends up one past the '&', or 0 when none is left, and 0 ends the loop.
                    // For "a=1&b=2": indexOf gives 3, so pe is 4, the part is "a=1" and ps moves
                    // to 4. Next indexOf gives -1, so pe is 0, the part is "b=2" and the loop
                    // stops.
                    int pe = url.indexOf('&', ps);
                    pe++;
                    String part = "";
                    if (pe > 0) {
                        part = url.substring(ps, pe - 1);
                        ps = pe;
                    } else {
                        part = url.substring(ps);
                    }

                    // "k=" splits to ["k"], so its value is "". "=v" gives an empty name and is
                    // skipped. For "k=a=b" only "a" is kept as the value.
                    String[] args = part.split("=");
                    String name = args[0];
                    String val = args.length == 1 ? "" : args[1];
                    try {
                        // A malformed percent escape throws IllegalArgumentException, which this
                        // catch does not handle. The outer catch logs it, and the result stays ""
                        // unless a match was already found.
                        val = URLDecoder.decode(val, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        val = "";
                    }

                    if (!TextUtils.isEmpty(name)) {
                        if (name.equals(key)) {
                            value = val;
                            // The first pair whose name matches wins; later duplicates are not
                            // read.
                            break;
                        }
                    }

                } while (pe > 0);
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e, "ChangeDomain");
            }
        }
        return value;
    }

    /**
     * Copies the live info fields into mParams, then pulls cdn, sdtfrom, a numeric id and a host
     * from the original play URL. A regex failure is logged and leaves the fields it had not yet
     * set unchanged.
     */
    private void handleGetLiveInfoResponse(TVKLiveVideoInfo liveVideoInfo) {
        mLiveVideoInfo = liveVideoInfo;
        mParams.mPlayTime = liveVideoInfo.getPlayTime();
        mParams.mLivePlayUrl = liveVideoInfo.getOriginalPlayUrl();
        mParams.mIsPay = liveVideoInfo.getNeedPay();
        mParams.mIsUserPay = liveVideoInfo.getIsPay();
        mParams.mLiveFortmat = liveVideoInfo.getStream();
        // Only live360 == 1 counts as VR, and only aCode == 2 counts as Dolby; these become the
        // two lowest bits of live_type.
        if(liveVideoInfo.getLive360() == 1){
            mParams.mVr = true;
        }else{
            mParams.mVr = false;
        }
        if(liveVideoInfo.getaCode() == 2){
            mParams.mDolby = true;
        }else{
            mParams.mDolby = false;
        }

        if (!TextUtils.isEmpty(mParams.mLivePlayUrl)) {
            mParams.mCdn = getHttpRequestParamValue(mParams.mLivePlayUrl, "cdn");
            mParams.mLiveSdtFrom = getHttpRequestParamValue(mParams.mLivePlayUrl, "sdtfrom");

            String strRegex;
            Pattern pattern;
            Matcher matcher;
            try {
                // Takes the digits just before ".m3u8?" as the program id, replacing the vid from
                // the video info. For ".../12345.m3u8?k=v" mVid becomes "12345".
                strRegex = "/([0-9]+).m3u8\\?";
                pattern = Pattern.compile(strRegex);
                matcher = pattern.matcher(mParams.mLivePlayUrl);
                if (matcher.find()) {
                    mParams.mVid = matcher.group(1);
                }

                strRegex = "(?<=//|)((\\w)+\\.)+\\w+";
                pattern = Pattern.compile(strRegex);
                matcher = pattern.matcher(mParams.mLivePlayUrl);
                if (matcher.find()) {
                    mParams.mCdnIp = matcher.group();
                }
            } catch (Exception e) {
                TVKLogUtil.e(TAG, "setLiveProgInfo" + e.toString());
            }
        }
    }

    /**
     * The two try blocks are separate, so a failure while tracking the event still lets the
     * content be logged.
     */
    private void _sendEvent(Context context, String event, TVKProperties params) {
        try {
            TVKReportOptions.trackCustomKVEvent(context, event, params.getProperties());
        }catch (Exception e){
            TVKLogUtil.e(TAG, e);
        }

        try {
            TVKLogUtil.i(TAG, "Cmd:" + event + ", Msg Content =>" + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every report uses the same event id; only the cmd field tells start, periodic and failure
     * reports apart.
     */
    private void sendEvent(TVKProperties params, Context context) {
        _sendEvent(context, LIVE_REPORT_EVENT, params);
    }

    /**
     * 获取网络类型
     *
     * @param ctx 上下文
     * @return 网络类型
     */
    private int updateNetworkType(Context ctx) {
        // The mobile class is checked first, so class 4 gives 4 whatever the connection type is.
        // Any other class falls through to the type check, where 1 gives wifi and 5 gives wired;
        // everything else stays 0.
        int networkType = 0;
        int netClass = TVKVcSystemInfo.getNetworkClass(ctx);
        int netWorktype = TVKVcSystemInfo.getNetWorkType(ctx);
        if (4 == netClass) {
            networkType = NETWORK_TYPE_4G;
        } else if (3 == netClass) {
            networkType = NETWORK_TYPE_3G;
        } else if (2 == netClass) {
            networkType = NETWORK_TYPE_2G;
        } else {
            if (netWorktype == 1) {
                networkType = NETWORK_TYPE_WIFI;
            } else if (netWorktype == 5) {
                networkType = NETWORK_TYPE_LINE;
            }
        }
        return networkType;
    }


    /**
     * Prefixes the platform value 10 to the code, so "1234" becomes "101234".
     */
    private String errFormat(String errorCode) {
        return String.format("%s%s", REPORT_PLATFORM_ANDROID, errorCode);
    }

    /**
     * Builds a new property set from the common required values and adds the session and period
     * fields. seq is post-incremented, so a session's reports carry 0, 1, 2 and so on. It reads
     * playerVideoInfo, which the open-media event must have set.
     */
    private TVKProperties msgLoad(int cmd, String errorCode) {
        TVKProperties params = new TVKProperties(TVKCommonReport.getRequiredReportValue().getProperties());
        params.put("cmd", cmd);
        params.put("seq", mParams.mSeq++);
        params.put("switch", mParams.mLastVid);
        params.put("livepid", mParams.mLivePid);
        params.put("viewid", mParams.mMachineId);
        params.put("playtime", mParams.mPlayTime);
        params.put("isuserpay", mParams.mIsUserPay);
        params.put("ispay", mParams.mIsPay);
        params.put("openid", mParams.mWxOpenId);
        params.put("devtype", 2);
        params.put("nettype", updateNetworkType(mCtx));
        params.put("freetype", mParams.mFreeType);

        params.put("fplayerver", mParams.mPlayerVer);
        params.put("guid", mParams.mGuid);
        params.put("playno", mParams.mFlowID);
        params.put("progid", mParams.mVid);
        params.put("iqq", mParams.mUin);
        params.put("wx_openid", mParams.mWxOpenId);
        params.put("sdtfrom", mParams.mLiveSdtFrom);
        params.put("cdn", mParams.mCdn);
        params.put("dsip", mParams.mCdnIp);
        params.put("durl", mParams.mLivePlayUrl);
        params.put("appver", mParams.mAppVer);
        params.put("biz", TVKVersion.getPlayerChannelId());
        params.put("use_p2p", mParams.mDownloadType);

        params.put("blockcount", mParams.mPeriodBufferTimes);
        // Block time is capped at one interval, so 75000 ms of buffering is sent as 60000.
        params.put("blocktime", (mParams.mPeriodBlockTimes > 60000) ? 60000 : mParams.mPeriodBlockTimes);
        params.put("errorcode", mParams.mLastErrCode);
        params.put("recnncount", 0);

        // Played time goes out in whole seconds, truncated: 59999 ms gives 59.
        params.put("prdlength", mParams.mPlayedTime / 1000);
        params.put("loadingtime", mParams.mVideoLoadingTime);
        // The float ad time is multiplied by 1000 and truncated, so 1.5 is sent as 1500.
        params.put("playad", (int) (mParams.mAdPlayTime * 1000));
        params.put("geturltime", mParams.mFetchUrlCost);
        params.put("lookback", mParams.mLookback ? 1 : 0);
        params.put("app_package", mParams.mPackName);
        params.put("retry_type", mParams.mRetryType);
        params.put("p2p_play",mParams.mP2pPlay);
        params.put("p2pver",mParams.mP2pVer);
        params.put("playertype",mParams.mPlayerType);

        // Caller-supplied report properties are merged here, so they overwrite same-named keys set
        // above but not the keys added after this point.
        TVKProperties reportInfo = playerVideoInfo.getReportInfoProperties();
        if (reportInfo != null) {
            params.putAll(reportInfo);
        }

        params.put("downspeed", mParams.mAverageSpeed);
        params.put("maxspeed", mParams.mMaxDownloadSpeed);

        //timeout
        params.put("get_stream_data_duration", mParams.mGetStreamDataDuration);
        params.put("get_sync_frame_duration", mParams.mGetSyncFrameDuration);

        //TCP 连接耗时
        params.put("cnntime", mParams.mTcpConnectTime);

        // An empty or "0" code is sent as "0"; any other code gets the platform prefix here. That
        // is why handlePlayFinish passes the raw code.
        if (TextUtils.isEmpty(errorCode) || "0".equalsIgnoreCase(errorCode)) {
            params.put("fullecode", "0");
        } else {
            params.put("fullecode", errFormat(errorCode));
        }
        params.put("xserverip", "");
        params.put("clientip", "");

        // mLiveFortmat defaults to 2, so aCode is 1 unless the live info sets another stream.
        int aCode = mParams.mLiveFortmat == 2 ? 1 : 0;
        int vCode = mParams.mVideoEncodeType == 1 ? 1 : 0;

        // 从高位到低位依次为：aCode、非HEVC、HEVC、vr、dolby
        int live_type = aCode;
        // Example with stream 2, H264, no VR and Dolby: the bits are 1, 1, 0, 0, 1, which is
        // binary 11001, sent as "25".
        live_type = live_type << 1 | (vCode != 1 ? 1 : 0);
        live_type = live_type << 1 | vCode;
        live_type = live_type << 1 | (mParams.mVr ? 1 : 0);
        live_type = live_type << 1 | (mParams.mDolby ? 1 : 0);

        params.put("live_type", String.valueOf(live_type));
        params.put("live_delay", mParams.mLiveDelay);
        return params;
    }

    private void reportEvent(int cmd, String errorCode) {
        sendEvent(msgLoad(cmd, errorCode), mCtx);
    }

    /**
     * Pending period messages are removed before one is scheduled, so only one 60-second chain
     * runs.
     */
    private void handleStartPlay() {
        reportEvent(LIVE_CMD_LOADING_SUCC, "0");
        mEventHandler.removeMessages(MSG_PERIOD);
        mEventHandler.sendEmptyMessageDelayed(MSG_PERIOD, REPORT_INTERVAL);
    }

    /**
     * Each periodic report schedules the next one. The chain stops only when a finish or
     * definition switch removes MSG_PERIOD, or when release clears the handler.
     */
    private void handlePeriodReport() {
        reportEvent(LIVE_CMD_PLAY, "0");
        mEventHandler.sendEmptyMessageDelayed(MSG_PERIOD, REPORT_INTERVAL);
    }

    /**
     * The failure cmd is used only when the body is a PlayErrorParam with a non-empty code. Any
     * other body gives a play report with code "0".
     */
    private void handlePlayFinish(Object body) {
        int cmd = LIVE_CMD_PLAY;
        String errorCode = "0";
        if (body instanceof TVKEventParams.PlayErrorParam) {
            TVKEventParams.PlayErrorParam param = (TVKEventParams.PlayErrorParam)body;
            if (!TextUtils.isEmpty(param.errorCode)) {
                cmd = LIVE_CMD_FAILED;
                errorCode = param.errorCode;
            }
        }

        // reportCode keeps the raw code for msgLoad, which adds the prefix itself. The prefixed
        // form goes only to the log reporter.
        String reportCode = errorCode;
        if (!"0".equalsIgnoreCase(errorCode)) {
            // Set before the report is built, so the errorcode field carries this failure.
            mParams.mLastErrCode = errorCode;
            errorCode = errFormat(errorCode);
        }

        mlogReport.firstBufferReport(mFirstVideoLoadingTime);
        mlogReport.secondBufferTimeReport(mTotalBufferDuration);
        mlogReport.secondBufferTimesReport(mTotalBufferCount);

        if(cmd == LIVE_CMD_FAILED) {
            //错误上报
            mlogReport.logReport(errorCode,"hd");
        }
        reportEvent(cmd, reportCode);
        // Removed after the final report so no periodic report follows it.
        mEventHandler.removeMessages(MSG_PERIOD);
    }

    private void handleAdPlayEnd(TVKLivePeriodQualityReport.ReportMessage msg) {
        // Stored in mParams; it is sent as playad in the start report and then cleared by
        // firstPeroidParamsReset.
        mParams.mAdPlayTime = ((TVKEventParams.AdPlayFinishParam)msg.eventObject).mPlayedTime;
    }

    private void handleVideoLoadingStart(TVKLivePeriodQualityReport.ReportMessage msg) {
        // A repeated start is ignored, so the first start time of a loading interval is kept.
        if (mVideoLoadingState == VIDEOLOADING_START) {
            return;
        }

        mVideoLoadingStime = msg.mCurrentTime;
        mVideoLoadingState = VIDEOLOADING_START;
    }


    /**
     * Loading time is the wall-clock gap between the two posted events. A start stamped at 1000
     * and an end at 1800 give 800 ms, sent as loadingtime.
     */
    private void handleVideoLoadingEnd(TVKLivePeriodQualityReport.ReportMessage msg) {
        if (mVideoLoadingState == VIDEOLOADING_END) {
            return;
        }

        long etime = msg.mCurrentTime;
        mVideoLoadingState = VIDEOLOADING_END;

        mParams.mVideoLoadingTime = etime - mVideoLoadingStime;
        mFirstVideoLoadingTime = (int) mParams.mVideoLoadingTime;

    }

    /**
     * Closes play timing so the report includes time played up to the switch, then stops the
     * period chain; handleSwitchDefDoneMsg starts a new one.
     */
    private void handleSwitchDefMsg(TVKLivePeriodQualityReport.ReportMessage msg) {
        playInterrupt();
        reportEvent(LIVE_CMD_PLAY, "0");
        mEventHandler.removeMessages(MSG_PERIOD);
    }

    /**
     * Clears the period counters first, so the period after the switch starts from zero. It then
     * restarts play timing and a full 60-second chain.
     */
    private void handleSwitchDefDoneMsg(TVKLivePeriodQualityReport.ReportMessage msg) {
        peroidParamsReset();
        playStart();
        mEventHandler.removeMessages(MSG_PERIOD);
        mEventHandler.sendEmptyMessageDelayed(MSG_PERIOD, REPORT_INTERVAL);
    }

    /**
     * allPramsReset runs first, so the device, version, video and user fields are filled into the
     * new LiveParameters instance.
     */
    private void handleOpenMediaMsg(TVKEventParams.OpenMediaParam openMediaParam) {
        if (openMediaParam == null) {
            return;
        }
        allPramsReset();
        updateDevInfo();
        updateVersionInfo();
        updateVideoInfo(openMediaParam.mPlayerVideoInfo);
        mParams.mFlowID = openMediaParam.mFlowId;
        updateUserInfo(openMediaParam.mUserInfo);
    }

    /**
     * Counts one episode per start; further starts before an end are ignored. The start timestamp
     * was already taken in onEvent.
     */
    private void handleStartBuffer(TVKEventParams.StartBufferingParam sbp) {
        if (mBufferState == BUFFERING_START) {
            return;
        }
        mParams.mPeriodBufferTimes++;
        mTotalBufferCount++;
        mBufferState = BUFFERING_START;
    }

    /**
     * onEvent normally sets mBufferEtime before posting; elapsedRealtime is used only while it is
     * still 0. Start 10000 and end 12500 add 2500 ms to both the period and the session totals.
     */
    private void handleEndOfBuffer() {
        if (mBufferState == BUFFERING_END) {
            return;
        }
        mBufferState = BUFFERING_END;

        if (mBufferEtime == 0) {
            mBufferEtime = SystemClock.elapsedRealtime();
        }

        mParams.mPeriodBlockTimes += mBufferEtime - mBufferStime;
        mTotalBufferDuration  += mBufferEtime - mBufferStime;

    }

    /**
     * 改变播放状态
     *
     * @param state 播放状态，{@link #STATE_PLAYING}
     */
    private void changePlayState(int state) {
        mPlayState = state;
    }

    /**
     * 播放中断
     */
    private void playInterrupt() {
        // Adds the running interval only when a start time was recorded. Started at 5000 and
        // stopped at 65000, it adds 60000 ms, which is sent as prdlength 60.
        if (mPlayState == STATE_OTHER) {
            return;
        }

        long etime = SystemClock.elapsedRealtime();
        long formtime = mPlayStime;
        long delta = etime - formtime;
        if (delta > 0 && formtime > 0) {
            mParams.mPlayedTime += delta;
        }

        mPlayStime = 0;
        changePlayState(STATE_OTHER);
    }

    /**
     * 播放开始
     */
    private void playStart() {
        // Records a start time only when not already playing; a second start does not move it.
        if (mPlayState == STATE_PLAYING) {
            return;
        }
        mPlayStime = SystemClock.elapsedRealtime();
        changePlayState(STATE_PLAYING);
    }

    /**
     * Bodies of any other type are ignored. The latest speed is sent as downspeed, and the highest
     * speed of the session as maxspeed.
     */
    private void updateDownloadProgress(TVKLivePeriodQualityReport.ReportMessage reportMsg) {
        if (reportMsg.eventObject instanceof TVKEventParams.DownLoadProgressInfo) {
            TVKEventParams.DownLoadProgressInfo downLoadProgressInfo = (TVKEventParams.DownLoadProgressInfo) reportMsg.eventObject;
            //下载播放速度
            mParams.mAverageSpeed = downLoadProgressInfo.downloadSpeedKBps;
            if (mParams.mAverageSpeed > mParams.mMaxDownloadSpeed) {
                mParams.mMaxDownloadSpeed = mParams.mAverageSpeed;
            }
        }
    }

    /**
     * 设置是否使用代理
     *
     * @param flag 标记置1代理
     */
    private void setIsUseProxy(int flag) {
        // p2p_play is set only when the proxy is on and the live info already reports hlsp2p 1. A
        // later call with flag 0 changes only use_p2p.
        if (flag > 0) {
            mParams.mDownloadType = DOWNLOAD_TYPE_USE_P2P;
            if (mLiveVideoInfo != null && mLiveVideoInfo.getHlsp2p() == 1) {
                mParams.mP2pPlay = 1;
            }
        } else {
            mParams.mDownloadType = DOWNLOAD_TYPE_NO_USE_P2P;
        }
    }

    /**
     * Runs on the handler thread. The flag is set first, so onEvent stops posting and queued
     * messages are dropped. The pooled thread is then returned and pending messages are removed.
     */
    private void release() {
        mRelease = true;
        if(mInnerThread != null){
            TVKHandlerThreadPool.getInstance().recycle(mInnerThread, mEventHandler);
            mInnerThread = null;
        }
        if(mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
            mEventHandler = null;
        }
    }

    /**
     * Maps each handler code to its executor. Player events are keyed as BASE_ADDR + code to match
     * what onEvent posts.
     */
    private void msgFunctionInit() {
        /**
         * 周期上报
         */
        mMessageHandler.put(MSG_PERIOD, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Order matters. Running play time is folded into mPlayedTime before the report,
                // the period counters are cleared only after they were sent, and play timing
                // restarts last, if it was running, so the next period starts at zero.
                boolean wasPlaying = mPlayState == STATE_PLAYING;
                playInterrupt();
                handlePeriodReport();
                peroidParamsReset();
                if (wasPlaying) {
                    playStart();
                }
            }
        });

        /**
         * 播放器起播
         */
        mMessageHandler.put(BASE_ADDR + 10103, new TVKLivePeriodQualityReport.MessageExecutor() {
            // Play timing starts on every such event. The start report and the first-period reset
            // run only once per session.
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                playStart();
                if (!isStartPeriod) {
                    isStartPeriod = true;
                    handleStartPlay();
                    firstPeroidParamsReset();
                }
            }
        });

        /**
         * 获取播放信息返回
         */
        mMessageHandler.put(BASE_ADDR + 10201, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // mFetchUrlCost was computed in onEvent before this message was posted, so it
                // already holds this request's cost.
                mParams.mFetchUrlCost = mFetchUrlCost;
                TVKEventParams.GetVInfoResponseParam param = (TVKEventParams.GetVInfoResponseParam) msg.eventObject;
                if(param.videoInfo instanceof TVKLiveVideoInfo) {
                    handleGetLiveInfoResponse((TVKLiveVideoInfo) param.videoInfo);
                }
            }
        });

        /**
         * 播放结束
         */
        mMessageHandler.put(BASE_ADDR + 10107, new TVKLivePeriodQualityReport.MessageExecutor() {
            // With a null body, the whole finish is skipped: play time is not closed and the
            // period chain keeps running.
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                if (msg.eventObject != null) {
                    playInterrupt();
                    handlePlayFinish(msg.eventObject);
                }
            }
        });

        /**
         * 播放结束
         */
        mMessageHandler.put(BASE_ADDR + 10108, new TVKLivePeriodQualityReport.MessageExecutor() {
            // Same finish handling as the 10107 executor.
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                if (msg.eventObject != null) {
                    playInterrupt();
                    handlePlayFinish(msg.eventObject);
                }
            }
        });


        /**
         * 播放结束
         */
        mMessageHandler.put(BASE_ADDR + 10113, new TVKLivePeriodQualityReport.MessageExecutor() {
            // Same finish handling as the 10107 executor.
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                if (msg.eventObject != null) {
                    playInterrupt();
                    handlePlayFinish(msg.eventObject);
                }
            }
        });

        /**
         * 播放器缓冲区下溢
         */
        mMessageHandler.put(BASE_ADDR + 10111, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Unlike the buffering end, the start is counted only when a body is present.
                if (msg.eventObject != null) {
                    handleStartBuffer((TVKEventParams.StartBufferingParam)msg.eventObject);
                }
            }
        });

        /**
         * 播放器buffering结束
         */
        mMessageHandler.put(BASE_ADDR + 10112, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // No body is needed; the end timestamp was taken in onEvent.
                handleEndOfBuffer();
            }
        });

        /**
         * 播放器暂停
         */
        mMessageHandler.put(BASE_ADDR + 10104, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Pause only closes play timing. The period chain keeps running, so a fully paused
                // interval reports prdlength 0.
                playInterrupt();
            }
        });

        /**
         * 用户暂停
         */
        mMessageHandler.put(BASE_ADDR + 10900, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                playInterrupt();
            }
        });

        /**
         * 用户开始
         */
        mMessageHandler.put(BASE_ADDR + 10901, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Resumes play timing; playStart ignores it if timing is already running.
                playStart();
            }
        });

        /**
         * 中断播放计时
         */
        mMessageHandler.put(BASE_ADDR + 15303, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Like a pause, this only stops play timing.
                playInterrupt();
            }
        });

        /**
         * 中断播放计时
         */
        mMessageHandler.put(BASE_ADDR + 15401, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Like a pause, this only stops play timing.
                playInterrupt();
            }
        });

        /**
         * 恢复播放计时
         */
        mMessageHandler.put(BASE_ADDR + 15304, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Resumes play timing, the counterpart of the 15303 executor.
                playStart();
            }
        });

        /**
         * 恢复播放计时
         */
        mMessageHandler.put(BASE_ADDR + 15402, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Resumes play timing, the counterpart of the 15401 executor.
                playStart();
            }
        });

        /**
         * 中断播放计时
         */
        mMessageHandler.put(BASE_ADDR + 15308, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Stops play timing; no executor here resumes it, so it restarts only on a start
                // event.
                playInterrupt();
            }
        });

        /**
         * 广告播放开始
         */
        mMessageHandler.put(BASE_ADDR + 10502, new TVKLivePeriodQualityReport.MessageExecutor() {
            // Registered with an empty body, so this event is consumed with no effect.
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {

            }
        });

        /**
         * 广告播放结束
         */
        mMessageHandler.put(BASE_ADDR + 10503, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // The ad played time is stored for the next report built.
                handleAdPlayEnd(msg);
            }
        });

        //视频缓冲开始
        mMessageHandler.put(BASE_ADDR + 10600, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Marks the start of video loading; see handleVideoLoadingStart.
                handleVideoLoadingStart(msg);
            }
        });

        /**
         * 视频缓冲结束
         */
        mMessageHandler.put(BASE_ADDR + 10102, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Ends the loading interval and records its duration.
                handleVideoLoadingEnd(msg);
            }
        });

        /**
         * 切换清晰度
         */
        mMessageHandler.put(BASE_ADDR + 10800, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Copied before the switch report is built, so the switch field carries the
                // program id in use at the time of the switch.
                mParams.mLastVid = mParams.mVid;
                handleSwitchDefMsg(msg);
            }
        });

        /**
         * 切换清晰度完成
         */
        mMessageHandler.put(BASE_ADDR + 10802, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Resets the period counters and restarts play timing and the 60-second chain.
                handleSwitchDefDoneMsg(msg);
            }
        });

        /**
         * 开始打开视频播放
         */
        mMessageHandler.put(BASE_ADDR + 10005, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // Open media is handled only with a body; handleOpenMediaMsg checks for null
                // again.
                if (msg.eventObject != null) {
                    handleOpenMediaMsg((TVKEventParams.OpenMediaParam)msg.eventObject);
                }
            }
        });

        /**
         * 释放
         */
        mMessageHandler.put(BASE_ADDR + 11000, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // After this, handleMessage ignores all further messages.
                release();
            }
        });

        /**
         * 设置P2P类型
         */
        mMessageHandler.put(BASE_ADDR + 13004, new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                // eventArg1 above 0 turns the proxy on; 0 or below turns it off.
                setIsUseProxy(msg.eventArg1);
            }
        });

        /**
         * 更新下载速度
         */
        mMessageHandler.put(BASE_ADDR + 15505,  new TVKLivePeriodQualityReport.MessageExecutor() {
            @Override
            public void execute(TVKLivePeriodQualityReport.ReportMessage msg) {
                updateDownloadProgress(msg);
            }
        });
    }

    /**
     * Runs on the caller's thread. Time-sensitive values are captured here before the event is
     * queued, so handler delay does not skew them.
     */
    @Override
    public void onEvent(int what, int arg1, int arg2, String arg3, Object msg) {
        // 打开媒体
        if(what == 10005){
            // mPlayType is updated before the live filter below, so the open-media event of a live
            // session passes through.
            TVKPlayerVideoInfo playerVideoInfo = ((TVKEventParams.OpenMediaParam)msg).mPlayerVideoInfo;
            if(playerVideoInfo != null){
                mPlayType = playerVideoInfo.getPlayType();
            }
        }
        // For non-live sessions only release gets through, which still returns the pooled thread.
        if(mPlayType != 1 && what != 11000) { // 非直播只处理释放事件
            return ;
        }

        switch(what) {
            // 播放器创建完成
            case 10101: {
                if(msg instanceof TVKEventParams.CreatePlayerDoneParam){
                    TVKEventParams.CreatePlayerDoneParam param = (TVKEventParams.CreatePlayerDoneParam)msg;
                    if(param.mPlayerType == 1){
                        // Player type 1 is reported as 0 and type 2 as 1. Other values leave the
                        // default -1.
                        mParams.mPlayerType = 0;
                    } else if(param.mPlayerType == 2){
                        mParams.mPlayerType = 1;
                    }
                }
                break;
            }

            // 缓冲开始
            case 10111: {
                // Taken here rather than on the handler thread, so queue delay does not enter the
                // measured buffering time.
                mBufferStime = SystemClock.elapsedRealtime();
                break;
            }

            // 缓冲结束
            case 10112: {
                mBufferEtime = SystemClock.elapsedRealtime();
                break;
            }

            // 获取播放信息开始
            case 10200: {
                mGetLiveInfoRequestStime = SystemClock.elapsedRealtime();
                // Returns without posting, because only the timestamp is needed.
                return;
            }

            // 获取播放信息返回
            case 10201: {
                // Cost in milliseconds since the request started. If no start was seen, the start
                // time is 0 and the cost equals the full elapsedRealtime.
                mFetchUrlCost = SystemClock.elapsedRealtime() - mGetLiveInfoRequestStime;
                break;
            }

            case 15602: {
                mParams.mGetStreamDataDuration = arg1;
                break;
            }

            case 15601: {
                mParams.mGetSyncFrameDuration = arg1;
                break;
            }

            // TCP 连接耗时
            case 15600: {
                // Only the first positive connect time of a period is kept; peroidParamsReset
                // clears it.
                if (mParams.mTcpConnectTime <= 0) {
                    mParams.mTcpConnectTime = arg1;
                }
                break;
            }

            // m3u8标签
            case 16100: {
                // The body is cast to String, the raw m3u8 tag, and the parsed delay is sent as
                // live_delay.
                mParams.mLiveDelay = TVKReportUtils.getLiveDelayByHlsM3u8Tag((String)msg);
                break;
            }
            default: break;
        }

        // Read into a local variable because release can null the field on the handler thread
        // during this call.
        Handler handler = mEventHandler;
        if(!mRelease && handler != null) {
            TVKLivePeriodQualityReport.ReportMessage reportMsg = new TVKLivePeriodQualityReport.ReportMessage();
            // Wall-clock stamp; only the video loading handlers use it.
            reportMsg.mCurrentTime = System.currentTimeMillis();
            reportMsg.eventArg1 = arg1;
            reportMsg.eventArg2 = arg2;
            reportMsg.eventArg3 = arg3;
            reportMsg.eventObject = msg;
            handler.obtainMessage(what + BASE_ADDR, arg1, arg2, reportMsg)
                    .sendToTarget();
        }
    }

    /**
     * Carries the original event arguments and the time onEvent saw the event to the handler
     * thread.
     */
    private static class ReportMessage {
        int eventArg1;
        int eventArg2;
        String eventArg3;
        Object eventObject;
        long mCurrentTime;
    }

    /**
     * Per-session report fields. allPramsReset replaces the whole object; peroidParamsReset clears
     * only the per-interval measurements.
     */
    private static class LiveParameters {
        private String mUin = "";
        private String mVid = "";
        private String mLastVid = "";
        private String mLivePid = "";
        private String mMachineId = "";
        private String mFlowID = "";
        private String mPlayerVer = "";
        private String mAppVer = "";
        private String mPackName = "";
        private String mGuid = "";
        private String mWxOpenId = "";
        private int mDownloadType = DOWNLOAD_TYPE_NO_USE_P2P;
        /**
         * Post-incremented by msgLoad for each report and restarted at 0 with each new instance.
         */
        private int mSeq = 0;
        private String mCdnIp = "";
        private long mFetchUrlCost = 0;
        private int mRetryConnectTimes = 0;
        private String mLastErrCode = "0";
        private String mLivePlayUrl = "";
        private long mPlayTime = 0;
        private int mIsPay = 0;
        private int mIsUserPay = 0;
        private int mTcpConnectTime = 0;
        private String mCdn = "";
        private String mLiveSdtFrom = "";
        private int mFreeType = 0;
        private int mGetStreamDataDuration = 0;
        private int mGetSyncFrameDuration = 0;
        private int mRetryType = 0;
        private boolean mLookback = false;
        /**
         * The default 2 makes aCode, the top bit of live_type, 1.
         */
        private int mLiveFortmat = 2;
        private int mVideoEncodeType = VIDEO_ENCODE_TYPE_H264;
        private int mPeriodBufferTimes = 0;
        /**
         * Accumulated milliseconds of buffering in the current period, capped at 60000 when sent.
         */
        private int mPeriodBlockTimes = 0;
        private long mPlayedTime = 0;
        private int mAverageSpeed = 0;
        private int mMaxDownloadSpeed = 0;
        private float mAdPlayTime = 0;
        private long mVideoLoadingTime = 0;

        private boolean mVr = false;
        private boolean mDolby = false;
        private int mP2pPlay = 0;
        private String mP2pVer = "";
        /**
         * -1 until a create-player event with type 1 or 2 arrives.
         */
        private int    mPlayerType = -1;

        private long mLiveDelay = 0;
    }

    /**
     * One implementation per handler code; each runs on the handler thread with the posted
     * ReportMessage.
     */
    interface MessageExecutor {
        void execute(TVKLivePeriodQualityReport.ReportMessage msg);
    }

    /**
     * 在单独线程中处理上报事件
     */
    private class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops messages queued before release, so no executor runs after the session is torn
            // down.
            if (mRelease) {
                return;
            }

            TVKLivePeriodQualityReport.ReportMessage reportMsg = (TVKLivePeriodQualityReport.ReportMessage) msg.obj;
            // Codes without an executor are ignored. MSG_PERIOD reaches the period executor
            // because its key is the unshifted 3.
            MessageExecutor executor = mMessageHandler.get(msg.what);
            if (executor != null) {
                executor.execute(reportMsg);
            }
        }
    }
}
