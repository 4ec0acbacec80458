/*
 * Hosts the split landing page: a video fragment and a web view fragment built from the
 * AdSplitPageParams passed in the Intent. On each resume it sends a click CGI request and a
 * third-party click report until both a landing URL and a click id are known. When the response
 * arrives it stores them and broadcasts a player event carrying the click id. It tries the
 * open-app dialog once, then hands the URL to the web fragment. Back presses go first to visible
 * fragments that implement Backable, and the activity registers with both event observers in
 * onCreate and unregisters in onDestroy.
 */
package com.tencent.qqlive.qadcommon.split_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.qadcommon.split_page.click_cgi.ClickCGIResponse;
import com.tencent.qqlive.qadcommon.split_page.click_cgi.ClickCgiPresenter;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.split_page.h5.AdSplitPageWebViewFragment;
import com.tencent.qqlive.qadcommon.split_page.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.split_page.player.AdSplitPageVideoFragment;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerReportController;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function ：分流落地页中转activity
 */
public class AdSplitPageActivity extends QADBaseActivity implements SplitPageEventListener {

    private static final String TAG = "AdSplitPageActivity";
    /**
     * Intent extra key under which the caller must put a serialized AdSplitPageParams; without it
     * checkParams calls finish().
     */
    public static final String PARAM_AD_SPLIT_PARAMS = "param_ad_split_params";

    /**
     * Both tags let onAdLandingPageRetry and onGetClickCgiFinish find the web fragment again
     * through findFragmentByTag.
     */
    private static final String VIDEO_FRAGMENT_TAG = "AdSplitPageVideoFragment";
    private static final String H5_FRAGMENT_TAG = "AdSplitPageWebViewFragment";
    /**
     * Starts as an empty Builder result, so getters have an object to read even when the Intent
     * carries no params.
     */
    private AdSplitPageParams mParams;

    /**
     * Weak references let fragments dropped by the FragmentManager be collected; entries are never
     * removed, only skipped once cleared.
     */
    private List<WeakReference<Fragment>> mFragmentList;

    private ClickCgiPresenter mClickCgiPresenter;
    /**
     * mLandingPageUrl and mClickId stay null until the first click CGI response; while either is
     * empty, resuming or retrying sends another request.
     */
    private String mLandingPageUrl;
    private String mClickId;
    private AdSplitPageDialogPresenter mDialogPresenter;
    /**
     * Set after the first response, so the open-app dialog is attempted at most once per activity
     * instance.
     */
    private boolean mHandledDialog = false;

    /**
     * A single instance, so the object registered in onCreate is the same one unregistered in
     * onDestroy.
     */
    private PlayerReportController mPlayerEventListener = new PlayerReportController();

