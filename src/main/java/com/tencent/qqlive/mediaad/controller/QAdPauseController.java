/*
 * Runs one pause-ad cycle. It fills a monitor request record, gates the load through a load
 * checker and sends the request through QAdPauseModel. It then decodes the response into a GP
 * (adx) or SPA item, fetches the poster image and hands the order to IPauseAdListener.
 * QAdPauseVIew calls back into this controller for exposures, clicks and closing, and each of
 * these sends MTA step reports plus QAdReportCollecter monitor steps, several of them only for GP
 * orders. The fields adOrderItem, gpPauseItem, spaPauseItem, mQAdPauseUIInfo and pauseAdType are
 * written while the response is handled and read by every later event. The expected order is
 * updateMonitorReport, checkShouldLoadAd, doLoad, attachTo once onReceiveAd has fired, and finally
 * closeAd.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseInfoManager;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.model.QAdPauseModel;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdEmptyReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdMaterialReportInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdReportCollecter;
import com.tencent.qqlive.report.pause_ad.QAdPauseMTAReport;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Acts both as the model's load callback and as the view's event listener, so the model and the
 * view each hold a reference back to this instance from construction onward.
 */
public class QAdPauseController extends QAdBaseController implements QAdPauseModel.onModelLoadFinishCallback, QAdPauseVIew.QAdPauseViewEventListener
{
    private static final String TAG = "QAdPauseController";
    /**
     * Fixed key sent with every displayLossStep user event, always paired with mLocalReportParams
     * so the events of one request can be grouped.
     */
    private static final String mLocalReportKey = "ad_pause_state";
    /**
     * Used to build the view, to register and unregister the install receiver, to run the load
     * checker and to build action handlers.
     */
    private Context mContext;
    /**
     * Receives the posted onFailed and onReceiveAd callbacks and the direct onClose calls;
     * closeAd's teardown sets it to null, after which every posted runnable that checks it skips
     * its callback.
     */
    private IPauseAdListener mPauseAdListener;

    /**
     * onFailed and onReceiveAd are delivered through HandlerUtils.post, while onClose is called
     * synchronously from the view-event handlers onScreenVertical and onCloseClick.
     */
    public interface IPauseAdListener
    {
        void onFailed(ErrorCode errorCode);
        void onReceiveAd(AdOrderItem orderItem);

        Object onCustomCommand(String cmdKey, Object cmdObject);
        int getDevice();
        void onLandingViewWillPresent();
        void onLandingViewPresented();
        void onLandingViewClosed();
        void onClose();
    }

    /**
     * Model, view and image fetcher are all created once in initController and are never replaced
     * afterwards.
     */
    private QAdPauseModel mQAdPauseModel;
    private QAdPauseVIew mQAdPauseView;
    private QAdFileFetcher mQAdPauseImgFetcher;

    /**
     * Built from whichever GP or SPA item arrives. It carries the poster URL, md5, fetched bitmap
     * and install flag, and it is recycled during closeAd's teardown.
     */
    private QAdPauseUIInfo mQAdPauseUIInfo;

    /**
     * Order of the GP or SPA item that was decoded; it stays null for an empty order, and most
     * exposure, click and download handlers return early or pass null to reports while it is null.
     */
    private AdOrderItem adOrderItem;
    /**
     * Set only for GP responses; its presence gates the GP-only monitor steps, and onCloseClick
     * clears it so later click and cancel monitor steps are skipped.
     */
    private AdInsideCoolAdxPauseItem gpPauseItem;
    /**
     * Set only for SPA responses; it feeds the action info and the action button's AdAction.
     */
    private AdInsideCoolSpaPauseItem spaPauseItem;

    /**
     * Created on the first origin exposure and dropped during closeAd's teardown.
     */
    private BroadcastReceiver mInstallReceiver;

    /**
     * initController always sets this to true and nothing resets it, so every constructed
     * controller reports true.
     */
    private boolean isInitView;

    /**
     * Chosen by the response handler that succeeded, it selects the exposure, click and
     * click-effect report paths; it stays UNKNOWN for empty or undecodable responses.
     */
    private @PauseAdType int pauseAdType = PauseAdType.UNKNOWN_PAUSE_AD;

    /**
     * Empty until doLoad builds it from mRequestInfo, so a step event sent earlier carries no
     * parameters.
     */
    private String mLocalReportParams = "";

    /**
     * Source retention makes this a compile-time marker for the int constants only; the annotation
     * does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseAdType
    {
        int UNKNOWN_PAUSE_AD = 0;
        int GP_PAUSE_AD = 1;
        int SPA_PAUSE_AD = 2;
    }

    /**
     * The constructor wires the model, the view and the fetcher immediately, so a controller can
     * be used right after creation.
     */
    public QAdPauseController(Context context)
    {
        mContext = context;
        initController();
    }

    /**
     * Also opens display-loss tracking: a fresh request id, displayPeriod set to the loading stage
     * and the close flag reset.
     */
    private void initController()
    {
        mQAdPauseModel = new QAdPauseModel(this);
        mQAdPauseView = new QAdPauseVIew(mContext);
        mQAdPauseView.setEventListener(this);
        mQAdPauseImgFetcher = new QAdFileFetcher();
        isInitView = true;

        // One UUID per controller, reused by every report, action info and encrypted empty report,
        // so each request needs its own controller.
        mRequestId = AdCoreUtils.getUUID();
        QAdLog.d("[DISPALAY_SHOW_LOSS]", "[损耗检测开始] ----------------↓");
        displayPeriod = "loadingAd";
        isControllerClose = false;
    }

    public void setPauseAdListener(IPauseAdListener listener)
    {
        mPauseAdListener = listener;
    }

