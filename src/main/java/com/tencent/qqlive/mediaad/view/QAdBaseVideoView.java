/*
 * Draws the overlay shown on top of an ad video: the countdown and skip control, the detail
 * button, volume and full-screen buttons, the sponsor name, an optional voice-broadcast view,
 * rich-media content and a download guide banner. Callers feed it state through setters such as
 * setAdItem, setRequest and setPicInPicState, then call updateUI to bind listeners and fill the
 * subviews. Clicks and gestures are turned into calls on the VideoAdUIListener. Touch coordinates
 * are collected into a shared ClickExtraInfo that each click report carries. Size changes re-run
 * the orientation and picture-in-picture layout, and close, remove, informAdFinished and destroy
 * tear the overlay down on the UI thread.
 */
package com.tencent.qqlive.mediaad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.AdConstants;
import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.mediaad.view.preroll.QAdDsrView;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadGuideController;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.OnDownloadGuideEventListener;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdSpeechInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * Abstract base overlay; the protected view fields are read here with null checks throughout, so a
 * subclass may leave any of them unset except mReturnLayout, which initView dereferences directly,
 * and mRightBottomLayout, which updateRightBottomLayout dereferences directly.
 */
public abstract class QAdBaseVideoView extends FrameLayout implements IQAdVideoView {

    /**
     * Log tag shared by every log call in this class, including the nested gesture listener.
     */
    private static final String TAG = "QAdPrerollView";

    // 先把这些UI view定义在这边
    protected QAdBaseCountDownView mCountDownUI;
    /**
     * Shown by updateUI, hidden or shown by orientation in refreshLayout for some play modes, and
     * by picture-in-picture transitions.
     */
    protected View mReturnLayout;
    protected ImageView mFreeFlowIV;
    protected View mRightToplayout;
    protected View mVolumeLayout;
    protected ImageView mImgVolume;
    protected QAdBaseVolumeDragView mQAdBaseVolumeDragView;
    protected View mRightBottomLayout;
    protected View mFullScreenLayout;
    protected QAdBaseVideoAdDetailView mDetailView;
    protected QAdDsrView mDsrView;  // 人声播报的view

    protected TextView mDspTxView; // 展示dsp name的view

    /**
     * Fed every touch event that reaches onTouchEvent; its listener turns vertical drags into
     * volume changes.
     */
    private GestureDetector mGestureDetector;
    private GestureListener mGestureListener;

    /**
     * Highest remaining time pushed to the countdown UI so far; starts at Integer.MAX_VALUE so the
     * first positive value always passes the "smaller than last" test in updateCountDownTime.
     */
    private int mLastTotalRemain = Integer.MAX_VALUE;
    /**
     * Volume rate last given through setCurrentVolumeRate; -1 until then, and any value at or
     * below 0 makes the volume icon selected in updateVolumeView.
     */
    private float mCurrentVolumeRate = -1;

    /**
     * 和窗口状态同步
     */
    private int mPicInPicState = -1;

    /**
     * Created lazily by dispatchTouchEvent and reused for every click report; touch positions are
     * written there and width and height by measureViewToExtraInfo.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo;

    private AdInsideVideoRequest mRequest;

    private PlayerAdUIBase.VideoAdUIListener mListener;
    protected Context mContext;
    /**
     * Checked first by every click handler in this class; while false, clicks are logged and
     * dropped.
     */
    private boolean mIsEnableClick;   // 点击控制
    /**
     * Last download state passed to the detail view; setAdItem resets it to 0 for each new item.
     */
    private int currentDownloadState;
    private QAdDsrView.DsrViewCallback mDsrViewCallback;

    /**
     * Gates the skip countdown in updateCountDownTime; hideTrueViewCountDown clears it.
     */
    private boolean mCanShowSkipCountDown;
    private AdInsideVideoItem mAdItem;

    private boolean isPreOfflineAd;
    /**
     * Moves to CLOSED, REMOVED or DESTROYED as the overlay is torn down; close uses it to act only
     * once.
     */
    private AdConstants.ViewState mViewState = AdConstants.ViewState.DEFAULT;

    // 点击区域控制
    private float downX, downY, moveX, moveY;
    /**
     * Timestamp of the last ACTION_DOWN, used with the accumulated move distance to decide whether
     * an ACTION_UP still counts as a click.
     */
    private long currentMS;

    // 富媒体回调
    private OnRichMediaEventNotify mOnRichMediaEventNotify;

    private OnDownloadGuideClickListener mOnDownloadGuideClickListener;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    private QAdRichMediaViewManager mRichMediaManager;

    protected ViewGroup mAdGuideLayout;

    private DownloadGuideController mADGuideController;

