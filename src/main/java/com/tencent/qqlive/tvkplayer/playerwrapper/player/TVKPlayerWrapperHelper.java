/*
 * Gathers the static helpers a player wrapper uses around one playback. ReportHelper fills a
 * report-info object for an ITPBusinessReportManager from user, request and response data.
 * PlayerVideoInfoHelper turns configuration and device capability into extra request parameters on
 * a TVKPlayerVideoInfo before the video-info request. NetVideoInfoHelper reads the returned
 * TVKNetVideoInfo to settle DRM type, pay type, positions, durations and subtitles, then builds
 * the TVKMediaSource or download parameters. PlayerHelper maps track, decoder and message values
 * between the TP player library and the wrapper, and LogHelper formats the logs. Steps share state
 * through the extra request parameter map and TVKPlayerWrapperInfo, so their order matters:
 * dealNetVideoInfoDRM and dealNetVideoInfoConvertMediaFormat must run before
 * dealNetVideoInfoUpdateUrls reads the DRM type and media format.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player;

import android.content.Context;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.tools.TVKCodecUtils;
import com.tencent.qqlive.tvkplayer.plugin.report.common.TVKReportUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKVersion;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKPlayerUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.tvkplayer.view.ITVKPlayerView;
import com.tencent.qqlive.tvkplayer.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.vod.TVKCGIVideoInfo;
import com.tencent.thumbplayer.api.TPPlayerMgr;
import com.tencent.thumbplayer.api.TPTrackInfo;
import com.tencent.thumbplayer.api.capability.TPCapability;
import com.tencent.thumbplayer.api.composition.ITPMediaDRMAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.composition.TPMediaCompositionFactory;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import com.tencent.thumbplayer.api.report.ITPBusinessReportManager;
import com.tencent.thumbplayer.api.report.TPDefaultReportInfo;
import com.tencent.thumbplayer.api.report.TPLiveReportInfo;
import com.tencent.thumbplayer.api.report.TPVodReportInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 播放器内核辅助类
 */
public class TVKPlayerWrapperHelper {

    /**
     * Log tag used by the helpers that do not take a tag argument. It is static and not final, so
     * it is shared by every caller in the process and whatever logContext last wrote is what all
     * later log lines use.
     */
    private static String TAG = "TVKPlayer[TVKPlayerWrapper]";

    /**
     * Replaces the shared TAG with the tag built from the given log context. Because TAG is
     * static, the most recent call wins for every wrapper in the process, not only the one that
     * made it.
     */
    public static void logContext(TVKPlayerLogContext context) {
        TAG = TVKPlayerLogContext.commonPlayerTag(context);
    }

    // region 辅助汇报类
    static class ReportHelper {
        /**
         * Report sink that initReportHelper and cgiRequestFinish hand their data to; it is the
         * only field the constructor takes from outside, and cgiRequestFinish quietly skips
         * reporting when it is null.
         */
        private ITPBusinessReportManager    mReportManager;
        private TVKUserInfo                 mUserInfo;
        private TVKPlayerVideoInfo          mPlayerVideoInfo;
        private TVKNetVideoInfo             mNetVideoInfo;
        private TVKLiveVideoInfo            mLiveVideoInfo;
        private TVKVideoInfo                mVodVideoInfo;
        /**
         * Report object shared by initReportHelper, setNetVideoInfo and setHlsTag. It is null
         * until initReportHelper runs and then is a TPLiveReportInfo, TPVodReportInfo or
         * TPDefaultReportInfo depending on play type, so the live-only casts later depend on which
         * subclass was chosen here.
         */
        private TPDefaultReportInfo         mDefaultReportInfo;
        private String                      mHlsTag;
        /**
         * Start time in milliseconds of the pending video-info request. A value of 0 or less means
         * no request is pending, and cgiRequestFinish resets it to 0 after reporting so one
         * request is never reported twice.
         */
        private long                        mCgiRequestSTime;

        /**
         * Starts with empty user, player and net video info objects so the private getters can be
         * called without null checks before initReportHelper runs. The report object stays null,
         * so setNetVideoInfo and setHlsTag must not be relied on until initReportHelper has been
         * called.
         */
        ReportHelper(ITPBusinessReportManager reportManager) {
            mReportManager      = reportManager;
            mUserInfo           = new TVKUserInfo();
            mPlayerVideoInfo    = new TVKPlayerVideoInfo();
            mNetVideoInfo       = new TVKNetVideoInfo();
            mLiveVideoInfo      = null;
            mVodVideoInfo       = null;
            mDefaultReportInfo  = null;
        }

        /**
         * Builds the report object for a new playback and passes it to mReportManager.a. Null
         * arguments are replaced by empty objects, so the getters below never see null user or
         * player info. It must run before setNetVideoInfo, which writes into the object created
         * here.
         */
        public void initReportHelper(TVKUserInfo userInfo, TVKPlayerVideoInfo playerVideoInfo) {
            mPlayerVideoInfo    = playerVideoInfo;
            if (mPlayerVideoInfo == null) {
                mPlayerVideoInfo = new TVKPlayerVideoInfo();
            }

            mUserInfo           = userInfo;
            if (mUserInfo == null) {
                mUserInfo = new TVKUserInfo();
            }

            // Play type 1 gets a TPLiveReportInfo with the live pid, look-back flag and report
            // properties; types 2 and 3 get a TPVodReportInfo; any other type gets the base
            // TPDefaultReportInfo. getLivePid here can fall back to the live info kept from an
            // earlier setNetVideoInfo, because mLiveVideoInfo is not cleared by this method.
            if (mPlayerVideoInfo.getPlayType() == 1) {
                mDefaultReportInfo                  = new TPLiveReportInfo();
                ((TPLiveReportInfo)mDefaultReportInfo).C = getLivePid();
                ((TPLiveReportInfo)mDefaultReportInfo).J = isLookBack();
                ((TPLiveReportInfo)mDefaultReportInfo).A = mPlayerVideoInfo.getReportInfoProperties().getProperties();
            } else if (mPlayerVideoInfo.getPlayType() == 2
                    || mPlayerVideoInfo.getPlayType() == 3) {
                mDefaultReportInfo  = new TPVodReportInfo();
            } else {
                mDefaultReportInfo  = new TPDefaultReportInfo();
            }

            // Fields common to every report type: config id, free-flow type from getFreeType,
            // platform parsed as a long with 0 as fallback, the online flag, guid, app version,
            // login type and the user's uin, open id and WeChat open id.
            mDefaultReportInfo.j    = TVKCommParams.getConfid();
            mDefaultReportInfo.y    = getFreeType();
            mDefaultReportInfo.l    = TVKUtils.optLong(TVKVersion.getPlatform(), 0);
            mDefaultReportInfo.a    = isOnline();
            mDefaultReportInfo.q    = TVKCommParams.getStaGuid();
            mDefaultReportInfo.z    = getAppVersion();
            mDefaultReportInfo.g    = getLoginType();
            mDefaultReportInfo.n    = mUserInfo.getUin();
            mDefaultReportInfo.o    = mUserInfo.getOpenId();
            mDefaultReportInfo.p    = mUserInfo.getWxOpenID();
            mReportManager.a(mDefaultReportInfo);
        }

        /**
         * Copies response details into the report object once the video-info response arrives. A
         * null response becomes an empty TVKNetVideoInfo, which is neither live nor on-demand, so
         * only vid, test id and current definition are written. initReportHelper must have run
         * first or the writes hit a null report object.
         */
        void setNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
            mNetVideoInfo   = netVideoInfo;
            mLiveVideoInfo  = null;
            mVodVideoInfo   = null;
            if (mNetVideoInfo == null) {
                mNetVideoInfo = new TVKNetVideoInfo();
            }

            // The casts to TPLiveReportInfo assume initReportHelper chose the live report type,
            // that is play type 1; a live response arriving after a non-live initReportHelper
            // would throw ClassCastException here.
            if (mNetVideoInfo instanceof TVKLiveVideoInfo) {
                mLiveVideoInfo = (TVKLiveVideoInfo)mNetVideoInfo;
                ((TPLiveReportInfo)mDefaultReportInfo).C = getLivePid();
                if (mLiveVideoInfo.getCurDefinition() != null) {
                    ((TPLiveReportInfo)mDefaultReportInfo).D = mLiveVideoInfo.getCurDefinition().getDefnId();
                }
                ((TPLiveReportInfo)mDefaultReportInfo).F = (int) mLiveVideoInfo.getPlayTime();
                ((TPLiveReportInfo)mDefaultReportInfo).H = TVKPlayerUtils.getReportLiveTypeWithVideoInfo(mLiveVideoInfo);
                ((TPLiveReportInfo)mDefaultReportInfo).G = mLiveVideoInfo.getIsPay() > 0;
                mDefaultReportInfo.b = mNetVideoInfo.getHlsp2p() != 0;
            } else if (mNetVideoInfo instanceof TVKVideoInfo) {
                mVodVideoInfo = (TVKVideoInfo)mNetVideoInfo;
                // Takes the vt of the first URL only, and only when the list is non-empty; with no
                // URLs field d keeps its previous value.
                if (mVodVideoInfo.getUrlList() != null && mVodVideoInfo.getUrlList().size() > 0) {
                    mDefaultReportInfo.d = mVodVideoInfo.getUrlList().get(0).getVt();
                }
                mDefaultReportInfo.f = mVodVideoInfo.getDownloadType();
                mDefaultReportInfo.b = ((TVKVideoInfo) mNetVideoInfo).getFp2p() != 0;
                mDefaultReportInfo.m = mVodVideoInfo.getDuration();
                // Resolution is stored as text, so a 1920 by 1080 response becomes "1920*1080".
                mDefaultReportInfo.v = mVodVideoInfo.getWidth() + "*" + mVodVideoInfo.getHeight();
                // The bitrate arrives as text and is parsed with 0 given to optInt as the default.
                mDefaultReportInfo.i = TVKUtils.optInt(mVodVideoInfo.getBitrate(), 0);
            }

            // These three fields are written for every response type, including the empty
            // placeholder used for a null response.
            mDefaultReportInfo.u = mNetVideoInfo.getVid();
            mDefaultReportInfo.c = mNetVideoInfo.getTestId();
            if (mNetVideoInfo.getCurDefinition() != null) {
                mDefaultReportInfo.h = mNetVideoInfo.getCurDefinition().getDefnId();
            }
        }

        /**
         * Stores the HLS tag and, for live reports only, converts it into a delay figure via
         * TVKReportUtils. An empty tag or a non-live report type leaves field K unchanged, and
         * before initReportHelper the null check skips the write.
         */
        void setHlsTag(String hlsTag) {
            mHlsTag = hlsTag;
            if (mDefaultReportInfo != null && mDefaultReportInfo instanceof TPLiveReportInfo) {
                if (!TextUtils.isEmpty(mHlsTag)) {
                    ((TPLiveReportInfo)mDefaultReportInfo).K = (int) TVKReportUtils.getLiveDelayByHlsM3u8Tag(mHlsTag);
                }
            }
        }

        /**
         * Marks the start of a video-info request by recording the current time. Only play types 2
         * and 3 are timed; for every other type mCgiRequestSTime stays as it was, which keeps
         * cgiRequestFinish from reporting for them.
         */
        void cgiRequest() {
            if (mPlayerVideoInfo == null) {
                return;
            }
            if (mPlayerVideoInfo.getPlayType() != 2 &&
                mPlayerVideoInfo.getPlayType() != 3) {
                return;
            }
            mCgiRequestSTime = System.currentTimeMillis();
        }

        /**
         * Reports a finished video-info request as event 1000 with start time, end time, server ip
         * and result code, and as event 1100 as well when the request failed while the state was 2
         * or 3. It does nothing unless cgiRequest recorded a start time for a type 2 or 3
         * playback.
         */
        void cgiRequestFinish(TVKPlayerState state, String ip, String code) {
            if (mPlayerVideoInfo == null) {
                return;
            }
            if (mPlayerVideoInfo.getPlayType() != 2 &&
                mPlayerVideoInfo.getPlayType() != 3) {
                return;
            }
            // A start time of 0 means cgiRequest never ran or this request was already reported,
            // so a second call without a new cgiRequest is ignored.
            if (mCgiRequestSTime <= 0 || mReportManager == null) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("stime", mCgiRequestSTime);
            params.put("etime", System.currentTimeMillis());
            // Null ip is sent as an empty string and null code as "0", so event 1000 always
            // carries all four keys.
            params.put("ip",    (ip == null)    ? ""    : ip);
            params.put("code",  (code == null)  ? "0"   : code);
            mReportManager.a(1000, params);

            // A second event is sent only for a real error code: non-empty and not "0", compared
            // ignoring case. state is only dereferenced when that code test passes, so state must
            // be non-null for failing requests.
            if (!TextUtils.isEmpty(code)
                    && !"0".equalsIgnoreCase(code)
                    && (state.state() == 2 || state.state() == 3))  {
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("etime",    System.currentTimeMillis());
                params2.put("reason",   3);
                params2.put("code",     (code == null)  ? "0"   : code);
                mReportManager.a(1100, params2);
            }
            // Clearing the start time pairs each cgiRequest with at most one report.
            mCgiRequestSTime = 0;
        }

        /**
         * App version name read from the application context held in TVKCommParams.
         */
        private String getAppVersion() {
            return TVKVcSystemInfo.getAppVersionName(TVKCommParams.getApplicationContext());
        }

        /**
         * Maps the free-flow request parameters to a number. unicomtype 0 or 3 gives 10, 1 gives
         * 11, 2 gives 12; when unicomtype is absent or empty, a non-empty telcom gives 20,
         * otherwise a non-empty cmcc gives 30; with no map or no match the result is 0.
         */
        private int getFreeType() {
            int freeType = 0;
            if (TVKCommParams.mFreeNetFlowRequestMap != null) {
                String unicom = TVKCommParams.mFreeNetFlowRequestMap.get("unicomtype");
                if (unicom != null && !TextUtils.isEmpty(unicom)) {
                    // optInt is given -1 as its default, and -1 matches no case. A present but
                    // non-numeric unicomtype therefore yields 0 without checking telcom or cmcc,
                    // because the else branch is only taken when unicomtype is missing or empty.
                    int unicomType = TVKUtils.optInt(unicom, -1);
                    switch (unicomType) {
                        case 0:
                        case 3:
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
                } else {
                    String telcom = TVKCommParams.mFreeNetFlowRequestMap.get("telcom");
                    if (telcom != null && !TextUtils.isEmpty(telcom)) {
                        freeType = 20;
                    } else {
                        String cmcc = TVKCommParams.mFreeNetFlowRequestMap.get("cmcc");
                        if(cmcc != null && !TextUtils.isEmpty(cmcc)){
                            freeType = 30;
                        }
                    }
                }
            }
            return freeType;
        }

        /**
         * The livepid request parameter wins when present, parsed with default 0; otherwise the
         * program id of the current live response is used; with neither the pid is 0.
         */
        private int getLivePid() {
            if (mPlayerVideoInfo.getExtraRequestParamsMap() != null &&
                mPlayerVideoInfo.getExtraRequestParamsMap().containsKey("livepid")) {
                return TVKUtils.optInt(mPlayerVideoInfo.getExtraRequestParamsMap().get("livepid"), 0);
            } else if (mLiveVideoInfo != null) {
                return TVKUtils.optInt(mLiveVideoInfo.getProgId(), 0);
            }
            return 0;
        }

        /**
         * Look-back playback is detected purely by the presence of the playbacktime request
         * parameter, whatever its value.
         */
        private boolean isLookBack() {
            return mPlayerVideoInfo.getExtraRequestParamsMap() != null
                    && mPlayerVideoInfo.getExtraRequestParamsMap().containsKey("playbacktime");
        }

        /**
         * Play types 1, 2 and 5 count as online; every other type, including 3, reports false.
         */
        private boolean isOnline() {
            return (mPlayerVideoInfo.getPlayType() == 2 ||
                    mPlayerVideoInfo.getPlayType() == 1 ||
                    mPlayerVideoInfo.getPlayType() == 5);
        }

        /**
         * QQ login gives 1 and WeChat login gives 3; any other login type with a non-empty open id
         * gives 2; otherwise 0. The open id check only runs when neither login type matched.
         */
        private int getLoginType() {
            if (mUserInfo.getLoginType() == TVKUserInfo.LoginType.LOGIN_QQ) {
                return 1;
            } else if (mUserInfo.getLoginType() == TVKUserInfo.LoginType.LOGIN_WX) {
                return 3;
            } else if (!TextUtils.isEmpty(mUserInfo.getOpenId())) {
                return 2;
            }
            return 0;
        }
    }

    // endregion

    // region 辅助日志类
    static class LogHelper {
        /**
         * Last print time in milliseconds for each warning message text, used by
         * printWrapperException to rate-limit repeated warnings. It is static, so the limit
         * applies across all players in the process, and entries are never removed.
         */
        private static Map<String, Long> exe_frequencys     = new HashMap<>(10);

        interface MessageExecutor {
            void execute();
        }

        /**
         * API message code to a fixed log line, filled once in the static block below. Codes
         * without an entry fall through to the unknown-api line in printWrapperApiCall.
         */
        private static Map<Integer, MessageExecutor> mMessageHandler = new HashMap<>();

