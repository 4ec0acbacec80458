/*
 * Builds a report for an ad order that is to be reported as empty, using the exposure item's
 * emptyReport, and sends it through QAdReporter.reportEmptyAdInfo. The factory returns null unless
 * the item, its exposureItem and its positionItem are all present. adId and adPos are always empty
 * strings, so reportParams sends both as "" along with the base class's key and params.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

public class QAdEmptyReportInfo extends QAdAdxReportBaseInfo {

    private QAdEmptyReportInfo(AdReport adReport, String adid, String adPos, String adReportKey, String adReportParam, Map<String, String> extraParams) {
        super(adReport, adid, adPos, adReportKey, adReportParam, extraParams);
    }

    static public QAdEmptyReportInfo createEmptyInfo(AdOrderItem adOrderItem, HashMap<String, String> extraParams) {
        if (adOrderItem == null) {
            return null;
        }
        if (adOrderItem.exposureItem == null) {
            return null;
        }
        // positionItem is required here even though none of its fields are read.
        if (adOrderItem.positionItem == null) {
            return null;
        }
        AdReport adReport = adOrderItem.exposureItem.emptyReport;
        String adReportKey = adOrderItem.exposureItem.adReportKey;
        String adReportParams = adOrderItem.exposureItem.adReportParams;
        // adId and adPos are passed as empty strings, not taken from the order.
        return new QAdEmptyReportInfo(adReport, "", "", adReportKey, adReportParams, extraParams);
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (adId != null) {
            paramsMap.put("adId", adId);
        }
        if (adPos != null) {
            paramsMap.put("adPos", adPos);
        }
        // Merged last, so base entries overwrite adId or adPos if they use the same keys.
        paramsMap.putAll(adReportKeyAndParams());
        return paramsMap;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportEmptyAdInfo(this, needRetry, listener);
    }
}
