/*
 * Collects order items from anchor ad responses and sends them together as one user event. It also
 * sends a separate user event for live corner ads. For each anchor item, the response path walks
 * its template list. It decodes each template's bytes into the order-carrying type that matches
 * the item's adType and viewType. Each order found becomes a five-key string map appended to an
 * instance list, which is then reported under adItemReportList. Nothing here clears that list, so
 * it grows with every response handled by the same instance.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdAnchorMTAReport {
    private static final String TAG = "QAdAnchorMTAReport";
    /**
     * Rows for the load-success event, each built by getMTALoadAnchorAdMap. No method removes
     * rows, so each report sends every row added on this instance so far.
     */
    private final List<Map<String, String>> mADLoadSuccessReportList = new ArrayList<>();

    /**
     * 上报AdLoad成功列表
     *
     * @param adInsideAnchorResponse adInsideAnchorResponse
     * @param isOffLine              是否离线
     */
    public void doLoadAnchorAdSuccessReport(AdInsideAnchorResponse adInsideAnchorResponse, boolean isOffLine) {
        // A null response or an empty anchor list sends nothing, not even rows left over from
        // earlier calls.
        if (adInsideAnchorResponse == null || QADUtil.isEmpty(adInsideAnchorResponse.anchorItemList)) {
            return;
        }
        for (AdAnchorItem adAnchorItem : adInsideAnchorResponse.anchorItemList) {
            addLoadAnchorAdToReport(isOffLine, adAnchorItem);
        }
        // Runs once after all anchor items are added, so a single event carries the rows of the
        // whole response.
        doLoadAnchorAdSuccessReport();
    }

    /**
     * 加入Load成功列表
     */
    private void addLoadAnchorAdToReport(boolean isOffLine, AdAnchorItem adAnchorItem) {
        // Items without a template list add no rows. Templates whose order cannot be found are
        // skipped one by one, so one anchor item can add anywhere from zero rows to one row per
        // template.
        if (adAnchorItem == null || adAnchorItem.templetItemList == null) {
            return;
        }
        for (AdTempletItem templetItem : adAnchorItem.templetItemList) {
            AdOrderItem adOrderItem = getAnchorOrder(adAnchorItem, templetItem);
            if (adOrderItem != null) {
                Map<String, String> mtaData = getMTALoadAnchorAdMap(adOrderItem, isOffLine);
                mADLoadSuccessReportList.add(mtaData);
            }
        }
    }


    /**
     * Decodes the template bytes into the type tied to the anchor's adType, but only when the
     * template's viewType matches: 13 needs 7, 7 needs 6, 3 needs 4, 14 and 16 need 8, 11 needs 5.
     * Any other pair, a null template, or a decode exception (which is logged) gives null.
     */
    private AdOrderItem getAnchorOrder(AdAnchorItem adAnchorItem, AdTempletItem adTempletItem) {
        switch (adAnchorItem.adType) {
            case 13:
                if (adTempletItem != null && adTempletItem.viewType == 7) {
                    // The decode failure is caught per template, so one bad payload does not stop
                    // the remaining templates from being read.
                    try {
                        AdInsideAnchorRichMediaItem anchorRichMediaItem = Utils.bytesToJce(adTempletItem.data,
                                new AdInsideAnchorRichMediaItem());
                        if (anchorRichMediaItem != null) {
                            return anchorRichMediaItem.orderItem;

                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            case 7:
                if (adTempletItem != null && adTempletItem.viewType == 6) {
                    try {
                        AdInsideNormalCornerItem adInsideNormalCornerItem =
                                Utils.bytesToJce(adTempletItem.data, new AdInsideNormalCornerItem());
                        if (adInsideNormalCornerItem != null) {
                            return adInsideNormalCornerItem.orderItem;
                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            case 3:
                if (adTempletItem != null && adTempletItem.viewType == 4) {
                    try {
                        AdInsideVideoItem adInsideVideoItem = Utils.bytesToJce(adTempletItem.data,
                                new AdInsideVideoItem());
                        if (adInsideVideoItem != null) {
                            return adInsideVideoItem.orderItem;

                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            case 14:
            // Both adType values share the same required viewType and the same payload type.
            case 16:
                if (adTempletItem != null && adTempletItem.viewType == 8) {
                    try {
                        AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem =
                                Utils.bytesToJce(adTempletItem.data, new AdInsideVideoInsertReporterItem());
                        if (adInsideVideoInsertReporterItem != null) {
                            return adInsideVideoInsertReporterItem.orderItem;

                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            case 11:
                if (adTempletItem != null && adTempletItem.viewType == 5) {
                    try {
                        AdInsideCornerItem adInsideCornerItem = Utils.bytesToJce(adTempletItem.data,
                                new AdInsideCornerItem());
                        if (adInsideCornerItem != null) {
                            return adInsideCornerItem.orderItem;

                        }
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 上报Load成功数据
     */
    private void doLoadAnchorAdSuccessReport() {
        // Skips the event entirely when no order has been collected.
        if (mADLoadSuccessReportList.size() == 0) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("adItemReportList", mADLoadSuccessReportList);
        QAdMTAReportUtils.reportUserEvent("ADAnchorAdLoadAdListSuccessReport", map);
    }


    /**
     * Missing exposure, position or order id become empty strings, and isOffLine is written as "1"
     * or "0". Example: no exposureItem, adSpace "A", orderId null, offline true gives
     * adReportParams "", adReportKey "", adPos "A", adId "", isOffLine "1".
     */
    private Map<String, String> getMTALoadAnchorAdMap(AdOrderItem adOrderItem, boolean isOffLine) {
        Map<String, String> map = new HashMap<>(5);
        String adReportParams = adOrderItem.exposureItem != null ? adOrderItem.exposureItem.adReportParams : "";
        String adReportKey = adOrderItem.exposureItem != null ? adOrderItem.exposureItem.adReportKey : "";
        String adPos = adOrderItem.positionItem != null ? adOrderItem.positionItem.adSpace : "";
        String adId = adOrderItem.orderId != null ? adOrderItem.orderId : "";

        map.put("adReportParams", adReportParams);
        map.put("adReportKey", adReportKey);
        map.put("adPos", adPos);
        map.put("adId", adId);
        map.put("isOffLine", isOffLine ? "1" : "0");

        return map;
    }


    /**
     * 直播角标MTA上报
     */
    public void doLiveCornerMTAReport(AdOrderItem orderItem, String extraReportKey) {
        QAdLog.d(TAG, "[TYPE]doCloseClickReport");

        String agId = null;
        String adReportKey = extraReportKey;
        String adReportParams = null;
        // Order fields are used only when the whole chain down to actionReport exists. Otherwise
        // the event uses extraReportKey with a null id and null params.
        if (orderItem != null && orderItem.adAction != null && orderItem.adAction.actionReport != null) {
            agId = orderItem.orderId;
            adReportKey = orderItem.adAction.actionReport.adReportKey;
            adReportParams = orderItem.adAction.actionReport.adReportParams;
        }

        try {
            // The report key serves both as the event name and as the adReportKey value. Any
            // exception thrown while reporting is logged and swallowed.
            QAdMTAReportUtils.reportUserEvent(adReportKey, "adId", agId, "adReportKey",
                    adReportKey, "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

}
