/*
 * Walks an anchor ad response and builds one report wrapper per usable template item, then hands
 * the list to QAdAnchorDp3Helper.reportAllDp3ReceiveAD for a single batched send. The anchor's
 * adType picks a builder. Each builder accepts one viewType, decodes the template's data bytes
 * with Utils.bytesToJce into a matching protocol item, and builds the wrapper from that item's
 * extra report item and order item. In every builder, viewType 3 is routed to
 * getEmptyDp3ReportWrapper instead. Decoded items are passed to the wrapper factory with a
 * trailing 0, and empty items with 1.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorDp3ReceiveAd {

    /**
     * Returns without reporting anything when the response is null or its anchor list is empty.
     * Anchors that are null or have no template list are skipped, and adType values not listed in
     * the switch add nothing.
     */
    public static void doReport(AdInsideAnchorResponse response, QAdRequestInfo requestInfo) {
        if (response == null || QADUtil.isEmpty(response.anchorItemList)) {
            return;
        }
        List<QAdAnchorReportDataWrapper> wrapperList = new ArrayList<>();
        for (AdAnchorItem anchorItem : response.anchorItemList) {
            if (anchorItem == null || anchorItem.templetItemList == null) {
                continue;
            }
            for (AdTempletItem templetItem : anchorItem.templetItemList) {
                QAdAnchorReportDataWrapper wrapper = null;
                // Routing: 11 goes to the super corner builder, 3 to the mid ad builder, 7 to the
                // corner builder, 13 to the buy-while-watch builder, and 14 or 16 to the insertion
                // builder. Each non-null result is appended in template order.
                switch (anchorItem.adType) {
                    case 11:
                        wrapper = getSuperCornerReceiveAdDp3ReportWrapper(anchorItem, templetItem, requestInfo);
                        if (wrapper != null) {
                            wrapperList.add(wrapper);
                        }
                        break;
                    case 3:
                        wrapper = getMidAdReceiveAdDp3ReportWrapper(anchorItem, templetItem, requestInfo);
                        if (wrapper != null) {
                            wrapperList.add(wrapper);
                        }
                        break;
                    case 7:
                        wrapper = getCornerReceiveAdDp3ReportWrapper(anchorItem, templetItem, requestInfo);
                        if (wrapper != null) {
                            wrapperList.add(wrapper);
                        }
                        break;
                    case 13:
                        wrapper = getBuyWhileWatchReceiveAdDp3ReportWrapper(anchorItem, templetItem, requestInfo);
                        if (wrapper != null) {
                            wrapperList.add(wrapper);
                        }
                        break;
                    case 14:
                    case 16:
                        wrapper = getInsertionReceiveAdDp3ReportWrapper(anchorItem, templetItem, requestInfo);
                        if (wrapper != null) {
                            wrapperList.add(wrapper);
                        }
                        break;
                }
            }
        }
        // Called even when no wrapper was built. reportAllDp3ReceiveAD returns early on an empty
        // list, so nothing is sent in that case.
        QAdAnchorDp3Helper.reportAllDp3ReceiveAD(wrapperList, requestInfo);
    }

    /**
     * A null template returns null. viewType 5 is decoded as AdInsideCornerItem, viewType 3
     * becomes an empty-item wrapper, and any other viewType yields no wrapper.
     */
    private static QAdAnchorReportDataWrapper getSuperCornerReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo requestInfo) {
        if (templetItem == null) {
            return null;
        }
        if (templetItem.viewType != 5) {
            if (templetItem.viewType == 3) {
                return getEmptyDp3ReportWrapper(anchorItem, templetItem, requestInfo);
            } else {
                return null;
            }
        }
        // A fresh instance is passed in for decoding, and a null decode result means no wrapper
        // for this template.
        AdInsideCornerItem adInsideCornerItem = Utils.<AdInsideCornerItem>bytesToJce(templetItem.data, new AdInsideCornerItem());
        if (adInsideCornerItem != null) {
            return QAdAnchorReportDataWrapper.getDp3ReportWrapper(adInsideCornerItem.extraReportItem, adInsideCornerItem.orderItem, anchorItem, requestInfo, 0);
        }
        return null;
    }

    /**
     * Accepts viewType 6 and decodes the data as AdInsideNormalCornerItem. viewType 3 goes to the
     * empty builder, and others return null.
     */
    private static QAdAnchorReportDataWrapper getCornerReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo requestInfo) {
        if (templetItem == null) {
            return null;
        }
        if (templetItem.viewType != 6) {
            if (templetItem.viewType == 3) {
                return getEmptyDp3ReportWrapper(anchorItem, templetItem, requestInfo);
            } else {
                return null;
            }
        }
        AdInsideNormalCornerItem adInsideNormalCornerItem = Utils.<AdInsideNormalCornerItem>bytesToJce(templetItem.data, new AdInsideNormalCornerItem());
        if (adInsideNormalCornerItem != null) {
            return QAdAnchorReportDataWrapper.getDp3ReportWrapper(adInsideNormalCornerItem.extraReportItem, adInsideNormalCornerItem.orderItem, anchorItem, requestInfo, 0);
        }
        return null;
    }

    /**
     * Accepts viewType 7 and decodes the data as AdInsideAnchorRichMediaItem. viewType 3 goes to
     * the empty builder, and others return null.
     */
    private static QAdAnchorReportDataWrapper getBuyWhileWatchReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo requestInfo) {
        if (templetItem == null) {
            return null;
        }
        if (templetItem.viewType != 7) {
            if (templetItem.viewType == 3) {
                return getEmptyDp3ReportWrapper(anchorItem, templetItem, requestInfo);
            } else {
                return null;
            }
        }
        AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem = Utils.<AdInsideAnchorRichMediaItem>bytesToJce(templetItem.data, new AdInsideAnchorRichMediaItem());
        if (adInsideAnchorRichMediaItem != null) {
            return QAdAnchorReportDataWrapper.getDp3ReportWrapper(adInsideAnchorRichMediaItem.extraReportItem, adInsideAnchorRichMediaItem.orderItem, anchorItem, requestInfo, 0);
        }
        return null;
    }

    /**
     * Accepts viewType 8 and decodes the data as AdInsideVideoInsertReporterItem. viewType 3 goes
     * to the empty builder, and others return null.
     */
    private static QAdAnchorReportDataWrapper getInsertionReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo requestInfo) {
        if (templetItem == null) {
            return null;
        }
        if (templetItem.viewType != 8) {
            if (templetItem.viewType == 3) {
                return getEmptyDp3ReportWrapper(anchorItem, templetItem, requestInfo);
            } else {
                return null;
            }
        }
        AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem = Utils.<AdInsideVideoInsertReporterItem>bytesToJce(templetItem.data, new AdInsideVideoInsertReporterItem());
        if (adInsideVideoInsertReporterItem != null) {
            return QAdAnchorReportDataWrapper.getDp3ReportWrapper(adInsideVideoInsertReporterItem.extraReportItem, adInsideVideoInsertReporterItem.orderItem, anchorItem, requestInfo, 0);
        }
        return null;
    }

    /**
     * Accepts viewType 4 and decodes the data as AdInsideVideoItem. viewType 3 goes to the empty
     * builder, and others return null.
     */
    private static QAdAnchorReportDataWrapper getMidAdReceiveAdDp3ReportWrapper(AdAnchorItem anchorItem, AdTempletItem templetItem, QAdRequestInfo requestInfo) {
        if (templetItem == null) {
            return null;
        }
        if (templetItem.viewType != 4) {
            if (templetItem.viewType == 3) {
                return getEmptyDp3ReportWrapper(anchorItem, templetItem, requestInfo);
            } else {
                return null;
            }
        }
        AdInsideVideoItem adInsideVideoItem = Utils.<AdInsideVideoItem>bytesToJce(templetItem.data, new AdInsideVideoItem());
        if (adInsideVideoItem != null) {
            return QAdAnchorReportDataWrapper.getDp3ReportWrapper(adInsideVideoItem.extraReportItem, adInsideVideoItem.orderItem, anchorItem, requestInfo, 0);
        }
        return null;
    }

    /**
     * Unlike the other builders, this one also returns null when requestInfo is null. Only the
     * order item is taken from the decoded AdInsideEmptyItem.
     */
    private static QAdAnchorReportDataWrapper getEmptyDp3ReportWrapper(AdAnchorItem adAnchorItem, AdTempletItem templetItem, QAdRequestInfo requestInfo) {
        if (adAnchorItem == null || templetItem == null || requestInfo == null) {
            return null;
        }
        AdInsideEmptyItem adInsideEmptyItem = Utils.<AdInsideEmptyItem>bytesToJce(templetItem.data, new AdInsideEmptyItem());
        if (adInsideEmptyItem == null) {
            return null;
        }
        // The extra report item is created here instead of being read from the template.
        // needOperationReport, set on the next line, is its only field given a value.
        AdInSideExtraReportItem adInSideExtraReportItem = new AdInSideExtraReportItem();
        adInSideExtraReportItem.needOperationReport = true;
        // Passes 1 as the trailing argument, where every decoded non-empty item passes 0.
        return QAdAnchorReportDataWrapper.getDp3ReportWrapper(adInSideExtraReportItem, adInsideEmptyItem.orderItem, adAnchorItem, requestInfo, 1);
    }
}