    /**
     * Keeps the detail view and the download guide from showing together: the detail view is
     * hidden while the guide shows and restored when it hides or finishes its exit animation.
     */
    private OnDownloadGuideEventListener mDownloadGuideEventListener = new OnDownloadGuideEventListener() {
        @Override
        public void onExitAnimationEnd() {
            if (mADGuideController != null) {
                mADGuideController.hideGuideView();
            }
            if (mDetailView != null) {
                mDetailView.clearAnimation();
                mDetailView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onClick(int clickType) {
            if (mOnDownloadGuideClickListener != null) {
                // Refreshes width and height on the shared click info before it is handed out, so
                // the report carries the current size.
                measureViewToExtraInfo();

                // 1：下载按钮，2：banner
                if (clickType == 1) {
                    mOnDownloadGuideClickListener.onButtonClick(extraClickInfo);
                } else if (clickType == 2) {
                    mOnDownloadGuideClickListener.onBannerClick(extraClickInfo);
                }
            }
        }

        @Override
        public void onShow() {
            if (mDetailView != null) {
                mDetailView.setVisibility(GONE);
            }
        }

        @Override
        public void onHide() {
            if (mDetailView != null) {
                mDetailView.setVisibility(VISIBLE);
            }
        }

    };

    /**
     * Relays each rich-media callback to mOnRichMediaEventNotify; with no notifier set, calls do
     * nothing and queries answer 0 or 0.0f, while getAnchorInfoJson always answers null.
     */
    QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public void onCreateMraidViewFailed() {
            if (mOnRichMediaEventNotify != null) {
                mOnRichMediaEventNotify.onCreateResult(false);
            }
        }

        @Override
        public void onCreateMraidViewSuccess() {
            if (mOnRichMediaEventNotify != null) {
                mOnRichMediaEventNotify.onCreateResult(true);
            }
        }

        @Override
        public void onMraidViewClick(String url, int clickArea) {
            if (mOnRichMediaEventNotify != null) {
                mOnRichMediaEventNotify.onMraidViewClick(url, clickArea);
            }
        }


        @Override
        public void onCustomCommand(String command, Object data) {
            if (mOnRichMediaEventNotify != null) {
                mOnRichMediaEventNotify.onCustomCommand(command, data);
            }
        }

        @Override
        public void onInsideViewVisibilityChange(int nodeId, int visibility) {
            if (mOnRichMediaEventNotify != null) {
                mOnRichMediaEventNotify.onInsideViewVisibilityChange(nodeId, visibility);
            }
        }

        @Override
        public void seekVideo(int position) {
            if (mOnRichMediaEventNotify != null) {
                mOnRichMediaEventNotify.seekVideo(position);
            }
        }

        @Override
        public int getPlayedPosition() {
            if (mOnRichMediaEventNotify != null) {
                return mOnRichMediaEventNotify.getPlayedPosition();
            }
            // Fallback position reported to the rich-media view when no notifier is set.
            return 0;
        }

        @Override
        public float getVideoPlayedProgress() {
            if (mOnRichMediaEventNotify != null) {
                return mOnRichMediaEventNotify.getVideoPlayedProgress();
            }
            return 0.0f;
        }

        @Override
        public String getAnchorInfoJson() {
            return null;
        }

        @Override
        public void setLoadingViewVisible(boolean show) {
            // Logs before the null check, so the request is recorded even when no notifier can
            // show or hide the loading view.
            QAdLog.d(TAG, "displayOrHideLoadingView --> show = " + show);
            if (mOnRichMediaEventNotify == null) {
                return;
            }
            if (show) {
                mOnRichMediaEventNotify.showRichMediaLoading();
            } else {
                mOnRichMediaEventNotify.hideRichMediaLoading();
            }
        }
    };

    public QAdBaseVideoView(Context context) {
        super(context);
        // Runs initView during construction, so everything it touches must already be usable at
        // this point.
        initView(context);
    }

    public QAdBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Builds the gesture detector, wires the return button, and, only when a guide container
     * exists, creates the download guide controller and shares it with the detail view before the
     * whole-view click listener is set.
     */
    protected void initView(Context context) {
        mGestureListener = new GestureListener(this);
        mGestureDetector = new GestureDetector(mContext, mGestureListener);

        mReturnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReturnClick();
                }
            }
        });
        if (mAdGuideLayout != null) {
            // The controller only exists when mAdGuideLayout was provided; every later use of
            // mADGuideController checks for null.
            mADGuideController = new DownloadGuideController(mAdGuideLayout);
            mADGuideController.setEventListener(mDownloadGuideEventListener);
            if (mDetailView != null) {
                mDetailView.setADGuideController(mADGuideController);
            }
        }
        setupOnclickListener();
    }

    /**
     * Whole-view click for full-screen clickable ads; setAdItem decides whether the view is
     * clickable at all.
     */
    private void setupOnclickListener() {
        QAdLog.d(TAG, "[CLICK]"+ TAG);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsEnableClick) {
                    QAdLog.w(TAG,"doClick failed because mIsEnableClick is false !");
                    return;
                }
                if (mListener != null) {
                    measureViewToExtraInfo();
                    // Reports a whole-view click with the code 1014; the detail button reports
                    // 1021 instead, so the listener can tell the two apart.
                    mListener.onDetailClick(extraClickInfo, 1014);
                }
            }
        });
    }

    /**
     * Does nothing until dispatchTouchEvent has created the click info.
     */
    private void measureViewToExtraInfo() {
        if (extraClickInfo != null) {
            extraClickInfo.width = getMeasuredWidth();
            extraClickInfo.height = getMeasuredHeight();
        }
    }

    /**
     * Records where a touch goes down and comes up, relative to this view's position in its
     * window, before normal dispatch, so child views handling the touch still leave positions for
     * the click report.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] loc = new int[2];
        this.getLocationInWindow(loc);

        int xInWindow = loc[0];
        int yInWindow = loc[1];
        if (extraClickInfo == null) {
            extraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Example: a raw X of 500 with the view placed at X 100 in its window stores downX
                // 100... stores 400, a position inside the view.
                extraClickInfo.downX = (int) ev.getRawX() - xInWindow;
                extraClickInfo.downY = (int) ev.getRawY() - yInWindow;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                extraClickInfo.upX = (int) ev.getRawX() - xInWindow;
                extraClickInfo.upY = (int) ev.getRawY() - yInWindow;
                break;
            default:
                break;
        }
        // Dispatch continues unchanged; this override only observes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Entry point for refreshing the overlay once the item and request are set; each step reads
     * mAdItem, mRequest and the flags, so setters must run first.
     */
    public void updateUI() {
        updateDspView();
        updateCountDownUI();
        updateRightBottomLayout();

        if (mReturnLayout != null) {
            mReturnLayout.setVisibility(VISIBLE);
        }

        if (mDsrView != null) {
            mDsrView.active();
        }
    }

    /**
     * 数据适配，展示dsp view
     */
    private void updateDspView() {
        if (mDspTxView == null) {
            return;
        }

        String dspName = getDspName();
        if (!TextUtils.isEmpty(dspName)) {
            mDspTxView.setText(dspName);
            mDspTxView.setVisibility(VISIBLE);
        } else {
            mDspTxView.setVisibility(GONE);
        }
    }

    /**
     * 获取dsp名称，如果没有返回null
     * @return
     */
    private String getDspName() {
        // Each link of videoPoster and titleInfo may be absent; any missing one yields null.
        if (mAdItem != null && mAdItem.videoPoster != null
                && mAdItem.videoPoster.titleInfo != null) {
            return mAdItem.videoPoster.titleInfo.dspName;
        }
        return null;
    }

    /**
     * totalPlay is in milliseconds and skipAdDuration in seconds; the skip countdown is computed
     * only while skip display is allowed, not in picture-in-picture and before the skip point is
     * reached, while the total countdown is updated on every call.
     */
    public void updateCountDownTime(int totalPlay, int totalRemain) {
        if (mAdItem != null && mAdItem.videoPoster != null && mCanShowSkipCountDown) {
            if (mPicInPicState != 1) {
                // Once the skip point is reached this block is never entered again, so
                // mIsTrueViewSkipPosReached stays true.
                if (!mIsTrueViewSkipPosReached) {
                    int remain = -1;
                    if (mAdItem.adSubType == 0) {
                        // Example: skipAdDuration 5 and totalPlay 3200 gives round(1800 / 1000.0)
                        // = 2 seconds; totalPlay 5600 gives round(-0.6) = -1, which becomes 0 and
                        // marks the skip point reached.
                        remain = (int) Math.round((mAdItem.videoPoster.skipAdDuration * 1000 - totalPlay) / 1000.0);
                    }
                    // For any adSubType other than 0, remain stays -1, so the skip point counts as
                    // reached on the first call.
                    if (remain > 0) {
                        mIsTrueViewSkipPosReached = false;
                    } else {
                        remain = 0;
                        mIsTrueViewSkipPosReached = true;
                    }
                    if (mCountDownUI != null) {
                        // 这边只有贴片才展示，其余都不展示
                        mCountDownUI.updateSkipCountDownValue(mAdItem.adSubType == 0, remain);
                    }
                }
            }
        }

        // 时间变动，秒变时，刷新一下UI
        if (totalRemain > 0 && totalRemain < mLastTotalRemain) {
            // Only a positive value strictly below the last pushed one reaches the countdown UI;
            // zero, equal and larger values are ignored.
            mLastTotalRemain = totalRemain;
            if (mCountDownUI != null) {
                mCountDownUI.updateCountDownValue(totalRemain);
            }
        }
    }

    /**
     * Passes poster, sub-type and both flags to the countdown view; needs setAdItem and the flag
     * setters to have run.
     */
    public void updateCountDownData() {
        if (mAdItem != null && mCountDownUI != null) {
            mCountDownUI.updateData(mAdItem.videoPoster, mAdItem.adSubType,
                    mCanShowSkipCountDown, isPreOfflineAd);
        }
    }

    /**
     * Set by updateCountDownTime and exposed through isTrueViewSkipPosReached.
     */
    private boolean mIsTrueViewSkipPosReached;

    /**
     * Binds the warner and skip-tip clicks, pushes countdown data, then decides the free-flow
     * icon.
     */
    private void updateCountDownUI() {
        if (mCountDownUI != null) {
            mCountDownUI.setWarnerOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIsEnableClick) {
                        QAdLog.w(TAG,"doClick failed because mIsEnableClick is false !");
                        return;
                    }
                    if (mListener != null) {
                        mListener.onWarnerClick();
                    }
                }
            });
            mCountDownUI.setSkipTipOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIsEnableClick) {
                        QAdLog.w(TAG,"doClick failed because mIsEnableClick is false !");
                        return;
                    }
                    if (mListener != null) {
                        mListener.onSkipTipClick();
                    }
                }
            });

            mCountDownUI.setCanShowSkipCountDown(mCanShowSkipCountDown);
        }

        updateCountDownData();

        // 免流图标的展示
        String networkType = Utils.getNetworkType(mContext);

        if (mFreeFlowIV != null) {
            // The icon is filled only for network types other than "1" and "0" and when the
            // request reports a free-flow type above 0; its visibility is left as it is in that
            // case and set to GONE otherwise.
            if (!"1".equals(networkType) && !"0".equals(networkType) && isFreeFlow()) {
                mFreeFlowIV.setImageDrawable(getFreeFlow());
            } else {
                mFreeFlowIV.setVisibility(GONE);
            }
        }
    }

    /**
     * Only the first call while not already CLOSED posts the removal; later calls just log.
     */
    public void close() {
        QAdLog.d(TAG, "close");
        if (mViewState != AdConstants.ViewState.CLOSED) {
            QAdLog.d(TAG, "closed");
            // Removal is posted so it runs on the UI thread after the current work, not inside the
            // caller's stack.
            post(new Runnable() {
                @Override
                public void run() {
                    removeAdView();
                }
            });
            mViewState = AdConstants.ViewState.CLOSED;
        }
    }

    /**
     * Unlike close, has no state guard: each call sets REMOVED and posts another removal.
     */
    public void remove() {
        QAdLog.d(TAG, "remove");
        mViewState = AdConstants.ViewState.REMOVED;
        post(new Runnable() {

            @Override
            public void run() {
                removeAdView();
            }
        });
    }

    /**
     * Skipped when the detail view is already showing or the overlay is in picture-in-picture;
     * while the download guide is showing it is filled with data but kept GONE.
     */
    public void showDetail() {
        if (mDetailView != null && !mDetailView.isShown()&& mPicInPicState != 1) {
            QAdLog.d(TAG, "[DetailView] SHOW");
            mDetailView.setFullscreen(isFullScreenClickableAd());
            mDetailView.setVisibility(isShowADGuide() ? GONE :VISIBLE);
            if (mAdItem != null) {
                mDetailView.updateData(mAdItem.videoPoster, mAdItem.orderItem);
            }
        }
    }

    /**
     * Posts the same removal as close and remove without changing mViewState.
     */
    public void informAdFinished() {
        post(new Runnable() {
            @Override
            public void run() {
                removeAdView();
            }
        });
    }

    private boolean isShowADGuide() {
        return mADGuideController != null && mADGuideController.isShowing();
    }

    /**
     * The guide controller is detached under the same lock that setAdItem and
     * checkShowDownloadGuide use, so a guide update cannot run during detachment.
     */
    private void removeAdView() {
        QAdLog.d(TAG , "remove");
        synchronized (this) {
            if (mADGuideController != null) {
                mADGuideController.detach();
            }
        }
        // Without a parent there is nothing to remove from, and the child views are kept.
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void hideDetail() {
        QAdLog.d(TAG, "[DetailView] HIDE");
        if (mDetailView == null) {
            return;
        }

        mDetailView.setVisibility(GONE);
    }

    /**
     * Clearing the flag stops updateCountDownTime from touching the skip countdown; the countdown
     * view is told to hide it straight away.
     */
    public void hideTrueViewCountDown() {
        mCanShowSkipCountDown = false;
        if (mCountDownUI != null) {
            // 这边直接给false，表示不展示
            mCountDownUI.updateSkipCountDownValue(false, 0);
        }
    }

    /**
     * Releases the rich-media content and drops the manager, so later rich-media calls become
     * no-ops until createMraidView runs again.
     */
    public void destoryMraidView() {
        // 销毁富媒体
        if (mRichMediaManager != null) {
            mRichMediaManager.releaseRichMedia();
            mRichMediaManager = null;
        }
    }

    public void onLandingPageWillPresent() {
        if (mRichMediaManager != null) {
            mRichMediaManager.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.LANDING_PAGE);
        }
    }

    public void onLandingPageClose() {
        if (mRichMediaManager != null) {
            mRichMediaManager.onLandingPageClosed();
        }
    }

    /**
     * @param richMediaItem 富媒体数据
     * @param requestId 广告请求Id
     * @param adKey 广告key
     * @param preLoadSecond 时长
     * @param loadLevel 序号，为0时传入true
     */
    public void createMraidView(AdRichMediaItem richMediaItem,
            String requestId, String adKey, int preLoadSecond, int loadLevel) {
        QAdLog.d(TAG, "createMraidView --> RequestId = " + requestId + " , duration = " + preLoadSecond
                + " , index = " + loadLevel + " , RichMediaItem = " + richMediaItem);
        Context context = getContext();
        if (! (context instanceof Activity)) {
            QAdLog.d(TAG, "createMraidView --> now context is not activity! try to convert it to activity");
            context = QAdUtils.getActivity(this);
        }
        // The listener field is set at construction, so in practice the context check alone
        // decides this branch.
        if ((context == null) && (mOnRichMediaAdEventListener != null)) {
            QAdLog.e(TAG, "createMraidView --> can not get Activity context!!!!!!");
            mOnRichMediaAdEventListener.onCreateMraidViewFailed();
            return;
        }
        // Any previous manager is released before a new one is created, so only one rich-media ad
        // lives per overlay.
        if (mRichMediaManager != null) {
            mRichMediaManager.releaseRichMedia();
        }
        mRichMediaManager = new QAdRichMediaViewManager();
        // loadLevel 0 becomes true and any other value false.
        mRichMediaManager.createRichMediaAd(context, richMediaItem, requestId, adKey, preLoadSecond,
                loadLevel == 0, this, null, mOnRichMediaAdEventListener);
    }

    /**
     * Logs and returns when no rich-media ad exists.
     */
    public void switchRichMediaAdVoiceState(boolean isMute) {
        QAdLog.d(TAG, "switchRichMediaAdVoiceState --> isMute = " + isMute);
        if (mRichMediaManager == null) {
            QAdLog.d(TAG, "switchRichMediaAdVoiceState --> failed! RichMediaView = null");
            return;
        }
        if (isMute) {
            mRichMediaManager.muteRichMedia();
        } else {
            mRichMediaManager.unMuteRichMedia();
        }
    }

    /**
     * Destroys, detaches and forgets the voice-broadcast view; safe to call when none exists.
     */
    public void destroyDsrView() {
        if (null != mDsrView) {
            mDsrView.destroy();
            removeView(mDsrView);
            mDsrView = null;
        }
    }

    /**
     * Adds the voice-broadcast view only for valid speech info, sized to fill the overlay and
     * added after the existing children so it sits on top.
     */
    public void addDsrView(AdSpeechInfo speechInfo, String cid, String vid) {
        if (null != speechInfo && speechInfo.isValid) {
            mDsrView = new QAdDsrView(getContext());
            mDsrView.updateData(speechInfo, Utils.isPortrait(getContext()), this, mDsrViewCallback, cid, vid);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mDsrView, lp);
        }
    }

    public void hideCountDown(boolean isHide) {
        if (mCountDownUI != null) {
            mCountDownUI.hideCountDownForWK(isHide);
        }
    }


    /**
     * @param isEnable 是否可以点击广告
     */
    public void setEnableClick(boolean isEnable) {
        mIsEnableClick = isEnable;
    }

    public void setAdUIListener(PlayerAdUIBase.VideoAdUIListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Refreshes detail, volume and full-screen controls, then makes the bottom-right container
     * swallow touches that no child handles, so taps on its empty area do not fall through to the
     * whole-view click.
     */
    private void updateRightBottomLayout(){
        QAdLog.d(TAG,"[RIGHTBOTTOM] UPDATE");
        // 1.更多信息
        updateDetailView();
        // 2.音量按钮
        updateVolumeView();
        // 3.全屏按钮
        updateFullScreenView();

        mRightBottomLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * In landscape the full-screen button is hidden here; in portrait its visibility is left as it
     * is.
     */
    private void updateFullScreenView() {
        if (mFullScreenLayout == null) {
            return;
        }

        mFullScreenLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsEnableClick) {
                    QAdLog.w(TAG,"doClick failed because mIsEnableClick is false !");
                    return;
                }
                if (mListener != null) {
                    mListener.onFullScreenClick();
                }
            }
        });

        if (!Utils.isPortrait(mContext)) {
            // 横屏
            mFullScreenLayout.setVisibility(GONE);
        }
    }

    /**
     * The image is made non-clickable so taps reach the layout's listener; with the initial rate
     * of -1 it starts selected.
     */
    private void updateVolumeView() {
        QAdLog.d(TAG, "updateVolumeView");
        if (mVolumeLayout == null || mImgVolume == null) {
            QAdLog.d(TAG, "updateVolumeView , VolumeLayout is null!");
            return;
        }
        mImgVolume.setSelected(mCurrentVolumeRate <= 0);
        mImgVolume.setPressed(false);
        mImgVolume.setClickable(false);

        mVolumeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsEnableClick) {
                    QAdLog.w(TAG,"doClick failed because mIsEnableClick is false !");
                    return;
                }
                if (mListener != null) {
                    mListener.onVolumeClick();
                }
            }
        });
    }

    /**
     * Fills the detail view from the current item, if any, and always rebinds its click.
     */
    private void updateDetailView() {
        if (mDetailView == null) {
            return;
        }
        QAdLog.d(TAG, "[DetailView] UPDATE");
        if (mAdItem != null) {
            mDetailView.setFullscreen(isFullScreenClickableAd());
            // 更新视频素材数据
            mDetailView.updateData(mAdItem.videoPoster, mAdItem.orderItem);
        }

        mDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsEnableClick) {
                    QAdLog.w(TAG,"doClick failed because mIsEnableClick is false !");
                    return;
                }
                if (mListener != null) {
                    measureViewToExtraInfo();
                    // Detail button clicks report with the code 1021.
                    mListener.onDetailClick(extraClickInfo, 1021);
                }
            }
        });
    }

    /**
     * Any free-flow type above 0 from the request counts as free flow.
     */
    private boolean isFreeFlow(){
        return QADInsideDataHelper.getFreeFlowType(mRequest) > 0;
    }

    /**
     * Type 1 and type 2 each pick their own asset icon; any other value keeps the default path.
     */
    private Drawable getFreeFlow(){
        int result = QADInsideDataHelper.getFreeFlowType(mRequest);
        String resPath = "images/qqlive/player_icon_Chinanet.png";
        if(result == 1){// 联通
            resPath = "images/qqlive/player_icon_ChinaUnicom.png";
        }else if(result == 2){// 移动
            resPath = "images/qqlive/player_icon_Chinamobile.png";
        }
        // The asset is scaled by the screen density divided by 3.
        return QADUtil.drawableFromAssets(resPath, QADUtil.sDensity / 3.0f);
    }

    public void setCurrentVolumeRate(float pro){
        mCurrentVolumeRate = pro;
    }

    /**
     * Each new item resets the download state to 0, sets whether the whole view is clickable,
     * resets the guide under the shared lock, and then checks whether the guide should show.
     */
    public void setAdItem(AdInsideVideoItem mAdItem) {
        this.mAdItem = mAdItem;
        this.currentDownloadState = 0;
        setClickable(isFullScreenClickableAd());
        synchronized (this) {
            if (mADGuideController != null) {
                mADGuideController.reset();
            }
        }
        checkShowDownloadGuide();
    }

    /**
     * Synchronized on this view, the same lock taken in setAdItem and removeAdView; the guide is
     * scheduled only with a controller, an item whose link info has a valid banner, and when the
     * user has not closed the guide.
     */
    public synchronized void checkShowDownloadGuide() {
        QAdLog.i("DownloadGuideController", "checkShowDownloadGuide!");

        if (mADGuideController != null && mAdItem != null && mAdItem.linkInfo != null
                && mAdItem.linkInfo.isBannerValid && !mADGuideController.isUserClosed()) {

            mADGuideController.updateAdInfo(mAdItem);
            mADGuideController.postShowGuideView();
        }
    }

    /**
     * 若展示了浮层，继续展示
     */
    public void startPlay() {
        checkShowDownloadGuide();
    }

    /**
     * 播放暂停，移除回调，暂停展示浮层
     */
    public void pausePlay() {
        if (mADGuideController != null) {
            mADGuideController.removeCallbacks();
        }
    }

    // 点击区域是否是视频可以点击区域
    private boolean isFullScreenClickableAd(){
        return QADInsideDataHelper.isFullScreenClickable(mAdItem);
    }

    public void setRequest(AdInsideVideoRequest mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * A null parent is ignored; otherwise the overlay fills the parent and requests focus before
     * being added.
     */
    public void attachTo(ViewGroup parentView) {
        if (parentView == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        requestFocus();
        parentView.addView(this, layoutParam);
    }

    /**
     * Changes only the icon image; mCurrentVolumeRate and the selected state are untouched.
     */
    public void notifyVolumeChanged(float volumeRate) {
        if (mImgVolume != null) {
            mImgVolume.setImageResource(getVolumeDrawable(volumeRate));
        }
    }

    /**
     * 设定画中画状态，影响具体贴片ui展示
     * @param picInPicState 1表示画中画，0表示从画中画返回
     */
    public void setPicInPicState(int picInPicState) {
        mPicInPicState = picInPicState;
    }

    public void setCanShowSkipCountDown(boolean isShow) {
        mCanShowSkipCountDown = isShow;
    }

    public void isPreOfflineAd(boolean preOfflineAd) {
        this.isPreOfflineAd = preOfflineAd;
    }

    public AdConstants.ViewState getViewState(){
        return mViewState;
    }

    /**
     * Layout work is posted because the orientation must be read after the UI has finished
     * refreshing.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 这边需要等UI刷新完成之后，获取orientation
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                int orientation = Utils.getScreenOrientation(getContext());
                QAdLog.d(TAG,"onSizeChanged orientation: " + orientation + ", size w: " + w + ", h: " + h
                        + ", oldw: " + oldw + ", oldh: " + oldh);

                // Entering or leaving picture-in-picture takes priority. Leaving it refreshes the
                // orientation layout itself; entering it does not.
                boolean handledPip = handlePip();
                if (!handledPip) {
                    refreshLayout(orientation);
                }
            }
         });
    }

    /**
     * Acts only on Oreo and later with an Activity context; returns true when it has handled an
     * enter or exit, and false otherwise, in which case the caller lays out for orientation.
     */
    private boolean handlePip() {
        if (AndroidUtils.hasOreo() && getContext() instanceof Activity) {
            if (((Activity) getContext()).isInPictureInPictureMode()) {
                // 进入到画中画模式
                setPicInPicState(1);
                // Entering hides the return, volume, full-screen, detail, sponsor and rich-media
                // views while keeping the right-top countdown visible.
                triggerMiniMode(GONE);
                return true;
            } else if(mPicInPicState == 1) {
                // 从画中画返回全屏
                setPicInPicState(0);
                // Leaving picture-in-picture records state 0 and restores the controls hidden on
                // entry as the current orientation lays them out. The detail view comes back
                // through showDetail, which state 0 allows again.
                triggerMiniMode(VISIBLE);
                // Re-applies the sponsor rule, because triggerMiniMode showed the text view even
                // when there is no name.
                updateDspView();
                if (mDetailView != null) {
                    mDetailView.setVisibility(GONE);
                }
                refreshLayout(Utils.getScreenOrientation(getContext()));
                return true;
            }
        }
        return false;
    }

    // orientation：1竖屏，2横屏
    private void refreshLayout(int orientation) {
        QAdLog.d(TAG, "refreshLayout orientation: " + orientation);
        if (getParent() == null) {
            return;
        }
        if (orientation == 1) {
            if (mFullScreenLayout != null) {
                mFullScreenLayout.setVisibility(VISIBLE);
            }
            if (mADGuideController != null) {
                // Portrait hides the download guide; landscape checks it again straight away.
                mADGuideController.hideGuideView();
            }

        } else if(orientation == 2) {
            if (mFullScreenLayout != null) {
                mFullScreenLayout.setVisibility(GONE);
            }
            // 方向改变，立刻检查展示
            checkShowDownloadGuide();
        }
        if (mRequest != null && mRequest.adPageInfo != null) {
            int adPlayMode = mRequest.adPageInfo.adPlayMode;
            int style = mRequest.adPageInfo.style;
            // For these play modes or this page style, the return button shows only in landscape.
            if (adPlayMode == 14
                    || adPlayMode == 13
                    || style == 1) {
                showReturn(orientation == 2);
            }
        }
        // Layout params of the corner containers are rewritten only while they are on screen.
        if (mRightBottomLayout != null && mRightBottomLayout.isShown()) {
            FrameLayout.LayoutParams rightBottomLayoutParams =
                    (FrameLayout.LayoutParams) mRightBottomLayout.getLayoutParams();
            refreshRightBottomLayoutParams(orientation, rightBottomLayoutParams);
            mRightBottomLayout.setLayoutParams(rightBottomLayoutParams);
        }
        if (mCountDownUI != null && mCountDownUI.isShown()) {
            if(mRightToplayout != null){
                FrameLayout.LayoutParams rightTopLayoutParams =
                        (FrameLayout.LayoutParams) mRightToplayout.getLayoutParams();
                refreshRightTopLayoutParams(orientation, rightTopLayoutParams);
                mRightToplayout.setLayoutParams(rightTopLayoutParams);
            }
        }
    }

    /**
     * 返回按钮的展示
     * @param isShowLand 是否展示
     */
    public void showReturn(boolean isShowLand) {
        if (mReturnLayout != null) {
            mReturnLayout.setVisibility(isShowLand ? VISIBLE : GONE);
        }
    }

    /**
     * 下载状态变化或下载中时刷新详情文案
     *
     * @param currentDownloadState
     */
    public void updateDetailText(int currentDownloadState) {
        if (mDetailView != null) {
            if (this.currentDownloadState != currentDownloadState ||
                    this.currentDownloadState == 3) {
                this.currentDownloadState = currentDownloadState;
                mDetailView.updateDetailText(currentDownloadState);
            }
        }
    }

    public String getDetailShortTitle() {
        // Returns an empty string, never null, when there is no detail view.
        return mDetailView != null ? mDetailView.getShortTitle() : "";
    }

    /**
     * Feeds the volume gesture detector, handles detail press state and parent interception, and
     * then, for full-screen clickable ads, filters out drags before default click handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a context, all of the handling below is skipped and default handling runs.
        if (mContext == null) {
            return super.onTouchEvent(event);
        }
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果是点击到了detailview,设置下他的press状态
            if (mDetailView != null && mDetailView.getVisibility() == VISIBLE) {
                mDetailView.setDetailPressed(true);
            }
            // Keeps parents from intercepting the gesture, so a vertical volume drag is not taken
            // as a parent scroll; released again on up or cancel.
            requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mGestureListener != null) {
                mGestureListener.gestureUpOrCancle();
            }
            if (mDetailView != null && mDetailView.getVisibility() == VISIBLE) {
                mDetailView.setDetailPressed(false);
            }
            requestDisallowInterceptTouchEvent(false);
        }

        // Non-clickable ads consume the event here so the default handling never performs a click.
        if (!isFullScreenClickableAd()) {
            // 全屏可点击才会走全屏点击
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                long duration = System.currentTimeMillis() - currentMS;
                // 如果时间差大于多少或者移动距离超出多少，那么不上报点击
                if (duration > 50L
                        && (moveX > 20.0f
                        || moveY > 20.0f)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds each step's absolute distance and then moves the reference point, so
                // back-and-forth movement adds up rather than cancelling out.
                moveX += Math.abs(event.getX() - downX);
                moveY += Math.abs(event.getY() - downY);
                downX = event.getX();
                downY = event.getY();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 重新刷新dspName展示
     */
    public void resetDspView() {
        updateDspView();
    }

    public boolean isTrueViewSkipPosReached() {
        return mIsTrueViewSkipPosReached;
    }

    /**
     * Posted to the main looper so the state change and releases run on the UI thread whichever
     * thread calls this.
     */
    public void destroy() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // 在主线程执行销毁
                mViewState = AdConstants.ViewState.DESTROYED;
                destroyDsrView();
                destoryMraidView();
            }
        });
    }

    /**
     * Shows or hides the whole right-top container.
     */
    public void setCountDownVisable(int visibility) {
        if (mRightToplayout != null) {
            mRightToplayout.setVisibility(visibility);
        }
    }

    /**
     * Swaps the skip text for the mini-mode string and puts the countdown view in its
     * picture-in-picture state.
     */
    public void enableMiniMode() {
        if (null != mCountDownUI) {
            mCountDownUI.setSkipTextViewTipText(com.tencent.qqlive.utils.Utils.getString(R.string.ad_skip_text_mini));
            mCountDownUI.enablePicInPicState();
        }
    }

    /**
     * The right-top container is always made visible whatever the argument; the listed controls
     * and the rich-media content take the given visibility.
     */
    public void triggerMiniMode(int visability) {
        if (mRightToplayout != null) {
            mRightToplayout.setVisibility(VISIBLE);
        }

        if (mReturnLayout != null) {
            mReturnLayout.setVisibility(visability);
        }

        if (mVolumeLayout != null) {
            mVolumeLayout.setVisibility(visability);
        }

        if (null != mFullScreenLayout) {
            mFullScreenLayout.setVisibility(visability);
        }

        if (null != mDetailView) {
            mDetailView.setVisibility(visability);
        }

        if (null != mDspTxView) {
            mDspTxView.setVisibility(visability);
        }

        if (null != mRichMediaManager) {
            mRichMediaManager.setRichMediaVisibility(visability);
        }
    }

    /**
     * Forwards every window visibility change to the listener when one is set.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(mListener != null){
            mListener.onWindowVisibilityChanged(visibility);
        }
    }

    /**
     * 是否为warner视频
     */
    public boolean isWarnerVideo() {
        return false;
    }

    /**
     * Turns vertical drags on the overlay into volume changes and shows the drag indicator while
     * the finger is down.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Minimum vertical travel in pixels from the gesture start before a drag changes the
         * volume.
         */
        private static final int VERTICAL_MIN_DISTANCE = 10;
        private float distanceV;

        private ViewGroup parent;

        /**
         * parent is the overlay itself; its height scales the drag into a volume offset.
         */
        GestureListener(ViewGroup v){
            parent = v;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Returns true without acting when either event is missing.
            if (e1 == null || e2 == null) {
                return true;
            }
            // 距离向上滑动为正，向下滑动为负
            distanceV = e1.getY() - e2.getY();
            int h = parent.getHeight();
            QAdLog.d(TAG, "onScroll distanceV:"+distanceV+" height:"+h+" mCurrentVolumeRate:"+mCurrentVolumeRate);
            // Needs more than 10 px of vertical travel since the gesture began and a current step
            // that is more vertical than horizontal.
            if (Math.abs(distanceV) > VERTICAL_MIN_DISTANCE
                    && Math.abs(distanceY) > Math.abs(distanceX)) {
                // Example: on a 600 px view, dragging up 150 px gives 0.25, so a stored rate of
                // 0.5 becomes 0.75; results are clamped to 0 and 1.
                float offsetRate = 1.0f * distanceV / h;
                float tmpVolume = mCurrentVolumeRate + offsetRate;
                QAdLog.d(TAG, "tmpVolume:"+tmpVolume);
                if (tmpVolume < 0) {
                    tmpVolume = 0;
                }
                if (tmpVolume > 1) {
                    tmpVolume = 1;
                }
                if(mListener != null){
                    mListener.onVolumeChanged(tmpVolume);
                }
                // The listener learns the new rate first; the indicator is then refreshed on the
                // UI thread.
                refreshVolume(tmpVolume);
            }
            return true;
        }

        /**
         * Does nothing when the subclass has no drag indicator; otherwise shows it if needed and
         * passes both the new and the stored rate.
         */
        private void refreshVolume(final float vol) {
            if(mQAdBaseVolumeDragView == null){
                return;
            }
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdBaseVolumeDragView.getVisibility() != VISIBLE) {
                        mQAdBaseVolumeDragView.setVisibility(VISIBLE);
                    }
                    mQAdBaseVolumeDragView.refreshVolume(vol, mCurrentVolumeRate);
                }
            });
        }

        /**
         * 处理手指抬起或者cancle的情况, 隐藏音量指示图
         */
        private void gestureUpOrCancle(){
            if(mQAdBaseVolumeDragView == null){
                return;
            }
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 隐藏音量控制
                    if (mQAdBaseVolumeDragView.getVisibility() != GONE) {
                        mQAdBaseVolumeDragView.setVisibility(GONE);
                    }
                }
            });
        }
    }