        static {

            //
            // api 调用消息 处理
            //
            mMessageHandler.put(2, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : open media");
                }
            });
            mMessageHandler.put(3, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : update view");
                }
            });
            mMessageHandler.put(4, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : update user info");
                }
            });
            mMessageHandler.put(5, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : set view param");
                }
            });
            mMessageHandler.put(6, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : set play speed");
                }
            });
            mMessageHandler.put(7, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : start");
                }
            });
            mMessageHandler.put(8, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : pause");
                }
            });
            mMessageHandler.put(9, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : stop");
                }
            });
            mMessageHandler.put(11, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : switch definition");
                }
            });
            mMessageHandler.put(12, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : switch audio track");
                }
            });
            mMessageHandler.put(13, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : release");
                }
            });
            mMessageHandler.put(14, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : seek to");
                }
            });
            mMessageHandler.put(16, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : set loop back");
                }
            });
            mMessageHandler.put(17, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : set audio gain");
                }
            });
            mMessageHandler.put(18, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : pause download");
                }
            });
            mMessageHandler.put(19, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : resume download");
                }
            });
            mMessageHandler.put(31, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : capture img");
                }
            });
            mMessageHandler.put(33, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : prepare");
                }
            });
            mMessageHandler.put(15, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : set outPutMute");
                }
            });
            mMessageHandler.put(37, new MessageExecutor() {
                @Override
                public void execute() {
                    TVKLogUtil.i(TAG, "api call : select track");
                }
            });
        }

        //
        // dump
        //
        static void dumpPlaybackParams(String tag, TVKPlayerWrapperParam param) {
            // Delegates to the parameter object's own dump, using the caller's tag rather than the
            // shared TAG.
            param.dumpParams(tag);
        }

        /**
         * Logs the chosen player and decoder strategies as two lines. Values 0 to 4 are named; any
         * other value leaves only the prefix, for example strategy 7 logs "player config : player
         * choose " with nothing after it.
         */
        static void dumpPlayerStrategy(int playerStrategy, int decoderStrategy) {
            StringBuilder sb1 = new StringBuilder();
            sb1.append("player config : player  choose ");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("player config : decoder choose ");

            switch (playerStrategy) {
            case 0:
                sb1.append("auto strategy");
                break;

            case 1:
                sb1.append("thumb only strategy");
                break;

            case 3:
                sb1.append("system only strategy");
                break;

            case 2:
                sb1.append("thumb first strategy");
                break;

            case 4:
                sb1.append("system first strategy");
                break;

            default:
                break;
            }

            switch (decoderStrategy) {
            case 0:
                sb2.append("auto strategy");
                break;

            case 1:
                sb2.append("mediaCodec only");
                break;

            case 3:
                sb2.append("soft decoder only");
                break;

            case 2:
                sb2.append("mediaCodec first");
                break;

            case 4:
                sb2.append("soft decoder first");
                break;

            default:
                break;
            }

            TVKLogUtil.i(TAG, sb1.toString());
            TVKLogUtil.i(TAG, sb2.toString());
        }

        /**
         * Builds a readable line from a player error code and sub code; the sub code is only
         * echoed. For example 1101 and 5 gives "player [thumb dumuxer.network] [1101-5]error", and
         * an unlisted code such as 42 gives the unknown label with "[42-...]".
         */
        static String dumpTpPlayerError(int errCode, int subCode) {

            String ret;

            switch (errCode) {

            case 1001:
                ret = "player [thumb genera] [" + errCode + "-" + subCode + "]error";
                break;

            case 3000:
                ret = "player [general] [" + errCode + "-" + subCode + "]error";
                break;

            case 1500:
                ret = "player [thumb audio process] [" + errCode + "-" + subCode + "]error";
                break;

            case 1300:
                ret = "player [thumb render] [" + errCode + "-" + subCode + "]error";
                break;

            case 1100:
                ret = "player [thumb demuxer.others] [" + errCode + "-" + subCode + "]error";
                break;

            case 1101:
                ret = "player [thumb dumuxer.network] [" + errCode + "-" + subCode + "]error";
                break;

            case 1102:
                ret = "player [thumb dumuxer.stream] [" + errCode + "-" + subCode + "]error";
                break;

            case 1103:
                ret = "player [thumb dumxer.buffer.timeout] [" + errCode + "-" + subCode + "]error";
                break;

            case 1200:
                ret = "player [thumb decoder.others] [" + errCode + "-" + subCode + "]error";
                break;

            case 1210:
                ret = "player [thumb decoder.audio.not supported] [" + errCode + "-" + subCode + "]error";
                break;

            case 1220:
                ret = "player [thumb decoder.video.not supported] [" + errCode + "-" + subCode + "]error";
                break;

            case 1230:
                ret = "player [thumb decoder.subtitle.not supported] [" + errCode + "-" + subCode + "]error";
                break;

            case 1211:
                ret = "player [thumb decoder.audio.stream] [" + errCode + "-" + subCode + "]error";
                break;

            case 1221:
                ret = "player [thumb decoder.video.stream] [" + errCode + "-" + subCode + "]error";
                break;

            case 1231:
                ret = "player [thumb decoder.subtitle.stream] [" + errCode + "-" + subCode + "]error";
                break;

            case 2000:
                ret = "player [system others] [" + errCode + "-" + subCode + "]error";
                break;

            case 2001:
                ret = "player [system network] [" + errCode + "-" + subCode + "]error";
                break;

            default:
                ret = "player [unknown] [" + errCode + "-" + subCode + "]error";
                break;
            }

            return ret;
        }

        /**
         * Only errMsg appears in the result, so a message of "timeout" gives "CGI : [ timeout]
         * error"; a null errMsg is appended as the text null by StringBuilder.
         */
        static String dumpVideoInfoError(int errCode, int subCode, int retCode, String errMsg, String errDetailMsg) {
            StringBuilder sb = new StringBuilder();
            sb.append("CGI : [ ");
            sb.append(errMsg);
            sb.append("] error");
            return sb.toString();
        }

        //
        // printer
        //
        static void printWrapperApiCall(int msg) {

            // Looks up the logging action for an API message code and runs it; an unregistered
            // code logs the number itself so it is still visible.
            MessageExecutor executor = mMessageHandler.get(msg);
            if (executor != null) {
                executor.execute();
            } else {
                TVKLogUtil.i(TAG, "api call : unknown api : " + msg);
            }
        }

        /**
         * Logs which player callback arrived; codes outside the listed set, including 108, log a
         * generic unknown line.
         */
        static void printWrapperCallback(int msg) {
            switch (msg) {

            case 101:
                TVKLogUtil.i(TAG, "player call, what : on player prepared ");
                break;

            case 102:
                TVKLogUtil.i(TAG, "player call, what : on player complete ");
                break;

            case 103:
                TVKLogUtil.i(TAG, "player call, what : on player info ");
                break;

            case 104:
                TVKLogUtil.i(TAG, "player call, what : on player error ");
                break;

            case 105:
                TVKLogUtil.i(TAG, "player call, what : on player seek complete ");
                break;

            case 106:
                TVKLogUtil.i(TAG, "player call, what : on player video size change ");
                break;

            case 107:
                TVKLogUtil.i(TAG, "player call, what : on player data output");
                break;

            case 109:
                TVKLogUtil.i(TAG, "player call, what : on player video cgied");
                break;

            case 110:
                TVKLogUtil.i(TAG, "player call, what : on player view create");
                break;

            case 111:
                TVKLogUtil.i(TAG, "player call, what : on player view changed");
                break;

            case 112:
                TVKLogUtil.i(TAG, "player call, what : on player view destroy");
                break;

            default:
                TVKLogUtil.i(TAG, "player call, what : unknown callback");
                break;
            }
        }

        /**
         * Logs the player and decoder choice once per PlayerInfo. It returns early on null or when
         * already dumped, so repeated calls after a successful dump cost nothing.
         */
        static void printPlayerInfo(TVKPlayerWrapperInfo.PlayerInfo playerInfo) {

            if (playerInfo == null) {
                return;
            }
            if (playerInfo.dumped()) {
                return;
            }

            // Dumping waits until player, video decoder and audio decoder types are all known
            // (non-zero), except player type 1, which is dumped at once without decoder details.
            final boolean dumpable =
                    (playerInfo.videoDecoderType() != 0 &&
                     playerInfo.audioDecoderType() != 0 &&
                     playerInfo.playerType()       != 0)
                    || (playerInfo.playerType()    == 1);

            final String SEPARATOR = "******************************************";

            if (dumpable) {
                TVKLogUtil.i(TAG, "player use  : " + SEPARATOR);
                playerInfo.dumped(true);
            } else {
                // Leaving the flag false means a later call, after the decoder types are filled
                // in, will try again.
                playerInfo.dumped(false);
                return;
            }

            // Player type 1 prints only its player line and the closing separator, skipping
            // decoder lines.
            if (playerInfo.playerType() == 1) {
                TVKLogUtil.i(TAG, "player use  : " + "PlayerType : Android Player");
                TVKLogUtil.i(TAG, "player use  : " + SEPARATOR);
                return;
            }

            if (playerInfo.playerType() == 2) {
                TVKLogUtil.i(TAG, "player use  : " + "PlayerType : Thumb Player");
            }

            if (playerInfo.videoDecoderType() == 0) {
                TVKLogUtil.i(TAG, "player use  : " + "VideoDecoder : Unknown Decoder");
            }

            if (playerInfo.videoDecoderType() == TVKPlayerCommonEnum.PLAYER_VIDEO_DECODER_FFMPEG) {
                TVKLogUtil.i(TAG, "player use  : " + "VideoDecoder : FFMPEG Decoder");
            }

            if (playerInfo.videoDecoderType() == TVKPlayerCommonEnum.PLAYER_VIDEO_DECODER_MEDIACODEC) {
                TVKLogUtil.i(TAG, "player use  : " + "VideoDecoder : MediaCodec Decoder");
            }

            if (playerInfo.audioDecoderType() == 0) {
                TVKLogUtil.i(TAG, "player use  : " + "#AudioDecoder : Unknown Decoder");
            }

            if (playerInfo.audioDecoderType() == TVKPlayerCommonEnum.PLAYER_AUDIO_DECODER_FFMPEG) {
                TVKLogUtil.i(TAG, "player use  : " + "AudioDecoder : FFMPEG Decoder");
            }

            if (playerInfo.audioDecoderType() == TVKPlayerCommonEnum.PLAYER_AUDIO_DECODER_MEDIACODEC) {
                TVKLogUtil.i(TAG, "player use  : " + "AudioDecoder : MediaCodec Decoder");
            }

            TVKLogUtil.i(TAG, "player use  : " + SEPARATOR);
        }

        /**
         * Prints media details after prepare. An empty mediaInfoStr selects the short form with
         * width, height and duration; otherwise the full container, video and audio details are
         * printed. mediaInfo must be non-null, as it is read without a check.
         */
        static void printMediaInfoWhenPrepared(TVKPlayerWrapperInfo.MediaInfo mediaInfo) {

            TVKLogUtil.i(TAG, "media info : ******************************************");
            TVKLogUtil.i(TAG, "media info : ******************************************");
            TVKLogUtil.i(TAG, "media info : *************** MediaInfo ***************");
            TVKLogUtil.i(TAG, "media info : ******************************************");

            //for system player
            if (TextUtils.isEmpty(mediaInfo.mediaInfoStr())) {
                TVKLogUtil.i(TAG, "media info : obtain from system player");
                TVKLogUtil.i(TAG, "media info : video_width  : " + mediaInfo.videoWidth());
                TVKLogUtil.i(TAG, "media info : video_height : " + mediaInfo.videoHeight());
                TVKLogUtil.i(TAG, "media info : duration     : " + mediaInfo.duration());
            } else {
                TVKLogUtil.i(TAG, "media info : obtain from thumb player");
                TVKLogUtil.i(TAG, "media info : ##container");
                TVKLogUtil.i(TAG, "media info : container format : " + mediaInfo.containerFormat());
                TVKLogUtil.i(TAG, "media info : duration         : " + mediaInfo.duration());
                TVKLogUtil.i(TAG, "media info : ##video info");
                TVKLogUtil.i(TAG, "media info : video_codec      : " + mediaInfo.videoCodec());
                TVKLogUtil.i(TAG, "media info : video_profile    : " + mediaInfo.videoProfile());
                TVKLogUtil.i(TAG, "media info : video_width      : " + mediaInfo.videoWidth());
                TVKLogUtil.i(TAG, "media info : video_height     : " + mediaInfo.videoHeight());
                TVKLogUtil.i(TAG, "media info : video_bitrate    : " + mediaInfo.videoBitRate());
                TVKLogUtil.i(TAG, "media info : ##audio info");
                TVKLogUtil.i(TAG, "media info : audio_codec      : " + mediaInfo.audioCodec());
                TVKLogUtil.i(TAG, "media info : audio_profile    : " + mediaInfo.audioProfile());
                TVKLogUtil.i(TAG, "media info : audio_bitrate    : " + mediaInfo.audioBitRate());
                TVKLogUtil.i(TAG, "media info : audio_channels   : " + mediaInfo.channels());
                TVKLogUtil.i(TAG, "media info : audio_sampleRate : " + mediaInfo.sampleRate());
            }

            TVKLogUtil.i(TAG, "media info : ******************************************");
        }

        /**
         * Prints a framed report for a wrapper exception according to its level: 1 warning, 2
         * error, 3 fatal, 4 retry, 5 normal reopen; any other level prints nothing. Warnings are
         * rate-limited per message text, and retry mode 2 throws instead of finishing the log.
         */
        static void printWrapperException(TVKPlayerWrapperException exception) {

            final String FRAME_S    = "**************************************************************";
            final String TITLE      = "player exception";

            switch (exception.commInfo.level) {

            case 1: {
                //warning，按日志等级限制打印频率
                long now = System.currentTimeMillis();
                // Previous print time for this message text, or 0 if it has never been printed, so
                // the first warning always has a large elapsed time.
                long last = (exe_frequencys.get(exception.commInfo.msg) == null) ? 0 : exe_frequencys.get(exception.commInfo.msg);
                long elapsed = (now - last);

                // logLevel 0 always prints; 1 prints at most once per 1000 ms and 2 at most once
                // per 10000 ms for the same text; 3 never prints; any other value always prints.
                // For example, a level-1 warning repeated 600 ms after the last one is dropped.
                boolean printable = (exception.commInfo.logLevel == 0)
                        || (exception.commInfo.logLevel == 1 && elapsed >= 1000)
                        || (exception.commInfo.logLevel == 2 && elapsed >= 10000)
                        || (exception.commInfo.logLevel != 1 && exception.commInfo.logLevel != 2
                            && exception.commInfo.logLevel != 3);

                if (!printable) {
                    return;
                }

                // Only printed warnings update the timestamp, so dropped repeats do not push the
                // next allowed print further away.
                exe_frequencys.put(exception.commInfo.msg, now);

                TVKLogUtil.w(TAG, FRAME_S);
                TVKLogUtil.w(TAG, TITLE);
                TVKLogUtil.w(TAG, TITLE + " : level : warning (ps : just log or notify)");
                TVKLogUtil.w(TAG, TITLE + " : cause : " + exception.commInfo.msg);
                TVKLogUtil.w(TAG, TITLE + " : state : " + exception.commInfo.state);
                TVKLogUtil.e(TAG, FRAME_S);
                return;
            }

            case 2: {
                //error
                TVKLogUtil.e(TAG, FRAME_S);
                TVKLogUtil.e(TAG, TITLE);
                TVKLogUtil.e(TAG, TITLE + " : level : error (ps : need notify error to app)");
                TVKLogUtil.e(TAG, TITLE + " : cause : " + exception.commInfo.msg);
                TVKLogUtil.e(TAG, TITLE + " : state : " + exception.commInfo.state);
                TVKLogUtil.e(TAG, TITLE + " : error.model : " + exception.errInfo.model);
                TVKLogUtil.e(TAG, TITLE + " : error.type  : " + exception.errInfo.type);
                TVKLogUtil.e(TAG, TITLE + " : error.code  : " + exception.errInfo.code);
                TVKLogUtil.e(TAG, FRAME_S);
                return;
            }

            case 3: {
                //fatal
                TVKLogUtil.e(TAG, FRAME_S);
                TVKLogUtil.e(TAG, TITLE);
                TVKLogUtil.e(TAG, TITLE + " : level : fatal (ps : active crash app)");
                TVKLogUtil.e(TAG, TITLE + " : cause : " + exception.commInfo.msg);
                TVKLogUtil.e(TAG, TITLE + " : state : " + exception.commInfo.state);
                TVKLogUtil.e(TAG, FRAME_S);
                return;
            }

            case 4: {
                //retry
                TVKLogUtil.i(TAG, FRAME_S);
                TVKLogUtil.i(TAG, TITLE);
                TVKLogUtil.i(TAG, TITLE + " : level : retry (ps : need retry CGI or retry other player)");
                TVKLogUtil.i(TAG, TITLE + " : cause : " + exception.commInfo.msg);
                TVKLogUtil.i(TAG, TITLE + " : state : " + exception.commInfo.state);
                TVKLogUtil.i(TAG, TITLE + " : error.model : " + exception.errInfo.model);
                TVKLogUtil.i(TAG, TITLE + " : error.type  : " + exception.errInfo.type);
                TVKLogUtil.i(TAG, TITLE + " : error.code  : " + exception.errInfo.code);
                // Mode 1 also logs the source settings the retry would use: audio track,
                // definition, H.265, Dolby, DRM capability and HDR10 flags.
                if (exception.retryInfo.mode == 1)
                {
                    TVKLogUtil.i(TAG, TITLE + " : retryInfo.audioTrack  :" + exception.retryInfo.sourceInfo.audioTrack());
                    TVKLogUtil.i(TAG, TITLE + " : retryInfo.definition  :" + exception.retryInfo.sourceInfo.definition());
                    TVKLogUtil.i(TAG, TITLE + " : retryInfo.h265Enable  :" + exception.retryInfo.sourceInfo.h265Enable());
                    TVKLogUtil.i(TAG, TITLE + " : retryInfo.dolbyEnable :" + exception.retryInfo.sourceInfo.dolbyEnable());
                    TVKLogUtil.i(TAG, TITLE + " : retryInfo.drmCap      :" + exception.retryInfo.sourceInfo.drmCap());
                    TVKLogUtil.i(TAG, TITLE + " : retryInfo.hdrEnable   :" + exception.retryInfo.sourceInfo.hdr10Enable());
                }

                // Mode 2 throws a RuntimeException out of this logging call, after the retry
                // header lines have been printed, so a caller must not pass that mode here.
                if (exception.retryInfo.mode == 2) {
                    throw new RuntimeException("mode : player retry can not supported currently");
                }

                TVKLogUtil.i(TAG, FRAME_S);
                return;
            }

            case 5: {
                //normal reopen
                TVKLogUtil.i(TAG, FRAME_S);
                TVKLogUtil.w(TAG, TITLE);
                TVKLogUtil.w(TAG, TITLE + " : level : warning (ps : normal reopen)");
                TVKLogUtil.w(TAG, TITLE + " : cause : " + exception.commInfo.msg);
                TVKLogUtil.w(TAG, TITLE + " : state : " + exception.commInfo.state);
                TVKLogUtil.i(TAG, FRAME_S);
                return;
            }

            default:
                break;
            }
        }

        /**
         * Prints a summary of a video-info response. Live and on-demand responses each fill vid,
         * format, codec, current definition and the definition list; DRM lines appear only when a
         * DRM type was resolved and an HDR10 line only when info reports HDR10.
         */
        static void printVideoInfoResponse(int type, TVKPlayerWrapperInfo info) {
            TVKLogUtil.i(TAG, "****************************************************************");
            TVKLogUtil.i(TAG, "CGI : ** videoInfo Response **");

            String videoId          = "unknown";
            String videoFormat      = "unknown";
            String videoCodec       = "unknown";
            String curDef           = "unknown";

            StringBuilder definitionSb = new StringBuilder();

            // With no response there is nothing to summarise, so only a null marker and the
            // closing line are printed.
            if (info.netVideoInfo() == null) {
                TVKLogUtil.i(TAG, "CGI : response : null");
                TVKLogUtil.i(TAG, "****************************************************************");
                return;
            }

            TVKNetVideoInfo netVideoInfo = info.netVideoInfo();

            if (netVideoInfo instanceof TVKLiveVideoInfo) {

                TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo) netVideoInfo;

                videoId     = liveVideoInfo.getVid();

                // Live stream value 2 is logged as hls and 1 as flv, matching the names
                // convertStringServerDrmType style helpers use; any other value stays unknown.
                if (liveVideoInfo.getStream() == 2)
                {
                    videoFormat = "hls";
                }
                else if (liveVideoInfo.getStream() == 1)
                {
                    videoFormat = "flv";
                } else {
                    videoFormat = "unknown";
                }

                //definitions
                for (TVKNetVideoInfo.DefnInfo defInfo : liveVideoInfo.getDefinitionList()) {
                    // Each definition is rendered as "(defn:name) ", so two entries give for
                    // example "(sd:SD) (hd:HD) ".
                    definitionSb.append("(");
                    definitionSb.append(defInfo.getDefn());
                    definitionSb.append(":");
                    definitionSb.append(defInfo.getDefnName());
                    definitionSb.append(")");
                    definitionSb.append(" ");
                }

                if (liveVideoInfo.isHevc()) {
                    videoCodec = "h265";
                } else {
                    videoCodec = "h264";
                }

                //current def
                if (liveVideoInfo.getCurDefinition() == null) {
                    curDef = "";
                } else {
                    curDef = liveVideoInfo.getCurDefinition().getDefn()
                            + ":"
                            + liveVideoInfo.getCurDefinition().getDefnName();
                }
            }

            if (netVideoInfo instanceof TVKVideoInfo) {

                TVKVideoInfo vodVideoInfo = (TVKVideoInfo) netVideoInfo;

                videoId = vodVideoInfo.getVid();

                // Download type 3 or 8 is logged as hls, 1 as http, 4 as 5min_mp4 and 5 as
                // 20min_mp4, the same names dumpMediaFormat uses; other values keep "unknown".
                if (3 == vodVideoInfo.getDownloadType()
                        || 8 == vodVideoInfo.getDownloadType()) {
                    videoFormat = "hls";
                } else if (1 == vodVideoInfo.getDownloadType()) {
                    videoFormat = "http";
                } else if (4 == vodVideoInfo.getDownloadType()) {
                    videoFormat = "5min_mp4";
                } else if (5 == vodVideoInfo.getDownloadType()) {
                    videoFormat = "20min_mp4";
                }

                //definitions
                for (TVKNetVideoInfo.DefnInfo defInfo : vodVideoInfo.getDefinitionList()) {
                    definitionSb.append("(");
                    definitionSb.append(defInfo.getDefn());
                    definitionSb.append(":");
                    definitionSb.append(defInfo.getDefnName());
                    definitionSb.append(")");
                    definitionSb.append(" ");
                }

                if (vodVideoInfo.isHevc()) {
                    videoCodec = "h265";
                } else {
                    videoCodec = "h264";
                }

                //current def
                if (vodVideoInfo.getCurDefinition() == null) {
                    curDef = "";
                } else {
                    curDef = vodVideoInfo.getCurDefinition().getDefn()
                            + ":"
                            + vodVideoInfo.getCurDefinition().getDefnName();
                }
            }

            TVKLogUtil.i(TAG, "CGI : response type :" + reqTypeToString(type));
            TVKLogUtil.i(TAG, "CGI : response values : vid    :" + videoId);
            TVKLogUtil.i(TAG, "CGI : response values : format :" + videoFormat);
            TVKLogUtil.i(TAG, "CGI : response values : codec  :" + videoCodec);
            TVKLogUtil.i(TAG, "CGI : response values : cur definition :" + curDef);
            TVKLogUtil.i(TAG, "CGI : response values : definitions :" + definitionSb.toString());
            TVKLogUtil.i(TAG, "CGI : response values : duration:" + netVideoInfo.getDuration());

            // A DRM type of -1 means dealNetVideoInfoDRM found no usable DRM, so both DRM lines
            // are skipped.
            if (info.getDrmType() != -1)
            {
                TVKLogUtil.i(TAG, "CGI : response values : special params : drm " + convertStringServerDrmType(info.serverDrmType()));
                TVKLogUtil.i(TAG, "CGI : response values : special params : drm " + convertStringTPDrmType(info.getDrmType()));
            }

            if (info.isHDR10())
            {
                TVKLogUtil.i(TAG, "CGI : response values : special params : HDR10");
            }

            TVKLogUtil.i(TAG, "CGI : response values : fps:" + netVideoInfo.getFps());

            TVKLogUtil.i(TAG, "****************************************************************");
        }

        /**
         * Logs why and where playback stopped. States 1, 10 and 12 return without logging. A
         * suspend state of 105 is logged as live look-back and 102 as a definition-switch reopen;
         * anything else is treated as a user action.
         */
        static void printPlayerStopDetailInfo(String tag, TVKPlayerWrapperInfo info, TVKPlayerState state) {

            if (state.is(1, 10, 12)) {
                return;
            }

            TVKLogUtil.i(tag, "stop info : **************************************************");
            TVKLogUtil.i(tag, "stop info : state when stop : " + state);

            if (state.suspendIs(105)) {
                TVKLogUtil.i(tag, "stop info : stop reason : live play back");
            } else if (state.suspendIs(102)) {
                TVKLogUtil.i(tag, "stop info : stop reason : switch definition re open");
            } else {
                TVKLogUtil.i(tag, "stop info : stop reason : user action");
            }

            TVKLogUtil.i(tag, "stop info : position when stop : " + info.lastPosition());
            TVKLogUtil.i(tag, "stop info : **************************************************");
        }

        /**
         * Explains whether a live seek needs a new video-info request. A position of -1 means
         * returning to the live edge. An ordinary live play with position -1 matches no branch and
         * logs nothing.
         */
        static void printSeekForLiveInfo(String tag, long seekPos, TVKPlayerWrapperInfo playerInfo) {

            if (seekPos != -1 && playerInfo.isLiveBackPlay()) {

                TVKLogUtil.i(tag, "seek for live : position :" + seekPos);
                TVKLogUtil.i(tag, "seek for live : current is live back play , and seek to other position , no need request video info");

            } else if (seekPos == -1 && playerInfo.isLiveBackPlay()) {

                TVKLogUtil.i(tag, "seek for live : position :" + seekPos);
                TVKLogUtil.i(tag, "seek for live : current is live back play and back to original live play, need request video info");

            } else if (seekPos != -1 && !playerInfo.isLiveBackPlay()) {

                TVKLogUtil.i(tag, "seek for live : position :" + seekPos);
                TVKLogUtil.i(tag, "seek for live : current is original live play , first seek for live , need request video info");

            }
        }

        //
        // convert
        //

        static String convertStringServerDrmType(int serverDrm) {
            // Names the server-side DRM values 0 to 3, 5 and 6; 4 and any other value print
            // drm_unknown. dealNetVideoInfoDRM uses the same raw values 5 and 6 before converting
            // them.
            switch (serverDrm) {
                case 0:     return "server_drm_none";
                case 1:     return "server_drm_common";
                case 2:     return "server_drm_taihe";
                case 3:     return "server_drm_hls_enc";
                case 5:     return "server_drm_widevine";
                case 6:     return "server_china_drm";
                default:    return "drm_unknown";
            }
        }

        /**
         * Names the player-side DRM types that dealNetVideoInfoDRM produces: 0 from server type 5
         * and 3 from server type 6. Type 2, which dealNetVideoInfoDRM passes through unchanged, is
         * named tp_china_drm_hw here; -1 and others print tp_drm_unknown.
         */
        static String convertStringTPDrmType(int tpDrm) {
            switch (tpDrm) {
                case 0:     return "tp_widevine_hw";
                case 1:     return "tp_widevine_sw";
                case 2:     return "tp_china_drm_hw";
                case 3:     return "tp_self_china_drm";
                default:    return "tp_drm_unknown";
            }
        }

        /**
         * Names the media format numbers returned by configVideoInfoFormat: 1 http, 3 hls, 4 and 5
         * the two segmented mp4 forms; 0 and any other value print auto.
         */
        static String dumpMediaFormat(int mediaFormat) {
            switch (mediaFormat) {
                case 1:     return "http";
                case 3:     return "hls";
                case 4:     return "5min_mp4";
                case 5:     return "20min_mp4";
                default:    return "auto";
            }
        }

        /**
         * Names retry actions 2 to 6; any other value, including 1, prints action_call_error.
         */
        static String dumpRetryModelAction(int action) {
            switch (action) {
            case 2:     return "action_disable_h265";
            case 3:     return "action_disable_dolby";
            case 4:     return "action_decrease_drm";
            case 5:     return "action_disable_hdr";
            case 6:     return "action_decrease_definition";
            default:    return "action_call_error";
            }
        }

        /**
         * Names video-info request types used in the CGI logs; unknown types such as 2 or 6 give
         * an empty string, so the log line ends after the colon.
         */
        static String reqTypeToString(int reqType) {
            switch (reqType) {
            case 0:     return "normal request";
            case 1:     return "switch definition request";
            case 3:     return "switch audio track request";
            case 4:     return "loop play request";
            case 5:     return "high rail request";
            case 7:     return "live back play";
            default:    return "";
            }
        }
    }

    // endregion

    // region 辅助播放器启动静态类
    static class ParamsHelper {

        /**
         * Accepts an open request only with a context, a video info that has either a vid or a
         * vinfo_key_previd config value, and non-negative start and skip-end times. Zero is
         * accepted for both times.
         */
        static boolean validParamsForOpenMedia(Context context, TVKUserInfo userInfo,
                                               TVKPlayerVideoInfo videoInfo, String sessionInfo, long startTime, long skipEndTime) {

            if (context == null) {
                return false;
            }

            if (videoInfo == null) {
                return false;
            }

            // A quick-play request may come without a vid, so the previd config value is enough on
            // its own.
            if (TextUtils.isEmpty(videoInfo.getVid()) &&
                    TextUtils.isEmpty(videoInfo.getConfigMapValue("vinfo_key_previd", ""))) {
                return false;
            }

            if (startTime < 0 || skipEndTime < 0) {
                return false;
            }

            return true;
        }

        /**
         * Overload for opening by session info: needs a context, a non-empty session string and
         * non-negative positions.
         */
        static boolean validParamsForOpenMedia(Context context, String sessionInfo, long lastPosition, long skipEndPosition) {

            if (context == null) {
                return false;
            }

            if (TextUtils.isEmpty(sessionInfo)) {
                return false;
            }

            if (lastPosition < 0 || skipEndPosition < 0) {
                return false;
            }

            return true;
        }

        /**
         * Overload for opening from a file descriptor: needs a context, a non-null descriptor and
         * non-negative positions.
         */
        static boolean validParamsForOpenMedia(Context context, ParcelFileDescriptor pfd, long lastPosition, long skipEndPosition) {

            if (context == null) {
                return false;
            }

            if (pfd == null) {
                return false;
            }

            if (lastPosition < 0 || skipEndPosition < 0) {
                return false;
            }

            return true;
        }
    }

    // endregion

    // region 辅助网络请求类 TVKPlayerVideoInfo 静态类

    public static class PlayerVideoInfoHelper {

        /**
         * Maps each public config key to the request parameter name it is copied to, for example
         * vinfo_key_drm to drm. It is built once in the static block and wrapped as unmodifiable,
         * so later code can read but never change it.
         */
        private static Map<String, String> mGetVInfoKeyMap;

        static  {
            Map<String, String> getVInfoKeyMap = new HashMap<>();
            //
            // new Key --> Old Key
            //
            getVInfoKeyMap.put("vinfo_key_previd",          "previd");
            getVInfoKeyMap.put("vinfo_key_toushe",          "toushe");
            getVInfoKeyMap.put("vinfo_key_from_platform",   "from_platform");
            getVInfoKeyMap.put("vinfo_key_sptest",          "sptest");
            getVInfoKeyMap.put("vinfo_key_drm",             "drm");
            getVInfoKeyMap.put("vinfo_key_spvideo",         "spvideo");
            getVInfoKeyMap.put("vinfo_key_spaudio",         "spaudio");
            // The wrapper makes any put on this map throw UnsupportedOperationException.
            mGetVInfoKeyMap = Collections.unmodifiableMap(getVInfoKeyMap);
        }

        /**
         * 把外部 configMap 中的字段按 key 映射配置到内部 extraRequestParamsMap
         *
         * @param videoInfo 播放信息
         */
        static void configVideoInfoMapToExtralMap(TVKPlayerVideoInfo videoInfo) {
            // A null video info is ignored. The config map and extra request map are then used
            // without null checks, so both must exist; an empty config map returns before anything
            // is copied.
            if (videoInfo == null) {
                return;
            }

            final Map<String, String> configMap     = videoInfo.getConfigMap();
            final Map<String, String> extralParams  = videoInfo.getExtraRequestParamsMap();

            if (configMap.isEmpty()) {
                return;
            }

            // Only keys present in both the mapping and the config map are copied. For example a
            // config map of vinfo_key_drm "40" and foo "x" adds drm "40" to the request and leaves
            // foo out.
            Set<String> intersection = new HashSet<>();
            intersection.addAll(mGetVInfoKeyMap.keySet());
            intersection.retainAll(configMap.keySet());

            for (String key : intersection) {
                extralParams.put(mGetVInfoKeyMap.get(key), configMap.get(key));
            }
        }

        /**
         * Settles the definition to request. A configured force_definition that defLevelCompare
         * ranks below the current definition replaces it in both request info and user params.
         * Otherwise an empty definition is copied to user params, and hd with format id 1 on play
         * type 2 or 3 is rewritten to mp4.
         */
        static void videoInfoConfigDefinition(TVKPlayerWrapperParam userParam, TVKPlayerWrapperInfo wrapperInfo) {

            if (userParam == null) {
                return;
            }

            if (wrapperInfo == null) {
                return;
            }

            if (userParam.videoInfo() == null) {
                return;
            }

            String force_def   = TVKMediaPlayerConfig.PlayerConfig.force_definition.getValue();
            if (force_def == null) {
                force_def = "";
            }

            final String curDefinition = wrapperInfo.requestInfo().definition();

            // When the forced definition applies, the method returns at once, so the hd to mp4
            // rewrite below is never applied to a forced value.
            if (!TextUtils.isEmpty(force_def) && TVKUtils.defLevelCompare(curDefinition, force_def)>0) {

                wrapperInfo.requestInfo().definition(force_def);

                userParam.definition(force_def);
                return;
            }

            boolean httpOrMp4 = (userParam.videoInfo().getPlayType() == 2)
                             || (userParam.videoInfo().getPlayType() == 3);

            // An empty current definition is copied to userParam as is and the method stops,
            // leaving the choice to later steps.
            if (TextUtils.isEmpty(curDefinition)) {
                userParam.definition(curDefinition);
                return;
            }

            // The user definition is left unchanged when any of the three conditions fails, for
            // example hd with format id 3 stays hd.
            if (httpOrMp4 && curDefinition.equalsIgnoreCase("hd") && wrapperInfo.requestInfo().formatId() == 1) {
                wrapperInfo.requestInfo().definition("mp4");
                userParam.definition("mp4");
            }
        }

        /**
         * Adds spsrt "1" only when subtitles are enabled in config; nothing is removed when they
         * are disabled, so a value set earlier stays.
         */
        static void videoInfoConfigSubtitle(TVKPlayerVideoInfo videoInfo) {
            if (TVKMediaPlayerConfig.PlayerConfig.is_use_subtitle.getValue()) {
                videoInfo.addExtraRequestParamsMap("spsrt", "1");
            }
        }

        /**
         * Chooses the on-demand media format id, whose numbers dumpMediaFormat names: 1 http, 3
         * hls, 4 and 5 segmented mp4, 0 auto. Play type 1 is delegated to TVKPlayerStrategy for
         * live streams.
         */
        public static int configVideoInfoFormat(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo.getPlayType() == 1) {
                return TVKPlayerStrategy.getLiveStreamingFormat(TVKCommParams.getApplicationContext(), videoInfo);
            }

            int fmt                = 0;
            String out_format      = TVKMediaPlayerConfig.PlayerConfig.vod_fmt.getValue();
            if (out_format == null) {
                out_format = "";
            }

            // System playback counts as available when TPPlayerMgr.b() is false, or when the
            // vod_player config is exactly "system".
            boolean support_system  = !(TPPlayerMgr.b() &&
                                        !TVKMediaPlayerConfig.PlayerConfig.vod_player.getValue().equals("system"));

            boolean support_hlsPlugin = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;

            // HLS is possible when TPPlayerMgr.b() is true, or when system playback is available
            // on API 14 or later.
            boolean support_hls     = TPPlayerMgr.b() || (support_system && support_hlsPlugin);

            boolean hlsOrAuto = "hls".equalsIgnoreCase(out_format) || "auto".equalsIgnoreCase(out_format);

            // 本地缓存播放模式
            final boolean is_cache_video_fenpian = TVKMediaPlayerConfig.PlayerConfig.is_cache_video_fenpian.getValue();
            // Both cache play modes count, compared case-sensitively.
            boolean bLocalCache = videoInfo.getConfigMapValue("playmode", "").equals("cache_extend_video")
                                  || videoInfo.getConfigMapValue("playmode", "").equals("cache_video");

            // When system playback is available the result is always 1 or 3: hls or auto with HLS
            // support gives 3, otherwise 1. Only without system playback do the cache and vod_fmt
            // rules apply, for example vod_fmt 5min_mp4 with no cache mode gives 4, and an
            // unrecognised vod_fmt gives 0.
            if (support_system && !support_hls) {
                fmt = 1;
            } else if (support_system && hlsOrAuto) {
                fmt = 3;
            } else if (support_system) {
                fmt = 1;
            } else if (bLocalCache && !is_cache_video_fenpian) {
                fmt = 1;
            } else if ("hls".equalsIgnoreCase(out_format)) {
                fmt = 3;
            } else if ("mp4".equalsIgnoreCase(out_format)) {
                fmt = 1;
            } else if ("5min_mp4".equalsIgnoreCase(out_format)) {
                fmt = 4;
            } else if ("20min_mp4".equalsIgnoreCase(out_format)) {
                fmt = 5;
            }

            return fmt;
        }

        /**
         * Preferred audio track from the track config value, or an empty string when none is set.
         */
        static String configVideoInfoAudio(TVKPlayerVideoInfo videoInfo) {
            return videoInfo.getConfigMapValue("track", "");
        }

        /**
         * Sets defnpayver to "5" when Dolby Vision is enabled in config and "1" otherwise, and
         * adds spvideo "8" when TVKPlayerStrategy reports Dolby Vision support. The HDR helpers
         * further down read spvideo and change only their own bits, so they build on this value.
         */
        static void configVideoInfoDolbyVision(TVKPlayerVideoInfo videoInfo) {

            if (TVKMediaPlayerConfig.PlayerConfig.is_support_dolby_vision.getValue()) {
                videoInfo.addExtraRequestParamsMap("defnpayver", "5");
            } else {
                videoInfo.addExtraRequestParamsMap("defnpayver", "1");
            }

            if (TVKPlayerStrategy.isDolbyVisionSupport()) {
                videoInfo.addExtraRequestParamsMap("spvideo", "8");
            }

        }

        /**
         * Builds the spaudio bit mask: 1 for audio-only support and 2, 4 and 8 for Dolby audio, so
         * both enabled give 15. The value survives only when retry is true and, for play type 1,
         * only when live Dolby audio is enabled.
         */
        static void configVideoInfoDolbyAudio(TVKPlayerVideoInfo videoInfo, boolean retry) {

            int spaudio = 0;

            boolean onlyAudio       = TVKMediaPlayerConfig.PlayerConfig.is_only_audio_support.getValue();
            boolean dolbyAudio      = TVKMediaPlayerConfig.PlayerConfig.is_support_dolby_audio.getValue();

            if (onlyAudio) {
                spaudio |= 1;
            }

            if (dolbyAudio) {
                spaudio |= (2 | 4 | 8);
            }

            videoInfo.addExtraRequestParamsMap("spaudio", String.valueOf(spaudio));

            // On a first, non-retry request spaudio is always removed, whatever mask was just
            // computed.
            if (!retry) {
                videoInfo.getExtraRequestParamsMap().remove("spaudio");
            }

            // Live playback drops spaudio unless live_dolbyaudio_enable is on, even on retry.
            if (videoInfo.getPlayType() == 1
                    && !TVKMediaPlayerConfig.PlayerConfig.live_dolbyaudio_enable.getValue()) {
                videoInfo.getExtraRequestParamsMap().remove("spaudio");
            }

        }

        /**
         * When multi audio track support is enabled in config, asks for it with spau "1" and, for
         * a non-empty track name, adds the track and its start offset. With the feature disabled
         * nothing is added or removed.
         */
        static void configVideoInfoMultiAudioTrack(
                TVKPlayerVideoInfo videoInfo,
                String audio,
                long startOffset) {

            if (!TVKMediaPlayerConfig.PlayerConfig.is_support_mutli_audiotrack.getValue()) {
                return;
            }

            videoInfo.addExtraRequestParamsMap("spau", String.valueOf(1));

            // 配置音轨 和 音轨偏移参数
            if (!TextUtils.isEmpty(audio)) {

                // 音轨偏移信息（秒）
                final String NOT_FIRST = String.valueOf(startOffset / 1000);

                // atime is the offset in whole seconds, integer division dropping the remainder,
                // so 12500 ms becomes "12". dealNetVideoInfoPrePlay later reads this value back.
                videoInfo.addExtraRequestParamsMap("atime",  NOT_FIRST);
                videoInfo.addExtraRequestParamsMap("track", audio);
            }
        }

        /**
         * Builds the DRM capability mask: 8 when TPPlayerMgr.a() is true, 0x20 for enabled
         * Widevine with TPCapability.a(0), 0x40 for enabled self ChinaDRM with TPCapability.a(3).
         * A null video info is logged and then ignored.
         */
        @Deprecated
        public static void configVideoInfoDRM(TVKPlayerVideoInfo videoInfo, boolean drmCgi) {

            TVKLogUtil.i(TAG, "configVideoInfoDRM, videoInfo:" + videoInfo + ", runTimeEnable:" + drmCgi);

            if (videoInfo == null) {
                return;
            }

            int drm = 0;
            boolean supportHlsPlugin = TPPlayerMgr.a();
            if (supportHlsPlugin) {
                TVKLogUtil.i(TAG, "hls encrypt support.");
                drm = drm | 8;
            }

            // Without drmCgi only the 8 bit is considered, and drm is written even when it is 0,
            // unlike the path below which removes it.
            if (!drmCgi) {
                videoInfo.addExtraRequestParamsMap("drm", String.valueOf(drm));
                return;
            }

            boolean supportL3 = TVKMediaPlayerConfig.PlayerConfig.widevine_drm_enable.getValue()
                    && TPCapability.a(0);
            if (supportL3) {
                TVKLogUtil.i(TAG, "widevine support.");
                drm = drm | 0x20;
            }

            boolean supportSelfDrm = TVKMediaPlayerConfig.PlayerConfig.self_chinadrm_enable.getValue()
                    && TPCapability.a(3);
            if (supportSelfDrm) {
                TVKLogUtil.i(TAG, "self ChinaDRM support.");
                drm = drm | 0x40;
            }

            if (supportHlsPlugin) {
                drm = drm | 8;
            }

            // A zero mask removes drm entirely. For example 8 plus Widevine gives 40, sent as
            // "40".
            if (drm > 0) {
                videoInfo.addExtraRequestParamsMap("drm", String.valueOf(drm));
            } else {
                videoInfo.getExtraRequestParamsMap().remove("drm");
            }

            TVKLogUtil.i(TAG, "getvinfo field, drmCap:" + drm);
        }

        /**
         * Entry point for DRM capability; it always uses the phone rules in
         * configVideoInfoDrmForAPhone.
         */
        static int configVideoInfoDRM(String tag, TVKPlayerVideoInfo videoInfo, int runTimeDRMCap) {
            return configVideoInfoDrmForAPhone(tag, videoInfo, runTimeDRMCap);
        }

        /**
         * <p>
         * <strong>手机上使用Drm上报逻辑</strong>
         * </p>
         * @param tag
         * @param videoInfo {@link TVKPlayerVideoInfo}
         * @param runTimeDRMCap -1 表示当前未获取到
         * @return int
         */
        private static int configVideoInfoDrmForAPhone(String tag, TVKPlayerVideoInfo videoInfo, int runTimeDRMCap) {
            // Computes the same bits as configVideoInfoDRM: 8, 0x20 and 0x40.
            int drmCap          = 0;
            boolean supportDrm  = TPPlayerMgr.a();
            boolean hasRunTime  = (runTimeDRMCap != -1);

            // Widevine
            boolean supportWidevineSW = TVKMediaPlayerConfig.PlayerConfig.widevine_drm_enable.getValue() &&
                    TPCapability.a(0);

            // 自研ChinaDRM
            boolean supportSelfChinaDRM = TVKMediaPlayerConfig.PlayerConfig.self_chinadrm_enable.getValue() &&
                    TPCapability.a(3);

            drmCap |= (supportDrm          ? 8    : 0);
            drmCap |= (supportWidevineSW   ? 0x20 : 0);
            drmCap |= (supportSelfChinaDRM ? 0x40 : 0);

            // A known runtime value replaces the computed mask completely rather than being
            // combined. For example a computed 40 with runtime 8 sends "8", and runtime 0 removes
            // the drm parameter.
            if (hasRunTime) {
                drmCap = runTimeDRMCap;
            }

            if (drmCap > 0) {
                videoInfo.addExtraRequestParamsMap("drm", String.valueOf(drmCap));
            } else {
                videoInfo.getExtraRequestParamsMap().remove("drm");
            }

            TVKLogUtil.i(tag, "drm capability : proxy drmCap    :" + (supportDrm          ? 8  : 0));
            TVKLogUtil.i(tag, "drm capability : widevine drmCap :" + (supportWidevineSW   ? 32 : 0));
            TVKLogUtil.i(tag, "drm capability : chinaDrm drmCap :" + (supportSelfChinaDRM ? 64 : 0));
            TVKLogUtil.i(tag, "drm capability : runTime drmCap  :" + runTimeDRMCap);
            TVKLogUtil.i(tag, "drm capability : final drmCap    :" + drmCap);

            return drmCap;
        }

        /**
         * <p>
         * <strong>非手机上Drm上报逻辑</strong>：以App上报值为基础，叠加代理能力</p>
         * @param tag
         * @param videoInfo {@link TVKPlayerVideoInfo}
         * @param runTimeDRMCap -1 表示当前未获取到
         * @return int
         */
        private static int configVideoInfoDrmForTV(String tag, TVKPlayerVideoInfo videoInfo, int runTimeDRMCap) {
            // Starts from the drm value already in the request and adds bit 8 when TPPlayerMgr.a()
            // is true. A runtime value other than -1 replaces the result, and zero removes the
            // parameter.
            int drmCap          = 0;
            boolean proxyMoOn   = TPPlayerMgr.a();
            boolean hasRunTime  = (runTimeDRMCap != -1);

            // 取App上报值
            String appDrm    = videoInfo.getExtraRequestParamValue("drm", "0");
            int appDrmCap    = TVKUtils.optInt(appDrm, 0);

            drmCap |= (proxyMoOn    ? 8      : 0);
            // An app value of "32" with the 8 bit gives 40; a non-numeric value counts as the
            // optInt default 0.
            drmCap |= appDrmCap;

            // 如果运行当中得到DrmCap，用其覆盖
            drmCap = hasRunTime ? runTimeDRMCap : drmCap;

            if (drmCap > 0) {
                videoInfo.addExtraRequestParamsMap("drm", String.valueOf(drmCap));
            } else {
                videoInfo.getExtraRequestParamsMap().remove("drm");
            }

            TVKLogUtil.i(tag, "CGI :drm capability : app drmCap :"       + appDrmCap);
            TVKLogUtil.i(tag, "CGI :drm capability : proxy drmCap :"     + (proxyMoOn ? 8 : 0));
            TVKLogUtil.i(tag, "CGI :drm capability : runTime drmCap :"   + runTimeDRMCap);
            TVKLogUtil.i(tag, "CGI :drm capability : final drmCap :"     + drmCap);

            return drmCap;
        }

        /**
         * Copies the previd config value into the previd request parameter when the key exists,
         * even if its value is empty.
         */
        static void configVideoInfoPreplay(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo.configMapContainsKey("vinfo_key_previd")) {
                String preId = videoInfo.getConfigMapValue("vinfo_key_previd", "");
                videoInfo.addExtraRequestParamsMap("previd", preId);
            }
        }

        /**
         * For play type 1 with a live_playbacktime config value, moves that value into the
         * playbacktime request parameter in seconds. It does nothing for other play types or
         * without the key.
         */
        static void configVideoInfoPlaybackTime(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo == null) {
                return;
            }

            if (videoInfo.getPlayType() != 1) {
                return;
            }

            if (!videoInfo.configMapContainsKey("live_playbacktime")) {
                return;
            }

            String playbackTime = videoInfo.getConfigMapValue("live_playbacktime", "");

            // 毫秒转秒
            if (playbackTime.length() > 10) {
                // Values longer than ten characters are treated as milliseconds, so 1234567890123
                // becomes 1234567890. Long.parseLong throws NumberFormatException if that longer
                // value is not a plain number.
                playbackTime = String.valueOf(Long.parseLong(playbackTime) / 1000);
            }

            videoInfo.getExtraRequestParamsMap().remove("playbacktime");

            videoInfo.addExtraRequestParamsMap("playbacktime", playbackTime);

            // Removing the config key consumes the value, so calling this again does nothing until
            // a new live_playbacktime is configured.
            videoInfo.removeConfigMap("live_playbacktime");
        }

        /**
         * Returns 1 for play_window hot_video, 2 for mini_video and 0 otherwise, ignoring case.
         */
        static int videoInfoHotFlag(TVKPlayerVideoInfo videoInfo) {

            final String HOT_FLAG       = videoInfo.getConfigMapValue("play_window", "");
            final boolean hotVideo      = "hot_video".equalsIgnoreCase(HOT_FLAG);
            final boolean miniWindow    = "mini_video".equalsIgnoreCase(HOT_FLAG);

            if (hotVideo) {
                return 1;
            } else if (miniWindow) {
                return 2;
            }

            return 0;
        }

        /**
         * 判断是否直播问答 live quiz
         */
        static boolean liveStreamingQuiz(final TVKPlayerVideoInfo videoInfo) {

            // True only when the live_type config value is QAGame, ignoring case; a null video
            // info gives false.
            boolean ret = false;

            if (videoInfo != null) {

                final String LIVETYPE   = "live_type";
                String liveType         = videoInfo.getConfigMapValue(LIVETYPE, "");

                final String QUIZ_TYPE  = "QAGame";

                ret = QUIZ_TYPE.equalsIgnoreCase(liveType);
            }

            return ret;

        }

        /**
         * True when the playbacktime request parameter is present, the same test
         * ReportHelper.isLookBack uses.
         */
        static boolean liveStreamingBackPlay(final TVKPlayerVideoInfo videoInfo) {
            if (videoInfo != null && videoInfo.getExtraRequestParamsMap() != null) {
                return videoInfo.getExtraRequestParamsMap().containsKey("playbacktime");
            }

            return false;
        }

        /**
         * True only for the exact play mode gaotie_LAN; the comparison is case-sensitive.
         */
        static boolean highSpeedRail(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo == null) {
                return false;
            }

            final String MODE = "playmode";
            String playMode = videoInfo.getConfigMapValue(MODE, "");

            final String GAOTIE = "gaotie_LAN";

            return GAOTIE.equals(playMode);
        }

        /**
         * 配置HDR增强解码参数
         */
        static void configVideoInfoHdrEnhanceParams(TVKPlayerVideoInfo videoInfo) {

            // HDR enhance is requested when HDR and enhance decoding are enabled, play type is 2,
            // neither the device nor this vid is blacklisted and API level is at least 23, or
            // whenever the device is whitelisted.
            boolean c1 = TVKMediaPlayerConfig.PlayerConfig.hdr_enable.getValue();
            boolean c2 = TVKMediaPlayerConfig.PlayerConfig.hdr_enhance_decode_enable.getValue();
            boolean c3 = videoInfo.getPlayType() == 2;
            boolean c4 = !TVKCodecUtils.isBlackListForHdr10Enhance();
            boolean c5 = !TVKCodecUtils.isBlackListForVidHdr10Enhance(videoInfo.getVid());
            boolean c6 = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
            boolean c7 = TVKCodecUtils.isWhiteListForHdr10Enhance();
            // The whitelist flag c7 overrides all six other conditions.
            boolean dataValueValid = (c1 && c2 && c3 && c4 && c5 && c6) || c7;

            int spload_f = TVKUtils.optInt(videoInfo.getExtraRequestParamValue("spvideo",
                    String.valueOf(0)), 0);

            // Sets or clears bit 0x80 of spvideo. Clearing with 0x7f also drops any bit above
            // 0x80, so 0x104 becomes 0x04, while setting keeps them.
            spload_f = dataValueValid ? spload_f | 0x80 : spload_f & 0x7f;

            // 处理SPVIDEO
            videoInfo.getExtraRequestParamsMap().remove("spvideo");
            videoInfo.getExtraRequestParamsMap().put("spvideo", String.valueOf(spload_f));
        }

        /**
         * Returns true when the default display lists HDR10 among its supported HDR types. Before
         * API 24, or when the display reports no capabilities, the answer is false.
         */
        static boolean getHDR10Cap(WindowManager windowManager) {

            Display display = windowManager.getDefaultDisplay();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                Display.HdrCapabilities cap = display.getHdrCapabilities();

                if (cap != null) {

                    int[] support = cap.getSupportedHdrTypes();

                    for (int i : support) {
                        if (i == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        /**
         * 配置HDR10解码参数
         */
        static void configVideoInfoHdr10Params(Context context, TVKPlayerVideoInfo videoInfo, final ITVKPlayerView playerView, boolean bRequestCgi, boolean bUiApiValid) {


            // Only play type 2 is touched; other types keep spvideo exactly as it is.
            if (videoInfo.getPlayType() != 2) {
                return;
            }

            int spvideo = TVKUtils.optInt(videoInfo.getExtraRequestParamValue("spvideo",
                    String.valueOf(0)), 0);

            boolean ver = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            boolean cfg = TVKMediaPlayerConfig.PlayerConfig.hdr_enable.getValue();
            boolean decode = TVKMediaPlayerConfig.PlayerConfig.hdr_decode_enable.getValue();
            boolean renderCapable = bRequestCgi;
            boolean hevc = TVKMediaPlayerConfig.PlayerConfig.is_use_hevc.getValue();
            // A missing player view counts as surface-capable; otherwise the current display view
            // must be a SurfaceView.
            boolean surface =  (playerView == null)
                    || (playerView != null && playerView.getCurrentDisplayView() instanceof SurfaceView);
            boolean ui = bUiApiValid;

            // HDR10不支持条件：系统版本不够，开关没开，解码能力不够，渲染能力不够，不支持Hevc解码，UI版本不支持，surface不支持
            boolean nonSupported = !(ver && cfg && decode && renderCapable && hevc && ui && surface);
            boolean isWhiteListForHdr10 =  TVKCodecUtils.isWhiteListForHdr10();

            // Any failed requirement clears bits 0x01 and 0x04 with 0xfa, keeping the others, so
            // 13 becomes 8.
            if (nonSupported)
            {
                // 非HDR10，清BIT 位
                videoInfo.getExtraRequestParamsMap().remove("spvideo");
                spvideo &= 0xfa;
                videoInfo.getExtraRequestParamsMap().put("spvideo", String.valueOf(spvideo));
                return;
            } else if (isWhiteListForHdr10) {
                videoInfo.getExtraRequestParamsMap().remove("spvideo");
                spvideo |= 4;
                videoInfo.getExtraRequestParamsMap().put("spvideo", String.valueOf(spvideo));
                return;
            }

            // 获得 Display，看是否支持HDR10 (Api24 以上)
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // Without a window manager the display cannot be asked, so the HDR bits are cleared as
            // in the unsupported case.
            if (windowManager == null)
            {
                // 非HDR10，清BIT 位
                videoInfo.getExtraRequestParamsMap().remove("spvideo");
                spvideo &= 0xfa;
                videoInfo.getExtraRequestParamsMap().put("spvideo", String.valueOf(spvideo));
                return;
            }

            // The display must report HDR10 and the device must be on neither blacklist.
            boolean support = getHDR10Cap(windowManager) && !TVKCodecUtils.isBlackListForHdr10();
            if (support && !TVKCodecUtils.isManufacturerBlackListForHdr10()) {
                support = true;
            } else {
                support = false;
            }

            TVKLogUtil.i(TAG, "HDR is support:" + TPCapability.a(0, 0, 0));
            support = support && TPCapability.a(0, 0, 0);

            TVKLogUtil.i(TAG, "HDR isEnabledHWDec:" + TVKPlayerStrategy.isEnabledHWDec(context));
            // The result also needs TPCapability.a(0, 0, 0) and hardware decoding. Both succeed:
            // spvideo 8 becomes 12; otherwise 13 becomes 8.
            int configValue     = (support && TVKPlayerStrategy.isEnabledHWDec(context))
                                ? (spvideo | 4)
                                : (spvideo & 0xfa);

            videoInfo.getExtraRequestParamsMap().remove("spvideo");
            videoInfo.getExtraRequestParamsMap().put("spvideo", String.valueOf(configValue));

        }

        /**
         * 配置臻彩视听
         */
        static void configVideoInfoZhenCaiShiTing(TVKPlayerVideoInfo videoInfo) {

            // HEVC 等级
            int level = videoInfo.getExtraRequestParamsMap().containsKey("hevclv")
                      ? 172
                      : 26;

            // Only bit 4 of spvideo is kept, so this step depends on configVideoInfoHdr10Params or
            // its whitelist having set that bit first.
            int spvideo = TVKUtils.optInt(videoInfo.getExtraRequestParamValue("spvideo", String.valueOf(0)), 0);

            // After masking, spvideo is either 0 or 4.
            spvideo = spvideo & 4;

            // 请求的帧率
            int requestFrameRate = TVKUtils.optInt(videoInfo.getConfigMapValue("vinfo_key_request_frame_rate", ""), 0);

            TVKLogUtil.i(TAG, "请求帧率：" + requestFrameRate);

            // The requested rate is snapped to 120, 90, 60, 30 or 0 before any capability check.
            int frameRate = requestFrameRateFilter(requestFrameRate);

            boolean spvideoCheck = (spvideo != 0);

            // Without bit 4, or on a blacklisted device, the frame rate becomes 0, which maps to
            // spsfrhdr 0. Otherwise a forced rate is kept as requested, or getMaxFrameRate steps
            // it down to what the decoder supports.
            if (spvideoCheck && !TVKCodecUtils.isBlackListForZhenCaiShiTing())
            {
                if (TVKCodecUtils.isForceFrameRateForZhenCaiShiTing())
                {
                    TVKLogUtil.i(TAG, "强制帧率：" + frameRate);
                }
                else
                {
                    frameRate = getMaxFrameRate(level, frameRate);
                    TVKLogUtil.i(TAG, "最大帧率：" + frameRate);
                }
            }
            else
            {
                frameRate = 0;
            }

            int hdr_fps = frameRateTransformToParam(frameRate);

            // spsfrhdr is only written when the feature flag is on; when off, nothing is added or
            // removed.
            if (TVKMediaPlayerConfig.PlayerConfig.zhencaishiting_enable.getValue())
            {
                videoInfo.getExtraRequestParamsMap().put("spsfrhdr", String.valueOf(hdr_fps)) ;
            }

        }

        // 转换成参数
        private static int frameRateTransformToParam(int frameRate) {

            // Maps 120 to 300, 90 to 250, 60 to 200 and 30 to 100; any other rate, including 0,
            // gives 0.
            int hdr_fps = 0;

            switch (frameRate) {
            case 120: {
                hdr_fps = 300;
                break;
            }
            case 90: {
                hdr_fps = 250;
                break;
            }
            case 60: {
                hdr_fps = 200;
                break;
            }
            case 30: {
                hdr_fps = 100;
                break;
            }
            default:
                hdr_fps = 0;
                break;
            }

            return hdr_fps;

        }

        // 请求的帧率过滤
        private static int requestFrameRateFilter(int requestFrameRate) {

            // 100 and above map to 120, 81 to 99 to 90, 48 to 80 to 60, 24 to 47 to 30, and below
            // 24 to 0. For example 50 maps to 60 and 80 maps to 60.
            int frameRate = 0;

            if (requestFrameRate >= 100) { //120
                frameRate  = 120;
            } else if (requestFrameRate > 80) {// 90
                frameRate  = 90;
            } else if (requestFrameRate >= 48) { // 60
                frameRate  = 60;
            } else if (requestFrameRate >= 24) { // 30
                frameRate  = 30;
            }

            return frameRate;
        }

        // 逐级降低帧率，直到解码能力支持
        private static int getMaxFrameRate(int level, int frameRate) {

            // Returns the rate when TPCapability.a reports the 1920 by 1080 case usable at that
            // rate. Otherwise 1 to 30 settle at 30, 96 and above retry at 60, 48 to 95 retry at
            // 30. For example, 120 unsupported tries 60, then 30 if needed.
            if (TPCapability.a(level, 1920, 1080, 0, 0, frameRate))
            {
                return frameRate;
            }

            if (frameRate > 0 && frameRate <= 30)
            {
                return 30;
            }

            int nextFrameRate;
            if (frameRate >= 96)
            {
                nextFrameRate = 60;
            }
            else if (frameRate >= 48)
            {
                nextFrameRate = 30;
            }
            else
            {
                nextFrameRate = 0;
            }
            return getMaxFrameRate(level, nextFrameRate);
        }

        /**
         * 配置打点
         */
        static void configVideoInfoLogo(TVKPlayerVideoInfo videoInfo) {

            // spwm is always written, 3 with dynamic_logo_v2 on and 2 with it off.
            if (TVKMediaPlayerConfig.PlayerConfig.dynamic_logo_v2.getValue())
            {
                videoInfo.addExtraRequestParamsMap("spwm", String.valueOf(3));
            }
            else
            {
                videoInfo.addExtraRequestParamsMap("spwm", String.valueOf(2));
            }
        }

        /**
         * 取应用版本名按 "." 分隔的最后一段作为 incver
         *
         * @param videoInfo
         */
        static void configVideoInfoVersion(TVKPlayerVideoInfo videoInfo) {

            // Sends the last dot-separated part of the app version name as incver; an empty
            // version adds nothing.
            final Context context   = TVKCommParams.getApplicationContext();
            final String version    = TVKVcSystemInfo.getAppVersionName(context);

            if (TextUtils.isEmpty(version)) {
                return;
            }

            String field            = null;
            final String[] str      = version.split("[.]");

            if (str.length > 0) {
                field = str[str.length - 1];
            }

            if (field != null) {
                videoInfo.addExtraRequestParamsMap("incver", field);
            }
        }

        /**
         * The flag is inverted before reaching dealHevcLv, so high true is passed as false.
         */
        static void configVideoInfoHEVCLevel(TVKPlayerVideoInfo videoInfo, String definition, boolean high) {
            TVKPlayerUtils.dealHevcLv(videoInfo, definition, !high);
        }

        static void configVideoInfoAdInfos(TVKPlayerVideoInfo videoInfo, TVKNetVideoInfo netVideoInfo) {

            // Builds spadseg from two bits, both gated on TPPlayerMgr.a(): 1 always, 2 also when
            // the HLS ad plugin is enabled. The value is 0, 1 or 3.
            int spadseg = 0;

            if (TPPlayerMgr.a()) {
                spadseg |= 1;
            }

            if (TPPlayerMgr.a()
                    && TVKMediaPlayerConfig.PlayerConfig.enable_hls_plugin_ad.getValue()) {
                spadseg |= 2;
            }

            // A zero mask removes both ad parameters.
            if (spadseg <= 0) {
                videoInfo.getExtraRequestParamsMap().remove("spadseg");
                videoInfo.getExtraRequestParamsMap().remove("adpinfo");
                return;
            }

            videoInfo.addExtraRequestParamsMap("spadseg", String.valueOf(spadseg));

            if (netVideoInfo == null) {
                videoInfo.getExtraRequestParamsMap().remove("adpinfo");
                return;
            }

            // adpinfo carries the ad list as JSON only when the response has a non-empty ad list;
            // a missing response or empty list removes it.
            if (netVideoInfo.getAdInfo() != null
                    && netVideoInfo.getAdInfo().getPAdInfos() != null
                    && !netVideoInfo.getAdInfo().getPAdInfos().isEmpty()) {
                videoInfo.addExtraRequestParamsMap("adpinfo", netVideoInfo.getAdInfo().getPAdInfosJson());
                return;
            }

            videoInfo.getExtraRequestParamsMap().remove("adpinfo");
        }


        /**
         * Adds sppcdn "1" when PCDN is enabled; nothing is removed when it is disabled.
         */
        static void configVideoInfoPcdn(TVKPlayerVideoInfo videoInfo) {

            if (TVKMediaPlayerConfig.PlayerConfig.enable_pcdn.getValue()) {
                videoInfo.getExtraRequestParamsMap().put("sppcdn", String.valueOf(1));
            }
        }

        /**
         * True only for the exact compatible_mode cache_record_video; a null video info gives
         * false.
         */
        static boolean dealVideoInfoHasCacheRecord(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo == null) {
                return false;
            }

            final String COMPATIBLE_MODE    = "compatible_mode";
            String compatibleMode   = videoInfo.getConfigMapValue(COMPATIBLE_MODE, "");

            final String CACHE_RECORD       = "cache_record_video";

            return CACHE_RECORD.equals(compatibleMode);
        }

        /**
         * With a previd set, the vid is replaced by the one in the response. On-demand responses
         * also set the session id from the ad session id.
         */
        static void dealVideoInfoMergeFromNetVideoInfo(TVKPlayerVideoInfo videoInfo, TVKNetVideoInfo netVideoInfo) {
            if (videoInfo == null || netVideoInfo == null) {
                return;
            }

            final String PRE_ID = videoInfo.getConfigMapValue("vinfo_key_previd", "");
            if (!TextUtils.isEmpty(PRE_ID)) {
                videoInfo.setVid(netVideoInfo.getVid());
            }

            if (netVideoInfo instanceof TVKVideoInfo) {
                videoInfo.setSessionId(((TVKVideoInfo) netVideoInfo).getAdsid());
            }
        }

        /**
         * Settles start and skip-end positions in milliseconds for play type 2. Other play types
         * get both zeroed. Quick-play rules may take the response's intro and outro, preview
         * responses may reset them, and when enPlayer is 0 the last position follows the final
         * start.
         */
        static void dealVideoInfoStartSkipTime(int enPlayer, TVKPlayerWrapperParam userParam, TVKNetVideoInfo netVideoInfo,
                                               TVKPlayerWrapperInfo wrapperInfo) {

            if (userParam.videoInfo() == null) {
                return;
            }

            // 非点播不设置起播和跳尾位置
            if (userParam.videoInfo().getPlayType() != 2) {
                // Non-on-demand playback never starts mid-stream or skips the end here.
                userParam.startPosition(0);
                userParam.skipEndPosition(0);
                return;
            }

            // 用户设置值
            long startPosition      = userParam.startPosition();
            long skipEndPosition    = userParam.skipEndPosition();

            // 回包片头片尾位置
            long respStartPosition  = netVideoInfo.getStartPos() * 1000;
            // Response positions are in seconds and converted to milliseconds, so 90 becomes
            // 90000.
            long respSkipEndPosition= netVideoInfo.getEndPos() * 1000;

            // 快速播放（previd）
            boolean bVideoInfoTvod  = isVideoInfoQuickPlay(userParam.videoInfo());

            // 预播
            boolean bNetVideoInfoTvod= NetVideoInfoHelper.isNetVideoInfoPrePlay(netVideoInfo);

            // UI透传过来参数
            String historyVid    = userParam.videoInfo().getConfigMapValue("historyVid", "");
            String skipStartEnd  = userParam.videoInfo().getConfigMapValue("skip_start_end", "");

            boolean bUseReply   = skipStartEnd.equals("true");
            boolean bSameId     = historyVid.equals(netVideoInfo.getVid());

            // Quick play of the same vid with skip_start_end "true" fills only zero user values
            // from the response. A different vid uses the response values with the flag, or zero
            // without it. Without quick play the user values are kept.
            if (bVideoInfoTvod && bSameId && bUseReply) {
                startPosition   = (startPosition == 0)   ? respStartPosition   : startPosition;
                skipEndPosition = (skipEndPosition == 0) ? respSkipEndPosition : skipEndPosition;
            } else if (bVideoInfoTvod && !bSameId && bUseReply) {
                startPosition   = respStartPosition;
                skipEndPosition = respSkipEndPosition;
            } else if (bVideoInfoTvod && !bSameId) {
                startPosition   = 0;
                skipEndPosition = 0;
            }

            // When st is not 2 and the original user start reaches the preview time, start becomes
            // 0. For example preview 360 s with a user start of 400000 gives 0; preview 0 resets
            // any start.
            startPosition   = (netVideoInfo.getSt() != 2 && (userParam.startPosition() >= netVideoInfo.getPrePlayTime() * 1000)) ? 0
                                    : startPosition;
            // A preview response never skips the end.
            skipEndPosition = (bNetVideoInfoTvod) ? 0 : skipEndPosition;

            userParam.startPosition(startPosition);
            userParam.skipEndPosition(skipEndPosition);

            // Only enPlayer 0 copies the final start into the last position.
            if (enPlayer == 0) {
                wrapperInfo.lastPosition(userParam.startPosition());
            }
        }

        /**
         * Removes the previd request parameter and its config key, so isVideoInfoQuickPlay turns
         * false afterwards.
         */
        static void dealVideoInfoRemoveQuickPlay(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo == null) {
                return;
            }

            videoInfo.getExtraRequestParamsMap().remove("previd");
            videoInfo.removeConfigMap("vinfo_key_previd");
        }

        /**
         * For play type 1, decides whether the response is look-back playback. A response without
         * a look-back start removes playbacktime, so the wrapper treats it as normal live;
         * otherwise the presence of playbacktime decides.
         */
        static void dealVideoInfoLiveBackPlay(TVKPlayerVideoInfo videoInfo, TVKNetVideoInfo netVideoInfo,
                                              TVKPlayerWrapperInfo wrapperInfo) {

            if (videoInfo == null || netVideoInfo == null) {
                return;
            }

            // 直播播放类型
            if (videoInfo.getPlayType() != 1) {
                return;
            }

            // 回包没有回看起始时间，按正常直播处理
            if (netVideoInfo.getPlayBackStart() == 0) {
                videoInfo.getExtraRequestParamsMap().remove("playbacktime");
                wrapperInfo.livePlayType(false);
            }

            if (videoInfo.getExtraRequestParamsMap().containsKey("playbacktime")) {
                wrapperInfo.livePlayType(true);
            } else {
                wrapperInfo.livePlayType(false);
            }
        }

        /**
         * Quick play is signalled by a non-empty vinfo_key_previd config value; the video info
         * must be non-null.
         */
        static boolean isVideoInfoQuickPlay(TVKPlayerVideoInfo videoInfo) {
            String preVid = videoInfo.getConfigMapValue("vinfo_key_previd", "");
            return !TextUtils.isEmpty(preVid);
        }

        /**
         * True for play modes cache_extend_video or cache_video, the same test
         * configVideoInfoFormat uses.
         */
        static boolean isCacheRequestVideoInfo(TVKPlayerVideoInfo videoInfo) {

            if (videoInfo == null) {
                return false;
            }

            final String PLAY_MODE_KEY  = "playmode";
            String playmode             = videoInfo.getConfigMapValue(PLAY_MODE_KEY, "");

            return playmode.equals("cache_extend_video") || playmode.equals("cache_video");
        }
    }

    // endregion

    // region 辅助网络视频信息类 TVKNetVideoInfo 静态类

    public static class NetVideoInfoHelper {

        // 通用播放源构建（URL、文件描述符、媒体资源）
        static TVKMediaSource commonUrlConstruct(TVKPlayerWrapperInfo wrapperInfo, TVKPlayerWrapperParam userParam) {

            // Builds a source straight from the user's media source for types 1 (URL), 2 (file
            // descriptor) and 3 (media asset), stores it in wrapperInfo and returns it. Any other
            // type returns null, which tells dealNetVideoInfoUpdateUrls to build from the
            // video-info response.
            boolean bGaoTie          = PlayerVideoInfoHelper.highSpeedRail(userParam.videoInfo());

            // 清晰度，优先取回包当前清晰度
            String defn_reply = (wrapperInfo.netVideoInfo() != null
                    && wrapperInfo.netVideoInfo().getCurDefinition() != null)
                    ? wrapperInfo.netVideoInfo().getCurDefinition().getDefn()
                    : userParam.definition();

            // 高铁局域网播放
            if (userParam.mediaSource().type() == 1 && bGaoTie) {
                // High-speed-rail URL playback tags the source with the vid, the response
                // definition when present (otherwise the user's) and the server time.
                TVKMediaSource caseSource = new TVKMediaSource(userParam.mediaSource().url(), userParam.mediaSource().httpHeaders());
                caseSource.setTpVideoInfo(userParam.videoInfo().getVid(), defn_reply, userParam.mediaSource().serverTime());

                wrapperInfo.mediaSource(caseSource);

                return caseSource;
            }

            // URL播放
            if (userParam.mediaSource().type() == 1) {
                // Plain URL playback tags the source with its URL and file id.
                TVKMediaSource caseSource = new TVKMediaSource(userParam.mediaSource().url(), userParam.mediaSource().httpHeaders());
                caseSource.setTpVideoInfo(
                        userParam.mediaSource().url(),
                        userParam.mediaSource().getFileId());

                wrapperInfo.mediaSource(caseSource);

                return caseSource;
            }

            // 文件描述符播放
            if (userParam.mediaSource().type() == 2) {
                // File descriptor sources carry no headers or video details.
                TVKMediaSource caseSource = new TVKMediaSource(userParam.mediaSource().fileDescriptor());

                wrapperInfo.mediaSource(caseSource);

                return caseSource;
            }

            // 媒体资源播放
            if (userParam.mediaSource().type() == 3) {
                // Media asset sources keep the user's HTTP headers.
                TVKMediaSource caseSource = new TVKMediaSource(userParam.mediaSource().mediaAsset(), userParam.mediaSource().httpHeaders());

                wrapperInfo.mediaSource(caseSource);

                return caseSource;
            }

            // Null here is a signal to the caller, not an error.
            return null;
        }

        // Drm播放
        static TVKMediaSource drmSourceConstruct(TVKPlayerWrapperInfo wrapperInfo, TVKPlayerWrapperParam userParam) {

            // Drm
            int drmType = wrapperInfo.getDrmType();

            // MP4 分片
            boolean bMp4 = wrapperInfo.mediaFormat() == 4
                        || wrapperInfo.mediaFormat() == 5;

            // Segmented mp4 (format 4 or 5) and no-DRM responses (type -1) return null, so the
            // caller falls through to the plain or segmented builders.
            if ((bMp4 || drmType == -1)) {
                return null;
            }

            // The cast and ckc use rely on dealNetVideoInfoDRM, which sets -1 for non-on-demand
            // responses and empty ckc, so a non-negative type implies a TVKVideoInfo with a ckc.
            TVKVideoInfo vinfo = (TVKVideoInfo) wrapperInfo.netVideoInfo();

            ITPMediaDRMAsset drmAsset = TPMediaCompositionFactory.a(drmType, vinfo.getPlayUrl());

            // The license URL is ckc without its last character, so "abc/" gives "abc".
            drmAsset.a("drm_property_license_url", (vinfo.getCkc().substring(0, vinfo.getCkc().length() - 1)));

            drmAsset.a("drm_property_provision_url", TVKMediaPlayerConfig.PlayerConfig.provision_url.getValue());

            // Type 3 adds a chinadrm save folder under the cache directory, or an empty path
            // without a context, plus guid, platform, app version and login cookie, empty when
            // absent.
            if (drmType == 3) {

                Context ctx = TVKCommParams.getApplicationContext();
                drmAsset.a("drm_property_save_path", ((ctx != null)? (ctx.getCacheDir() + File.separator + "chinadrm") : ""));

                drmAsset.a("drm_property_guid", TVKCommParams.getStaGuid());

                drmAsset.a("drm_property_platform", TVKVersion.getPlatform());

                drmAsset.a("drm_property_app_ver", TVKVcSystemInfo.getAppVersionName(TVKCommParams.getApplicationContext()));
                String p = userParam.userInfo().getLoginCookie();

                drmAsset.a("drm_property_cookie", (!TextUtils.isEmpty(p) ? p : ""));

            } else if (drmType == 0) {
                // Type 0 sets drm_property_use_l1 to "1".
                drmAsset.a("drm_property_use_l1", "1");
            }

            // DRM sources keep the response's backup URLs and the full video details.
            TVKMediaSource caseSource = new TVKMediaSource(drmAsset, userParam.mediaSource().httpHeaders());

            caseSource.setBackupUrls(vinfo.getBackPlayUrl());
            caseSource.setTpVideoInfo(userParam.videoInfo(), userParam.userInfo(), vinfo, userParam.definition(), userParam.startPosition(), userParam.skipEndPosition());

            wrapperInfo.mediaSource(caseSource);

            return caseSource;
        }

        // 直播（含回看）
        private static TVKMediaSource liveSourceConstruct(
                TVKPlayerWrapperInfo wrapperInfo,
                TVKPlayerWrapperParam userParam) {

            // 直播回看
            if (wrapperInfo.netVideoInfo() instanceof TVKLiveVideoInfo
                    && wrapperInfo.isLiveBackPlay()) {

                // Look-back playback rewrites the live URL to the requested time from userParam;
                // only the play and capture URLs are set, with no backup URLs or video details.
                TVKLiveVideoInfo live_info = (TVKLiveVideoInfo) wrapperInfo.netVideoInfo();

                // 回看时间
                long highlight_hls_time = userParam.livePlayBackTimeSec();

                // Both URLs are built the same way, so capture follows the same time as playback.
                String hlsUrl   = dealNetVideoInfoLivePlayBackUrl(live_info.getPlayUrl(), highlight_hls_time);
                String hlsEpUrl = dealNetVideoInfoLivePlayBackUrl(live_info.getPlayUrl(), highlight_hls_time);

                TVKMediaSource caseSource = new TVKMediaSource(hlsUrl, userParam.mediaSource().httpHeaders());
                caseSource.setCaptureUrl(hlsEpUrl);

                wrapperInfo.mediaSource(caseSource);

                return caseSource;
            }

            // 实时直播
            if (wrapperInfo.netVideoInfo() instanceof TVKLiveVideoInfo) {

                // Live playback uses the response URL directly and adds backup URLs and video
                // details. A non-live response returns null.
                TVKLiveVideoInfo live_info = (TVKLiveVideoInfo) wrapperInfo.netVideoInfo();
                String hlsurl = live_info.getPlayUrl();
                String hlsEpurl = live_info.getPlayUrl();

                TVKMediaSource caseSource = new TVKMediaSource(hlsurl, userParam.mediaSource().httpHeaders());

                caseSource.setCaptureUrl(hlsEpurl);
                caseSource.setBackupUrls(live_info.getBackPlayUrl());
                caseSource.setTpVideoInfo(userParam.videoInfo(), userParam.userInfo(), live_info, userParam.definition(), userParam.startPosition(), userParam.skipEndPosition());

                wrapperInfo.mediaSource(caseSource);

                return caseSource;
            }

            return null;
        }

        // 更新播放地址
        static void dealNetVideoInfoUpdateUrls(TVKPlayerWrapperInfo wrapperInfo, TVKPlayerWrapperParam userParam) {

            // Builds the media source for the current playback and stores it in wrapperInfo. It
            // tries, in order, a source from the user's media source, then live, DRM, plain and
            // segmented on-demand sources from the response, stopping at the first that succeeds.
            // Invalid input or an unmatched case leaves wrapperInfo's source unchanged.
            if (wrapperInfo == null) {
                return;
            }

            if (userParam == null || userParam.mediaSource() == null || !userParam.mediaSource().isValid()) {
                return;
            }

            // 公用构建器
            TVKMediaSource commSource = commonUrlConstruct(wrapperInfo, userParam);
            // A non-null result means the user supplied the source directly.
            if (commSource != null) {
                return;
            }

            // Only type 0 continues, meaning the source comes from the video-info response.
            if (userParam.mediaSource().type() != 0) {
                return;
            }

            if (wrapperInfo.netVideoInfo() == null) {
                return;
            }

            // 直播处理
            TVKMediaSource liveSource = liveSourceConstruct(wrapperInfo, userParam);
            if (liveSource != null) {
                return;
            }

            // Past the live builder, only on-demand responses are handled.
            if (!(wrapperInfo.netVideoInfo() instanceof TVKVideoInfo)) {
                return;
            }

            TVKVideoInfo vodInfo = (TVKVideoInfo) wrapperInfo.netVideoInfo();

            // DRM视频
            TVKMediaSource drmSource = drmSourceConstruct(wrapperInfo, userParam);
            // DRM sources take priority over plain and segmented sources.
            if (drmSource != null) {
                return;
            }

            // 分片视频
            boolean bSlice = (wrapperInfo.mediaFormat() == 4)
                          || (wrapperInfo.mediaFormat() == 5);

            // 普通视频
            if (!bSlice) {
                // Plain on-demand playback also uses the play URL as capture URL.
                TVKMediaSource caseSource = new TVKMediaSource(vodInfo.getPlayUrl(), userParam.mediaSource().httpHeaders());
                caseSource.setCaptureUrl(vodInfo.getPlayUrl());
                caseSource.setBackupUrls(vodInfo.getBackPlayUrl());
                caseSource.setTpVideoInfo(userParam.videoInfo(), userParam.userInfo(), vodInfo, userParam.definition(), userParam.startPosition(), userParam.skipEndPosition());

                wrapperInfo.mediaSource(caseSource);

                return;
            }

            // Slice Video
            if (vodInfo.getClipUrl() == null || vodInfo.getClipUrl().length == 0) {
                // An empty clip URL list stops before building anything.
                return;
            }

            // Segmented playback builds one track with a clip per section, in section order.
            ITPMediaTrack vodTrack = TPMediaCompositionFactory.a(1);

            // Any section with an empty URL aborts the whole method without setting a source, even
            // if earlier clips were already added.
            for (TVKVideoInfo.Section section : vodInfo.getSectionList()) {
                if (TextUtils.isEmpty(section.getUrl())) {
                    return;
                }

                ITPMediaTrackClip clip = TPMediaCompositionFactory.a(section.getUrl(), 1, 0, 0);
                // Section durations are seconds as double, so 299.5 becomes 299500 ms.
                clip.a((long) (section.getDuration() * 1000.0));

                vodTrack.a(clip);
            }

            // The composed track keeps the response's backup URLs and video details.
            TVKMediaSource composeSource = new TVKMediaSource(vodTrack, userParam.mediaSource().httpHeaders());

            composeSource.setBackupUrls(vodInfo.getBackPlayUrl());
            composeSource.setTpVideoInfo(userParam.videoInfo(), userParam.userInfo(), vodInfo, userParam.definition(), userParam.startPosition(), userParam.skipEndPosition());

            wrapperInfo.mediaSource(composeSource);
        }

        //HDR增强解码
        static void dealNetVideoInfoHDREnhance(TVKPlayerWrapperInfo play_info, TVKNetVideoInfo netVideoInfo) {

            // Enables HDR enhance with value 1 only for an hdr10 current definition whose codec is
            // not 3 and whose enhance flag is 1; anything else disables it with 0.
            if (netVideoInfo.getCurDefinition() != null && netVideoInfo.getCurDefinition().getDefn().equals("hdr10")
                    && netVideoInfo.getCurDefinition().getVideoCodec() != 3
                    && netVideoInfo.getCurDefinition().getHdr10EnHance() == 1) {
                play_info.enableHDREnhance(netVideoInfo.getCurDefinition().getHdr10EnHance());
            } else {
                play_info.enableHDREnhance(0);
            }
        }

        // 预置字幕
        static void dealNetVideoInfoPresetSubtitle(TVKPlayerVideoInfo videoInfo, TVKNetVideoInfo netVideoInfo) {

            // For play types 2 and 3 with a non-empty subtitle list, picks the requested language
            // or falls back to the current subtitle, and sets it only when valid.
            if (videoInfo == null || netVideoInfo == null) {
                return;
            }

            // 仅点播且有字幕列表时处理
            if (!(videoInfo.getPlayType() == 2
                    || videoInfo.getPlayType() == 3)
                    || netVideoInfo.getSubTitleList() == null
                    || netVideoInfo.getSubTitleList().size() == 0) {
                return;
            }

            // 默认字幕轨道
            TVKNetVideoInfo.SubTitle defSubtitle = netVideoInfo.getCurSubtitle();

            // 指定字幕轨道
            String wantLang = videoInfo.getConfigMapValue("subtitle_language", "");

            // 存在指定字幕轨道
            if (!TextUtils.isEmpty(wantLang)) {
                // An unknown language falls back to the response's current subtitle.
                defSubtitle = netVideoInfo.getSubIndex(wantLang);

                if (defSubtitle == null) {
                    defSubtitle = netVideoInfo.getCurSubtitle();
                }
            }

            // 存在字幕轨道
            if (dealNetVideoInfoValidSubtitle(defSubtitle)) {
                netVideoInfo.setCurSubtitle(defSubtitle);
            }

        }

        // 合法字幕判定
        static boolean dealNetVideoInfoValidSubtitle(TVKNetVideoInfo.SubTitle subtitle) {

            // A subtitle is usable with a name or language and a non-empty first URL.
            if (subtitle == null) {
                return false;
            }

            if (TextUtils.isEmpty(subtitle.getmName()) && TextUtils.isEmpty(subtitle.getmLang())) {
                return false;
            }

            if (subtitle.getUrlList() == null || subtitle.getUrlList().size() == 0) {
                return false;
            }

            if (TextUtils.isEmpty(subtitle.getUrlList().get(0))) {
                return false;
            }

            return true;
        }

        // 处理单次回包DRM数据
        static void dealNetVideoInfoDRM(TVKPlayerWrapperInfo play_info, TVKNetVideoInfo netVideoInfo) {

            // Converts the response DRM value into the player DRM type; -1 means no DRM. Null,
            // non-on-demand, missing definition, DRM 0 and empty ckc all give -1. Server 2 stays
            // 2, 5 becomes 0 with Widevine enabled, 6 becomes 3 with self ChinaDRM enabled.
            if (play_info == null) {
                return;
            }

            if (netVideoInfo == null) {
                play_info.setDrmType(-1);
                return;
            }

            //点播回包
            if (!(netVideoInfo instanceof TVKVideoInfo)){
                play_info.setDrmType(-1);
                return;
            }

            // 当前清晰度
            TVKNetVideoInfo.DefnInfo defn = netVideoInfo.getCurDefinition();
            if (defn == null) {
                play_info.setDrmType(-1);
                return;
            }

            int drmType       = defn.getDrm();
            String ckc        = ((TVKVideoInfo) netVideoInfo).getCkc();

            // A definition with DRM value 0 is not encrypted.
            if (drmType == 0) {
                play_info.setDrmType(-1);
                return;
            }

            // ckc 为空时按非加密视频处理
            if (TextUtils.isEmpty(ckc)) {
                play_info.setDrmType(-1);
                return;
            }

            // A value that needs a disabled feature, such as 5 with Widevine off, ends as -1.
            if (drmType == 2) {
                drmType = 2;
            } else if (TVKMediaPlayerConfig.PlayerConfig.widevine_drm_enable.getValue()
                    && drmType == 5) {
                drmType = 0;
            } else if (TVKMediaPlayerConfig.PlayerConfig.self_chinadrm_enable.getValue()
                    && drmType == 6) {

                // ChinaDRM自研
                drmType = 3;
            } else {
                drmType = -1 ;
            }

            play_info.setDrmType(drmType);
        }

        /**
         * 网络报文预开播逻辑判断 true : 预开播拒绝播放 false : 预开播可以播放
         *
         * @param videoInfo
         * @param netVideoInfo
         * @return
         */
        public static boolean isNetVideoInfoPrePlayReject(TVKPlayerVideoInfo videoInfo,
                                               TVKNetVideoInfo netVideoInfo) {
            // 网络报文异常
            if (netVideoInfo == null) {
                // True means a preview response must be refused. Null inputs and non-preview
                // responses are allowed.
                return false;
            }

            // 外部参数异常
            if (videoInfo == null) {
                return false;
            }

            // 非预开播放
            if (!isNetVideoInfoPrePlay(netVideoInfo)) {
                return false;
            }

            // Play types 2 and 3 count as on demand and 1 as live.
            final boolean ON_DEMAND = (2 == videoInfo.getPlayType()
                                    || 3 == videoInfo.getPlayType());

            final boolean LIVE      = (1 == videoInfo.getPlayType());

            // 点播
            if (netVideoInfo instanceof TVKVideoInfo) {
                // An on-demand preview is refused only on an on-demand play type with no preview
                // time left.
                return ON_DEMAND && netVideoInfo.getPrePlayTime() <= 0;
            }

            // 直播
            return netVideoInfo instanceof TVKLiveVideoInfo
                    && ((LIVE && netVideoInfo.getPrePlayTime() <= 0)
                    || netVideoInfo.getPrePlayCountPerDay() <= 0);
        }

        /**
         * 视频报文预开播逻辑 true : 网络报文回包为预开播视频 false : 网络报文回包为常规视频
         *
         * @param netVideoInfo
         * @return
         */
        static boolean isNetVideoInfoPrePlay(TVKNetVideoInfo netVideoInfo) {
            // 点播预开播
            if (netVideoInfo instanceof TVKVideoInfo) {
                // On demand counts as preview when exem is positive or st is 8. Live counts when
                // isPay is not 1 and needPay is 1. Any other type, including null, is not preview.
                return (netVideoInfo.getExem()  > 0
                        || netVideoInfo.getSt() == 8);
            }

            // 直播预开播
            if (netVideoInfo instanceof TVKLiveVideoInfo) {
                return (netVideoInfo.getIsPay() != 1
                        && netVideoInfo.getNeedPay() == 1);
            }

            return false;
        }

        // 处理支付类型
        static void dealNetVideoInfoPayType(TVKNetVideoInfo netVideoInfo, TVKPlayerWrapperInfo mInfo) {

            // Sets the media pay type for on-demand responses; other responses and nulls leave it
            // unchanged.
            if (netVideoInfo == null || mInfo == null) {
                return;
            }

            if (!(netVideoInfo instanceof TVKVideoInfo)) {
                return;
            }

            TVKVideoInfo vodVideoInfo = (TVKVideoInfo) netVideoInfo;
            // 1 is the starting value, used if no branch overrides it.
            mInfo.mediaPayType(1);

            if (vodVideoInfo.getJceResponse() != null) {

                // With a JCE response, status 8 with limit 1 gives 1, with limit 0 gives 2, other
                // limits give 9; any status other than 8 gives 0.
                boolean bPreDown = (vodVideoInfo.getStatus() == 8);

                if (bPreDown && vodVideoInfo.getLimit() == 1) {
                    mInfo.mediaPayType(1);
                } else if (bPreDown && vodVideoInfo.getLimit() == 0) {
                    mInfo.mediaPayType(2);
                } else if (!bPreDown) {
                    mInfo.mediaPayType(0);
                } else {
                    mInfo.mediaPayType(9);
                }

            } else {

                // Without a JCE response, st 8 gives 1; st 2 gives 2 when payCh is positive and 0
                // when payCh is 0; everything else, including negative payCh, gives 9.
                int pay_ch      = vodVideoInfo.getPayCh();
                int video_number= vodVideoInfo.getSt();

                if (8 == video_number) {
                    mInfo.mediaPayType(1);
                } else if (pay_ch > 0 && 2 == video_number) {
                    mInfo.mediaPayType(2);
                } else if (pay_ch == 0 && 2 == video_number) {
                    mInfo.mediaPayType(0);
                } else {
                    mInfo.mediaPayType(9);
                }

            }

        }

        static void dealNetVideoInfoConvertMediaFormat(TVKNetVideoInfo netVideoInfo, TVKPlayerWrapperInfo play_info) {

            // On demand copies the download type and live copies the stream value. Other responses
            // leave the media format unchanged.
            if (netVideoInfo == null || play_info == null) {
                return;
            }

            if (netVideoInfo instanceof TVKVideoInfo) {
                play_info.mediaFormat(((TVKVideoInfo) netVideoInfo).getDownloadType());
            }

            if (netVideoInfo instanceof TVKLiveVideoInfo) {
                play_info.mediaFormat(((TVKLiveVideoInfo) netVideoInfo).getStream());
            }

        }

        static void dealNetVideoMediaInfoDuration(TVKNetVideoInfo netVideoInfo, TVKPlayerWrapperInfo mInfo) {

            // Response duration in seconds becomes milliseconds, so 1800 gives 1800000. mInfo must
            // be non-null.
            if (netVideoInfo == null) {
                return;
            }

            mInfo.mediaInfo().duration(netVideoInfo.getDuration() * 1000);
            isNetVideoInfoPrePlay(netVideoInfo);
        }

        // 含前贴片广告时修正起播位置
        static void dealStartPosWhenHasPAd(String tag, TVKNetVideoInfo videoInfo, TVKPlayerWrapperInfo playInfo) {

            // Moves the resume position past pre-roll ads. It needs an on-demand response with an
            // ad session and ads, and a non-zero last position. Each ad the position has passed
            // adds its duration.
            if (!(videoInfo instanceof TVKVideoInfo)) {
                return;
            }

            if (videoInfo.getAdInfo() == null) {
                return;
            }

            if (videoInfo.getAdInfo().getSessionId() == null) {
                return;
            }

            if (videoInfo.getAdInfo().getPAdInfos().isEmpty()) {
                return;
            }

            // 播放记录为第一次
            if (playInfo.lastPosition() == 0) {
                // A first play starts at 0, so no ad shift is needed.
                TVKLogUtil.i(tag, "deal with start position : last position = 0 , start position = 0");
                return;
            }

            // sum_ad_time is the ad time added so far.
            long sum_ad_time = 0;

            long test_start = playInfo.lastPosition();

            // 广告修正播放位置
            for (TVKNetVideoInfo.PAdInfo ad_info : videoInfo.getAdInfo().getPAdInfos()) {

                // Stopping before an ad keeps the shifted position. For example, a position of
                // 10000 before an ad at 20 s stays 10000.
                if (test_start <= ad_info.getStartTime() * 1000.0 + sum_ad_time) {
                    playInfo.lastPosition(test_start);
                    break;
                }

                sum_ad_time = (long) (sum_ad_time + ad_info.getDuration() * 1000.0);

                test_start = (long) (test_start + ad_info.getDuration() * 1000.0);
            }

            TVKLogUtil.i(tag, "deal with start position : last position = " + playInfo.lastPosition() + " , start position = " + test_start);

            // A position of 60000 with ads at 0 s for 15 s and 30 s for 10 s passes both, ending
            // at 85000.
            playInfo.lastPosition(test_start);
        }

        // 时长处理: 含广告时长
        static void dealMediaDurationWhenHasPAd(TVKNetVideoInfo videoInfo, TVKPlayerWrapperInfo playInfo) {

            // Adds pre-roll ad durations to the media duration for on-demand responses, so 600000
            // plus ads of 15 s and 10 s gives 625000.
            if (!(videoInfo instanceof TVKVideoInfo)) {
                return;
            }

            long test_duration = playInfo.mediaInfo().duration();

            if (videoInfo.getAdInfo() != null && videoInfo.getAdInfo().getPAdInfos() != null
                    && !videoInfo.getAdInfo().getPAdInfos().isEmpty()) {
                for (TVKNetVideoInfo.PAdInfo ad_info : videoInfo.getAdInfo().getPAdInfos()) {
                    test_duration = (long) (test_duration + ad_info.getDuration() * 1000.0);
                    playInfo.mediaInfo().duration(test_duration);
                }
            }

        }

        // 记录预播信息
        static void dealNetVideoInfoPrePlay(TVKPlayerVideoInfo videoInfo,
                                            TVKNetVideoInfo netVideoInfo, TVKPlayerWrapperInfo mInfo) {
            // Marks a preview response and, for on demand with a positive preview time, sets the
            // preview window.
            if (videoInfo == null || netVideoInfo == null) {
                return;
            }

            // 非预开播放
            if (!isNetVideoInfoPrePlay(netVideoInfo)) {
                return;
            }

            // isPreplay is set even when the preview time is 0.
            mInfo.isPreplay(true);

            if (netVideoInfo.getPrePlayTime() <= 0) {
                return;
            }

            if (netVideoInfo instanceof TVKVideoInfo) {

                // With exem 3 the start is the atime value unchanged, else 0. Preview 360 with
                // start 0 gives end 360000; exem 3 with atime 12 gives 12 and 360012.
                final long playbackTime = (long) TVKUtils.optInt(
                        videoInfo.getExtraRequestParamValue("atime", "0"),
                        0);
                final long startPos =  (netVideoInfo.getExem() == 3)
                                    ? playbackTime      : 0;
                final long endPos   = netVideoInfo.getPrePlayTime() * 1000 + startPos;
                netVideoInfo.setPrePlayStartPos(startPos);
                netVideoInfo.setPrePlayEndPos(endPos);

            }
        }

        // 强制清晰度处理
        static boolean dealNetVideoInfoDefinitionList(TVKNetVideoInfo videoInfo) {

            // Removes definitions ranked above force_definition from the list in place; returns
            // true if any was removed.
            boolean definition_removed = false;
            if (videoInfo == null) {
                return definition_removed;
            }

            if (TextUtils.isEmpty(TVKMediaPlayerConfig.PlayerConfig.force_definition.getValue())) {
                return definition_removed;
            }

            if (videoInfo.getDefinitionList() == null || videoInfo.getDefinitionList().isEmpty()) {
                return definition_removed;
            }

            // Removal goes through the iterator, so the list is edited while it is traversed.
            Iterator<TVKNetVideoInfo.DefnInfo> iterator = videoInfo.getDefinitionList().iterator();
            while (iterator.hasNext()) {
                if (TVKUtils.defLevelCompare(iterator.next().getDefn(), TVKMediaPlayerConfig.PlayerConfig.force_definition.getValue()) > 0) {
                    iterator.remove();
                    definition_removed = true;
                }

            }

            return definition_removed;
        }

        /**
         * 构建fileid
         *
         * @param videoInfo TVKNetVideoInfo 网络视频信息
         * @return String fileId
         */
        public static String dealNetVideoInfoBuildFileId(TVKNetVideoInfo videoInfo, String defaultPlayStreamingFormat) {

            // Builds the file id: live gives the program id, on demand depends on dltype. Other
            // responses give an empty string.
            if (videoInfo == null) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            // A null program id is appended as the text null by StringBuilder.
            if (videoInfo instanceof TVKLiveVideoInfo) {
                TVKLiveVideoInfo liveVideoInfo = ((TVKLiveVideoInfo) videoInfo);
                sb.append(liveVideoInfo.getProgId());
            } else if (videoInfo instanceof TVKVideoInfo) {

                //hls
                if (videoInfo.getCGIVideoInfo().getDltype() == 3
                    || videoInfo.getCGIVideoInfo().getDltype() == 8) {
                    // HLS dltype 3 or 8 uses the key id plus ".hls", or vid, format id and ".hls"
                    // without one, such as "v1.10203.hls".
                    if (TextUtils.isEmpty(videoInfo.getCGIVideoInfo().getKeyid())) {
                        sb.append(videoInfo.getCGIVideoInfo().getVid());
                        sb.append(".");
                        sb.append(videoInfo.getCGIVideoInfo().getSelectedFormatID());
                        sb.append(".hls");
                    } else {
                        sb.append(videoInfo.getCGIVideoInfo().getKeyid());
                        sb.append(".hls");
                    }
                } else if (videoInfo.getCGIVideoInfo().getDltype() == 1) {
                    // dltype 1 with a positive fc uses the selected format; otherwise the caller's
                    // default format, or the selected format when empty.
                    if (videoInfo.getCGIVideoInfo().getFc() > 0) {
                        sb.append(videoInfo.getCGIVideoInfo().getVid());
                        sb.append(".");
                        sb.append(videoInfo.getCGIVideoInfo().getSelectedFormat());
                    } else {
                        sb.append(videoInfo.getCGIVideoInfo().getVid());
                        sb.append(".");
                        if (TextUtils.isEmpty(defaultPlayStreamingFormat)) {
                            sb.append(videoInfo.getCGIVideoInfo().getSelectedFormat());
                        } else {
                            sb.append(defaultPlayStreamingFormat);
                        }
                    }
                } else {
                    // Any other dltype uses vid and the selected format id.
                    sb.append(videoInfo.getCGIVideoInfo().getVid());
                    sb.append(".");
                    sb.append(videoInfo.getCGIVideoInfo().getSelectedFormatID());
                }
            }
            return sb.toString();
        }

        /**
         * 构建下载参数
         *
         * @param playerVideoInfo TVKPlayerVideoInfo 播放信息
         * @param userInfo TVKUserInfo 用户信息
         * @param videoInfo TVKNetVideoInfo 网络视频信息
         * @return ArrayList<TPDownloadParamData> tpDlParamDataList
         */
        public static ArrayList<TPDownloadParamData> dealNetVideoInfoBuildDownloadParams(TVKPlayerVideoInfo playerVideoInfo,
                TVKUserInfo userInfo, TVKNetVideoInfo videoInfo, String defaultPlayStreamingFormat, long startPosition, long skipEndPosition) {

            // Builds download parameter entries. Live gives one entry, and non-on-demand responses
            // give an empty list. On demand gives one entry for HLS or complete mp4 and one per
            // clip for segmented mp4.
            ArrayList<TPDownloadParamData> tpDlParamDataList = new ArrayList<>();

            // The live entry passes 5 to data.a with the program id and format, plus the flowid
            // when present.
            if (videoInfo instanceof TVKLiveVideoInfo) {
                TPDownloadParamData data = new TPDownloadParamData();
                data.a(5);
                data.a(((TVKLiveVideoInfo) videoInfo).getProgId());
                data.c(defaultPlayStreamingFormat);
                if (playerVideoInfo != null) {
                    String flowId = playerVideoInfo.getExtraRequestParamValue("flowid", "");
                    if (!TextUtils.isEmpty(flowId)) {
                        data.l(flowId);
                    }
                }
                tpDlParamDataList.add(data);
                return tpDlParamDataList;
            }

            if (!(videoInfo instanceof TVKVideoInfo)) {
                TVKLogUtil.e(TAG, "info instanceof TVKVideoInfo failed.");
                return tpDlParamDataList;
            }

            TVKVideoInfo vodInfo = (TVKVideoInfo) videoInfo;

            // Positions are cast to int, so millisecond values above 2147483647 wrap to negative
            // numbers.
            if ((vodInfo.getDownloadType() == 3
                    || vodInfo.getDownloadType() == 8)) {
                //hls download
                TPDownloadParamData data = dealNetVideoInfoBuildCommonParamData(playerVideoInfo, userInfo, videoInfo,
                                                defaultPlayStreamingFormat);
                data.a(3);
                data.c(vodInfo.getCGIVideoInfo().getUrlList());
                data.c(defaultPlayStreamingFormat);
                data.d((int) startPosition);
                data.e((int) skipEndPosition);
                tpDlParamDataList.add(data);
            } else if ((vodInfo.getDownloadType() == 4
                    || vodInfo.getDownloadType() == 5)) {
                //mp4 segment download
                int totalNum = videoInfo.getCGIVideoInfo().getMp4ClipInfos().size();
                // Every clip entry repeats the common data, passing 2 to data.a, the clip index
                // and clip count.
                for (TVKCGIVideoInfo.TVKCGIVideoMp4ClipInfo clipInfo : videoInfo.getCGIVideoInfo().getMp4ClipInfos()) {
                    TPDownloadParamData data = dealNetVideoInfoBuildCommonParamData(playerVideoInfo, userInfo, videoInfo,
                                                defaultPlayStreamingFormat);
                    data.a(2);
                    data.c(defaultPlayStreamingFormat);
                    data.a(clipInfo.getSize());
                    data.b((long) (clipInfo.getDuration() * 1000.0));
                    data.g(clipInfo.getIdx());
                    data.f(totalNum);
                    data.e(clipInfo.getCmd5());
                    data.c(clipInfo.getUrlList());
                    data.a(clipInfo.getKeyid());
                    data.d((int) startPosition);
                    data.e((int) skipEndPosition);
                    tpDlParamDataList.add(data);
                }
            } else {
                //mp4 complete download
                TPDownloadParamData data = dealNetVideoInfoBuildCommonParamData(playerVideoInfo, userInfo, videoInfo,
                                                defaultPlayStreamingFormat);
                // Downloads other than HLS or segmented mp4 pass 1 to data.a.
                data.c(defaultPlayStreamingFormat);
                data.a(1);
                data.c(vodInfo.getCGIVideoInfo().getUrlList());
                data.d((int) startPosition);
                data.e((int) skipEndPosition);
                tpDlParamDataList.add(data);
            }
            return tpDlParamDataList;
        }

        static TPDownloadParamData dealNetVideoInfoBuildCommonParamData(TVKPlayerVideoInfo playerVideoInfo, TVKUserInfo userInfo, TVKNetVideoInfo videoInfo,
                                                                        String defaultPlayStreamingFormat) {
            // Fills the fields common to every on-demand entry from the response, including the
            // file id.
            TPDownloadParamData data = new TPDownloadParamData();
            data.d(videoInfo.getCGIVideoInfo().getSelectedFormat());
            data.c(videoInfo.getCGIVideoInfo().getSelectedFormatID());
            data.a(dealNetVideoInfoBuildFileId(videoInfo, defaultPlayStreamingFormat));
            data.b(videoInfo.getCGIVideoInfo().getVid());
            data.a(videoInfo.getCGIVideoInfo().isExtraParam());
            data.a(videoInfo.getCGIVideoInfo().getSelectedFilesize());
            data.b((long) (videoInfo.getCGIVideoInfo().getTd() * 1000.0F));
            data.b(videoInfo.getCGIVideoInfo().getCt());
            data.f(videoInfo.getCGIVideoInfo().getBase());
            data.h(videoInfo.getCGIVideoInfo().getM3u8());
            data.g(videoInfo.getCGIVideoInfo().getLnk());
            data.h(videoInfo.getCGIVideoInfo().getFp2p());
            data.i(videoInfo.getCGIVideoInfo().getTstid());
            data.c(videoInfo.getCGIVideoInfo().getTm());

            // 各清晰度码率
            List<Map<String, String>> replays = new ArrayList<>();

            // The definition list is only built when duration is positive and userInfo is
            // non-null. Empty and audio entries are skipped, and VIP-only entries are skipped for
            // non-VIP users.
            if (videoInfo.getDuration() > 0 && userInfo != null) {
                for (TVKNetVideoInfo.DefnInfo definition : videoInfo.getDefinitionList()) {
                    if (TextUtils.isEmpty(definition.getDefn()) || definition.getDefn().equalsIgnoreCase("audio")) {
                        continue;
                    }
                    if (definition.isVip() == 1 && !userInfo.isVip()) {
                        continue;
                    }
                    Map<String, String> replay = new HashMap<>();
                    replay.put("dl_param_name", definition.getDefn());
                    // The quotient is truncated to a whole number: 900000000 / 1800 gives
                    // 500000.
                    replay.put("dl_param_bitrate", String.valueOf((long) (definition.getFileSize() / videoInfo.getDuration())));
                    replays.add(replay);
                }
            }

            // The list is passed even when empty.
            data.a(replays);
            // self_adaptive must be "true", ignoring case; a missing video info counts as false.
            if (playerVideoInfo != null && playerVideoInfo.getConfigMapValue("self_adaptive", "false").equalsIgnoreCase("true")) {
                data.d(true);
            } else {
                data.d(false);
            }

            if (playerVideoInfo != null) {
                String flowId = playerVideoInfo.getExtraRequestParamValue("flowid", "");
                if (!TextUtils.isEmpty(flowId)) {
                    data.l(flowId);
                }
            }

            // 如果有pcdn信息，获取pcdn信息
            if (videoInfo.getCGIVideoInfo().getPcdnInfos() != null && !videoInfo.getCGIVideoInfo().getPcdnInfos().isEmpty()) {
                // The PCDN vt and URL lists keep the same order, so index i of each belongs
                // together.
                ArrayList<Integer> vtList = new ArrayList<>();
                ArrayList<String> urlList = new ArrayList<>();

                List<TVKCGIVideoInfo.TVKCGIVideoPcdnInfo> pcdnInfoList = videoInfo.getCGIVideoInfo().getPcdnInfos();

                for (TVKCGIVideoInfo.TVKCGIVideoPcdnInfo pcdnInfo : pcdnInfoList) {
                    vtList.add(pcdnInfo.getVt());
                    urlList.add(pcdnInfo.getUrl());
                }

                data.a(vtList);
                data.b(urlList);
            }
            return data;
        }


        // 处理回看URL
        static String dealNetVideoInfoLivePlayBackUrl(final String playUrl, long playbackTime) {

            // Replaces any wsStreamTimeABS parameter with the given time.
            // "x?a=1&wsStreamTimeABS=5&b=2" with 100 gives "x?a=1&b=2&wsStreamTimeABS=100".
            String tempUrl = playUrl;
            if (!TextUtils.isEmpty(playUrl)) {

                final String URL_SPLIT  = "&";
                final String STIME      = "wsStreamTimeABS";

                // The part before the first & is always kept, even if it contains wsStreamTimeABS.
                String parts[] = playUrl.split(URL_SPLIT);
                tempUrl = parts[0];

                for (int i=1; i<parts.length; i++)
                {
                    //去除已有的回看时间参数
                    if (!parts[i].contains(STIME))
                    {
                        tempUrl = tempUrl + URL_SPLIT + parts[i];
                    }
                }
            }

            // An empty URL gives just "&wsStreamTimeABS=100"; a null URL gives the text null plus
            // the parameter.
            return tempUrl + "&wsStreamTimeABS=" + String.valueOf(playbackTime);
        }

    }

    // endregion

    // region 辅助播放器启动静态类

    static class PlayerHelper {

        /**
         * Sentinel track names the wrapper uses in place of empty or null track names.
         */
        static final String original_audio_track_name       = "tvk_original_audio_track_name";
        static final String original_subtitle_track_name    = "tvk_original_subtitle_track_name";

        //
        // 内部消息 ----> 外部消息
        //
        private static Map<Integer, Integer> mMessageHandler = new HashMap<>();

        static {

            // Converts internal message codes to external ones; unknown codes convert to 0, the
            // same as -1.
            mMessageHandler.put(-1, 0);
            mMessageHandler.put(3, 111);
            mMessageHandler.put(4, 130);
            mMessageHandler.put(101, 100);
            mMessageHandler.put(102, 106);
            mMessageHandler.put(103, 102);
            mMessageHandler.put(104, 103);
            mMessageHandler.put(105, 104);
            mMessageHandler.put(106, 105);
            mMessageHandler.put(107, 106);
            mMessageHandler.put(150, 107);
            mMessageHandler.put(151, 108);
            mMessageHandler.put(152, 109);
            mMessageHandler.put(154, 110);
            mMessageHandler.put(200, 112);
            mMessageHandler.put(201, 113);
            mMessageHandler.put(203, 114);
            mMessageHandler.put(204, 115);
            mMessageHandler.put(205, 116);
            mMessageHandler.put(206, 117);
            mMessageHandler.put(207, 118);
            mMessageHandler.put(208, 119);
            mMessageHandler.put(501, 123);
            mMessageHandler.put(500, 122);
            mMessageHandler.put(1000, 124);
            mMessageHandler.put(1001, 201);
            mMessageHandler.put(1002, 203);
            mMessageHandler.put(1003, 204);
            mMessageHandler.put(1004, 206);
            mMessageHandler.put(1005, 205);
            mMessageHandler.put(1006, 207);
            mMessageHandler.put(1007, 208);
            mMessageHandler.put(1008, 209);
            mMessageHandler.put(5001, 526);
            mMessageHandler.put(5002, 527);
            mMessageHandler.put(1009, 210);
            mMessageHandler.put(1010, 211);

        }

        /**
         * 101 maps to FFMPEG, 102 to MediaCodec, anything else to unknown.
         */
        static int convertVideoDecoderType(int decoderType) {

            if (decoderType == 101) {
                return TVKPlayerCommonEnum.PLAYER_VIDEO_DECODER_FFMPEG;
            }

            if (decoderType == 102) {
                return TVKPlayerCommonEnum.PLAYER_VIDEO_DECODER_MEDIACODEC;
            }

            if (decoderType == -1) {
                return TVKPlayerCommonEnum.PLAYER_DECODER_UNKNOWN;
            }

            return TVKPlayerCommonEnum.PLAYER_DECODER_UNKNOWN;
        }

        /**
         * 1 maps to FFMPEG, 2 to MediaCodec, anything else to unknown.
         */
        static int convertAudioDecoderType(int decoderType) {

            if (decoderType == 1) {
                return TVKPlayerCommonEnum.PLAYER_AUDIO_DECODER_FFMPEG;
            }

            if (decoderType == 2) {
                return TVKPlayerCommonEnum.PLAYER_AUDIO_DECODER_MEDIACODEC;
            }

            if (decoderType == -1) {
                return TVKPlayerCommonEnum.PLAYER_DECODER_UNKNOWN;
            }

            return TVKPlayerCommonEnum.PLAYER_DECODER_UNKNOWN;
        }

        /**
         * The name wins over the language, and with neither the sentinel is compared with the
         * current track.
         */
        static boolean isRequestSameSubtitleTrack(TVKNetVideoInfo.SubTitle subTitle, TVKPlayerWrapperInfo info) {

            String tempName = original_subtitle_track_name;

            if (subTitle != null && !TextUtils.isEmpty(subTitle.getmLang())) {
                tempName = subTitle.getmLang();
            }

            if (subTitle != null && !TextUtils.isEmpty(subTitle.getmName())) {
                tempName = subTitle.getmName();
            }

            return tempName.equals(info.currentSubtitleTrack());
        }

        /**
         * Null or empty names become the subtitle sentinel.
         */
        static String wrapperSubTitleTrackName(String name) {

            if (name == null) {
                return original_subtitle_track_name;
            }

            if ("".equals(name)) {
                return original_subtitle_track_name;
            }

            return name;
        }

        // 是否是内核原轨道名字，"tvk_original_subtitle_track_name"
        static boolean isWrappedOriginalSubtitleName(String name) {
            // Tests for the subtitle sentinel exactly.
            return original_subtitle_track_name.equals(name);
        }


        /**
         * Returns the index of the first selected subtitle entry (a() is 3, c true, b() non-null);
         * -1 if none or empty.
         */
        static int getPlayerSelectedSubTitleTrackId(TPTrackInfo[] tpTrackInfo) {
            if (tpTrackInfo == null || tpTrackInfo.length == 0) {
                return -1;
            }

            for (int trackId = 0; trackId < tpTrackInfo.length; trackId++) {
                if (tpTrackInfo[trackId] == null || tpTrackInfo[trackId].b() == null) {
                    continue;
                }
                boolean isSubTitle = tpTrackInfo[trackId].a() == 3;
                if (isSubTitle && tpTrackInfo[trackId].c) {
                    return trackId;
                }
            }

            return -1;
        }

        // 获取内核当前选中的字幕轨道名
        static String getPlayerSelectedSubTitleTrackName(TPTrackInfo[] tpTrackInfo) {
            // Like the index lookup but returns field b, or "" when none is selected.
            if (tpTrackInfo == null || tpTrackInfo.length == 0) {
                return "";
            }

            for (int trackId = 0; trackId < tpTrackInfo.length; trackId++) {
                if ((tpTrackInfo[trackId] == null) || (tpTrackInfo[trackId].b() == null)) {
                    continue;
                }

                boolean isSubTitle = (tpTrackInfo[trackId].a() == 3);
                if (isSubTitle && tpTrackInfo[trackId].c) {

                    return tpTrackInfo[trackId].b;
                }
            }

            return "";
        }

        /**
         * The first selected audio entry (a() is 2, c true) decides: with e true the sentinel,
         * otherwise b(). None selected gives the sentinel.
         */
        static String getPlayerSelectedAudioTrackName(TPTrackInfo[] tpTrackInfos) {

            if (tpTrackInfos == null || tpTrackInfos.length == 0) {
                return original_audio_track_name;
            }

            for (int trackId = 0; trackId < tpTrackInfos.length; trackId++) {
                if ((tpTrackInfos[trackId] == null) || (tpTrackInfos[trackId].b() == null)) {
                    continue;
                }

                boolean is_audio = tpTrackInfos[trackId].a() == 2;
                if (is_audio && tpTrackInfos[trackId].c && tpTrackInfos[trackId].e) {

                    // 选中的是原始音轨
                    return original_audio_track_name;
                } else if (is_audio && tpTrackInfos[trackId].c) {

                    return tpTrackInfos[trackId].b();
                }
            }

            return original_audio_track_name;

        }

        /**
         * Non-preview responses keep a positive duration, otherwise use the response duration in
         * ms. Preview always uses the response duration.
         */
        static void dealMediaInfoDuration(TVKPlayerWrapperInfo playInfo, long duration) {

            NetVideoInfoHelper.isNetVideoInfoPrePlay(playInfo.netVideoInfo());
            boolean preplay = NetVideoInfoHelper.isNetVideoInfoPrePlay(playInfo.netVideoInfo());

            // 常规视频，进入常规逻辑
            if (!preplay) {
                if (duration <= 0) {
                    duration = playInfo.netVideoInfo().getDuration() * 1000;
                    playInfo.mediaInfo().duration(duration);
                } else {
                    playInfo.mediaInfo().duration(duration);
                }
                return;
            }

            // 预开播放，使用回包时长
            duration = playInfo.netVideoInfo().getDuration() * 1000;
            playInfo.mediaInfo().duration(duration);
        }

        //根据名称获取字幕轨道ID
        static int getSubtitleTrackIdByName(String name, TPTrackInfo[] tpTrackInfo) {

            // Exact, case-sensitive name match among subtitle entries; -1 when not found.
            if (tpTrackInfo == null || tpTrackInfo.length == 0) {
                return -1;
            }

            for (int trackId = 0; trackId < tpTrackInfo.length; trackId++) {
                if ((tpTrackInfo[trackId] == null) || (tpTrackInfo[trackId].b() == null)) {
                    continue;
                }

                if (tpTrackInfo[trackId].a() != 3) {
                    continue;
                }

                if (tpTrackInfo[trackId].b().equals(name)) {
                    return trackId;
                }
            }

            return -1;
        }

        //播放同一音轨
        static boolean isRequestSameAudioTrackName(String name, TVKPlayerWrapperInfo mInfo) {
            // name must be non-null.
            return name.equals(mInfo.currentAudioTrack());
        }

        //根据音轨名称获取音轨ID
        static int getAudioTrackIdByName(String name, TPTrackInfo[] tpTrackInfo) {

            // Exact name match among audio entries, or the sentinel matching the first entry with
            // e true; -1 when neither is found.
            if (tpTrackInfo == null || tpTrackInfo.length == 0) {
                return -1;
            }

            for (int trackId = 0; trackId < tpTrackInfo.length; trackId++) {
                if ((tpTrackInfo[trackId] == null) || (tpTrackInfo[trackId].b() == null)) {
                    continue;
                }

                if (tpTrackInfo[trackId].a() != 2) {
                    continue;
                }

                if (tpTrackInfo[trackId].b().equals(name)) {
                    return trackId;
                }

                // Each entry is checked for both rules before moving on.
                if (isWrappedOriginalAudioTrackName(name) && (tpTrackInfo[trackId].e)) {
                    return trackId;
                }
            }

            return -1;
        }

        /**
         * Field b of the first audio entry with e true, or "".
         */
        static String getOriginalAudioTrackNameWhenPrepared(TPTrackInfo[] tpTrackInfos) {

            if (tpTrackInfos != null && tpTrackInfos.length != 0) {
                for (TPTrackInfo tpTrackInfo : tpTrackInfos) {
                    if (tpTrackInfo != null && tpTrackInfo.a() == 2 && tpTrackInfo.e) {
                        return tpTrackInfo.b;
                    }
                }
            }

            return "";
        }

        /**
         * Null or empty names become the audio sentinel.
         */
        static String wrapperAudioTrackName(String name) {

            if (name == null) {
                return original_audio_track_name;
            }

            if ("".equals(name)) {
                return original_audio_track_name;
            }

            return name;
        }

        // 反装配音轨查询名
        static String reWrapperAudioTrackName(String name) {
            // Reverses wrapperAudioTrackName, so "" round-trips back to "".
            return original_audio_track_name.equals(name) ? "" : name;
        }

        // 是否是内核原轨道名字，"tvk_original_audio_track_name"
        static boolean isWrappedOriginalAudioTrackName(String name) {
            // Tests for the audio sentinel exactly.
            return original_audio_track_name.equals(name);
        }

        // 内部消息转外部消息
        static int convertPlayerMsg(int msg) {

            // Missing codes give 0.
            Integer v = mMessageHandler.get(msg);

            if (v != null) {
                return v;
            }

            return 0;
        }

        // 按播放位置判断试看是否到期
        static boolean permissionTimeoutByPos(TVKPlayerWrapperInfo playInfo, long position) {

            // Decides from the position whether the preview has ended; with no response it has
            // not.
            TVKNetVideoInfo netVideoInfo = playInfo.netVideoInfo();

            // 无回包，不处理
            if (netVideoInfo == null) {
                return false;
            }

            // Only exem 3 or an st other than 2 are checked.
            boolean isVod = (netVideoInfo.getExem() == 3)
                    || (2 != netVideoInfo.getSt());

            if (!isVod) {
                return false;
            }

            // 杜比试看
            boolean dolby = TVKMediaPlayerConfig.PlayerConfig.enable_dolby_preview.getValue();

            // With Dolby preview on, a position outside the start and end times (each multiplied
            // by 1000) counts as timed out.
            if (dolby) {
                return (position >= netVideoInfo.getPrePlayEndPos() * 1000)
                        ? true
                        : (position <  netVideoInfo.getPrePlayStartPos() * 1000) ? true : false;
            }

            // A preview of 360 ends at 360000; 359999 is still allowed.
            return (position >= netVideoInfo.getPrePlayTime() * 1000);
        }

        // 内核播放器类型转枚举
        static int convertPlayerType(int player_type) {

            // 1 and 2 pass through; any other value gives 0.
            if (player_type == 1) {
                return 1;
            } else if (player_type == 2) {
                return 2;
            }

            return 0;
        }


        // 消息回调，过滤部分日志
        static boolean isPlayerInfoRejectLogPrint(final int what) {
            // Callbacks 206 and 207 are not logged.
            return (what == 206)
                    || (what == 207);
        }
    }

    // endregion
}
