/*
 * Builds and sends the click report for an Adx ad order. createClickInfo pulls the click report,
 * report key and params, order id and ad space out of an AdOrderItem, accepting missing parts
 * along the way. reportParams turns the stored fields into a flat map, and sendReport hands the
 * object to QAdReporter.reportClickEvent with retry turned off.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

public class QAdAdxClickReportInfo extends QAdAdxReportBaseInfo {

    private QAdAdxClickReportInfo(AdReport adReport, String adId, String adPos,
                                  String adReportKey, String adReportParams, Map<String, String> extInfo) {
        super(adReport, adId, adPos, adReportKey, adReportParams, extInfo);
        // Retry is switched off for every Adx click report, and sendReport passes this flag on to
        // QAdReporter.reportClickEvent.
        needRetry = false;
    }

    /**
     * 创建Adx点击上报信息
     *
     * @param adOrderItem 广告订单
     * @param extInfo 扩展字段
     * @return Adx点击上报信息
     */
    public static QAdAdxClickReportInfo createClickInfo(AdOrderItem adOrderItem, HashMap<String, String> extInfo) {
        // Stays null when the order or its adAction is missing, so callers must check the result
        // before sending.
        QAdAdxClickReportInfo adxClickReportInfo = null;
        if (adOrderItem != null && adOrderItem.adAction != null) {
            AdActionReport actionReport = adOrderItem.adAction.actionReport;
            AdReport reportInfo = null;
            // A missing actionReport leaves reportInfo null, and below it makes both key and
            // params empty strings rather than null.
            if (adOrderItem.adAction.actionReport != null) {
                reportInfo = adOrderItem.adAction.actionReport.clickReport;
            }

            String adReportKey = actionReport == null ? "" : actionReport.adReportKey;
            String adReportParams = actionReport == null ? "" : actionReport.adReportParams;
            // adPos is the position item's ad space, or empty when there is none; the order id
            // becomes adId.
            String adPos = adOrderItem.positionItem == null ? "" : adOrderItem.positionItem.adSpace;
            adxClickReportInfo = new QAdAdxClickReportInfo(reportInfo, adOrderItem.orderId,
                    adPos, adReportKey, adReportParams, extInfo);
        }
        return adxClickReportInfo;
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();

        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }

        // Unlike adId and adPos, these two are put even when null, since HashMap accepts null
        // values.
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);

        Map<String, String> adReportKeyParams = adReportKeyAndParams();
        // Merged last, so any entry from adReportKeyAndParams with the same name replaces a value
        // put above.
        if (adReportKeyParams.size() > 0) {
            params.putAll(adReportKeyParams);
        }

        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportClickEvent(this, needRetry, listener);
    }

}
