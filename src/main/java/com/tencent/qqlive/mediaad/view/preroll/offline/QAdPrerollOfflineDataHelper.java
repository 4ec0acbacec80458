/*
 * Static helpers for the preroll offline flow. convertResponse decodes raw template items into
 * offline wrappers, keeping only items of view type 4 whose decoded payload carries an order item.
 * The getters and validity checks then read the vid, md5, ad type and time ranges of a decoded
 * AdInsideVideoItem. convertToString and convertFromString turn a list of ints into a '#'-joined
 * string and back. The two report methods send load success and failure events through
 * QAdMTAReportUtils. No method keeps state, so they can be called in any order.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdPrerollOfflineDataHelper {
    private static final String TAG = "QAdPrerollOfflineDataHelper";

    /**
     * 转换广告为本地化广告
     * 过滤广告
     */
    public static ArrayList<AdOfflineVideoItemWrapper> convertResponse(ArrayList<AdTempletItem> rawItemArray) {
        QAdLog.d(TAG, "[PreOffline] convertResponse");
        // A null input yields null, while a non-null list with no usable entries yields an empty
        // list, so callers can tell the two cases apart.
        if (rawItemArray == null) {
            return null;
        }
        ArrayList<AdOfflineVideoItemWrapper> cachedItems = new ArrayList<>();
        for (int i = 0; i < rawItemArray.size(); i++) {
            AdTempletItem rawItem = rawItemArray.get(i);
            if (rawItem == null) {
                continue;
            }
            if (rawItem.viewType != 4) {
                continue;
            }
            //cache本地化广告参数
            AdInsideVideoItem insideVideoItem = QADInsideDataHelper.bytesToJce(rawItem.data, new AdInsideVideoItem());
            if (insideVideoItem == null) {
                continue;
            }
            if (insideVideoItem.orderItem == null) {
                continue;
            }
            // Each wrapper keeps both the decoded item and the raw template item, so the original
            // bytes stay available next to the parsed fields.
            cachedItems.add(new AdOfflineVideoItemWrapper(insideVideoItem.orderItem.orderId, rawItem.viewType, insideVideoItem, rawItem));
        }
        QAdLog.d(TAG, "[PreOffline] rawItemArray size = " + rawItemArray.size() + " ,AdOfflineVideoItemWrapper size = " + cachedItems.size());
        return cachedItems;
    }

    /**
     * 获取广告AdInsideVideoItem中的Md5
     */
    public static String getMd5FromVideoItem(AdInsideVideoItem insideVideoItemects) {
        // Returns an empty string rather than null when the item or its video item is missing;
        // otherwise the md5 is passed through unchanged.
        if (insideVideoItemects == null || insideVideoItemects.videoItem == null) {
            return "";
        }
        return insideVideoItemects.videoItem.md5;
    }

    /**
     * 获取广告AdInsideVideoItem中的Vid
     */
    public static String getVidFromVideoItem(AdInsideVideoItem item) {
        if (item == null || item.videoItem == null) {
            return "";
        }
        return item.videoItem.vid;
    }

    /**
     * 判断广告的Order是否有效，这里只判断Order，不判断Material。order下有无Material，是另外一个逻辑判断，这里不处理
     */
    public static boolean isOrderValid(AdInsideVideoItem insideVideoItem) {
        // Only the vid of the video item is checked: an item with a null or empty vid is rejected,
        // and anything else passes.
        if (insideVideoItem == null
                || insideVideoItem.videoItem == null
                || insideVideoItem.videoItem.vid == null
                || TextUtils.isEmpty(insideVideoItem.videoItem.vid)) {
            return false;
        }
        //到这里是本地化广告Order，且vid有效，可以预下载
        return true;
    }

    /**
     * Order时间判断，timeRange为空时，默认true
     */
    public static boolean isOrderTimeVaild(AdInsideVideoItem ortderItem) {
        if (ortderItem != null) {
            // A null time range list means no time limit. An empty list runs no loop iterations
            // and falls through to false, as does a null item.
            if (ortderItem.timeRange == null) {
                return true;
            }
            Date date = new Date();
            // Converts milliseconds to seconds so the current time can be compared with timeBegin
            // and timeEnd.
            long curtime = date.getTime() / 1000;
            for (AdTimeRange adTimeRange : ortderItem.timeRange) {
                // Each range is half-open: for timeBegin 100 and timeEnd 200, a current time of
                // 100 matches but 200 does not. The first matching range returns true.
                if (curtime >= adTimeRange.timeBegin && curtime < adTimeRange.timeEnd) {
                    QAdLog.d("[PreOffline] QAdPrerollOfflineManager", "time is inRange");
                    return true;
                }
                QAdLog.d("[PreOffline] QAdPrerollOfflineManager", "time is not inRange");
            }
        }
        return false;
    }

    /**
     * 获取OfflineIndexItems
     */
    public static ArrayList<AdInsideOfflineIndexItem> getOfflineIndexItems(AdInsideVideoResponse response) {
        // Returns the response's own list rather than a copy, or null when any link in the chain
        // is missing.
        if (response != null && response.extraInfo != null &&
                response.extraInfo.offlineIndexItemList != null) {
            return response.extraInfo.offlineIndexItemList;
        }
        return null;
    }

    /**
     * 获取广告的AdType
     */
    public static String getOrderAdType(AdInsideVideoItem insideVideoItem) {
        if (insideVideoItem != null && insideVideoItem.orderItem != null) {
            // Concatenating with an empty string turns the int ad type into text, so 2 becomes
            // "2". A missing item or order gives "".
            return insideVideoItem.orderItem.adType + "";
        }
        return "";
    }

    /**
     * List<Integer>转String
     */
    public static String convertToString(List<Integer> list) {
        // Every value is followed by '#', so [1, 2] becomes "1#2#". A list that Utils.isEmpty
        // reports as empty gives null, not an empty string.
        if (!Utils.isEmpty(list)) {
            StringBuilder builder = new StringBuilder();
            for(int i : list) {
                builder.append(i);
                builder.append("#");
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * 反转唯一ID
     */
    public static List<Integer> convertFromString(String linkID) {
        List<Integer> flags = null;
        try {
            flags = new ArrayList<>();
            // A null or empty input returns null rather than an empty list.
            if (TextUtils.isEmpty(linkID)) {
                return null;
            }
            // String.split drops trailing empty strings, so "1#2#" from convertToString splits
            // into "1" and "2" and round-trips to [1, 2]. Any non-numeric piece, such as the empty
            // middle piece of "1##2", throws; the exception is caught below and the whole result
            // becomes null.
            String[] linkIDArray = linkID.split("#");
            for (String str : linkIDArray) {
                int flag = Integer.valueOf(str).intValue();
                flags.add(flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return flags;
    }

    /*-------------------------------------------------------MTA上报-----------------------------------------------------*/
    public synchronized static void doPreOfflineLoadSuccessMTAReport(ArrayList<AdOfflineVideoItemWrapper> orderList) {
        // A null or empty list sends no event at all.
        if (Utils.isEmpty(orderList)) {
            return;
        }
        // Builds one map per wrapper that has order data, holding the exposure report params and
        // key, the ad space and the order id. Missing exposure, position or order id objects are
        // reported as empty strings. Entries without order data are skipped.
        List<Map<String, Object>> adItemReportList = new ArrayList<>();
        for (AdOfflineVideoItemWrapper adItem : orderList) {
            if (adItem != null && adItem.adItem != null && adItem.adItem.orderItem != null) {
                AdOrderItem adOrderItem = adItem.adItem.orderItem;
                Map<String, Object> adItemReport = new HashMap<>(4);
                String adReportParams = adOrderItem.exposureItem != null ? adOrderItem.exposureItem.adReportParams : "";
                String adReportKey = adOrderItem.exposureItem != null ? adOrderItem.exposureItem.adReportKey : "";
                String adPos = adOrderItem.positionItem != null ? adOrderItem.positionItem.adSpace : "";
                String adId = adOrderItem.orderId != null ? adOrderItem.orderId : "";

                adItemReport.put("adReportParams", adReportParams);
                adItemReport.put("adReportKey", adReportKey);
                adItemReport.put("adPos", adPos);
                adItemReport.put("adId", adId);
                adItemReportList.add(adItemReport);
            }

        }

        // Wraps the whole list under a single key, so one event carries every order from the
        // batch.
        HashMap<String, Object> orderEntity = new HashMap<>();
        orderEntity.put("adItemReportList", adItemReportList);

        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListSuccessReport", orderEntity);
    }

    /**
     * Sends the error code and a fixed adType of "1" as strings in the failure event.
     */
    public static void doPreOfflineLoadFailMTAReport(int loadErrorCode) {
        HashMap<String, String> orderEntity = new HashMap<>();
        orderEntity.put("error", loadErrorCode + "");
        orderEntity.put("adType", 1 + "");
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", orderEntity);
    }
    /*-------------------------------------------------------MTA上报-----------------------------------------------------*/
}
