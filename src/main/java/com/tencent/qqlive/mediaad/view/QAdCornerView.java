/*
 * Corner ad view pinned to the bottom-end of a FrameLayout parent. It is sized from the player
 * info when given, otherwise from defaults, and slides up from its own height when added. On close
 * or completion it slides down and notifies the anchor listener only once that animation ends, or
 * immediately when QAdAnchorUtils.isMiniscape holds. Size changes call onAdShow or onAdHide
 * depending on that same check. Touch events are handed to mCornerContainView.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdCornerBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorUtils;

/**
 * 角标广告view
 *
 */

public class QAdCornerView extends QAdCornerBaseView {

    private static final String TAG = "QAdCornerView";

    /**
     * Default size in dp, used when the player info gives no positive width or height.
     */
    private static final int AD_WIDTH = 112;

    private static final int AD_HEIGHT = 63;

    private static final int AD_MARGIN = 12;

    public QAdCornerView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams generateCornerViewLayoutParams() {
        float adWidth = AD_WIDTH;
        float adHeight = AD_HEIGHT;
        QAdCornerPlayerInfo playerInfo = mPlayerInfo;
        // 如果有传递角标的宽和高，使用传递的宽和高
        if (playerInfo != null) {
            if (mPlayerInfo.getWidth() > 0) {
                // The passed width is halved before density scaling; for example, a width of 240
                // gives 120, which is 240 px at density 2.
                adWidth = mPlayerInfo.getWidth() / 2.0F;
            }
            if (mPlayerInfo.getHeight() > 0) {
                adHeight = mPlayerInfo.getHeight() / 2.0F;
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (adWidth * QADUtil.sDensity),
                (int) (adHeight * QADUtil.sDensity));
        params.gravity = Gravity.BOTTOM | Gravity.END;

        // 与底部距离
        params.bottomMargin = (int) (AD_MARGIN * QADUtil.sDensity);
        // 与右边距离
        params.rightMargin = (int) (AD_MARGIN * QADUtil.sDensity);

        return params;
    }

    @Override
    protected void addCornerView() {
        super.addCornerView();

        // Runs after the superclass has added the content, so the slide-in plays on the populated
        // view.
        startAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCornerContainView != null) {
            // When there is no container, returning false leaves the event unconsumed.
            return mCornerContainView.onTouchEvent(event);
        }
        return false;
    }

    private void startAnimation() {
        // The Y delta runs from 1 to 0 in units of the view's own height, so the view rises from
        // just below its final spot over 500 ms.
        TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500L);
        startAnimation(animation);
    }

    /**
     * No-op listener; the anonymous subclasses below override only onAnimationEnd.
     */
    private class AnimationEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    public void onCloseClick() {
        // The listener callback is deferred to the end of the slide-out, so the view is off-screen
        // before the close is reported.
        closeAdWithAnimation(new AnimationEndListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    @Override
    public void onCompletion(View view) {
        closeAdWithAnimation(new AnimationEndListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
                if (listener != null) {
                    listener.onAdComplete();
                }
            }
        });

    }

    private void closeAdWithAnimation(AnimationEndListener l){
        // In the miniscape case no animation runs, and the end callback is invoked directly with a
        // null animation.
        if (QAdAnchorUtils.isMiniscape(mContext, getWidth(), getHeight())){
            QAdLog.d(TAG,"close corner under portrait orientation");
            if (l != null){
                l.onAnimationEnd(null);
            }
        }else {
            TranslateAnimation animation =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            // fillAfter keeps the view at its slid-out position until it is removed, instead of
            // snapping back.
            animation.setFillAfter(true);
            animation.setDuration(500L);
            animation.setAnimationListener(l);

            startAnimation(animation);
        }
    }



    @Override
    protected void removeAdView() {
        super.removeAdView();
        QAdLog.d(TAG, "removeAdView start");
        if (mQAdBasePlayerView != null){
            // Stops playback before detaching, then clears the children and removes this view from
            // its parent when attached.
            mQAdBasePlayerView.stopAd();
        }
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(QAdCornerView.this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        QAdLog.d(TAG, "onSizeChanged");

        // The show and hide callbacks can fire on every size change, including repeated ones in
        // the same mode.
        if (!QAdAnchorUtils.isMiniscape(getContext(), w, h)){
            QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
            if (listener != null){
                QAdLog.d(TAG, "onSizeChanged: LANDSCAPE");
                listener.onAdShow();
            }
        }else {
            QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
            if (listener != null){
                QAdLog.d(TAG, "onSizeChanged: PORTRAIT");
                listener.onAdHide();
            }
        }
    }
}
