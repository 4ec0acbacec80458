/*
 * Runs the normal (pre-roll) video ad flow and its reporting. doload first tries ad data preloaded
 * in QAdStore, and only sends a network request through QAdPrerollModel when the preload is absent
 * or carries a retryable error. The model reports back through onLoadFinish, which routes a usable
 * response to handlerAdResponse and every other result to notifyFailed with an ErrorCode.
 * handlerAdResponse fills mADLoadSuccessReportList, and every access to that list is wrapped in a
 * synchronized block. The remaining methods build dp3 event maps from mInsideVideoItems and
 * mCurrentAdItemIndex, and send funnel reports keyed by the mRequestInfo that updateMonitorReport
 * creates.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.AdInsideRequestFilterManager;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.report.video_ad.dp3.NormalVideoAdMTAEventConverter;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdStore;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor passes this class to QAdPrerollModel as its load-finish callback, so every
 * request started in doload ends in onLoadFinish on this same instance.
 */
public abstract class QAdNormalVideoController extends QAdBaseVideoController implements QAdPrerollModel.OnModelLoadFinishCallback {
    //广告请求实例
    private QAdPrerollModel mModel = null;
    /**
     * Holds the last accepted response, from either the preload store or a successful network
     * load; it is protected so subclasses can read it.
     */
    protected AdInsideVideoResponse mResponse;
    /**
     * Holds the id returned by mModel.doRequest, which saveRequestCache uses as the key for the
     * response's filter map. It is not updated when the ad comes from the preload store, because
     * doRequest is never called on that path.
     */
    private int mCurrentRequestId;

    public QAdNormalVideoController(Context context) {
        super(context);
        // Overwrites the base class log tag, so every QAdLog call below logs under this tag.
        TAG = "QAdPrerollController";
        mModel = new QAdPrerollModel(this);
    }


    @Override
    protected void doload(AdInsideVideoRequest adRequestParam) {
        // Event 3151 is added before the preload check, so it is sent whether the ads come from
        // preload or from the network.
        addDp3Event(3151);
        //判断是否有预加载的广告数据
        boolean hasPreloadInfo = loadPreloadAd(adRequestParam);
        // Only when loadPreloadAd did not handle the request (no preload data, or a retryable
        // error code) is a network request started. Its result arrives later, asynchronously, in
        // onLoadFinish.
        if (!hasPreloadInfo) {
            //归因
            QAdVideoFunnelReport.doRequestStartReport(mRequestInfo);
            //普通广告
            QAdLog.d(TAG, "[Request]前贴广告请求");
            QADInsideDataHelper.printRequest(adRequestParam);
            // The returned id is kept so that the filter history saved on response can be tied to
            // this request.
            mCurrentRequestId = mModel.doRequest(adRequestParam);
            updateAdVideoCacheFiles();
        }
    }

    @Override
    public void informVideoPlayed() {
        // The empty report is sent before destroy, so it still sees the controller's state before
        // teardown.
        doEmptyReport(true);
        destroy();
    }

