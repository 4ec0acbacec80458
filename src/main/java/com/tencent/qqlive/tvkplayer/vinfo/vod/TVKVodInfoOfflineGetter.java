/*
 * Builds one video-info request for on-demand playback and passes its result to a callback
 * supplied by the caller. The caller first stores the platform, sdtFrom and upc strings through
 * setParameter. It then calls getPlayInfo, which numbers the call, derives a log tag, assembles
 * TVKVideoInfoParams from user, video and device details, and starts a TVKVideoInfoRequest. A
 * cancel flag shared with the wrapped callbacks lets cancelRequest silence their results without
 * touching the request itself.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.TVKPlayerLogContext;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKVideoInfoResponse;

public class TVKVodInfoOfflineGetter {

    private Context mContext;
    /**
     * Static counter shared by all instances; each constructor pre-increments it, so the first
     * instance gets id 1001, which becomes the lifecycle id in its log contexts.
     */
    private static volatile int MANAGER_ID_BASE = 1000;
    private int mManagerId;
    private TVKPlayerLogContext mLogContext;
    private String mTag = "TVKPlayer[TVKVodInfoOfflineGetter]";
    private SubProcessParameter mParameter;
    private int mPlayTaskId;
    private TVKVideoInfoRequest request;
    /**
     * Both wrapped callbacks check this flag, so once cancelRequest sets it, results that arrive
     * later are dropped instead of reaching the caller.
     */
    private boolean isCancel = false;
    private String TAG_PREFIX = "TVKVodInfoOfflineGetter";
    /**
     * Per-instance counter: each getPlayInfo call pre-increments it, so the first call on an
     * instance gets task id 10001 and the next gets 10002.
     */
    private int PLAY_TASK_ID_BASE = 10000;

    public interface ITVKOfflineGetterCallback {

        public void onFailure(int errCode, String errDetail, int oldDetail,
                int platform, String vid);

        public void OnSuccess(int platform, TVKVideoInfo videoInfo);
    }

    public class SubProcessParameter {

        private String platForm;
        private String sdtFrom;
        private String upc;

        public SubProcessParameter platForm(String platForm) {
            this.platForm = platForm;
            return this;
        }

        public SubProcessParameter sdtFrom(String sdtFrom) {
            this.sdtFrom = sdtFrom;
            return this;
        }

        public SubProcessParameter upc(String upc) {
            this.upc = upc;
            return this;
        }
    }

    public TVKVodInfoOfflineGetter(Context context) {
        mContext = context;
        mManagerId = ++MANAGER_ID_BASE;
    }

    /**
     * Creates the holder on first use and overwrites all three values on each later call;
     * getPlayInfo throws IllegalArgumentException if this was never called.
     */
    public void setParameter(String platForm, String sdtFrom, String upc) {
        if (mParameter == null) {
            mParameter = new SubProcessParameter();
        }

        mParameter.platForm(platForm);
        mParameter.sdtFrom(sdtFrom);
        mParameter.upc(upc);
    }

    /**
     * 获取点播播放信息
     */
    public int getPlayInfo(TVKUserInfo userInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo,
            String format, int dlType, int requestType, final ITVKOfflineGetterCallback callback) {
        // The task id and log context are set before the parameter check, so a call that then
        // throws has still advanced the counter.
        mPlayTaskId = ++PLAY_TASK_ID_BASE;
        mLogContext = new TVKPlayerLogContext(TAG_PREFIX, String.valueOf(mManagerId),
                String.valueOf(mPlayTaskId));
        if (mParameter == null) {
            throw new IllegalArgumentException("Parameter is null!!!");
        }
        // Rebuilds the tag from the new log context, so each call's log lines carry this
        // instance's id and that call's task id.
        mTag = TVKPlayerLogContext.commonPlayerTag(mLogContext.tagPrefix(),
                mLogContext.lifeCycleId(),
                mLogContext.playTaskId(), TAG_PREFIX);
        TVKLogUtil.i(mTag, "getPlayInfo vid:" + tvkPlayerVideoInfo.getVid());

        TVKVideoInfoParams params = new TVKVideoInfoParams.TVKVInfoRequestParasBuilder(
                tvkPlayerVideoInfo.getVid())

                .uin(userInfo.getUin())
                .ipstack(0) // ipstack参数写为0
                .dlType(dlType)
                .isCharge(tvkPlayerVideoInfo.isNeedCharge() ? 1 : 0)
                .ckeyExtraParamsMap(tvkPlayerVideoInfo.getProxyExtraMap())
                .extraParamsMap(tvkPlayerVideoInfo.getExtraRequestParamsMap())
                .format(format)
                .loginCookie(userInfo.getLoginCookie())
                .sdtFrom(mParameter.sdtFrom)
                .requestType(requestType)
                .upc(TVKVcSystemInfo.isNetworkTypeMobile(mContext) ? mParameter.upc : "")
                .platForm(TVKUtils.optInt(mParameter.platForm, 0))
                .playerCapacity(TVKVcSystemInfo.getPlayerLevel())
                .appVer(TVKVcSystemInfo.getAppVersionName(mContext))
                .encryptVer(TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue())
                .networkType(TVKVcSystemInfo.getNetWorkType(mContext))
                .openApiParam(buildOpenApiParams(userInfo))
                .wxOpenId(userInfo.getWxOpenID())
                .loginQQ(userInfo.getUin())
                .guid(TVKCommParams.getStaGuid())
                .build();

        request = new TVKVideoInfoRequest();
        // Wraps the caller's callback so the cancel flag is read when a result is delivered, not
        // when the request starts.
        ITVKVideoInfoResponse responseCallback = new ITVKVideoInfoResponse() {

            @Override
            public void onFailure(int errcode, String errMsg, int module, int subModule,
                    String vid) {
                if (isCancel) {
                    return;
                }
                callback.onFailure(errcode, errMsg, module, subModule, vid);
            }

            @Override
            public void OnSuccess(int module, TVKVideoInfo videoInfo) {
                if (isCancel) {
                    return;
                }
                callback.OnSuccess(module, videoInfo);
            }
        };

        request.logContext(mLogContext);
        return request.startRequest(params, responseCallback);
    }

    public void cancelRequest() {
        isCancel = true;
    }

    /**
     * Returns open id, access token, oauth consume key and pf only when an access token is
     * present; for a null user or an empty token the params get null here.
     */
    private TVKVideoInfoParams.OpenApiParam buildOpenApiParams(TVKUserInfo userInfo) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken())) {
            TVKVideoInfoParams.OpenApiParam openApiParams = new TVKVideoInfoParams.OpenApiParam(
                    userInfo.getOpenId(),
                    userInfo.getAccessToken(),
                    userInfo.getOauthConsumeKey(),
                    userInfo.getPf());
            return openApiParams;
        }
        return null;
    }

}
