/*
 * Shows a rich-media (MRAID) anchor ad inside a host container and passes its events on to an
 * outside listener. setData stores the anchor info. attachTo adds this view to the container,
 * finds an Activity context and builds a fresh QAdRichMediaViewManager from the stored info, so
 * setData has to come first. The inner bridge listener relays failure, click, custom-command and
 * query callbacks to the listener set through setOnAnchorRichMediaAdEventListener. close posts the
 * release of the manager and the view's removal. While a manager exists, touch dispatch reports
 * every event as unhandled.
 */
package com.tencent.qqlive.mediaad.view.anchor.richmedia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdAnchorRichMediaView extends QAdAnchorBaseView {
    private static final String TAG = "QAdAnchorRichMediaView";
    private QAdAnchorRichMediaInfo mAdAnchorInfo;

    private QAdRichMediaViewManager mRichMediaViewManager;
    private OnAnchorRichMediaAdEventListener mEventListener;

    public QAdAnchorRichMediaView(Context context) {
        super(context);
    }

    @Override
    public void setData(QAdAnchorInfo data) {
        // A null info, or an info of another type, leaves the earlier info in place, so a later
        // attachTo builds from that earlier info or from null.
        if (data != null && data instanceof QAdAnchorRichMediaInfo) {
            mAdAnchorInfo = (QAdAnchorRichMediaInfo) data;
        }
    }

    public QAdRichMediaViewManager getRichMediaViewManager() {
        return mRichMediaViewManager;
    }

    @Override
    public void attachTo(ViewGroup container) {
        super.attachTo(container);
        // The view adds itself only when it has no parent, so a repeated attachTo does not add it
        // a second time; addView would throw if the view already had a parent. The focus calls
        // below run in both cases.
        if (container != null && getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.setBackgroundColor(Color.TRANSPARENT);
            container.addView(this, params);
            setFocusable(true);
            requestFocus();
        }
        setFocusable(true);
        requestFocus();

        // The manager gets mContext, so a non-Activity context is replaced by the Activity found
        // from this view after the view has been added to the container.
        if (!(mContext instanceof Activity)) {
            QAdLog.d(TAG, "createMraidView --> now context is not activity! try to convert it to activity");
            mContext = QAdUtils.getActivity(this);
        }

        // A repeated attachTo frees the earlier manager before replacing it, so each view holds at
        // most one live rich-media ad.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
        }

        mRichMediaViewManager = new QAdRichMediaViewManager();
        // The manager draws into this view and reports through mOnRichMediaAdEventListener; each
        // ad value is read from the stored anchor info through QAdAnchorDataHelper.
        mRichMediaViewManager.createRichMediaAd(mContext,
                QAdAnchorDataHelper.getAdRichMediaItem(mAdAnchorInfo),
                QAdAnchorDataHelper.getRequestId(mAdAnchorInfo),
                QAdAnchorDataHelper.getVideoDefinition(mAdAnchorInfo),
                QAdAnchorDataHelper.getVideoDuration(mAdAnchorInfo),
                false,
                this,
                null,
                mOnRichMediaAdEventListener);

    }

    /**
     * Bridges manager callbacks to mEventListener. With no listener set, forwarded calls are
     * dropped, played position falls back to 0 and the anchor JSON to null. Seek, loading-view and
     * visibility callbacks do nothing, and the played progress is always 0.
     */
    QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public void onCreateMraidViewSuccess() {
            QAdLog.d(TAG, "createRichMediaViewSuccess");
        }

        @Override
        public void onCreateMraidViewFailed() {
            if (mEventListener != null) {
                mEventListener.onCreateMraidViewFailed();
            }
        }

        @Override
        public void onMraidViewClick(String field, int clickType) {
            if (mEventListener != null) {
                mEventListener.onRichMediaClick(field, clickType);
            }
        }

        @Override
        public int getPlayedPosition() {
            if (mEventListener != null) {
                return mEventListener.getPlayedPosition();
            }
            return 0;
        }

        @Override
        public void seekVideo(int timeMs) {
        }

        @Override
        public void setLoadingViewVisible(boolean isVisible) {
        }

        @Override
        public String getAnchorInfoJson() {
            if (mEventListener != null) {
                return mEventListener.getAnchorInfoJson();
            }
            return null;
        }

        @Override
        public void onInsideViewVisibilityChange(int visibility, int currAreaId) {
        }

        @Override
        public void onCustomCommand(String customCommand, Object customCommandParam) {
            if (mEventListener != null) {
                mEventListener.onCustomCommand(customCommand, customCommandParam);
            }
        }

        @Override
        public float getVideoPlayedProgress() {
            return 0;
        }
    };

    @Override
    public void close() {
        // Teardown is posted through HandlerUtils rather than run inline. The manager is released
        // and nulled first, which returns touch dispatch to the normal path, and then the view
        // leaves its parent.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                removeRichMediaView();
                removeAdView();
            }
        });
    }

    private void removeRichMediaView() {
        // Nulling the field is how attachTo and the touch overrides learn that no manager is live.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
            mRichMediaViewManager = null;
        }
    }

    private void removeAdView() {
        if (getParent() != null) {
            ViewGroup p = (ViewGroup) getParent();
            p.removeView(this);
        }
    }


    public void setOnAnchorRichMediaAdEventListener(OnAnchorRichMediaAdEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 覆写onTouchEvent避免其把事件消费掉
        return mRichMediaViewManager != null && mRichMediaViewManager.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With a live manager this returns false without reaching children or onTouchEvent. On
        // ACTION_DOWN, false means this view takes no part in the gesture, so the parent can offer
        // it to views beneath.
        if (mRichMediaViewManager == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Implemented by the host. Every method is called only from the bridge listener, and only
     * while it is registered.
     */
    public interface OnAnchorRichMediaAdEventListener {
        void onCreateMraidViewFailed();

        void onRichMediaClick(String elementName, int clickType);

        void onCustomCommand(String customCommand, Object customCommandParams);

        int getPlayedPosition();

        String getAnchorInfoJson();
    }
}
