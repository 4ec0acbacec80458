/*
 * Builds the objects that the pause-ad flow hands to the action and reporting layers: UI info,
 * click action info, exposure and click report objects, click-effect reports, and action codes for
 * the wisdom report. The ad type decides the format: 1 routes to ADX report classes, 2 to the
 * standard (SPA) ones, and any other value yields null. Action info is built in three steps. The
 * public dispatcher picks a type-specific overload, that overload pulls fields out through
 * QAdPauseDataHelper, and a shared builder fills the result. Every method is static and keeps no
 * state.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdAdxClickReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdAdxExposureReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * 暂停大图商单的一些特殊数据处理类
 */
public class QAdPauseInfoManager {
    private static final String TAG = "QAdPauseInfoManager";

    /**
     * 创建UI信息对象
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolAdxPauseItem pauseInfo, String requestId, String sourceId, int pauseAdType) {
        // Pure delegation; all parameters are passed through unchanged.
        return QAdPauseUIInfo.createUIInfo(context, pauseInfo, requestId, sourceId, pauseAdType);
    }

    /**
     * 创建UI信息对象
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolSpaPauseItem pauseInfo, int pauseAdType) {
        return QAdPauseUIInfo.createUIInfo(context, pauseInfo, pauseAdType);
    }

    /**
     * 创建Action信息对象（pauseAdType：1为Adx，2为SPA）
     */
    public static QADCoreActionInfo createActionInfo(AdInsideCoolSpaPauseItem abAdItem, AdInsideCoolAdxPauseItem adxAdItem, int pauseAdType, String requestId, AdAction action, int buttonType) {

        QADCoreActionInfo coreActionItem;
        switch (pauseAdType) {
            case 1:
                coreActionItem = createActionInfo(adxAdItem, requestId, action, buttonType);
                break;
            case 2:
                // The SPA item goes in as abAdItem and the ADX item as adxAdItem. Only the item
                // matching pauseAdType is read; the other may be null.
                coreActionItem = createActionInfo(abAdItem, requestId, action, buttonType);
                break;
            default:
                coreActionItem = null;
                break;
        }
        return coreActionItem;
    }

    /**
     * SPA商单的actionInfo
     */
    private static QADCoreActionInfo createActionInfo(AdInsideCoolSpaPauseItem abAdItem, String requestId, AdAction action, int buttonType) {
        // SPA orders carry no share item, soid or adid here, so those fields end up null. The ADX
        // path gives empty strings when they are missing.
        return createActionInfo(
                QAdPauseDataHelper.getOrderItem(abAdItem),
                null,
                null,
                null,
                requestId,
                action,
                buttonType);
    }

    /**
     * Adx商单的actionInfo
     */
    private static QADCoreActionInfo createActionInfo(AdInsideCoolAdxPauseItem adxAdItem, String requestId, AdAction action, int buttonType) {
        // getSoid and getAdid return an empty string when extraReportItem is missing, so ADX
        // action info never has a null soid or adid from that cause.
        return createActionInfo(
                QAdPauseDataHelper.getOrderItem(adxAdItem),
                QAdPauseDataHelper.getShareItem(adxAdItem),
                QAdPauseDataHelper.getSoid(adxAdItem),
                QAdPauseDataHelper.getAdid(adxAdItem),
                requestId,
                action,
                buttonType);
    }

