/*
 * Shows a replay-and-action mask over the split-page player and turns its button clicks into
 * events. The constructor copies the ad type, install state, scheme URL and package name from
 * AdSplitPageParams. Registered as a PlayerEventListener, it shows the mask on player event 8 and
 * hides it on event 7. It sets a completion flag that the hosting fragment reads. A click on
 * either button posts a split-page event through SplitPageEventObserver and then a player event
 * through PlayerEventObserver.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventListener;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.utils.AppUtils;

public class ADSplitPagePlayEndMaskController implements View.OnClickListener, PlayerEventListener {

    private static final String TAG = "ADSplitPagePlayEndMaskController";

    /**
     * Ad type codes. They choose the right button's label and icon and its click action; any other
     * value is handled the same as TYPE_NORMAL in both places.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_JD = 3;

    /**
     * Set to null after the first inflate, because a ViewStub can only be inflated once; later
     * shows reuse mRootContainer.
     */
    private ViewStub mRootStub;
    private ViewGroup mRootContainer;
    private TextView mLeftButton;
    private TextView mRightButton;
    /**
     * Read once from the params at construction and never checked again, so the label and click
     * path follow that snapshot.
     */
    private boolean mAppInstalled;
    private String mPackageActionUrl;
    private String mPackageName;
    private int mAdType;
    /**
     * True from player event 8 until event 7 arrives; AdSplitPageVideoFragment reads it to decide
     * whether scrolling down should bring the mask back.
     */
    private boolean mCompletion;

    public ADSplitPagePlayEndMaskController(ViewStub stub, AdSplitPageParams params) {
        mRootStub = stub;
        parseParams(params);
    }

    public View getRootContainer() {
        return mRootContainer;
    }

    public boolean isCompletion() {
        return mCompletion;
    }

    @Override
    public void onEvent(PlayerEvent event) {
        // Only events 8 and 7 are handled; every other id is ignored.
        int eventId = event.eventId;
        switch (eventId) {
            case 8:
                onShowMask();
                break;
            case 7:
                onLoadVideo();
                break;
            default:
                break;
        }
    }

    private void onLoadVideo() {
        mCompletion = false;
        // Before the first event 8 the stub is not inflated, so there is nothing to hide.
        if (mRootContainer != null) {
            mRootContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set even if no view exists, so isCompletion reports true even when the stub was
     * null from the start.
     */
    private void onShowMask() {
        mCompletion = true;
        if (mRootStub != null) {
            mRootContainer = (ViewGroup) mRootStub.inflate();
            mRootStub = null;
        }
        if (mRootContainer != null) {
            mRootContainer.setVisibility(View.VISIBLE);
            // Both buttons are set up again on every show; repeated calls only reset the same
            // text, icon and listener.
            initLeftButton();
            initRightButton();
        }
    }

    private void initLeftButton() {
        // The view lookup is cached, so it runs only on the first show.
        if (mLeftButton == null) {
            mLeftButton = (TextView) mRootContainer.findViewById(R.id.left_button);
        }
        mLeftButton.setTextColor(Color.WHITE);
        mLeftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qad_player_end_btn_icon_replay, 0, 0, 0);
        mLeftButton.setText(R.string.qad_player_mask_retry_play);
        mLeftButton.setOnClickListener(this);
    }

    private void initRightButton() {
        if (mRightButton == null) {
            mRightButton = (TextView) mRootContainer.findViewById(R.id.right_button);
        }

        mRightButton.setTextColor(Color.WHITE);
        mRightButton.setOnClickListener(this);
        // Example: TYPE_DOWNLOAD with mAppInstalled false shows the download label with the
        // download icon, and with true shows the open-app label with the enter icon. TYPE_JD
        // always shows open-app.
        switch (mAdType) {
            case TYPE_NORMAL:
                setRightButtonTextAndDrawable(R.string.qad_spa_learn_more, R.drawable.qad_spa_ad_enter_white);
                break;
            case TYPE_DOWNLOAD:
                int iconRes = mAppInstalled ? R.drawable.qad_spa_ad_enter_white : R.drawable.qad_spa_ad_download_white;
                setRightButtonTextAndDrawable(mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_download_app, iconRes);
                break;
            case TYPE_DIRECT:
                iconRes = mAppInstalled ? R.drawable.qad_spa_ad_enter_white : R.drawable.qad_spa_ad_download_white;
                setRightButtonTextAndDrawable(mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_download_app, iconRes);
                break;
            case TYPE_JD:
                setRightButtonTextAndDrawable(R.string.qad_spa_open_app, R.drawable.qad_spa_ad_enter_white);
                break;
            default:
                setRightButtonTextAndDrawable(R.string.qad_spa_learn_more, R.drawable.qad_spa_ad_enter_white);
                break;
        }
    }

    private void setRightButtonTextAndDrawable(int textResId, int drawableId) {
        // The icon goes on the left; the zeros leave top, right and bottom empty.
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        mRightButton.setText(textResId);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides which handler runs.
        int id = v.getId();
        if (id == R.id.right_button) {
            onRightButtonClicked();
        } else if (id == R.id.left_button) {
            onLeftButtonClicked();
        }
    }

    private void onLeftButtonClicked() {
        // Event 10 is the id the fragment answers by hiding the mask and restarting the player.
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(10));
        sendLeftBtnClickEvent();
    }

    private void onRightButtonClicked() {
        switch (mAdType) {
            case TYPE_NORMAL:
                handleNormalAd();
                break;
            case TYPE_DOWNLOAD:
                handleDownloadAd();
                break;
            case TYPE_DIRECT:
                handleDirectAd();
                break;
            case TYPE_JD:
                handleJDAd();
                break;
            default:
                handleNormalAd();
                break;
        }
        // Sent after every right-button click, whether or not the app actually opened.
        sendRightBtnClickEvent();
    }

    private void handleNormalAd() {
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
    }

    private void handleDownloadAd() {
        // Because of short-circuiting, tryOpenApp runs only when the app is installed; event 5 is
        // the fallback if the app is not installed or neither launch path works.
        if (!mAppInstalled || !tryOpenApp()) {
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
        }
    }

    private void handleDirectAd() {
        if (!mAppInstalled || !tryOpenApp()) {
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
        }
    }

    private void handleJDAd() {
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(9));
    }

    private boolean tryOpenApp() {
        // The scheme URL is tried first. If it is empty or fails, the package is launched by name,
        // and a return of 0 counts as success. The result is true if either path works.
        return (!TextUtils.isEmpty(mPackageActionUrl) && OpenAppUtil.openSchemeUrl(QADUtilsConfig.getAppContext(), mPackageActionUrl))
                || (!TextUtils.isEmpty(mPackageName)
                && AppUtils.launchAPP(QADUtilsConfig.getAppContext(), mPackageName) == 0);
    }

    private void parseParams(AdSplitPageParams params) {
        // With null params the fields keep their defaults: type 0 (TYPE_NORMAL), not installed,
        // and null URL and package.
        if (params == null) {
            return;
        }
        mPackageActionUrl = params.getPackageActionUrl();
        mPackageName = params.getPackageName();
        mAppInstalled = params.isAppInstalled();
        mAdType = params.getAdType();
    }


    private void sendLeftBtnClickEvent() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 12;
        PlayerEventObserver.notifyEvent(event);
    }

    private void sendRightBtnClickEvent() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 13;
        PlayerEventObserver.notifyEvent(event);
    }
}