    //监测上报
    private QAdReportCollecter mCollecter;
    /**
     * Shared by all reports of this controller; getRequestId exposes it to the host.
     */
    private String mRequestId;
    /**
     * Built in updateMonitorReport and read by the load checker, the local report params, and the
     * defn and screenMode used in UI info.
     */
    private QAdRequestInfo mRequestInfo;

    /**
     * Creates both mRequestInfo and mCollecter, so it must run before checkShouldLoadAd and
     * doLoad; every handleMonitorReport* helper dereferences mCollecter directly.
     */
    public void updateMonitorReport(AdPauseRequest request, long videoDuration) {
        mRequestInfo = createRequestInfo(request, mRequestId, videoDuration);

        mCollecter = new QAdReportCollecter();
        handleMonitorReportStar(mRequestInfo);
    }

    /**
     * Copies the request's targeting fields and adds the request id and video duration; the ad
     * type of 2 matches the first argument of every QAdReportStepInfo this class builds.
     */
    private QAdRequestInfo createRequestInfo(AdPauseRequest requestInfo, String requestId, long videoDuration) {
        QAdRequestInfo reportInfo = new QAdRequestInfo();

        reportInfo.mRequestId = requestId;
        // 2: 暂停广告
        reportInfo.mAdType = 2;
        reportInfo.adVipState = requestInfo.adVipState;
        reportInfo.adVideoInfo = requestInfo.adVideoInfo;
        reportInfo.adPageInfo = requestInfo.adPageInfo;
        reportInfo.adOfflineInfo = requestInfo.adOfflineInfo;
        reportInfo.adSdkRequestInfo = requestInfo.adSdkRequestInfo;
        reportInfo.adVideoPlatformInfo = requestInfo.adVideoPlatformInfo;

        reportInfo.mVideoDuraion = videoDuration;
        reportInfo.screenMode = requestInfo.screenMode;

        return reportInfo;
    }

    /**
     * Returns the checker's result unchanged, so the caller decides whether to load. A null result
     * reports nothing, and a zero code whose extra code differs from 3107 also reports nothing.
     */
    public ErrorCode checkShouldLoadAd() {
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(2).check(mContext, mRequestInfo);

        if (errorCode != null) {
            // The extra-code match is tested first, so an error carrying both that extra code and
            // a non-zero code records only the feed-style step.
            if (errorCode.getExtraCode() == 3107) {
                handleMonitorReportFeedStyle2NodtAd();
            } else if (errorCode.getCode() != 0){
                handleMonitorReportPlayModeNoAd();
            }
        }

        return errorCode;
    }