    /**
     * 判断下是否有预加载的数据
     * @param adRequestParam 普通视频adRequestParam
     * @return boolean 预加载数据已处理就返回true
     */
    private boolean loadPreloadAd(AdInsideVideoRequest adRequestParam)
    {
        //判断是否有预加载的广告数据
        if (!QAdStore.getInstance().hasPreLoadAd(adRequestParam))
        {
            // No stored preload for this request, so doload falls back to a network request.
            return false;
        }
        // 取出预加载广告数据
        LoadAdItem preloadAd = QAdStore.getInstance().getPreLoadAd(adRequestParam);
        if (preloadAd == null)
        {
            // hasPreLoadAd may be true while getPreLoadAd still returns null; this case is treated
            // the same as having no preload.
            return false;
        }

        //把预加载的返回数据赋值，然后跟单独请求返回数据一样解析
        if (preloadAd.getAdResponse() != null)
        {
            // Marks the request info as preload-served so the funnel reports can tell it apart.
            // The null check allows this to run before updateMonitorReport has set mRequestInfo.
            if (mRequestInfo != null) {
                mRequestInfo.isPreload = true;
            }
            QAdLog.i(TAG, "loadPreloadAd get preload response succ");

            mResponse = preloadAd.getAdResponse();
            // A preloaded response goes through the same parsing path as one returned by
            // onLoadFinish.
            handlerAdResponse(mResponse);
            return true;
        }
        else if (preloadAd.getErrorCode() != null)
        {
            // mErrorCode is assigned before the switch, so it keeps the preload error even when
            // the code leads to a fresh request.
            mErrorCode = preloadAd.getErrorCode();
            int errorCode = mErrorCode.getCode();
            QAdLog.i(TAG, "loadPreloadAd get preload response errorCode:" + errorCode);
            // For example, a preload error of 202 breaks out, logs, and returns false, so doload
            // sends a real request. Any other code, say 500, is passed to notifyFailed and returns
            // true, so no request is made.
            switch (errorCode)
            {
                // 这些错误情况需要再请求一次
                case 201:
                case 202:
                case 203:
                case 205:
                    break;
                default:
                    notifyFailed(mErrorCode);
                    return true;
            }
        }
        // Reached when the preload item has neither a response nor an error code, or when its
        // error code is one of the retryable ones.
        QAdLog.i(TAG, "loadPreloadAd get preload response failed");
        return false;
    }

    @Override
    public void cancelRequestAd()
    {
        // Guards against a null model before cancelling, which makes the call a no-op in that
        // case.
        if (mModel != null)
        {
            mModel.cancel();
        }
    }

    @Override
    public void updateMonitorReport(AdInsideVideoRequest adRequestParam,
            long requestTimeStamp) {
        // Builds the request info from the request, the base request id, the timestamp and
        // mAdType. The funnel reports in this class all use this object.
        mRequestInfo = QAdVideoHelper.createRequestInfo(adRequestParam, getRequestId(), requestTimeStamp, mAdType);
        // Hands the same request info to the shared dp3 reporter singleton, so later addDp3Event
        // calls carry it.
        VideoAdDp3Reporter.INSTANCE.updateReportInfo(mRequestInfo);
        // The converter and bid are set on the singleton, so they apply to every dp3 event sent
        // after this call, including those from other controllers using the same reporter.
        VideoAdDp3Reporter.INSTANCE.setVideoAdMtaEventConverter(new NormalVideoAdMTAEventConverter());
        VideoAdDp3Reporter.INSTANCE.setBid("10021011");

        // Event 3150 is therefore sent each time monitoring is set up, before any load starts.
        beginSdkDp3();
        QAdVideoFunnelReport.doSDKCalledReport(mRequestInfo);
    }

