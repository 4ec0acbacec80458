/*
 * Collects per-playback details for the boss_cmd_vod report and writes them into the report
 * properties in msgLoad. onEvent keeps only events of on-demand and offline plays (play types 2
 * and 3), updates local state through handleVodAction, then passes the event to
 * TVKBossCmdReportBase. An open-media event resets the per-session fields. Later events record
 * video info, seeks, speed, the exit position and the sequence of video and audio codecs with the
 * time spent on each. Most methods synchronize on the instance.
 */
package com.tencent.qqlive.tvkplayer.plugin.report.product;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogReporter;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKPlayerUtils;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

/**
 * 点播上报
 */
public final class TVKBossCmdVodReport extends TVKBossCmdReportBase {
    private static final String TAG = "TVKReport-vod[TVKBossCmdVodReport.java]";

    private static final String CMD = "boss_cmd_vod";

    // 播放器音画渲染效果
    private static final int PLAYER_RENDER_EFFECT_UNKNOWN = 0;
    private static final int PLAYER_RENDER_EFFECT_SUPER_RESOLUTION = 1;  // 超分辨率
    private static final int PLAYER_RENDER_EFFECT_HDR10_ENHANCE = 4;  // HDR10增强

    private static final int SERVER_MODE_VOD = 1;
    private static final int SERVER_MODE_OFFLINE = 2;
    private static final int SERVER_MODE_LIVE = 3;
    private static final int SERVER_MODE_LOCAL = 4;
    private static final int SERVER_MODE_BUSWIFI = 5;
    private static final int SERVER_MODE_EXTRA_URL = 6;  // 外部url播放
    private static final int SERVER_MODE_LOOP_VOD = 7;  // 循环点播
    private static final int SERVER_MODE_LOOP_LIVE = 8;  // 循环直播

    /**
     * 点播上报字段
     */
    private static final String KEY_VID_NUM = "playno";
    private static final String KEY_VIDEO_FORMAT = "vodf";
    private static final String KEY_MEDIA_DURATION = "vtime";
    private static final String KEY_USING_DLNA = "use_dlna";
    private static final String KEY_PLAYER_ID = "vid";
    private static final String KEY_LAST_PREVIEW_SPAN = "last_preview_span";
    private static final String KEY_PLAY_MODE = "play_source";
    private static final String KEY_SEEK_RECORD = "seek_record";
    private static final String KEY_EXIT_TIME = "exit_time";
    private static final String KEY_SPEED_RATIO = "speed_ratio";
    private static final String KEY_EFFECT_TYPE = "effecttype";

    /**
     * 联合杜比上报字段：视频编码类型、音频编码类型、音频解码方式、各段时长，
     * 如有多段，用半角下划线「_」区分
     */
    private static final String KEY_JOINT_VIDEO_TYPE = "joint_video_type";
    private static final String KEY_JOINT_AUDIO_TYPE = "joint_audio_type";
    private static final String KEY_JOINT_AUDIO_DECODER_TYPE = "joint_audio_decode_type";
    private static final String KEY_JOINT_DURATION = "joint_duration";

    /**
     * Play type from the last open-media event that carried player video info. onEvent ignores
     * every event while it is not 2 or 3, and initParams does not reset it.
     */
    private int mPlayType = 0;
    private VodParameters mVodParams = new VodParameters();
    /**
     * Kept from the last vinfo response of type TVKVideoInfo and read by dealDolbyAudioParam for
     * the current codecs; initParams does not clear it.
     */
    private TVKVideoInfo mVideoInfo;

    private long mLastSeekEndPos = -1;  // 上一次拖动的结束点（秒），未拖动时为-1

    //起播位置
    private long mStartPosition = 0;
    //杜比音视频联合上报参数
    private DolbyAudioParam mDolbyAudioParam = new DolbyAudioParam();
    //当前播放视频编码
    private int mCurVideoCodec = -1;
    //当前播放音频编码
    private int mCurAudioCodec = -1;
    //当前播放时间点
    private long mCurPlayTime = 0L;

    public TVKBossCmdVodReport(Context context) {
        super(context, CMD);

        mIsNeedSaveReport = true;
    }

