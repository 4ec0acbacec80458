/*
 * Serves widget image ads (definition, loading, progress) for the player. preload and doLoad pass
 * requests to a QAdWidgetModel, which calls onLoadFinish, and successful responses are handed to
 * the shared QAdWidgetAdManager singleton. getAd looks an ad up in that manager by the video's
 * ids, reuses or creates a wrapper kept in widgetAds, and attaches its image. informAdExposure
 * marks a wrapper exposed and sends its exposure report under the request id created once per
 * controller.
 */
package com.tencent.qqlive.mediaad.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.model.QAdWidgetModel;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdItem;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QAdWidgetController extends QAdBaseController implements QAdWidgetModel.onModelLoadFinishCallback {

    public static final String TAG = "QAdWidgetController";

    private static final int INTERVAL = 3600 * 24 * 1000;

    /**
     * Cache of wrappers matched by equality of the underlying image ad, so repeated getAd calls
     * return the same object.
     */
    private List<QAdWidgetAdItem> widgetAds = new ArrayList<>();

    private QAdWidgetModel model;
    private String mRequestId;

    public QAdWidgetController(){
        this.model = new QAdWidgetModel(this);
        // One id per controller instance, reused for every exposure report it sends.
        mRequestId = AdCoreUtils.getUUID();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType{

        String TYPE_LID = "3";
        String TYPE_PID = "2";
        String TYPE_CID = "1";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WidgetAdType{

        int TYPE_DEFINITION = 12;
        int TYPE_LOADING = 9;
        int TYPE_PROGRESS = 10;

    }


    public void preload(final AdInsidePreloadAdRequest request, final boolean isPreload){
        QAdLog.d(TAG, "preload force:" + isPreload);
        // The preload flag is forwarded as isImmediately to the model's request.
        doLoad(request, isPreload);
    }

    public void doLoad(AdInsidePreloadAdRequest preloadRequest, boolean isImmediately){
        // A null request or model makes this a no-op.
        if (preloadRequest != null && model != null) {
            model.doRequest(preloadRequest, isImmediately);
            QAdLog.d(TAG, "[REQUEST]发起组件广告请求");
        }
    }

    @SuppressWarnings("WeakerAccess")
    public QAdWidgetAdItem getAd(AdVideoInfo videoItem, @WidgetAdType int type){
        QAdLog.d(TAG, "getAd: type-" + type);
        QAdWidgetAdItem result = null;
        if (videoItem == null){
            return null;
        }
        AdInsideImageAdItem imageAdItem = null;
        // Lookup order is lid, then livepId, then coverId; for example, an empty lid and no
        // livepId match falls through to a coverId search.
        if (!TextUtils.isEmpty(videoItem.lid)){
            imageAdItem = QAdWidgetAdManager.getInstance().selectAdItem(videoItem.lid, MediaType.TYPE_LID, type);
        }
        if (imageAdItem == null && !TextUtils.isEmpty(videoItem.livepId)){
            imageAdItem = QAdWidgetAdManager.getInstance().selectAdItem(videoItem.livepId, MediaType.TYPE_PID, type);
        }
        if (imageAdItem == null && !TextUtils.isEmpty(videoItem.coverId)){
            imageAdItem = QAdWidgetAdManager.getInstance().selectAdItem(videoItem.coverId, MediaType.TYPE_CID, type);
        }
        if (imageAdItem == null){
            return null;
        }

        // Returns null while offline even when an item was found.
        if (!AdCoreSystemUtil.isNetworkAvailable()){
            QAdLog.w(TAG, "getAd (type=" + type + ") return null because is playing cache video in offline");
            return null;
        }

        for (QAdWidgetAdItem item : widgetAds){
            // Matching uses equals on the image ad, not object identity.
            if (imageAdItem.equals(item.getAdItem())){
                result = item;
                break;
            }
        }

        if (result == null){ //列表中还没有该广告对应的对象
            // The new wrapper is added before the image check, so it stays cached even when this
            // call returns null.
            result = new QAdWidgetAdItem(imageAdItem);
            widgetAds.add(result);
        }

        Bitmap adImage = QAdWidgetAdManager.getInstance().getAdImage(result.getAdItem());
        if (adImage == null){
            QAdLog.w(TAG, "getAd (type=" + type + ") return null because adImage is null");
            return null;
        }

        result.setAdImage(adImage);
        QAdLog.d(TAG, "getAd: type-" + type + " return:" + result);
        return result;
    }

    public void informAdExposure(QAdWidgetAdItem adItem){
        QAdLog.d(TAG, "informAdExposure: " + adItem);
        // adItem must be non-null; the flag is set even if the report is then skipped.
        adItem.setExposure(true);
        AdInsideImageAdItem imageAdItem = adItem.getAdItem();
        if (imageAdItem != null && imageAdItem.orderItem != null) {
            QAdLog.d(TAG, "[WJ] informAdExposure, orderId is: " + imageAdItem.orderItem.orderId);
            // The offset argument is fixed at 0 for widget ads.
            QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(imageAdItem.orderItem, 1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0);
            reportInfo.sendReport(null);
        }else {
            QAdLog.w(TAG, "doExposurePing fail because adItem is null");
        }
    }

    public String getRequestId(){
        return mRequestId;
    }

    @Override
    public void onLoadFinish(int errorCode, boolean isCache, AdInsidePreloadAdResponse response) {
        // Success needs both a zero error code and a response; a non-null response with an error
        // code takes the failure path.
        if (errorCode == 0 && response != null){
            QAdLog.i(TAG, "[RESPONSE]收到后台回包，isCache=" + isCache);
            handleAdResponse(response);
            // Load metrics are reported only for network responses, not cached ones.
            if (!isCache){
                doLoadSuccessMTAReport();
            }
        }else {
            if (!isCache){
                doLoadFailMTAReport(errorCode);
            }
            if (response != null){
                QAdLog.w(TAG, "[RESPONSE] 成功收到后台回包，但后台拉取广告返回错误 ErrorCode=" + errorCode + " ErrorMsg=" + response.errMsg);
            }else {
                QAdLog.w(TAG, "[RESPONSE]收到后台回包为空！ ErrorCode=" + errorCode);
            }
        }
    }

    private void handleAdResponse(AdInsidePreloadAdResponse response) {
        QAdWidgetAdManager.getInstance().handleAdResponse(response);
    }

    private static void doLoadSuccessMTAReport(){
        QAdMTAReportUtils.reportUserEvent("ADPreloadImageAdLoadAdListSuccessReport");
    }

    private static void doLoadFailMTAReport(int error) {
        // The failure event carries the error code and a fixed adType of "9".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("error", String.valueOf(error));
        map.put("adType", String.valueOf(9));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", map);
    }

    private boolean checkShouldLoad(){
        // Returns true in every case, without consulting any state.
        return true;
    }
}
