/*
 * Runs a sequence of in-stream video ads. loadAd resets state and calls the subclass's doload;
 * handleAdTempletList filters the response into ad wrappers, posts view creation to the main
 * thread and selects index 0. After attachTo, showAdView lowers the system volume, registers
 * receivers and starts a CountDownRunnable thread that polls the player position to switch ads,
 * send exposure and play reports and update the countdown. The main thread, the timer thread and
 * worker tasks share the current index and item, the pending exposure lists and the volume fields.
 * informAdFinished and informAdSkipped both end in stopAd and destroy, which restore the volume,
 * stop the timer and unregister the receivers.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaDownloadManager;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.data.AdConstants;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoDataPreloader;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;
import com.tencent.qqlive.mediaad.videoad.QADVideoAdListener;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.QAdVideoView;
import com.tencent.qqlive.mediaad.view.preroll.QAdDsrView;
import com.tencent.qqlive.mediaad.view.preroll.QAdLinkageView;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdInstantDp3Reporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.exposure.QAdSkipVideoExposureReport;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.report.video_ad.funnel.PreAdFunnelReportUtils;
import com.tencent.qqlive.report.video_ad.funnel.bean.TVKPlayerVideoInfoWrapper;
import com.tencent.qqlive.report.video_ad.funnel.bean.TVKUserInfoWrapper;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.BaseTimerRunnable;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Subclasses supply the request work through doload, checkShouldLoadAd, cancelRequestAd, setAdType
 * and the empty DP3 hooks at the end. The view calls back into this class through the
 * VideoAdUIListener and DsrViewCallback methods. Rich media, download and landing page events
 * arrive through the listener fields that initAdView and doClick install.
 */
