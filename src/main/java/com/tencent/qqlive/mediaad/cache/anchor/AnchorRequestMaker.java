/*
 * Builds and sends one preload anchor ad request for a video. When a usable response arrives, it
 * hands that response to AnchorCache to be saved and its resources prefetched, then sends reports.
 * A single requestId generated per call is shared by the encrypted platform data, the sdk request
 * info and every QAdRequestInfo built for reporting, so all of them can be matched. Request fields
 * come from device utilities and the QADUtilsConfig service handler, falling back to an empty
 * string or 0 when that handler is null.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3ReceiveAd;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.net.URI;

/**
 * 制作Anchor缓存请求的工具类
 */
public class AnchorRequestMaker {
    private static final String TAG = "AnchorRequestMaker";

    /**
     * 从后台请求Anchor广告信息
     *
     * @param vid 视频Id
     */
    public static void requestAnchorAdInfo(String vid, String cid) {
        // No request is made for an empty vid or when the network is inactive.
        if (TextUtils.isEmpty(vid))
            return;

        if (!AppNetworkUtils.isNetworkActive())
            return;

        QAdLog.i(TAG, "requestAnchorAdInfo, vid=" + vid + "; cid=" + cid);
        final String requestId = QADUtil.getUUID();
        final AdInsideAnchorRequest request = makeAnchorRequest(vid, cid, requestId);
        final QAdAnchorModel model = new QAdAnchorModel(new QAdAnchorModel.OnModelLoadFinishCallback() {
            @Override
            public void onInsideAnchorLoadFinish(int err, boolean isCached, AdInsideAnchorResponse response, boolean isFromCacheRequest) {
                QAdLog.i(TAG, "requestAnchorAdInfo, vid=" + vid
                        + "; cid=" + cid
                        + "; response=" + QADUtil.toJson(response));
                // Success needs all four checks: transport err 0, a non-null response, errCode 0
                // and a non-empty item list. Any failure saves nothing and sends no receive
                // report.
                if (err == 0 && response != null
                        && response.errCode == 0
                        && !Utils.isEmpty(response.anchorItemList)) {
                    // 缓存广告文件并缓存广告物料
                    AnchorCache.saveCache(vid, cid, response);
                    AnchorCache.fetchAnchorFodder(response, null);
                    // 上报
                    doLoadAnchorAdMTAReport(response, isFromCacheRequest);
                    QAdAnchorDp3ReceiveAd.doReport(response, getRequestInfo(request, requestId));
                }
            }
        });
        // The sdk-used report is sent before the request goes out, whatever the outcome.
        QAdAnchorDp3Helper.reportDp3SdkUsed(getRequestInfo(request, requestId));
        model.doRequest(request, true);
    }

    private static void doLoadAnchorAdMTAReport(AdInsideAnchorResponse adInsideAnchorResponse, boolean isOfflineRequest) {
        QAdAnchorMTAReport qAdAnchorMTAReport = new QAdAnchorMTAReport();
        qAdAnchorMTAReport.doLoadAnchorAdSuccessReport(adInsideAnchorResponse, isOfflineRequest);
    }

    /**
     * The fields are assigned by reference, so this report info shares the request's sub-objects.
     * isPreload marks it as a preload.
     */
    private static QAdRequestInfo getRequestInfo(AdInsideAnchorRequest request, String requestId) {
        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = requestId;
        requestInfo.adVipState = request.adVipState;
        requestInfo.adVideoInfo = request.adVideoInfo;
        requestInfo.adPageInfo = request.adPageInfo;
        requestInfo.adOfflineInfo = request.adOfflineInfo;
        requestInfo.adSdkRequestInfo = request.adSdkRequestInfo;
        requestInfo.adVideoPlatformInfo = request.adVideoPlatformInfo;
        requestInfo.isPreload = true; // 预加载, 标志下
        return requestInfo;
    }

    /**
     * 构造一个Anchor广告信息的请求
     *
     * @return 请求对象
     */
    private static AdInsideAnchorRequest makeAnchorRequest(String vid, String cid, String requestId) {
        // The same requestId is passed to both the platform info and the sdk info, which keeps
        // them consistent with the reports.
        AdInsideAnchorRequest request = new AdInsideAnchorRequest();

        request.adVideoInfo = makeAdVideoInfo(vid, cid);
        request.adPageInfo = makeAdPageInfo();
        request.adVipState = makeAdVipState();
        request.adVideoPlatformInfo = makeAdVideoPlatformInfo(requestId);
        request.adSdkRequestInfo = makeAdSdkRequestInfo(requestId);
        request.adOfflineInfo = makeAdOfflineInfo();

        return request;
    }

