/*
 * Runs a landscape-only download banner inside a given root view. postShowGuideView schedules
 * showInternal on HandlerUtils after the link info's banner delay, or with no delay once the
 * banner has shown. showInternal binds the child views on first use, fills them from the ad link
 * info, and plays a scale-then-fade entrance the first time. hideInternal collapses the banner.
 * Button text and icon arrive through DownloadTextPublisher callbacks, are cached, and are applied
 * again on each show. A close tap blocks later shows until reset, reports the close, and plays the
 * reverse fade-then-shrink exit.
 */
package com.tencent.qqlive.mediaad.view.preroll.download_guide;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;

public class DownloadGuideController implements View.OnClickListener, DownloadTextPublisher.ITextChangedCallback {

    /**
     * Length in ms of each animation stage. Entrance and exit each chain two stages, so each lasts
     * about 1000 ms.
     */
    private static final long ANIM_DURATION = 500;
    /**
     * Delay in ms before the first show when no link info is set. With link info, its
     * bannerShowTime is used instead.
     */
    private static final int DEFAULT_SHOW_DELAY = 3000;

    private static final String TAG = "DownloadGuideController";

    private TextView mSubTitleTxt;
    private TextView mTitleTxt;
    private QAdImageView mIcon;
    private TextView mDownloadBtn;
    /**
     * Set once in the constructor and nulled by detach. After detach, show, hide and every
     * animation step return early.
     */
    private ViewGroup mADGuideRootView;
    private ViewGroup mADGuideContentView;//layer for animation only

    private boolean mIsShowing;
    private boolean mIsInitialized;
    /**
     * Read by showInternal to keep the banner gone. Only reset clears it.
     */
    private boolean mIsUserClosed;//true after user close

    private OnDownloadGuideEventListener mEventListener;

    //manage info
    private volatile AdLinkInfo mAdLinkInfo;
    private volatile AdInsideVideoItem mAdItem;

    /**
     * Makes the show report go out once per reset cycle.
     */
    private boolean mHasReported;
    /**
     * When true, the next post uses zero delay and showing skips the entrance animation.
     */
    private boolean mHasShowed;

    /**
     * Cached icon and text from the last published TextInfo, used to filter duplicate
     * publications. reset restores the default icon and empty text.
     */
    private int mIconResId;
    private String mButtonText;

