/*
 * Measures landing-page timings and reports each one as an MTA user event tagged with the ad's
 * identifiers. Page-start/page-finish gives load time. Each resume/pause pair gives one
 * visible-session duration. Create/destroy gives an "escape" time, sent only if the user never
 * touched the page. setData loads the ad fields and experiment flag. Later URL updates change
 * mUrl, which is where the click id is read from.
 */
package com.tencent.qqlive.qadcommon.split_page.h5;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 落地页H5统计类
 *
 */
public class AdSplitPageH5Statistics {

    private static final String TAG = "AdSplitPageH5Statistics";

    /** 上报事件名 */
    private static final String QAD_LANDING_PAGE_LOADING_TIME = "QAdLandPageLoadingTime";

    /**
     * Reported on every pause with the time since the most recent onResume.
     */
    private static final String QAD_LANDING_PAGE_PAUSE = "QAdLandPagePause";
    /**
     * Reported from onDestroy, and only when setUserHasOp was never called.
     */
    private static final String QAD_LANDING_PAGE_DESTROY = "QAdLandPageEscape";

    /**
     * Parameter key for the measured duration in milliseconds, present in every report.
     */
    private static final String EVENT_DURATION = "adPageTime";
    // adReportParams
    private static final String AD_RP_PARAMS = "adReportParams";
    // adReportKey
    private static final String AD_RP_KEY = "adReportKey";
    // 广告位位置
    private static final String AD_POS = "adPos";
    // 广告ID
    private static final String AD_ID = "adId";
    // 广告外链参数
    private static final String AD_CLICK_ID = "clickId";
    // 是否使用了WebApp
    private static final String AD_USE_WEB_APP = "adUseWebApp";

    /** 默认拦截域名 */
    private static final List<String> FALLBACK_INTERCEPTED_DOMAINS = Arrays.asList("gdt.qq.com", "gtimg.cn", "fbcontent.cn");

    /**
     * Experiment key; only the value "1" sets useWebApp, which is then reported as adUseWebApp.
     */
    public static final String SPA_EXPERIMENT_ID = "92289";

    private String mUrl;

    /**
     * Wall-clock start marks in milliseconds. onH5PageStarted, onResume and onCreate must run
     * before their matching finish, pause and destroy for the durations to mean anything.
     */
    private long mLoadingTimeMs = 0;
    private long mEscapedTimeMs = 0;
    private long mUserStayTimeMs = 0;

    /** 用户是否有过触摸操作 */
    private boolean userHasOp = false;
    /**
     * Cached click id, filled lazily from mUrl's "qz_gdt" query parameter by getAdClickId.
     */
    private String adClickId;
    private String adReportParams;
    private String adReportKey;
    private String adPos;
    private String adId;
    private boolean useWebApp = false;
    private boolean hitWebApp = false;

    /** 预下载js等资源URL至本地域名白名单 */
    private List<String> interceptedDomains = new ArrayList<>();
    /**
     * Maps a file extension to the MIME type to serve; a separate map is built for each instance.
     */
    private final Map<String, String> INTERCEPTED_MIME_TYPES = createInterceptedMimeTypeMap();

    void onH5PageStarted() {
        mLoadingTimeMs = System.currentTimeMillis();
    }

    void onH5PageFinished() {
        // Measures from the latest start. Start at 1000 ms and finish at 3500 ms reports 2500. A
        // second finish without a new start reports a larger duration from the same mark.
        long duration = System.currentTimeMillis() - mLoadingTimeMs;
        reportEvent(QAD_LANDING_PAGE_LOADING_TIME, duration);
    }

    void onH5UrlUpdated(final String url) {
        this.mUrl = url;
    }

    void onCreate() {
        mEscapedTimeMs = System.currentTimeMillis();
    }

    void onResume() {
        mUserStayTimeMs = System.currentTimeMillis();
    }

    void onPause() {
        // Covers only the current visible session, so a page resumed and paused twice produces two
        // separate reports.
        long duration = System.currentTimeMillis() - mUserStayTimeMs;
        reportEvent(QAD_LANDING_PAGE_PAUSE, duration);
    }

