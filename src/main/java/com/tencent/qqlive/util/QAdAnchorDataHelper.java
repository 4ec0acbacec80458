/*
 * Static, stateless helpers that turn the ad protocol objects around anchor ads into the forms
 * other code needs. They provide null-safe getters with empty-string or zero defaults, a rewritten
 * clone of a rich-media item for a given jump URL, action and click-report info built from an
 * order item, corner player info read from two kinds of corner item, and request objects filled
 * from QAdRequestInfo. computeAdLayoutParams then places a corner ad inside the player view from
 * that player info, and createAdAnchorController picks a controller class by ad type. Nothing is
 * kept between calls.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.controller.QAdAnchorRichMediaController;
import com.tencent.qqlive.mediaad.controller.QAdCornerController;
import com.tencent.qqlive.mediaad.controller.QAdCreativeInsertionReportController;
import com.tencent.qqlive.mediaad.controller.QAdSuperCornerController;
import com.tencent.qqlive.mediaad.controller.QAdVideoInReportController;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.util.ArrayList;

/**
 * 保存原有的protocol相关的方法
 */
public class QAdAnchorDataHelper {
    private static final String TAG = "QAdAnchorDataHelper";

    public static AdRichMediaItem getAdRichMediaItem(QAdAnchorRichMediaInfo richMediaInfo) {
        return richMediaInfo != null ? richMediaInfo.adRichMediaItem : null;
    }

    /**
     * Returns an empty string rather than null when the anchor info or its request info is
     * missing; the two getters below follow the same pattern, with an empty string and 0.
     */
    public static String getRequestId(QAdAnchorInfo anchorInfo) {
        return anchorInfo != null && anchorInfo.adRequestInfo != null ? anchorInfo.adRequestInfo.mRequestId : "";
    }

    public static String getVideoDefinition(QAdAnchorInfo anchorInfo) {
        return anchorInfo != null && anchorInfo.adRequestInfo != null && anchorInfo.adRequestInfo.adVideoInfo != null ? anchorInfo.adRequestInfo.adVideoInfo.defn : "";
    }

    public static long getVideoDuration(QAdAnchorInfo anchorInfo) {
        return anchorInfo != null && anchorInfo.adRequestInfo != null ? anchorInfo.adRequestInfo.mVideoDuraion : 0;
    }

    /**
     * Works on a fresh clone, so the caller's item is not written to; the null checks below build
     * every level from orderItem down to clickReport so that the writes that follow cannot hit a
     * null.
     */
    public static AdInsideAnchorRichMediaItem getCloneAdAnchorRichMediaItem(String url, int actionType, AdInsideAnchorRichMediaItem adAnchorRichMediaItem) {
        AdInsideAnchorRichMediaItem cloneItem = new AdInsideAnchorRichMediaItem();
        QADProtocolPackageHelper.clone(adAnchorRichMediaItem, cloneItem);
        if (cloneItem.orderItem == null) {
            cloneItem.orderItem = new AdOrderItem();
        }
        if (cloneItem.orderItem.adAction == null) {
            cloneItem.orderItem.adAction = new AdAction();
        }
        if (cloneItem.orderItem.adAction.actionItem == null) {
            cloneItem.orderItem.adAction.actionItem = new AdActionItem();
        }
        if (cloneItem.orderItem.adAction.actionReport == null) {
            cloneItem.orderItem.adAction.actionReport = new AdActionReport();
        }
        if (cloneItem.orderItem.adAction.actionReport.clickReport == null) {
            cloneItem.orderItem.adAction.actionReport.clickReport = new AdReport();
        }
        // actionType 2 with an http URL gives action type 0, with the URL as the click report URL;
        // 2 with any other URL gives 101, with the URL in adUrl; 1 gives 103, with the URL as the
        // canvas verticalUrl. Any other actionType drops the clone and returns null.
        if(actionType == 2){
            if (QADUtil.isHttp(url)) {
                cloneItem.orderItem.adAction.actionType = 0;
                cloneItem.orderItem.adAction.actionReport.clickReport.url = url;
            } else {
                cloneItem.orderItem.adAction.actionType = 101;//新的落地页
                if (cloneItem.orderItem.adAction.actionItem.adUrl == null) {
                    cloneItem.orderItem.adAction.actionItem.adUrl = new AdUrlItem();
                }
                cloneItem.orderItem.adAction.actionItem.adUrl.url = url;
            }
        } else if(actionType == 1){
            cloneItem.orderItem.adAction.actionType = 103;
            if (cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem == null) {
                cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem = new AdOpenCanvasItem();
            }
            cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem.verticalUrl = url;
        }else{
            return null;
        }
        return cloneItem;
    }