    /**
     * Restores every per-session field to its start value and runs on each open-media event.
     * Codecs go back to -1, so any real codec pair counts as a change on the next check. The seek
     * end goes back to -1, meaning no seek yet.
     */
    private void initParams() {
        mVodParams = new VodParameters();
        mDolbyAudioParam = new DolbyAudioParam();
        mCurVideoCodec = -1;
        mCurAudioCodec = -1;
        mCurPlayTime = 0L;
        mLastSeekEndPos = -1;
        mStartPosition = 0;
    }

    /**
     * Runs the base msgLoad first, then adds the vod fields. vtime is divided by 1000, so 5400000
     * is reported as 5400.
     */
    @Override
    protected synchronized void msgLoad(TVKProperties properties) {
        super.msgLoad(properties);

        properties.put(KEY_VID_NUM, mVodParams.mPlayno);
        properties.put(KEY_VIDEO_FORMAT, mVodParams.mVodf);
        properties.put(KEY_MEDIA_DURATION, mVodParams.mVtime / 1000);  // 秒
        properties.put(KEY_USING_DLNA, mVodParams.mUseDlna ? 1 : 0);
        properties.put(KEY_PLAYER_ID, mVodParams.mVid);
        properties.put(KEY_PLAY_MODE, mVodParams.mPlaySource);
        properties.put(KEY_SEEK_RECORD, mVodParams.mSeekRecord);
        long previewSpan = 0;
        // Once a seek has been recorded, the preview span is the end of the last seek in seconds;
        // otherwise it is the start position in seconds. For example, a start of 30000 with no
        // seek gives 30, and after a seek to 120000 it gives 120.
        if (!TextUtils.isEmpty(mVodParams.mSeekRecord) && mLastSeekEndPos >= 0) {
            previewSpan = mLastSeekEndPos;
        } else {
            previewSpan = mStartPosition / 1000; // 起播位置（秒）
        }
        properties.put(KEY_LAST_PREVIEW_SPAN, previewSpan);
        long exitTime = mVodParams.mExitTime;
        // Unlike the preview span, this fallback uses the start position without dividing by 1000,
        // and a captured exit position of 0 also counts as missing.
        if (exitTime <= 0) {  // 如果没有退出点，取起播位置
            exitTime = mStartPosition;
        }
        properties.put(KEY_EXIT_TIME, exitTime);
        properties.put(KEY_SPEED_RATIO, mVodParams.mSpeedRatio);
        properties.put(KEY_EFFECT_TYPE, mVodParams.mEffectType);

        // 联合杜比字段
        properties.put(KEY_JOINT_VIDEO_TYPE, mDolbyAudioParam.mVideoType == null ? "" : mDolbyAudioParam.mVideoType);
        // Missing codec type strings are sent as empty strings, while the joint duration is put as
        // it stands.
        properties.put(KEY_JOINT_AUDIO_TYPE, mDolbyAudioParam.mAudioType == null ? "" : mDolbyAudioParam.mAudioType);
        properties.put(KEY_JOINT_AUDIO_DECODER_TYPE,
                mDolbyAudioParam.mAudioDecoderType == null ? "" : mDolbyAudioParam.mAudioDecoderType);
        properties.put(KEY_JOINT_DURATION, mDolbyAudioParam.mJointTime);

        TVKLogUtil.i(TAG, "DolbyAudioParam--->videoType:" + mDolbyAudioParam.mVideoType + ", audioType:"
                + mDolbyAudioParam.mAudioType + ", AudioDecoderType:" + mDolbyAudioParam.mAudioDecoderType
                + ", jointTime:" + mDolbyAudioParam.mJointTime + "，playTime:" + getPlayTime());

        // 联合杜比音频或视频编码类型为0时进行上报
        if ("0".equals(mDolbyAudioParam.mVideoType) || "0".equals(mDolbyAudioParam.mAudioType)) {
            // Only an exact "0" triggers the codec error report. So it fires when the sole
            // recorded video or audio codec was 0, but a multi-segment value such as "0_1" does
            // not match.
            TVKLogReporter logReporter = new TVKLogReporter();
            logReporter.videoOrAudioCodecErrorReport();
        }
    }

