/*
 * Fetches a pre-roll ad ahead of time for the next video. It builds a request from the current
 * video, switches its vid and cover id to the next video, checks whether an ad may load, then runs
 * QAdPrerollModel. The callback wraps the outcome in a LoadAdItem: a response on success, an
 * ErrorCode otherwise. It stores the item in QAdStore's single preload slot, replacing any earlier
 * one. Funnel reports mark the request start and any success.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdStore;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QAdPreVideoDataPreloader {

    public static void preLoadNextAd(QAdVideoInfo adVideoInfo, String
            definition, QAdUserInfo adUserInfo, Context context){
        // One UUID is shared by the request and the request info, so the funnel reports line up
        // with the request.
        String requestID = AdCoreUtils.getUUID();

        AdInsideVideoRequest adInsideVideoRequest = QAdVideoHelper.makeAdInsideVideoRequest(
                adVideoInfo, definition, adUserInfo, requestID, 1, true);
        if (adInsideVideoRequest == null){
            return;
        }
        // Only the vid and cover id change; the definition, user info and other fields still come
        // from the current video.
        if (adInsideVideoRequest.adVideoInfo != null) {
            adInsideVideoRequest.adVideoInfo.vid = adVideoInfo.getNextVid();
            adInsideVideoRequest.adVideoInfo.coverId = adVideoInfo.getNextCid();
        }

        final QAdRequestInfo requestInfo = QAdVideoHelper.createRequestInfo(
                adInsideVideoRequest, requestID, adVideoInfo.getVideoDuration(), 1
        );

        // A non-null error means no preload is started and nothing is stored.
        ErrorCode errorCode = QAdVideoHelper.checkPreVideoShouldLoadAd(context, requestInfo);
        if (errorCode == null){
            preLoadNextAd(adInsideVideoRequest, requestInfo);
        }
    }

    /**
     * A null request does nothing. A null requestInfo only skips the start report; the model still
     * runs.
     */
    public static void preLoadNextAd(final AdInsideVideoRequest request, final QAdRequestInfo requestInfo){
        if (request == null){
            return;
        }
        if (requestInfo != null){
            QAdVideoFunnelReport.doRequestStartReport(requestInfo);
        }
        new QAdPrerollModel(new QAdPrerollModel.OnModelLoadFinishCallback() {
            @Override
            public void onLoadFinish(int errorType, boolean isCgiSuccess, AdInsideVideoResponse response) {
                // 广告请求效果上报
                LoadAdItem loadAdItem = new LoadAdItem();
                loadAdItem.setAdRequest(request);
                // The time is taken when the callback runs, that is, when the response arrives
                // rather than when the request was sent.
                loadAdItem.setRequestTime(System.currentTimeMillis());
                ErrorCode errorCode;
                // Success needs all four: no transport error, a response, errCode 0 and a
                // non-empty ad list.
                if (errorType == 0 && response != null && response.errCode == 0 && !Utils.isEmpty(response.videoAdItemList)) {
                    loadAdItem.setAdResponse(response);

                    ArrayList<AdVideoItemWrapper> listVideoeItemWrapper = new ArrayList<>();
                    String definition = QADInsideDataHelper.getDefinition(request);
                    QADInsideDataHelper.convertResponse(response.videoAdItemList, listVideoeItemWrapper, null, definition, false);
                    // 上报请求成功
                    List<Map<String, String>> DP5ReportParamList = QAdVideoHelper
                            .convertADListLoadSuccessReportList(listVideoeItemWrapper);
                    QAdVideoFunnelReport.doRequestSuccessReport(requestInfo, DP5ReportParamList
                            , response != null ? response.emptyAdReason : 0);

                } else {
                    // Trace: errorType 0 with a response but errCode not 0 or an empty list gives
                    // 201 with the vid message; errorType 0 with a null response gives 201 with
                    // the network message; any nonzero errorType gives 504 with the network
                    // message.
                    String errorMsg = errorType == 0 && response != null ?
                            "transform adid from video vid failed."
                            : "The ad request was unsuccessful due to network connectivity.";
                    int errorCodeNum = errorType != 0 ? 504 : 201;
                    errorCode = new ErrorCode(errorCodeNum,errorMsg);
                    loadAdItem.setErrorCode(errorCode);
                }
                // Stored on both paths, so a failed preload also replaces whatever was stored
                // before.
                QAdStore.getInstance().setPreLoadAd(loadAdItem);
            }
        }).doRequest(request);
    }
}