    /**
     * Always returns a non-null QADCoreActionInfo; it stays empty when adOrderItem or its adAction
     * is null, and adid and soid are copied only when the extra report item is present.
     */
    public static QADCoreActionInfo makeCoreAction(AdOrderItem adOrderItem, AdShareItem adShareItem,
                                                   AdInSideExtraReportItem adInSideExtraReportItem, String requestId) {
        QADCoreActionInfo actionInfo = new QADCoreActionInfo();
        if (adOrderItem != null) {
            AdAction adAction = adOrderItem.adAction;
            if (adAction != null) {
                actionInfo.adActionItem = adAction.actionItem;
                actionInfo.eAdActionType = adAction.actionType;
                actionInfo.adShareItem = adShareItem;
                actionInfo.adType = adOrderItem.adType;
                actionInfo.oid = adOrderItem.orderId;
                actionInfo.requestId = requestId;
                //是否需要重定向、效果监测上报等信息，填充到QADCoreActionInfo后面其他依赖模块自取即可
                actionInfo.isNeedParse = adAction.actionItem != null
                        && adAction.actionItem.parseType == 1;//需要重定向
                actionInfo.effectReport = adAction.actionReport != null ? adAction.actionReport.effectReport : null;//广告效果监测上报
                if (adInSideExtraReportItem != null) {
                    actionInfo.adid = adInSideExtraReportItem.adid;
                    actionInfo.soid = adInSideExtraReportItem.soid;
                }
            }
        }
        return actionInfo;
    }

