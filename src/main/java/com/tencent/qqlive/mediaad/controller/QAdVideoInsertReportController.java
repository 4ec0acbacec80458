/*
 * Drives inline video-insert ads tied to a playback anchor range by loading a parsed ad item and
 * then reacting to periodic play-position ticks. loadAd parses the anchor's first template, builds
 * a per-range exposure list, reads the anchor range bounds and the DP3 wrapper, and reports
 * receipt to the anchor listener. Each later doRepeatedWork call acts only when the position has
 * changed, the load finished and the subclass reports the player visible. Inside the range it
 * fires the start report once, sends event 10001 and runs the exposure and progress-band checks.
 * Outside it sends event 10002 and asks the listener to close.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.event.IEventHandler;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class QAdVideoInsertReportController extends QAdAnchorBaseController {

    protected static final String TAG = "QAdVideoInsertReportController";

    /**
     * Slack, in the same units as play positions, used to widen the range end and to trim each
     * progress band's upper edge.
     */
    private static final int REPORT_TIME_MISS = 1000;

    /**
     * One entry per server range report; each carries its own reported flag so a range exposure is
     * sent at most once per load.
     */
    private ArrayList<RangeReportInfo> mAdRangeReportInfos;

    private long mAnchorRangeBeginTime;
    private long mAnchorRangeEndTime;
    /**
     * -1 means no position seen yet, so checkPositionChange ignores the first tick.
     */
    private long mLastPlayPosition = -1;
    private long mCurrentPlayPosition = -1;

    /**
     * Set after the first in-range tick so doReportStartAd runs once per controller instance.
     */
    private boolean isFirstInAnchorRange;
    /**
     * Set only when a listener accepted onReceiveAd; while false, doRepeatedWork never reports.
     */
    private boolean isLoadFinish;
    /**
     * Progress-band latches: each is true while its band is already reported and resets to false
     * once the position leaves that band.
     */
    private boolean isReporter0;
    private boolean isReporter25;
    private boolean isReporter50;
    private boolean isReporter75;
    private boolean isReporter100;

    private AdInsideVideoInsertReporterItem mAdInsideVideoInsertReporterItem;
    protected ViewGroup mPlayerView;
    protected QAdAnchorReportDataWrapper mDp3ReportWrapper;

    QAdVideoInsertReportController(Context context, IEventHandler iEventHandler) {
        super(context, iEventHandler);
    }

    @Override
    public void loadAd(ViewGroup playerView, AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo) {
        // super.loadAd runs first so mAnchorId and the listener are ready for the calls below.
        super.loadAd(playerView, adAnchorItem, adRequestInfo);
        this.mPlayerView = playerView;
        mAdInsideVideoInsertReporterItem = getAdResponse(adAnchorItem);
        // A null item means a parse failure, an empty template (view type 3) or any other view
        // type; each of these closes the anchor.
        if (mAdInsideVideoInsertReporterItem == null) {
            loadAdFailed();
            return;
        }
        mAdRangeReportInfos = getRangeReportInfo(mAdInsideVideoInsertReporterItem);
        // Null when the order or its exposure item is missing.
        if (mAdRangeReportInfos == null) {
            loadAdFailed();
            return;
        }
        IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            // Seeds the current position so checks have a value before the first tick.
            mCurrentPlayPosition = anchorAdListener.getPlayedPosition(mAnchorId);
        }
        // Without a point item both bounds stay 0, so only position 0 through 1000 counts as in
        // range.
        if (adAnchorItem.pointItem != null) {
            mAnchorRangeBeginTime = adAnchorItem.pointItem.rangeBegin;
            mAnchorRangeEndTime = adAnchorItem.pointItem.rangeEnd;
        }
        mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(mAdInsideVideoInsertReporterItem.extraReportItem, mAdInsideVideoInsertReporterItem.orderItem, adAnchorItem, adRequestInfo);
        loadAdSucceed();
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner());
    }

    private void loadAdSucceed() {
        IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onReceiveAd(mAnchorId);
            // Setting the flag inside the null check means that with no listener the ad never
            // starts reporting.
            isLoadFinish = true;
            QAdLog.d(TAG, "成功收到加载");
        }
    }

    private void loadAdFailed() {
        notifyCloseAd();
    }

    private void notifyCloseAd() {
        IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onClose(mAnchorId);
        }
    }

    private boolean shouldHideWholeSuperCorner() {
        // Also drives isMutexAd, so both answers always agree.
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.shouldHideWholeSuperCorner;
    }

    private AdInsideVideoInsertReporterItem getAdResponse(AdAnchorItem adAnchorItem) {
        AdInsideVideoInsertReporterItem adResponse = null;
        // Only the first template is inspected; a missing or null first entry yields null.
        if (adAnchorItem == null || adAnchorItem.templetItemList == null || adAnchorItem.templetItemList.isEmpty()
                || adAnchorItem.templetItemList.get(0) == null) {
            return adResponse;
        }
        // view type 8: video insert ad, view type 3: empty template
        switch (adAnchorItem.templetItemList.get(0).viewType) {
            case 8: {
                adResponse = handleVideoInsertAdResponse(adAnchorItem.templetItemList.get(0));
                break;
            }
            case 3: {
                handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                break;
            }
        }
        return adResponse;
    }

    abstract boolean checkPlayerVisible();

    abstract void doReportStartAd();

    abstract int getAdType();

    private AdInsideVideoInsertReporterItem handleVideoInsertAdResponse(AdTempletItem adTemplet) {
        AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem = null;
        try {
            // Deserialisation errors are logged and swallowed, and the caller then sees null.
            adInsideVideoInsertReporterItem = Utils.bytesToJce(adTemplet.data, new AdInsideVideoInsertReporterItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return adInsideVideoInsertReporterItem;
    }

    private ArrayList<RangeReportInfo> getRangeReportInfo(AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem) {
        ArrayList<RangeReportInfo> adRangeReportInfos = null;
        if (adInsideVideoInsertReporterItem != null && adInsideVideoInsertReporterItem.orderItem != null
                && adInsideVideoInsertReporterItem.orderItem.exposureItem != null) {
            // Each AdRangeReport is wrapped so its reported state can be tracked.
            List<AdRangeReport> adRangeReports = adInsideVideoInsertReporterItem.orderItem.exposureItem.rangeReportList;
            adRangeReportInfos = new ArrayList<>();
            for (AdRangeReport adRangeReport : adRangeReports) {
                adRangeReportInfos.add(new RangeReportInfo(adRangeReport));
            }
        }
        return adRangeReportInfos;
    }

    @Override
    public void doRepeatedWork(long playPosition) {
        super.doRepeatedWork(playPosition);
        // Returning here on an unchanged position skips repeated reports while playback is paused.
        if (!checkPositionChange(playPosition)) {
            return;
        }
        if (isLoadFinish && checkPlayerVisible()) {
            mCurrentPlayPosition = playPosition;
            // Begin is inclusive and the end is stretched by REPORT_TIME_MISS; with begin 10000
            // and end 30000, position 31000 is still in range but 31001 is not.
            if (playPosition >= mAnchorRangeBeginTime && playPosition <= mAnchorRangeEndTime + REPORT_TIME_MISS) {
                onInAnchorRange();
            } else {
                onOutAnchorRange();
            }
        }
    }

    private void onInAnchorRange() {
        // Only the first in-range tick reports start; later ticks only resend the event and run
        // the checks.
        if (!isFirstInAnchorRange) {
            doReportStartAd();
            QAdLog.d(TAG, "第一次进入内嵌视频打点区间,当前播放器时刻：" + mCurrentPlayPosition);
            isFirstInAnchorRange = true;
        }
        QAdLog.d(TAG, "处于内嵌视频打点区间");
        sendEvent(10001, new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner()));
        doCheckExposureRange();
        doCheckPlayedPosition();
    }

    private void onOutAnchorRange() {
        QAdLog.d(TAG, "离开内嵌视频打点区间");
        // Runs on every visible, changed tick outside the range, so close may be requested
        // repeatedly.
        sendEvent(10002, new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner()));
        notifyCloseAd();
    }

    private void doCheckExposureRange() {
        for (RangeReportInfo rangeReportInfo : mAdRangeReportInfos) {
            // Already-reported or malformed entries are skipped, so each range is sent once.
            if (rangeReportInfo == null || rangeReportInfo.isReported || rangeReportInfo.adRangeReport == null) {
                continue;
            }
            // Both bounds are inclusive; more than one range may fire on the same tick if they
            // overlap.
            if (mCurrentPlayPosition >= rangeReportInfo.adRangeReport.reportBegin && mCurrentPlayPosition <= rangeReportInfo.adRangeReport.reportEnd) {
                QAdLog.d(TAG, "内嵌视频广告曝光上报");
                rangeReportInfo.isReported = true;
                printExposureLog(rangeReportInfo);
                doExposureReport(rangeReportInfo.adRangeReport.adReport);
            }
        }
    }

    private void doExposureReport(AdReport adReport) {
        if (mAdInsideVideoInsertReporterItem == null || mAdInsideVideoInsertReporterItem.orderItem == null) {
            return;
        }
        // The last argument is the offset into the anchor range, for example position 12500 with
        // begin 10000 gives 2500, narrowed to int.
        QAdStandardExposureReportInfo qAdExposureData = QAdStandardExposureReportInfo.createExposureInfo(adReport, mAdInsideVideoInsertReporterItem.orderItem, 1000,
                QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), (int)(mCurrentPlayPosition - mAnchorRangeBeginTime));
        // The retry flag comes from the extra report item and defaults to false.
        qAdExposureData.setNeedRetry(needRetryReport(mAdInsideVideoInsertReporterItem));
        qAdExposureData.sendReport(null);
    }

    private void doCheckPlayedPosition() {
        // Bands are measured from the range start; for example begin 10000, end 30000 gives
        // totalTime 20000, so the bands are below 1000, 5000 to before 9000, 10000 to before
        // 14000, 15000 to before 19000, and 19000 upward.
        long relativePosition = mCurrentPlayPosition - mAnchorRangeBeginTime;
        long totalTime = mAnchorRangeEndTime - mAnchorRangeBeginTime;
        if (relativePosition < REPORT_TIME_MISS) {
            if (!isReporter0) {
                QAdLog.d(TAG, "首帧智慧点上报");
                doWisdomReport("1000003");
                isReporter0 = true;
                // Each early return sends at most one report per tick; a later band waits for the
                // next tick.
                return;
            }
        } else {
            // Leaving a band clears its latch, so seeking back into it reports it again.
            isReporter0 = false;
        }

        // Positions between bands, such as 1000 to 5000 in the example, report nothing and clear
        // every latch.
        if (relativePosition >= 0.25 * totalTime && relativePosition < (0.5 * totalTime - REPORT_TIME_MISS)) {
            if (!isReporter25) {
                QAdLog.d(TAG, "25%-50%播放智慧点上报");
                doWisdomReport("1000004");
                isReporter25 = true;
                return;
            }
        } else {
            isReporter25 = false;
        }

        if (relativePosition >= 0.5 * totalTime && relativePosition < (0.75 * totalTime - REPORT_TIME_MISS)) {
            if (!isReporter50) {
                QAdLog.d(TAG, "50%-75%播放智慧点上报");
                doWisdomReport("1000005");
                isReporter50 = true;
                return;
            }
        } else {
            isReporter50 = false;
        }

        if (relativePosition >= 0.75 * totalTime && relativePosition < (totalTime - REPORT_TIME_MISS)) {
            if (!isReporter75) {
                QAdLog.d(TAG, "75%-100%播放智慧点上报");
                doWisdomReport("1000006");
                isReporter75 = true;
                return;
            }
        } else {
            isReporter75 = false;
        }

        // The last band also sends the DP3 completion report before the wisdom report.
        if (relativePosition >= totalTime - REPORT_TIME_MISS) {
            if (!isReporter100) {
                doDp3reportCompleteAd(mDp3ReportWrapper);
                QAdLog.d(TAG, "末帧播放智慧点上报");
                doWisdomReport("1000007");
                isReporter100 = true;
            }
        } else {
            isReporter100 = false;
        }
    }

    private void doWisdomReport(String wisdomReportID) {
        QAdAdxWisdomReporter.reportWisdom(wisdomReportID, getOrderId(), getRequestId(), getExtraMap());
    }

    private boolean checkPositionChange(long playPosition) {
        // True only when a previous position exists and differs; the first call just records the
        // value.
        if (mLastPlayPosition != -1 && playPosition != mLastPlayPosition) {
            mLastPlayPosition = playPosition;
            return true;
        }
        mLastPlayPosition = playPosition;
        return false;
    }

    private boolean needRetryReport(AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem) {
        boolean needRetryReport = false;
        if (adInsideVideoInsertReporterItem != null && adInsideVideoInsertReporterItem.extraReportItem != null) {
            needRetryReport = adInsideVideoInsertReporterItem.extraReportItem.needRetryReport;
        }
        return needRetryReport;
    }


    @Override
    protected boolean isMutexAd(QAdAnchorAdInfo adInfo) {
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.shouldHideWholeSuperCorner;
    }

    private String getOrderId() {
        String orderId = null;
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.orderItem != null) {
            orderId = mAdInsideVideoInsertReporterItem.orderItem.orderId;
        }
        return orderId;
    }

    /**
     * May return null when the item or its extra report item is absent.
     */
    protected Map<String, String> getExtraMap() {
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.extraReportItem != null) {
            return mAdInsideVideoInsertReporterItem.extraReportItem.operationReportMap;
        }
        return null;
    }

    private void printExposureLog(RangeReportInfo rangeReportInfo) {
        // Logging runs only in debug builds; a missing report or URL list throws, and the catch
        // block logs it.
        if (QQLiveDebug.isDebug()) {
            try {
                int rangeBegin = rangeReportInfo.adRangeReport.reportBegin;
                int rangeEnd = rangeReportInfo.adRangeReport.reportEnd;
                String url = rangeReportInfo.adRangeReport.adReport.url;
                QAdLog.d(TAG, "曝光区间Begin：" + rangeBegin + " 曝光区间End：" + rangeEnd);
                if (!TextUtils.isEmpty(url)) {
                    QAdLog.d(TAG, "订单曝光URL：" + url);
                }
                List<String> apiReportUrl = rangeReportInfo.adRangeReport.adReport.apiReportUrl;
                for (String oneUrl : apiReportUrl) {
                    if (!TextUtils.isEmpty(oneUrl)) {
                        QAdLog.d(TAG, "API曝光URL：" + oneUrl);
                    }
                }
                List<String> sdkReportUrl = rangeReportInfo.adRangeReport.adReport.sdkReportUrl;
                for (String oneUrl : sdkReportUrl) {
                    if (!TextUtils.isEmpty(oneUrl)) {
                        QAdLog.d(TAG, "SDK曝光URL：" + oneUrl);
                    }
                }
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Pairs one server range report with a flag that doExposureReport's caller sets before
     * sending.
     */
    private static class RangeReportInfo {
        private boolean isReported;
        private AdRangeReport adRangeReport;

        private RangeReportInfo(AdRangeReport adRangeReport) {
            this.adRangeReport = adRangeReport;
            isReported = false;
        }
    }
}