    public AdSplitPageActivity() {
        mParams = new AdSplitPageParams.Builder().build();
        mFragmentList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qad_activity_ad_split_page);
        PlayerEventObserver.register(mPlayerEventListener);
        SplitPageEventObserver.register(this);
        mClickCgiPresenter = new ClickCgiPresenter();
        mClickCgiPresenter.onAttach(this);
        // checkParams may call finish(), but onCreate carries on and still builds the fragments,
        // using the empty default params in that case.
        checkParams();
        initFragments();
    }

    private void checkParams() {
        Intent intent = getIntent();
        AdSplitPageParams params = (AdSplitPageParams) intent.getSerializableExtra(PARAM_AD_SPLIT_PARAMS);
        if (params == null) {
            QAdLog.e(TAG, "error, mParams is null!");
            finish();
        } else {
            QAdLog.i(TAG, "vid=" + params.getVid() + ";url=" + params.getUrl());
            mParams = params;
        }
    }

    private void initFragments() {
        QAdLog.d(TAG, "On init fragments!");
        Bundle bundle = new Bundle();
        ISplitPagePlayer splitPagePlayer = QADUtilsConfig.getServiceHandler().newSpitPagePlayer();

        // Each fragment gets its own Bundle holding the same params object under
        // "param_ad_split_info".
        bundle.putSerializable("param_ad_split_info", mParams);
        AdSplitPageVideoFragment videoFragment = (AdSplitPageVideoFragment) Fragment.instantiate(this, AdSplitPageVideoFragment.class.getName(), bundle);
        // The player and the web view come from the host service handler and are set on the
        // fragments after instantiate, not passed through the arguments.
        videoFragment.setPlayer(splitPagePlayer);

        IAdSplitPageWebView splitPageWebView = QADUtilsConfig.getServiceHandler().newAdSplitPageWebView();
        Bundle webBundle = new Bundle();
        webBundle.putSerializable("param_ad_split_info", mParams);
        AdSplitPageWebViewFragment webViewFragment = (AdSplitPageWebViewFragment) Fragment.instantiate(this, AdSplitPageWebViewFragment.class.getName(), webBundle);
        webViewFragment.setAdSplitPageWebView(splitPageWebView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.video_player_container, videoFragment, VIDEO_FRAGMENT_TAG);
        fragmentTransaction.replace(R.id.h5_container, webViewFragment, H5_FRAGMENT_TAG);
        // Both fragments are added in one transaction, replacing any restored ones;
        // onAttachFragment records each one as it attaches.
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        QAdLog.d(TAG, "On back press!");
        boolean handle = false;
        // The non-short-circuit | makes every visible Backable fragment receive the back press
        // even after one has handled it; the activity closes only when none did.
        for (Fragment fragment : getActiveFragments()) {
            if (fragment instanceof Backable) {
                Backable backable = (Backable) fragment;
                handle = handle | backable.onSystemBackPressed();
            }
        }
        if (!handle) {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        QAdLog.d(TAG, "On attach fragment!");
        // Runs for every fragment that attaches, including any the system restores, so the list
        // can hold more than two entries.
        mFragmentList.add(new WeakReference<Fragment>(fragment));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // A request goes out on every resume until both values are non-empty; e.g. a response with
        // an empty click id leads to a new request the next time the activity resumes.
        if (TextUtils.isEmpty(mLandingPageUrl) || TextUtils.isEmpty(mClickId)) {
            doAdRequest();
        } else {
            QAdLog.i(TAG, "onResumeFragments --> LandingPageUrl = " + mLandingPageUrl +
                    ", Click Id = " + mClickId);
        }
    }

    private List<Fragment> getActiveFragments() {
        ArrayList<Fragment> ret = new ArrayList<>();
        for (WeakReference<Fragment> ref : mFragmentList) {
            Fragment f = ref.get();
            // Only visible fragments count, so hidden or detached ones never see back presses.
            if (f != null && f.isVisible()){
                ret.add(f);
            }
        }
        return ret;
    }

    private void onAdLandingPageRetry() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(H5_FRAGMENT_TAG);
        if (fragment instanceof AdSplitPageWebViewFragment) {
            // When the URL is already known, the retry reuses it and reports error code 0 to the
            // web fragment instead of requesting again.
            if (TextUtils.isEmpty(mLandingPageUrl) || TextUtils.isEmpty(mClickId)) {
                doAdRequest();
            } else {
                ((AdSplitPageWebViewFragment) fragment).onGetLandingPageUrl(0, mLandingPageUrl);
            }
        }
    }

    private void doAdRequest() {
        QAdLog.d(TAG, "On do ad request!");
        // After onDestroy the presenter is null, so no request is sent, yet the click report below
        // still runs.
        if (mClickCgiPresenter != null) {
            mClickCgiPresenter.requestSpaAdClickCGI(mParams.getUrl(), new ClickCgiPresenter.ClickCgiListener() {
                @Override
                public void onFinish(final ClickCGIResponse response) {
                    onGetClickCgiFinish(response);
                }
            });
        }
        // The third-party click report goes out on every call, so each repeated request also
        // repeats this report.
        QAdReporter.reportThirdParty(mParams.getAdClickReport(), new HashMap<String, String>(), null);
    }

    private synchronized void onGetClickCgiFinish(final ClickCGIResponse response) {
        // The URL and the click id are stored even when errCode is non-zero, so an error response
        // that carries both still stops later resumes from requesting.
        mLandingPageUrl = response.getTargetUrl();
        mClickId = response.getClickId();
        if (response.getErrCode() != 0) {
            QAdMTAReportUtils.reportUserEvent(
                    "AdsClickEventReportError", "reportParams", "kFeedAdsClickEventReport",
                    "ret", String.valueOf(response.getCgiRetCode()),
                    "error", String.valueOf(response.getHttpRetCode()),
                    "actionType", String.valueOf(mParams.getActType()),
                    "adReportKey", mParams.getAdReportKey(),
                    "adReportParams", mParams.getAdReportParams());
        }
        PlayerEvent event = new PlayerEvent();
        // Broadcasts event 11 with the click id through PlayerEventObserver, where
        // mPlayerEventListener is registered.
        event.eventId = 11;
        event.extraData = mClickId;
        PlayerEventObserver.notifyEvent(event);
        // The flag is set right after showDialogIfNeed posts its work; the dialog code runs later
        // on the UI thread and reads mClickId at that time.
        if (!mHandledDialog) {
            showDialogIfNeed();
            mHandledDialog = true;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(H5_FRAGMENT_TAG);
        // errCode is forwarded so the web fragment knows whether the URL came from a failed
        // request.
        if (fragment instanceof AdSplitPageWebViewFragment) {
            ((AdSplitPageWebViewFragment) fragment).onGetLandingPageUrl(response.getErrCode(), mLandingPageUrl);
        }

    }

    private void showDialogIfNeed() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the dialog is always created on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mParams != null && mParams.isNeedShowDialog()) {
                    mDialogPresenter = new AdSplitPageDialogPresenter();
                    mDialogPresenter.onAttach(AdSplitPageActivity.this);
                    mDialogPresenter.tryShowDialog(mParams, mClickId);
                }
            }
        });
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // event 6: landing page retry
        if (event.eventId == 6) {
            onAdLandingPageRetry();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling each presenter after detaching makes any later doAdRequest skip the network
        // request.
        if (mClickCgiPresenter != null) {
            mClickCgiPresenter.onDetach();
            mClickCgiPresenter = null;
        }
        if (mDialogPresenter != null) {
            mDialogPresenter.onDetach();
            mDialogPresenter = null;
        }
        SplitPageEventObserver.unregister(this);
        PlayerEventObserver.unregister(mPlayerEventListener);
    }

    public AdSplitPageParams getAdSplitPageParams() {
        // Returns the empty default params when the Intent had none.
        return mParams;
    }
}