    void onDestroy() {
        if (!userHasOp) {
            // Measured from onCreate, so it covers the whole time the page existed.
            long duration = System.currentTimeMillis() - mEscapedTimeMs;
            reportEvent(QAD_LANDING_PAGE_DESTROY, duration);
        }
    }

    void setUserHasOp() {
        userHasOp = true;
    }

    /**
     * A null params leaves every field at its default, and reports then carry only the duration
     * and adUseWebApp=false.
     */
    void setData(AdSplitPageParams params) {
        if (params != null) {
            mUrl = params.getUrl();
            parseExperimentMap(params.getAdExperimentMap());
            adReportParams = params.getAdReportParams();
            adReportKey = params.getAdReportKey();
            adPos = params.getAdPos();
            adId = params.getAdId();
        }
    }

    private void parseExperimentMap(Map<String, String> experimentMap) {
        if (experimentMap != null && experimentMap.containsKey(SPA_EXPERIMENT_ID)) {
            String value = experimentMap.get(SPA_EXPERIMENT_ID);
            // Any value other than "1" leaves the flag false. Once set it is never cleared.
            if (value.equals("1")) {
                useWebApp = true;
            }
        }
    }

    /**
     * 上报落地页事件及时长
     */
    private void reportEvent(String event, long duration) {
        QAdLog.i(TAG, "Event = " + event + "; duration = " + duration);
        Map<String, String> params = new HashMap<>();
        params.put(EVENT_DURATION, String.valueOf(duration));
        // The ad keys never clash with adPageTime, so putAll does not overwrite the duration.
        params.putAll(getReportParams());
        QAdMTAReportUtils.reportUserEvent(event, params);
    }

    private Map<String, String> getReportParams() {
        Map<String, String> params = new HashMap<>();
        String clickId = getAdClickId();
        // Empty or null fields are omitted, but adUseWebApp is always added.
        if (!TextUtils.isEmpty(adReportParams)) {
            params.put(AD_RP_PARAMS, adReportParams);
        }
        if (!TextUtils.isEmpty(adReportKey)) {
            params.put(AD_RP_KEY, adReportKey);
        }
        if (!TextUtils.isEmpty(adPos)) {
            params.put(AD_POS, adPos);
        }
        if (!TextUtils.isEmpty(adId)) {
            params.put(AD_ID, adId);
        }
        if (!TextUtils.isEmpty(clickId)) {
            params.put(AD_CLICK_ID, clickId);
        }
        params.put(AD_USE_WEB_APP, String.valueOf(useWebApp));
        return params;
    }

    /**
     * 从url的qz_gdt参数获取广告点击id
     */
    private String getAdClickId() {
        // The result is cached once it is non-empty, so URL updates after that do not change it.
        // If the URL lacks qz_gdt the value stays null and is looked up again on the next report.
        // For example "...?qz_gdt=abc" yields "abc".
        if (TextUtils.isEmpty(adClickId)) {
            String url = mUrl;
            if (url != null) {
                String param = "qz_gdt";
                Uri uri = Uri.parse(url);
                adClickId = uri.getQueryParameter(param);
            }
        }
        return adClickId;
    }

    private Map<String, String> createInterceptedMimeTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put(".js", "application/javascript");
        map.put(".css", "text/css");
        map.put(".gif", "image/gif");
        map.put(".png", "image/png");
        map.put(".jpeg", "image/jpeg");
        map.put(".jpg", "image/jpeg");
        return map;
    }

    private void initPreloadDomainWhitelist() {
        ArrayList<String> whiteList = QAdCommonConfigManager.shareInstance()
                .getLoadingViewConfig().landingPagePreloadDomainWhiteList;

        // A non-empty configured list wins; otherwise the three built-in fallback domains are
        // used.
        if (whiteList != null && whiteList.size() > 0) {
            interceptedDomains = whiteList;
        } else {
            interceptedDomains = FALLBACK_INTERCEPTED_DOMAINS;
        }
    }
}
