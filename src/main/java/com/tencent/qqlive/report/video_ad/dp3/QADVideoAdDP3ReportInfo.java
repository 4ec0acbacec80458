/*
 * Wraps a JSON DP3 body as a QAdReportBaseInfo so the generic reporter can send it. makeReportInfo
 * is the only way to build one, and it leaves the ad report null and adId, lspf, sex and
 * request_id empty. getReportUrl prefers a configured server URL over the built-in default, and
 * sendReport hands the object to QAdReporter.reportDP3.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

/**
 * @desc 视频广告DP3数据上报信息
 */
public class QADVideoAdDP3ReportInfo extends QAdReportBaseInfo {

    private static final String DP3_REPORT_URL = "http://dp3.report.example/stdlog";

    private QADVideoAdDP3ReportInfo(AdReport adReport,
                                    String adId, String lspf, String sex, String request_id,
                                    String body) {
        super(adReport, adId, lspf, sex, request_id);
        this.requestMethod = 2;
        this.body = body;
    }

    /**
     * 构建DP3的上报信息
     *
     * @param body dp3 kv对数据
     */
    public static QAdReportBaseInfo makeReportInfo(String body) {
        return new QADVideoAdDP3ReportInfo(null, "", "", "", "", body);
    }

    @Override
    public String getReportUrl() {

        String dp3ReportUrl = DP3_REPORT_URL;
        // 优先使用云控配置的地址
        QAdServerInfoConfig config = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // The cloud config wins only when the config object is non-null and its dp3ServerUrl is
        // non-empty; in every other case the constant is used.
        if (null != config && !TextUtils.isEmpty(config.dp3ServerUrl)) {
            dp3ReportUrl = config.dp3ServerUrl;
        }
        return dp3ReportUrl;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // needRetry is inherited from QAdReportBaseInfo and passed through unchanged.
        QAdReporter.reportDP3(this, needRetry, null);
    }
}
