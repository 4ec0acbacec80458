/*
 * Builds an ad exposure report from an AdOrderItem and sends it through
 * QAdReporter.reportExposure. createExposureInfo picks one AdReport from the origin or regular
 * exposure list by exposureType, reads the report key, report params and ad space, and passes them
 * to the base class through the private constructor. When the report is sent, reportParams
 * flattens adId, adPos, exposureType and the base class's key and params into one string map.
 * Callers get instances only from the factory and must handle its null result.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

public class QAdAdxExposureReportInfo extends QAdAdxReportBaseInfo {
    /**
     * Stored as given; reportParams sends it as a decimal string even when it is neither 1000 nor
     * 1001.
     */
    private int exposureType;

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // adId and adPos are added only when non-null, so these two fields never put a null value
        // into the map.
        if (adId != null) {
            paramsMap.put("adId", adId);
        }
        if (adPos != null) {
            paramsMap.put("adPos", adPos);
        }
        paramsMap.put("exposureType", String.valueOf(exposureType));
        // Added last, so any key returned by adReportKeyAndParams replaces an earlier entry with
        // the same name.
        paramsMap.putAll(adReportKeyAndParams());
        return paramsMap;
    }

    private QAdAdxExposureReportInfo(int exposureType, AdReport adReport, String adid, String adPos, String adReportKey, String adReportParam, Map<String,String> extraParams) {
        super(adReport, adid, adPos, adReportKey, adReportParam, extraParams);
        this.exposureType = exposureType;
    }

    /**
     * Returns null only for a null item; any exposureType other than 1000 or 1001 still yields an
     * object, with a null adReport.
     */
    static public QAdAdxExposureReportInfo createExposureInfo(AdOrderItem adOrderItem, int exposureType, HashMap<String,String> extraParams) {
        if (adOrderItem == null) {
            return null;
        }
        AdReport adReport = null;
        // 1000: origin exposure report, 1001: exposure report
        if (exposureType == 1000) {
            if (adOrderItem.exposureItem != null && adOrderItem.exposureItem.originExposureReportList != null) {
                // Only the first report in the list is used, and an empty list leaves adReport
                // null.
                if (adOrderItem.exposureItem.originExposureReportList.size() > 0) {
                    adReport = adOrderItem.exposureItem.originExposureReportList.get(0);
                }
            }
        } else if (exposureType == 1001) {
            if (adOrderItem.exposureItem != null && adOrderItem.exposureItem.exposureReportList != null) {
                if (adOrderItem.exposureItem.exposureReportList.size() > 0) {
                    adReport = adOrderItem.exposureItem.exposureReportList.get(0);
                }
            }
        }

        String adReportKey = "";
        String adReportParams = "";
        // The empty-string defaults apply only when exposureItem is absent; if it is present, null
        // key or params fields pass through as null.
        if (adOrderItem.exposureItem != null) {
            adReportKey = adOrderItem.exposureItem.adReportKey;
            adReportParams = adOrderItem.exposureItem.adReportParams;
        }

        String adSpaceString = "";
        if (adOrderItem.positionItem != null) {
            adSpaceString = adOrderItem.positionItem.adSpace;
        }
        // orderId becomes adId and the position's adSpace becomes adPos.
        return new QAdAdxExposureReportInfo(exposureType, adReport, adOrderItem.orderId, adSpaceString, adReportKey, adReportParams, extraParams);
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportExposure(this, needRetry, listener);
    }
}
