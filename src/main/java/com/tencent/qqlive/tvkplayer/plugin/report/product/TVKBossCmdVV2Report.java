/*
 * Turns player event messages into playback view reports, sending at most one report per playback
 * step per session. onEvent looks up a MessageExecutor by message code. Each handler copies
 * details from the event payload into the shared VvParameters and calls reportVV. reportVV finds
 * the ReportExecutor for that step, which checks and sets a once-only flag and then calls
 * reportEvent. reportEvent builds the property set in msgLoad, and sendEvent finishes it on the
 * thread pool, either sending it or, when is_biz_report_ready is "0", caching it under a per-step
 * key. reportStoreEvent later sends and deletes those cached entries, and session-ending messages
 * reset all per-session state.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.product;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class TVKBossCmdVV2Report extends TVKBossCmdReportBase {
    private static final String TAG = "TVKReport-vv[TVKBossCmdVvReport.java]";
    /**
     * Event id handed to the inherited sender and stored as report_event_id in cached entries, so
     * a later flush can resend them under the same id.
     */
    private static final String CMD = "boss_cmd_vv_fix_bug";
    /**
     * Written by msgLoad as the "cmd" field, so every step report carries "13".
     */
    private static final int CMD_VV = 13;
    private static final String KEY_APP_VERSION = "app_ver";
    private static final String KEY_BIZ_TYPE = "biz_type";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_MAC = "mac";
    private static final String KEY_UPC = "upc";
    private static final String KEY_UPC_DESC = "upc_desc";
    private static final String KEY_GUID = "guid";
    private static final String KEY_SOURCE_TYPE = "source_type";
    private static final String KEY_PROGRAM_TYPE = "vod_type";
    private static final String KEY_PLAYER_ID = "vid";
    private static final String KEY_CDN_ID = "cdnid";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_BSSID = "bssid";
    private static final String KEY_DEVMODEL = "dev_model";
    private static final String KEY_DEVMANUFACTURER = "dev_manufacturer";
    private static final String KEY_REQUEST_ID = "requestid";
    private static final String KEY_PLAY_SERIAL_NUM = "play_serial_number";
    private static final String KEY_PLAY_STATUS = "play_status";
    private static final String KEY_PAY_TYPE = "pay_type";
    private static final String KEY_DRM_VIDEO = "drm_video";
    private static final String KEY_EVENT_TIME = "realEventTime";
    private static final String KEY_OS_VERSION = "os_ver";
    private static final String KEY_VIDEO_DLTYPE = "video_type";

    private static final String KEY_CURRENT_PLAY_COVER_ID = "ablum";
    private static final String KEY_CMD = "cmd";
    private static final String KEY_RSLT = "rslt";
    /**
     * 联网状态
     */
    private static final String KEY_HAS_NETWORK = "net_ok";

    /**
     * 网络类型
     */
    private static final String KEY_NETWORK_TYPE = "net_type";

    /**
     * 联网方式
     */
    private static final String KEY_MOBLIE_NETWORK_TYPE = "network_type";

    /**
     * 设备编号
     */
    private static final String KEY_DEVID = "devid";

    /**
     * mcc
     */
    private static final String KEY_MCC = "mcc";

    /**
     * mnc
     */
    private static final String KEY_MNC = "mnc";

    /**
     * 上报序列号，每次播放累加
     */
    private static final String KEY_SERIAL_NUM = "serial_number";

    /**
     * 播放模式
     */
    private static final String KEY_PLAY_MODE = "play_source";
    /**
     * 业务ID
     */
    private static final String KEY_BIZ_ID = "bizid";
    /**
     * 市场ID
     */
    private static final String KEY_MARKET_ID = "market_id";

    /**
     * 是否使用DLNA投屏，0-不使用，1-使用
     */
    private static final String KEY_USING_DLNA = "use_dlna";
    /**
     * 渲染效果类型
     */
    private static final String KEY_EFFECT_TYPE = "effecttype";
    /**
     * 对应的广告步骤是否已上报
     */
    private static final String KEY_AD_REPORT_STATUS = "ad_report_status";
    /**
     * 业务方是否允许上报，为0时先缓存
     */
    private static final String IS_BIZ_REPORT_READY = "is_biz_report_ready";

    /***
     * vinfo返回的enc
     */
    private static final String KEY_VINFO_ENC = "enc";
    /***
     * vinfo返回的drm
     */
    private static final String KEY_VINFO_DRM = "drm";

    /**
     * 三方应用版本
     */
    private static final String KEY_THRID_PARTY_APP_VERSION = "th3_app";

    /**
     * 播放url
     */
    private static final String KEY_PLAY_URL = "play_url";

    /**
     * 上报步骤
     */
    private static final String KEY_FIRST_FRAME_OR_URL = "report_type";

    /**
     * vinfo请求返回值
     */
    private static final String KEY_GETVINFO_ERRCODE = "getvinfo_errcode";

    /**
     * 热点播流标记
     */
    private static final String KEY_IS_HOT_PLAY = "hot_play_flag";

    /**
     * VR模式，0-否，1-是
     */
    private static final String KEY_VR_VIDEO = "vr_video";

    /**
     * 来自CGI返回字段：视频格式
     */
    private static final String KEY_VIDEO_FORMAT = "vodf";
    /**
     * 来自CGI返回字段：音频类型
     */
    private static final String KEY_AUDIO_TYPE = "audioType";
    /**
     * 来自CGI返回字段：支持的最小音频预览时长。默认：-1
     */
    private static final String KEY_AUDIO_PREVIEW_TIME = "audioPreviewTime";

    /**
     * 播放器类型
     */
    private static final String KEY_PLAYER_TYPE = "player_type";
    /**
     * 播放模式
     */
    private static final int MODE_VOD = 1;
    /**
     * Reported as play_source; handleVideoInfo maps the player's play type onto these, so for
     * example player play type 2 becomes MODE_VOD (1).
     */
    private static final int MODE_OFFLINE = 2;
    private static final int MODE_LIVE = 3;
    private static final int MODE_LOCAL = 4;
    private static final int MODE_EXTRA_URL = 6;
    private static final int MODE_LOOP_VOD = 7;
    private static final int MODE_LOOP_LIVE = 8;

    /**
     * android系统自带播放器
     */
    private static final int SYSTEM_PLAYER = 1;
    /**
     * 腾讯自研播放器
     */
    private static final int TENCENT_PLAYER = 2;
    /**
     * 默认值，播放器类型未知
     */
    private static final int DEFAULT_PLAYER = -1;
    /**
     * 下载类型
     */
    private static final int DLTYPE_UNKNOW = 0;
    /**
     * Reported as video_type; handleGetVinfoResponse turns vinfo download types 3, 4 and 5 into
     * DLTYPE_HLS, DLTYPE_5MINMP4 and DLTYPE_20MINMP4, and turns any other value into
     * DLTYPE_UNKNOW.
     */
    private static final int DLTYPE_MP4 = 1;
    private static final int DLTYPE_P2P = 2;
    private static final int DLTYPE_HLS = 3;
    private static final int DLTYPE_OFFLINE = 4;
    private static final int DLTYPE_5MINMP4 = 5;
    private static final int DLTYPE_20MINMP4 = 6;
    private static final int DLTYPE_AD = -1;
    /**
     * 0无需付费，1未付费，2已付费，9未定义
     */
    private static final int PAY_TYPE_NO_NEED_PAY = 0;
    /**
     * payTypeConvert and handleGetLiveinfoResponse reduce the payment fields of a response to one
     * of these values, which is reported as pay_type.
     */
    private static final int PAY_TYPE_UNPAYED = 1;
    private static final int PAY_TYPE_PAYED = 2;
    private static final int PAY_TYPE_NO_DEFI = 9;
    /**
     * 存在原始UPC
     */
    private static final int UPC_UNICOM = 1;
    private static final int MODE_BUSWIFI = 5;
    /**
     * 广告getvinfo开始
     */
    private static final int STEP_AD_GETVINFO_START = 5;
    /**
     * 主片getvinfo开始
     */
    private static final int STEP_GETVINFO_START = 6;
    /**
     * 广告getvinfo完成
     */
    private static final int STEP_AD_GETVINFO_COMPLETE = 7;
    /**
     * 主片getvinfo完成
     */
    private static final int STEP_GETVINFO_COMPLETE = 8;
    /**
     * 广告准备结束命令
     */
    private static final int STEP_AD_ONPREPARE = 9;
    /**
     * 主片准备结束命令
     */
    private static final int STEP_ONPREPARE = 10;
    /**
     * 广告准备开始播放命令
     */
    private static final int STEP_AD_ONPREPARE_START_PLAY = 11;
    /**
     * 主片准备开始播放命令
     */
    private static final int STEP_ONPREPARE_START_PLAY = 12;
    /**
     * loop 广告播放命令
     */
    private static final int STEP_AD_LOOP_START_PLAY = 13;
    /**
     * loop 主片播放命令
     */
    private static final int STEP_LOOP_START_PLAY = 14;

    /**
     * 渲染效果类型
     */
    private static final int PLAYER_RENDER_EFFECT_UNKNOWN = 0;
    /**
     * Reported as effecttype; HDR10_ENHANCE is chosen only when the current definition is named
     * "hdr10", its video codec is not 3 and its HDR10 enhance flag is 1.
     */
    private static final int PLAYER_RENDER_EFFECT_HDR10_ENHANCE = 4;
    /**
     * 初始状态
     */
    private static final int REPORT_TYPE_STATUS_INIT = 0;
    /**
     * 起播状态
     */
    private static final int REPORT_TYPE_STATUS_STARTPLAY = 2;
    /**
     * 上报的VV需要关联的参数
     */
    private VvParameters mVvParams = new VvParameters();
    /**
     * 播放序列号，播放一次增加1次
     */
    private int mReportSerialNo = 0;
    /**
     * Source URL from the open-media event; handleVideoInfo reads it to tell MODE_EXTRA_URL from
     * MODE_LOCAL, so it must be set before that call.
     */
    private String mPlayUrl = "";
    /**
     * One once-only guard per step, each set by its own ReportExecutor and cleared only by
     * paramsCleanup; the ad guards also decide the ad_report_status of the matching main-film
     * step.
     */
    private boolean mAdPlayReqStartReported = false;
    private boolean mPlayReqStartReported = false;
    private boolean mAdPlayReqFinishReported = false;
    private boolean mPlayReqFinishReported = false;
    private boolean mAdPlayReadyReported = false;
    private boolean mPlayReadyReported = false;
    private boolean mAdPlayStartReported = false;
    private boolean mPlayStartReported = false;
    private boolean mLoopAdPlayStartReported = false;
    private boolean mLoopPlayStartReported = false;
    /**
     * Context passed to _sendEvent, both for live reports and when flushing cached ones.
     */
    private Context mCtx;

    /**
     * 上报实现
     */
    private Map<Integer, ReportExecutor> mReportExectorMaps = new HashMap<>();

    /**
     * 消息事件回调函数
     */
    private Map<Integer, MessageExecutor> mMessageHandler = new HashMap<>();

    /**
     * 分步上报的缓存key
     */
    private String subSaveKey = "";

    /**
     * Both dispatch maps are filled here, before any event can arrive; onEvent and reportVV ignore
     * codes that have no map entry.
     */
    public TVKBossCmdVV2Report(Context context) {
        super(context, CMD);
        this.mCtx = context;
        msgFunctionInit();
        reportExecutorInit();
    }

    /**
     * Writes a snapshot to the cache under the inherited mSavedKey. It calls the inherited
     * one-argument msgLoad, not the three-argument overload below, so the VV-specific step fields
     * are not part of this snapshot.
     */
    @Override
    void saveMessage() {

        final TVKProperties properties = new TVKProperties();
        msgLoad(properties);
        TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Common and device fields are added on the pool thread, after msgLoad has already
                // run on the calling thread.
                constructCommParams(properties);
                vvCommParams(properties);
                properties.put("report_event_id", CMD);
                TVKLogUtil.i(TAG, "save report message, key:" + mSavedKey
                        + ", event id:" + CMD);
                // Without a key the entry cannot be filed, so the snapshot is dropped after being
                // built.
                if (TextUtils.isEmpty(mSavedKey)) {
                    TVKLogUtil.i(TAG, "savedkey is empty, return");
                    return;
                }
                mCache.writeFile(mSavedKey, properties.getProperties());
            }
        });


    }

    /**
     * Fills the per-step fields from mVvParams on the calling thread, after the inherited fields.
     * reportType becomes report_type, and isAd becomes ad_report_status as 1 or 0. Optional keys
     * such as requestid, play_serial_number, vid, cdnid, vod_type and ablum are written only when
     * they are set: strings when non-empty, numbers when positive.
     */
    private void msgLoad(TVKProperties properties, int reportType, boolean isAd) {
        super.msgLoad(properties);
        // Any "play" key already present in the set is removed, so VV reports never carry it.
        if (properties.has("play")) {
            properties.remove("play");
        }
        // upc is 1, with the original value as upc_desc, when TVKCommParams holds one; otherwise
        // upc is 0 with an empty description.
        if (!TextUtils.isEmpty(TVKCommParams.mOriginalUpc)) {
            properties.put(KEY_UPC, UPC_UNICOM);
            properties.put(KEY_UPC_DESC, TVKCommParams.mOriginalUpc);
        } else {
            properties.put(KEY_UPC, 0);
            properties.put(KEY_UPC_DESC, "");
        }
        properties.put(KEY_SOURCE_TYPE, "-1");

        if (!TextUtils.isEmpty(mVvParams.mRequestId)) {
            properties.put(KEY_REQUEST_ID, mVvParams.mRequestId);
        }

        if (!TextUtils.isEmpty(mVvParams.mPlaySerialNum)) {
            properties.put(KEY_PLAY_SERIAL_NUM, mVvParams.mPlaySerialNum);
        }
        properties.put(KEY_DRM_VIDEO, String.valueOf(mVvParams.mIsDrmVideo));
        properties.put(KEY_PAY_TYPE, String.valueOf(mVvParams.mPayType));
        // The timestamp is taken when the properties are built, not when the pool thread later
        // sends them.
        properties.put(KEY_EVENT_TIME, String.valueOf(System.currentTimeMillis()));
        properties.put(KEY_VIDEO_FORMAT, String.valueOf(mVvParams.mVideoFormat));
        /**
         * 音频类型
         */
        properties.put(KEY_AUDIO_TYPE, String.valueOf(mVvParams.mAudioType));
        /**
         * 音频试听时长
         */
        properties.put(KEY_AUDIO_PREVIEW_TIME, String.valueOf(mVvParams.mAudioPreViewTime));

        properties.put(KEY_VR_VIDEO, String.valueOf(mVvParams.mVrMode)); //VR模式，0-否，1-是

        properties.put(KEY_VIDEO_DLTYPE, Integer.toString(mVvParams.mDlType));
        properties.put(KEY_PLAY_MODE, Integer.toString(mVvParams.mPlayType));

        TVKLogUtil.i(TAG, "reportvv,播放类型(1：在线,2:离线)=" + mVvParams.mPlayType);
        if (!TextUtils.isEmpty(mVvParams.mVid)) {
            properties.put(KEY_PLAYER_ID, mVvParams.mVid);
        }

        // The CDN id defaults to 0 until a vinfo or live response sets it, so zero and negative
        // ids are left out of the report.
        if (mVvParams.mCdnId > 0) {
            properties.put(KEY_CDN_ID, String.valueOf(mVvParams.mCdnId));
        }

        if (mVvParams.mProgType > 0) {
            properties.put(KEY_PROGRAM_TYPE, String.valueOf(mVvParams.mProgType));
        }

        if (!TextUtils.isEmpty(mVvParams.mCid)) {
            properties.put(KEY_CURRENT_PLAY_COVER_ID, mVvParams.mCid);
        }

        // reportVV passes the step constant here, so report_type equals the step number, for
        // example 12 for main-film start play.
        properties.put(KEY_FIRST_FRAME_OR_URL, String.valueOf(reportType));
        properties.put(KEY_GETVINFO_ERRCODE, String.valueOf(mVvParams.mGetVinfoStatusCode));
        properties.put(KEY_AD_REPORT_STATUS, String.valueOf(isAd ? 1 : 0));
        properties.put(KEY_PLAY_STATUS, String.valueOf(mVvParams.mPlayState));
        properties.put(KEY_IS_VIP, String.valueOf(mVvParams.mIsVip));
        properties.put(KEY_PLAYER_TYPE, String.valueOf(mVvParams.mPlayerType));

        // The counter grows on each open-media event and paramsCleanup does not reset it, so it
        // keeps counting across sessions for the life of this object.
        properties.put(KEY_SERIAL_NUM, String.valueOf(mReportSerialNo));
        properties.put(KEY_USING_DLNA, String.valueOf(0));
        properties.put(KEY_IS_HOT_PLAY, Integer.toString(mVvParams.mHotPlayFlag));
        properties.put(KEY_CMD, Integer.toString(CMD_VV));
        properties.put(KEY_DEVMANUFACTURER, Build.MANUFACTURER);

        // drm, enc, effecttype and bizid are written even when still at their defaults; effecttype
        // can be "" if no vinfo response has set it this session.
        properties.put(KEY_VINFO_DRM, mVvParams.mDrm);

        properties.put(KEY_VINFO_ENC, mVvParams.mEnc);
        properties.put(KEY_EFFECT_TYPE, mVvParams.mEffectType);

        properties.put(KEY_BIZ_ID, mVvParams.mBizId);

    }

    /**
     * Copies subSaveKey now, because the next reportEvent overwrites it, possibly before the pool
     * thread runs. Without the copy, a cached entry could be filed under a later step's key.
     */
    private void sendEvent(final Context context, final TVKProperties related, final String eventId) {
        final String saveKey = subSaveKey;
        TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                constructCommParams(related);
                vvCommParams(related);
                // Only an explicit "0" defers the report to the cache; a missing key or any other
                // value sends it immediately.
                if (related.has(IS_BIZ_REPORT_READY) && related.getProperties().getProperty(IS_BIZ_REPORT_READY).equalsIgnoreCase("0")) {
                    storeEvent(related, saveKey);
                } else {
                    _sendEvent(context, eventId, related);
                }
            }
        });
    }

    /**
     * Adds the Wi-Fi SSID and BSSID, the screen size as width*height (for example 1080*2340),
     * network availability as 1 for available and 2 otherwise, the market id and the app version,
     * all read at the moment the pool thread runs.
     */
    private void vvCommParams(TVKProperties properties) {
        properties.put(KEY_SSID, TVKVcSystemInfo.getSSID(TVKCommParams.getApplicationContext()));
        properties.put(KEY_BSSID, TVKVcSystemInfo.getBSSID(TVKCommParams.getApplicationContext()));
        String resolution = TVKVcSystemInfo.getScreenWidth(TVKCommParams.getApplicationContext()) + "*"
                + TVKVcSystemInfo.getScreenHeight(TVKCommParams.getApplicationContext());
        properties.put(KEY_RSLT, resolution);
        properties.put(KEY_HAS_NETWORK, String.valueOf(TVKVcSystemInfo.isNetworkAvailable(TVKCommParams.getApplicationContext()) ? 1 : 2));

        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMarketId(TVKCommParams.getApplicationContext())))) {
            properties.put(KEY_MARKET_ID, String.valueOf(TVKVcSystemInfo.getMarketId(TVKCommParams.getApplicationContext())));
        }

        properties.put(KEY_APP_VERSION, TVKVcSystemInfo.getAppVersionName(TVKCommParams.getApplicationContext()));
    }

    /**
     * Builds and dispatches one step report. The cache key for the step is mSavedKey plus "_" plus
     * the step, so with mSavedKey "abc" the main vinfo completion (step 8) is filed as "abc_8".
     */
    private void reportEvent(int reportType, int error, boolean isAd) {
        StringBuilder sb = new StringBuilder();
        // Each step passes its own code, 0 for steps without a response, so getvinfo_errcode
        // always describes the step being reported.
        mVvParams.mGetVinfoStatusCode = error;
        sb.append(mSavedKey).append("_").append(reportType);
        subSaveKey = sb.toString();
        final TVKProperties properties = new TVKProperties();
        msgLoad(properties, reportType, isAd);
        sendEvent(mCtx, properties, CMD);
    }

    /**
     * Tags the entry with report_event_id so reportStoreEvent can resend it under the same event
     * id, then writes it in a separate pool task; entries without a key are dropped.
     */
    private void storeEvent(TVKProperties properties, final String saveKey) {
        properties.put("report_event_id", CMD);
        if (TextUtils.isEmpty(saveKey)) {
            TVKLogUtil.i(TAG, "savedkey is empty, return");
            return;
        }
        TVKLogUtil.i(TAG, "save message, key:" + saveKey + ", event id:" + CMD + ", params:" + properties);
        // The underlying Properties object is taken here, and the write happens later on the pool.
        final Properties mProperties = properties.getProperties();
        TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                mCache.writeFile(saveKey, mProperties);
            }
        });

    }

    /**
     * Sends the cached entries that belong to the current mSavedKey, meaning every key that
     * contains it, such as "abc_6" and "abc_8" for key "abc". Because the method is synchronized,
     * one flush finishes before another starts, so the second flush only finds files the first has
     * not removed.
     */
    private synchronized void reportStoreEvent() {
        Map<?, ?> propertiesMap;
        try {
            // A read failure is logged and the whole pass is abandoned, which leaves every file
            // for a later flush.
            propertiesMap = mCache.readAllFileForMap();
            TVKLogUtil.i(TAG, "vv2 reportStoreEvent: " + CMD + ", size=" + propertiesMap.size());
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
            return;
        }
        if (propertiesMap == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : propertiesMap.entrySet()) {
            String entryKey = (String) entry.getKey();
            if (TextUtils.isEmpty(entryKey)) {
                continue;
            }
            if (TextUtils.isEmpty(mSavedKey)) {
                continue;
            }

            // Matching uses contains, so the key that saveMessage writes under, which equals
            // mSavedKey, is also sent here.
            if (!entryKey.contains(mSavedKey)) {
                continue;
            }
            Properties p = (Properties) propertiesMap.get(entryKey);
            if (p == null) {
                continue;
            }
            // report_event_id only serves the cache bookkeeping and is removed before the entry is
            // sent.
            String eventId = p.getProperty("report_event_id");
            p.remove("report_event_id");
            // An entry without an event id ends the whole pass, so entries after it stay cached
            // until the next flush.
            if (TextUtils.isEmpty(eventId)) {
                TVKLogUtil.e(TAG, "report saved report message, event name is empty, return");
                return;
            }
            TVKProperties related = new TVKProperties(p);
            // The player's current report info is merged in at send time and overrides cached
            // values, so fields the business set after caching, such as is_biz_report_ready, go
            // out with the report.
            if (mPlayerVideoInfo != null) {
                improvementProprietiesData(related, mPlayerVideoInfo.getReportInfoProperties());
            }
            TVKLogUtil.i(TAG, "report saved message, eventId:" + eventId +
                    ", reportType=" + related.getProperties().getProperty(KEY_FIRST_FRAME_OR_URL));
            _sendEvent(mCtx, eventId, related);
            // The file is removed only after _sendEvent returns; if sending throws, the entry
            // stays cached.
            mCache.rmFile(entryKey);
        }
    }

    /**
     * Copies every player property into the report, replacing keys that both sets share and
     * writing "" for null values; nothing changes if either set is null.
     */
    private void improvementProprietiesData(TVKProperties reportProperties, TVKProperties playerProperties) {
        if (reportProperties.getProperties() == null || playerProperties.getProperties() == null) {
            return;
        }
        TVKLogUtil.i(TAG, "improvementProprietiesData , eventId:" + CMD + ", reportType=" + reportProperties.getProperties().getProperty(KEY_FIRST_FRAME_OR_URL));
        for (Map.Entry<Object, Object> entry : playerProperties.getProperties().entrySet()) {
            String key = (String) entry.getKey();
            reportProperties.getProperties().put(key, (entry.getValue() != null) ? entry.getValue() : "");
        }
    }

    /**
     * Registers one executor per step constant. Ad executors always report ad_report_status 0.
     * Each main-film executor reads its ad counterpart's flag before checking its own, so
     * STEP_ONPREPARE reports 1 only if STEP_AD_ONPREPARE was already sent in this session.
     */
    private void reportExecutorInit() {
        mReportExectorMaps.put(STEP_AD_GETVINFO_START, new ReportExecutor() {

            @Override
            public void execute(int reportType, int error) {
                // The flag is checked and set before sending, so a repeated message for this step
                // within a session is ignored.
                if (mAdPlayReqStartReported) {
                    return;
                }
                mAdPlayReqStartReported = true;
                boolean isAd = false; // 广告不上报
                reportEvent(reportType, error, isAd);
            }
        });

        mReportExectorMaps.put(STEP_GETVINFO_START, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                // Read before the own guard, so this value reflects whether the ad request-start
                // report went out earlier in the session.
                boolean isAd = mAdPlayReqStartReported;
                if (mPlayReqStartReported) {
                    return;
                }
                mPlayReqStartReported = true;
                reportEvent(reportType, error, isAd);
            }
        });
        mReportExectorMaps.put(STEP_AD_GETVINFO_COMPLETE, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                if (mAdPlayReqFinishReported) {
                    return;
                }
                mAdPlayReqFinishReported = true;
                boolean isAd = false; // 广告不上报
                reportEvent(reportType, error, isAd);
            }
        });

        mReportExectorMaps.put(STEP_GETVINFO_COMPLETE, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                // A main vinfo completion that arrives before the ad vinfo completion reports
                // ad_report_status 0.
                boolean isAd = mAdPlayReqFinishReported;
                if (mPlayReqFinishReported) {
                    return;
                }
                mPlayReqFinishReported = true;
                reportEvent(reportType, error, isAd);
            }
        });

        mReportExectorMaps.put(STEP_AD_ONPREPARE, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                if (mAdPlayReadyReported) {
                    return;
                }
                mAdPlayReadyReported = true;
                boolean isAd = false; // 广告不上报
                reportEvent(reportType, error, isAd);
            }
        });

        mReportExectorMaps.put(STEP_ONPREPARE, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                boolean isAd = mAdPlayReadyReported;
                if (mPlayReadyReported) {
                    return;
                }
                mPlayReadyReported = true;
                reportEvent(reportType, error, isAd);
            }
        });

        mReportExectorMaps.put(STEP_AD_ONPREPARE_START_PLAY, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                if (mAdPlayStartReported) {
                    return;
                }
                mAdPlayStartReported = true;
                boolean isAd = false; // 广告不上报
                reportEvent(reportType, error, isAd);
            }
        });

        mReportExectorMaps.put(STEP_ONPREPARE_START_PLAY, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                boolean isAd = mAdPlayStartReported;
                if (mPlayStartReported) {
                    return;
                }
                mPlayStartReported = true;
                reportEvent(reportType, error, isAd);
            }
        });
        mReportExectorMaps.put(STEP_AD_LOOP_START_PLAY, new ReportExecutor() {
            @Override
            public void execute(int reportType, int error) {
                if (mLoopAdPlayStartReported) {
                    return;
                }
                mLoopAdPlayStartReported = true;
                boolean isAd = false; // 广告不上报
                reportEvent(reportType, error, isAd);
            }
        });
        mReportExectorMaps.put(STEP_LOOP_START_PLAY, new ReportExecutor() {

            @Override
            public void execute(int reportType, int error) {
                // For loop playback, this reports 1 only if an ad loop start was already sent with
                // the 16400 message.
                boolean isAd = mLoopAdPlayStartReported;
                if (mLoopPlayStartReported) {
                    return;
                }
                mLoopPlayStartReported = true;
                reportEvent(reportType, error, isAd);
            }
        });
    }

    /**
     * The step serves both as the map key and as the report type; a step with no executor is
     * ignored.
     */
    private void reportVV(int step, int error) {
        ReportExecutor executor = mReportExectorMaps.get(step);
        if (executor != null) {
            executor.execute(step, error);
        }
    }

    /**
     * A payload that is not a TVKUserInfo, including null, leaves is_vip unchanged.
     */
    private void handleUserInfo(Object userinfoObj) {
        if (userinfoObj instanceof TVKUserInfo) {
            TVKUserInfo tvkUserInfo = (TVKUserInfo) userinfoObj;
            mVvParams.mIsVip = tvkUserInfo.isVip() ? 1 : 0;
        }
    }

    /**
     * A payload that is not a TVKPlayerVideoInfo, including null, leaves all fields unchanged.
     */
    private void handleVideoInfo(Object videoinfoObj) {
        if (videoinfoObj instanceof TVKPlayerVideoInfo) {
            TVKPlayerVideoInfo tvkPlayerVieoInfo = (TVKPlayerVideoInfo) videoinfoObj;
            // 播放器的播放类型转换为上报的播放模式
            if (1 == tvkPlayerVieoInfo.getPlayType()) {
                // The player's play type is mapped to play_source: 1 becomes MODE_LIVE (3), 2
                // becomes MODE_VOD (1), 3 becomes MODE_OFFLINE (2), 4 becomes MODE_LOCAL (4) and 8
                // becomes MODE_LOOP_VOD (7). Any other value becomes MODE_EXTRA_URL (6) when
                // mPlayUrl is a URL, and MODE_LOCAL otherwise.
                mVvParams.mPlayType = MODE_LIVE;
            } else if (2 == tvkPlayerVieoInfo.getPlayType()) {
                mVvParams.mPlayType = MODE_VOD;
            } else if (3 == tvkPlayerVieoInfo.getPlayType()) {
                mVvParams.mPlayType = MODE_OFFLINE;
            } else if (4 == tvkPlayerVieoInfo.getPlayType()) {
                mVvParams.mPlayType = MODE_LOCAL;
            } else if (8 == tvkPlayerVieoInfo.getPlayType()) {
                mVvParams.mPlayType = MODE_LOOP_VOD;
            } else if (TVKUtils.isUrl(mPlayUrl)) {
                mVvParams.mPlayType = MODE_EXTRA_URL;
            } else {
                mVvParams.mPlayType = MODE_LOCAL;
            }
            mVvParams.mVid = tvkPlayerVieoInfo.getVid();
            // The cid is kept only when it is non-empty and differs from the vid, so a cover id
            // equal to the vid is never reported as ablum.
            if (!TextUtils.isEmpty(tvkPlayerVieoInfo.getCid())
                    && !(tvkPlayerVieoInfo.getCid().equals(tvkPlayerVieoInfo.getVid()))) {
                mVvParams.mCid = tvkPlayerVieoInfo.getCid();
            }
            // 热点播流
            if ("hot_video".equalsIgnoreCase(
                    tvkPlayerVieoInfo.getConfigMapValue("play_window", ""))) {
                // A play_window of "hot_video" gives 1 and "mini_video" gives 2, compared without
                // case; any other value leaves the flag as it was, which is 0 after cleanup.
                mVvParams.mHotPlayFlag = 1;
            } else if ("mini_video".equalsIgnoreCase(
                    tvkPlayerVieoInfo.getConfigMapValue("play_window", ""))) {
                mVvParams.mHotPlayFlag = 2;
            }

            // Only the exact string "1" turns VR on; nothing here clears it, only paramsCleanup
            // does.
            if ("1".equals(tvkPlayerVieoInfo.getConfigMapValue(KEY_VR_VIDEO, ""))) {
                mVvParams.mVrMode = 1;
            }

            mVvParams.mBizId = tvkPlayerVieoInfo.getBizId();
        }
    }

    /**
     * The JCE response path uses status and limit: a status other than 8 gives 0, status 8 with
     * limit 1 gives 1, status 8 with limit 0 gives 2, and any other limit stays 9. Without a JCE
     * response, st and paych decide the value.
     */
    private int payTypeConvert(TVKVideoInfo vinfo) {
        int payType = PAY_TYPE_NO_DEFI; //默认未定义

        Object resObj = vinfo.getJceResponse();
        if(resObj != null)
        {
            if(vinfo.getStatus() != 8)
            {
                payType = PAY_TYPE_NO_NEED_PAY;
            }
            else if(vinfo.getLimit() == 1)
            {
                payType = PAY_TYPE_UNPAYED;
            }
            else if(vinfo.getLimit() == 0)
            {
                payType = PAY_TYPE_PAYED;
            }
        }
        else {
            int iPaych  = vinfo.getPayCh();
            int st = vinfo.getSt();
            // Traced: st 8 gives 1 whatever paych is; st 2 with paych 3 gives 2; st 2 with paych 0
            // gives 0; st 2 with a negative paych, or any other st, gives 9.
            if (8 == st) {
                payType = PAY_TYPE_UNPAYED;
            } else if (iPaych > 0 && 2 == st) {
                payType = PAY_TYPE_PAYED;
            } else if (iPaych == 0 && 2 == st) {
                payType = PAY_TYPE_NO_NEED_PAY;
            } else {
                payType = PAY_TYPE_NO_DEFI;    //其他情况暂时未定义
            }
        }

        return payType;

    }

    /**
     * The cast is unchecked; handleCGIInfoResponse calls this method only after an instanceof
     * TVKVideoInfo test.
     */
    private void handleGetVinfoResponse(Object vinfoObj) {
        TVKVideoInfo info = (TVKVideoInfo) vinfoObj;
        TVKNetVideoInfo.AudioTrackInfo aInfo = info.getCurAudioTrack();
        // Without a current audio track, the audio type and preview time keep their earlier
        // values, which are 0 and -1 in a fresh session.
        if (aInfo != null) {
            mVvParams.mAudioPreViewTime = aInfo.getAudioPrePlayTime();
            mVvParams.mAudioType = aInfo.getAudioType();
        }

        mVvParams.mVid = info.getVid();
        mVvParams.mProgType = info.getType();
        mVvParams.mCdnId = info.getFirstCdnId();
        // Only drm value 2 sets drm_video to 1; the raw value is stored separately as drm further
        // below.
        if (info.getDrm() == 2)
        {
            mVvParams.mIsDrmVideo = 1;
        } else {
            mVvParams.mIsDrmVideo = 0;
        }

        mVvParams.mPayType = payTypeConvert(info);

        TVKNetVideoInfo.DefnInfo defnInfo = info.getCurDefinition();
        if (defnInfo != null) {
            mVvParams.mVideoFormat = defnInfo.getDefnId();
        }

        switch (info.getDownloadType()) {
            case 3:
                mVvParams.mDlType = DLTYPE_HLS;
                break;
            case 4:
                mVvParams.mDlType = DLTYPE_5MINMP4;
                break;
            case 5:
                mVvParams.mDlType = DLTYPE_20MINMP4;
                break;
            default:
                mVvParams.mDlType = DLTYPE_UNKNOW;
                break;
        }

        mVvParams.mDrm = info.getDrm();
        mVvParams.mEnc = info.getEnc();
        // If the definition name is null, the equals call throws, and the catch keeps the previous
        // effect type, which is "" in a fresh session.
        try {
            if (info.getCurDefinition() != null && info.getCurDefinition().getDefn().equals("hdr10")
                && info.getCurDefinition().getVideoCodec() != 3 &&
                info.getCurDefinition().getHdr10EnHance() == 1) {
                mVvParams.mEffectType = String.valueOf(PLAYER_RENDER_EFFECT_HDR10_ENHANCE);
            } else {
                mVvParams.mEffectType = String.valueOf(PLAYER_RENDER_EFFECT_UNKNOWN);
            }
        } catch (Exception e) {
            TVKLogUtil.e(TAG, "bosscmd ,get effect tyep failed!");
        }
    }

    /**
     * Routes the payload by its runtime type; any other payload, including null, changes nothing.
     */
    private void handleCGIInfoResponse(Object responseObj) {
        if (responseObj instanceof TVKLiveVideoInfo) {
            handleGetLiveinfoResponse(responseObj);
        } else if (responseObj instanceof TVKVideoInfo) {
            handleGetVinfoResponse(responseObj);
        }
    }

    private void handleGetLiveinfoResponse(Object vinfoObj) {
        //直播
        TVKLiveVideoInfo info = (TVKLiveVideoInfo) vinfoObj;
        // Live responses set only the CDN id, pay type and video format; vid, drm and download
        // type keep their earlier values.
        mVvParams.mCdnId = info.getCdnId();

        int isPay = info.getIsPay();
        int payItme = 0;
        int needPay = info.getNeedPay();
        // Traced: isPay 0 with needPay 1 gives 1 (unpaid); isPay 1 with needPay 1 gives 2 (paid);
        // any other pair stays 0.
        if ((0 != isPay) || (1 != needPay)) {
            if (1 == isPay && 1 == needPay) {
                payItme = PAY_TYPE_PAYED;
            }
        } else {
            payItme = PAY_TYPE_UNPAYED;
        }

        mVvParams.mPayType = payItme;

        TVKNetVideoInfo.DefnInfo defnInfo = info.getCurDefinition();
        if (defnInfo != null) {
            mVvParams.mVideoFormat = defnInfo.getDefnId();
        }
    }

    /**
     * Called when a session ends. mReportSerialNo and the inherited mSavedKey are kept, while the
     * new VvParameters puts play_status back to 0 and the player type back to -1.
     */
    private void paramsCleanup() {

        mVvParams = new VvParameters();
        mPlayUrl = "";

        mAdPlayReqStartReported = false;
        mPlayReqStartReported = false;
        mAdPlayReqFinishReported = false;
        mPlayReqFinishReported = false;

        mAdPlayReadyReported = false;
        mPlayReadyReported = false;
        mAdPlayStartReported = false;
        mPlayStartReported = false;

        mLoopAdPlayStartReported = false;
        mLoopPlayStartReported = false;
    }

    /**
     * Maps message codes to handlers. Handlers that carry payloads cast reserve2 to the type
     * expected for their code, so a payload of another type for that code fails with a
     * ClassCastException.
     */
    private void msgFunctionInit() {
        mMessageHandler.put(10005, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // success open media
                TVKEventParams.OpenMediaParam openMedia = (TVKEventParams.OpenMediaParam) reserve2;
                // mPlayUrl is set before handleVideoInfo because the URL check there reads it.
                mPlayUrl = openMedia.mSourceUrl;
                // Each open starts a new playback: the counter is bumped and a fresh UUID becomes
                // play_serial_number for all reports in this session.
                ++mReportSerialNo;
                mVvParams.mPlaySerialNum = UUID.randomUUID().toString();

                handleUserInfo(openMedia.mUserInfo);
                handleVideoInfo(openMedia.mPlayerVideoInfo);
                // 判断上报是否可上报
                if (mPlayerVideoInfo != null) {
                    if (!mPlayerVideoInfo.getReportInfoProperties().getProperties().containsKey(IS_BIZ_REPORT_READY)) {
                        TVKLogUtil.i(TAG, "vv2 open event: " + CMD + ", not setting IS_BIZ_REPORT_READY");
                    } else {
                        TVKLogUtil.i(TAG, "vv2 open event: " + CMD + ", IS_BIZ_REPORT_READY=" + mPlayerVideoInfo.getReportInfoProperties().getProperties().getProperty(IS_BIZ_REPORT_READY));
                    }
                }

            }
        });

        mMessageHandler.put(10200, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                reportVV(STEP_GETVINFO_START, 0);
            }
        });

        mMessageHandler.put(10102, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                reportVV(STEP_ONPREPARE, 0);
            }
        });

        mMessageHandler.put(10201, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // getvinfo返回
                TVKEventParams.GetVInfoResponseParam responseParam =
                        (TVKEventParams.GetVInfoResponseParam) reserve2;
                // The response is applied before reporting, so the completion report already
                // carries the vid, pay type, CDN id and format from it.
                handleCGIInfoResponse(responseParam.videoInfo);
                // The response's error code becomes getvinfo_errcode, with 0 used as the fallback.
                int retCode = TVKUtils.optInt(responseParam.errorCode, 0);
                reportVV(STEP_GETVINFO_COMPLETE, retCode);

            }
        });

        mMessageHandler.put(10103, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // The state is set before reporting, so this report and every later one in the
                // session carry play_status 2.
                mVvParams.mPlayState = REPORT_TYPE_STATUS_STARTPLAY;
                reportVV(STEP_ONPREPARE_START_PLAY, 0);
            }
        });

        mMessageHandler.put(10502, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                reportVV(STEP_AD_ONPREPARE_START_PLAY, 0);
            }
        });

        mMessageHandler.put(10101, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // 播放器创建完成，记录播放器类型
                TVKEventParams.CreatePlayerDoneParam param
                        = (TVKEventParams.CreatePlayerDoneParam)reserve2;
                int type = param.mPlayerType;
                // Player types other than 1 and 2 leave player_type at its previous value, which
                // is -1 after cleanup.
                if (type == 2) {
                    mVvParams.mPlayerType = TENCENT_PLAYER;
                } else if (type == 1) {
                    mVvParams.mPlayerType = SYSTEM_PLAYER;
                }
            }
        });

        mMessageHandler.put(10300, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // ad get vinfo start
                mVvParams.mRequestId = (String) reserve2;
                reportVV(STEP_AD_GETVINFO_START, 0);
            }
        });

        mMessageHandler.put(10302, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // ad get vinfo response
                TVKEventParams.AdCgiResponseParam adCgiResponse =
                        (TVKEventParams.AdCgiResponseParam) reserve2;
                // Only the error code is taken from the ad response; none of its video fields
                // reach mVvParams.
                int retCode = TVKUtils.optInt(adCgiResponse.mErrorCode, 0);
                reportVV(STEP_AD_GETVINFO_COMPLETE, retCode);
            }
        });

        mMessageHandler.put(10501, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                reportVV(STEP_AD_ONPREPARE, 0);
            }
        });

        mMessageHandler.put(16401, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // Set vid
                if (reserve2 != null && reserve2 instanceof String) {
                    mVvParams.mVid = (String) reserve2;
                }
                reportVV(STEP_LOOP_START_PLAY, 0);
            }
        });

        mMessageHandler.put(16400, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // Set vid
                if (reserve2 != null && reserve2 instanceof String) {
                    mVvParams.mVid = (String) reserve2;
                }
                reportVV(STEP_AD_LOOP_START_PLAY, 0);
            }
        });

        mMessageHandler.put(16551, new MessageExecutor() {
            @Override
            public void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
                // 业务方允许上报后，补报缓存的数据
                if (mPlayerVideoInfo != null) {
                    if (!mPlayerVideoInfo.getReportInfoProperties().getProperties().containsKey(IS_BIZ_REPORT_READY)) {
                        TVKLogUtil.i(TAG, "vv2 update event: " + CMD + ", not setting IS_BIZ_REPORT_READY");
                    } else {
                        TVKLogUtil.i(TAG, "vv2 update event: " + CMD + ", IS_BIZ_REPORT_READY=" + mPlayerVideoInfo.getReportInfoProperties().getProperties().getProperty(IS_BIZ_REPORT_READY));
                        // Only "1" triggers the flush of cached reports, which runs on the pool
                        // and not on the event thread.
                        if(mPlayerVideoInfo.getReportInfoProperties().getProperties().getProperty(IS_BIZ_REPORT_READY)
                                .equalsIgnoreCase("1"))
                        {
                            TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                public void run() {
                                    reportStoreEvent();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onEvent(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2) {
        // The three session-ending codes reset state first and then flush on the pool; these codes
        // are not passed to super.onEvent.
        switch (msgWhat) {
            case 10107:
            case 10108:
            case 10113:
                paramsCleanup();
                TVKLogUtil.i(TAG, "vv2 finish event: " + CMD);

                TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    public void run() {
                        reportStoreEvent();
                    }
                });
                break;

            default:
                // The base class handles the event before this class's handler runs.
                super.onEvent(msgWhat, msgArg1, msgArg2, reserve, reserve2);
                MessageExecutor executor = mMessageHandler.get(msgWhat);
                if (executor != null) {
                    executor.execute(msgWhat, msgArg1, msgArg2, reserve, reserve2);
                }
                break;
        }
    }

    /**
     * 上报事件接口
     */
    interface ReportExecutor {
        /**
         * type is the step constant and error becomes getvinfo_errcode.
         */
        void execute(int type, int error);
    }

    /**
     * 消息通知接口
     */
    interface MessageExecutor {
        void execute(int msgWhat, int msgArg1, int msgArg2, String reserve, Object reserve2);
    }

    /**
     * Per-session values read by msgLoad; paramsCleanup replaces the whole object instead of
     * clearing fields one by one.
     */
    private static class VvParameters {
        private String mUpc = "";
        private String mSsid = "";
        private String mBSsid = "";
        private String mRequestId = "";
        private String mPlaySerialNum = "";
        private String mVid = "";
        private String mCid = "";
        private int mGetVinfoStatusCode = 0;
        /**
         * Stays 0 until the start-play message sets it to REPORT_TYPE_STATUS_STARTPLAY.
         */
        private int mPlayState = REPORT_TYPE_STATUS_INIT;
        private int mProgType = 0;
        private int mCdnId = 0;
        private int mIsDrmVideo = 0;
        private int mPayType = 0;
        private int mVideoFormat = 0;
        private int mAudioType = 0;

        private int mPlayType = 0;
        private int mVrMode = 0;
        private int mHotPlayFlag = 0;
        private int mIsVip = 0;
        /**
         * Stays -1 until the player-created message reports type 1 or 2.
         */
        private int mPlayerType = DEFAULT_PLAYER;
        private int mNetworkType = 0;
        private int mDlType = 0;
        /**
         * Stays -1 until a vinfo response with a current audio track supplies a preview time.
         */
        private long mAudioPreViewTime = -1;
        private int mDrm = 0;
        private int mEnc = 0;
        private String mEffectType = "";
        private int mBizId = 0;

    }
}
