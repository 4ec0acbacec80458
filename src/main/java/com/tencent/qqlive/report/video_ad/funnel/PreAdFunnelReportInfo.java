/*
 * Builds one funnel report whose URL is a base address plus extra key-value pairs, and hands
 * itself to QAdReporter to send.
 */
package com.tencent.qqlive.report.video_ad.funnel;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdDictionaryUtil;

import java.util.Map;

public class PreAdFunnelReportInfo extends QAdReportBaseInfo {
    /**
     * Used whenever the given URL is null or empty; since it ends in "?", any extras are joined as
     * "?&key=value".
     */
    private static final String DEFAULT_URL = "http://funnel.example/livemsg?";
    private String reportUrl;
    private Map<String, String> extraMap;

    public PreAdFunnelReportInfo(String urlFromLua, String lid, String bid, Map<String, String> extra) {
        // Only the lid and bid reach the base class; the other three base arguments are fixed.
        super(null, "", "", lid, bid);
        this.reportUrl = urlFromLua;
        this.extraMap = extra;
    }

    /**
     * 实现需要上报的有效URL
     */
    @Override
    public String getReportUrl() {
        String extra = QAdDictionaryUtil.dictionaryToUrl(extraMap);
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtils.isEmpty(reportUrl) ? DEFAULT_URL : reportUrl);
        // Extras are added only when the base URL already has "?", so a base URL without a query
        // part is returned without them.
        if (extra.length() > 0 && builder.toString().contains("?")) {
            builder.append("&").append(extra);
        }
        return builder.toString();
    }

    /**
     * 实现发送一次上报的实现方式
     */
    @Override
    public void sendReport(ReportListener listener) {
        // needRetry is inherited from the base class and passed along with this object and the
        // listener.
        QAdReporter.reportPreAdFunnel(this, needRetry, listener);
    }
}
