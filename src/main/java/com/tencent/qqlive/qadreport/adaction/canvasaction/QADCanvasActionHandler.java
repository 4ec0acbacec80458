/*
 * Handles a click on an ad whose action opens a canvas page in QAdCanvasActivity. doClick first
 * checks that the click info and canvas item exist and that at least one canvas URL is http. If
 * so, it builds an intent with the ad ids, type, optional mute flag and an orientation-chosen URL,
 * then starts it. A successful start sends the click report and event 12. A failed start, or
 * invalid canvas data, falls back to the base openLandingPage. The static openCanvasActivity
 * starts the same activity without the request id, mute or orientation extras.
 */
package com.tencent.qqlive.qadreport.adaction.canvasaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.qadcore.canvasad.QAdCanvasActivity;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

public class QADCanvasActionHandler extends QAdActionHandler {
    private static final String TAG = "QADCanvasActionHandler";

    public QADCanvasActionHandler(Context context, QADCoreActionInfo clickActionInfo) {
        super(context, clickActionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo clickInfo, ReportListener listener) {
        QAdLog.i(TAG,"doClick");
        // Event 10001 is sent on every click, before any validation.
        sendEvent(10001
        );
        if(isCanvasValid(clickInfo)){
            if (handlerCanvasAdClick()) {
                // Reached only after startActivity returned without throwing, so a failed launch
                // is reported by the landing-page path instead of here.
                clickInfo.sendReport(listener);
                sendEvent(12);
            }else {
                openLandingPage(clickInfo,listener);
                // Event 13 marks canvas data that was valid but could not be started; the
                // invalid-data branch below sends no result event.
                sendEvent(13);
            }
        }else {
            openLandingPage(clickInfo,listener);
        }
    }

    /**
     * Returns true only when the activity was started. Any Throwable from startActivity is logged
     * and turned into false.
     */
    private boolean handlerCanvasAdClick(){
        // An mContext that is not an Activity takes the horizontal URL first. Building the intent
        // runs outside the try below.
        Intent canvasIntent = createAdCanvasLandingPageIntent(
                qadCoreActionInfo.adActionItem.adOpenCanvasItem);
        if (canvasIntent == null) {
            return false;
        }
        try {
            mContext.startActivity(canvasIntent);
            return true;
        } catch (Throwable e) {
            QAdLog.e(TAG,"startActivity error");
        }
        return false;
    }

    /**
     * Only one of the two URLs has to pass AdCoreUtils.isHttpUrl; the other may be empty or
     * anything else.
     */
    private boolean isCanvasValid(QAdReportBaseInfo clickInfo){
        return clickInfo != null
                && qadCoreActionInfo != null
                && qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adOpenCanvasItem != null
                && (AdCoreUtils.isHttpUrl(qadCoreActionInfo.adActionItem.adOpenCanvasItem.horizontalUrl)
                || AdCoreUtils.isHttpUrl(qadCoreActionInfo.adActionItem.adOpenCanvasItem.verticalUrl));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context such as an application
     * context.
     */
    private Intent createAdCanvasLandingPageIntent(AdOpenCanvasItem adOpenCanvasItem) {
        Intent intent = new Intent(mContext, QAdCanvasActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", qadCoreActionInfo.oid);
        intent.putExtra("soid", qadCoreActionInfo.soid);
        intent.putExtra("adtype", Utils.getAdType(qadCoreActionInfo.adType));
        intent.putExtra("reqId", qadCoreActionInfo.requestId);
        // The mute extra is added only when a Boolean was stored under isVideoDefaultMute through
        // addExtraData; any other type, or no value, leaves it out.
        Object openVideoDefaultMuteObj = getExtraData("isVideoDefaultMute");
        if(openVideoDefaultMuteObj instanceof Boolean){
            intent.putExtra("isVideoDefaultMute", ((Boolean) openVideoDefaultMuteObj).booleanValue());
        }
        // Prefer the URL matching the current orientation, falling back to the other one
        String url;
        boolean isVertical;
        // Only an exact SCREEN_ORIENTATION_PORTRAIT request counts as portrait. For example, a
        // portrait Activity with an empty verticalUrl sends horizontalUrl with isVertical false,
        // so isVertical always describes the URL actually sent.
        if(mContext instanceof Activity && ((Activity)mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            url = adOpenCanvasItem.verticalUrl;
            if(TextUtils.isEmpty(url)){
                url = adOpenCanvasItem.horizontalUrl;
                isVertical = false;
            }else {
                isVertical = true;
            }
        }else {
            url = adOpenCanvasItem.horizontalUrl;
            if(TextUtils.isEmpty(url)){
                url = adOpenCanvasItem.verticalUrl;
                isVertical = true;
            }else {
                isVertical = false;
            }
        }
        intent.putExtra("isVertical",isVertical);
        intent.putExtra("canvasUrl", url);
        return intent;
    }

    /**
     * No try here, so an exception from startActivity reaches the caller.
     */
    public static void openCanvasActivity(Context context,String url,String oid, String soid,int adType){
        Intent intent = new Intent(context, QAdCanvasActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", oid);
        intent.putExtra("soid", soid);
        intent.putExtra("adtype", Utils.getAdType(adType));
        intent.putExtra("canvasUrl",url);
        context.startActivity(intent);
    }

}