    /**
     * 构造视频平台信息
     */
    private static AdVideoPlatformInfo makeAdVideoPlatformInfo(String requestId) {
        AdVideoPlatformInfo platformInfo = new AdVideoPlatformInfo();
        platformInfo.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        platformInfo.pf = QAdDeviceUtils.getPf();
        platformInfo.chid = QAdAppConfigManager.getInstance().getChid();
        platformInfo.sdtfrom = getStdFrom();
        platformInfo.platform = getPlatform();
        platformInfo.device = Integer.toString(QADVcSystemInfo.getPlayerLevel());
        platformInfo.newNetType = QAdDeviceUtils.getNetworkCellType();
        platformInfo.openudid = QAdDeviceUtils.getOpenUdid();
        return platformInfo;
    }

    /**
     * 构造广告sdk请求信息
     */
    private static AdSdkRequestInfo makeAdSdkRequestInfo(String requestId) {
        AdSdkRequestInfo sdkRequestInfo = new AdSdkRequestInfo();
        sdkRequestInfo.sdkversion = QAdDeviceUtils.getSdkVersion();
        sdkRequestInfo.requestid = requestId;
        sdkRequestInfo.appversion = QAdDeviceUtils.getGPAppVersionName();
        sdkRequestInfo.requestCookie = getMediaAdCookie();
        return sdkRequestInfo;
    }

    /**
     * 构造视频信息
     *
     * @param vid     视频Id
     * @param coverId 专辑Id
     */
    private static AdVideoInfo makeAdVideoInfo(String vid, String coverId) {
        AdVideoInfo videoInfo = new AdVideoInfo();
        videoInfo.vid = vid;
        // The cover id is cleared when it equals the vid: vid "abc" with cid "abc" gives coverId
        // "". A null cid is passed through unchanged.
        if (!TextUtils.isEmpty(videoInfo.vid) && videoInfo.vid.equals(coverId)) {
            coverId = "";
        }

        videoInfo.coverId = coverId;
        videoInfo.defn = "auto";
        return videoInfo;
    }

    /**
     * 构造页面信息
     */
    private static AdPageInfo makeAdPageInfo() {
        AdPageInfo pageInfo = new AdPageInfo();
        pageInfo.adPlayMode = (int) 3;
        return pageInfo;
    }

    /**
     * 获取当前VIP信息
     */
    private static int makeAdVipState() {
        // The VIP state falls back to 0 when no service handler is registered.
        if (QADUtilsConfig.getServiceHandler() != null)
            return QADUtilsConfig.getServiceHandler().getPu();
        return 0;
    }


    /**
     * 构造离线信息
     */
    private static AdOfflineInfo makeAdOfflineInfo() {
        AdOfflineInfo adOfflineInfo = new AdOfflineInfo();
        adOfflineInfo.offlineVideoType = 3;
        return adOfflineInfo;
    }

    /**
     * 获取平台标识符
     */
    private static String getStdFrom() {
        if (QADUtilsConfig.getServiceHandler() != null)
            return QADUtilsConfig.getServiceHandler().getSdtfrom();
        return "";
    }

    /**
     * 获取应用平台ID
     */
    private static String getPlatform() {
        if (QADUtilsConfig.getServiceHandler() != null)
            return QADUtilsConfig.getServiceHandler().getPlatform();
        return "";
    }

    /**
     * The cookie store is initialised first. The cookie is then read for the server-configured
     * preroll domain, or the built-in default when that domain is absent or empty. Any Throwable,
     * including a malformed URI, is logged, and the method returns an empty string.
     */
    private static String getMediaAdCookie() {
        String cookie = "";
        try {
            QADCoreCookie.getInstance().initCookie();
            QAdServerInfoConfig mAdServerInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            String prerollAdDomain = "http://ad-domain.example";
            if (mAdServerInfoConfig != null && !TextUtils.isEmpty(mAdServerInfoConfig.prerollAdDomain)) {
                prerollAdDomain = mAdServerInfoConfig.prerollAdDomain;
            }
            cookie = QADCoreCookie.getInstance().getCookie(new URI(prerollAdDomain));
        } catch (Throwable e) {
            QAdLog.e(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }
}