    /**
     * 创建Action信息对象
     */
    private static QADCoreActionInfo createActionInfo(AdOrderItem orderItem,
                                                      AdShareItem adShareItem,
                                                      String soid,
                                                      String adid,
                                                      String requestId,
                                                      AdAction action,
                                                      int buttonType) {
        QADCoreActionInfo coreActionItem = null;
        // A null order item yields a null action info, whatever action and buttonType were passed.
        if (orderItem != null) {
            coreActionItem = new QADCoreActionInfo();
            coreActionItem.adType = orderItem.adType;
            coreActionItem.oid = orderItem.orderId;

            // 点击逻辑
            AdAction currAction = action;
            // An action passed in explicitly, such as a button's own action, takes priority over
            // the order's default adAction.
            if (currAction == null) {
                currAction = orderItem.adAction;
            }

            if (currAction != null) {
                coreActionItem.adActionItem = currAction.actionItem;
                coreActionItem.eAdActionType = currAction.actionType;
                // 是否需要指定解析规则进行判断
                if (currAction.actionItem != null) {
                    // isNeedParse is true only when parseType is 1. It keeps its default when
                    // actionItem is null.
                    coreActionItem.isNeedParse = currAction.actionItem.parseType == 1;
                }
            }

            coreActionItem.soid = soid;
            coreActionItem.adid = adid;
            coreActionItem.requestId = requestId;
            coreActionItem.adShareItem = adShareItem;

            coreActionItem.useOpenFailedAction = true;

            // 需要解析且点击的是按钮时不弹框，其余情况弹框
            coreActionItem.isNeedShowDialogWhenNeedParse = !(coreActionItem.isNeedParse && isActionButton(buttonType));

            // 实验信息
            if (orderItem.adExperiment != null) {
                // The map is assigned only when present, so a null adExperiment leaves the field's
                // default in place.
                coreActionItem.adExperimentMap = orderItem.adExperiment;
            }

            // 点击效果上报url
            if (currAction != null && currAction.actionReport != null) {
                coreActionItem.effectReport = currAction.actionReport.effectReport;
            }

            // 根据Action类型设置跳转来源
            if (currAction != null) {
                // Action type 1 maps to from 1 and type 2 maps to from 3. Any other type leaves
                // from at its default.
                switch (currAction.actionType) {
                    case 1:
                        coreActionItem.from = 1;
                        break;
                    case 2:
                        coreActionItem.from = 3;
                        break;
                    default:
                        break;
                }
            }

            // 落地页方向为竖屏
            coreActionItem.landingPageAnimationOrientation = Configuration.ORIENTATION_PORTRAIT;

        }
        return coreActionItem;
    }

    /**
     * 判断是否是Action的按钮
     */
    private static boolean isActionButton(int buttonType) {
        // 1021 is the only button type treated as the action button. getReturnType checks the same
        // value.
        return buttonType == 1021;
    }

    /**
     * 创建原生曝光信息对象
     */
    public static QAdReportBaseInfo createOriginExposureInfo(int pauseAdType, AdOrderItem orderItem, String requestId) {
        QAdReportBaseInfo exposureInfo;
        switch (pauseAdType) {
            case 1:
                HashMap<String, String> reportParams = new HashMap<>();
                // The ADX report carries one extra parameter, "data", which holds the request id
                // after it passes through encryDataWithRequestId.
                reportParams.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
                // This origin exposure passes 1000. createValidExposureInfo passes 1001 to the
                // same SPA factory.
                exposureInfo = QAdAdxExposureReportInfo.createExposureInfo(orderItem, 1000, reportParams);
                break;
            case 2:
                // SPA reports use the standard exposure format with an empty string and -1 for the
                // last two arguments. Unlike createValidExposureInfo, orderItem is not
                // null-checked before this call.
                exposureInfo = QAdStandardExposureReportInfo.createExposureInfo(orderItem, 1000, "", -1);
                break;
            default:
                exposureInfo = null;
                QAdLog.d(TAG, "PauseAdType is unkown");
                break;
        }
        return exposureInfo;
    }

    /**
     * 创建可信曝光信息对象
     */
    public static QAdReportBaseInfo createValidExposureInfo(int pauseAdType, AdOrderItem orderItem) {
        QAdReportBaseInfo exposureInfo;
        // A null order returns null before the ad type is looked at.
        if(orderItem == null){
            return null;
        }
        switch (pauseAdType) {
            case 1:
                // ADX orders get no valid-exposure object, so the caller receives null exactly as
                // it does for an unknown type.
                exposureInfo = null;
                break;
            case 2:
                exposureInfo = QAdStandardExposureReportInfo.createExposureInfo(orderItem, 1001,"",-1);
                break;
            default:
                exposureInfo = null;
                break;
        }
        return exposureInfo;
    }


    /**
     * 创建点击上报的对象
     */
    public static QAdReportBaseInfo createAdClickReportInfo(int adType, AdOrderItem orderItem, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, String requestId, int adSource, int buttonType) {
        QAdReportBaseInfo clickReportInfo;
        switch (adType) {
            case 1:
                HashMap<String, String> reportParams = new HashMap<>();
                // Same "data" parameter as the ADX exposure, built from the request id.
                reportParams.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
                clickReportInfo = QAdAdxClickReportInfo.createClickInfo(orderItem, reportParams);
                break;
            case 2:
                // The SPA click report receives both the raw buttonType and a return type derived
                // from adSource and buttonType.
                clickReportInfo = QAdStandardClickReportInfo.createClickReportInfo(orderItem,
                        buttonType,
                        getReturnType(adSource, buttonType),
                        clickExtraInfo,
                        "");
                break;
            default:
                clickReportInfo = null;
                break;
        }

        return clickReportInfo;
    }