public abstract class QAdBaseVideoController implements PlayerAdUIBase.VideoAdUIListener,
        QAdDsrView.DsrViewCallback {
    /**
     * Not final, so subclasses may reassign it; every log call in this class reads it.
     */
    protected static String TAG = "QAdBaseVideoController";
    /**
     * Button types sent as the buttonType value of the MTA click event by reportMTAClick.
     * onSkipTipClick picks TRUEVIEW for a TrueView item and VIP otherwise, and onWarnerClick sends
     * WARNER.
     */
    private static final int CLICK_TYPE_VIP = 1;
    private static final int CLICK_TYPE_TRUEVIEW = 2;
    private static final int CLICK_TYPE_WARNER = 3;
    /**
     * Volatile because the main thread, the countdown thread and worker tasks all read them.
     * release nulls mContext and destroyVariable nulls mAdListener, so methods copy them into a
     * local and check for null before use.
     */
    protected volatile Context mContext;
    protected volatile QADVideoAdListener mAdListener;
    protected volatile AdInsideVideoItem mCurrentAdItem;
    /**
     * Playable ads in play order, indexed by mCurrentAdItemIndex. Copy-on-write, so the countdown
     * thread can read it while handleAdTempletList or resetLoadAdParams replaces the contents.
     */
    protected CopyOnWriteArrayList<AdVideoItemWrapper> mInsideVideoItems;
    /**
     * Empty-order wrappers produced by convertResponse. The empty report methods remove entries
     * while looping over them, which the copy-on-write iterator tolerates because it walks a
     * snapshot.
     */
    protected CopyOnWriteArrayList<AdInsideEmptyItemWrapper> mEmptyAdList;
    protected AdInsideVideoRequest mAdRequest;
    protected QAdOldSdkRequest mOldAdRequest;
    protected QAdRequestInfo mRequestInfo;
    protected ErrorCode mErrorCode;
    /**
     * Created only by initAdView through message 1006 and nulled by release, so nearly every use
     * is guarded by a null check.
     */
    private volatile QAdBaseVideoView mAdView;
    private BroadcastReceiver mInstallReceiver;
    private BroadcastReceiver mConnectionChangeReceiver;
    /**
     * Time of the last accepted click; doClick drops any click that arrives within 500 ms of it.
     */
    private long mLastClickTime;
    /**
     * First converted item of the response, recorded before filtering; doReportWhenDestroy uses it
     * for the after-load funnel loss report.
     */
    private AdInsideVideoItem mFirstAdVideoItem;
    private Thread mCountDownThread;
    private CountDownRunnable mCountDownRunnable;
    /**
     * One UUID per controller. It is attached to click, exposure, empty and wisdom reports and
     * passed to the mraid view.
     */
    private String mRequestId;
    /**
     * Loading view from the service handler. It is added to the ad view while a rich media page
     * loads and removed by hideRichMediaLoadingInner.
     */
    private View mAdLoadingView;

    private boolean mIsEnableClick;
    /**
     * Set when a rich media page hides the detail area, so the countdown thread stops showing it
     * again on each tick.
     */
    private boolean mDisableDetail;
    /**
     * Keeps the funnel loss report in doReportWhenDestroy to at most one send; callers can also
     * set it through setFunnelReported.
     */
    private boolean mIsFunnelReported;
    /**
     * Set by pause. resume forwards onResumeApplied to the listener only while this is set.
     */
    private boolean mIsPausing;

    /**
     * Tells handleRichMediaAdInner whether it must wait on the latch. attachTo and attachViewIfNot
     * set it, and destroyVariable clears it.
     */
    private boolean mHasAttachToVideoView = false;
    /**
     * -1 until informCurrentAdIndex or updateCurrentAdItem selects an ad.
     */
    protected int mCurrentAdItemIndex = -1;
    /**
     * Exposure reports of the current ad that have not been sent yet, one list for origin and one
     * for effect reports. updateCurrentAdItem refills them, and the report methods remove each
     * entry once it is sent. Every access synchronizes on the list itself.
     */
    private ArrayList<AdReport> mCurLeftOriginExposureReports = new ArrayList<AdReport>();
    private ArrayList<AdReport> mCurLeftEffectExposureReports = new ArrayList<AdReport>();

    /**
     * Set by the subclass's setAdType and -1 otherwise. It is passed to onReceiveAd, onSwitchAd
     * and onFinishAd, and getFunnelAdType maps it to a funnel label.
     */
    protected int mAdType = -1;
    /**
     * skipCurAd sets this only when the last ad is skipped. mSkippTime then holds the player
     * position, which doPlayReportWhenAdFinish reports as an interrupt, and mSkipped suppresses
     * the last-frame exposure.
     */
    protected boolean mSkipped;
    /**
     * Read by doSkipAd: on a user return while this is still false, the request is cancelled and
     * code 208 is recorded.
     */
    protected volatile boolean mIsAdLoadingFinished = false;
    /**
     * Set by informAdPrepared. Until then the countdown thread does nothing and
     * doPlayReportWhenSkipAd sends no play report.
     */
    protected boolean mIsAdPrepared;
    protected int mSkippTime;
    /**
     * mIsAdLoadSuc is set when a response is converted, and mIsPlayed is set on the first
     * countdown tick after preparation. stopAd turns a run that loaded but never played into error
     * 301.
     */
    private boolean mIsAdLoadSuc;
    private boolean mIsPlayed;
    /**
     * Milliseconds of ads whose order adType is 5. The countdown subtracts them from the total
     * when it computes the remaining seconds.
     */
    private int mAdWKDuration;
    /**
     * Sum of all kept ad durations in milliseconds, accumulated in handlerValidAdItems and reset
     * by resetLoadAdParams.
     */
    protected long mAdTotalDuration;
    /**
     * Last positive position reported by the player. It is measured across all ads, not within the
     * current one.
     */
    protected int mAdPlayedDuration;
    /**
     * True only when the response holds a single TrueView ad for a non-VIP user and its adType is
     * not 5; see checkTrueView.
     */
    private boolean mIsCurAdTrueView;
    private boolean mIsCurAdWK;
    /**
     * Seconds into the current ad after which the countdown thread shows the detail area.
     */
    private int mDetailShowTime = 1;
    /**
     * Set by doLoadOfflineAd and cleared by resetLoadAdParams. It is passed to convertResponse and
     * to the view, and enables the VIP rejection in handleAdTempletList.
     */
    protected boolean isPreOfflineAd = false;

    /**
     * Current ad volume as a fraction of the music stream maximum, from 0 to 1; -1 until
     * resetLoadAdParams reads the system volume.
     */
    private float mCurrentVolumeRate = -1;
    /**
     * System volume fraction captured just before the ad lowers it to 80 percent; -1 means there
     * is nothing to restore.
     */
    private float mVolumeRateToBeResume = -1;
    /**
     * Music stream maximum, read once on first use and cached; -1 until that first read.
     */
    private int mMaxSystemVolume = -1;
    protected boolean mIsMute = false;
    /**
     * Mute state saved when the window becomes GONE. delaySetPlayerMuteRunable reapplies it once
     * the window is visible again.
     */
    private boolean mVolumeMuteTobeRecover = false;
    private VolumeReceiver mVolumeReceiver;
    /**
     * Set when the user or a broadcast changes the volume during the ad. While it is true,
     * needResumeAdVolume is false and the pre-ad volume is not restored.
     */
    private boolean mIsVolumeChanged = false;

    /**
     * Timestamps for filtering volume events. Volume calls within 100 ms of mLastChangeVolumeTime
     * are dropped, and stream broadcasts within 500 ms of a mute toggle or a headset change are
     * ignored.
     */
    private float mLastVolumeRate;
    private long mLastChangeVolumeTime;
    private long mLastH5MuteTime = 0;
    private long mLastChangeHeadsetTime;
    /**
     * Largest gap between the read-back volume and the 80 percent target that still counts as
     * unchanged. getCurrentVolumeRate replaces the default with one volume step, e.g. 1/15 ≈ 0.067
     * for a 15-step stream.
     */
    private float mThresholdOfResumeAdVolume = 0.05f;
    /**
     * Set in the constructor; getAdtt and getVideofbt measure elapsed time from it.
     */
    private long  mPrerollAdStartTime=0;

    /**
     * Pairs the pause and resume play reports: pausePlay reports only the first pause, and
     * startPlay reports a resume only after one.
     */
    private boolean paused = false;

    /**
     * Shared singleton that records how many ads played, when they played and which order ids
     * played.
     */
    private PrerollConfigController mPrerollConfigController;

    /**
     * Load success entries handed to the funnel report. reportVideoFunnel reads the list under a
     * lock on the list itself, so code that adds to it should hold the same lock.
     */
    protected final List<Map<String, String>> mADLoadSuccessReportList = new ArrayList<>();

    public static final int REQUEST_AD_TYPE_PRE = 1;
    public static final int REQUEST_AD_TYPE_POST = 2;

    /**
     * Network cell type at the last check; the connection receiver compares against it so it
     * reports only real changes.
     */
    private int mCurrentNetworkCellType = 0;
    /**
     * Starts at a count of one. attachTo, attachViewIfNot or destroyVariable releases it so that
     * the rich media worker waiting in handleRichMediaAdInner can proceed.
     */
    private CountDownLatch mCountDownLatch;

    /**
     * Each controller gets its own request id, latch and start time. setAdType runs from this
     * constructor, so a subclass override executes before the subclass's own field initializers
     * and constructor body.
     */
    public QAdBaseVideoController(Context context) {
        this.mContext = context;
        mEmptyAdList = new CopyOnWriteArrayList<>();
        mInsideVideoItems = new CopyOnWriteArrayList<>();
        mRequestId = AdCoreUtils.getUUID();
        mPrerollConfigController = PrerollConfigController.getInstance();
        mCountDownLatch = new CountDownLatch(1);
        mPrerollAdStartTime = System.currentTimeMillis();
        setAdType();
        updateCurrentNetStatus();
    }

    /**
     * Later receiver registrations, volume reads and clicks use the new context.
     */
    public void updateContext(Context context) {
        this.mContext = context;
    }

    protected QADVideoAdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Registers at most once per controller, because the receiver is created only while the field
     * is null; unRegisterReceiver nulls the field after a successful unregister. A registration
     * failure is logged.
     */
    private void registerInstallReceiver() {
        Context ctx = mContext;
        if (ctx == null) {
            return;
        }
        if (mInstallReceiver == null) {
            mInstallReceiver = new InstallReceiver();
            try {
                IntentFilter intf = new IntentFilter();
                intf.addAction(Intent.ACTION_PACKAGE_ADDED);
                intf.addAction(Intent.ACTION_PACKAGE_REPLACED);
                intf.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intf.addDataScheme("package");
                ctx.registerReceiver(mInstallReceiver, intf);
                QAdLog.d(TAG, "[CLICK] RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] InstallReceiver FAILED");
            }
        }
    }

    /**
     * Detaches mApkDownloadListener from the service handler when one is available, then drops the
     * field; called from destroy.
     */
    private void unregisterDownloadListener() {
        QADServiceHandler handler = getVideoAdServieHandler();
        if (handler != null) {
            handler.unregisterApkDownloadListener(mApkDownloadListener);
        }
        mApkDownloadListener = null;
    }

    /**
     * Any package add, replace or removal refreshes the download state text, whichever package it
     * was.
     */
    private class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                QAdLog.i("[CLICK] InstallReceiver", action);
                receiveInstallStateChanged();
            }
        }
    }

    /**
     * Runs on the main thread. It first sets detail text state 3, the code the download listener
     * uses to follow the actual install state. It then asks the service whether the current ad's
     * APK is already downloaded, which may switch the text to state 2.
     */
    private void receiveInstallStateChanged() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdView == null) {
                    return;
                }
                mAdView.updateDetailText(3);
                updateApkDownloadedState();
            }
        });
    }

    private void registerDownloadListener() {
        QADServiceHandler handler = getVideoAdServieHandler();
        if (handler != null) {
            handler.registerApkDownloadListener(mApkDownloadListener);
        }
    }

    /**
     * Returns unless there is a current item with a download item. A missing URL item is sent to
     * the query as an empty URL.
     */
    private void updateApkDownloadedState() {
        final AdInsideVideoItem adItem = getCurrentAdItem();
        final AdDownloadItem downloadItem = QADInsideDataHelper.getDownloadItem(adItem);
        if (adItem == null || downloadItem == null) {
            return;
        }
        String url = downloadItem.urlItem != null ? downloadItem.urlItem.url : "";
        getVideoAdServieHandler().queryApkDownload(url, downloadItem.packageName, downloadItem.versionCode, new IQueryApkDownloadInfo() {
            @Override
            public void onGetApkDownloadInfo(String downloadUrl, String packageName, int downloadState, float progress, String fileDownloadPath) {
                // The item is read again because the current ad may have switched while the query
                // ran. The result is posted to the main thread because the view must be changed
                // there.
                AdInsideVideoItem adItem = getCurrentAdItem();
                boolean isInstall = adItem != null && QADInsideDataHelper.isAppInstalled(mContext, adItem.orderItem);
                // state 4: the apk has been downloaded
                if (downloadState == 4 && !isInstall
                        && ((adItem != null && QADInsideDataHelper.isCurrentAdDownload(adItem, packageName))
                        || isDownloadBannerValid() || isLinkageValid())) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdView != null) {
                                mAdView.updateDetailText(2);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Registered by showAdView. It reports before it updates the stored type, so the event's
     * preNetStatus carries the previous value.
     */
    private class QADConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                int nowConnectType = QAdDeviceUtils.getNetworkCellType();
                if (nowConnectType != mCurrentNetworkCellType) {
                    reportVideoAdNetworkChangeEvent();
                    updateCurrentNetStatus();
                }
            }
        }
    }

    /**
     * Runs on the main thread through message 1101. The player is paused first, so if a later step
     * returns early the ad stays paused until message 1102 resumes it. The loading view is
     * centered in the ad view, and then the service's startLoading runs.
     */
    private void showRichMediaLoadingInner() {
        QAdLog.d(TAG, "showRichMediaLoadingInner");
        pause();
        QADServiceHandler videoServiceHandler = getVideoAdServieHandler();
        if (videoServiceHandler == null) {
            QAdLog.e(TAG, "showRichMediaLoadingInner --> handler is null!");
            return;
        }
        QADServiceHandler.LoadingService loadingService
                = videoServiceHandler.generateAdLoadingService();
        if (loadingService == null) {
            QAdLog.e(TAG, "showRichMediaLoadingInner --> loading service is null!");
            return;
        }
        final Context context = mContext;
        if (context == null) {
            return;
        }
        try {
            mAdLoadingView = loadingService.getLoadingView(context);
            if (mAdLoadingView == null) {
                QAdLog.e(TAG, "showRichMediaLoadingInner --> loading view is null!");
                return;
            }
            FrameLayout.LayoutParams lp
                    = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            if (mAdView == null) {
                QAdLog.e(TAG, "showRichMediaLoadingInner --> AdView is null!");
                return;
            }
            mAdView.addView(mAdLoadingView, lp);
            mAdLoadingView.setVisibility(View.VISIBLE);
            QAdLog.d(TAG, "start Loading");
            loadingService.startLoading();
        } catch (Exception e) {
            QAdLog.e(TAG, "showRichMediaLoadingInner --> exception , e = " + e.getMessage());
        }
    }

    /**
     * Resumes the player first. It then removes the loading view from its parent and stops loading
     * through a service handler fetched again.
     */
    private void hideRichMediaLoadingInner() {
        QAdLog.d(TAG, "hideRichMediaLoadingInner");
        resume();
        if (mAdLoadingView == null) {
            return;
        }
        try {
            mAdLoadingView.setVisibility(View.GONE);
            if (mAdLoadingView.getParent() != null) {
                ((ViewGroup)mAdLoadingView.getParent()).removeView(mAdLoadingView);
            }
            mAdLoadingView = null;
            QAdLog.d(TAG, "stop Loading");
            QADServiceHandler videoServiceHandler = getVideoAdServieHandler();
            if (videoServiceHandler != null && videoServiceHandler.generateAdLoadingService() != null) {
                videoServiceHandler.generateAdLoadingService().stopLoading();
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "hideRichMediaLoadingInner --> exception : " + e.getMessage());
        }
    }

    /**
     * Tag 1 is the countdown and tag 2 the detail area; other tags are only logged. Hiding the
     * detail sets mDisableDetail so the countdown thread stops showing it again, and showing it
     * clears the flag. Both changes are posted to the main thread.
     */
    private void switchViewVisibility(int tag, final int visibility) {
        switch (tag) {
            case 1:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdView != null) {
                            mAdView.setCountDownVisable(visibility);
                        }
                    }
                });
                break;
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdView != null) {
                            if (visibility == View.GONE) {
                                mDisableDetail = true;
                                mAdView.hideDetail();
                            } else {
                                mDisableDetail = false;
                                mAdView.showDetail();
                            }
                        }
                    }
                });
                break;
            default:
                QAdLog.d(TAG, "onInsideViewVisibilityChange --> unknwon view tag = "
                        + tag + " , visibility = " + visibility);
        }
    }

    /**
     * The pause is recorded before the listener is told, so a later resume knows it has a pause to
     * undo.
     */
    private void pause() {
        QAdLog.d(TAG, "mraid pause");
        mIsPausing = true;
        QADVideoAdListener listener = getAdListener();
        if (listener != null) {
            listener.onPauseApplied();
        }
    }

    /**
     * Forwards the resume only after pause has set mIsPausing, then clears the flag, so a repeated
     * resume reaches the listener only once.
     */
    private void resume() {
        QAdLog.d(TAG, "mraid resume");
        QADVideoAdListener listener = getAdListener();
        if (mIsPausing && listener != null) {
            listener.onResumeApplied();
        }
        mIsPausing = false;
    }

    /**
     * Returns the stored duration in milliseconds, which handlerValidAdItems converted from
     * seconds. It returns 0 when the list is empty, the index is out of range or the item has no
     * video item.
     */
    private int getVideoDurationByIndex(int index) {
        if ((mInsideVideoItems == null) || (mInsideVideoItems.size() == 0)) {
            return 0;
        }

        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, index);
        if (wrapper == null) {
            return 0;
        }
        AdInsideVideoItem adItem = wrapper.adItem;
        if (adItem != null && adItem.videoItem != null) {
            return adItem.videoItem.duration;
        }
        return 0;
    }

    /**
     * Turns an offset within the current ad into a position across the whole ad run. Example: with
     * durations 15000 and 10000 ms, current index 1 and a seek to 12000, the offset is clamped to
     * 10000 and 15000 is added for the ad before it, so the listener seeks to 25000. Negative
     * offsets and unknown durations are ignored.
     */
    private void onSeekAd(final int seekPosition, final int currentAdIndex) {
        QAdLog.d(TAG, "seekVideo --> offset = " + seekPosition + " , current index = " + currentAdIndex);
        if (seekPosition < 0) {
            QAdLog.w(TAG, "seekVideo offset < 0");
            return;
        }
        int adCurrentDuration = getVideoDurationByIndex(currentAdIndex);
        if (adCurrentDuration == 0) {
            QAdLog.d(TAG, "onSeekAd --> can not get current ad duration");
            return;
        }
        int offset = seekPosition > adCurrentDuration ? adCurrentDuration : seekPosition;
        int totalOffset = offset + getPrevAdDuration(currentAdIndex);
        final QADVideoAdListener listener = getAdListener();
        if (listener != null) {
            listener.onSeekAd(totalOffset);
        }
    }

    /**
     * Sums the durations of the ads before currentIndex, clamping the count to the list size.
     * Example: durations 15000, 10000 and 5000 with index 2 give 25000; index 0 gives 0.
     */
    protected int getPrevAdDuration(final int currentIndex) {
        if ((mInsideVideoItems == null) || (mInsideVideoItems.size() == 0)) {
            return 0;
        }

        int count = Math.min(currentIndex, mInsideVideoItems.size());
        int duration = 0;
        for (int index = 0; index < count; index++) {
            duration += getVideoDurationByIndex(index);
        }
        return duration;
    }

    /**
     * Click types from the mraid page: 1 and 2 open a URL through onJump, 3 resumes and skips the
     * current ad, 4 to 7 are ignored, 8 resumes and 9 pauses.
     */
    private void onRichMediaViewClick(String url, int clickType) {
        switch (clickType) {
            case 1:
                onJump(url, clickType);
                break;
            case 2:
                onJump(url, clickType);
                break;
            case 3:
                resume();
                skipCurAd(false);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            case 8:
                resume();
                break;
            case 9:
                pause();
                break;
            default:
                QAdLog.d(TAG, "onRichMediaViewClick --> wrong type！ " + clickType + " , url = " + url);
        }
    }

    /**
     * An empty URL or the literal "undefined" clicks the current item with its own action. Any
     * other URL clicks a clone whose action getCloneAdInsideVideoItem rewrites. That clone is
     * built only for click types 1 and 2, so viewMoreForDsr's type 0 with a real URL returns
     * without a click. Both paths use action id 1014.
     */
    private void onJump(String url, int clickType) {
        QAdLog.d(TAG, "onRichMediaJump --> url = " + url);
        int fromId;
        if(TextUtils.isEmpty(url) || "undefined".equals(url)){
            fromId = QADInsideDataHelper.getFromId(mCurrentAdItem);
            doClick(mCurrentAdItem, null, 1014, null, fromId);
        }else {
            AdInsideVideoItem clone = getCloneAdInsideVideoItem(url, clickType);
            if(clone==null){
                return ;
            }
            fromId = QADInsideDataHelper.getFromId(clone);
            doClick(clone, null, 1014, null, fromId);
        }
    }

    /**
     * Works on a clone so the current item keeps its original action. Any missing object on the
     * path to the click report is created first. Type 2 with an http URL sets actionType 0 and
     * uses the URL as the click report URL. Type 2 with any other URL sets actionType 101 and
     * stores the URL as adUrl. Type 1 sets actionType 103 with the URL as the canvas vertical URL.
     * Other types return null.
     */
    private AdInsideVideoItem getCloneAdInsideVideoItem(String url, int clickType) {
        AdInsideVideoItem cloneItem = new AdInsideVideoItem();
        QADProtocolPackageHelper.clone(mCurrentAdItem, cloneItem);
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
        if (clickType == 2) {
            if (QADUtil.isHttp(url)) {
                cloneItem.orderItem.adAction.actionType = 0;
                cloneItem.orderItem.adAction.actionReport.clickReport.url = url;
            } else {
                cloneItem.orderItem.adAction.actionType = 101;
                if (cloneItem.orderItem.adAction.actionItem.adUrl == null) {
                    cloneItem.orderItem.adAction.actionItem.adUrl = new AdUrlItem();
                }
                cloneItem.orderItem.adAction.actionItem.adUrl.url = url;
            }
        } else if (clickType == 1) {
            cloneItem.orderItem.adAction.actionType = 103;
            if (cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem == null) {
                cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem = new AdOpenCanvasItem();
            }
            cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem.verticalUrl = url;
        } else {
            return null;
        }
        return cloneItem;
    }

    /**
     * Runs on the main thread through message 1006. It falls back to a plain QAdVideoView when the
     * factory returns null, then wires this controller's callbacks into the view.
     */
    private void initAdView() {
        QAdBaseVideoView adView = QAdViewFactory.createQAdVideoView(mContext);
        mAdView = adView == null ? new QAdVideoView(mContext) : adView;
        mAdView.setAdUIListener(this);
        mAdView.setDsrViewCallback(this);
        mAdView.setRichMediaEventNotify(mOnRichMediaEventNotify);
        mAdView.setOnDownloadGuideClickListener(mOnDownloadGuideClickListener);
    }

    /**
     * Runs on the main thread each time the view is attached. A current volume of 0 or less marks
     * the player muted. The system volume is then lowered to 80 percent of its current value: 12
     * of 15 steps is 0.8, times 0.8 gives 0.64, which is set as step 9. mIsVolumeChanged is
     * cleared afterwards because setVolume sets it, and if it stayed set resumeAdVolume would not
     * restore the original volume. Receivers are registered only if they are not already present.
     */
    private void showAdView(QAdBaseVideoView adView) {
        adView.setRequest(mAdRequest);
        adView.setAdItem(mCurrentAdItem);

        adView.setCanShowSkipCountDown(mIsCurAdTrueView);
        adView.isPreOfflineAd(isPreOfflineAd);
        adView.setEnableClick(mIsEnableClick);

        adView.setCurrentVolumeRate(mCurrentVolumeRate);
        if (mCurrentVolumeRate <= 0) {
            setMutedStatus(true);
        }
        float volumeRateToBeChange = getCurrentVolume80Rate();
        setAdVolume(volumeRateToBeChange);
        mIsVolumeChanged = false;
        adView.updateUI();
        startCountDownThread();


        registerConnectionChangeReceiver();
        registerInstallReceiver();
        registerDownloadListener();
        initVolumeReceiver();
        logCatCurrentAdItem(mCurrentAdItem);
    }

    /**
     * Runs in debug builds only. Each line dereferences a chain of fields, so the first null
     * throws, the catch swallows it and logging stops at the first missing field.
     */
    private void logCatCurrentAdItem(AdInsideVideoItem ad) {
        if (!QADUtilsConfig.isDebug()) {
            return;
        }

        try {
            QAdLog.d(TAG, "[当前前贴广告数据][视频][URL]: " + ad.videoItem.url);
            QAdLog.d(TAG, "[当前前贴广告数据][广告][ID]: " + ad.orderItem.orderId);
            QAdLog.d(TAG, "[当前前贴广告数据][广告类型]: " + ad.orderItem.adAction.actionType);

            QAdLog.d(TAG, "[当前前贴广告数据][下载][包名]: " + ad.orderItem.adAction.actionItem
                    .adDownload.packageName);
            QAdLog.d(TAG, "[当前前贴广告数据][下载][应用宝/静默]: " + ad.orderItem.adAction.actionItem
                    .adDownload.downloadType);
            QAdLog.d(TAG, "[当前前贴广告数据][下载][自动安装]: " + ad.orderItem.adAction.actionItem
                    .adDownload.autoInstall);
            QAdLog.d(TAG, "[当前前贴广告数据][下载][自动下载]: " + ad.orderItem.adAction.actionItem
                    .adDownload.autoDownload);
            QAdLog.d(TAG, "[当前前贴广告数据][下载][URL]: " + ad.orderItem.adAction.actionItem
                    .adDownload.urlItem.url);

            QAdLog.d(TAG, "[当前前贴广告数据][应用直达][包名]: " + ad.orderItem.adAction.actionItem
                    .adOpenApp.packageName);
            QAdLog.d(TAG, "[当前前贴广告数据][应用直达][失败处理方法（下载/落地页）]: "
                    + ad.orderItem.adAction.actionItem.adOpenApp.openFailedAction);
            QAdLog.d(TAG, "[当前前贴广告数据][应用直达][包名]: " + ad.orderItem.adAction.actionItem
                    .adOpenApp.packageName);
            QAdLog.d(TAG, "[当前前贴广告数据][应用直达][打开连接]: "
                    + ad.orderItem.adAction.actionItem.adOpenApp.packageAction.url);

            QAdLog.d(TAG, "[当前前贴广告数据][巨幕][水平URL]: " + ad.orderItem.adAction
                    .actionItem.adOpenCanvasItem.horizontalUrl);
            QAdLog.d(TAG, "[当前前贴广告数据][巨幕][垂直URL]: " + ad.orderItem.adAction
                    .actionItem.adOpenCanvasItem.verticalUrl);

            QAdLog.d(TAG, "[当前前贴广告数据][NATIVE][URL]: " + ad.orderItem.adAction.actionItem
                    .adUrl.url);

            QAdLog.d(TAG, "[当前前贴广告数据][微信小程序][URL]: " + ad.orderItem.adAction.actionItem
                    .adOpenMiniProgram.urlItem.url);

            QAdLog.d(TAG, "[当前前贴广告数据][广平/spa][连接是否要解析]: "
                    + ad.orderItem.adAction.actionItem.parseType);

            QAdLog.d(TAG, "[当前前贴广告数据][富媒体][是否有效]: " + ad.richMediaItem.isValid);
            QAdLog.d(TAG, "[当前前贴广告数据][富媒体][URL]: " + ad.richMediaItem.richMediaUrl);
            QAdLog.d(TAG, "[当前前贴广告数据][富媒体][ZIP]: " + ad.richMediaItem.richMediaZip);

            QAdLog.d(TAG, "[当前前贴广告数据][联动广告][是否有效]: " + ad.linkInfo.isValid);
            QAdLog.d(TAG, "[当前前贴广告数据][语音广告][匹配词]: " + ad.speechInfo.adWord);
            QAdLog.d(TAG, "[当前前贴广告数据][语音广告][TOKEN]: " + ad.speechInfo.voiceToken);
            QAdLog.d(TAG, "[当前前贴广告数据][语音广告][置信度]: " + ad.speechInfo.confidence);
            QAdLog.d(TAG, "[当前前贴广告数据][语音广告][OPENTYPE]: " + ad.speechInfo.openType);

            QAdLog.d(TAG, "[当前前贴广告数据][点击样式][样式类型]: " + ad.videoPoster.actionButtonType);
            QAdLog.d(TAG, "[当前前贴广告数据][点击样式][全屏可点]: " + ad.videoPoster.enableScreenClick);
            QAdLog.d(TAG, "[当前前贴广告数据][点击样式][TRUEVIEW]: " + ad.videoPoster.skipAdDuration);

            AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
            if (wrapper != null) {
                QAdLog.d(TAG, "[当前前贴广告数据][缓存路径]: " + wrapper.cachePath);
                QAdLog.d(TAG, "[当前前贴广告数据][是否有缓存]: " + wrapper.isCache);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Created and registered at most once per controller, and cleared by unRegisterReceiver. The
     * callbacks keep mIsMute in step with the device: audio becoming noisy or a headset being
     * unplugged mutes the player.
     */
    private void initVolumeReceiver() {
        if (mVolumeReceiver == null) {
            mVolumeReceiver = new VolumeReceiver();
            mVolumeReceiver.setVolumeReceiverListener(new VolumeReceiver.VolumeReceiverListener() {
                @Override
                public void onAudioBecomingNoisy() {
                    QAdLog.d(TAG, "ACTION_AUDIO_BECOMING_NOISY, mIsMute: "
                            + mIsMute);
                    if (!mIsMute) {
                        setPlayerMute(!mIsMute);
                    }
                }

                @Override
                public void onHeadsetPlug(int state) {
                    QAdLog.d(TAG, "ACTION_HEADSET_PLUG, state: "
                            + state + ", mLastVolumeRate: " + mLastVolumeRate + ", mIsMute: " + mIsMute);
                    if (state == 0 && !mIsMute) {
                        setPlayerMute(!mIsMute);
                    }
                    mLastChangeHeadsetTime = System.currentTimeMillis();
                }

                @Override
                public void onOtherMusicStream(int progress) {
                    QAdLog.d(TAG, "EXTRA_VOLUME_STREAM_VALUE, progress: " + progress + ", mCurrentVolumeRate: "
                            + mCurrentVolumeRate);
                    // Volume broadcasts within 500 ms of a headset change or of setPlayerMute are
                    // treated as side effects of that event and ignored.
                    if (System.currentTimeMillis() - mLastChangeHeadsetTime < 500) {
                        QAdLog.d(TAG, "invalid volume change broadcast after headset plug/unplug.");
                        return;
                    }
                    if (System.currentTimeMillis() - mLastH5MuteTime < 500) {
                        QAdLog.d(TAG, "invalid volume change broadcast after setStreamMute called.");
                        return;
                    }
                    // A positive volume while muted unmutes the player. Otherwise the mute flag
                    // follows the volume, and a zero volume while the view is open also marks the
                    // player muted.
                    if (progress > 0 && mIsMute) {
                        setPlayerMute(!mIsMute);
                    } else {
                        mIsMute = progress <= 0;
                        if(mAdView != null){
                            if(progress <= 0 && mAdView.getViewState() == AdConstants.ViewState.OPENED){
                                setMutedStatus(true);
                            }
							
                            mAdView.notifyVolumeChanged(progress);
                        }
                    }
                    // Any accepted broadcast counts as a user change, which cancels restoring the
                    // pre-ad volume at the end.
                    mIsVolumeChanged = true;
                }
            });

            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                intentFilter.addAction("app_on_switch_background");
                intentFilter.addAction("app_on_switch_foreground");
                mContext.registerReceiver(mVolumeReceiver, intentFilter);
                QAdLog.v(TAG, "registerVolumeReceiver:");
            } catch (Throwable t) {
                QAdLog.e(TAG, t);
            }
        }
    }

    /**
     * The runnable is reused while it exists. A new thread starts only when none is alive or the
     * runnable reports that it is not running. stopAd nulls the runnable, so the next start gets
     * fresh per-run flags.
     */
    private void startCountDownThread() {
        QAdLog.d(TAG, "updateCountDown");
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new CountDownRunnable();
        }
        if (mCountDownThread == null || (!mCountDownThread.isAlive()) || (!mCountDownRunnable.isRunning())) {
            mCountDownThread = new Thread(mCountDownRunnable);
            try {
                mCountDownThread.start();
                QAdLog.d(TAG, "updateCountDown start");
            } catch (Throwable t) {
                QAdLog.e(TAG, t);
            }
        }
    }

    /**
     * initBeforeLoad must run first: it stores the request and clears the previous run's state
     * before the subclass's doload issues the new request.
     */
    public void loadAd(final AdInsideVideoRequest request) {
        initBeforeLoad(request);
        doload(request);
    }

    /**
     * Here the method only flags the run as offline, and subclasses add the loading. The flag
     * affects conversion and VIP handling in handleAdTempletList.
     */
    protected void doLoadOfflineAd(final AdInsideVideoRequest request) {
        isPreOfflineAd = true;
    }

    protected void doload(final AdInsideVideoRequest request) {}

    /**
     * The request is stored before the reset, and clean then tells any existing view that its
     * previous ad has finished.
     */
    private void initBeforeLoad(AdInsideVideoRequest request) {
        this.mAdRequest = request;
        resetLoadAdParams();
        clean();
    }

    /**
     * Prunes the video cache on a worker thread, only when the config allows caching, using the
     * configured maximum count and expiry.
     */
    protected void updateAdVideoCacheFiles() {
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                if (QAdInsideConfigHelper.isVideoCacheAllowed()) {
                    int videoCacheMaxCount = QAdInsideConfigHelper.getMaxVideoCacheCount();
                    int videoExpiredTime = QAdInsideConfigHelper.getMaxVideoCacheExpirtedTime();
                    QAdVideoCache.updateCacheFiles(videoCacheMaxCount, videoExpiredTime);
                }
            }
        });
    }

    /**
     * Reads the current system volume fraction into mCurrentVolumeRate before the new run. It
     * clears the lists, totals and flags that handleAdTempletList and the countdown thread
     * accumulate. The exposure lists are cleared under their own locks because the countdown
     * thread reads them.
     */
    protected void resetLoadAdParams() {
        this.mAdTotalDuration = 0;
        this.mAdPlayedDuration = 0;
        this.mCurrentVolumeRate = getCurrentVolumeRate();

        mInsideVideoItems.clear();
        mEmptyAdList.clear();
        this.mIsAdLoadSuc = false;
        this.mIsPlayed = false;
        mAdWKDuration = 0;
        this.mIsCurAdWK = false;
        this.mIsCurAdTrueView = false;
        this.isPreOfflineAd = false;
        synchronized (mCurLeftEffectExposureReports) {
            mCurLeftEffectExposureReports.clear();
        }
        synchronized (mCurLeftOriginExposureReports) {
            mCurLeftOriginExposureReports.clear();
        }
    }

    /**
     * Only informs an existing view; resetLoadAdParams resets the controller's own state.
     */
    protected void clean() {
        if (mAdView != null) {
            mAdView.informAdFinished();
        }
    }


    /**
     * Without a listener, neither the DP3 receive report nor onReceiveAd happens.
     */
    protected void notifyReceiveAd(AdVideoItemWrapper[] items, int adType) {
        final QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            reportDp3ReceiveAD();
            adListener.onReceiveAd(items, adType);
        }
    }

    /**
     * Subclasses call this with the response's templates. convertResponse fills the playable list
     * and mEmptyAdList, and the first item is kept for funnel reports before filtering. If
     * filtering leaves the list empty, the run fails with 101, and notifyFailed does not destroy
     * on that code. Otherwise the list replaces mInsideVideoItems, message 1006 creates the view,
     * index 0 becomes current and the listener receives the array. Returns null on failure.
     */
    protected ArrayList<AdVideoItemWrapper> handleAdTempletList(ArrayList<AdTempletItem> adTempletArray) {
        ArrayList<AdVideoItemWrapper> adItemArray = new ArrayList<AdVideoItemWrapper>();
        String defn  = QADInsideDataHelper.getDefinition(mAdRequest);
        QADInsideDataHelper.convertResponse(adTempletArray, adItemArray, mEmptyAdList, defn, isPreOfflineAd);

        QAdLog.d(TAG, "original adItemArray length: " + adItemArray.size());

        if (adItemArray.size() > 0) {
            mFirstAdVideoItem = adItemArray.get(0).adItem;
        }
        // An offline run for a VIP user fails with 200, but only when the conversion produced ads.
        if (isPreOfflineAd && QADInsideDataHelper.isVip(mAdRequest) && adItemArray.size() > 0) {
            mErrorCode = new ErrorCode(200, "User is vip.");
            notifyFailed(mErrorCode);
            return null;
        }

        // Set before the emptiness check, so a run that ends in 101 still counts as loaded, and
        // stopAd can later report it as 301.
        mIsAdLoadSuc = true;
        mIsPlayed = false;
        QAdLog.v(TAG, "ad load suc");
        handlerValidAdItems(adItemArray);
        if (adItemArray.size() == 0) {
            mErrorCode = new ErrorCode(101, "no ad for this vid.");
            notifyFailed(mErrorCode);
            return null;
        }
        mInsideVideoItems.clear();
        mInsideVideoItems.addAll(adItemArray);

        mUiHandler.sendEmptyMessage(1006);
        informCurrentAdIndex(0);
        QAdLog.d(TAG, "mAdListener.onReceiveAd");
        AdVideoItemWrapper[] temp = new AdVideoItemWrapper[adItemArray.size()];
        adItemArray.toArray(temp);
        notifyReceiveAd(temp, mAdType);
        return adItemArray;
    }

    /**
     * Fills in the old SDK request's vid from the response only when the request had none.
     */
    void updateVid(AdInsideVideoResponse response) {
        if (mOldAdRequest != null && TextUtils.isEmpty(mOldAdRequest.vid) && response != null
                && response.getVInfoItem != null && !TextUtils.isEmpty(response.getVInfoItem.videoId)) {
            mOldAdRequest.vid = response.getVInfoItem.videoId;
        }
    }

    /**
     * Runs on a worker thread and returns at once without a valid rich media item. Otherwise it
     * waits until the view has been attached. Then, on the main thread, it replaces any previous
     * mraid view with a new one, passing the duration in milliseconds and the ad index.
     */
    private void handleRichMediaAdInner(final AdInsideVideoItem adItem, final int adItemIndex) {
        if (adItem.richMediaItem == null) {
            return;
        }
        if (!adItem.richMediaItem.isValid) {
            return;
        }
        int duration = 0;
        if (adItem.videoItem != null) {
            duration = adItem.videoItem.duration;
        }
        try {
            if (mCountDownLatch != null) {
                if(!mHasAttachToVideoView) {
                    QAdLog.d(TAG, "waiting for attachto be called, insure context = activity.");
                    // Blocks this worker thread until attachTo, attachViewIfNot or destroyVariable
                    // counts the latch down. await has no timeout, so one of them must eventually run.
                    mCountDownLatch.await();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        QAdLog.d(TAG, "waiting for attachto be called finish!!! now begin show mraid view.");
        final int finalDuration = duration;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.destoryMraidView();
                    mAdView.createMraidView(adItem.richMediaItem, getRequestId(), getDefinition(), finalDuration, adItemIndex);
                }
            }
        });
    }

    /**
     * Message 1113 removes the previous mraid view on the main thread right away. A worker builds
     * the new one because that step may block on the latch.
     */
    private void handleRichMediaAd(final AdInsideVideoItem adItem, final int adItemIndex) {
        mUiHandler.sendEmptyMessage(1113);
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                handleRichMediaAdInner(adItem, adItemIndex);
            }
        });
    }

    /**
     * Out-of-range indexes are ignored. For an index above 0, the previous order's play time is
     * recorded, the detail area is hidden and the switch reports are sent. Index 0's switch
     * reports are sent instead by the countdown thread on its first tick after preparation.
     */
    protected void informCurrentAdIndex(final int adIndex) {
        QAdLog.d(TAG, "informCurrentAdIndex: " + adIndex);
        if (Utils.isEmpty(mInsideVideoItems)) {
            return;
        }
        int adCount = mInsideVideoItems.size();
        if ((adIndex < 0) || (adIndex >= adCount)) {
            return;
        }
        int lastAdIndex = adIndex - 1;

        updateCurrentAdItem(adIndex);
        handleRichMediaAd(mCurrentAdItem, adIndex);

        handleDsr();
        if (mAdView != null) {
            mAdView.setAdItem(this.mCurrentAdItem);
        }
        if (adIndex > 0) {
            mPrerollConfigController.setAdPlayedTime(QADInsideDataHelper.getOrderId(mInsideVideoItems, lastAdIndex));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdView != null) {
                        mAdView.hideDetail();
                    }
                }
            });
			
            doAllReportWhenSwitchAd(adIndex);
        }
        informCurrentAd(mCurrentAdItem);
    }

    /**
     * Empty reports cover the empty slots before the current ad and the current ad itself. Play
     * reports then finish the previous ad and start this one. The DP3 cache hit report needs a
     * cache path and DP3 enabled for the item.
     */
    private void doAllReportWhenSwitchAd(int index) {
        doEmptyReport(false);
        doPlayReportWhenSwitchAd(index);
        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, index);
        if (wrapper != null && !TextUtils.isEmpty(wrapper.cachePath) && needDP3Report(mCurrentAdItem)) {
            reportDp3HitCacheAd(index);
        }
        if (needDP3Report(mCurrentAdItem)) {
            reportDp3StartAd(index);
        }
    }

    /**
     * Returns when a non-null ad has no poster. A TrueView run posts 1107 to hide the TrueView
     * countdown. An oral broadcast ad posts 1012 to hide the countdown, unless mIsCurAdWK is set.
     */
    protected void informCurrentAd(final AdInsideVideoItem ad) {
        if ((ad != null) && (ad.videoPoster == null)) {
            return;
        }
        if (mIsCurAdTrueView) {
            mUiHandler.sendEmptyMessage(1107);
        }
        if (!mIsCurAdWK && QADInsideDataHelper.isOralBroadcastAd(ad)) {
            mUiHandler.sendEmptyMessage(1012);
        }
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs after the current
     * message finishes.
     */
    protected void runOnUiThread(Runnable runnable) {
        mUiHandler.post(runnable);
    }

    /**
     * The index is stored even if no wrapper exists there, and in that case the item is left
     * unchanged. The pending exposure lists are refilled from the new item's origin and effect
     * reports, replacing whatever the previous ad left unsent.
     */
    protected void updateCurrentAdItem(final int index) {
        mCurrentAdItemIndex = index;

        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, index);
        if (wrapper == null) {
            return;
        }
        mCurrentAdItem = wrapper.adItem;
        AdInsideVideoItem adItem = getCurrentAdItem();

        synchronized (mCurLeftOriginExposureReports) {
            mCurLeftOriginExposureReports.clear();
            if (adItem != null
                    && adItem.orderItem != null
                    && adItem.orderItem.exposureItem != null
                    && !Utils.isEmpty(adItem.orderItem.exposureItem.originExposureReportList)) {
                mCurLeftOriginExposureReports.addAll(adItem.orderItem.exposureItem.originExposureReportList);
            }
        }
        synchronized (mCurLeftEffectExposureReports) {
            mCurLeftEffectExposureReports.clear();
            if (adItem != null
                    && adItem.orderItem != null
                    && adItem.orderItem.exposureItem != null
                    && !Utils.isEmpty(adItem.orderItem.exposureItem.exposureReportList)) {
                mCurLeftEffectExposureReports.addAll(adItem.orderItem.exposureItem.exposureReportList);
            }
        }
    }

    /**
     * Starts downloads only for valid rich media items whose zip is not yet cached.
     */
    private void downloadRichMediaFodder(ArrayList<AdVideoItemWrapper> adItemArray) {
        QAdLog.d(TAG, "downloadRichMediaFodder");
        if (adItemArray == null || adItemArray.size() == 0) {
            QAdLog.e(TAG, "downloadRichMediaFodder adItemArray is null!");
            return;
        }
        for (int i = 0; i < adItemArray.size(); i++) {
            AdInsideVideoItem adItem = adItemArray.get(i).adItem;
            if ((adItem.richMediaItem == null) || (!adItem.richMediaItem.isValid)) {
                continue;
            }
            if (TextUtils.isEmpty(adItem.richMediaItem.richMediaZip)) {
                continue;
            }
            String url = adItem.richMediaItem.richMediaZip;
            QAdLog.d(TAG, "downloadRichMediaFodder --> Begin download richMediaZip : path = " + url);
            if (!QAdRichMediaCache.isInCache(url)) {
                QAdRichMediaDownloadManager.get().loadRichMedia(url);
            }
        }
    }


    /**
     * Runs on the unfiltered list, so the rich media downloads and the TrueView check see every
     * item. Items without a video URL are then removed. Each remaining duration is converted to
     * milliseconds and added to the totals. Example: a 15 s ad and a 5 s ad with adType 5 give
     * mAdTotalDuration 20000 and mAdWKDuration 5000.
     */
    private void handlerValidAdItems(ArrayList<AdVideoItemWrapper> adItemArray) {
        downloadRichMediaFodder(adItemArray);
        mIsCurAdTrueView = checkTrueView(adItemArray);
        Iterator<AdVideoItemWrapper> it = adItemArray.iterator();
        for (;it.hasNext();) {
            AdVideoItemWrapper wrapper = it.next();
            AdInsideVideoItem adItem = wrapper.adItem;
            if ((adItem.videoItem == null)
                    || (TextUtils.isEmpty(adItem.videoItem.url))) {
                it.remove();
                continue;
            }
            // seconds to milliseconds
            adItem.videoItem.duration *= 1000;
            int adDuration = adItem.videoItem.duration;
            mAdTotalDuration += adDuration;
            if (adItem.orderItem != null && 5 == adItem.orderItem.adType) {
                mAdWKDuration += adDuration;
            }
        }
        QAdLog.d(TAG, "mAdTotalDuration=" + mAdTotalDuration);
    }

    /**
     * The listener is told first. destroy follows unless the stored mErrorCode is 101, which
     * handleAdTempletList sets before it calls here, so a run with no playable ad keeps its state.
     */
    public void notifyFailed(ErrorCode errorCode) {
        QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onFailed(errorCode);
        }

        if (mErrorCode == null || mErrorCode.getCode() != 101) {
            destroy();
        }
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Definition from the request info, or an empty string when absent; passed to the mraid view.
     */
    private String getDefinition() {
        if (mRequestInfo != null && mRequestInfo.adVideoInfo != null) {
            return mRequestInfo.adVideoInfo.defn;
        } else {
            return "";
        }
    }

    public void setAdListener(QADVideoAdListener listener) {
        this.mAdListener = listener;
    }

    /**
     * On the main thread, the view is moved from any old parent into rootView. The latch is then
     * released so a waiting rich media task can proceed, and showAdView starts the volume change,
     * the countdown and the receivers.
     */
    public void attachTo(final ViewGroup rootView) {
        QAdLog.d(TAG, "On attach to play view!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdBaseVideoView adView = mAdView;
                if (adView == null) {
                    return;
                }
                if (adView.getParent() != null) {
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }
                adView.setVisibility(View.VISIBLE);
                adView.attachTo(rootView);
                mHasAttachToVideoView = true;
                if ((mCountDownLatch != null) && (mCountDownLatch.getCount() == 1)) {
                    QAdLog.d(TAG, "attachTo --> view has attach to player!");
                    mCountDownLatch.countDown();
                }
                showAdView(adView);
            }
        });
    }

    /**
     * Attaches only when rootView is given and the view has no parent; otherwise it only logs.
     * Unlike attachTo, it runs showAdView before it releases the latch.
     */
    public void attachViewIfNot(final ViewGroup rootView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    QAdBaseVideoView adView = mAdView;
                    if (adView == null) {
                        return;
                    }
                    if (rootView != null && adView.getParent() == null) {
                        adView.setVisibility(View.VISIBLE);
                        adView.attachTo(rootView);
                        showAdView(adView);
                        if ((mCountDownLatch != null) && (mCountDownLatch.getCount() == 1)) {
                            QAdLog.d(TAG, "attachViewIfNot --> view has attach to player!");
                            mCountDownLatch.countDown();
                        }
                        mHasAttachToVideoView = true;
                    } else {
                        QAdLog.e(TAG, "Dispview is error");
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
    }

    /**
     * Only forwarded to the listener; no report is sent.
     */
    @Override
    public void onReturnClick() {
        QAdLog.d(TAG, "[CLICK] PrerollView onReturnClick");
        final QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onReturnClicked();
        }
    }

    @Override
    public void onWarnerClick() {
        QAdLog.d(TAG, "[CLICK] PrerollView onWarnerClick");
        final QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onWarnerTipClick();
        }
        reportMTAClick(CLICK_TYPE_WARNER);
    }

    /**
     * The MTA button type depends on the current item: TRUEVIEW for a TrueView item, VIP
     * otherwise.
     */
    @Override
    public void onSkipTipClick() {
        QAdLog.d(TAG, "[CLICK] PrerollView onSkipTipClick");
        clickSkipTip();
        reportMTAClick(QADInsideDataHelper.isTrueView(mCurrentAdItem)? CLICK_TYPE_TRUEVIEW : CLICK_TYPE_VIP);
    }

    /**
     * Action id 1021 uses the poster's button action. Other ids pass null, so the item's own
     * action applies. For full-screen clickable items, a DP3 instant report with the touch point
     * and the orientation is added.
     */
    @Override
    public void onDetailClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int actionId) {
        QAdLog.v(TAG, "onDetailClick");
        AdAction adAction = (mCurrentAdItem != null && mCurrentAdItem.videoPoster != null && actionId == 1021)
                ? mCurrentAdItem.videoPoster.buttonAction : null;
        int fromId = QADInsideDataHelper.getFromId(mCurrentAdItem);
        doClick(mCurrentAdItem, clickExtraInfo, actionId, adAction, fromId);
        if (needDP3Report(mCurrentAdItem) && QADInsideDataHelper.isFullScreenClickable(mCurrentAdItem)) {
            QAdInstantDp3Reporter.reportInstantDp3(10021007,
                    QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex), getRequestId(),
                    clickExtraInfo != null ? clickExtraInfo.downX : 0,
                    clickExtraInfo != null ? clickExtraInfo.downY : 0,
                    com.tencent.qqlive.qadutils.Utils.isLandscape(mContext));
        }
    }

    /**
     * Clicks within 500 ms of the previous one are dropped, and the time is recorded before the
     * item is checked. The item becomes a core action plus a handler chosen by the factory. The
     * handler's events pause and resume the player around dialogs and notify the listener around
     * the landing page. The click report carries play and common funnel parameters; if it cannot
     * be built, no click is performed.
     */
    private void doClick(final AdInsideVideoItem adItem, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                         int actionId, AdAction adAction, int fromId) {
        Context context = mContext;
        if (context == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime < 500) {
            QAdLog.d(TAG, "return due to click-wait");
            return;
        }
        mLastClickTime = currentTime;
        if (adItem == null) {
            return;
        }
        QADCoreActionInfo actionInfo = QADInsideDataHelper.makeCoreAction(adItem, getRequestId(), adAction, fromId, actionId);
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, context);
        if (actionHandler == null) {
            return;
        }
        actionHandler.addExtraData("isVideoDefaultMute", mIsMute);
        actionHandler.setActionHandlerEventListener(new QAdPrerollClickHandler(new QAdPrerollClickHandler.QAdPrerollUIListener() {
            @Override
            public void onJumpLandingPageSuccess() {
                QADVideoAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onLandingViewPresented();
                }
            }

            @Override
            public void onLandingPageClose() {
                closeLandingView();
                if (mAdView != null) {
                    mAdView.onLandingPageClose();
                }
                QADVideoAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onLandingViewClosed();
                }
            }

            @Override
            public void onWisdomReport(String actionId) {
                QAdLog.d(TAG, "[CLICK] 广平 智慧点上报, actionId = " + actionId);
                QAdAdxWisdomReporter.reportWisdom(actionId, adItem.orderItem == null ? "" : adItem.orderItem.orderId,
                        getRequestId());
            }

            @Override
            public void onLandingPageWillPresent() {
                QADVideoAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onLandingViewWillPresent();
                }
                if (mAdView != null) {
                    mAdView.onLandingPageWillPresent();
                }
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onDialogPresent() {
                pause();
            }

            @Override
            public void onDialogDisappear() {
                resume();
            }
        }, mCurrentAdItem, fromId));
        // By Java precedence this reads (isNeedParse && downloadable && action button) ||
        // (isNeedParse && open-app handler).
        boolean needParse = actionInfo.isNeedParse && QADInsideDataHelper.isDownloadable(actionHandler)
                && QADInsideDataHelper.isActionButton(actionId)
                || actionInfo.isNeedParse && actionHandler instanceof QAdOpenAppActionHandler;
        Map playReportParams = QAdVideoFunnelReport.getPlayReportParams(Utils.get(mInsideVideoItems, mCurrentAdItemIndex));
        playReportParams.putAll(QAdVideoFunnelReport.getCommonReportParams(mRequestInfo));
        QAdReportBaseInfo reportInfo = QADInsideDataHelper.makeInsidePlayClickReportInfo(adItem, mRequestId,
                clickExtraInfo, needParse, actionId, playReportParams);
        if (reportInfo == null) {
            return;
        }
        reportInfo.setNeedRetry(needRetryReport());
        actionHandler.doClick(reportInfo, null);
        if (needDP3Report(adItem)) {
            reportClickDp3(clickExtraInfo != null ? clickExtraInfo.downX : 0,
                    clickExtraInfo != null ? clickExtraInfo.downY : 0);
        }
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }

    /**
     * Retried reports apply only to items whose extra report data asks for them.
     */
    private boolean needRetryReport() {
        AdInsideVideoItem adItem = getCurrentAdItem();
        return adItem != null && adItem.extraReportItem != null && adItem.extraReportItem.needRetryReport;
    }

    /**
     * Forwarded only in portrait.
     */
    @Override
    public void onFullScreenClick() {
        QAdLog.v(TAG, "onFullScreenClick");
        QADVideoAdListener adListener = getAdListener();
        if (adListener != null && com.tencent.qqlive.qadutils.Utils.isPortrait(mContext)) {
            adListener.onFullScreenClicked();
        }
    }

    /**
     * Toggles mute and notifies the listener.
     */
    @Override
    public void onVolumeClick() {
        setPlayerMute(!mIsMute, true);
    }

    /**
     * Volume changes from the view are ignored while it is GONE.
     */
    @Override
    public void onVolumeChanged(float volume) {
        QAdLog.v(TAG, "onVolumeChanged newVolume:" + volume);
        if (mAdView.getVisibility() == View.GONE) {
            QAdLog.d(TAG, "View is gone, skip setAdVolume.");
            return;
        }
        setVolume(volume);
    }

    /**
     * GONE saves the mute state and restores the pre-ad system volume, unless the user has changed
     * it. VISIBLE reapplies a saved or current mute after 300 ms through
     * delaySetPlayerMuteRunable.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        QAdLog.d(TAG, "onWindowVisibilityChanged, visibility: " + visibility + ", obj: " + this);
        if (View.GONE == visibility) {
            if (needResumeAdVolume()) {
                mVolumeMuteTobeRecover = mIsMute;
                resumeAdVolume();
                mIsVolumeChanged = false;
            }
        } else if (visibility == View.VISIBLE) {
            mUiHandler.postDelayed(delaySetPlayerMuteRunable, 300);
        }
    }

    /**
     * TrueView applies only to a non-VIP request with exactly one ad that is TrueView and whose
     * adType is not 5. A missing order item counts as not 5.
     */
    private boolean checkTrueView(ArrayList<AdVideoItemWrapper> list) {
        if (Utils.isEmpty(list)) {
            return false;
        }
        if (QADInsideDataHelper.isVip(mAdRequest)) {
            return false;
        }
        if (list.size() != 1) {
            return false;
        }
        AdInsideVideoItem adItem = list.get(0).adItem;
        if (adItem == null) {
            return false;
        }
        if (!QADInsideDataHelper.isTrueView(adItem)) {
            return false;
        }
        return (adItem.orderItem == null) || (5 != adItem.orderItem.adType);
    }

    /**
     * A TrueView ad is skipped only after the view reports that its skip position is reached. A
     * VIP skips all ads, and other users get onSkipAdClicked so the host can decide. The DP3 skip
     * click report is sent in every case.
     */
    protected void clickSkipTip() {
        if (mIsCurAdTrueView) {
            if ((mAdView != null) && mAdView.isTrueViewSkipPosReached()) {
                QAdLog.d(TAG, "skipAd while isTrueView");
                skipCurAd(false);
            }
        } else {
            if (QADInsideDataHelper.isVip(mAdRequest)) {
                QAdLog.d(TAG, "skipAd while isVip");
                skipCurAd(true);
                reportDp3VipSkipAd();
            } else {
                QAdLog.d(TAG, "skipAd while isNormal");
                QADVideoAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onSkipAdClicked();
                }
            }
        }
        reportDp3SkipButtonClick();
    }

    /**
     * Needs a listener. mSkipped and the player position are stored only when the last ad is
     * skipped, so informAdFinished then reports an interrupt instead of a finish.
     */
    public void skipCurAd(boolean skipAll) {
        QAdLog.d(TAG, "skipCurAd: skipAll: " + skipAll);
        final QADVideoAdListener adListener = getAdListener();
        if (adListener == null) {
            return;
        }

        if ((mInsideVideoItems != null)
                    && (mCurrentAdItemIndex == mInsideVideoItems.size() - 1)) {
            mSkipped = true;
            mSkippTime = adListener.reportPlayPosition();
        }
        adListener.onForceSkipAd(skipAll);
    }

    private void setPlayerMute(boolean isMute) {
        setPlayerMute(isMute, true);
    }

    /**
     * A mute while the view is open marks the player muted at once. The rest needs a listener: the
     * flag is stored, the listener optionally receives 0 or 1, and the view and the rich media
     * voice are updated. mLastH5MuteTime makes the volume receiver ignore broadcasts for the next
     * 500 ms.
     */
    private void setPlayerMute(boolean isMute, boolean needNotify) {
        if (isMute) {
            if (mAdView != null && mAdView.getViewState() == AdConstants.ViewState.OPENED) {
                setMutedStatus(true);
            }
        }
        final QADVideoAdListener listener = getAdListener();
        if (listener != null) {
            QAdLog.d(TAG, "setPlayerMute: " + isMute);
            mIsMute = isMute;
            if(needNotify) {
                listener.onVolumnChange(isMute ? 0f : 1f);
            }
            if(mAdView == null){
                return;
            }
            mAdView.notifyVolumeChanged(!isMute ? 1f : 0f);

            mLastH5MuteTime = System.currentTimeMillis();
            QAdLog.d(TAG, "set RichMedia , isMute = " + isMute);
            mAdView.switchRichMediaAdVoiceState(isMute);
        }
    }

    /**
     * Changes only the flag; nothing is notified.
     */
    private void setMutedStatus(boolean isMuted) {
        QAdLog.d(TAG, "setMutedStatus: " + isMuted);
        mIsMute = isMuted;
    }

    @Override
    public void resumeForDsr() {
        resume();
    }

    @Override
    public void pauseForDsr() {
        pause();
    }

    @Override
    public void setObjectViewableForDsr(int tag, boolean viewable) {
        switchViewVisibility(tag, viewable ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 0 makes onJump click only for an empty or "undefined" URL.
     */
    @Override
    public void viewMoreForDsr(String url) {
        onJump(url, 0);
    }

    @Override
    public void skipCurAdForDsr() {
        skipCurAd(false);
    }

    /**
     * Needs an item with link info. On the main thread, a valid linkage builds a QAdLinkageView
     * whose clicks go to doLinkageViewClick, and the listener receives it with the video item.
     * Otherwise the listener receives null for the view. Debug builds also show a toast with the
     * order id.
     */
    private void onSwitchAd(int index) {
        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, index);
        if (wrapper == null || wrapper.adItem == null || wrapper.adItem.linkInfo == null) {
            return;
        }
        final AdInsideVideoItem adItem = wrapper.adItem;
        if (QADUtilsConfig.isDebug()) {
            ToastUtil.showToastShort("OID: " + (adItem.orderItem != null ? adItem.orderItem.orderId : " "));
        }
        if (mUiHandler != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context context = mContext;
                    QADVideoAdListener adListener = getAdListener();
                    if (adListener == null || context == null) {
                        return;
                    }
                    AdLinkInfo linkInfo = adItem.linkInfo;
                    if (linkInfo != null && linkInfo.isValid) {
                        QAdLinkageView linkageView = new QAdLinkageView(context);
                        linkageView.setInternalListener(new QAdLinkageView.InternalListener() {
                            @Override
                            public void onClick(int clickArea, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
                                AdAction adAction = getLinkageAdAction(clickArea, adItem);
                                int actionId = getLinkageActionType(clickArea);
                                doLinkageViewClick(adItem, clickExtraInfo, actionId, adAction);
                            }
                        });
                        String shortTitle = mAdView != null ? mAdView.getDetailShortTitle() : "";
                        linkageView.updateData(adItem, shortTitle);
                        adListener.onSwitchAd(mAdType, adItem.videoItem, linkageView);
                    } else {
                        adListener.onSwitchAd(mAdType, adItem.videoItem, null);
                    }
                }
            });
        }
    }

    /**
     * Click area 3 uses the button action; every other area uses the poster action.
     */
    private AdAction getLinkageAdAction(int clickArea, AdInsideVideoItem adItem) {
        if (clickArea == 3) {
            return QADInsideDataHelper.getButtonAction(adItem);
        }
        return QADInsideDataHelper.getPosterAction(adItem);
    }

    /**
     * The click goes to the current item with from id 5. The wisdom report uses the linkage item
     * and needs its order id and needWisdomReport.
     */
    private void doLinkageViewClick(AdInsideVideoItem adItem, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                    int actionId, AdAction adAction) {
        doClick(mCurrentAdItem, clickExtraInfo, actionId, adAction, 5);
        if (adItem != null && adItem.orderItem != null && !TextUtils.isEmpty(adItem.orderItem.orderId)
                && adItem.extraReportItem != null && adItem.extraReportItem.needWisdomReport) {
            QAdAdxWisdomReporter.reportWisdom("10841", adItem.orderItem.orderId, mRequestId);
        }
    }

    /**
     * Converted codes of -1 or less are not reported.
     */
    public void reportDP3IfNotRequestAd(int errorCode) {
        if (needDP3Report(mCurrentAdItem)) {
            int dp3ErrorCode = VideoAdDp3Reporter.INSTANCE.convertToNewDP3ErrorCode(errorCode);
            if (dp3ErrorCode > -1) {
                addDp3Event(dp3ErrorCode);
            }
        }
    }

    protected void onStartAd(int index) {
        onSwitchAd(index);
    }

    /**
     * Lets the countdown thread start its work on the next tick.
     */
    public void informAdPrepared() {
        QAdLog.d(TAG, "informAdPrepared");
        mIsAdPrepared = true;
    }

    public void setEnableClick(boolean isEnableClick) {
        this.mIsEnableClick = isEnableClick;
        if (mAdView != null) {
            mAdView.setEnableClick(isEnableClick);
        }
    }

    /**
     * On the main thread, detaches this controller from the view and drops the view and the
     * context. Nothing happens if the view is already null.
     */
    public void release() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setAdUIListener(null);
                    mAdView = null;
                    mContext = null;
                }
            }
        });
    }

    /**
     * The listener is told first. When the list size exceeds the current index, the preroll config
     * records the play, and the last-frame exposure, the remaining empty reports and the finish or
     * interrupt play report are sent. stopAd then tears everything down.
     */
    public void informAdFinished() {
        QAdLog.d(TAG, "[AdFinished]");
        final QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onFinishAd(mAdType);
        }
        if ((mInsideVideoItems != null) && (mInsideVideoItems.size() > mCurrentAdItemIndex)) {

            mPrerollConfigController.addAdPlayedAmount();
            mPrerollConfigController.setAdPlayedLastTime();
            AdInsideVideoItem adItem = getCurrentAdItem();
            if (adItem != null && adItem.orderItem != null) {
                mPrerollConfigController.setAdPlayedTime(adItem.orderItem.orderId);
            }
            doLastFrameReport(this.mCurrentAdItemIndex);
            doEmptyReport(true);
            doPlayReportWhenAdFinish();
        }

        stopAd();
    }

    public int getAdPlayedDuration() {
        return mAdPlayedDuration;
    }

    /**
     * doSkipAd records the error code and stops the ad. The play report for the current item
     * follows, and any pending request is cancelled.
     */
    public void informAdSkipped(QAdBaseVideoView.SkipCause cause) {
        final QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onFinishAd(mAdType);
        }
        doSkipAd(cause);
        doPlayReportWhenSkipAd(cause);
        cancelRequestAd();
    }

    public void onPlayerError(int errMsg) {
        QAdLog.d(TAG, "onPlayerError --> errMsg = " + errMsg);
    }

    protected String getCurrentVideoVid() {
        AdInsideVideoItem adItem = getCurrentAdItem();

        if (adItem == null || adItem.videoItem == null) {
            return "";
        }
        return adItem.videoItem.vid;
    }

    /**
     * Definition of the wrapper at curIndex, or an empty string.
     */
    protected String getCurrentDFN(int curIndex) {
        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, curIndex);
        if (mInsideVideoItems == null || (wrapper == null) || (wrapper.definition == null)) {
            return "";
        }
        return wrapper.definition;
    }

    protected String getCurrentVideoUrl() {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if ((adItem == null) || (adItem.videoItem == null)) {
            return "";
        }
        return adItem.videoItem.url;
    }

    /**
     * Maps the cause to an error code. PLAY_FAILED gives 204 and PLAY_STUCK 207. REQUEST_TIMEOUT
     * cancels the request and gives 205. USER_RETURN gives 208 only while loading has not
     * finished. Other causes keep the existing code, which stopAd reads next.
     */
    private void doSkipAd(QAdBaseVideoView.SkipCause cause) {
        QAdLog.d(TAG, "informAdSkipped: " + cause.toString());
        if (cause == QAdBaseVideoView.SkipCause.PLAY_FAILED) {
            mErrorCode = new ErrorCode(204, "player played ad failed.");
        } else if (cause == QAdBaseVideoView.SkipCause.PLAY_STUCK) {
            mErrorCode = new ErrorCode(207, "AD is closed by partner.");
        } else if (cause == QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT) {
            cancelRequestAd();
            requestTimeoutDp3();
            mErrorCode = new ErrorCode(205, "ad request is timeout, e.g. 5 seconds.");
        } else if (cause == QAdBaseVideoView.SkipCause.USER_RETURN) {
            reportDp3ReturnButtonClick();
            if (!mIsAdLoadingFinished) {
                cancelRequestAd();
                mErrorCode = new ErrorCode(208, "AD request is closed by user.");
            }
        }
        stopAd();
    }

    /**
     * The view is removed, the system volume restored and the countdown stopped before the error
     * code is finalised. A run that loaded but never played and whose code is null or 101 becomes
     * 301. Code 204 sends the player error DP3 report, and destroy finishes the teardown.
     */
    protected void stopAd() {
        QAdLog.d(TAG, "stopAd");
        if (mAdView != null) {
            mAdView.remove();
        }
        try {
            resumeAdVolume();
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
        if (mCountDownRunnable != null) {
            try {
                mCountDownRunnable.stop();
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            } finally {
                mCountDownRunnable = null;
            }
        }

        if (mIsAdLoadSuc && !mIsPlayed && (mErrorCode == null || mErrorCode.getCode() == 101)) {
            QAdLog.d(TAG, "EC301");
            mErrorCode = new ErrorCode(301, "ad not played.");
            reportFailPlayWhenLoadSuccessDp3();
        }

        if (mErrorCode != null && mErrorCode.getCode() == 204) {
            reportDp3WhenPlayerError();
        }

        mIsAdLoadSuc = false;
        mIsPlayed = false;
        destroy();
    }

    /**
     * Receivers and the download listener are always unregistered. If the view is already
     * DESTROYED the rest is skipped, so cancellation, the destroy reports and the variable reset
     * run once per view. With no view at all they still run.
     */
    protected void destroy() {
        unRegisterReceiver();
        unRegisterConnectionChangeReceiver();
        unregisterDownloadListener();
        QAdLog.d(TAG, "doDestroy");
        if (mAdView != null && (mAdView.getViewState() == AdConstants.ViewState.DESTROYED)) {
            QAdLog.d(TAG, "mViewState is destroyed");
            return;
        }
        cancelRequestAd();
        doReportWhenDestroy();
        destroyVariable();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Each receiver is nulled only after a successful unregister.
     */
    private void unRegisterReceiver() {
        if (mVolumeReceiver != null) {
            try {
                mContext.unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
                QAdLog.v(TAG, "unregister VolumeReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }

        }
        if (mInstallReceiver != null) {
            try {
                mContext.unregisterReceiver(mInstallReceiver);
                mInstallReceiver = null;
                QAdLog.v(TAG, "unregister mInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }

        }
    }

    private void destroyVariable() {
        QAdLog.d(TAG, "destroyVariable");
        // A null listener turns later callbacks into no-ops. The latch is released so a waiting
        // rich media task continues, and a null latch lets later tasks skip await.
        mAdListener = null;
        CountDownLatch latch = mCountDownLatch;
        if (latch != null) {
            latch.countDown();
        }
        mCountDownLatch = null;
        mHasAttachToVideoView = false;
    }

    public boolean isWarnerVideo() {
        return QADInsideDataHelper.isWarnerVideo(mCurrentAdItem);
    }

    /**
     * Skipped while the view is GONE, so a hidden ad leaves the system volume alone.
     */
    private void setAdVolume(float volume) {
        QAdLog.d(TAG, "setAdVolume: " + volume + ", obj: " + this + ", currentVisibility: " + mAdView.getVisibility());
        if (mAdView.getVisibility() == View.GONE) {
            QAdLog.d(TAG, "View is gone, skip setAdVolume.");
            return;
        }
        setVolume(volume);
    }

	/**
	 * A call within 100 ms of the previous accepted one is dropped entirely. A new value becomes
	 * the current rate and marks the volume as changed. The system volume and the view are updated
	 * whether or not the value changed.
	 */
	private void setVolume(float volume) {
        QAdLog.e(TAG, "setVolume: " + volume);
        float delta = Math.abs(mCurrentVolumeRate - volume);
        long currTime = System.currentTimeMillis();
        long deltaChangeTime = Math.abs(currTime - mLastChangeVolumeTime);
        QAdLog.d(TAG, "delta: " + delta + ", deltaChangeTime: " + deltaChangeTime);
        if (deltaChangeTime <= 100) {
            QAdLog.d(TAG, "deltaChangeTime <= 100, skip setAdVolume.");
            return;
        }
        if (delta > 0) {
            mLastVolumeRate = mCurrentVolumeRate;

            mCurrentVolumeRate = volume;
            if (mAdView != null) {
                mAdView.setCurrentVolumeRate(mCurrentVolumeRate);
            }
            mIsVolumeChanged = true;
        }
        mLastChangeVolumeTime = currTime;
        changeSystemVolumeRate(volume);
        if (mAdView != null) {
            mAdView.notifyVolumeChanged(volume);
        }

	}

    /**
     * The rate becomes a whole volume step by truncation: 0.64 of 15 steps is 9.6, which is set as
     * 9.
     */
    private void changeSystemVolumeRate(float volumeRate) {
        Context context = mContext;
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (mMaxSystemVolume == -1) {
            mMaxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        int volumeToBeChange = (int) (mMaxSystemVolume * volumeRate);

        QAdLog.d(TAG, "changeSystemVolume, maxSystemVolume: "
            + mMaxSystemVolume + ", volumeToBeChange: " + volumeToBeChange);

        changeSystemVolume(volumeToBeChange);
    }

    /**
     * Raising the volume above 0 while muted unmutes the player first. No AudioManager flags are
     * passed, so the system volume panel is not shown.
     */
    private void changeSystemVolume(int volume) {
		Context context = mContext;
        if (context == null) {
            return;
        }
        if (volume > 0 && mIsMute) {
            setPlayerMute(false);
        }
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }catch (Throwable e){
            QAdLog.e(TAG, e);
        }

    }

    /**
     * Returns 0 without a context or an audio service. The first read also sets the restore
     * threshold to one volume step. Example: 6 of 15 steps gives 0.4 and a threshold of about
     * 0.067.
     */
    private float getCurrentVolumeRate() {
        Context context = mContext;
        if (context == null) {
            return 0;
        }
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        QAdLog.d(TAG, "getCurrentVolume: " + currentVolume);

        if(mMaxSystemVolume == -1){
            mMaxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mThresholdOfResumeAdVolume = 1f / mMaxSystemVolume;
            QAdLog.d(TAG, "resumeAdVolume, mThresholdOfResumeAdVolume = " + mThresholdOfResumeAdVolume);
        }
        float volumeRate = (float) currentVolume / mMaxSystemVolume;
        QAdLog.d(TAG, "getCurrentVolumeRate: " + volumeRate);
        return volumeRate;
    }

    /**
     * Stores the pre-ad rate for resumeAdVolume before returning 80 percent of it.
     */
    private float getCurrentVolume80Rate() {
        mVolumeRateToBeResume = getCurrentVolumeRate();
        float volumeRate80 = mVolumeRateToBeResume * 0.8f;
        QAdLog.d(TAG, "getCurrentVolume80Rate: " + volumeRate80);
        return volumeRate80;
    }

    /**
     * Example: the pre-ad volume is 0.8 of 15 steps, lowered to 0.64 and set as step 9. It reads
     * back as 9/15 = 0.6, which is 0.04 away from 0.64, within the one-step threshold of 0.067, so
     * 0.8 is restored. The threshold absorbs the truncation to whole steps.
     */
    private void resumeAdVolume() {
        QAdLog.d(TAG, "resumeAdVolume, mIsVolumeChanged: " + mIsVolumeChanged + ", mVolumeRateToBeResume: "
                + mVolumeRateToBeResume);
        if (needResumeAdVolume()) {
            // only restore when the volume is still the one this controller lowered it to
            float delta = Math.abs(getCurrentVolumeRate() - mVolumeRateToBeResume * 0.8f);
            QAdLog.d(TAG, "resumeAdVolume, delta = " + delta);
            if (delta <= mThresholdOfResumeAdVolume) {
                setVolume(mVolumeRateToBeResume);
            } else {
                QAdLog.d(TAG, "resumeAdVolume, delta error, skip resume volume.");
            }
        }
    }

    /**
     * A restore is possible only after a pre-ad volume was captured and no volume change has
     * happened since.
     */
    private boolean needResumeAdVolume() {
        return !mIsVolumeChanged && mVolumeRateToBeResume != -1;
    }

    public void close() {
        if (mAdView != null) {
            mAdView.close();
        }
    }

    /**
     * On the main thread, drops any previous speech view and adds one for the current item when
     * its speech info is valid.
     */
    private void handleDsr() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.destroyDsrView();
                }
                AdInsideVideoItem adItem = getCurrentAdItem();
                if (adItem != null
                        && adItem.speechInfo != null
                        && adItem.speechInfo.isValid
                        && mAdView != null) {
                    mAdView.addDsrView(adItem.speechInfo, QADInsideDataHelper.getOrderId(adItem), getRequestId());
                }
            }
        });
    }

    /**
     * MODE_MINI_VIEW true hides the view and false shows it. MODE_MINI_VIEW_NEW true switches to
     * mini mode with picture-in-picture state 1, and false does nothing here. Entries with empty
     * keys or non-Boolean values are skipped.
     */
    public void triggerInstantUIStrategy(Map<String, Object> valueMap) {
        QAdLog.d(TAG, "triggerInstantUIStrategy: " + valueMap);
        if (Utils.isEmpty(valueMap)) {
            return;
        }
        for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object value = entry.getValue();
            if (key.equals("MODE_MINI_VIEW")
                    || key.equals("MODE_MINI_VIEW_NEW")) {
                if ((value instanceof Boolean)) {
                    boolean isOn = (Boolean) value;
                    boolean isPicInpic = key.equals("MODE_MINI_VIEW_NEW");
                    if (isOn) {
                        if (isPicInpic) {
                            enableMiniMode();
                            setPicInPicState(1);
                        } else {
                            hide();
                        }
                    } else {
                        if (!isPicInpic) {
                            show();
                        }
                    }
                }
            }
        }
    }

    /**
     * show, hide and enableMiniMode post messages so the view changes run on the main thread.
     */
    protected void show() {
        QAdLog.d(TAG, "show");
        mUiHandler.sendEmptyMessage(1003);
    }

    protected void hide() {
        QAdLog.d(TAG, "hide");
        mUiHandler.sendEmptyMessage(1004);
    }

    protected void setPicInPicState (int state) {
        if (mAdView != null) {
            mAdView.setPicInPicState(state);
        }
    }

    protected void enableMiniMode() {
        QAdLog.d(TAG, "enableMiniMode");
        mUiHandler.sendEmptyMessage(1109);
    }

    /**
     * Overridable; here it only logs.
     */
    public void closeLandingView() {
        QAdLog.d(TAG, "closeLandingView need do nothing!");
    }

    private boolean isLinkageValid() {
        AdInsideVideoItem adItem = getCurrentAdItem();
        return adItem != null && adItem.linkInfo != null && adItem.linkInfo.isValid;
    }

    private boolean isDownloadBannerValid() {
        AdInsideVideoItem adItem = getCurrentAdItem();
        return adItem != null && adItem.linkInfo != null && adItem.linkInfo.isBannerValid;
    }

    private QADServiceHandler getVideoAdServieHandler() {
        return QADUtilsConfig.getServiceHandler();
    }

    public void setOldAdRequest(QAdOldSdkRequest request) {
        this.mOldAdRequest = request;
    }

    /**
     * Uses a fresh request id, separate from this controller's own.
     */
    public void preLoadNextAd(AdInsideVideoRequest request) {
        String requestId = AdCoreUtils.getUUID();
        QAdPreVideoDataPreloader.preLoadNextAd(request, QAdVideoHelper.createRequestInfo(request, requestId, 0L, 1));
    }


    /**
     * Both measure milliseconds since the constructor ran.
     */
    protected long getAdtt() {
        return System.currentTimeMillis() - mPrerollAdStartTime;
    }


    protected long getVideofbt() {
        return System.currentTimeMillis() - mPrerollAdStartTime;
    }

    /**
     * For a non-preroll start after a pause, sends a resume play report with the current ad's
     * duration. Synchronized with pausePlay so the paused flag and the reports stay paired.
     */
    public synchronized void startPlay(boolean isPreroll) {
        if (!isPreroll) {
            if (paused) {
                reportPlayResume(getVideoDurationByIndex(mCurrentAdItemIndex));
            }
        }
        paused = false;
        if (mAdView != null) {
            mAdView.startPlay();
        }
    }


    /**
     * Only the first of consecutive pauses is reported.
     */
    public synchronized void pausePlay() {
        if (!paused) {
            reportPlayPause(getVideoDurationByIndex(mCurrentAdItemIndex));
            paused = true;
        }
        if (mAdView != null) {
            mAdView.pausePlay();
        }
    }

    public void setFunnelReported(boolean funnelReported) {
        mIsFunnelReported = funnelReported;
    }

    /**
     * Code 230 sends all empty reports instead of the funnel loss report.
     */
    public void doStep100FunnelReport(ErrorCode errorCode, TVKPlayerVideoInfoWrapper tvkPlayerVideoInfo, TVKUserInfoWrapper userInfo, String guid, String contextDefn, String videoDefn, String from) {
        if (errorCode != null && errorCode.getCode() == 230) {
            doEmptyReport(true);
            return;
        }
        PreAdFunnelReportUtils.reportFunnelPreRollAdLossBeforeLoad(errorCode, tvkPlayerVideoInfo, userInfo, guid, contextDefn, videoDefn, from, getFunnelAdType());
    }

    /**
     * Funnel labels for ad types 3, 4 and 1; every other type gives an empty string.
     */
    private String getFunnelAdType() {
        if (mAdType == 3) {
            return "WC";
        } else if (mAdType == 4) {
            return "WH";
        } else if (mAdType == 1){
            return "WL_WK";
        } else {
            return "";
        }
    }
    
    /**
     * DP3 reporting is on unless the item carries extra report data that turns it off; a null item
     * counts as on.
     */
    protected boolean needDP3Report(AdInsideVideoItem ad) {
        return ad == null
                || ad.extraReportItem == null
                || ad.extraReportItem.needOperationReport;
    }

    /**
     * The funnel loss report goes out at most once: with the first item if the response produced
     * any, otherwise through the listener. Monitor events are then sent immediately and the skip
     * exposure hook runs.
     */
    private void doReportWhenDestroy() {
        if ((mErrorCode != null) && !mIsFunnelReported) {
            if (mFirstAdVideoItem != null) {
                PreAdFunnelReportUtils.reportFunnelPreRollAdLossAfterLoad(mFirstAdVideoItem, mErrorCode.getCode(), mRequestId);
                mIsFunnelReported = true;
            } else {
                final QADVideoAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onFunnelReport(mErrorCode);
                    mIsFunnelReported = true;
                }
            }
        }
        VideoAdDp3Reporter.INSTANCE.reportMonitorImmediately();

        doExposureReportWhenSkip();
    }

    protected AdInsideVideoItem getCurrentAdItem() {
        return mCurrentAdItem;
    }

    /**
     * Needs an exposure item. Sends its report params, its key, the order id and the button type.
     */
    private void reportMTAClick(int clickType) {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem == null
                || adItem.orderItem == null
                || adItem.orderItem.exposureItem == null) {
            return;
        }
        String mAdReportParams = adItem.orderItem.exposureItem.adReportParams;
        String mAdReportKey = adItem.orderItem.exposureItem.adReportKey;
        String mOrderId = adItem.orderItem.orderId;
        String bType = String.valueOf(clickType);
        HashMap<String, String> mtaMap = new HashMap<>(4);
        mtaMap.put("adReportParams", mAdReportParams);
        mtaMap.put("adReportKey", mAdReportKey);
        mtaMap.put("adId", mOrderId);
        mtaMap.put("buttonType", bType);
        QAdMTAReportUtils.reportUserEvent("ADInsideAdVideoRemainCountButtonClickReport", mtaMap);
    }

    /**
     * The previous ad is reported finished at its full duration before the new one is reported
     * started.
     */
    private void doPlayReportWhenSwitchAd(int index) {
        if (index > 0) {
            int lastIndex = index - 1;
            reportPlayFinish(getVideoDurationByIndex(lastIndex), lastIndex);
        }
        reportPlayStart();
    }

    /**
     * A skipped last ad is reported as interrupted at the stored position; otherwise the current
     * ad is reported finished at its full duration.
     */
    private void doPlayReportWhenAdFinish() {
        if (mSkipped) {
            reportPlayInterrupt(mSkippTime);
        } else {
            reportPlayFinish(getVideoDurationByIndex(mCurrentAdItemIndex), mCurrentAdItemIndex);
        }
    }

    /**
     * Nothing is reported before the ad is prepared. Timeouts and play failures are reported as
     * errors of type 1, stuck playback as type 2, and every other cause as an interrupt at the
     * current ad's duration.
     */
    private void doPlayReportWhenSkipAd(QAdBaseVideoView.SkipCause cause) {
        if (!mIsAdPrepared) {
            return;
        }
        switch (cause) {
            case REQUEST_TIMEOUT:
            case PLAY_FAILED:
                reportPlayError(getVideoDurationByIndex(mCurrentAdItemIndex), 1);
                break;
            case PLAY_STUCK:
                reportPlayError(getVideoDurationByIndex(mCurrentAdItemIndex), 2);
                break;
            default:
                reportPlayInterrupt(getVideoDurationByIndex(mCurrentAdItemIndex));
                break;
        }
    }

    /**
     * Each of these play report methods builds a report for the current order with its own fixed
     * type and sends it, reading the current item when the method runs.
     */
    private void reportPlayStart() {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem != null) {
            QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(adItem.orderItem, 1, 0, 0);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
        }
    }

    /**
     * Reads the item at index rather than the current one, because after a switch it reports the
     * previous ad. DP3 roll completion follows when it is enabled for that item.
     */
    private void reportPlayFinish(int duration, int index) {
        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, index);
        if (wrapper != null && wrapper.adItem != null && wrapper.adItem.orderItem != null) {
            QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(wrapper.adItem.orderItem, 4, duration, 0);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
            if (needDP3Report(wrapper.adItem)) {
                reportDp3RollCompleted(index);
            }
        }
    }

    private void reportPlayError(int duration, int errorType) {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem != null) {
            QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(adItem.orderItem, 6, duration, errorType);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
        }
    }

    private void reportPlayInterrupt(int duration) {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem != null) {
            QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(adItem.orderItem, 10, duration, 0);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
        }
    }

    private void reportPlayPause(int duration) {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem != null) {
            QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(adItem.orderItem, 2, duration, 0);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
        }
    }

    private void reportPlayResume(int duration) {
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem != null) {
            QAdPlayReportInfo reportInfo = QAdPlayReportInfo.createPlayInfo(adItem.orderItem, 3, duration, 0);
            if (reportInfo != null) {
                reportInfo.sendReport(null);
            }
        }
    }

    /**
     * true reports and clears every pending empty slot. false reports only the slots before the
     * current ad, plus the current ad's own order.
     */
    protected void doEmptyReport(boolean reportAll) {
        if (reportAll) {
            reportAllEmpty();
        } else {
            reportEmptyBeforeCurAdVideo();
            reportEmptyOfCurAdVideo();
        }
    }

    private void reportAllEmpty() {
        for (AdInsideEmptyItemWrapper emptyWrapper : mEmptyAdList) {
            if (emptyWrapper.insideEmptyItem == null) {
                continue;
            }
            QAdStandardEmptyReportInfo reportInfo = QAdStandardEmptyReportInfo.createClickReportInfo(
                    emptyWrapper.insideEmptyItem.orderItem, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
            if (reportInfo != null) {
                reportInfo.setDp3Scenario(2);
                reportInfo.sendReport(null);
                doEmptyDp3(String.valueOf(1));
            }
        }
        mEmptyAdList.clear();
    }

    /**
     * Compares originalIndex, the position in the response, so only slots that come before the
     * current ad are reported and removed. The copy-on-write list allows removal inside the loop.
     * A missing current wrapper stops the loop.
     */
    private void reportEmptyBeforeCurAdVideo() {
        for (AdInsideEmptyItemWrapper emptyWrapper : mEmptyAdList) {
            if (emptyWrapper.insideEmptyItem == null) {
                continue;
            }
            AdVideoItemWrapper currentWrapper = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
            if (currentWrapper == null) {
                return;
            }
            if (emptyWrapper.originalIndex < currentWrapper.originalIndex) {
                QAdStandardEmptyReportInfo reportInfo = QAdStandardEmptyReportInfo.createClickReportInfo(
                        emptyWrapper.insideEmptyItem.orderItem, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
                if (reportInfo != null) {
                    reportInfo.setDp3Scenario(2);
                    reportInfo.sendReport(null);
                    doEmptyDp3(String.valueOf(1));
                }
                mEmptyAdList.remove(emptyWrapper);
            }
        }
    }

    /**
     * Sends an empty report for the current ad's order with DP3 type "2"; empty slots use "1".
     */
    private void reportEmptyOfCurAdVideo() {
        AdVideoItemWrapper wrapper = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
        if (wrapper != null && wrapper.adItem != null) {
            QAdStandardEmptyReportInfo reportInfo = QAdStandardEmptyReportInfo.createClickReportInfo(
                    wrapper.adItem.orderItem, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
            if (reportInfo != null) {
                reportInfo.setDp3Scenario(2);
                reportInfo.sendReport(null);
                doEmptyDp3(String.valueOf(2));
            }
        }
    }

    /**
     * Unless the ad was skipped, sends exposures at the position getOidDuration gives for that
     * index, which releases every report due by then. The orientation report is sent in both
     * cases.
     */
    protected void doLastFrameReport(int index) {
        if (!mSkipped) {
            doExposureReport(QADInsideDataHelper.getOidDuration(mInsideVideoItems, index), false);
        }
        doVideoOrientationReport();
    }

    protected void doExposureReport(int position, boolean isSkip) {
        doOriginExposureReport(position, isSkip);
        doEffectExposureReport(position, isSkip);
    }

    /**
     * Sends each pending origin report whose reportTime is at or below position, with report type
     * 1000, and removes it so it fires only once. When isSkip is true, the reports not yet due go
     * out as skip exposures and are removed too. Example: times 0, 5000 and 15000 at position 6000
     * send the first two; a skip then sends 15000 as a skip report.
     */
    private void doOriginExposureReport(int position, boolean isSkip) {
        synchronized (mCurLeftOriginExposureReports) {
            if (Utils.isEmpty(mCurLeftOriginExposureReports)) {
                return;
            }
            AdInsideVideoItem adItem = getCurrentAdItem();
            if (adItem == null) {
                return;
            }
            Iterator<AdReport> it = mCurLeftOriginExposureReports.iterator();
            while (it.hasNext()) {
                AdReport adReport = it.next();
                if (position >= adReport.reportTime) {
                    Map playReportParams = QAdVideoFunnelReport.getPlayReportParams(
                            Utils.get(mInsideVideoItems, mCurrentAdItemIndex));
                    playReportParams.putAll(QAdVideoFunnelReport.getCommonReportParams(mRequestInfo));
                    QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(adReport,
                            adItem.orderItem, 1000, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), position,
                            playReportParams);
                    if (reportInfo != null) {
                        reportInfo.setNeedRetry(needRetryReport());
                        reportInfo.setDp3Scenario(needDP3Report(adItem) ? 1 : 0);
                        reportInfo.sendReport(null);
                    }
                    it.remove();
                    continue;
                }
                if (isSkip) {
                    QAdSkipVideoExposureReport skipReport = QAdSkipVideoExposureReport.createExposureInfo(adReport,
                            adItem.orderItem, 1000, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), position);
                    if (skipReport != null) {
                        skipReport.setNeedRetry(needRetryReport());
                        skipReport.setDp3Scenario(needDP3Report(adItem) ? 1 : 0);
                        skipReport.sendReport(null);
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * Same rules as the origin reports, applied to effect exposures with report type 1001.
     */
    private void doEffectExposureReport(int position, boolean isSkip) {
        synchronized (mCurLeftEffectExposureReports) {
            if (Utils.isEmpty(mCurLeftEffectExposureReports)) {
                return;
            }
            AdInsideVideoItem adItem = getCurrentAdItem();
            if (adItem == null) {
                return;
            }
            Iterator<AdReport> it = mCurLeftEffectExposureReports.iterator();
            while (it.hasNext()) {
                AdReport adReport = it.next();
                if (position >= adReport.reportTime) {
                    Map playReportParams = QAdVideoFunnelReport.getPlayReportParams(
                            Utils.get(mInsideVideoItems, mCurrentAdItemIndex));
                    playReportParams.putAll(QAdVideoFunnelReport.getCommonReportParams(mRequestInfo));
                    QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(adReport,
                            adItem.orderItem, 1001, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), position,
                            playReportParams);
                    if (reportInfo != null) {
                        reportInfo.setDp3Scenario(needDP3Report(adItem) ? 1 : 0);
                        reportInfo.setNeedRetry(needRetryReport());
                        reportInfo.sendReport(null);
                    }
                    it.remove();
                    continue;
                }
                if (isSkip) {
                    QAdSkipVideoExposureReport skipReport = QAdSkipVideoExposureReport.createExposureInfo(adReport,
                            adItem.orderItem, 1001, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), position);
                    if (skipReport != null) {
                        skipReport.setDp3Scenario(needDP3Report(adItem) ? 1 : 0);
                        skipReport.setNeedRetry(needRetryReport());
                        skipReport.sendReport(null);
                    }
                    it.remove();
                }
            }
        }
    }

    public void addDp3Event(int eventId) {
        addDp3Event(eventId, new HashMap<String, String>());
    }

    /**
     * Adds the current item's operation map into params before the event is queued, which changes
     * the caller's map. Synchronized on the controller, like startPlay and pausePlay.
     */
    public synchronized void addDp3Event(int eventId, HashMap<String, String> params) {
        Map<String, String> operationReportMap = QADInsideDataHelper.getOperationReportMap(mCurrentAdItem);
        if (operationReportMap != null) {
            params.putAll(operationReportMap);
        }
        VideoAdDp3Reporter.INSTANCE.addEvent(eventId, params);
    }

    /**
     * Orientation is sent as 2 for landscape and 1 otherwise.
     */
    private void doVideoOrientationReport() {
        QAdLog.d(TAG, "doVideoOrientationReport");
        AdInsideVideoItem adItem = getCurrentAdItem();
        if (adItem == null
                || adItem.orderItem == null
                || adItem.orderItem.exposureItem == null) {
            return;
        }
        String mAdReportParams = adItem.orderItem.exposureItem.adReportParams;
        String mAdReportKey = adItem.orderItem.exposureItem.adReportKey;
        String mOrderId = adItem.orderItem.orderId;
        String orientation = com.tencent.qqlive.qadutils.Utils.isLandscape(mContext)
                ? String.valueOf(2) : String.valueOf(1);
        HashMap<String, String> mtaMap = new HashMap<>(4);
        mtaMap.put("adReportParams", mAdReportParams);
        mtaMap.put("adReportKey", mAdReportKey);
        mtaMap.put("orientation", orientation);
        mtaMap.put("adId", mOrderId);
        QAdMTAReportUtils.reportUserEvent("ADInsideAdPlayScreenMode", mtaMap);
    }

    /**
     * Player position and remaining time are rounded to whole seconds. Example: a 30000 ms total
     * at position 12400 gives playTime 12 and remainPlayTime 18 (17.6 rounded). Both are held in
     * floats, so the strings read "12.0" and "18.0".
     */
    private void reportVideoAdNetworkChangeEvent() {
        int currentNetStatus = QAdDeviceUtils.getNetworkCellType();
        int preNetStatus = mCurrentNetworkCellType;
        int adType = mAdType;
        int freeFlowType = getVideoAdServieHandler().getCarrierFreeType();
        QADVideoAdListener adListener = getAdListener();
        float playTime = 0;
        float remainPlayTime = 0;
        if (adListener != null) {
            int position = adListener.reportPlayPosition();
            playTime = (int) Math.round(position / 1000.0);
            remainPlayTime = (int) Math.round((mAdTotalDuration - position) / 1000.0);
        }
        int adItemCount = mInsideVideoItems != null ? mInsideVideoItems.size() : 0;
        HashMap<String, String> mtaMap = new HashMap<>(7);
        mtaMap.put("currentNetStatus", String.valueOf(currentNetStatus));
        mtaMap.put("preNetStatus", String.valueOf(preNetStatus));
        mtaMap.put("playTime", String.valueOf(playTime));
        mtaMap.put("remainPlayTime", String.valueOf(remainPlayTime));
        mtaMap.put("adItemCount", String.valueOf(adItemCount));
        mtaMap.put("adType", String.valueOf(adType));
        mtaMap.put("freeFlowType", String.valueOf(freeFlowType));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdVideoNetworkChange", mtaMap);
        QAdLog.d(TAG, "reportVideoAdNetworkChange:" + QADUtil.toJson(mtaMap));
    }

    /**
     * Called from the constructor and after each reported change.
     */
    private void updateCurrentNetStatus() {
        mCurrentNetworkCellType = QAdDeviceUtils.getNetworkCellType();
    }

    /**
     * Registered at most once; destroy unregisters it through unRegisterConnectionChangeReceiver.
     */
    private void registerConnectionChangeReceiver() {
        Context context = mContext;
        if (context == null) {
            return;
        }
        if (mConnectionChangeReceiver == null) {
            mConnectionChangeReceiver = new QADConnectionChangeReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                context.registerReceiver(mConnectionChangeReceiver, intentFilter);
                QAdLog.d(TAG, "registerConnectionChangeReceiver");
            } catch (Throwable t) {
                QAdLog.e(TAG, t);
            }
        }
    }

    private void unRegisterConnectionChangeReceiver() {
        Context context = mContext;
        if (context == null) {
            return;
        }
        if (mConnectionChangeReceiver != null) {
            try {
                context.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
                QAdLog.d(TAG, "unRegisterConnectionChangeReceiver");
            } catch (Throwable t) {
                QAdLog.e(TAG, t);
            }
        }
    }

    public void reportVideoFunnel() {
        synchronized (mADLoadSuccessReportList) {
            QAdVideoFunnelReport.doPlayPreparedReport(mRequestInfo, mADLoadSuccessReportList);
        }
    }

    /**
     * Maps linkage click areas to action ids: 1 → 1002, 2 → 1003, 3 → 1026, 5 → 1011, any other →
     * 1024.
     */
    private int getLinkageActionType(int clickArea) {
        switch (clickArea) {
            case 1:
                return 1002;
            case 2:
                return 1003;
            case 3:
                return 1026;
            case 5:
                return 1011;
            default:
                return 1024;
        }
    }

    /**
     * Timer work that runs on its own thread, created by startCountDownThread. Its flags belong to
     * the instance, so the first-ad report and onStartAd happen once per runnable.
     */
    class CountDownRunnable extends BaseTimerRunnable {

        private boolean isAdStarted = false;
        private boolean isFirstAdReported = false;
        private int totalDuration = 0;

        /**
         * Takes the helper's total for all ads as totalDuration, which is used to detect the last
         * roll.
         */
        @Override
        protected void doPreparation() {
            QAdLog.v(TAG, "CountDownRunnable started");
            totalDuration = mInsideVideoItems != null ? QADInsideDataHelper.getPrevAdDuration(mInsideVideoItems, mInsideVideoItems.size()) : 0;
            QAdLog.d(TAG, "Total duration:" + totalDuration);
        }

        /**
         * Does nothing until the ad is prepared and both a listener and a view exist. The player
         * position spans all ads, and mAdPlayedDuration keeps the last positive one.
         */
        @Override
        protected void doRepeatedWork() {
            QADVideoAdListener adListener = getAdListener();
            if (!mIsAdPrepared || adListener == null || mAdView == null) {
                return;
            }
            final int singleAdPosition;
            final int totalAdPosition = adListener.reportPlayPosition();
            if (totalAdPosition > 0) {
                mAdPlayedDuration = totalAdPosition;
            }
            // Index 0 never passes through the switch branch of informCurrentAdIndex, so its
            // switch reports are sent here, once, on the first tick after preparation while index
            // 0 is current.
            if (!mIsPlayed && (mCurrentAdItemIndex == 0) && (!isFirstAdReported)) {
                doAllReportWhenSwitchAd(0);
                isFirstAdReported = true;
            }
            mIsPlayed = true;

            int currentStartIndex = QADInsideDataHelper.getPrevAdDuration(mInsideVideoItems, mCurrentAdItemIndex + 1);
            int nextAdIndex = mCurrentAdItemIndex + 1;
            // onStartAd, and through it onSwitchAd, runs once per runnable for the ad that is
            // current on its first tick, and message 1001 shows the detail area.
            if (!isAdStarted) {
                isAdStarted = true;
                onStartAd(mCurrentAdItemIndex);
                mUiHandler.sendEmptyMessage(1001);
            }

            // Within 10 ms of the total duration, the mraid view is torn down through message
            // 1113.
            if (totalAdPosition + 10 >= totalDuration) {
                QAdLog.d(TAG, "Last roll with position:" + totalAdPosition + " , now destory webview");
                mUiHandler.sendEmptyMessage(1113);
            }
            // Switches when the position passes the helper's end value for the current ad and
            // another ad follows. The old ad gets its last-frame exposures, the new one its
            // linkage callback and index change, and then messages show the detail, reset the DSP
            // view and refresh the countdown data.
            if ((totalAdPosition > currentStartIndex) && (nextAdIndex < mInsideVideoItems.size())) {
                doLastFrameReport(mCurrentAdItemIndex);
                onSwitchAd(nextAdIndex);
                informCurrentAdIndex(nextAdIndex);
                mUiHandler.sendEmptyMessage(1001);
                mUiHandler.sendEmptyMessage(1106);
                mUiHandler.sendEmptyMessage(1112);
            }
            // Position inside the current ad. Example: with ads of 15000 and 10000 ms and a total
            // position of 15200, after the switch to index 1 this gives 200.
            singleAdPosition = totalAdPosition - QADInsideDataHelper.getPrevAdDuration(mInsideVideoItems, mCurrentAdItemIndex);
            doExposureReport(singleAdPosition, false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdView != null) {
                        // The detail area shows once the current ad has played mDetailShowTime
                        // seconds, unless a rich media page disabled it. The countdown leaves out
                        // adType 5 time: a 25000 ms total with no adType 5 ads, at position 15200,
                        // shows round(9.8) = 10 seconds.
                        int currentTime = (int)Math.round(singleAdPosition / 1000d);
                        if (!mDisableDetail && currentTime >= mDetailShowTime) {
                            mAdView.showDetail();
                        }
                        int currentPosition = totalAdPosition;
                        int forwardTime = (int)Math.round((mAdTotalDuration - mAdWKDuration - currentPosition) / 1000d);
                        mAdView.updateCountDownTime(currentPosition, forwardTime);
                    }
                }
            });
        }
    }

    /**
     * Reacts only to the current ad's package, or when a download banner or a linkage is valid. UI
     * states 10, 12 and 14 show detail state 3; 11 and 15 show 2; 13, 16 and 18 show 1; other
     * states change nothing. Updates are posted to the main thread.
     */
    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskStateChanged(String downloadUrl, String packageName, final int uiState,
                                               int extraState, String extraInfo, String savePath) {
            try {
                AdInsideVideoItem adItem = getCurrentAdItem();
                if ((adItem != null && QADInsideDataHelper.isCurrentAdDownload(adItem, packageName))
                        || isDownloadBannerValid() || isLinkageValid()) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdView == null) {
                                return;
                            }
                            switch (uiState) {
                                case 10:
                                case 12:
                                case 14:
                                    QAdLog.d(TAG, "SDK DownloadState: 根据实际安装状态显示UI");
                                    mAdView.updateDetailText(3);
                                    break;
                                case 11:
                                case 15:
                                    QAdLog.d(TAG, "SDK DownloadState: 下载完成");
                                    mAdView.updateDetailText(2);
                                    break;
                                case 13:
                                case 16:
                                case 18:
                                    QAdLog.d(TAG, "SDK DownloadState: 正在下载");
                                    mAdView.updateDetailText(1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                QAdLog.e(TAG, "receiveDownloadStateChanged " + e);
            }
        }

        @Override
        public void onDownloadTaskProgressChanged(String downloadUrl, String packageName, float progress) {
        }
    };

    /**
     * Events from the mraid page inside the ad view.
     */
    QAdBaseVideoView.OnRichMediaEventNotify mOnRichMediaEventNotify
            = new QAdBaseVideoView.OnRichMediaEventNotify() {
        @Override
        public void onMraidViewClick(String url, int type) {
            QAdLog.d(TAG, "onMraidViewClick --> url = " + url + " , clickType = " + type);
            onRichMediaViewClick(url, type);
        }

        @Override
        public void onCustomCommand(String cmd, Object params) {
            QAdLog.d(TAG, "onCustomCommand -->  CMD = " + cmd + " , params = " + params);
            final QADVideoAdListener adListener = getAdListener();
            if (adListener == null) {
                return ;
            }
            adListener.onCustomCommand(cmd, params);
        }

        @Override
        public void onInsideViewVisibilityChange(int tag, int visibility) {
            switchViewVisibility(tag, visibility);
        }

        @Override
        public void seekVideo(int offset) {
            onSeekAd(offset, mCurrentAdItemIndex);
        }

        @Override
        public int getPlayedPosition() {
            final QADVideoAdListener adListener = getAdListener();
            return (adListener != null) ? adListener.reportPlayPosition() : 0;
        }

        // Progress within the current ad as a fraction. Example: 20000 ms played overall, 15000 ms
        // before the current ad and a 10000 ms current ad give 0.5. Stays 0 until something has
        // played.
        @Override
        public float getVideoPlayedProgress() {
            float progress = 0;
            if (mAdPlayedDuration > 0) {
                try {
                    int curAdPlayedDuration = mAdPlayedDuration
                            - getPrevAdDuration(mCurrentAdItemIndex);
                    int curAdDuration = getVideoDurationByIndex(mCurrentAdItemIndex);
                    progress = curAdPlayedDuration / (float) curAdDuration;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return progress;
        }

        // If the page fails to build, the player is resumed and the current ad is skipped.
        @Override
        public void onCreateResult(boolean isSuccess) {
            QAdLog.d(TAG, "on Rich media create result : " + isSuccess);
            if (!isSuccess) {
                resume();
                skipCurAd(false);
            }
        }

        // Showing and hiding the loading view go through messages 1101 and 1102 so they run on the
        // main thread.
        @Override
        public void showRichMediaLoading() {
            mUiHandler.sendEmptyMessage(1101);
        }

        @Override
        public void hideRichMediaLoading() {
            mUiHandler.sendEmptyMessage(1102);
        }
    };

    /**
     * Once the window shows again, applies the mute saved when it went GONE, or the current mute.
     */
    private Runnable delaySetPlayerMuteRunable = new Runnable() {
        @Override
        public void run() {
            QAdLog.d(TAG, "onWindowVisibilityChanged - visible, mVolumeMuteTobeRecover:" + mVolumeMuteTobeRecover);
            if (mVolumeMuteTobeRecover || mIsMute) {
                setPlayerMute(true);
                mVolumeMuteTobeRecover = false;
            }
        }
    };

    /**
     * Unregisters itself on the first published landing page, so each registration in
     * onLandingPageWillPresent yields one DP3 close report with the load and stay durations.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback
            = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo info) {
            QAdLandPageInfoPublisher.unregister(QAdBaseVideoController.this.mLandPageInfoCallback);
            reportDp3LandingPageClose(info.getLpLoadDuration(), info.getLpStayDuration());
        }
    };

    /**
     * Banner clicks and button clicks are handled the same way: action id 1025, the button action
     * and from id 6, and only when the current item's banner is valid.
     */
    private QAdBaseVideoView.OnDownloadGuideClickListener mOnDownloadGuideClickListener
            = new QAdBaseVideoView.OnDownloadGuideClickListener() {
        @Override
        public void onBannerClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            if (mCurrentAdItem != null && mCurrentAdItem.linkInfo != null && mCurrentAdItem.linkInfo.isBannerValid) {
                doClick(mCurrentAdItem, clickExtraInfo, 1025, QADInsideDataHelper.getButtonAction(mCurrentAdItem), 6);
            }
        }

        @Override
        public void onButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
            if (mCurrentAdItem != null && mCurrentAdItem.linkInfo != null && mCurrentAdItem.linkInfo.isBannerValid) {
                doClick(mCurrentAdItem, clickExtraInfo, 1025, QADInsideDataHelper.getButtonAction(mCurrentAdItem), 6);
            }
        }
    };

    // Runs view updates requested from worker threads on the main thread
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        // Messages sent from this class: 1006 creates the view, 1001 shows the detail and
        // refreshes the download state, 1003 and 1004 show and hide the view, 1101 and 1102 handle
        // rich media loading, 1113 destroys the mraid view, 1107 and 1012 hide countdowns, 1109
        // enables mini mode, 1106 resets the DSP view and 1112 updates the countdown data.
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 1113:
                    if (mAdView != null) {
                        mAdView.destoryMraidView();
                    }
                    break;
                case 1101:
                    showRichMediaLoadingInner();
                    break;
                case 1102:
                    hideRichMediaLoadingInner();
                    break;
                case 1001:
                    if (mAdView != null) {
                        mAdView.showDetail();
                        updateApkDownloadedState();
                    }
                    break;
                case 1006:
                    initAdView();
                    break;
                case 1004:
                    if(mAdView != null){
                        mAdView.setVisibility(View.GONE);
                    }
                    break;
                case 1003:
                    if(mAdView != null){
                        mAdView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1109:
                    if(mAdView != null){
                        mAdView.enableMiniMode();
                    }
                    break;
                case 1107:
                    if(mAdView != null){
                        mAdView.hideTrueViewCountDown();
                    }
                    break;
                case 1112:
                    if (mAdView != null) {
                        mAdView.updateCountDownData();
                    }
                    break;
                case 1106:
                    if (mAdView != null) {
                        mAdView.resetDspView();
                    }
                    break;
                case 1012:
                    if (mAdView != null) {
                        mAdView.hideCountDown(mCurrentAdItemIndex==0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty hooks for subclasses. This class calls cancelRequestAd from destroy, doSkipAd and
     * informAdSkipped, and calls the DP3 hooks at the matching events.
     */
    protected void beginSdkDp3() {
    }

    protected void cancelRequestAd() {
    }

    public abstract ErrorCode checkShouldLoadAd();

    protected void doEmptyDp3(String emptyType) {
    }

    protected void doExposureReportWhenSkip() {
    }

    public void informVideoPlayed() {
    }

    protected void reportClickDp3(int downX, int downY) {
    }

    protected void reportDp3HitCacheAd(int index) {
    }

    protected void reportDp3LandingPageClose(long loadDuration, long stayDuration) {
    }

    protected void reportDp3ReceiveAD() {
    }

    protected void reportDp3ReturnButtonClick() {
    }

    protected void reportDp3RollCompleted(int index) {
    }

    protected void reportDp3SkipButtonClick() {
    }

    protected void reportDp3StartAd(int index) {
    }

    protected void reportDp3VipSkipAd() {
    }

    protected void reportDp3WhenPlayerError() {
    }

    protected void reportFailPlayWhenLoadSuccessDp3() {
    }

    protected void requestTimeoutDp3() {
    }

    /**
     * Called from the constructor; subclasses set mAdType here.
     */
    protected void setAdType() {
    }

    public void updateMonitorReport(AdInsideVideoRequest adRequest, long duration) {
    }
}
