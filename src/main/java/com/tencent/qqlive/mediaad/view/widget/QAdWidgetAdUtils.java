/*
 * Builds the preload ad request for the widget from three parts: the VIP state from the app info
 * provider, a platform block with device, app and network fields, and an SDK block with versions,
 * the request id and a cookie. The same requestId feeds both the encrypted adx data and the SDK
 * block's requestid. The cookie is read for the preroll ad domain from the server config, with a
 * fixed fallback domain, after the cookie store has been initialised. A failed cookie lookup
 * becomes an empty string, so building the request does not fail because of it.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;

import java.net.URI;

/**
 * Qad Widget广告推荐工具
 *
 */
public class QAdWidgetAdUtils {
    private static final String TAG = "QAdWidgetAdUtils";

    /**
     * 初始化请求数据结构
     * @param requestId 请求id
     * @param appInfoProvider 应用信息提供者
     * @return 预加载广告请求
     */
    public static AdInsidePreloadAdRequest createPeloadAdRequest(final String requestId, AppInfoProvider appInfoProvider) {
        // appInfoProvider is dereferenced right away and must not be null.
        AdInsidePreloadAdRequest mRequestInfo = new AdInsidePreloadAdRequest();
        mRequestInfo.adVipState = appInfoProvider.vipState();
        mRequestInfo.adVideoPlatformInfo = setAdVideoPlatformInfoToRequest(requestId, appInfoProvider);
        mRequestInfo.adSdkRequestInfo = setAdSdkRequestInfoToRequest(requestId);
        return mRequestInfo;
    }

    private static AdVideoPlatformInfo setAdVideoPlatformInfoToRequest(final String requestId, AppInfoProvider appInfoProvider) {
        AdVideoPlatformInfo adVideoInfo = new AdVideoPlatformInfo();
        // 保持adxEncryData一致
        adVideoInfo.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        adVideoInfo.pf = QAdDeviceUtils.getPf();
        adVideoInfo.chid = QAdAppConfigManager.getInstance().getChid();
        adVideoInfo.sdtfrom = appInfoProvider.sdtfrom();
        adVideoInfo.platform = appInfoProvider.platform();
        // The player level is sent as its decimal string, for example 3 becomes "3".
        adVideoInfo.device =  Integer.toString(QADVcSystemInfo.getPlayerLevel());
        adVideoInfo.newNetType = QAdDeviceUtils.getNetworkCellType();
        adVideoInfo.openudid = QAdDeviceUtils.getOpenUdid();
        return adVideoInfo;
    }

    private static AdSdkRequestInfo setAdSdkRequestInfoToRequest(final String requestid) {
        AdSdkRequestInfo adSdkInfo = new AdSdkRequestInfo();
        adSdkInfo.sdkversion = QAdDeviceUtils.getSdkVersion();
        adSdkInfo.requestid = requestid;
        adSdkInfo.appversion = QAdDeviceUtils.getGPAppVersionName();
        adSdkInfo.requestCookie = getMediaAdCookie();
        return adSdkInfo;
    }

    private static String getMediaAdCookie() {
        String cookie;
        try {
            // cookie需要在调用初始化
            QADCoreCookie.getInstance().initCookie();
            QAdServerInfoConfig qadConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            // The fallback is used when the config is missing or its prerollAdDomain is empty.
            String prerollAdDomain = (qadConfig != null && !TextUtils.isEmpty(qadConfig.prerollAdDomain)) ? qadConfig.prerollAdDomain : "http://ad-domain.example";
            // new URI throws for a malformed domain, and that exception is handled by the catch
            // below.
            cookie = QADCoreCookie.getInstance().getCookie(new URI(prerollAdDomain));
        } catch (Throwable e) {
            // Any failure in init, config or lookup sends an empty cookie instead of throwing to
            // the request builder.
            cookie = "";
            QAdLog.e(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }
}