    /**
     * 获取点击类型
     */
    private static int getReturnType(int adSource, int buttonType) {
        // Defaults to 2. Source 1 gives 1 only when buttonType is 1021, sources 2 and 4 always
        // give 1, and every other source keeps 2. Example: adSource 1 with buttonType 1000 gives
        // 2.
        int returnType = 2;
        switch (adSource) {
            case 1:
                // 点击按钮上报1
                if (buttonType == 1021) {
                    returnType = 1;
                }
                break;
            case 2:
            case 4:
                returnType = 1;
                break;
        }
        return returnType;
    }

    /**
     * 获取点击效果上报对象
     */
    public static QAdStandardClickEffectReportInfo createClickEffectReportInfo(AdOrderItem orderItem, ActionHandlerEvent event) {
        if (orderItem == null || event == null) {
            return null;
        }

        String actionId;
        int actionType = event.getId();
        // Only event ids 6, 7, 8 and 19 have an action id. Any other id logs an error and returns
        // null, so no effect report is sent.
        switch (actionType) {
            case 6:
                actionId = "196";
                break;
            case 7:
                actionId = "195";
                break;
            case 8:
                actionId = "191";
                break;
            case 19:
                actionId = "187";
                break;
            default:
                QAdLog.e(TAG, "ActionHandlerEventConst type error");
                return null;
        }

        // 获取点击id
        String clickID = null;
        try {
            // A message of another type throws ClassCastException, which is caught and aborts with
            // null. A null message is not an error: clickID stays null and the report is still
            // built.
            QADClickAdReportResponseInfo responseInfo = (QADClickAdReportResponseInfo) event.getMessage();
            if (responseInfo != null) {
                clickID = responseInfo.clickId;
            }
        } catch (Exception e){
            QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
            return null;
        }
        QAdLog.d(TAG, "[SPA][EffectReport] orderID:" + orderItem.orderId + " actionID:" +actionId + " clickID:"+ clickID);
        return QAdStandardClickEffectReportInfo.createClickReportInfo(orderItem, actionId, clickID);
    }

    /**
     * 创建“小白盒”上报所需要的Action参数
     */
    public static String createWisdomReportAction(ActionHandlerEvent event) {
        String action;
        if (event == null) {
            return null;
        }
        // Event ids 1, 2, 3, 5, 6 and 7 map to an action code. Id 4 and any other id return null
        // after an error log.
        int type = event.getId();
        switch (type) {
            case 1:
                action = "1000011";
                break;
            case 2:
                action = "1000012";
                break;
            case 3:
                action = "1000013";
                break;
            case 5:
                action = "1000019";
                break;
            case 6:
                action = "1000020";
                break;
            case 7:
                action = "1000021";
                break;
            default:
                action = null;
                QAdLog.e(TAG, "WisdomReportActionConst type error");
                break;
        }
        return action;
    }

    /**
     * Changes the given object in place and returns that same object. An HTTP url sets action type
     * 0 and the url itself is not stored.
     */
    public static QADCoreActionInfo createActionInfoByRichMediaUrl(QADCoreActionInfo qadCoreActionInfo,
                                                                   String url) {
        if(qadCoreActionInfo == null){
            return null;
        }
        if(AdCoreUtils.isHttpUrl(url)){
            qadCoreActionInfo.eAdActionType = 0;
        } else {
            // A non-HTTP url switches the action to type 101 and stores the url in
            // adActionItem.adUrl. Any missing containers are created first, so the assignment
            // below cannot hit a null.
            qadCoreActionInfo.eAdActionType = 101;
            if(qadCoreActionInfo.adActionItem == null){
                qadCoreActionInfo.adActionItem = new AdActionItem();
                qadCoreActionInfo.adActionItem.adUrl = new AdUrlItem();
            } else {
                if(qadCoreActionInfo.adActionItem.adUrl == null){
                    qadCoreActionInfo.adActionItem.adUrl = new AdUrlItem();
                }
            }
            qadCoreActionInfo.adActionItem.adUrl.url = url;
        }
        return qadCoreActionInfo;
    }
}
