/*
 * Corner ad view that keeps its ad container sized and placed for the current player size. It
 * listens to its own layout changes; when its width or height differs from the last values seen,
 * it recomputes layout params from that size and mPlayerInfo and applies them to
 * mCornerContainView. removeAdView stops the ad on the base player view and detaches this view
 * from its parent. onShow and onHide forward to the anchor event listener when one is set.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdCornerBaseView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;

public class QAdSuperCornerView extends QAdCornerBaseView implements View.OnLayoutChangeListener{

    private static final String TAG = "QAdSuperCornerView";

    private static final int MIN_SPACE = 10;

    /**
     * Last width and height seen. They start at 0, so the first layout with a non-zero size
     * triggers a resize.
     */
    private int containerWidth;
    private int containerHeight;
    public QAdSuperCornerView(Context context) {
        super(context);
        addOnLayoutChangeListener(this);
    }

    @Override
    protected FrameLayout.LayoutParams generateCornerViewLayoutParams() {
        FrameLayout.LayoutParams layoutParams = null;
        if(mMediaPlayerView!= null && mPlayerInfo != null){
            layoutParams = QAdAnchorDataHelper.computeAdLayoutParams(mMediaPlayerView.getWidth(),mMediaPlayerView.getHeight(),mPlayerInfo);
        }
        return layoutParams;
    }

    @Override
    protected void removeAdView() {
        // Base cleanup runs first, then the ad on the player view is stopped, and then this view
        // empties itself and leaves its parent.
        super.removeAdView();
        QAdLog.d(TAG,"removeAdView start");
        if(mQAdBasePlayerView != null){
            mQAdBasePlayerView.stopAd();
        }

        if (QAdSuperCornerView.this.getParent() != null) {
            QAdSuperCornerView.this.removeAllViews();
            ((ViewGroup) QAdSuperCornerView.this.getParent()).removeView(QAdSuperCornerView.this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        QAdLog.i(TAG, "onLayoutChange: left(" + left + ") top(" + top
                + ") right(" + right + ") bottom(" + bottom
                + ") oldLeft(" + oldLeft + ") oldTop(" + oldTop
                + ") oldRight(" + oldRight + ") + oldBottom(" + oldBottom + ")");
        QAdLog.w(TAG, "onLayoutChange: view width(" + v.getWidth() + ") height(" + v.getHeight() + ")");

        // Layouts that only move the view skip the recompute. A change from 1080x608 to 1920x1080
        // triggers it; a shift at the same size does not.
        if(containerWidth != v.getWidth() || containerHeight != v.getHeight()){
            containerWidth = v.getWidth();
            containerHeight = v.getHeight();
            notifyPlayerSizeChanged(containerWidth,containerHeight);
        }
    }

    /**
     * Does nothing unless player info, the player view and the corner container are all set. A
     * null result from computeAdLayoutParams leaves the current params unchanged.
     */
    public void notifyPlayerSizeChanged(int w, int h) {
        QAdLog.i(TAG,"notifyPlayerSizeChanged w:" + w + " h:" + h);
        if(mPlayerInfo != null && mMediaPlayerView != null && mCornerContainView != null){
            final FrameLayout.LayoutParams lp = QAdAnchorDataHelper.computeAdLayoutParams(w, h, mPlayerInfo);

            if (lp != null){
                mCornerContainView.setLayoutParams(lp);
                invalidate();
                QAdLog.i(TAG,"notifyPlayerSizeChanged lp - leftMargin:" + lp.leftMargin +", h:" +lp.topMargin + ", width:" +lp.width + ", height:"+ lp.height);
            }
        }

    }

    @Override
    public void onShow() {
        // Both visibility callbacks are dropped when no listener is registered.
        QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
        if(listener != null){
            listener.onAdShow();
        }
    }

    @Override
    public void onHide() {
        QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
        if(listener != null){
            listener.onAdHide();
        }
    }
}