    /**
     * One shared instance, so removeCallbacks can cancel a show that is still pending.
     */
    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            showInternal();
        }
    };

    public DownloadGuideController(ViewGroup adGuideRootView) {
        mADGuideRootView = adGuideRootView;
        // Registers with the static publisher right away, so text updates are cached even before
        // the first show.
        DownloadTextPublisher.register(this);
    }

    public void setEventListener(OnDownloadGuideEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void postShowGuideView() {
        QAdLog.i(TAG, "postShowGuideView");
        // Cancelling first means repeated calls restart the delay instead of queuing several
        // shows. For example, a first post with bannerShowTime 5000 waits 5000 ms, while any post
        // after the banner has shown runs at once.
        removeCallbacks();
        int delay = mHasShowed? 0: getBannerShowTime();
        HandlerUtils.postDelayed(mShowRunnable, delay);
    }

    public void hideGuideView() {
        QAdLog.i(TAG, "hideGuideView");
        HandlerUtils.removeCallbacks(mShowRunnable);
        // Hide is posted rather than run directly, so it runs on the handler after tasks already
        // queued there.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInternal();
            }
        }, 0);
    }

    /**
     * Releases the views, stops animations and unregisters from the text publisher.
     */
    public void detach() {
        // Nulling the views makes checkView fail, so any later step of an animation chain stops.
        if (mADGuideContentView != null) {
            mADGuideContentView.clearAnimation();
            mADGuideContentView = null;
        }
        if (mADGuideRootView != null) {
            mADGuideRootView.clearAnimation();
            mADGuideRootView = null;
        }
        DownloadTextPublisher.unregister(this);
        // This empties the static publisher of every registered callback, not only this
        // controller.
        DownloadTextPublisher.clear();
        HandlerUtils.removeCallbacks(mShowRunnable);
        mShowRunnable = null;
    }

    /**
     * Returns to the first-show state. The next post waits the full delay, the entrance animates,
     * the show is reported again, and the button falls back to the link info's buttonTitle.
     */
    public synchronized void reset() {
        mIsUserClosed = false;
        mIconResId = R.drawable.ad_img_preroll_detail_icon_go;
        mButtonText = "";
        mHasReported = false;
        mHasShowed = false;
        hideGuideView();
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    public boolean isUserClosed() {
        return mIsUserClosed;
    }

    /**
     * A null item clears mAdItem but leaves the previous mAdLinkInfo in place.
     */
    public synchronized void updateAdInfo(AdInsideVideoItem item) {
        mAdItem = item;
        if (mAdItem != null) {
            mAdLinkInfo = item.linkInfo;
        }
    }

    /**
     * Updates the download button when the published text or icon changes.
     * @param textInfo
     */
    @Override
    public void onPublishText(DownloadTextPublisher.TextInfo textInfo) {
        if (textInfo == null) {
            return;
        }
        final int iconResId = textInfo.getIconResId();
        final String text = textInfo.getText();
        //match the status field, filter the same status
        boolean update = !TextUtils.equals(mButtonText, text) || iconResId != mIconResId;
        if (!update) {
            return;
        }
        // The caches update on the caller's thread. Only the view change is posted to the handler.
        mButtonText = text;
        mIconResId = iconResId;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                updateDownloadButton(text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close does not return here, but its id matches neither branch below, so the listener
        // gets no onClick for it.
        if (id == R.id.close_button) {
            mIsUserClosed = true;
            reportClosed();
            zoomOut();
        }
        if (mEventListener != null) {
            if (id == R.id.ad_download_guide_layout) {
                mEventListener.onClick(ClickArea.PANEL);
            } else if (id == R.id.ad_guide_download_btn_layout) {
                mEventListener.onClick(ClickArea.BUTTON);
            }
        }
    }

    private void hideInternal() {
        QAdLog.i(TAG, "hideInternal");
        // The early return means onHide fires only on a real change from visible to gone.
        if (mADGuideRootView== null || mADGuideRootView.getVisibility() != View.VISIBLE) {
            return;
        }
        QAdLog.i(TAG, "hideInternal, true hide.");
        mADGuideRootView.clearAnimation();
        mADGuideRootView.setVisibility(View.GONE);
        mIsShowing = false;
        if (mEventListener != null) {
            mEventListener.onHide();
        }
    }

    private int getBannerShowTime() {
        if (null != mAdLinkInfo) {
            // Used as given, so a bannerShowTime of 0 shows the banner with no wait.
            return mAdLinkInfo.bannerShowTime;
        }
        return DEFAULT_SHOW_DELAY;
    }

    private void showInternal() {
        initViews();
        QAdLog.i(TAG, "showInternal");
        // initViews runs first, so the child views are bound before updateGuideView reads them.
        if (mADGuideRootView == null) {
            return;
        }
        QAdLog.i(TAG, "showInternal, true show.");
        // Landscape only: in portrait the banner is hidden and marked as not showing, so a later
        // landscape show still runs fully.
        if (Utils.getScreenOrientation(mADGuideRootView.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            hideInternal();
            return;
        }
        //user closed
        if (mIsUserClosed) {
            mADGuideRootView.setVisibility(View.GONE);
            return;
        }
        updateGuideView();
        // onShow fires only when the state changes to showing. Repeated shows just refresh the
        // content.
        if (!mIsShowing) {
            mIsShowing = true;
            if (mHasShowed) {
                // The exit animation leaves the content invisible, so a reshow must make it
                // visible again.
                if (mADGuideContentView != null) {
                    mADGuideContentView.setVisibility(View.VISIBLE);
                }
                mADGuideRootView.setVisibility(View.VISIBLE);
            } else {
                zoomIn();
            }
            if (mEventListener != null) {
                mEventListener.onShow();
            }
        }
        // The show is reported at most once until reset, even when the banner is shown many times.
        if (!mHasReported) {
            reportShowed();
            mHasReported = true;
        }
        mHasShowed = true;
    }

    private void initViews() {
        // mIsInitialized is never cleared, so the views bound on the first show are reused for
        // later shows.
        if (mADGuideRootView == null || mIsInitialized) {
            return;
        }
        mADGuideRootView.setOnClickListener(this);
        mDownloadBtn = (TextView) mADGuideRootView.findViewById(R.id.ad_guide_download_btn);
        mADGuideContentView = (ViewGroup) mADGuideRootView.findViewById(R.id.download_guide_content);
        mADGuideRootView.findViewById(R.id.ad_guide_download_btn_layout).setOnClickListener(this);
        mADGuideRootView.findViewById(R.id.close_button).setOnClickListener(this);
        mSubTitleTxt = (TextView) mADGuideRootView.findViewById(R.id.ad_guide_sub_title);
        mTitleTxt = (TextView) mADGuideRootView.findViewById(R.id.ad_guide_title);
        mIcon = (QAdImageView) mADGuideRootView.findViewById(R.id.ad_guide_icon);
        mIsInitialized = true;
    }

    private void updateGuideView() {
        if (null != mAdLinkInfo) {
            if (mSubTitleTxt != null) {
                mSubTitleTxt.setText(mAdLinkInfo.fullScreenSubTitle);
            }
            if (mTitleTxt != null) {
                mTitleTxt.setText(mAdLinkInfo.title);
            }
            if (mIcon != null) {
                mIcon.setCornersRadius(AppUIUtils.dip2px(4));
                mIcon.updateImageView(mAdLinkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.pause_ad_banner_tips_logo, true);
            }
            // Published text wins over the link info's buttonTitle. An empty cache falls back to
            // buttonTitle.
            String title = TextUtils.isEmpty(mButtonText)? mAdLinkInfo.buttonTitle: mButtonText;
            updateDownloadButton(title);
        }
    }


    private void updateDownloadButton(String title) {
        if (mDownloadBtn != null) {
            int resId = mIconResId;
            mDownloadBtn.setCompoundDrawablePadding(AppUIUtils.dip2px(6));
            // The icon is drawn left of the text. An id of 0 draws no icon.
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            mDownloadBtn.setText(title);
        }
    }

    private void reportShowed() {
        // If any link in this chain is missing, the report is skipped without notice.
        if (mAdItem == null || mAdItem.orderItem == null || mAdItem.orderItem.adAction == null || mAdItem.orderItem.adAction.actionReport == null) {
            return;
        }
        AdActionReport adReport = mAdItem.orderItem.adAction.actionReport;
        String adid = mAdItem.orderItem.orderId;
        String reportParams = adReport.adReportParams;
        String reportKey = adReport.adReportKey;
        HashMap<String, String> params = new HashMap<>();
        params.put("adReportParams", reportParams);
        params.put("adReportKey", reportKey);
        params.put("adId", adid);
        QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerShow", params);
    }

    private void reportClosed() {
        // Sends the same payload as reportShowed, under a different event name.
        if (mAdItem == null|| mAdItem.orderItem == null || mAdItem.orderItem.adAction == null || mAdItem.orderItem.adAction.actionReport == null) {
            return;
        }
        AdActionReport adReport = mAdItem.orderItem.adAction.actionReport;
        String adid = mAdItem.orderItem.orderId;
        String reportParams = adReport.adReportParams;
        String reportKey = adReport.adReportKey;
        HashMap<String, String> params = new HashMap<>();
        params.put("adReportParams", reportParams);
        params.put("adReportKey", reportKey);
        params.put("adId", adid);
        QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerClosedByUser", params);
    }

    public void removeCallbacks() {
        HandlerUtils.removeCallbacks(mShowRunnable);
    }

    /**
     * Values passed to OnDownloadGuideEventListener.onClick for the panel and the button.
     */
    public interface ClickArea {
        int BUTTON = 1;
        int PANEL = 2;
    }
    
    
    /**
     * animation operation
     */ 

    private void zoomIn() {
        // Both views exist only after initViews, so before the first show this does nothing.
        if (!checkView()) {
            return;
        }
        mADGuideRootView.setVisibility(View.VISIBLE);
        mADGuideContentView.setVisibility(View.INVISIBLE);

        float fromXScale = 0.24827586f;
        float fromYScale = 0.24827586f;
        // The root scales up around a fixed pivot given in absolute pixels converted from dp.
        // zoomInStep2 then fades the content in.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(
                fromXScale, 1.0f, fromYScale, 1.0f,
                Animation.ABSOLUTE, AppUIUtils.dip2px(238), Animation.ABSOLUTE, AppUIUtils.dip2px(145));
        scaleAnimation1.setDuration(ANIM_DURATION);
        scaleAnimation1.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                zoomInStep2();
            }

        });
        scaleAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());

        // Clearing first cancels any running root animation, such as an exit still playing.
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(scaleAnimation1);
    }

    /**
     * fade in the content after the root view has been scaled up
     */
    private void zoomInStep2() {
        if (!checkView()) {
            return;
        }
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setInterpolator(new AccelerateDecelerateInterpolator());
        animation1.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Checked again because detach may run while the fade is playing.
                if(mADGuideContentView != null) {
                    mADGuideContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        animation1.setDuration(ANIM_DURATION);

        mADGuideContentView.clearAnimation();
        mADGuideContentView.startAnimation(animation1);

    }

    /**
     * start the first zoom out animation
     */
    private void zoomOut() {
        // Reverses the entrance: the content fades out, then zoomOutStep2 shrinks the root.
        if (!checkView()) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(ANIM_DURATION);
        animation.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                zoomOutStep2();
            }

        });

        mADGuideContentView.clearAnimation();
        mADGuideContentView.startAnimation(animation);
    }

    /**
     * start the second zoom out animation
     */
    private void zoomOutStep2() {
        if (!checkView()) {
            return;
        }

        float fromXScale = 0.24827586f;
        float fromYScale = 0.24827586f;
        ScaleAnimation animation1 = new ScaleAnimation(
                1.0f, fromXScale, 1.0f, fromYScale,
                Animation.ABSOLUTE, AppUIUtils.dip2px(238), Animation.ABSOLUTE, AppUIUtils.dip2px(145));
        animation1.setDuration(ANIM_DURATION);
        animation1.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The exit leaves the root visible. The listener is only told that the animation
                // has ended.
                if (mEventListener != null) {
                    mEventListener.onExitAnimationEnd();
                }
            }

        });

        // An AlphaAnimation does not fill after by default, so the content would pop back to
        // opaque. Hiding it keeps the content out of sight while the root shrinks.
        mADGuideContentView.setVisibility(View.INVISIBLE);

        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(animation1);

    }

    private boolean checkView() {
        return mADGuideContentView != null && mADGuideRootView!=null;
    }

}
