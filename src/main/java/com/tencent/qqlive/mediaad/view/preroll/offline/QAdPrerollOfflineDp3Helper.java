/*
 * Sends offline anomaly events to the DP3 reporter: one for a missing order and one for a missing
 * material. Each event carries the ad type and the one-based position of the time point among
 * tpNumber points, merged with the item's operation report fields.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.HashMap;
import java.util.Map;

public class QAdPrerollOfflineDp3Helper {

    /*----------------------------------------offline 异常上报---------------------------------------*/
    protected static void reportWithoutOrder(AdInsideVideoItem adItem, int tpIndex, int tpNumber) {
        String orderAdType = QAdPrerollOfflineDataHelper.getOrderAdType(adItem);

        HashMap<String, String> dp3Params = new HashMap<>();
        // tpIndex arrives zero-based and is reported one-based, so index 0 of 3 is sent as tpIndex
        // "1" with tpNumber "3".
        dp3Params.put("tpIndex", String.valueOf(tpIndex + 1));
        dp3Params.put("tpNumber", String.valueOf(tpNumber));
        dp3Params.put("orderAdType", orderAdType);

        addDp3Event(adItem, 3153, dp3Params);
    }

    protected static void reportWithoutMaterial(AdInsideVideoItem adItem, int tpIndex, int tpNumber) {
        String orderAdType = QAdPrerollOfflineDataHelper.getOrderAdType(adItem);

        HashMap<String, String> dp3Params = new HashMap<>();
        dp3Params.put("tpIndex", String.valueOf(tpIndex + 1));
        dp3Params.put("tpNumber", String.valueOf(tpNumber));
        dp3Params.put("orderAdType", orderAdType);

        addDp3Event(adItem, 3252, dp3Params);
    }
    /*----------------------------------------offline 异常上报---------------------------------------*/

    private synchronized static void addDp3Event(AdInsideVideoItem adItem, int dp3Event, HashMap<String, String> dp3Params) {
        // Operation report fields are added last, so any key they share with the tp and ad type
        // params overwrites it. The method is synchronized on the class, so concurrent reports run
        // through this step one at a time.
        Map<String, String> operationReportMap = QADInsideDataHelper.getOperationReportMap(adItem);
        if (operationReportMap != null) {
            dp3Params.putAll(operationReportMap);
        }
        VideoAdDp3Reporter.INSTANCE.addEvent(dp3Event, dp3Params);
    }
}
