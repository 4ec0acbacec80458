/*
 * Holds, in public fields, the data needed for an operation report about one anchor ad order; the
 * report helper's accessors read these fields. The static getDp3ReportWrapper factories build a
 * wrapper only when the extra report item asks for an operation report and return null otherwise,
 * so callers must check for null. Both factories set playVidTime to "0".
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

public class QAdAnchorReportDataWrapper {
    public AdAnchorItem adAnchorItem;
    public AdOrderItem adOrderItem;
    public AdInSideExtraReportItem adInSideExtraReportItem;
    public String playVidTime;
    public QAdRequestInfo adRequestInfo;
    /**
     * Stays 0 unless the six-argument factory sets it.
     */
    public int isEmpty;  //是否是空包
    private QAdAnchorReportDataWrapper(AdAnchorItem adAnchorItem, AdOrderItem adOrderItem, AdInSideExtraReportItem adInSideExtraReportItem, String playVidTime, QAdRequestInfo requestInfo) {
        this.adAnchorItem = adAnchorItem;
        this.adOrderItem = adOrderItem;
        this.adInSideExtraReportItem = adInSideExtraReportItem;
        this.playVidTime = playVidTime;
        this.adRequestInfo = requestInfo;
    }

   private QAdAnchorReportDataWrapper(AdAnchorItem adAnchorItem, AdOrderItem adOrderItem, AdInSideExtraReportItem adInSideExtraReportItem, String playVidTime, QAdRequestInfo requestInfo, int isEmpty) {
        this.adAnchorItem = adAnchorItem;
        this.adOrderItem = adOrderItem;
        this.adInSideExtraReportItem = adInSideExtraReportItem;
        this.playVidTime = playVidTime;
        this.adRequestInfo = requestInfo;
        this.isEmpty = isEmpty;
    }

    /**
     * Leaves every field unset, so callers fill the public fields themselves.
     */
    public QAdAnchorReportDataWrapper(){}


    public static QAdAnchorReportDataWrapper getDp3ReportWrapper(
            AdInSideExtraReportItem adInSideExtraReportItem,
            AdOrderItem adOrderItem, AdAnchorItem adAnchorItem, QAdRequestInfo requestInfo) {
        if(needDP3Report(adInSideExtraReportItem)) {
            return new QAdAnchorReportDataWrapper(adAnchorItem, adOrderItem, adInSideExtraReportItem, String.valueOf(0), requestInfo);
        }
        return null;
    }

    public static QAdAnchorReportDataWrapper getDp3ReportWrapper(
            AdInSideExtraReportItem adInSideExtraReportItem,
            AdOrderItem adOrderItem, AdAnchorItem adAnchorItem, QAdRequestInfo requestInfo,int isEmpty) {
        if(needDP3Report(adInSideExtraReportItem)) {
            return new QAdAnchorReportDataWrapper(adAnchorItem, adOrderItem, adInSideExtraReportItem, String.valueOf(0), requestInfo,isEmpty);
        }
        return null;
    }

    /**
     * A null extra report item means no operation report, so both factories return null in that
     * case.
     */
    private static boolean needDP3Report(AdInSideExtraReportItem adInSideExtraReportItem) {
        if (adInSideExtraReportItem == null) {
            return false;
        } else {
            return adInSideExtraReportItem.needOperationReport;
        }
    }

}
