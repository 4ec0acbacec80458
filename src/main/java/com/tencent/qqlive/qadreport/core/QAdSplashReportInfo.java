/*
 * Abstract base for splash-ad report info that builds the final report URL by joining a host part
 * taken from the AdReport url with a query body supplied by subclasses through buildReportBody.
 * The constructor keeps pv counts, sequence indices, channel, app version and server and encrypted
 * pass-through data in protected fields for subclasses to use when building that body, and the
 * REPORT_FIELD constants name the matching report fields.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 开屏相关上报信息的基类
 */

public abstract class QAdSplashReportInfo extends QAdReportBaseInfo {
    /**
     * Log tag used by the debug line that prints the finished URL in getReportUrl.
     */
    private static final String TAG = "QAdSplashReportInfo";

    /**
     * 上报字段
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface REPORT_FIELD {
        String __ACT_TYPE__ = "__ACT_TYPE__"; // 行为(数字)
        String __PV_FCS__ = "__PV_FCS__"; // 当前pv的位置
        String __PV_LIMIT__ = "__PV_LIMIT__"; // pv上限
        String __ADX_EXPOSURE_TYPE__ = "__ADX_EXPOSURE_TYPE__"; // ADX的曝光类型
        String __EXPOSURE_TYPE_PV__ = "__EXPOSURE_TYPE_PV__"; // 曝光类型
        String __EXPOSURE_TYPE__ = "__EXPOSURE_TYPE__"; // 曝光上报
        String __ACTION_ID__ = "__ACTION_ID__"; // 行为id
        String __CLICK_ID__ = "__CLICK_ID__"; // 点击id
        String __SERVER_DATA__ = "__SERVER_DATA__"; // 服务器透传参数
        String __ENCRYPT_DATA__ = "__ENCRYPT_DATA__"; // 透传给第三方用的加密串
        String __ABS_SEQ__ = "__ABS_SEQ__"; // 广告在返回列表中的绝对资源位下标
        String __SEQ__ = "__SEQ__"; // 在请求的广告资源位信息中的资源位下标
        String __DATE__ = "__DATE__"; //时间戳
        String __WIDTH__ = "__WIDTH__"; //视窗宽
        String __HEIGHT__ = "__HEIGHT__"; //视窗高
        String __UP_X__ = "__UP_X__"; //手指离开屏幕的位置 X 坐标
        String __UP_Y__ = "__UP_Y__"; //手指离开屏幕的位置 Y 坐标
        String __DOWN_X__ = "__DOWN_X__"; //手指按下屏幕的位置 X 坐标
        String __DOWN_Y__ = "__DOWN_Y__"; //手指按下屏幕的位置 Y 坐标
        String __APP_VERSION__ = "__APP_VERSION__"; //App 版本
        String __CHANNEL_ID__ = "__CHANNEL_ID__"; //渠道号
        String __RETURN_TYPE__ = "__RETURN_TYPE__"; //回流类型
    }

    protected int mpvLimit; // pv上限 __PV_LIMIT__
    protected int mpvFcs; // 当前pv的位置 __PV_FCS__
    protected String mChannelId; // __CHANNEL_ID__
    protected String mSeq; // 在请求的广告资源位信息中的资源位下标 __SEQ__
    protected String mAbsSeq; // 广告在返回列表中的绝对资源位下标 __ABS_SEQ__
    protected String mAppVersion; // __APP_VERSION__
    protected String mServerData; // 服务器透传参数 __SERVER_DATA__
    protected String mEncryptData; // 透传给第三方用的加密串 __ENCRYPT_DATA__

    /**
     * The first five arguments go to the base class; the remaining ones are kept in the protected
     * fields so subclass buildReportBody implementations can read them.
     */
    public QAdSplashReportInfo(AdReport vAdReport, String vCurrentOid, String vTxAdParam, String vActionId, String vExtra,
                               int vpvLimit, int vpvFcs, String vChannelId, String vSeq, String vAbsSeq, String vServerData,
                               String vEncryptData, String vAppVersion) {
        super(vAdReport, vCurrentOid, vTxAdParam, vActionId, vExtra);
        mpvFcs = vpvFcs;
        mpvLimit = vpvLimit;
        mChannelId = vChannelId;
        mSeq = vSeq;
        mAbsSeq = vAbsSeq;
        mAppVersion = vAppVersion;
        mServerData = vServerData;
        mEncryptData = vEncryptData;
    }

    /**
     * 构建最终的url地址
     */
    @Override
    public String getReportUrl() {
        StringBuilder vStringBuilder = new StringBuilder();
        // Body and domain are built separately and either may come back null or empty, which the
        // checks below handle.
        String urlBody = buildReportBody();
        String urlDomain = buildReportDomain();

        // A null or empty domain is skipped, so the result can then start directly with "?"
        // followed by the body.
        if (urlDomain != null && urlDomain.length() > 0) {
            vStringBuilder.append(urlDomain);
        }

        // The "?" separator is added only with a non-empty body: domain D with body "x=1" gives D
        // + "?x=1", an empty body gives D alone, and both empty give "".
        if (urlBody != null && urlBody.length() > 0) {
            vStringBuilder.append("?");
            vStringBuilder.append(urlBody);
        }
        String vReportUrl = vStringBuilder.toString();
        QAdLog.d(TAG, "QAdSplashReportInfo --> Final url = " + vReportUrl);
        return vReportUrl;
    }

    /**
     * 构建上报的host部分
     *
     * @return host值
     */
    private String buildReportDomain() {
        // Stays null when adReport or its url is missing, and that null is still passed to
        // QAdUrlUtil.getUrlDomain, so its handling decides the domain.
        String vAdUrl = null;
        if (adReport != null && adReport.url != null) {
            vAdUrl = adReport.url;
        }

        return QAdUrlUtil.getUrlDomain(vAdUrl);
    }

    /**
     * 构建Body参数
     *
     * @return 上报的Body部分
     */
    public abstract String buildReportBody();
}
