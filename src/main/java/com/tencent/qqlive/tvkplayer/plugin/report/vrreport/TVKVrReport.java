/*
 * Builds start and finish reports for the main video and for each ad clip, driven by player event
 * handlers that each receive a Message whose obj is a ReportMessage. handleOpenMedia and
 * handleGetVinfoResponse collect the play mode, duration and pay type. handlePlayerPlay and
 * handleClipStart send start events, position updates add up watched time, and the finish and
 * ad-end handlers send finish events. Each event is built by handleCommonParam from device data
 * plus one PlayerNeedReportValue. sendEvent either sends it or, when is_biz_report_ready is "0",
 * caches it under a key built from the static flow_id so reportStoreEvent can flush it later.
 * While in the background, a finish snapshot is cached at most once per foreground cycle and
 * removed again on return.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.vrreport;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKVersion;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class TVKVrReport extends TVKVrReportBase
{
    private static final String TAG = "TVKReport-vrreport[TVKVrReportBase.java]";
    /**
     * Property key that carries a cached record's event id. It is added before the record is
     * written and removed before the record is sent again, so it never shows up as a reported
     * field.
     */
    private static final String REPORT_EVENT_ID = "report_event_id";
    /**
     * Values for content_type: 0 marks the main video and 1 marks an ad clip.
     */
    private static final int CONTENT_TYPE_VIDEO = 0;
    private static final int CONTENT_TYPE_PREAD = 1;
    /**
     * App state values. Only BACKROUND makes the return to foreground delete the saved finish
     * snapshot.
     */
    private static final int FRONTGROUND = 1;
    private static final int BACKROUND = 2;

    /**
     * Values reported as play_source for the main video; handleOpenMedia maps the player's play
     * type onto them. Ad clips set play_source to 1 directly instead.
     */
    private static final int MODE_VOD = 1; // 回看
    private static final int MODE_OFFLINE = 2; // 离线缓存
    private static final int MODE_LIVE = 3; // 直播
    private static final int MODE_LOCAL = 4; // 本地
    private static final int MODE_BUSWIFI = 5; // 无卡wifi
    private static final int MODE_EXTRA_URL = 6; // 自定义播放
    private static final int MODE_LOOP_VOD = 7; // 轮播点播
    private static final int MODE_LOOP_LIVE = 8; // 轮播直播

    /**
     * Pay types come from payTypeConvert or from the live branch of handleGetVinfoResponse. 9 is
     * returned when none of payTypeConvert's rules match.
     */
    private static final int PAY_TYPE_NO_NEED_PAY = 0; // 不收费
    private static final int PAY_TYPE_UNPAYED = 1; // 未支付
    private static final int PAY_TYPE_PAYED = 2; // 已支付
    private static final int PAY_TYPE_NO_DEFI = 9; // 异常


    private int mAppState;
    private TVKPlayerVideoInfo mPlayerVideoInfo;
    private Context mContext;
    /**
     * Watched time, built by handlePositionUpdate and reported as playtime in the video finish
     * event.
     */
    private long mVideoPlayerTime;
    /**
     * Set from the video info's duration multiplied by 1000, and copied into the video start
     * event.
     */
    private long mDuration;
    /**
     * Last position seen. It is reported as exit_position, and handlePositionUpdate uses it to
     * tell whether playback moved.
     */
    private long mCurrentPosition;
    private int mPlayType;
    private int mPayType;
    /**
     * Static, so every instance shares it. It is set on open media and cleared after the video
     * finish. While it is empty, nothing is saved in the background and reportStoreEvent flushes
     * nothing.
     */
    public static String flow_id = "";
    /**
     * Separate holders for the ad clip and the main video, so an ad finish never overwrites the
     * video's pending values.
     */
    private PlayerNeedReportValue adPlayerNeedReportValue;
    private PlayerNeedReportValue videoPlayerNeedReportValue;
    /**
     * Time taken from the clip-start message; adClipEofReport subtracts it from the end message's
     * time to get the ad's played time.
     */
    long mLastAdStartTime;
    /**
     * Gates the video start event. It becomes false after the first play and true again after each
     * loading end, so a start is sent on the first play following every loading end.
     */
    private boolean isFirstStart;
    /**
     * True until the first clip of an ad run starts, so that clip does not try to close a previous
     * one.
     */
    private boolean isFirstClip;
    private static final String IS_BIZ_REPORT_READY = "is_biz_report_ready";
    /**
     * Set once a background snapshot is written, so repeated save requests write only one snapshot
     * until the app returns to the foreground.
     */
    private boolean mSaveFin;

    /**
     * Values of is_biz_report_ready: "0" makes sendEvent store events, and "1" lets
     * handleUpdateParam flush them.
     */
    private static final String IS_BIZ_REPORT_READY_VALUE_0 = "0";
    private static final String IS_BIZ_REPORT_READY_VALUE_1 = "1";

    /**
     * Codes returned by updateNetworkType and reported as network_type.
     */
    private static final int NETWORK_TYPE_UNKNOW = 0;
    private static final int NETWORK_TYPE_WIFI = 1;
    private static final int NETWORK_TYPE_2G = 2;
    private static final int NETWORK_TYPE_3G = 3;
    private static final int NETWORK_TYPE_4G = 4;
    private static final int NETWORK_TYPE_LINE = 10;

    /**
     * Property names shared by every start and finish event that handleCommonParam builds.
     */
    private static class PlayerNeedReportKey
    {
        static String DEV_MODEL = "dev_model";
        static String DEV_BRAND = "dev_brand";
        static String SCREEN_WIDTH = "screen_width";
        static String SCREEN_HEIGHT = "screen_height";
        static String NETWORK_TYPE = "network_type";
        static String OS = "os";
        static String OS_VRSN = "os_vrsn";
        static String JIBRK = "jlbrk";
        static String APP_VR = "app_vr";
        static String BIZ_TYPE = "biz_type";
        static String PLAYER_VER = "player_ver";
        static String USE_DLNA = "use_dlna";
        static String VID = "vid";
        static String DURATION = "duration";
        static String AD_DURATION = "ad_duration";
        static String PLAY_TIME = "playtime";
        static String AD_PLAY_TIME = "ad_playtime";
        static String PLAY_SOURCE = "play_source";
        static String PAY_TYPE = "pay_type";
        static String CONTENT_TYPE = "content_type";
        static String EXIT_POSITION = "exit_position";
        static String FLOW_ID = "flow_id";
    }

    /**
     * Mutable values for one open event. An empty vid means no event is open, which both finish
     * paths check before doing anything.
     */
    private class PlayerNeedReportValue
    {
        String vid;
        long duration;
        long playtime;
        long ad_duration;
        long ad_playtime;
        int play_source;
        int pay_type;
        int content_type;
        String flow_id;
        long exit_position;

        /**
         * Clears every field except flow_id. Each start path sets flow_id again right after
         * calling this.
         */
        public void reset()
        {
            vid = "";
            duration = 0;
            playtime = 0;
            ad_duration = 0;
            ad_playtime = 0;
            play_source = 0;
            pay_type = 0;
            content_type = 0;
            exit_position = 0;
        }
    }

    public TVKVrReport(Context context)
    {
        super(context);
        mContext = context;
        adPlayerNeedReportValue = new PlayerNeedReportValue();
        videoPlayerNeedReportValue = new PlayerNeedReportValue();
        mAppState = FRONTGROUND;
        isFirstClip = true;
        isFirstStart = true;
        mLastAdStartTime = 0;
        mSaveFin = false;
    }

    /**
     * Starts a new media session. For example, play type 2 maps to MODE_VOD (1) and play type 8 to
     * MODE_LOOP_VOD (7). Any other unmatched type becomes MODE_EXTRA_URL (6) when the source is a
     * URL, and MODE_LOCAL (4) otherwise.
     */
    @Override
    public void handleOpenMedia(Message msg)
    {
        TVKLogUtil.i(TAG, "handleOpenMedia");
        // Runs first so the previous media's duration, position and watched time cannot leak into
        // this session's reports.
        resetParam();
        ITVKVrReport.ReportMessage message = (ITVKVrReport.ReportMessage) msg.obj;
        TVKEventParams.OpenMediaParam param = (TVKEventParams.OpenMediaParam) message.eventObject;
        mPlayerVideoInfo = param.mPlayerVideoInfo;
        // Stored in the shared static field, and later used in every cache key and in flush
        // matching.
        flow_id = param.mFlowId;
        if (1 == mPlayerVideoInfo.getPlayType())
        {
            mPlayType = MODE_LIVE;
        }
        else if (2 == mPlayerVideoInfo.getPlayType())
        {
            mPlayType = MODE_VOD;
        }
        else if (3 == mPlayerVideoInfo.getPlayType())
        {
            mPlayType = MODE_OFFLINE;
        }
        else if (4 == mPlayerVideoInfo.getPlayType())
        {
            mPlayType = MODE_LOCAL;
        }
        else if (8 == mPlayerVideoInfo.getPlayType())
        {
            mPlayType = MODE_LOOP_VOD;
        }
        else if (TVKUtils.isUrl(param.mSourceUrl))
        {
            mPlayType = MODE_EXTRA_URL;
        }
        else
        {
            mPlayType = MODE_LOCAL;
        }
    }

    /**
     * Closes the main video. flow_id is cleared only afterwards, because playerVideoFinish needs
     * it to match cached events and to name the entry it deletes.
     */
    @Override
    public void handlePlayVideoFinish(Message msg)
    {
        TVKLogUtil.i(TAG, "video end");
        playerVideoFinish(msg, false);
        flow_id = "";
    }

    /**
     * Sends the video start event only while isFirstStart is armed; later plays without a loading
     * end in between send nothing.
     */
    @Override
    public void handlePlayerPlay(Message msg)
    {
        TVKLogUtil.i(TAG, "handlePlayerPlay");
        if (isFirstStart)
        {
            TVKLogUtil.i(TAG, "video start");
            PlayerVideoStart(msg);
            isFirstStart = false;
        }
    }

    @Override
    public void handleVideoLoadingStart(Message msg)
    {

    }

    /**
     * Re-arms the start event for the next play.
     */
    @Override
    public void handleVideoLoadingEnd(Message msg)
    {
        TVKLogUtil.i(TAG, "handleVideoLoadingEnd");
        isFirstStart = true;
    }

    /**
     * Adds eventArg1 to the watched time only when the position changed. For example, positions
     * 5000 then 5000 add nothing, and a next position of 6000 with eventArg1 1000 adds 1000.
     */
    @Override
    public void handlePositionUpdate(Message msg)
    {
        ITVKVrReport.ReportMessage message = (ITVKVrReport.ReportMessage) msg.obj;
        if (message.eventObject instanceof Long)
        {
            long currentTime = (Long) message.eventObject;
            if (currentTime != mCurrentPosition)
            {
                mVideoPlayerTime += message.eventArg1;
            }
            mCurrentPosition = currentTime;
        }
    }

    @Override
    public void handleUpdateParam(Message msg)
    {
        if (null != mPlayerVideoInfo)
        {
            // An absent key means nothing is flushed. A value of "1" sends the stored events of
            // the current flow on the report thread; "0" is what makes sendEvent store instead of
            // send.
            if (!mPlayerVideoInfo.getReportInfoProperties().getProperties().containsKey(IS_BIZ_REPORT_READY))
            {
                TVKLogUtil.i(TAG, "vr update event: not setting IS_BIZ_REPORT_READY");
            }
            else
            {
                String value = mPlayerVideoInfo.getReportInfoProperties().getProperties().getProperty(IS_BIZ_REPORT_READY);
                TVKLogUtil.i(TAG, "vr update event: IS_BIZ_REPORT_READY=" + value);
                if (IS_BIZ_REPORT_READY_VALUE_1.equalsIgnoreCase(value))
                {
                    reportStoreEvent();
                }
            }
        }
    }

    /**
     * The BACKROUND state set here is what makes the next foreground return delete the snapshot.
     */
    @Override
    public void handlePlayerExitBackground(Message msg)
    {
        TVKLogUtil.i(TAG, "handlePlayerExitBackground, " + mSyncThread.getThreadId());
        mAppState = BACKROUND;
    }

    /**
     * Replays every Properties record that mCache holds, using the given context. Other entry
     * types are skipped. A record with no event id ends the replay, so the records after it are
     * not sent in this call.
     */
    @Override
    public void handleLastMsg(Context context)
    {
        ArrayList list = null;
        try
        {
            list = (ArrayList) mCache.readAllFile();
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
            return;
        }

        if (null == list)
            return;

        for (int i = 0; i < list.size(); ++i)
        {
            if (!(list.get(i) instanceof Properties))
                continue;

            Properties properties = (Properties) list.get(i);
            if (null != properties)
            {
                String eventId = properties.getProperty(REPORT_EVENT_ID);
                // The event id is taken out so it is not sent as a report field.
                properties.remove(REPORT_EVENT_ID);
                if (TextUtils.isEmpty(eventId))
                {
                    TVKLogUtil.e(TAG, "report saved report message, event name is empty, return");
                    return;
                }

                TVKProperties reportProperties = new TVKProperties(properties);
                TVKLogUtil.i(TAG, "report cache File, eventId:" + eventId);
                _sendEvent(context, eventId, reportProperties);
            }
        }
    }

    @Override
    public void handlePlayerEnterForeground(Message msg)
    {
        TVKLogUtil.i(TAG, "handlePlayerEnterForeground, " + mSyncThread.getThreadId());
        // Coming back from the background drops the snapshot saved under getSaveKey(). Clearing
        // mSaveFin lets the next background stay write a fresh snapshot.
        if (mAppState == BACKROUND)
        {
            delMessage(getSaveKey());
        }
        mAppState = FRONTGROUND;
        mSaveFin = false;
    }

    /**
     * Saves nothing when no flow is open. Otherwise it writes finish snapshots for the video and
     * the current ad under getSaveKey, then blocks further writes until the app returns to the
     * foreground.
     */
    @Override
    public void handlePlayerSaveReportData(Message msg)
    {
        if (TextUtils.isEmpty(flow_id))
            return;

        if (!mSaveFin)
        {
            TVKLogUtil.i(TAG, "handlePlayerSaveReportData, " + mSyncThread.getThreadId());
            playerVideoFinish(msg, true);
            adClipEofReport(msg, true);
            mSaveFin = true;
        }
    }

    /**
     * Removes one cached entry. An empty key is ignored, and cache errors are only logged.
     */
    private void delMessage(String key)
    {
        if (TextUtils.isEmpty(key))
            return;

        try
        {
            mCache.rmFile(key);
            TVKLogUtil.i(TAG, "remove cache File");
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * Clears the per-media fields that handleOpenMedia and handleGetVinfoResponse fill again.
     */
    private void resetParam()
    {
        mPlayerVideoInfo = null;
        mDuration = 0;
        mPlayType = 0;
        mCurrentPosition = 0;
        mVideoPlayerTime = 0;
    }

    @Override
    public void handleGetVinfoStart(Message msg)
    {

    }

    /**
     * Takes duration and pay type from whichever info type arrives. For live info: isPay 0 with
     * needPay 1 gives 1 (unpaid), isPay 1 with needPay 1 gives 2 (paid), and any other pair gives
     * 0 (no need to pay).
     */
    @Override
    public void handleGetVinfoResponse(Message msg)
    {
        ITVKVrReport.ReportMessage message = (ITVKVrReport.ReportMessage) msg.obj;
        TVKEventParams.GetVInfoResponseParam param = (TVKEventParams.GetVInfoResponseParam) message.eventObject;
        mPlayerVideoInfo = param.playerVideoInfo;
        if (param.videoInfo instanceof TVKVideoInfo)
        {
            mDuration = param.videoInfo.getDuration() * 1000;
            mPayType = payTypeConvert((TVKVideoInfo) param.videoInfo);
        }
        if (param.videoInfo instanceof TVKLiveVideoInfo)
        {
            TVKLiveVideoInfo liveInfo = (TVKLiveVideoInfo) param.videoInfo;
            mDuration = liveInfo.getDuration() * 1000;
            int isPay = liveInfo.getIsPay();
            int isNeedPay = liveInfo.getNeedPay();

            if (0 == isPay && 1 == isNeedPay)
            {
                mPayType = PAY_TYPE_UNPAYED;
            }
            else if (1 == isPay && 1 == isNeedPay)
            {
                mPayType = PAY_TYPE_PAYED;
            }
            else
            {
                mPayType = PAY_TYPE_NO_NEED_PAY;
            }
        }
    }

    @Override
    public void handleDownloadKitDownLoadStatusUpdate(Message msg)
    {
    }

    @Override
    public void handleDownloadKitCdnInfoUpate(Message msg)
    {
    }

    @Override
    public void handleDownloadKitCdnUrlUpdate(Message msg)
    {
    }

    @Override
    public void handleDownloadKitProtocolUpdate(Message msg)
    {
    }

    @Override
    public void handleGetVKeyStart(Message msg)
    {
    }

    @Override
    public void handleGetVKeyEnd(Message msg)
    {
    }

    @Override
    public void handleDeviceInfo(Message msg)
    {
    }

    @Override
    public void handleAdLoadingLoadingStart(Message msg)
    {
    }

    @Override
    public void handleAdLoadingLoadingEnd(Message msg)
    {
    }

    /**
     * Marks the next clip as the first of a new ad run.
     */
    @Override
    public void handleAdLoadingPlayStart(Message msg)
    {
        TVKLogUtil.i(TAG, " ad start");
        isFirstClip = true;
    }

    @Override
    public void handlePlayerCreateStart(Message msg)
    {
    }

    @Override
    public void handlePlayerCreateEnd(Message msg)
    {
    }

    @Override
    public void handleVideoFirstVideoDecodeStart(Message msg)
    {
    }

    @Override
    public void handlePlayerDecodeMode(Message msg)
    {
    }

    @Override
    public void handlePlayerSubDecodeMode(Message msg)
    {
    }

    @Override
    public void handleVideoPtsSkip(Message msg)
    {
    }

    @Override
    public void handleAudioPtsSkip(Message msg)
    {
    }

    @Override
    public void handlePlayerPause(Message msg)
    {
    }

    @Override
    public void handlePlayerResume(Message msg)
    {
    }

    @Override
    public void handleAdCGIStart(Message msg)
    {
    }

    @Override
    public void handleAdCGIEnd(Message msg)
    {
    }

    /**
     * Closes the last clip of the ad run, since only a later clip's start closes the earlier ones.
     */
    @Override
    public void handleAdLoadingPlayEnd(Message msg)
    {
        TVKLogUtil.i(TAG, " ad end");
        adClipEofReport(msg, false);
    }

    /**
     * Every clip after the first one closes the previous clip before it starts, so each clip's
     * finish is sent before the next clip's start.
     */
    @Override
    public void handleClipStart(Message msg)
    {
        if (!isFirstClip)
        {
            TVKLogUtil.i(TAG, " ad clip eof");
            adClipEofReport(msg, false);
        }
        TVKLogUtil.i(TAG, " ad clip start");
        adClipStartReport(msg);
        isFirstClip = false;
    }

    @Override
    public void handleClipEof(Message msg)
    {
    }

    @Override
    public void handleSecondBufferingStart(Message msg)
    {
    }

    @Override
    public void handleSecondBufferingEnd(Message msg)
    {
    }

    @Override
    public void handleSeekStart(Message msg)
    {
    }

    @Override
    public void handleSeekEnd(Message msg)
    {
    }

    @Override
    public void handleSwitchDefStart(Message msg)
    {
    }

    @Override
    public void handleSwitchDefLoadingStart(Message msg)
    {
    }

    @Override
    public void handleSwitchDefLoadingEnd(Message msg)
    {
    }

    @Override
    public void handleSwitchDefEnd(Message msg)
    {
    }

    @Override
    public void handlePlayerSpeedRatioChanged(Message msg)
    {
    }

    @Override
    public void handleSubTitleLoadStart(Message msg)
    {
    }

    @Override
    public void handleSubTitleLoadEnd(Message msg)
    {
    }

    @Override
    public void handleVideoFirstFrameStart(Message msg)
    {
    }

    @Override
    public void handleSwitchAudioStart(Message msg)
    {
    }

    @Override
    public void handleSwitchAudioLoadingStart(Message msg)
    {
    }

    @Override
    public void handleSwitchAudioStartToPlayer(Message msg)
    {
    }

    @Override
    public void handleSwitchAudioEnd(Message msg)
    {
    }

    @Override
    public void handlePlayerRealtimeInfoChanged(Message msg)
    {
    }

    @Override
    public void handleDownloadProgressUpdate(Message msg)
    {
    }

    @Override
    public void handleIsUseProxy(Message msg)
    {
    }

    @Override
    public void handleSecondBufferingFin(Message msg)
    {
    }

    /**
     * Opens an ad event with content type 1 and no pay. The ad's length goes into ad_duration, and
     * the video fields are left at 0.
     */
    private void adClipStartReport(Message msg)
    {
        ITVKVrReport.ReportMessage message = (ITVKVrReport.ReportMessage) msg.obj;
        TVKEventParams.AdClipMediaParam param = (TVKEventParams.AdClipMediaParam) message.eventObject;
        mLastAdStartTime = message.mCurrentTime;
        adPlayerNeedReportValue.reset();
        adPlayerNeedReportValue.flow_id = flow_id;
        adPlayerNeedReportValue.vid = param.vid;
        adPlayerNeedReportValue.duration = 0;
        adPlayerNeedReportValue.playtime = 0;
        adPlayerNeedReportValue.ad_duration = param.duration;
        adPlayerNeedReportValue.ad_playtime = 0;
        adPlayerNeedReportValue.play_source = 1;
        adPlayerNeedReportValue.pay_type = PAY_TYPE_NO_NEED_PAY;
        adPlayerNeedReportValue.content_type = CONTENT_TYPE_PREAD;
        adPlayerNeedReportValue.exit_position = 0;
        sendStartEvent(adPlayerNeedReportValue);
    }

    /**
     * Closes the open ad event. For example, a start at 1000 and an end at 16000 with ad_duration
     * 15000 gives 15000, which is kept. An end at 20000 gives 19000, which exceeds 15000, so the
     * previous ad_playtime (0 after a start) is used instead.
     */
    private void adClipEofReport(Message msg, boolean isSave)
    {
        // No clip is open: either none started, or the last one was already sent and reset.
        if (TextUtils.isEmpty(adPlayerNeedReportValue.vid))
            return;

        long currenTime = ((ITVKVrReport.ReportMessage) msg.obj).mCurrentTime;
        long playtime = currenTime - mLastAdStartTime;
        // elapsed time beyond the ad duration is not trusted; keep the previous value
        if (playtime > adPlayerNeedReportValue.ad_duration)
        {
            playtime = adPlayerNeedReportValue.ad_playtime;
        }
        mLastAdStartTime = 0;
        adPlayerNeedReportValue.ad_playtime = playtime;
        adPlayerNeedReportValue.exit_position = playtime;
        // A real finish resets the holder to close the event. A save keeps the values, so the clip
        // can still be finished later.
        if (!isSave)
        {
            sendFinishEvent(adPlayerNeedReportValue);
            adPlayerNeedReportValue.reset();
        }
        else
        {
            saveFinishEvent(adPlayerNeedReportValue);
        }
    }

    /**
     * Reads mPlayerVideoInfo, so handleOpenMedia must have run first. Duration, play type and pay
     * type are fixed at the moment of the start.
     */
    private void PlayerVideoStart(Message msg)
    {
        videoPlayerNeedReportValue.reset();
        videoPlayerNeedReportValue.flow_id = flow_id;
        videoPlayerNeedReportValue.vid = mPlayerVideoInfo.getVid();
        videoPlayerNeedReportValue.duration = mDuration;
        videoPlayerNeedReportValue.playtime = 0;
        videoPlayerNeedReportValue.ad_duration = 0;
        videoPlayerNeedReportValue.ad_playtime = 0;
        videoPlayerNeedReportValue.play_source = mPlayType;
        videoPlayerNeedReportValue.pay_type = mPayType;
        videoPlayerNeedReportValue.content_type = CONTENT_TYPE_VIDEO;
        videoPlayerNeedReportValue.exit_position = 0;
        sendStartEvent(videoPlayerNeedReportValue);
    }

    /**
     * On a real finish, the events stored for this flow are flushed first, so they go out before
     * the finish event. A save skips that flush and only writes a snapshot.
     */
    private void playerVideoFinish(Message msg, boolean isSave)
    {
        if (!isSave)
        {
            reportStoreEvent();
        }

        if (TextUtils.isEmpty(videoPlayerNeedReportValue.vid))
            return;

        videoPlayerNeedReportValue.playtime = mVideoPlayerTime;
        videoPlayerNeedReportValue.exit_position = mCurrentPosition;
        if (!isSave)
        {
            sendFinishEvent(videoPlayerNeedReportValue);
            delMessage(flow_id);
            videoPlayerNeedReportValue.reset();
        }
        else
        {
            saveFinishEvent(videoPlayerNeedReportValue);
        }
    }

    /**
     * Network classes 2, 3 and 4 map to the same codes. Otherwise the subtype decides: 1 gives
     * wifi (1), 5 gives line (10), and anything else gives 0.
     */
    private int updateNetworkType(Context context)
    {
        int type = TVKVcSystemInfo.getNetworkClass(context);
        int subType = TVKVcSystemInfo.getNetWorkType(context);
        if (4 == type)
        {
            return NETWORK_TYPE_4G;
        }
        else if (3 == type)
        {
            return NETWORK_TYPE_3G;
        }
        else if (2 == type)
        {
            return NETWORK_TYPE_2G;
        }
        else
        {
            if (1 == subType)
            {
                return NETWORK_TYPE_WIFI;
            }
            else if (5 == subType)
            {
                return NETWORK_TYPE_LINE;
            }
            else
            {
                return NETWORK_TYPE_UNKNOW;
            }
        }
    }

    /**
     * When the Jce response is present: a status other than 8 gives 0, and status 8 gives 1 for
     * limit 1 or 2 for limit 0. Without it: st 8 gives 1, st 2 gives 2 when payCh > 0 and 0 when
     * payCh is 0. All other cases give 9.
     */
    private int payTypeConvert(TVKVideoInfo videoInfo)
    {
        Object object = videoInfo.getJceResponse();
        if (null != object)
        {
            if (videoInfo.getStatus() != 8)
            {
                return PAY_TYPE_NO_NEED_PAY;
            }

            if (videoInfo.getLimit() == 1)
            {
                return PAY_TYPE_UNPAYED;
            }

            if (videoInfo.getLimit() == 0)
            {
                return PAY_TYPE_PAYED;
            }
        }
        else
        {
            int payCh = videoInfo.getPayCh();
            int st = videoInfo.getSt();
            if (8 == st)
                return PAY_TYPE_UNPAYED;

            if (payCh > 0 && 2 == st)
                return PAY_TYPE_PAYED;

            if (payCh == 0 && 2 == st)
                return PAY_TYPE_NO_NEED_PAY;
        }
        return PAY_TYPE_NO_DEFI;
    }

    /**
     * Removes every "V" character, so "V1.0" becomes "1.0". Null or empty values are returned
     * unchanged.
     */
    private String getAppVersion(Context context)
    {
        String version = TVKVcSystemInfo.getAppVersionName(context);
        if (!TextUtils.isEmpty(version))
        {
            if (version.contains("V"))
                version = version.replace("V", "");
        }
        return version;
    }

    /**
     * Uses the same "V"-stripping rule as getAppVersion, applied to the player version.
     */
    private String getPlayerVersion()
    {
        String version = TVKVersion.getPlayerVersion();
        if (!TextUtils.isEmpty(version))
        {
            if (version.contains("V"))
                version = version.replace("V", "");
        }
        return version;
    }

    /**
     * Event ids used for sending, as the stored event id, and inside cache keys.
     */
    public static final String EventID_Start = "videostart";
    public static final String EventID_Finish = "videofinish";

    public void sendStartEvent(PlayerNeedReportValue value)
    {
        TVKProperties properties = handleCommonParam(value);
        sendEvent(EventID_Start, properties);
    }

    public void sendFinishEvent(PlayerNeedReportValue value)
    {
        TVKProperties properties = handleCommonParam(value);
        sendEvent(EventID_Finish, properties);
    }

    /**
     * Tags the record with the finish event id so a replay knows what to send, then writes it
     * under the flow's save key.
     */
    public void saveFinishEvent(PlayerNeedReportValue value)
    {
        TVKProperties properties = handleCommonParam(value);
        properties.put(REPORT_EVENT_ID, EventID_Finish);

        String key = getSaveKey();
        if (TextUtils.isEmpty(key))
            return;

        mCache.writeFile(key, properties.getProperties());
        TVKLogUtil.i(TAG, "cache write File");
    }

    /**
     * The flow's snapshot key, built as flow_id + "_" + "videofinish". Both video and ad snapshots
     * use it.
     */
    private String getSaveKey()
    {
        return flow_id + "_" + EventID_Finish;
    }

    /**
     * Device fields come first, then the event's own values. The player's VR report properties are
     * merged in last, and they are the only place the is_biz_report_ready flag that sendEvent
     * checks can come from.
     */
    private TVKProperties handleCommonParam(PlayerNeedReportValue value)
    {
        TVKProperties reportProperties = new TVKProperties();
        reportProperties.put(PlayerNeedReportKey.DEV_MODEL, Build.MODEL);
        reportProperties.put(PlayerNeedReportKey.DEV_BRAND, Build.MANUFACTURER);
        reportProperties.put(PlayerNeedReportKey.SCREEN_WIDTH, TVKUtils.getScreenWidth(mContext));
        reportProperties.put(PlayerNeedReportKey.SCREEN_HEIGHT, TVKUtils.getScreenHeight(mContext));
        reportProperties.put(PlayerNeedReportKey.NETWORK_TYPE, updateNetworkType(mContext));
        reportProperties.put(PlayerNeedReportKey.OS, "android");
        reportProperties.put(PlayerNeedReportKey.OS_VRSN, String.format("android %s", Build.VERSION.RELEASE));
        reportProperties.put(PlayerNeedReportKey.JIBRK, 0);
        reportProperties.put(PlayerNeedReportKey.APP_VR, getAppVersion(mContext));
        reportProperties.put(PlayerNeedReportKey.BIZ_TYPE, TVKVersion.getPlatform());
        reportProperties.put(PlayerNeedReportKey.PLAYER_VER, getPlayerVersion());
        reportProperties.put(PlayerNeedReportKey.USE_DLNA, String.valueOf(0));
        reportProperties.put(PlayerNeedReportKey.VID, value.vid);
        reportProperties.put(PlayerNeedReportKey.DURATION, value.duration);
        reportProperties.put(PlayerNeedReportKey.AD_DURATION, value.ad_duration);
        reportProperties.put(PlayerNeedReportKey.PLAY_TIME, value.playtime);
        reportProperties.put(PlayerNeedReportKey.AD_PLAY_TIME, value.ad_playtime);
        reportProperties.put(PlayerNeedReportKey.PLAY_SOURCE, value.play_source);
        reportProperties.put(PlayerNeedReportKey.PAY_TYPE, value.pay_type);
        reportProperties.put(PlayerNeedReportKey.EXIT_POSITION, value.exit_position);
        reportProperties.put(PlayerNeedReportKey.CONTENT_TYPE, value.content_type);
        reportProperties.put(PlayerNeedReportKey.FLOW_ID, value.flow_id);

        if (null != mPlayerVideoInfo)
        {
            TVKProperties tempProp = mPlayerVideoInfo.getVRReportInfoProperties();
            if (null != tempProp)
            {
                reportProperties.putAll(tempProp);
            }
        }

        return reportProperties;
    }

    /**
     * Only an explicit "0" (case-insensitive) stores the event. If the key is absent or has any
     * other value, the event is sent right away.
     */
    private synchronized void sendEvent(String eventId, TVKProperties reportProperties)
    {
        if (reportProperties.has(IS_BIZ_REPORT_READY) && IS_BIZ_REPORT_READY_VALUE_0.equalsIgnoreCase(reportProperties.getProperties().getProperty(IS_BIZ_REPORT_READY)))
        {
            storeEvent(reportProperties, eventId);
        }
        else
        {
            _sendEvent(mContext, eventId, reportProperties);
        }
    }

    /**
     * The write runs on the thread pool, so the caller does not wait on file I/O. The key includes
     * the vid, so an ad event and a video event of the same flow and type get separate entries.
     */
    private void storeEvent(TVKProperties reportProperties, String eventId)
    {
        reportProperties.put(REPORT_EVENT_ID, eventId);
        final String key = getSubSaveKey(reportProperties, eventId);

        TVKLogUtil.i(TAG, "save message, key:" + key + ", event id:" + eventId + ", params:" + reportProperties);
        final Properties mProperties = reportProperties.getProperties();
        TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                mCache.writeFile(key, mProperties);
            }
        });
    }

    /**
     * For example, flow "f1", event "videostart" and vid "v1" give the key "f1_videostart_v1".
     */
    private String getSubSaveKey(TVKProperties reportProperties, String eventId)
    {
        Properties tempProperties = reportProperties.getProperties();
        Object vid = tempProperties.get(PlayerNeedReportKey.VID);
        return flow_id + "_" + eventId + "_" + vid;
    }


    /**
     * Sends every cached record whose key contains the current flow_id, then removes it. The match
     * is by substring, so any key that includes the flow text is picked up. A record with no event
     * id stops the flush for the remaining entries.
     */
    private void reportStoreEvent()
    {
        Map<String, Properties> list = null;
        try
        {
            list = (Map<String, Properties>) mCache.readAllFileForMap();
            TVKLogUtil.i(TAG, "vr reportStoreEvent: " + ", size=" + list.size());
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
            return;
        }

        for (Iterator iter = list.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            // With an empty flow_id every entry is skipped, so nothing is flushed outside an open
            // flow.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(flow_id) || !key.contains(flow_id))
            {
                continue;
            }

            Properties properties = list.get(key);
            if (null == properties)
            {
                continue;
            }

            String eventId = properties.getProperty(REPORT_EVENT_ID);
            properties.remove(REPORT_EVENT_ID);

            if (TextUtils.isEmpty(eventId))
            {
                TVKLogUtil.e(TAG, "report saved report message, event name is empty, return");
                return;
            }

            TVKProperties reportProperties = new TVKProperties(properties);
            if (null != mPlayerVideoInfo)
            {
                // Overlays the player's current report info, so values available at flush time
                // replace those captured when the event was stored.
                improvementProprietiesData(reportProperties, mPlayerVideoInfo.getReportInfoProperties());
            }

            TVKLogUtil.i(TAG, "report saved message, eventId:" + eventId);
            _sendEvent(mContext, eventId, reportProperties);

            // Each sent record is removed, so a later flush or finish does not send it again.
            mCache.rmFile(key);
        }
    }

    /**
     * Copies every source entry into the target, overwriting equal keys and turning null values
     * into "". Source keys are cast to String.
     */
    private void improvementProprietiesData(TVKProperties reportProperties, TVKProperties reportPropertiesSrc)
    {
        if (null == reportProperties.getProperties() || null == reportPropertiesSrc.getProperties())
        {
            TVKLogUtil.i(TAG, "improvementProprietiesData: reportPropertiesSrc or reportProperties is null");
            return;
        }

        for (Iterator<Map.Entry<Object, Object>> iter = reportPropertiesSrc.getProperties().entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            Object value = (null == entry.getValue()) ? "" : entry.getValue();
            reportProperties.getProperties().put(key, value);
        }
    }
}