    public void doLoad(AdPauseRequest requestInfo)
    {
        // With a null request or no model nothing is sent and no requestAd step event is reported.
        if (requestInfo != null) {
            if (mQAdPauseModel != null) {
                mQAdPauseModel.doRequest(requestInfo);
                QAdLog.d(TAG, "[REQUEST]" + "发起暂停广告请求");

                // Built right after the request is sent, so the requestAd event and every later
                // step event of this request share the same params.
                mLocalReportParams = createLocalReportParam(mRequestInfo);
                QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "requestAd", "adReportKey", mLocalReportKey, "adReportParams", mLocalReportParams);
            }
        }
    }
    /**
     * The VIP flag is 1 only when adVipState equals 2. For example, adVipState 2, screenMode 1 and
     * bucket id 5 give "is_vip=1&screen_mode=1&bucket_id=5"; a null request yields "".
     */
    private String createLocalReportParam(QAdRequestInfo requestInfo) {
        if (requestInfo != null) {
            int isVip = requestInfo.adVipState == 2 ? 1 : 0;
            return "is_vip=" + String.valueOf(isVip) + "&screen_mode=" + String.valueOf(requestInfo.screenMode) + "&bucket_id=" + String.valueOf(AdCoreSystemUtil.getBucketId());
        }
        return "";
    }

    public String getRequestId()
    {
        return mRequestId;
    }

    /**
     * There are two failure levels. A non-zero transport errCode or a null response reports the
     * timeout step and posts onFailed. A response whose own errCode is non-zero reports the
     * exception step and also posts onFailed with that code.
     */
    @Override
    public void onLoadFinish(int errCode, boolean isCached, AdPauseResponse response)
    {
        // The model calls this with its transport result; only a zero errCode together with a
        // non-null response reaches the item handling below.
        if (errCode == 0 && response != null) {
            QAdLog.i(TAG, "[RESPONSE]" + "收到暂停后台回包");
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "responseAdSucc", "adReportKey", mLocalReportKey, "adReportParams", mLocalReportParams);

            // Decoding and the image fetch run here in sequence: handlePauseAdResponse fills the
            // item fields that fetchFodder reads next.
            if (response.errCode == 0) {
                handlePauseAdResponse(response.pauseAdItem);
                fetchFodder();
                QAdPauseMTAReport.doControllerStepReport(adOrderItem, "responseAdDisplay");
            } else {
                handleMonitorReportExceptionError(response.errCode);
                QAdLog.d(TAG, "[RESPONSE]" + " 成功收到后台回包，但后台拉取广告返回错误 ErrorCode=" + response.errCode);

                QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "responseAdUnDisplay", "adReportKey", mLocalReportKey, "adReportParams", mLocalReportParams);

                // The code is captured in a final local so the posted runnable can report it after
                // this method returns.
                final ErrorCode responseError = new ErrorCode(response.errCode, "PauseAd Response Error.");
                HandlerUtils.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mPauseAdListener != null) {
                            mPauseAdListener.onFailed(responseError);
                        }
                    }
                });
            }
        } else {
            // The timeout monitor step uses the transport errCode; when the response is null with
            // a zero code, the step and the posted ErrorCode both carry 0.
            handleMonitorReportAdTimeout(errCode);

            final ErrorCode e = new ErrorCode(errCode, "PauseAd Response Error.");
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport", "displayLossStep", "responseAdFailed", "adReportKey", mLocalReportKey, "adReportParams", mLocalReportParams);

            HandlerUtils.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mPauseAdListener != null) {
                        mPauseAdListener.onFailed(e);
                    }
                }
            });

            QAdLog.d(TAG, "[RESPONSE]" + "暂停后台回包失败 ErrorCode = " + e);
        }
    }

    /**
     * View types 9 and 10 decode item.data directly, 1 and 2 go through ProductFlavorHandler, and
     * 3 is an empty order. An unlisted view type parses nothing but still sends the load-success
     * report, flagged false. The monitor flag is true only for type 3.
     */
    private void handlePauseAdResponse(AdTempletItem item) {
        // When the item or its data is null nothing is parsed and no load-success report is sent;
        // fetchFodder still runs afterwards and, with no UI info, posts failure 220.
        if (item != null && item.data != null) {
            switch (item.viewType) {
                case 9: {
                    handleCoolSpaAdResponse(PauseAdUtils.bytesToJce(item.data, new AdInsideCoolSpaPauseItem()));
                }
                break;
                case 2: {
                    handleCoolGpAdResponse(ProductFlavorHandler.getInsideCoolAdxPauseItem(item));
                }
                break;
                case 10: {
                    handleCoolGpAdResponse(PauseAdUtils.bytesToJce(item.data, new AdInsideCoolAdxPauseItem()));
                }
                break;
                case 3: {
                    handleEmptyAdResponse(item);
                }
                break;
                case 1: {
                    handleCoolSpaAdResponse(ProductFlavorHandler.getInsideCoolSpaPauseItem(item));
                }
                break;
            }

            // Sends whatever adOrderItem holds after the switch; on a fresh controller that is
            // null for an empty order, because handleEmptyAdResponse does not set it.
            QAdPauseMTAReport.doAdLoadAdSuccessReport(adOrderItem);

            if (item.viewType == 3) {
                handleMonitorReportAdSucc(true);
            }else {
                handleMonitorReportAdSucc(false);
            }
        }
    }

    /**
     * A null item returns before any step report, leaving pauseAdType and the other fields as they
     * were.
     */
    private void handleCoolGpAdResponse(AdInsideCoolAdxPauseItem insideCoolItem) {

        if (insideCoolItem == null) {
            return;
        }

        try {
            // Assigned before the calls that may throw, so gpPauseItem stays set even if order or
            // UI extraction fails, while pauseAdType then keeps its previous value.
            gpPauseItem = insideCoolItem;
            // Falls back to an empty defn and to screen mode 0 when updateMonitorReport was never
            // called.
            String defn = (mRequestInfo != null && mRequestInfo.adVideoInfo != null) ? mRequestInfo.adVideoInfo.defn : "";
            adOrderItem = QAdPauseDataHelper.getOrderItem(gpPauseItem);
            mQAdPauseUIInfo = QAdPauseInfoManager.createUIInfo(mContext, gpPauseItem, getRequestId(), defn, mRequestInfo != null ? mRequestInfo.screenMode:0);
            pauseAdType = PauseAdType.GP_PAUSE_AD;
            QAdLog.d(TAG, "[RESPONSE]" + "[GP] ReceivePauseAd = GP");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE]" + "[GP] AdInsideCoolAdxPauseItem byteToJCE error."+e);
        }

        // Runs after the catch, so the order step is reported even when UI info creation threw,
        // with whatever adOrderItem holds.
        QAdPauseMTAReport.doControllerStepReport(adOrderItem, "isPauseAdOrder");
    }

    /**
     * Mirrors the GP handler but passes no defn or request id to createUIInfo; a null item returns
     * without a step report.
     */
    private void handleCoolSpaAdResponse(AdInsideCoolSpaPauseItem insideSpaItem) {
        if (insideSpaItem == null) {
            return;
        }

        try {
            spaPauseItem = insideSpaItem;
            adOrderItem = QAdPauseDataHelper.getOrderItem(spaPauseItem);
            mQAdPauseUIInfo = QAdPauseInfoManager.createUIInfo(mContext, spaPauseItem, mRequestInfo != null ? mRequestInfo.screenMode:0);
            pauseAdType = PauseAdType.SPA_PAUSE_AD;

            QAdLog.d(TAG, "[RESPONSE]" + "[SPA] ReceivePauseAd = SPA");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE]" + "[SPA] AdInsideCoolSpaPauseItem byteToJCE error."+e);
        }

        QAdPauseMTAReport.doControllerStepReport(adOrderItem, "isPauseAdOrder");
    }

    /**
     * Empty orders build no UI info and select no pause-ad type, so nothing can be shown and
     * fetchFodder reports failure 220 to the listener.
     */
    private void handleEmptyAdResponse(AdTempletItem item) {
        try {
            // The empty item's own order is reported right away, because it never becomes
            // adOrderItem and the exposure path therefore never handles it.
            AdInsideEmptyItem insideEmptyItem = PauseAdUtils.bytesToJce(item.data, new AdInsideEmptyItem());
            if (insideEmptyItem != null) {
                doEmptyItemReport(insideEmptyItem.orderItem);
            }
            QAdLog.d(TAG, "[RESPONSE]" + "[EMPTY] ReceivePauseAd = Empty");
        }catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE]" + "[EMPTY] AdInsideEmptyItem byteToJCE error."+e);
        }

        // Labelled as an empty order but sent with the controller's adOrderItem, not with the
        // empty item's order.
        QAdPauseMTAReport.doControllerStepReport(adOrderItem, "isEmptyOrder");
    }

    //拉取图片/视频素材
    private void fetchFodder()
    {
        // Records the GP material monitor info first, then fetches the poster only when UI info
        // exists with a non-empty URL; every other case posts failure 220 without fetching.
        if (gpPauseItem != null) {
            handleMonitorReportLoadAdMaterial(gpPauseItem);
        }
        if (mQAdPauseUIInfo != null && !TextUtils.isEmpty(mQAdPauseUIInfo.posterImgUrl)) {
            // The listener is installed before fetchImg is called, so a result delivered during
            // the fetch call already has a handler.
            mQAdPauseImgFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener()
            {
                @Override
                public void onFetchImgSuccessed(final Bitmap bitmap, String url, String md5)
                {
                    QAdPauseMTAReport.doControllerStepReport(adOrderItem, "fetchImgSuccess");
                    QAdLog.d(TAG, "[RESPONSE]" + "[FetchIMG]" + "Fetch Successed.");
                    // The bitmap is stored in the UI info before the posted runnable hands that
                    // info to the view, so the view receives it with the image in place.
                    if (mQAdPauseUIInfo != null) {
                        mQAdPauseUIInfo.setPosterImg(bitmap);
                    }
                    QAdPauseMTAReport.doLoadingImgSuccessReport(adOrderItem, url, mQAdPauseUIInfo.posterImgUrl);
                    QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] 图片拉取成功");
                    // Marks the stage recorded by close-reason reports. The stage then moves to
                    // orgExposureFinished and effectExposureFinished as exposures fire.
                    displayPeriod = "fetchImgFinished";

                    HandlerUtils.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // View data is set and onReceiveAd is sent only while a listener is
                            // present, so a fetch that finishes after closeAd has cleared the
                            // listener changes nothing.
                            if (mPauseAdListener != null) {
                                if (mQAdPauseView != null) {
                                    mQAdPauseView.setData(mQAdPauseUIInfo);
                                }
                                QAdPauseMTAReport.doControllerStepReport(adOrderItem, "notifyPlayerReceiveAd");
                                mPauseAdListener.onReceiveAd(adOrderItem);
                            }
                        }
                    });
                }

                @Override
                public void onFetchFileSuccessed(File file, String fileUrl)
                {
                }


                @Override
                public void onFetchFailed(int errCode, String msg, int subCode, String reason, String url)
                {
                    QAdPauseMTAReport.doControllerStepReport(adOrderItem, "fetchImgFailed");
                    QAdLog.d(TAG, "[RESPONSE]" + "[FetchIMG]" + "FetchImgFailed. ErrorCode = " + errCode);

                    // Only GP orders get material monitor steps; code 2 and code 1 map to distinct
                    // steps, and any other code records no monitor step but still posts failure
                    // 220.
                    if (gpPauseItem != null) {
                        if (errCode == 2) {
                            handleMonitorReportCheckAdMaterialFailed(errCode);
                        } else if (errCode == 1) {
                            handleMonitorReportLoadAdMaterialTimeout(errCode);
                        }
                    }

                    QAdPauseMTAReport.doLoadingImgFailedReport(adOrderItem, errCode, msg, subCode, reason, mQAdPauseUIInfo.posterImgUrl, mQAdPauseUIInfo.md5);
                    HandlerUtils.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mPauseAdListener != null) {
                                mPauseAdListener.onFailed(new ErrorCode(220, "Failed loading ad image or video failed."));
                            }
                        }
                    });
                }
            });

            // The request step is reported before fetchImg so it is logged ahead of the success or
            // failure steps fired by the callbacks.
            QAdPauseMTAReport.doControllerStepReport(adOrderItem, "fetchImgRequest");
            mQAdPauseImgFetcher.fetchImg(mQAdPauseUIInfo.posterImgUrl, mQAdPauseUIInfo.md5);


        } else {
            HandlerUtils.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mPauseAdListener != null) {
                        mPauseAdListener.onFailed(new ErrorCode(220, "Failed loading ad image or video failed."));
                    }
                }
            });
        }
    }

    /**
     * Set by screen rotation and by the close button so that the teardown in closeAdRunnable does
     * not report a second, mediaPlayerClose reason.
     */
    private boolean isControllerClose;
    /**
     * Volatile because it is written from the fetch and view callbacks and read by the close
     * reports, which may run on a different thread.
     */
    private volatile String displayPeriod; //用于记录不同阶段下，用户关闭移动广告的情况


    //====view事件代理====
    public void attachTo(ViewGroup showViewGroup) {
        // A null container returns before the attach step and the show monitor step, so neither is
        // recorded.
        if (showViewGroup == null) {
            return;
        }

        if (mQAdPauseView != null) {
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] Attach暂停广告");
            QAdPauseMTAReport.doControllerStepReport(adOrderItem, "attachAd");
            mQAdPauseView.attachTo(showViewGroup);
        }

        // The show monitor step is recorded even when no view exists, as long as a container was
        // given.
        handleMonitorReportShowAd();
        QAdLog.d(TAG, "[SHOW][Attach] " + "PauseAd Attach to MediaPLayer");
    }


    /**
     * Passes the player's frame bitmap to the view; with no view the bitmap is dropped without a
     * log.
     */
    public void setPlayerCapture(final Bitmap bitmap) {
        if (mQAdPauseView != null) {
            mQAdPauseView.setPlayerCapture(bitmap);
            QAdLog.d(TAG, "[SHOW][BACKGROUND]" + " PMediaPLayer setPlayerCapture");
        }
    }


    /**
     * Reports the close reason with the current stage and notifies the host, but does not tear
     * down itself; the host is expected to call closeAd, which then skips its own close reason.
     */
    @Override
    public void onScreenVertical()
    {
        QAdPauseMTAReport.doCloseReasonReport(adOrderItem, "screenRotate", displayPeriod);
        QAdLog.d("[DISPLAY_SHOW_LOSS]", "关闭原因 screenRotate 阶段 " + displayPeriod);
        isControllerClose = true;

        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
        QAdLog.d(TAG, "[CLOSE] " + "屏幕旋转");
    }

    /**
     * Held in a field so closeAd can post the same instance each time. It reports the close,
     * unregisters the receivers, detaches the fetcher and the view, recycles the UI info and
     * finally drops the listener.
     */
    private Runnable closeAdRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            QAdPauseMTAReport.doControllerStepReport(adOrderItem, "closeAd");

            // Shown time in milliseconds: with exposure at 1000 and close at 4500 the report gets
            // 3500, and 0 if origin exposure never happened.
            long closeTime = mExposureTime > 0 ? System.currentTimeMillis() - mExposureTime : 0;
            QAdPauseMTAReport.doCloseTimeReport(adOrderItem, closeTime);

            QAdLog.d(TAG, "[CLOSE] " + "PauseAd Close");

            if (gpPauseItem != null) {
                handleMonitorReportCancelAd();
            }

            if (mInstallReceiver != null) {
                try {
                    // Wrapped in a catch because unregistering a receiver that the system never
                    // registered throws; the field is cleared only when the call succeeds.
                    mContext.unregisterReceiver(mInstallReceiver);
                    mInstallReceiver = null;
                    QAdLog.d(TAG, "[CLOSE] " + "unregister InstallReceiver");
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }

            // Called on every close, even when no exposure ever registered the download listener.
            QADUtilsConfig.getServiceHandler().unregisterApkDownloadListener(apkDownloadListener);
            QAdLog.d(TAG, "[CLOSE] " + "unregister apkDownloadReceiver");

            if (mQAdPauseImgFetcher != null) {
                // Clearing the fetcher listener keeps the callbacks above from being invoked for
                // this controller after teardown.
                mQAdPauseImgFetcher.setFileFetcherListenner(null);
            }

            if (mQAdPauseView != null) {
                QAdLog.d(TAG, "[CLOSE] " + "PauseAdView Close");
                // The view's listener is cleared before close() so view callbacks no longer reach
                // this controller once teardown starts.
                mQAdPauseView.setEventListener(null);
                mQAdPauseView.close();
                // Only a close that did not come from rotation or the close button is attributed
                // to the player closing the ad.
                if (!isControllerClose) {
                    QAdPauseMTAReport.doCloseReasonReport(adOrderItem, "mediaPlayerClose", displayPeriod);
                    QAdLog.d("[DISPALAY_SHOW_LOSS]", "关闭原因 mediaPlayerClose 阶段 " + displayPeriod);
                }
            }

            if (mQAdPauseUIInfo != null) {
                mQAdPauseUIInfo.recycle();
            }

            // Done last, so the steps above run while the listener is still set, and any runnable
            // posted afterwards that checks the listener skips its callback.
            setPauseAdListener(null);
        }
    };

    public void closeAd()
    {
        // Posting runs the teardown through the same HandlerUtils queue as the listener callbacks
        // instead of on the caller's thread.
        HandlerUtils.post(closeAdRunnable);
    }

    public boolean hasLandingPage()
    {
        // Always false, so callers never see an open landing page from this controller.
        return false;
    }

    public void closeLandingPage()
    {
    }

    /**
     * Always true after construction, because the constructor runs initController.
     */
    public boolean isInitView()
    {
        return isInitView;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Delegates touches to the view; without a view the event is reported as not consumed.
        if (mQAdPauseView != null) {
            return mQAdPauseView.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Sends a report for the given order with the request id, encrypted, in the "data" extra. It
     * is used both for empty orders and for SPA orders at origin exposure, and a null order or
     * null report info sends nothing.
     */
    private void doEmptyItemReport(AdOrderItem orderItem) {
        if (orderItem != null) {
            HashMap<String, String> extraReportParams = new HashMap<>();
            extraReportParams.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()));
            QAdEmptyReportInfo reportInfo = QAdEmptyReportInfo.createEmptyInfo(orderItem, extraReportParams);

            if (reportInfo != null) {
                QAdLog.d(TAG, "广平空单上报");
                reportInfo.sendReport(null);
            }
        }
    }


    //====表现====
    private long mExposureTime;
    //====1. 广告原始曝光====
    @Override
    public void onAdOriginExposure()
    {
        // Does nothing until an order exists. The install and download listeners start here, so
        // the button can react to installs and downloads only once the ad has been exposed.
        if (adOrderItem != null) {
            //进行应用安装监听
            registerInstallReceiver();
            //进行应用下载监听
            registerDownloadListener();
            displayPeriod = "orgExposureFinished";

            QAdPauseMTAReport.doControllerStepReport(adOrderItem, "orgExposure");
            QAdReportBaseInfo originExposureInfo = QAdPauseInfoManager.createOriginExposureInfo(pauseAdType, adOrderItem, getRequestId());
            if (originExposureInfo != null) {
                originExposureInfo.sendReport(null);
                QAdLog.d(TAG, "[EXPOSURE][OriginExposure]" + "原始曝光触发");
            }
            // Recorded after the origin report and used as the base for the click and close
            // durations.
            mExposureTime = System.currentTimeMillis();
            // SPA orders also send the empty-item report at this point; GP orders only get it when
            // they arrive as empty orders.
            if (pauseAdType == PauseAdType.SPA_PAUSE_AD) {
                doEmptyItemReport(adOrderItem);
            }
        }

    }

    //====2. 广告有效曝光====
    @Override
    public void onAdValidExposure()
    {
        // Only SPA orders send a valid-exposure report; for GP orders this callback leaves
        // displayPeriod unchanged.
        if (adOrderItem != null && pauseAdType == PauseAdType.SPA_PAUSE_AD) {
            QAdReportBaseInfo reportBaseInfo = QAdPauseInfoManager.createValidExposureInfo(pauseAdType, adOrderItem);

            reportBaseInfo.sendReport(null);
            QAdLog.d(TAG, "[EXPOSURE][ValidExposure]" + "有效曝光触发");
            displayPeriod = "effectExposureFinished";

            QAdPauseMTAReport.doControllerStepReport(adOrderItem, "effectExposure");
        }
    }


    //点击事件
    //====3. 点击====
    @Override
    public void onCloseClick() {
        // Reports the click and the close reason with the current stage, then flags the close so
        // closeAdRunnable does not add the mediaPlayerClose reason.
        QAdPauseMTAReport.doCloseClickReport(adOrderItem);
        QAdPauseMTAReport.doCloseReasonReport(adOrderItem, "closeButtonClick", displayPeriod);
        QAdLog.d("[DISPLAY_SHOW_LOSS]", "关闭原因 closeButtonClick 阶段 " + displayPeriod);
        isControllerClose = true;

        // The GP close monitor step is sent here, and clearing gpPauseItem afterwards stops the
        // later cancel step in closeAdRunnable and the click steps in doAction.
        if (gpPauseItem != null) {
            handleMonitorReportClickClose();
            gpPauseItem = null;
        }

        // The host is notified directly rather than through a post, so it can call closeAd from
        // within onClose.
        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
        QAdLog.d(TAG, "[CLICK] " + "关闭按钮点击");
    }

    @Override
    public void onTipsClick() {
        // Only reports the tips click; no action is run and no monitor step is recorded.
        QAdPauseMTAReport.doTipsClickReport(adOrderItem);
        QAdLog.d(TAG, "[CLICK] " + "Tips点击");
    }

    @Override
    public void onRichMediaClick(String richMedialUrl) {
        QAdLog.d(TAG, "[CLICK] " + "富媒体广告点击 onRichMediaClick, rich media click url = "+richMedialUrl);
        // Without an order nothing happens, not even the poster-click fallback for an empty URL.
        if (adOrderItem == null) {
            return;
        }

        // 对广告数据做深拷贝，拷贝失败时使用原数据
        AdInsideCoolAdxPauseItem copyAdxPauseItem = new AdInsideCoolAdxPauseItem();
        // The clone exists so that the click URL rewrite below edits a copy; if cloning fails, the
        // original gpPauseItem and its order are used.
        boolean isClone = QADProtocolPackageHelper.clone(gpPauseItem, copyAdxPauseItem);
        AdInsideCoolAdxPauseItem tmpAdxPauseItem = isClone ? copyAdxPauseItem : gpPauseItem;
        AdOrderItem tmpOrderItem = QAdPauseDataHelper.getOrderItem(tmpAdxPauseItem);

        // Built with action item type 1014, the same type used for poster clicks, and with no
        // explicit AdAction.
        QADCoreActionInfo tempActionInfo = QAdPauseInfoManager.createActionInfo(spaPauseItem, tmpAdxPauseItem, pauseAdType, getRequestId(), null, 1014);
        // An empty or null URL falls back to the normal poster click, which reports against
        // adOrderItem instead of the copied order.
        if (TextUtils.isEmpty(richMedialUrl)) {
            QAdLog.d(TAG, "[CLICK] " + "富媒体广告点击 onRichMediaClick,jump as pauseAd action");
            onPosterClick(null);
        } else {
            QAdLog.d(TAG, "[CLICK] " + "富媒体广告点击 onRichMediaClick,jump as richmediaAd url action");
            QADCoreActionInfo richMediaActionInfo = QAdPauseInfoManager.createActionInfoByRichMediaUrl(tempActionInfo, richMedialUrl);
            // 0: 网页跳转类型
            if (richMediaActionInfo != null && richMediaActionInfo.eAdActionType == 0) {
                // Each missing link in the order, adAction, actionReport and clickReport chain is
                // created from the outside in, so the URL assignment below cannot hit a null.
                if (tmpOrderItem == null) {
                    tmpOrderItem = new AdOrderItem();
                }
                if (tmpOrderItem.adAction == null) {
                    tmpOrderItem.adAction = new AdAction();
                    tmpOrderItem.adAction.actionReport = new AdActionReport();
                    tmpOrderItem.adAction.actionReport.clickReport = new AdReport();
                }
                if (tmpOrderItem.adAction.actionReport == null) {
                    tmpOrderItem.adAction.actionReport = new AdActionReport();
                    tmpOrderItem.adAction.actionReport.clickReport = new AdReport();
                }
                if (tmpOrderItem.adAction.actionReport.clickReport == null) {
                    tmpOrderItem.adAction.actionReport.clickReport = new AdReport();
                }
                tmpOrderItem.adAction.actionReport.clickReport.url = richMedialUrl;
            }
            // Click reporting and the action both use the copied order, so the rewritten click URL
            // is what gets reported.
            if (richMediaActionInfo != null) {
                QAdReportBaseInfo richMediaClickReportInfo = QAdPauseInfoManager.createAdClickReportInfo(pauseAdType, tmpOrderItem, null, getRequestId(), richMediaActionInfo.eAdActionType, 1014);
                doAction(tmpOrderItem, richMediaActionInfo, richMediaClickReportInfo);
            }

        }
    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo)
    {
        QAdLog.d(TAG, "[CLICK] " + "广告图点击");

        // 1014: 广告图点击
        handleClick(null, 1014, clickExtraInfo);
    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo)
    {
        QAdLog.d(TAG, "[CLICK] " + "行动按钮点击");

        // 1021: 行动按钮点击
        handleClick(QAdPauseDataHelper.getButtonAction(spaPauseItem), 1021, clickExtraInfo);
    }

    private QADCoreActionInfo mQADCoreActionInfo;

    /**
     * Measures time since exposure, builds the action info for the current pause-ad type and runs
     * it; nothing runs when the order or the action info is null, though the click-time report is
     * still sent.
     */
    private void handleClick(AdAction adAction, int actionItemType, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        QAdLog.d(TAG, "[CLICK] " + "处理点击");

        long clickTime = mExposureTime > 0 ? System.currentTimeMillis() - mExposureTime : 0;
        QAdPauseMTAReport.doClickTimeReport(adOrderItem, clickTime);

        // Kept in a field so it holds the action info of the most recent click.
        mQADCoreActionInfo = QAdPauseInfoManager.createActionInfo(spaPauseItem, gpPauseItem, pauseAdType, getRequestId(), adAction, actionItemType);
        if(clickExtraInfo != null){
            QAdLog.d(TAG, "downX:"+clickExtraInfo.downX+" downY:"+clickExtraInfo.downY+"upX:"+clickExtraInfo.upX+" upY:"+clickExtraInfo.upY+" w:"+clickExtraInfo.width+" h:"+clickExtraInfo.height);
        }
        if (adOrderItem != null && mQADCoreActionInfo != null) {
            QAdReportBaseInfo clickReportInfo = QAdPauseInfoManager.createAdClickReportInfo(pauseAdType, adOrderItem, clickExtraInfo, getRequestId(), mQADCoreActionInfo.eAdActionType, actionItemType);
            doAction(adOrderItem, mQADCoreActionInfo, clickReportInfo);
        }
    }

    /**
     * Builds a handler for the action type. A null handler returns before the click report and the
     * GP click monitor step, so a failed handler build leaves no trace of the click.
     */
    private void doAction(final AdOrderItem adOrderItem, QADCoreActionInfo actionInfo, QAdReportBaseInfo clickReportInfo){
        QAdActionHandler acitonHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, mContext);
        if (acitonHandler == null) {
            return;
        }

        acitonHandler.setActionHandlerEventListener(new QAdActionHandler.IActionHandlerEventListener() {
            @Override
            public void onEvent(ActionHandlerEvent event) {

                // The handler's events produce a click-effect report for SPA and a wisdom report
                // for GP; an unknown type only logs.
                switch (pauseAdType) {
                    case PauseAdType.SPA_PAUSE_AD: {
                        QAdStandardClickEffectReportInfo effectReportInfo = QAdPauseInfoManager.createClickEffectReportInfo(adOrderItem, event);
                        if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
                            QADClickAdReportResponseInfo clickReportInfo = (QADClickAdReportResponseInfo) event.getMessage();
                            int localClickId = clickReportInfo.localClickId;
                            // A local click id of -1 means no click was recorded, so no effect
                            // report is linked to it.
                            if (localClickId != -1) {
                                QAdClickEffectReporterHelper.getInstance().reportEffect(effectReportInfo, localClickId);
                            }
                        }
                    }
                        break;
                    case PauseAdType.GP_PAUSE_AD: {
                        // The wisdom action string is built twice, once for the emptiness check
                        // and once for the report, from the same event.
                        if (!TextUtils.isEmpty(QAdPauseInfoManager.createWisdomReportAction(event))) {
                            QAdAdxWisdomReporter.reportWisdom(QAdPauseInfoManager.createWisdomReportAction(event), adOrderItem.orderId, getRequestId());
                            QAdLog.d(TAG, "[CLICK] " + "广平 智慧点上报");
                        }
                    }
                        break;
                    default:
                        QAdLog.e(TAG, "[CLICK] " + "Effect/Wisdom report failed due to pause ad type unkown.");
                        break;

                }

            }
        });
        // The click report is handed to the handler, which sends it along with the action; the
        // listener above must be set before this call to catch its events.
        acitonHandler.doClick(clickReportInfo, null);

        QAdLog.d(TAG, "[CLICK] " + "执行点击事件");

        if (gpPauseItem != null) {
            handleMonitorReportClickAd();
        }
    }


    /**
     * Registers at most once, while the field is null. If registration throws, the field stays
     * set, so later calls do not retry and the unregister in closeAd lands in its catch.
     */
    private void registerInstallReceiver()
    {
        if (mInstallReceiver == null) {
            mInstallReceiver = new InstallReceiver();
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry a package: data URI, so without this scheme the filter
                // would match none of the three actions.
                filter.addDataScheme("package");
                mContext.registerReceiver(mInstallReceiver, filter);
                QAdLog.d(TAG, "[CLICK] " + "RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] " + "InstallReceiver FAILED");
            }
        }
    }


    /**
     * Inner class so it can call receiveInstallStateChanged, which reads the controller's order
     * and UI info.
     */
    private class InstallReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // The action is checked again because the receiver may be handed any intent; other
            // actions are ignored.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                QAdLog.d("[CLICK] InstallReceiver", action);
                receiveInstallStateChanged();
            }
        }

    }

    /**
     * Recomputes the installed state for the current order and refreshes the view only when it
     * differs from the cached flag, so repeated broadcasts for the same state change nothing.
     */
    private void receiveInstallStateChanged() {
        if (adOrderItem == null) {
            return;
        }

        final boolean isInstall = QAdPauseUIInfo.getIsInstallByOrderItem(mContext, adOrderItem);
        if(mQAdPauseUIInfo != null && isInstall != mQAdPauseUIInfo.isInstall){
            // The cached flag is updated at once, while the view refresh is posted, so a second
            // broadcast arriving before the post runs does not queue a duplicate refresh.
            mQAdPauseUIInfo.isInstall = isInstall;
            HandlerUtils.post(new Runnable()
            {
                @Override
                public void run() {
                    if (mQAdPauseView != null) {
                        mQAdPauseView.refreshInstallState(isInstall);
                        QAdLog.d(TAG, "[CLICK] " + "应用安装状态改变更改标题");
                    }
                }
            });
        }
    }

    private void registerDownloadListener() {
        // Paired with the unregister call in closeAdRunnable; it is called on every origin
        // exposure, whereas the install receiver registers only once.
        QADUtilsConfig.getServiceHandler().registerApkDownloadListener(apkDownloadListener);
    }

    /**
     * Filters every SDK event to the current order's package, so downloads of other apps never
     * touch this ad's button.
     */
    private IApkDownloadListener apkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskStateChanged(String guid, String pkgName, int downloadState, int errorCode, String failReason, String taskUrl) {
            boolean isCurrentAdDownload = QAdPauseDataHelper.isCurrentAdDownload(adOrderItem, pkgName);
            if (isCurrentAdDownload) {
                // States outside the listed cases keep this empty string, and that empty text is
                // still posted, clearing the button label.
                String text = "";
                switch (downloadState) {
                    // 下载完成
                    case 11:
                    case 15:
                        text = "安装应用";
                        QAdLog.d(TAG, "SDK " + "DownloadState: " + "下载完成,显示 安装应用");
                        break;
                    // 正在下载
                    case 13:
                    case 16:
                    case 18:
                        text = "下载中...";
                        QAdLog.d(TAG, "SDK " + "DownloadState: " + "正在下载,显示 下载中...");
                        break;
                    default:
                        // 其他状态不展示
                        break;
                }
                // Copied into a final local so the posted runnable can read it.
                final String actionButtonText = text;
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQAdPauseView != null) {
                            mQAdPauseView.refreshActionButtonText(actionButtonText);
                            QAdLog.d(TAG, "[CLICK] " + "应用下载状态改变更改标题");
                        }
                    }
                });
            }
        }

        @Override
        public void onDownloadTaskProgressChanged(String guid, String pkgName, float progress) {
            boolean isCurrentAdDownload = QAdPauseDataHelper.isCurrentAdDownload(adOrderItem, pkgName);
            if (isCurrentAdDownload) {
                // Progress strictly between 0 and 100 shows the downloading label; 0 and 100 are
                // ignored, leaving completion to the state callback.
                if (progress > 0 && progress < 100) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mQAdPauseView != null) {
                                mQAdPauseView.refreshActionButtonText("下载中...");
                            }
                        }
                    });
                }
            }
        }
    };


    //监测上报
    private void handleMonitorReportStar(QAdRequestInfo requestInfo) {
        // Stores the request record in the collector; the collector then attributes every later
        // step to that request.
        mCollecter.updateRequestInfo(requestInfo);
    }

    /**
     * isEmpty is true only for empty orders, as the response handler passes it; the step code is
     * fixed here.
     */
    private void handleMonitorReportAdSucc(boolean isEmpty) {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 0, isEmpty);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Carries the transport error code alongside the step, as do the exception and
     * material-failure helpers below.
     */
    private void handleMonitorReportAdTimeout(int errorCode) {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 1, false, errorCode);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Material info is built from the GP item, so only GP orders record it.
     */
    private void handleMonitorReportLoadAdMaterial(AdInsideCoolAdxPauseItem adxItem) {
        QAdMaterialReportInfo reportInfo = QAdMaterialReportInfo.createMaterialReportInfoWithAdxPauseItem(adxItem);
        mCollecter.updateMaterialInfo(reportInfo);
    }

    /**
     * Used when the fetcher's failure code is 1; the check helper below takes failure code 2.
     */
    private void handleMonitorReportLoadAdMaterialTimeout(int errorCode) {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 8, false, errorCode);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    private void handleMonitorReportCheckAdMaterialFailed(int errorCode) {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 7, false, errorCode);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Recorded from attachTo whenever a container is given, whatever the order type.
     */
    private void handleMonitorReportShowAd() {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 9, false);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Recorded only for GP orders, and only after doAction has found a handler.
     */
    private void handleMonitorReportClickAd() {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 11, false);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Recorded in the close teardown only while gpPauseItem is still set, so not after a
     * close-button click.
     */
    private void handleMonitorReportCancelAd() {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 13, false);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Sent from onCloseClick right before gpPauseItem is cleared.
     */
    private void handleMonitorReportClickClose() {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 12, false);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Recorded when the load check returns a non-zero code with an extra code other than 3107.
     */
    private void handleMonitorReportPlayModeNoAd() {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 3, false);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Recorded when the load check's extra code is 3107, whatever its main code.
     */
    private void handleMonitorReportFeedStyle2NodtAd() {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 5, false);
        mCollecter.updateReportStepInfo(reportInfo);
    }

    /**
     * Recorded when the server response carries a non-zero errCode of its own.
     */
    private void handleMonitorReportExceptionError(int errorCode) {
        QAdReportStepInfo reportInfo = new QAdReportStepInfo(2, 14, false, errorCode);
        mCollecter.updateReportStepInfo(reportInfo);
    }
}