    /**
     * The request id goes through QADAdxEncryDataUtils before it is placed in the report, and eFt
     * is passed through unchanged; for example, pageType 3 reports click type 2.
     */
    public static QAdReportBaseInfo makeInsidePlayClickReportInfo(AdOrderItem adOrderItem, String requestId, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                                                  int pageType, int eFt) {
        // 竖屏页面类型(2、4)上报点击类型1，其余上报2
        return QAdStandardClickReportInfo.createClickReportInfo(adOrderItem, eFt, (pageType == 2 || pageType == 4) ? 1 : 2, clickExtraInfo, QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
    }

    /**
     * 获取请求离线类型
     */
    public static long getOfflineType(QAdRequestInfo requestInfo) {
        // Falls back to 0 when the request info or its offline info is missing.
        return requestInfo != null && requestInfo.adOfflineInfo != null ? requestInfo.adOfflineInfo.offlineVideoType : 0;
    }

    /**
     * Needs cornerItem with both controlInfo and resourceInfo, otherwise it logs a warning and
     * returns null. item is optional: without it the range begin and end are not set. Type and
     * size come from resourceInfo; position, ratio, interval, play time and the button, mark and
     * click flags come from controlInfo.
     */
    public static QAdCornerPlayerInfo createCornerPlayerInfo(AdAnchorPointItem item, AdInsideCornerItem cornerItem) {
        QAdCornerPlayerInfo cornerPlayerInfo = null;
        if (cornerItem != null && cornerItem.controlInfo != null && cornerItem.resourceInfo != null) {
            cornerPlayerInfo = new QAdCornerPlayerInfo();
            if (item != null) {
                cornerPlayerInfo.setRangeBegin(item.rangeBegin);
                cornerPlayerInfo.setRangeEnd(item.rangeEnd);
            }
            AdCornerControlInfo controlInfo = cornerItem.controlInfo;
            AdCornerResourceInfo resourceInfo = cornerItem.resourceInfo;
            cornerPlayerInfo.setType(resourceInfo.type);
            cornerPlayerInfo.setDuration(resourceInfo.duration);
            cornerPlayerInfo.setWidth(resourceInfo.width);
            cornerPlayerInfo.setHeight(resourceInfo.height);
            cornerPlayerInfo.setShowCloseBtn(controlInfo.showCloseAdBtn);
            cornerPlayerInfo.setShowAdMark(controlInfo.showAdIcon);
            cornerPlayerInfo.setEnableClick(controlInfo.enableClick);
            cornerPlayerInfo.setPosH(controlInfo.posH);
            cornerPlayerInfo.setPosW(controlInfo.posW);
            cornerPlayerInfo.setPosX(controlInfo.posX);
            cornerPlayerInfo.setPosY(controlInfo.posY);
            cornerPlayerInfo.setRatio(controlInfo.ratio);
            cornerPlayerInfo.setInterval(controlInfo.interval);
            cornerPlayerInfo.setPlayTime(controlInfo.playTime);
        } else {
            QAdLog.w(TAG, "createCornerPlayerInfo fail: templetItem or playerInfo is null");
        }
        return cornerPlayerInfo;
    }

    /**
     * Unlike the overload above, this one requires the anchor point item and reads the flags from
     * normalItem itself. Play time comes from commonInfo.playDuration, and position, ratio and
     * interval are left as the new object holds them.
     */
    public static QAdCornerPlayerInfo createCornerPlayerInfo(AdAnchorPointItem item, AdInsideNormalCornerItem normalItem) {
        if (item != null && normalItem != null && normalItem.commonInfo != null && normalItem.resourceInfo != null) {
            AdCornerResourceInfo resourceInfo = normalItem.resourceInfo;
            AdAnchorCommonInfo commonInfo = normalItem.commonInfo;
            QAdCornerPlayerInfo cornerPlayerInfo = new QAdCornerPlayerInfo();
            cornerPlayerInfo.setRangeBegin(item.rangeBegin);
            cornerPlayerInfo.setRangeEnd(item.rangeEnd);
            cornerPlayerInfo.setType(resourceInfo.type);
            cornerPlayerInfo.setDuration(resourceInfo.duration);
            cornerPlayerInfo.setWidth(resourceInfo.width);
            cornerPlayerInfo.setHeight(resourceInfo.height);
            cornerPlayerInfo.setShowCloseBtn(normalItem.showCloseAdBtn);
            cornerPlayerInfo.setShowAdMark(normalItem.showAdIcon);
            cornerPlayerInfo.setEnableClick(normalItem.enableClick);
            cornerPlayerInfo.setPlayTime(commonInfo.playDuration);
            return cornerPlayerInfo;
        } else {
            QAdLog.w(TAG, "createCornerPlayerInfo fail: pointItem or resourceInfo or commonInfo is null");
            return null;
        }
    }

    /**
     * Returns null for missing player info or a zero player side; the zero check also keeps the
     * division in the ratio test below from dividing by zero.
     */
    public static FrameLayout.LayoutParams computeAdLayoutParams(int playerW, int playerH, QAdCornerPlayerInfo cornerPlayerInfo) {
        QAdLog.i(TAG, "computeAdLayoutParams - playerW: " + playerW + ", playerH: " + playerH);
        if (cornerPlayerInfo == null) {
            return null;
        } else if (playerW == 0 || playerH == 0) {
            return null;
        }

        int newW = playerW;
        int newH = playerH;
        int leftMargin = 0;
        int topMargin = 0;
        // Fits a box of the info's ratio inside the player and centres it: a wider player keeps
        // full height and gets side margins, otherwise it keeps full width and gets top and bottom
        // margins. Example: a 2000x1000 player with ratio 1.5 gives newW 1500 and leftMargin 250.
        if ((double) playerW / playerH > cornerPlayerInfo.getRatio()) { // 对比视频播放区域的宽高比来修正建议尺寸
            newW = (int) (playerH * cornerPlayerInfo.getRatio());
            leftMargin = (playerW - newW) / 2;
        } else {
            newH = (int) (playerW / cornerPlayerInfo.getRatio());
            topMargin = (playerH - newH) / 2;
        }
        // posW, posH, posX and posY act as fractions of the fitted box, and the margins are added
        // to the offsets. Continuing the example with posW 0.2, posH 0.3, posX 0.5 and posY 0.1
        // gives lpW 300, lpH 300, lpX 1000 and lpY 100.
        int lpW = (int) (newW * cornerPlayerInfo.getPosW());
        int lpH = (int) (newH * cornerPlayerInfo.getPosH());
        int lpX = (int) (newW * cornerPlayerInfo.getPosX()) + leftMargin;
        int lpY = (int) (newH * cornerPlayerInfo.getPosY()) + topMargin;
        FrameLayout.LayoutParams lp = null;
        QAdLog.i(TAG, "computeAdLayoutParams lp - x=" + lpX + ", y=" + lpY + ", w=" + lpW + ", h=" + lpH);
        // For type 1 the area is shrunk to the aspect ratio of half the resource width and centred
        // in the original box. With a 400x100 resource ratio2 is 2.0 while ratio1 is 1.0, so the
        // width stays 300, reviseH becomes 150, and lpY moves down by 75 to 175.
        if (cornerPlayerInfo.getType() == 1) {
            double ratio1 = (double) lpW / lpH;
            double ratio2 = cornerPlayerInfo.getWidth() / 2f / cornerPlayerInfo.getHeight(); // 按资源宽度的一半计算宽高比
            int reviseW = lpW;
            int reviseH = lpH;
            if (ratio1 < ratio2) {
                reviseH = (int) (lpW / ratio2);
            } else {
                reviseW = (int) (lpH * ratio2);
            }
            lpX += (lpW - reviseW) / 2;
            lpY += (lpH - reviseH) / 2;
            lp = new FrameLayout.LayoutParams(reviseW, reviseH);
            lp.setMargins(lpX, lpY, 0, 0);
            QAdLog.i(TAG, "computeAdLayoutParams lp - x=" + lpX + ", y=" + lpY + ", w=" + reviseW + ", h=" + reviseH);
        } else {
            lp = new FrameLayout.LayoutParams(lpW, lpH);
            lp.setMargins(lpX, lpY, 0, 0);
        }
        return lp;
    }

    /**
     * adRequestInfo must be non-null because it is read without a check; field references are
     * copied, so the request and the source point at the same sub-objects.
     */
    public static AdInsideAnchorRequest convertToRequest(QAdRequestInfo adRequestInfo) {
        AdInsideAnchorRequest request = new AdInsideAnchorRequest();
        request.adVideoInfo = adRequestInfo.adVideoInfo;
        request.adVipState = adRequestInfo.adVipState;
        request.adPageInfo = adRequestInfo.adPageInfo;
        request.adVideoPlatformInfo = adRequestInfo.adVideoPlatformInfo;
        request.adSdkRequestInfo = adRequestInfo.adSdkRequestInfo;
        request.freeFlowItem = adRequestInfo.adFreeFlowInfo;
        request.adOfflineInfo = adRequestInfo.adOfflineInfo;
        request.sessionId = adRequestInfo.sessionId;
        return request;
    }

    /**
     * anchorItem must be non-null; ad types 7, 11, 13, 14 and 16 each map to one controller, and
     * any other value returns null, which callers have to handle.
     */
    public static QAdAnchorBaseController createAdAnchorController(Context context, AdAnchorItem anchorItem, IEventHandler anchorEventHandle) {
        int adType = anchorItem.adType;
        QAdAnchorBaseController anchorAdController = null;
        switch (adType) {
            case 7:
                QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit Corner ad");
                anchorAdController = new QAdCornerController(context, anchorEventHandle);
                break;
            case 11:
                QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit SuperCorner ad");
                anchorAdController = new QAdSuperCornerController(context, anchorEventHandle);
                break;
            case 14:
                QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit CreativeInsertion ad");
                anchorAdController = new QAdCreativeInsertionReportController(context, anchorEventHandle);
                break;
            case 13:
                QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit RichMedia ad");
                anchorAdController = new QAdAnchorRichMediaController(context, anchorEventHandle);
                break;
            case 16:
                QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit VideoIn ad");
                anchorAdController = new QAdVideoInReportController(context, anchorEventHandle);
                break;
            default:
                break;
        }
        return anchorAdController;
    }

    /**
     * 是否需要发送角标广告的请求
     */
    public static boolean needLoadNormalAnchorAd(Context context, AdAnchorItem anchorItem, QAdRequestInfo requestInfo) {
        // True only when the first template item exists, requestInfo is non-null, and the load
        // checker built from that item's viewType returns null from check, which counts as a pass.
        boolean needAd = false;
        if (anchorItem != null && anchorItem.templetItemList != null && !anchorItem.templetItemList.isEmpty() && anchorItem.templetItemList.get(0) != null) {
            // 用全局服务提供的会员状态填充请求
            if (QADUtilsConfig.getServiceHandler() != null && requestInfo != null) {
                requestInfo.adVipState = QADUtilsConfig.getServiceHandler().getPu();
            }
            // 角标广告由于mAdType不存在，需要通过templetItemList中AdTemplatItem的viewtype确认是否可用

            if (requestInfo != null && QAdLoadCheckerFactory.buildLoadCheckerWithViewType(anchorItem.templetItemList.get(0).viewType).check(context, requestInfo) == null) {
                needAd = true;
            }
        }

        return needAd;
    }

    /**
     * Returns the first template item, or null when the list is null or empty, or when adType is
     * 3.
     */
    public static AdTempletItem getTempletItem(int adType, ArrayList<AdTempletItem> templetItemList) {
        AdTempletItem templetItem = null;
        if (templetItemList != null && !templetItemList.isEmpty() && adType != 3) {
            templetItem = templetItemList.get(0);
        }
        return templetItem;
    }

    /**
     * Like convertToRequest this needs a non-null adRequestInfo, but it carries liveEventMsgInfo
     * and leaves out the free-flow, offline and session fields.
     */
    public static AdInsideLiveCornerRequest convertToLiveCornerRequest(QAdRequestInfo adRequestInfo) {
        AdInsideLiveCornerRequest request = new AdInsideLiveCornerRequest();
        request.adVideoInfo = adRequestInfo.adVideoInfo;
        request.adVipState = adRequestInfo.adVipState;
        request.adPageInfo = adRequestInfo.adPageInfo;
        request.adVideoPlatformInfo = adRequestInfo.adVideoPlatformInfo;
        request.adSdkRequestInfo = adRequestInfo.adSdkRequestInfo;
        request.liveEventMsgInfo = adRequestInfo.liveEventMsgInfo;
        return request;
    }
}
