/*
 * Builds a material-loading report record from an ADX pause ad item. The factory walks the item's
 * nested order, report and rich-media objects and falls back to defaults where any link is null.
 * It returns a record at the LoadAdMaterial step.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.report.QAdPerformanceDefine;
import com.tencent.qqlive.report.QAdReportStepInfo;

public class QAdMaterialReportInfo extends QAdReportStepInfo {

    public String mAdid;
    public String mOrderId;
    public String mPlayUrl;
    public boolean mIsMaterial;
    public String mAdVid;

    public QAdMaterialReportInfo(int adType, int reportStep, boolean IsMaterial, int retCode) {
        super(adType, reportStep, IsMaterial, retCode);
    }

    /**
     * Returns null for a null item. Missing order data leaves adType at 0 and orderId null, and
     * missing report data leaves adid null.
     */
    public static QAdMaterialReportInfo createMaterialReportInfoWithAdxPauseItem(AdInsideCoolAdxPauseItem adItem) {
        if (adItem == null) {
            return null;
        }

        int adType = 0;
        String orderId = null;
        if (adItem.adxOrderItem != null && adItem.adxOrderItem.pauseOrderItem != null
                && adItem.adxOrderItem.pauseOrderItem.orderItem != null) {
            adType = adItem.adxOrderItem.pauseOrderItem.orderItem.adType;
            orderId = adItem.adxOrderItem.pauseOrderItem.orderItem.orderId;
        }
        String adid = null;
        if (adItem.adxOrderItem != null && adItem.adxOrderItem.extraReportItem != null) {
            adid = adItem.adxOrderItem.extraReportItem.adid;
        }

        // True only when a rich-media URL exists and has at least one character.
        boolean adIsMaterial = (adItem.adxOrderItem != null && adItem.adxOrderItem.richMediaItem != null
                && adItem.adxOrderItem.richMediaItem.richMediaUrl != null
                && adItem.adxOrderItem.richMediaItem.richMediaUrl.length() > 0);
        String playUrl = adItem.poster != null ? adItem.poster.imageUrl : null;

        // The superclass gets false for its material flag and 0 as retCode; the rich-media result
        // is kept in mIsMaterial on this class instead.
        QAdMaterialReportInfo reportItem = new QAdMaterialReportInfo(adType, QAdPerformanceDefine.ReportStep.kQADReportStep_LoadAdMaterial,
                false, 0);
        reportItem.mOrderId = orderId;
        reportItem.mAdid = adid;
        reportItem.mPlayUrl = playUrl;
        reportItem.mIsMaterial = adIsMaterial;
        return reportItem;
    }
}
