/*
 * Static null-safe accessors that read reporting fields from a QAdAnchorReportDataWrapper, a
 * QAdCornerPlayerInfo or a QAdRequestInfo. Each returns a fixed fallback (0, -1, null, empty
 * string or false) when any object on its path is null, so callers can pass partial data without
 * checks. A few methods map ad types to display ids or parse the live event message as JSON.
 */
package com.tencent.qqlive.report.anchor_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdAnchorReportDataHelper {
    /**
     * 获取orderType
     */
    public static String getOrderAdType(QAdAnchorReportDataWrapper dataWrapper) {
        // With no order item, the type is reported as "0" rather than null.
        if (dataWrapper != null && dataWrapper.adOrderItem != null) {
            return String.valueOf(dataWrapper.adOrderItem.adType);
        } else {
            return String.valueOf(0);
        }
    }

    /**
     * 获取orderId
     */
    public static String getOrderId(QAdAnchorReportDataWrapper dataWrapper) {
        if (dataWrapper != null && dataWrapper.adOrderItem != null) {
            return dataWrapper.adOrderItem.orderId;
        } else {
            return null;
        }
    }

    /**
     * 获取soid
     */
    public static String getSoid(QAdAnchorReportDataWrapper dataWrapper) {
        // The soid comes from the extra report item, yet a null order item also yields null.
        if (dataWrapper != null && dataWrapper.adOrderItem != null && dataWrapper.adInSideExtraReportItem != null) {
            return dataWrapper.adInSideExtraReportItem.soid;
        } else {
            return null;
        }
    }

    /**
     * 获取全长oid总时长
     */
    public static int getAllOidDuration(QAdAnchorReportDataWrapper dataWrapper) {
        // Computed as rangeEnd minus rangeBegin with no bounds check; for example, begin 10 and
        // end 30 give 20. A missing anchor item or point item gives 0.
        if (dataWrapper != null && dataWrapper.adAnchorItem != null && dataWrapper.adAnchorItem.pointItem != null) {
            int duration = dataWrapper.adAnchorItem.pointItem.rangeEnd - dataWrapper.adAnchorItem.pointItem.rangeBegin;
            return duration;
        } else {
            return 0;
        }
    }

    //根据一级类型做二级映射
    public static int getDisplayId(QAdAnchorReportDataWrapper dataWrapper) {
        // adType 6 and 13 map to 1, 7 maps to 0, and 11, 14 and 16 map to 2. Any other type, or a
        // missing order, gives -1.
        if (dataWrapper != null && dataWrapper.adOrderItem != null) {
            switch (dataWrapper.adOrderItem.adType) {
                case 6:
                    return 1;
                case 7:
                    return 0;
                case 11:
                case 14:
                case 16:
                    return 2;
                case 13:
                    return 1;
                default:
                    return -1;
            }
        }
        return -1;
    }

    /**
     * 直播角标
     */
    public static int getLiveCornerDisplayId(QAdCornerPlayerInfo playerInfo) {
        if (playerInfo != null) {
            // Player type 1 gives 1 and type 2 gives 0. Any other type, or a null player, gives
            // -1.
            switch (playerInfo.getType()) {
                case 1:
                    return 1;
                case 2:
                    return 0;
            }
            return -1;
        } else {
            return -1;
        }
    }

    public static Map<String, String> getOperationReportMap(QAdAnchorReportDataWrapper dataWrapper) {
        // Like needDP3Report, this needs both the order item and the extra report item; the
        // returned map itself may still be null.
        if (dataWrapper == null || dataWrapper.adOrderItem == null || dataWrapper.adInSideExtraReportItem == null) {
            return null;
        } else {
            return dataWrapper.adInSideExtraReportItem.operationReportMap;
        }
    }

    /**
     * 获取当前VID播放时长
     */
    public static String getPlayVidTime(QAdAnchorReportDataWrapper dataWrapper) {
        return dataWrapper != null ? dataWrapper.playVidTime : null;
    }

    public static String getAnchorId(QAdAnchorReportDataWrapper dataWrapper) {
        if (dataWrapper != null && dataWrapper.adAnchorItem != null && dataWrapper.adAnchorItem.pointItem != null) {
            return dataWrapper.adAnchorItem.pointItem.anchorId;
        } else {
            return null;
        }
    }

    public static boolean needDP3Report(QAdAnchorReportDataWrapper dataWrapper) {
        if (dataWrapper == null || dataWrapper.adOrderItem == null || dataWrapper.adInSideExtraReportItem == null) {
            return false;
        } else {
            return dataWrapper.adInSideExtraReportItem.needOperationReport;
        }
    }

    public static QAdRequestInfo getRequestInfo(QAdAnchorReportDataWrapper adAnchorReportDataWrapper) {
        return adAnchorReportDataWrapper != null ? adAnchorReportDataWrapper.adRequestInfo : null;
    }

    /**
     * 获取视频播放时间
     */
    public static long getPlayTime(QAdCornerPlayerInfo playerInfo) {
        return playerInfo != null ? playerInfo.getPlayTime() : 0L;
    }

    public static int getUserClose(QAdCornerPlayerInfo playerInfo) {
        // Returns 1 only when a player is present and its close button is shown.
        return playerInfo != null && playerInfo.isShowCloseBtn() ? 1 : 0;
    }

    /**
     * 获取控件位置横坐标
     */
    public static float getPosX(QAdCornerPlayerInfo playerInfo) {
        return playerInfo != null ? playerInfo.getPosX() : 0f;
    }

    /**
     * 获取控件位置纵坐标
     */
    public static float getPosY(QAdCornerPlayerInfo playerInfo) {
        return playerInfo != null ? playerInfo.getPosY() : 0f;
    }

    private static final String ADSPOT = "adspot";

    //获取adspot
    public static String getLiveSpot(QAdRequestInfo request) {
        String liveId = "";
        // Reads the adspot key from the event message JSON. optString gives an empty string when
        // the key is absent, and malformed JSON or a missing message also give an empty string.
        if (request != null && request.liveEventMsgInfo != null && !TextUtils.isEmpty(request.liveEventMsgInfo.eventMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(request.liveEventMsgInfo.eventMsg);
                return jsonObject.optString(ADSPOT);
            } catch (JSONException e) {
                return liveId;
            }
        }
        return liveId;
    }

    public static String getLivePid(QAdRequestInfo request) {
        // Falls back to an empty string rather than null when the live pid is missing or empty.
        return request != null && request.adVideoInfo != null && !TextUtils.isEmpty(request.adVideoInfo.livepId) ? request.adVideoInfo.livepId : "";
    }

    /**
     * 获取guid
     */
    public static String getGuid() {
        // Reads the device guid through the device info singleton on every call.
        return QAdDeviceInfoManager.getInstance().getGuid();
    }

    /**
     * 获取时间间隔
     */
    public static float getInterval(QAdCornerPlayerInfo playerInfo) {
        return playerInfo != null ? playerInfo.getInterval() : 0.0f;
    }

}
