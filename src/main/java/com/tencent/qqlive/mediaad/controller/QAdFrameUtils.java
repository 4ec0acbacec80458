/*
 * Formats anchor ad items as one-line log strings: ad type, time range, replacement flag, anchor
 * time, anchor id, and the view type of each template.
 */
package com.tencent.qqlive.mediaad.controller;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.EAdInsideViewType;
import com.tencent.qqlive.ona.protocol.jce.EAdType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.List;

public class QAdFrameUtils {
    public static void printAdAnchorList(String tag,List<AdAnchorItem> adAnchorList) {
        // A null or empty list logs nothing, not even the header line.
        if (Utils.isEmpty(adAnchorList)) {
            return;
        }
        // 打印角标信息
        QAdLog.i(tag, "printAdAnchorList");
        for (AdAnchorItem item : adAnchorList) {
            QAdLog.i(tag, anchorItemToString(item));
        }
    }

    public static String anchorItemToString(AdAnchorItem item) {
        if (item == null) {
            return "";
        }
        String itemInfo = "anchorItem:";
        itemInfo += "adType = " + item.adType;
        // The enum name is appended only when convert recognizes the numeric type; unknown types
        // show only the number.
        EAdType eAdType = EAdType.convert(item.adType);
        if (eAdType != null) {
            itemInfo += ", adTypeName = " + eAdType.toString();
        }
        if (item.pointItem != null) {
            itemInfo += ", rangeBegin = " + printTime(item.pointItem.rangeBegin);
            itemInfo += ", rangeEnd = " + printTime(item.pointItem.rangeEnd);
            itemInfo += ", needReplace = " + item.pointItem.needReplace;
            itemInfo += ", anchorTime = " + printTime(item.pointItem.anchorTime);
            itemInfo += ", anchorId = " + item.pointItem.anchorId;
        }
        if (item.templetItemList != null && item.templetItemList.size() > 0) {
            for (AdTempletItem templetItem : item.templetItemList) {
                // Each template whose view type is recognized adds its own entry, so two templates
                // produce two entries.
                EAdInsideViewType eAdInsideViewType = EAdInsideViewType.convert(templetItem.viewType);
                if (eAdInsideViewType != null) {
                    itemInfo += ", eAdInsideViewType = " + eAdInsideViewType.toString();
                }
            }
        }
        return itemInfo;
    }

    public static String printTime(int time) {
        // Divides by 1000, then splits into minutes and seconds without padding: 125000 gives 125,
        // printed as "2:5". Zero or negative input gives an empty string.
        if (time > 0) {
            time /= 1000;
            return "" + time/60 + ":" + time % 60;
        } else {
            return "";
        }
    }
}
