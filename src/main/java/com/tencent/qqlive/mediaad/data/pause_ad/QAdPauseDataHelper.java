/*
 * Null-safe accessors that read fields nested inside the ADX and SPA pause-ad protocol objects.
 * Each getter walks its chain of nested objects and stops at the first missing link. It then
 * returns null for object results and an empty string for the ADX soid and adid, so callers need
 * no checks of their own. The package check compares a package name against the download or
 * open-app target of an order's default action.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;

/**
 * 暂停大图核心数据解析类
 */
public class QAdPauseDataHelper {

    /**
     * 根据暂停大图Adx实体类获取OrderItem
     */
    public static AdOrderItem getOrderItem(AdInsideCoolAdxPauseItem pauseInfo) {
        if (pauseInfo != null
                && pauseInfo.adxOrderItem != null
                && pauseInfo.adxOrderItem.pauseOrderItem != null) {
            // The result can still be null when pauseOrderItem exists but carries no orderItem.
            return pauseInfo.adxOrderItem.pauseOrderItem.orderItem;
        }
        return null;
    }

    /**
     * 根据暂停大图Adx实体类获取ShareItem
     */
    public static AdShareItem getShareItem(AdInsideCoolAdxPauseItem pauseInfo) {
        if (pauseInfo != null
                && pauseInfo.adxOrderItem != null) {
            // Needs only adxOrderItem, not pauseOrderItem, so the share item can be read even when
            // the order item is missing.
            return pauseInfo.adxOrderItem.shareItem;
        }
        return null;
    }
    /**
     * 根据暂停大图Adx实体类获取SOID(subOrderID)
     */
    public static String getSoid(AdInsideCoolAdxPauseItem pauseInfo) {
        if (pauseInfo != null
                && pauseInfo.adxOrderItem != null
                && pauseInfo.adxOrderItem.extraReportItem != null) {
            return pauseInfo.adxOrderItem.extraReportItem.soid;
        }
        // Falls back to an empty string rather than null, unlike the object getters. A present
        // extraReportItem whose soid field is null still returns null.
        return "";
    }

    /**
     * 根据暂停大图Adx实体类获取ADID(AdID)
     */
    public static String getAdid(AdInsideCoolAdxPauseItem pauseInfo) {
        if (pauseInfo != null
                && pauseInfo.adxOrderItem != null
                && pauseInfo.adxOrderItem.extraReportItem != null) {
            return pauseInfo.adxOrderItem.extraReportItem.adid;
        }
        return "";
    }

    /**
     * 根据暂停大图Spa实体类获取OrderItem
     */
    public static AdOrderItem getOrderItem(AdInsideCoolSpaPauseItem pauseInfo) {
        // The SPA item holds pauseOrderItem directly, without the adxOrderItem wrapper used by the
        // ADX item.
        if (pauseInfo != null
                && pauseInfo.pauseOrderItem != null) {
            return pauseInfo.pauseOrderItem.orderItem;
        }
        return null;
    }

    /**
     * 根据暂停大图Spa实体类获取按钮的Action
     */
    public static AdAction getButtonAction(AdInsideCoolSpaPauseItem pauseInfo) {
        if (pauseInfo != null
                && pauseInfo.pauseOrderItem != null) {
            // Returns the button's own action. The order's default action is orderItem.adAction,
            // which this method does not read.
            return pauseInfo.pauseOrderItem.buttonAction;
        }
        return null;
    }

    /**
     * 判断包名是否与当前商单的下载或唤起应用的包名一致
     */
    public static boolean isCurrentAdDownload(AdOrderItem orderItem, String packageName) {
        // An empty package name is rejected here. This guarantees that the empty-string fallbacks
        // below can never produce a false match.
        if (TextUtils.isEmpty(packageName)
                || orderItem == null
                || orderItem.adAction == null
                || orderItem.adAction.actionItem == null) {
            return false;
        }
        AdAction adAction = orderItem.adAction;
        // Only one of the two names can be filled. Type 1 reads the download package, type 2 reads
        // the open-app package, and any other type leaves both empty and the method returns false.
        // Example: actionType 2, adOpenApp.packageName "com.x", input "COM.X" gives true.
        String packageNameDownload = (adAction.actionType == 1 && adAction.actionItem.adDownload != null) ? adAction.actionItem.adDownload.packageName : "";
        String packageNameApp = (adAction.actionType == 2 && adAction.actionItem.adOpenApp != null) ? adAction.actionItem.adOpenApp.packageName : "";
        // equalsIgnoreCase returns false for a null argument, so a null package name in the
        // protocol object simply fails to match.
        return packageName.equalsIgnoreCase(packageNameApp) || packageName.equalsIgnoreCase(packageNameDownload);
    }
}
