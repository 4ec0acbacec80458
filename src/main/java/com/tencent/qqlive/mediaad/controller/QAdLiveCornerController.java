/*
 * Requests and shows a live-stream corner ad. doLoad saves the request info and display view,
 * converts them into a live corner request, and passes it to the model, which answers through
 * onLoadFinish. A successful response sends its first template item into the super-corner
 * handling, tagged as type 15 and whole, and the ad is received once its material has been
 * fetched. MTA events and DP3 live events for receive, click, play, completion and close are
 * reported along this path, using the saved request info and player info.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.model.QAdLiveCornerModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;

import java.util.List;
import java.util.Map;

public class QAdLiveCornerController extends QAdSuperCornerController
                                           implements QAdLiveCornerModel.OnModelLoadFinishCallback{
    private static final String TAG = "QAdLiveCornerController";

    /**
     * Created in the constructor with this controller as its load callback.
     */
    private QAdLiveCornerModel mQAdLiveCornerModel;
    private QAdRequestInfo mQAdRequestInfo;

    public QAdLiveCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        mQAdLiveCornerModel = new QAdLiveCornerModel(this);
    }

    public void doLoad(ViewGroup viewGroup, QAdRequestInfo requestInfo) {
        // 保存请求信息
        mQAdRequestInfo = requestInfo;
        // Any missing input closes the ad at once and no request is sent.
        if (viewGroup == null || requestInfo == null || mQAdLiveCornerModel == null) {
            notifyCloseAd();
            QAdLog.d(TAG, "[REQUEST]Live Corner ad param is null");
            return;
        }
        mDispView = viewGroup;
        AdInsideLiveCornerRequest liveCornerRequest =
                QAdAnchorDataHelper.convertToLiveCornerRequest(requestInfo);
        mQAdLiveCornerModel.doRequest(liveCornerRequest);
        // 上报dp3sdkused
        QAdAnchorDp3Helper.reportDp3SdkUsed(requestInfo);
        new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem,"ADInsideLiveCornerAdPurePlotReceiveReport");
        QAdLog.d(TAG, "[REQUEST]Live Corner ad start request");
    }

    @Override
    public void onLoadFinish(int i, boolean b, AdInsideLiveCornerResponse adInsideLiveCornerResponse) {
        // A non-zero code or a null response both close the ad and report an error. -11013 goes to
        // the timeout DP3 report, and any other value, including 0 with a null response, goes to
        // the parse-fail report.
        if (i != 0 || adInsideLiveCornerResponse == null) {
            notifyCloseAd();
            reportDp3ErrorInfo(i);
            new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem,"ADInsideAdResponseErrorReport");
            QAdLog.e(TAG, "onLoadFinish fail, errorCode = " + i);
            return;
        }
        if (mQAdRequestInfo != null) {
            QAdAnchorDp3Helper.reportDp3ReceiveAd(mQAdRequestInfo);
        }
        handlerAdResponse(adInsideLiveCornerResponse);
    }

    private void reportDp3ErrorInfo(int errorCode) {
        if (errorCode == -11013) {
            QAdAnchorDp3Helper.reportDp3RequestOutTime(mQAdRequestInfo);
        } else {
            QAdAnchorDp3Helper.reportDp3OrderParseFail(mQAdRequestInfo);
        }
    }

    private void handlerAdResponse(AdInsideLiveCornerResponse adInsideCornerResponse) {
        if (adInsideCornerResponse == null) {
            return;
        }
        List<AdTempletItem> adTempleList = adInsideCornerResponse.cornerItemListData;
        // Only the first template item is used; further items are ignored, and a null or empty
        // list closes the ad.
        if (adTempleList != null && adTempleList.size() > 0) {
            // 解析数据
            handlerTempletResponse(adTempleList.get(0));
            return;
        }
        notifyCloseAd();
        QAdLog.i(TAG, "adTempleList is null or adTempleList is empty");
    }

    @Override
    protected void handleSuperCornerResponse(AdTempletItem adTempletItem) {
        super.handleSuperCornerResponse(adTempletItem);
        if (mPlayerInfo != null) {
            // Matches getAdType, and marks the ad as whole, unlike the normal corner controller.
            mPlayerInfo.setCornerAdType(15);
            mPlayerInfo.setWhole(true); // 全贴片的直播广告
        }
    }

    @Override
    protected void onFetchFodderSuccess() {
        // The ad is received only after its material has been fetched; on failure this class only
        // sends an MTA event.
        doReceiveAd();
        new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem,"ADInsideAdDownloadResourceFinishedReport");
    }

    @Override
    protected void onFetchFodderFail() {
        new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem,"ADInsideAdDownloadResourceFailedReport");
    }

    @Override
    protected void reportClickDp3(int x, int y) {
        // Each DP3 live report here is skipped unless both the request info and the player info
        // exist.
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdClick(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    public void onAdPlay() {
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdStartPlay(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    void doDp3reportStartAd(QAdAnchorReportDataWrapper dp3ReportWrapper, Map<String, String> dp3Params) {
        // 直播不需要调用次上报
    }


    @Override
    public void onAdComplete() {
        super.onAdComplete();
        // Closes the ad before the DP3 live completion report.
        notifyCloseAd();
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdComplete(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    public void onCloseClick() {
        super.onCloseClick();
        // 智慧上报
        if (mAdOrderItem != null) {
            QAdAdxWisdomReporter.reportWisdom("1000031", mAdOrderItem.orderId, getRequestId());
            QAdLog.d(TAG, "[CLICK] 广平 智慧点上报");
            new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem,"ADInsideAdClickCloseButtonReport");
        }

        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdClose(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    protected int getAdType() {
        return 15;
    }

}