//region 富媒体代码
    public interface OnRichMediaEventNotify {

        // 当创建富媒体View完成，是否成功的回调
        public void onCreateResult(boolean result);

        // 当富媒体View被点击触发的回调
        public void onMraidViewClick(String url, int actionType);

        // 当富媒体广告拖动播放器时，触发指定进度播放的回调
        public void seekVideo(int pos);

        // 当富媒体View有自定义命令的时候，执行此回调
        public void onCustomCommand(String customCommand, Object paramObject);

        // 当富媒体View内部节点显示隐藏的时候，执行此回调
        public void onInsideViewVisibilityChange(int insderVieId, int visiableCode);

        // 当富媒体View获取当前播放定位的时候，执行此回调
        public int getPlayedPosition();

        // 当富媒体View获取当前播放进度的时候，执行此回调
        public float getVideoPlayedProgress();

        // 需要展示富媒体loading的时候，执行此回调
        public void showRichMediaLoading();

        // 需要隐藏富媒体loading的时候，执行此回调
        public void hideRichMediaLoading();
    }

    /**
     * Target of every rich-media relay; with null, relays do nothing and queries return their
     * defaults.
     */
    public void setRichMediaEventNotify(OnRichMediaEventNotify richMediaEventNotify) {
        mOnRichMediaEventNotify = richMediaEventNotify;
    }

    /**
     * Reasons for skipping an ad, each described by its comment.
     */
    public enum SkipCause {
        // 用户手动跳过
        USER_SKIP,

        // 用户手动返回
        USER_RETURN,

        // 请求超时
        REQUEST_TIMEOUT,

        // 退出视频
        APP_CLOSE,

        // 播放失败
        PLAY_FAILED,

        // 播放卡住
        PLAY_STUCK,

        // 强制跳过
        FORCE_SKIP,

        // 其他原因，或者一些不确定性的跳过
        OTHER_REASON
    }
//endregion

    public void setDsrViewCallback(QAdDsrView.DsrViewCallback dsrViewCallback){
        // Handed to the voice-broadcast view in addDsrView, so it must be set before that call to
        // take effect.
        mDsrViewCallback = dsrViewCallback;
    }

    /**
     * banner和下载按钮点击事件回调
     */
    public interface OnDownloadGuideClickListener {
        /**
         * Receives the shared click info after its width and height are refreshed; it is null if
         * no touch has yet passed through dispatchTouchEvent.
         */
        void onButtonClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo);
        void onBannerClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo);
    }

    /**
     * Without a listener, download guide clicks are dropped before the click info is measured.
     */
    public void setOnDownloadGuideClickListener(OnDownloadGuideClickListener listener) {
        mOnDownloadGuideClickListener = listener;
    }
}