    // 处理获取vinfo信息
    private void handleGetVinfoResponse(int what, int errType, int errCode, String errMsg, Object obj) {
        // The cast assumes the payload is a GetVInfoResponseParam. Any other payload throws
        // ClassCastException, which onEvent catches and logs.
        TVKEventParams.GetVInfoResponseParam param = (TVKEventParams.GetVInfoResponseParam) obj;
        TVKNetVideoInfo videoInfo = param.videoInfo;
        // Only TVKVideoInfo responses update format, vid, effect type and mVideoInfo; any other
        // TVKNetVideoInfo leaves them as they were.
        if (videoInfo instanceof TVKVideoInfo) {
            if (null != videoInfo.getCurDefinition()) {
                mVodParams.mVodf = videoInfo.getCurDefinition().getDefnId();
            }

            mVideoInfo = (TVKVideoInfo) videoInfo;

            mVodParams.mVid = videoInfo.getVid();
            // The HDR10 check runs second and overrides the first result, so a video needing both
            // effects reports 4. If either check throws, the effect type keeps its previous value.
            try {
                // 1表示超分辨率
                int effectType = TVKPlayerUtils.needSuperResolution(
                        (TVKVideoInfo) videoInfo) ? PLAYER_RENDER_EFFECT_SUPER_RESOLUTION : PLAYER_RENDER_EFFECT_UNKNOWN;
                // 4表示HDR10增强
                effectType = TVKPlayerUtils.needHdr10Enhance(
                        (TVKVideoInfo) videoInfo) ? PLAYER_RENDER_EFFECT_HDR10_ENHANCE : effectType;
                mVodParams.mEffectType = String.valueOf(effectType);
            } catch (Exception e) {
                TVKLogUtil.i(TAG, "onEvent:" + e.toString());
            }
        }
    }

    /**
     * Resets session state before reading the new start position, so seeks, codecs and the exit
     * time of the previous media do not reach this one's report.
     */
    private synchronized void handleOpenMedia(int what, int errType, int errCode, String errMsg, Object obj) {
        initParams();
        TVKEventParams.OpenMediaParam openMediaParam = (TVKEventParams.OpenMediaParam) obj;
        mStartPosition = openMediaParam.mStartPosition;

        TVKPlayerVideoInfo playerVideoInfo = openMediaParam.mPlayerVideoInfo;
        if (playerVideoInfo != null) {
            int playType = playerVideoInfo.getPlayType();
            // 播放类型映射为上报的播放来源，未知类型为0
            int playMode = 0;
            // Maps the play type to the reported play source: 1 to 3, 2 to 1, 3 to 2, 4 to 4, 5 to
            // 6, 7 to 7 and 8 to 8, with anything else giving 0. onEvent has already filtered on
            // this same play type, so only 1 or 2 is stored here.
            switch (playType) {
                case 1: {
                    playMode = SERVER_MODE_LIVE;
                    break;
                }
                case 2: {
                    playMode = SERVER_MODE_VOD;
                    break;
                }
                case 3: {
                    playMode = SERVER_MODE_OFFLINE;
                    break;
                }
                case 4: {
                    playMode = SERVER_MODE_LOCAL;
                    break;
                }
                case 5: {
                    playMode = SERVER_MODE_EXTRA_URL;
                    break;
                }
                case 7: {
                    playMode = SERVER_MODE_LOOP_VOD;
                    break;
                }
                case 8: {
                    playMode = SERVER_MODE_LOOP_LIVE;
                    break;
                }
                default: {
                    break;
                }
            }
            mVodParams.mPlaySource = playMode;
        }
    }