    @Override
    public void onLoadFinish(int loadType,boolean isCache, AdInsideVideoResponse rspData) {
        // Set before branching, so a failed load counts as finished too.
        mIsAdLoadingFinished = true;

        // Clears entries left from an earlier load; otherwise a failed load would report the
        // previous ad list as loaded.
        synchronized (mADLoadSuccessReportList) {
            mADLoadSuccessReportList.clear();
        }
        // Success needs all four conditions: loadType 0, a non-null response, errCode 0, and a
        // non-empty videoAdItemList.
        if (loadType == 0 &&
                rspData != null &&  //请求回来了
                rspData.errCode == 0 &&
                !Utils.isEmpty(rspData.videoAdItemList)) {
            mResponse = rspData;
            handlerAdResponse(mResponse);
        } else {
            //请求失败
            String msg = "The ad request was unsuccessful due to network connectivity.";
            int errorCode = 201;
            // 网络请求未成功时返回504错误码
            if (loadType != 0) {
                errorCode = 504;
            } else if(rspData != null) {
                msg = "transform adid from video vid failed.";
            }
            mErrorCode = new ErrorCode(errorCode, msg);
            // A nonzero loadType means the request itself did not complete, so a stall event 3100
            // and a request-failure funnel report are sent.
            if (loadType != 0) {
                //请求卡顿
                addDp3Event(3100, new HashMap<String, String>(3));
                //请求失败
                if(loadType == -822 || loadType == -823) {
                    QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 3, loadType);
                } else {
                    QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 1, loadType);
                }
            } else if (rspData != null && (rspData.errCode != 0 || Utils.isEmpty(rspData.videoAdItemList))){
                //广告接口请求成功返回成功，广告拉取失败
                HashMap<String, String> params = new HashMap<>(3);
                params.put("errorName", String.valueOf(rspData.errCode));
                addDp3Event(3551, params);
                QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 2, rspData.errCode);
            }
            // Every failure path ends here, so the listener is told exactly once per failed load.
            notifyFailed(mErrorCode);
        }
        // Runs for loadType 0 even when the response was unusable. The success report then carries
        // whatever list handlerAdResponse filled during this call, or the cleared empty list, and
        // the reason falls back to 0 when the response is null.
        if (loadType == 0) {
            reportAdListLoadSuccess();
            synchronized (mADLoadSuccessReportList) {
                QAdVideoFunnelReport.doRequestSuccessReport(mRequestInfo, mADLoadSuccessReportList, rspData == null ? 0 : rspData.emptyAdReason);
            }
        }
    }

    /**
     * 处理广告返回：
     * 如果有广告，但是用户是vip，去走纯跳过的报错；否则解析广告列表。
     * @param rspData 返回集
     */
    protected void handlerAdResponse(AdInsideVideoResponse rspData) {
        // The filter history is saved first, so it is stored even when the vip branch below turns
        // the load into a failure.
        saveRequestCache(rspData);
        // Both callers pass a non-null response, so rspData is dereferenced here without a check.
        VideoAdDp3Reporter.INSTANCE.updateServerDp3Map(rspData.extraDp3ReportMap);

        //如果是vip付费，并且有广告
        if (rspData.emptyAdReason == 1) {
            ArrayList<AdVideoItemWrapper> allVideoAds = new ArrayList<>();
            String definition = QADInsideDataHelper.getDefinition(mAdRequest);
            QADInsideDataHelper.convertResponse(rspData.videoAdItemList, allVideoAds, mEmptyAdList, definition, isPreOfflineAd);
            ErrorCode errorCode = new ErrorCode(230, "User is vip with Ad.");
            notifyFailed(errorCode);
        } else {
            // Normal path: update the vid from the response, then turn the raw items into wrapped
            // ads for playback.
            updateVid(rspData);
            ArrayList<AdVideoItemWrapper> adVideoItemList = handleAdTempletList(rspData.videoAdItemList);
            // A null list from handleAdTempletList skips the load-success list update and the
            // load-start funnel report.
            if (adVideoItemList != null) {
                updateADListLoadSuccessReportList(adVideoItemList);
                synchronized (mADLoadSuccessReportList) {
                    QAdVideoFunnelReport.doLoadStartReport(mRequestInfo, mADLoadSuccessReportList);
                }
            }
        }
    }

    /**
     * Replaces the report list contents as a whole under its lock, so readers never see a
     * half-built list.
     */
    private void updateADListLoadSuccessReportList(ArrayList<AdVideoItemWrapper> adVideoItemList) {
        List<Map<String, String>> data = QAdVideoHelper.convertADListLoadSuccessReportList(adVideoItemList);
        synchronized (mADLoadSuccessReportList) {
            mADLoadSuccessReportList.clear();
            mADLoadSuccessReportList.addAll(data);
        }
    }

    protected void reportAdListLoadSuccess() {
        // Event 3152 goes out before the list report, and both run from onLoadFinish only when
        // loadType is 0.
        reportAdLoadSuccessDp3();

        //普通广告 mta adList 上报
        synchronized (mADLoadSuccessReportList) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("adItemReportList", mADLoadSuccessReportList);
            QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListSuccessReport", map);
        }
    }

    private void saveRequestCache(AdInsideVideoResponse rspData) {
        // A null response or an empty filter map saves nothing, so the history kept for earlier
        // requests stays as it was.
        if (rspData == null || Utils.isEmpty(rspData.filterMap)) {
            return;
        }
        AdInsideRequestFilterManager.getInstance().saveHistory(mCurrentRequestId, rspData.filterMap);
    }

    /**
     * 上报BIZ的空广告消息
     * @param bizIsEmpty 是否为空广告
     */
    @Override
    protected void doEmptyDp3(String bizIsEmpty) {
        // The flag string is passed through unchanged under the key isEmpty on event 3351.
        HashMap<String, String> map = new HashMap<>();
        map.put("isEmpty", bizIsEmpty);
        addDp3Event(3351, map);
    }

    @Override
    protected void reportClickDp3(int x, int y) {
        // Click report for the current ad. For example, with allDuration 30, mAdPlayedDuration 18
        // and 15 returned for the previous index, playDuration is 30-18=12 and playOidDuration is
        // 18-15=3.
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        // Landscape orientation is sent as fullscreen 1, and portrait as 0.
        int isFullScreen = com.tencent.qqlive.qadutils.Utils.isLandscape(mContext) ? 1 : 0;
        int isMuted = mIsMute ? 1 : 0;
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int adDuration = allDuration - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int preOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        // The Math.max clamps playOidDuration at 0 when the value for the previous index exceeds
        // the played time.
        int playOidDuration = Math.max(mAdPlayedDuration - preOidDuration, 0);
        HashMap<String, String> map = new HashMap<>();
        // An empty or null order id is sent as "-1", so the key always has a value.
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("fullscreen", String.valueOf(isFullScreen));
        map.put("muted", String.valueOf(isMuted));
        map.put("playDuration", String.valueOf(adDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("playOidDuration", String.valueOf(playOidDuration));
        map.put("allOidDuration", String.valueOf(allOidDuration));
        // tpIndex is 1-based, so index 0 is sent as 1.
        map.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        // tpNumber falls back to 0 when the item list is null.
        map.put("tpNumber", String.valueOf(mInsideVideoItems != null? mInsideVideoItems.size() : 0));
        map.put("clickX", String.valueOf(x));
        map.put("clickY", String.valueOf(y));
        map.put("orderAdType",orderType);
        addDp3Event(3451, map);
    }

    @Override
    protected void reportDp3HitCacheAd(int adItemIndex) {
        //素材信息上报
        HashMap<String, String> map = getMaterialReportInfo(adItemIndex);
        addDp3Event(3251, map);
    }

    @Override
    protected void reportDp3StartAd(int adItemIndex) {
        // The order type is read at mCurrentAdItemIndex, while the other fields use the
        // adItemIndex argument.
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, adItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems, adItemIndex);
        String soid = QADInsideDataHelper.getSOrderId(mInsideVideoItems, adItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, adItemIndex);
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("soid", soid);
        map.put("allOidDuration", String.valueOf(allOidDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("tpIndex", String.valueOf(adItemIndex + 1));
        // Expects mInsideVideoItems to be non-null, since size() is called directly; the same
        // holds in the other reports below without a guard.
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        // videofbt is added only to this start event.
        map.put("videofbt", String.valueOf(getVideofbt()));
        map.put("orderAdType",orderType);
        addDp3Event(3350, map);
    }

    @Override
    protected void reportDp3WhenPlayerError() {
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        String adVid = getCurrentVideoVid();
        String cdnUrl = getCurrentVideoUrl();
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int adDuration = allDuration - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        // The previous index's value comes from getPlayedDuration here, where the click report
        // uses getOidDuration.
        int preOid = QADInsideDataHelper.getPlayedDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        int playOidDuration = Math.max(0, mAdPlayedDuration - preOid);
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("playDuration", String.valueOf(adDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("playOidDuration", String.valueOf(playOidDuration));
        map.put("allOidDuration", String.valueOf(allOidDuration));
        map.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems != null? mInsideVideoItems.size() : 0));
        map.put("ad_vid", adVid);
        map.put("cdnUrl", cdnUrl);
        // errorName is always sent empty for player errors, and the error code is not added to the
        // map.
        map.put("errorName", "");
        map.put("adtt", String.valueOf(getAdtt()));
        map.put("orderAdType",orderType);
        addDp3Event(3300, map);
    }

    @Override
    protected void reportDp3LandingPageClose(long loadTime, long showTime) {
        //落地页关闭上报
        HashMap<String, String> map = new HashMap<>();
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems,mCurrentAdItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems,mCurrentAdItemIndex);
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("lpLoadDuration", String.valueOf(loadTime));
        map.put("lpStayDuration", String.valueOf(showTime));
        map.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        map.put("orderAdType",orderType);
        addDp3Event(3452, map);
    }

    @Override
    protected void reportDp3ReceiveAD() {
        //外层循环所有有可能的广告
        int size = mInsideVideoItems.size();
        for (int index = 0; index < size; index++) {
            AdVideoItemWrapper adVideoItem = mInsideVideoItems.get(index);
            if (adVideoItem == null) {
                continue;
            }
            //素材信息上报
            if (needDP3Report(adVideoItem.adItem)) {
                HashMap<String, String> map = getMaterialReportInfo(index);
                addDp3Event(3250, map);
            }
        }
    }

    @Override
    protected void reportDp3ReturnButtonClick() {
        //返回按钮点击
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems,mCurrentAdItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems,mCurrentAdItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int adDuration = allDuration - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int preOid = QADInsideDataHelper.getPlayedDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        int playOidDuration = Math.max(0, mAdPlayedDuration - preOid);
        long adtt = getAdtt();
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("playDuration", String.valueOf(adDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("playOidDuration", String.valueOf(playOidDuration));
        map.put("allOidDuration", String.valueOf(allOidDuration));
        map.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        map.put("adtt", String.valueOf(adtt));
        map.put("orderAdType",orderType);
        addDp3Event(3303, map);
    }

    @Override
    protected void reportDp3RollCompleted(int adItemIndex) {
        // Roll completion is reported for the given adItemIndex rather than the current index.
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems,adItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems,adItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems,adItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int adDuration = allDuration - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, adItemIndex);
        int playOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, adItemIndex);
        long adtt = getAdtt();
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("playDuration", String.valueOf(adDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("playOidDuration", String.valueOf(allOidDuration));
        map.put("allOidDuration", String.valueOf(playOidDuration));
        map.put("tpIndex", String.valueOf(adItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        map.put("adtt", String.valueOf(adtt));
        map.put("orderAdType",orderType);
        addDp3Event(3353, map);
    }

    @Override
    protected void reportDp3SkipButtonClick() {
        // The skip-button report takes the previous index's value from getOidDuration, like the
        // click report.
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems,mCurrentAdItemIndex );
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems,mCurrentAdItemIndex );
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems,mCurrentAdItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int adDuration = allDuration - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int preOid = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        int playOidDuration = Math.max(0, mAdPlayedDuration - preOid);
        long adtt = getAdtt();
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("playDuration", String.valueOf(adDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("playOidDuration", String.valueOf(playOidDuration));
        map.put("allOidDuration", String.valueOf(allOidDuration));
        map.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        map.put("adtt", String.valueOf(adtt));
        map.put("orderAdType", orderType);
        addDp3Event(3304, map);
    }

    @Override
    protected void reportDp3VipSkipAd() {
        //vip用户跳过
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems,mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems,mCurrentAdItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems,mCurrentAdItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int adDuration = allDuration - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int preOid = QADInsideDataHelper.getPlayedDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        int playOidDuration = Math.max(0, mAdPlayedDuration - preOid);
        long adtt = getAdtt();
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("playDuration", String.valueOf(adDuration));
        map.put("allDuration", String.valueOf(allDuration));
        map.put("playOidDuration", String.valueOf(playOidDuration));
        map.put("allOidDuration", String.valueOf(allOidDuration));
        map.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        map.put("adtt", String.valueOf(adtt));
        map.put("orderAdType", orderType);
        addDp3Event(3302, map);
    }

    @Override
    protected void beginSdkDp3() {
        // These one-line events carry no parameters, only the code given to addDp3Event.
        addDp3Event(3150);
    }

    @Override
    protected void requestTimeoutDp3() {
        addDp3Event(3101);
    }

    protected void reportAdLoadSuccessDp3() {
        addDp3Event(3152);
    }

    @Override
    protected void reportFailPlayWhenLoadSuccessDp3() {
        addDp3Event(3113);
    }

    /**
     * Shared builder for material events 3250 and 3251, with the definition from getCurrentDFN for
     * that item.
     */
    protected HashMap<String, String> getMaterialReportInfo(int adItemIndex) {
        String orderType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems,adItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems,adItemIndex);
        String adId = QADInsideDataHelper.getAdId(mInsideVideoItems,adItemIndex);
        String adVid = QADInsideDataHelper.getAdVid(mInsideVideoItems,adItemIndex);

        HashMap<String, String> map = new HashMap<>();
        map.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        map.put("adid", adId);
        map.put("ad_vid", adVid);
        map.put("dfn", getCurrentDFN(adItemIndex));
        map.put("tpIndex", String.valueOf(adItemIndex + 1));
        map.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        map.put("orderAdType",orderType);
        return map;
    }

    @Override
    protected void onStartAd(int adItemIndex) {
        // super runs first, so the base start handling happens before the funnel play-start
        // report.
        super.onStartAd(adItemIndex);
        AdVideoItemWrapper itemWrapper = Utils.get(mInsideVideoItems, adItemIndex);
        QAdVideoFunnelReport.doPlayStartReport(mRequestInfo, itemWrapper);
    }

    @Override
    public void onPlayerError(int errorCode) {
        super.onPlayerError(errorCode);
        // An index of -1 means no ad has started yet, so the failure is attributed to item 0.
        int index = mCurrentAdItemIndex == -1 ? 0 : mCurrentAdItemIndex;
        AdVideoItemWrapper itemWrapper = Utils.get(mInsideVideoItems, index);
        QAdVideoFunnelReport.doPlayFailReport(mRequestInfo, itemWrapper, errorCode);
    }

    @Override
    protected void doLastFrameReport(int adItemIndex) {
        super.doLastFrameReport(adItemIndex);
        // Skipped ads get a cancel report from skipCurAd or informAdSkipped instead, so they are
        // excluded here.
        if (!mSkipped) {
            AdVideoItemWrapper itemWrapper = Utils.get(mInsideVideoItems, adItemIndex);
            QAdVideoFunnelReport.doPlayFinishReport(mRequestInfo, itemWrapper);
        }
    }

    @Override
    public void skipCurAd(boolean isUserSkip) {
        // Time spent on the current ad: for example, 18 played minus 15 for earlier ads gives 3.
        int adDuration = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
        AdVideoItemWrapper itemWrapper = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
        // User skips are sent as cancel type 2, and any other skip as 3.
        int cancelType = isUserSkip ? 2 : 3;
        // The report is sent before super.skipCurAd, so the index and durations still describe the
        // ad being skipped.
        QAdVideoFunnelReport.doPlayCancelReport(mRequestInfo, itemWrapper, cancelType, adDuration, mAdPlayedDuration, mAdTotalDuration);
        super.skipCurAd(isUserSkip);
    }

    @Override
    public void informAdSkipped(QAdBaseVideoView.SkipCause skipCause) {
        super.informAdSkipped(skipCause);
        // A request timeout is reported as a request failure (category 3, code 205) rather than as
        // a play cancel.
        if (skipCause == QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT) {
            QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 3, 205);
        } else {
            int adDuration = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
            AdVideoItemWrapper itemWrapper = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
            QAdVideoFunnelReport.doPlayCancelReport(mRequestInfo, itemWrapper, getCancelType(skipCause), adDuration, mAdPlayedDuration, mAdTotalDuration);
        }
    }

    /**
     * Maps USER_RETURN to 1, USER_SKIP to 2, and every other cause to 4. Value 3 is used only by
     * skipCurAd for non-user skips.
     */
    private static int getCancelType(QAdBaseVideoView.SkipCause skipCause) {
        if (skipCause == QAdBaseVideoView.SkipCause.USER_RETURN) {
            return 1;
        } else if (skipCause == QAdBaseVideoView.SkipCause.USER_SKIP) {
            return 2;
        } else {
            return 4;
        }
    }
}
