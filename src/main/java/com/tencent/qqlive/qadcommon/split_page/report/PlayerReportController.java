/*
 * Turns player events into ad reports. GET_SPLIT_DATA and GET_CLICK_ID events fill the cached ad
 * fields. Later playback events map to a play type and send a play report built from those fields.
 * End-mask button clicks send effect reports with fixed action ids. Reports read whatever the
 * fields hold at that moment, so events that arrive before the data events are built with null
 * fields.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;

public class PlayerReportController implements PlayerEventListener {

    /**
     * Play-type codes used in reports are numbered differently from PlayerEvent ids: INTERRUPT is
     * 6 as an event but 10 as a play type, and ERROR is 5 as an event but 6 as a play type.
     */
    public static final int PLAY_TYPE_START = 1;
    public static final int PLAY_TYPE_PAUSE = 2;
    public static final int PLAY_TYPE_RESUME = 3;
    public static final int PLAY_TYPE_COMPLETE = 4;
    public static final int PLAY_TYPE_RESTART = 5;
    public static final int PLAY_TYPE_ERROR = 6;
    public static final int PLAY_TYPE_INTERRUPT = 10;

    private static final String TAG = "PlayerReportController";
    private AdReport mAdEffectReport;
    private AdReport mAdPlayReport;
    private String mAdReportParams;
    private String mAdReportKey;
    private String mAdPos;
    private String mAdId;
    private String mClickId;

    @Override
    public void onEvent(PlayerEvent event) {
        // Any id not listed here falls to default and is dropped.
        switch (event.eventId) {
            case PlayerEvent.START:
                onStart(event);
                break;
            case PlayerEvent.PAUSE:
                onPause(event);
                break;
            case PlayerEvent.RESUME:
                onResume(event);
                break;
            case PlayerEvent.COMPLETE:
                onComplete(event);
                break;
            case PlayerEvent.ERROR:
                onError(event);
                break;
            case PlayerEvent.INTERRUPT:
                onInterrupt(event);
                break;
            case PlayerEvent.TITLE_VIEW_CLICK:
                onTitleViewClick(event);
                break;
            case PlayerEvent.GET_SPLIT_DATA:
                onGetSplitData(event);
                break;
            case PlayerEvent.GET_CLICK_ID:
                onGetClickData(event);
                break;
            case PlayerEvent.END_MASK_LEFT_CLICK:
                onEndMaskLeftBtnClick();
                break;
            case PlayerEvent.END_MASK_RIGHT_CLICK:
                onEndMaskRightBtnClick();
                break;
            default:
                break;
        }
    }

    private void onStart(PlayerEvent event) {
        // A start with a positive offset counts as a resume. An offset of 3000 gives
        // PLAY_TYPE_RESUME, and 0 gives PLAY_TYPE_START.
        int playType = event.timeOffset > 0 ? PLAY_TYPE_RESUME : PLAY_TYPE_START;
        reportPlay(playType, event.timeOffset, event.failReason);
    }

    private void onPause(PlayerEvent event) {
        reportPlay(PLAY_TYPE_PAUSE, event.timeOffset, event.failReason);
    }

    private void onResume(PlayerEvent event) {
        reportPlay(PLAY_TYPE_RESUME, event.timeOffset, event.failReason);
    }

    private void onComplete(PlayerEvent event) {
        reportPlay(PLAY_TYPE_COMPLETE, event.timeOffset, event.failReason);
    }

    private void onError(PlayerEvent event) {
        reportPlay(PLAY_TYPE_ERROR, event.timeOffset, event.failReason);
    }

    private void onInterrupt(PlayerEvent event) {
        reportPlay(PLAY_TYPE_INTERRUPT, event.timeOffset, event.failReason);
    }

    private void onTitleViewClick(PlayerEvent event) {
        // A title click is reported as a restart and keeps the event's own offset.
        reportPlay(PLAY_TYPE_RESTART, event.timeOffset, event.failReason);
    }

    private void onEndMaskLeftBtnClick() {
        // 再播一次上报
        reportPlay(PLAY_TYPE_RESTART, 0, 0);

        // 再播页点击上报
        int key = 243;
        // The action id is sent as text. This button first sends a restart play report with zero
        // offset, then an effect report without the third-party call.
        String actionId = String.valueOf(key);
        // mClickId holds the value from the latest GET_CLICK_ID event, or null if none has
        // arrived.
        EffectReporter.reportEffect(mAdId, mAdEffectReport , mAdPos, actionId, mClickId, mAdReportKey, mAdReportParams);
    }

    private void onEndMaskRightBtnClick() {
        int key = 242;
        String actionId = String.valueOf(key);
        // Unlike the left button, this path sends no play report and calls the variant that also
        // reports to third parties.
        EffectReporter.reportEffectAndThirdParty(mAdId, mAdEffectReport, mAdPos, actionId, mClickId, mAdReportKey, mAdReportParams);
    }

    private void onGetSplitData(PlayerEvent event) {
        // A payload of another type is ignored and keeps the previous fields. A new params object
        // overwrites all six fields but leaves mClickId alone.
        if (event.extraData instanceof AdSplitPageParams) {
            AdSplitPageParams splitPageParams = (AdSplitPageParams) event.extraData;
            mAdEffectReport = splitPageParams.getAdEffectReport();
            mAdPlayReport = splitPageParams.getAdPlayReport();
            mAdReportParams = splitPageParams.getAdReportParams();
            mAdReportKey = splitPageParams.getAdReportKey();
            mAdPos = splitPageParams.getAdPos();
            mAdId = splitPageParams.getAdId();
        }
    }

    private void onGetClickData(PlayerEvent event) {
        // A non-string payload keeps the old click id.
        if (event.extraData instanceof String) {
            mClickId = (String) event.extraData;
        }
     }

    private void reportPlay(int playType, int playTime, int failReason) {
        // A fresh params object is built on every call from the fields as they stand now.
        QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(new PlayReportParams.Builder()
                .setAdPlayReport(mAdPlayReport)
                .setAdReportParams(mAdReportParams)
                .setAdReportKey(mAdReportKey)
                .setAdId(mAdId)
                .setAdPos(mAdPos)
                .setPlayType(playType)
                .setTimeOffset(playTime)
                .setFailReason(failReason)
                .build());

        // When createPlayInfo yields null, the report is skipped.
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }
}