    /**
     * Dispatches on the event code. onEvent calls it only for play types 2 and 3, and before the
     * base class receives the event.
     */
    private void handleVodAction(int what, int errType, int errCode, String errMsg, Object obj) {
        switch (what) {
            case 10005: {  // 打开媒体，获取播放参数
                handleOpenMedia(what, errType, errCode, errMsg, obj);
                break;
            }
            case 10201: {
                // 将从vinfo回包拿到的信息存入本地变量
                handleGetVinfoResponse(what, errType, errCode, errMsg, obj);
                break;
            }
            // Records the base-class current position as the exit position.
            case 10016: {
                mVodParams.mExitTime = mCurrentPosition;
                break;
            }
            case 10107:
            // Closes the last codec segment before recording the exit position. If neither of
            // these codes arrives, the final segment's duration is never appended.
            case 10108: {
                dealDolbyAudioFinishTime();
                mVodParams.mExitTime = mCurrentPosition;
                break;
            }
            case 10109: {  // 开始拖动
                // Positions are truncated to whole seconds, and each seek appends "previous
                // end-from-to", using the start position for the first seek. For example, with a
                // start of 30000, a seek from 45000 to 120000 gives "30-45-120". A following seek
                // from 150000 to 60000 gives "30-45-120|120-150-60".
                TVKEventParams.StartSeekParam startSeekParam = (TVKEventParams.StartSeekParam) obj;
                long seekFrom = startSeekParam.mSeekFromPosition / 1000;
                long seekTo = startSeekParam.mSeekToPosition / 1000;
                if (!TextUtils.isEmpty(mVodParams.mSeekRecord)) {
                    mVodParams.mSeekRecord = mVodParams.mSeekRecord + "|";
                }
                mVodParams.mSeekRecord = mVodParams.mSeekRecord + String
                        .valueOf(mLastSeekEndPos == -1 ? mStartPosition / 1000 : mLastSeekEndPos) + "-" + String
                        .valueOf(seekFrom) + "-" + String.valueOf(seekTo);
                mLastSeekEndPos = seekTo;
                break;
            }
            case 14000: {  // 倍速
                // A null payload keeps the previous ratio; otherwise the payload's string form is
                // reported.
                if (obj != null) {
                    mVodParams.mSpeedRatio = String.valueOf(obj);
                }
                break;
            }
            case 10802:
            case 15803:
                // Re-checks the current codecs, so a codec switch adds a segment.
                dealDolbyAudioParam();
                break;
            case 10102: {  // 准备完成
                // Stores the prepared duration for vtime. The codec check here records the first
                // codec pair if the vinfo response has already arrived.
                mVodParams.mVtime = ((TVKEventParams.OnPreapredParam) obj).duration;
                dealDolbyAudioParam();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The play type is read from an open-media event before the filter. So the event that starts a
     * vod or offline play is itself processed, while one for another type stops all tracking until
     * the next open.
     */
    @Override
    public synchronized void onEvent(int what, int errType, int errCode, String errMsg, Object obj) {
        if (what == 10005) {
            // 更新播放类型
            TVKPlayerVideoInfo playerVideoInfo = ((TVKEventParams.OpenMediaParam) obj).mPlayerVideoInfo;
            if (playerVideoInfo != null) {
                mPlayType = playerVideoInfo.getPlayType();
            }
        }

        // 仅对点播和离线播放生效
        if (mPlayType != 2
                && mPlayType != 3) {
            return;
        }

        // Exceptions are logged and not rethrown. If handleVodAction throws, the base onEvent is
        // skipped for that event.
        try {
            handleVodAction(what, errType, errCode, errMsg, obj);
            super.onEvent(what, errType, errCode, errMsg, obj);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * 杜比音视频联合上报处理逻辑，音视频编码切换时追加记录编码类型与时长
     */
    private void dealDolbyAudioParam() {
        // Without video info or a current definition nothing is recorded, so codec events before
        // the vinfo response add no segment.
        if (mVideoInfo == null || mVideoInfo.getCurDefinition() == null) {
            TVKLogUtil.w(TAG, "dealDolbyAudioParam. videoInfo or videoInfo.getCurDefinition() is null");
            return;
        }
        int curVideoCodec = mVideoInfo.getCurDefinition().getVideoCodec();
        int curAudioCodec;
        // The selected audio track's type takes precedence over the definition's audio codec.
        if (mVideoInfo.getCurAudioTrack() == null) {
            curAudioCodec = mVideoInfo.getCurDefinition().getAudioCodec();
        } else {
            curAudioCodec = mVideoInfo.getCurAudioTrack().getAudioType();
        }

        long curTime = getPlayTime();
        TVKLogUtil.i(TAG, "dealDolbyAudioParam. videoCodec:" + curVideoCodec + ", audioCodec:" + curAudioCodec
                + ", playTime:" + curTime + ", curVideoCodec:" + mCurVideoCodec + ", CurAudioCodec"
                + mCurAudioCodec);
        //当前解码音视频编码和之前不一致则将相应数据存入
        if (curVideoCodec != mCurVideoCodec || curAudioCodec != mCurAudioCodec) {
            // The first record sets the types with no duration, since that segment is still
            // running. Each later change appends to every string and closes the previous segment.
            // The first closure stores the absolute play time; later ones store the time since the
            // previous change. For example, pair 1/1 at time 0 then 1/3 at time 40 gives video
            // "1_1", audio "1_3", decoder "0_1" and joint time "40".
            if (TextUtils.isEmpty(mDolbyAudioParam.mVideoType)) {
                mDolbyAudioParam.mVideoType = String.valueOf(curVideoCodec);
                mDolbyAudioParam.mAudioType = String.valueOf(curAudioCodec);
                mDolbyAudioParam.mAudioDecoderType = getAudioDecoderType(curAudioCodec);
            } else {
                mDolbyAudioParam.mVideoType = mDolbyAudioParam.mVideoType + "_" + String.valueOf(curVideoCodec);
                mDolbyAudioParam.mAudioType = mDolbyAudioParam.mAudioType + "_" + String.valueOf(curAudioCodec);
                mDolbyAudioParam.mAudioDecoderType =
                        mDolbyAudioParam.mAudioDecoderType + "_" + getAudioDecoderType(curAudioCodec);
                if (TextUtils.isEmpty(mDolbyAudioParam.mJointTime)) {
                    mDolbyAudioParam.mJointTime = String.valueOf(curTime);
                } else {
                    mDolbyAudioParam.mJointTime =
                            mDolbyAudioParam.mJointTime + "_" + String.valueOf(curTime - mCurPlayTime);
                }
            }
            mCurVideoCodec = curVideoCodec;
            mCurAudioCodec = curAudioCodec;
            mCurPlayTime = curTime;
        }
        TVKLogUtil.i(TAG, "dealDolbyAudioParam. mDolbyAudioParam:" + mDolbyAudioParam);
    }

    /**
     * 结束时把最后一段的时长追加到jointTime里面
     */
    private void dealDolbyAudioFinishTime() {
        // Continuing the example, finishing at play time 100 appends 100 - 40 and gives "40_60".
        // With a single codec pair, the joint time becomes the whole play time.
        if (TextUtils.isEmpty(mDolbyAudioParam.mJointTime)) {
            mDolbyAudioParam.mJointTime = String.valueOf(getPlayTime());
        } else {
            mDolbyAudioParam.mJointTime =
                mDolbyAudioParam.mJointTime + "_" + (getPlayTime() - mCurPlayTime);
        }
    }

    /**
     * 根据音频格式返回音频解码类型
     *
     * @param curAudioCodec 音频格式
     * @return 音频解码类型
     */
    private String getAudioDecoderType(int curAudioCodec) {
        // Audio formats 2, 3 and 4 map to decoder type "1"; every other value, including -1, maps
        // to "0".
        switch (curAudioCodec) {
            case 2:
            case 3:
            case 4:
                return "1";
            default:
                break;
        }
        return "0";
    }


    /**
     * 点播相关参数
     */
    private static class VodParameters {
        /**
         * Per-session report values, replaced by a new instance on each open-media event. Unset
         * numbers report 0 and unset strings stay null, except mSeekRecord, which starts empty so
         * appending works.
         */
        private int mPlayno;
        private int mVodf;
        private long mVtime;
        private boolean mUseDlna;

        private String mVid;
        private String mLastPreviewSpan;

        private int mPlaySource;  // 播放来源，取值见SERVER_MODE_*

        private String mSeekRecord = "";  // 拖动位置描述，每次拖动的上个位置与拖动区间以"跳转预览点-拖动开始点-拖动结束点"记录，多次拖动用半角的"|"分隔

        private long mExitTime;  // 离开位置

        private String mSpeedRatio; // 倍速参数

        // 音画渲染效果，0表示无效果，1表示超分辨率，4表示HDR10增强
        private String mEffectType;
    }

    /**
     * 联合杜比相关参数
     */
    private static class DolbyAudioParam {
        /**
         * Underscore-joined segment lists. The three type strings gain one entry per codec change,
         * while mJointTime holds one entry fewer until the finish event closes the last segment.
         */
        private String mVideoType;
        private String mAudioType;
        private String mAudioDecoderType;
        private String mJointTime;

        /**
         * Used by the log line in dealDolbyAudioParam.
         */
        @Override
        public String toString() {
            return String.format("videoType:%s, audioType:%s, audioDecoderType:%s, jonitTime:%s",
                    mVideoType, mAudioType, mAudioDecoderType, mJointTime);
        }
    }
}
