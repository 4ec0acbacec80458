/*
 * Carries what an app-open action needs: the target package name, an optional click id, the core
 * action info and the report info. The class is a plain mutable holder, so each getter returns
 * whatever the constructor or the last setter stored, without copying.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;

/**!
 *
 * 处理OpenApp相关
 */
public class QAdDeepLinkOpenAppParams {
    /**
     * The package of the app to open; it may be replaced later through setPackageName.
     */
    private String packageName;//packagename
    private QAdReportBaseInfo mQAdReportBaseInfo;
    private QADCoreActionInfo mQADCoreActionInfo;
    /**
     * Stays null when the three-argument constructor is used and is set only by the four-argument
     * constructor or setClickId.
     */
    private String clickId;

    /**
     * Use this form when no click id is known; getClickId then returns null.
     */
    public QAdDeepLinkOpenAppParams(String packageName, QADCoreActionInfo coreActionInfo,
                                    QAdReportBaseInfo reportBaseInfo) {
        this.packageName = packageName;
        mQADCoreActionInfo = coreActionInfo;
        mQAdReportBaseInfo = reportBaseInfo;
    }

    /**
     * Same as above but also records the click id for the open-app flow.
     */
    public QAdDeepLinkOpenAppParams(String packageName, String clickId, QADCoreActionInfo coreActionInfo,
                                    QAdReportBaseInfo reportBaseInfo) {
        this.packageName = packageName;
        this.clickId = clickId;
        mQADCoreActionInfo = coreActionInfo;
        mQAdReportBaseInfo = reportBaseInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public QADCoreActionInfo getQADCoreActionInfo() {
        return mQADCoreActionInfo;
    }

    public QAdReportBaseInfo getQAdReportBaseInfo() {
        return mQAdReportBaseInfo;
    }

    public void setQADCoreActionInfo(QADCoreActionInfo qADCoreActionInfo) {
        mQADCoreActionInfo = qADCoreActionInfo;
    }

    /**
     * Replaces the stored reference, so later readers see this object, not a copy.
     */
    public void setQAdReportBaseInfo(QAdReportBaseInfo qAdReportBaseInfo) {
        mQAdReportBaseInfo = qAdReportBaseInfo;
    }
}
