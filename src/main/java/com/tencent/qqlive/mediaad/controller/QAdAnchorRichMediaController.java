/*
 * Runs an anchor-point rich media ad in the player. loadAd decodes the anchor's first template
 * item into mAdAnchorRichMediaItem and wraps it in a QAdAnchorRichMediaView. On success it tells
 * the listener and attaches the view through a posted runnable. A delayed runnable started at
 * attach closes the ad unless the view reports exposure (click type 6) before the configured
 * timeout. After that, callbacks from the view drive everything else: click types 1 and 2 run a
 * landing action, 4 and 5 send click reports, and 7 reports completion and closes. Every report
 * and click path reads the item decoded in loadAd, and nearly every close path goes through the
 * listener's onClose.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.mediaad.event.IQAdEventObject;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.anchor.richmedia.QAdAnchorRichMediaView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base controller supplies mContext, mAnchorId, getIAnchorAdListener, getRequestId and the dp3
 * report helpers used throughout this class.
 */
public class QAdAnchorRichMediaController extends QAdAnchorBaseController {
    private static final String TAG = "QAdAnchorRichMediaController";
    /**
     * Kept only so getAnchorInfoJson can read the anchor time of the point item.
     */
    private AdAnchorItem mAdAnchorItem;
    private QAdAnchorRichMediaView mAnchorRichMediaView;
    /**
     * Built in loadAdSucceed and null until then; it is passed to the fetch, start and complete
     * dp3 reports.
     */
    private QAdAnchorReportDataWrapper mDp3ReportWrapper;
    /**
     * Set to true only by click type 6 and reset on each loadAd, so a new load cannot inherit an
     * exposure from an earlier one; the timeout runnable reads it.
     */
    private boolean isRichMediaPinged = false;
    /**
     * Stays null when the template list is empty, the view type is not 7 or decoding fails, which
     * is why every report helper checks it for null.
     */
    private AdInsideAnchorRichMediaItem mAdAnchorRichMediaItem = null;
    // Closes the ad if the rich media view never reported it was shown within the configured timeout
    private Runnable delayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!QAdAnchorRichMediaController.this.isRichMediaPinged) {
                QAdLog.w(QAdAnchorRichMediaController.TAG, "rich media timeout, remove rich view");
                QAdAnchorRichMediaController.this.notifyCloseAd();
            }
        }
    };
    /**
     * Translates events from the rich media view into controller actions and answers the view's
     * queries about playback and anchor data.
     */
    private QAdAnchorRichMediaView.OnAnchorRichMediaAdEventListener mRichMediaListener = new QAdAnchorRichMediaView.OnAnchorRichMediaAdEventListener() {
        @Override
        public void onRichMediaClick(String str, int i) {
            QAdAnchorRichMediaController.this.onRichMediaViewClick(str, i);
            QAdLog.d(QAdAnchorRichMediaController.TAG, "AnchorRichMediaView Click url：" + str + " ClickType：" + i);
        }

        @Override
        public void onCreateMraidViewFailed() {
            QAdAnchorRichMediaController.this.onRichMediaViewFailed();
        }

        @Override
        public void onCustomCommand(String str, Object obj) {
            QAdAnchorBaseController.IAnchorAdListener iAnchorAdListener = QAdAnchorRichMediaController.this.getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onCustomCommand(QAdAnchorRichMediaController.this.mAnchorId, str, obj);
            }
        }

        @Override
        public int getPlayedPosition() {
            QAdAnchorBaseController.IAnchorAdListener iAnchorAdListener = QAdAnchorRichMediaController.this.getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                // Without a registered listener the view is told the played position is 0.
                return (int) iAnchorAdListener.getPlayedPosition(QAdAnchorRichMediaController.this.mAnchorId);
            }
            return 0;
        }

        @Override
        public String getAnchorInfoJson() {
            // With a point item present the result looks like {"time":30,"index":0} for an anchor
            // time of 30; index is always 0 here.
            if (QAdAnchorRichMediaController.this.mAdAnchorItem == null || QAdAnchorRichMediaController.this.mAdAnchorItem.pointItem == null) {
                return null;
            }
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("time", QAdAnchorRichMediaController.this.mAdAnchorItem.pointItem.anchorTime);
                jSONObject.put("index", 0);
            } catch (JSONException e) {
                QAdLog.e(QAdAnchorRichMediaController.TAG, e);
            }
            return jSONObject.toString();
        }
    };
    /**
     * Unregisters itself on its first publish, so each register call in onLandingPageWillPresent
     * yields at most one callback.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(QAdAnchorRichMediaController.this.mLandPageInfoCallback);
        }
    };

    public QAdAnchorRichMediaController(Context context, IEventHandler iEventHandler) {
        super(context, iEventHandler);
    }

    @Override
    public void loadAd(ViewGroup viewGroup, AdAnchorItem adAnchorItem, QAdRequestInfo qAdRequestInfo) {
        // The base load runs first so that mAnchorId and the listener are set before any failure
        // path calls notifyCloseAd.
        super.loadAd(viewGroup, adAnchorItem, qAdRequestInfo);
        // viewGroup must be non-null because its size is read here; when isMiniscape is true for
        // that size, the ad closes before any view is built.
        if (QAdAnchorUtils.isMiniscape(this.mContext, viewGroup.getWidth(), viewGroup.getHeight())) {
            loadAdFailed();
            return;
        }
        this.mAdAnchorItem = adAnchorItem;
        AdInsideAnchorRichMediaItem adResponse = getAdResponse(adAnchorItem);
        this.mAdAnchorRichMediaItem = adResponse;
        // A null result covers an empty template list, view type 3, any type other than 7, and a
        // decoding exception.
        if (adResponse == null) {
            loadAdFailed();
            return;
        }
        this.mAnchorRichMediaView = new QAdAnchorRichMediaView(this.mContext);
        this.mAnchorRichMediaView.setData(getRichMediaAnchorInfo(this.mAdAnchorRichMediaItem, qAdRequestInfo));
        this.mAnchorRichMediaView.setOnAnchorRichMediaAdEventListener(this.mRichMediaListener);
        // Cleared before attaching so the new timeout only counts an exposure from this view.
        this.isRichMediaPinged = false;
        loadAdSucceed(adAnchorItem, qAdRequestInfo, viewGroup);
    }

    private void loadAdFailed() {
        notifyCloseAd();
    }

    private void loadAdSucceed(AdAnchorItem adAnchorItem, QAdRequestInfo qAdRequestInfo, ViewGroup viewGroup) {
        // mAdAnchorRichMediaItem is known to be non-null here because loadAd returns earlier when
        // it is null.
        this.mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(this.mAdAnchorRichMediaItem.extraReportItem, this.mAdAnchorRichMediaItem.orderItem, adAnchorItem, qAdRequestInfo);
        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        // With no listener the view is never attached and no timeout is scheduled.
        if (iAnchorAdListener != null) {
            iAnchorAdListener.onReceiveAd(this.mAnchorId);
            attachTo(viewGroup);
        }
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), this.mAnchorId);
    }

    // viewType 3 is an empty ad, viewType 7 carries the rich media item
    private AdInsideAnchorRichMediaItem getAdResponse(AdAnchorItem adAnchorItem) {
        // Only the first template item is used; any further items are ignored.
        if (adAnchorItem == null || adAnchorItem.templetItemList == null || adAnchorItem.templetItemList.isEmpty() || adAnchorItem.templetItemList.get(0) == null) {
            return null;
        }
        int viewType = adAnchorItem.templetItemList.get(0).viewType;
        if (viewType == 3) {
            handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
            return null;
        } else if (viewType != 7) {
            return null;
        } else {
            return handleRichMediaAdResponse(adAnchorItem.templetItemList.get(0));
        }
    }

    private AdInsideAnchorRichMediaItem handleRichMediaAdResponse(AdTempletItem adTempletItem) {
        // Fills a fresh item from the template's byte data; any exception turns into null, which
        // makes loadAd fail.
        try {
            return Utils.bytesToJce(adTempletItem.data, new AdInsideAnchorRichMediaItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
            return null;
        }
    }

    private QAdAnchorRichMediaInfo getRichMediaAnchorInfo(AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem, QAdRequestInfo qAdRequestInfo) {
        QAdAnchorRichMediaInfo qAdAnchorRichMediaInfo = new QAdAnchorRichMediaInfo();
        // A null item gives an info object with its order, request and rich media fields left
        // unset.
        if (adInsideAnchorRichMediaItem != null) {
            qAdAnchorRichMediaInfo.adOrderItem = adInsideAnchorRichMediaItem.orderItem;
            qAdAnchorRichMediaInfo.adRequestInfo = qAdRequestInfo;
            qAdAnchorRichMediaInfo.adRichMediaItem = adInsideAnchorRichMediaItem.richMediaItem;
        }
        return qAdAnchorRichMediaInfo;
    }

    @Override
    public void attachTo(final ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // Attaching is posted through HandlerUtils; the fetch report goes out just before the view
        // attaches, and both are skipped if the view is gone by the time the runnable runs.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (QAdAnchorRichMediaController.this.mAnchorRichMediaView != null) {
                    QAdAnchorRichMediaController qAdAnchorRichMediaController = QAdAnchorRichMediaController.this;
                    qAdAnchorRichMediaController.doDpReportFetchFodder(qAdAnchorRichMediaController.mDp3ReportWrapper);
                    QAdAnchorRichMediaController.this.mAnchorRichMediaView.attachTo(viewGroup);
                    QAdLog.d(QAdAnchorRichMediaController.TAG, "[SHOW][Attach] AnchorRichMediaView Attach to MediaPLayer");
                }
            }
        });
        // Scheduled straight away rather than inside the posted runnable, so the timeout counts
        // from this call, not from the actual attach.
        checkRichMediaTimeout();
    }

    /**
     * Only asks the listener to close; the view itself is closed later in closeAd.
     */
    private void notifyCloseAd() {
        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        if (iAnchorAdListener != null) {
            iAnchorAdListener.onClose(this.mAnchorId);
        }
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // Cancels the pending timeout so it cannot call onClose again after the ad is already
        // closed.
        HandlerUtils.removeCallbacks(this.delayCheckRunnable);
        QAdAnchorRichMediaView qAdAnchorRichMediaView = this.mAnchorRichMediaView;
        if (qAdAnchorRichMediaView != null) {
            qAdAnchorRichMediaView.close();
        }
    }

    private void checkRichMediaTimeout() {
        // The configured interval is in seconds, so 5 becomes 5000 ms; zero or a negative value
        // turns the timeout off.
        int timeoutMs = QAdRichMediaConfigHelper.getAnchorRichAdTimeOutInterval() * 1000;
        if (timeoutMs <= 0 || this.mAnchorRichMediaView == null) {
            return;
        }
        HandlerUtils.postDelayed(this.delayCheckRunnable, timeoutMs);
    }

    private void onRichMediaViewClick(String url, int clickType) {
        // Types 1 and 2 fall through to onJump, 4 and 5 only report, 6 marks exposure, 7 completes
        // and closes, and any other type is just logged.
        if (clickType != 1 && clickType != 2) {
            if (clickType == 4) {
                doRichMediaClickReport(this.mAdAnchorRichMediaItem, true);
                return;
            } else if (clickType == 5) {
                doRichMediaClickReport(this.mAdAnchorRichMediaItem, false);
                return;
            } else if (clickType != 6) {
                if (clickType != 7) {
                    QAdLog.d(TAG, "onRichMediaViewClick --> wrong type！ " + clickType + " , url = " + url);
                    return;
                }
                // The completion report is sent before the close so it still has the ad's report
                // data.
                doDp3reportCompleteAd(this.mDp3ReportWrapper);
                notifyCloseAd();
                return;
            } else {
                // Setting the flag makes the pending timeout runnable do nothing when it fires;
                // the runnable itself is not removed here.
                this.isRichMediaPinged = true;
                doOriginExposureReport();
                doDp3reportStartAd(this.mDp3ReportWrapper, null);
                return;
            }
        }
        onJump(url, clickType, this.mAdAnchorRichMediaItem);
    }

    private void doRichMediaClickReport(AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem, boolean z) {
        // adAction is required because its actionType goes into the report.
        if (adInsideAnchorRichMediaItem == null || adInsideAnchorRichMediaItem.orderItem == null || adInsideAnchorRichMediaItem.orderItem.adAction == null) {
            return;
        }
        QAdReportBaseInfo makeInsidePlayClickReportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(adInsideAnchorRichMediaItem.orderItem, getRequestId(), null, adInsideAnchorRichMediaItem.orderItem.adAction.actionType, 1014);
        // true sends through reportClickEvent, false through reportOnlyClickEvent; both use the
        // same report info and retry flag.
        if (z) {
            QAdReporter.reportClickEvent(makeInsidePlayClickReportInfo, needRetryReport(), null);
        } else {
            QAdReporter.reportOnlyClickEvent(makeInsidePlayClickReportInfo, needRetryReport(), null);
        }
    }

    private void onJump(String url, int clickType, AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem) {
        QAdLog.d(TAG, "onRichMediaJump --> url = " + url);
        // An empty url or the literal text "undefined" falls back to the original item; any other
        // url goes through a clone built from the url and click type.
        if (TextUtils.isEmpty(url) || "undefined".equals(url)) {
            doClick(adInsideAnchorRichMediaItem);
        } else {
            doClick(QAdAnchorDataHelper.getCloneAdAnchorRichMediaItem(url, clickType, adInsideAnchorRichMediaItem));
        }
    }

    /**
     * Builds a core action from the item, lets the factory pick a handler, attaches a UI listener,
     * then runs the click with its report.
     */
    private void doClick(AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem) {
        if (adInsideAnchorRichMediaItem == null) {
            return;
        }
        QADCoreActionInfo makeCoreAction = QAdAnchorDataHelper.makeCoreAction(adInsideAnchorRichMediaItem.orderItem, adInsideAnchorRichMediaItem.shareItem, adInsideAnchorRichMediaItem.extraReportItem, getRequestId());
        QAdActionHandler buildActionHandleWithActionInfo = QAdActionHandlerFactory.buildActionHandleWithActionInfo(makeCoreAction, this.mContext);
        // When no handler fits the action, the click report is not sent either.
        if (buildActionHandleWithActionInfo == null) {
            return;
        }
        // Dialog and wisdom-report events are ignored; only landing page events are passed on.
        buildActionHandleWithActionInfo.setActionHandlerEventListener(new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener() {
            @Override
            public void onDialogDisappear() {
            }

            @Override
            public void onDialogPresent() {
            }

            @Override
            public void onJumpLandingPageSuccess() {
                IAnchorAdListener iAnchorAdListener = QAdAnchorRichMediaController.this.getIAnchorAdListener();
                if (iAnchorAdListener != null) {
                    iAnchorAdListener.onLandingViewPresented(QAdAnchorRichMediaController.this.mAnchorId);
                }
            }

            @Override
            public void onWisdomReport(String str) {
            }

            @Override
            public void onLandingPageWillPresent() {
                // Posted so that the listener is told and the mraid view is paused with
                // LANDING_PAGE type in the same runnable; the view step is skipped if the view or
                // its manager is null.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        IAnchorAdListener iAnchorAdListener = QAdAnchorRichMediaController.this.getIAnchorAdListener();
                        if (iAnchorAdListener != null) {
                            iAnchorAdListener.onLandingViewWillPresent(QAdAnchorRichMediaController.this.mAnchorId);
                        }
                        if (QAdAnchorRichMediaController.this.mAnchorRichMediaView == null || QAdAnchorRichMediaController.this.mAnchorRichMediaView.getRichMediaViewManager() == null) {
                            return;
                        }
                        QAdAnchorRichMediaController.this.mAnchorRichMediaView.getRichMediaViewManager().onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.LANDING_PAGE);
                    }
                });
                // Registered on every will-present event; the callback removes itself after its
                // first publish.
                QAdLandPageInfoPublisher.register(QAdAnchorRichMediaController.this.mLandPageInfoCallback);
            }

            @Override
            public void onLandingPageClose() {
                // Mirrors the will-present handler: the listener is told first, then the mraid
                // view is told the landing page closed.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        IAnchorAdListener iAnchorAdListener = QAdAnchorRichMediaController.this.getIAnchorAdListener();
                        if (iAnchorAdListener != null) {
                            iAnchorAdListener.onLandingViewClosed(QAdAnchorRichMediaController.this.mAnchorId);
                        }
                        if (QAdAnchorRichMediaController.this.mAnchorRichMediaView == null || QAdAnchorRichMediaController.this.mAnchorRichMediaView.getRichMediaViewManager() == null) {
                            return;
                        }
                        QAdAnchorRichMediaController.this.mAnchorRichMediaView.getRichMediaViewManager().onLandingPageClosed();
                    }
                });
            }
        }, adInsideAnchorRichMediaItem.orderItem, adInsideAnchorRichMediaItem.extraReportItem));
        // Unlike doRichMediaClickReport, the action type here comes from the built core action and
        // the last argument is 0.
        QAdReportBaseInfo makeInsidePlayClickReportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(adInsideAnchorRichMediaItem.orderItem, getRequestId(), null, makeCoreAction.eAdActionType, 0);
        if (makeInsidePlayClickReportInfo != null) {
            makeInsidePlayClickReportInfo.setNeedRetry(needRetryReport());
        }
        // The click report travels with the action, so the handler sends it as part of the click.
        buildActionHandleWithActionInfo.doClick(makeInsidePlayClickReportInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }

    private void onRichMediaViewFailed() {
        notifyCloseAd();
    }

    private void doOriginExposureReport() {
        AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem = this.mAdAnchorRichMediaItem;
        if (adInsideAnchorRichMediaItem == null || adInsideAnchorRichMediaItem.orderItem == null) {
            return;
        }
        // Exposure is built from the order item, with the request id passed through
        // QADAdxEncryDataUtils before it is attached.
        QAdStandardExposureReportInfo createExposureInfo = QAdStandardExposureReportInfo.createExposureInfo(this.mAdAnchorRichMediaItem.orderItem, 1000, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0);
        createExposureInfo.setNeedRetry(needRetryReport());
        createExposureInfo.sendReport(null);
    }

    private boolean needRetryReport() {
        AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem = this.mAdAnchorRichMediaItem;
        // true only when extraReportItem exists and its needRetryReport flag is set; every report
        // in this class uses this value.
        return (adInsideAnchorRichMediaItem == null || adInsideAnchorRichMediaItem.extraReportItem == null || !this.mAdAnchorRichMediaItem.extraReportItem.needRetryReport) ? false : true;
    }

    /**
     * Fixed value, passed into QAdAnchorAdInfo by getAnchorAdInfo.
     */
    public int getAdType() {
        return 13;
    }

    private String getOrderId() {
        AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem = this.mAdAnchorRichMediaItem;
        if (adInsideAnchorRichMediaItem == null || adInsideAnchorRichMediaItem.orderItem == null) {
            return null;
        }
        return this.mAdAnchorRichMediaItem.orderItem.orderId;
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        QAdAnchorRichMediaView qAdAnchorRichMediaView = this.mAnchorRichMediaView;
        // The event counts as consumed only when the view exists and its own onTouchEvent returns
        // true.
        return qAdAnchorRichMediaView != null && qAdAnchorRichMediaView.onTouchEvent(motionEvent);
    }

    @Override
    public void onEvent(int i, IQAdEventObject iQAdEventObject) {
        super.onEvent(i, iQAdEventObject);
        // The base handler runs first; for event 10003, which the log calls a pause, this
        // controller asks the listener to close the ad.
        if (i == 10003) {
            QAdLog.i(TAG, "[RichMedia] AnchorRichMedia ad receive pause, close AnchorRichMedia ad");
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onClose(this.mAnchorId);
            }
        }
    }

    @Override
    public void onAdHide() {
        // Hiding is handled as a close request sent to the listener.
        notifyCloseAd();
    }
}
