/*
 * Enlarges a header view while the list is pulled down from its top, and springs it back when the
 * finger lifts. setZoomView supplies the view and the LinearLayoutManager. onTouchEvent then
 * records the view's measured size and its RelativeLayout parent's height, and scales both by the
 * same factor during a downward drag. replyImage animates them back. mScaling and mFirstPosition
 * carry the drag state between move events.
 */
package com.tencent.nbagametime.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZoomRecyclerView extends RecyclerView {

    private View mZoomView;
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    private int mViewParentHeight;
    private float mScrollRate = 0.6f;  // 下拉相对距离
    private float mReplyRate = 0.3f;//回弹时长相对距离
    LinearLayoutManager mLinearLayoutManager;

    private float mFirstPosition = 0;
    private Boolean mScaling = false;

    public void setZoomView(View zoomView, LinearLayoutManager linearLayoutManager) {
        this.mZoomView = zoomView;
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomRecyclerView(Context context) {
        super(context);
    }
    int distance2=0;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Until setZoomView is called, the list behaves as a plain RecyclerView.
        if (mZoomView != null) {

            //第一次记录控件的初始值
            if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
                // Measured sizes are zero before layout, so they are read again on each event
                // until they are positive.
                mZoomViewWidth = mZoomView.getMeasuredWidth();
                mZoomViewHeight = mZoomView.getMeasuredHeight();
            }

            if (mViewParentHeight <= 0) {
                try {
                    // The parent must be a RelativeLayout with a fixed height. On any failure the
                    // height stays 0 and is tried again on the next event.
                    RelativeLayout mViewParent = (RelativeLayout) mZoomView.getParent();
                    ViewGroup.LayoutParams params = mViewParent.getLayoutParams();
                    mViewParentHeight = params.height;
                } catch (Exception e) {
                }
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // While not scaling, the anchor follows the finger as long as the first
                    // visible item sits at the top, so zoom is counted from where the top was
                    // reached. Otherwise the move scrolls normally.
                    if (!mScaling) {
                        //判断滑动到顶部
                        View itemView = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstVisibleItemPosition());
                            if (itemView != null && (itemView.getTop() == 0)) {

                            mFirstPosition = ev.getY();
                        } else {
                            return super.onTouchEvent(ev);
                        }

                    }
                    //记录移动坐标
                    int distance = (int) ((ev.getY() - mFirstPosition) * mScrollRate);

                    // Upward movement gives a negative distance and is not applied.
                    if (distance >= 0) {

                        mScaling = true;

                        setZoom(distance);
                    }

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mScaling = false;
                    replyImage();
                    break;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float distance) {

        if (mZoomViewWidth > 0 && mZoomViewHeight > 0) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mZoomView.getLayoutParams();
            // The factor is (width + distance) / width. A 400 x 200 view with distance 100 gets
            // 1.25, giving 500 x 250, and the parent height is scaled by the same factor.
            lp.width = (int) (mZoomViewWidth * ((mZoomViewWidth + distance) / mZoomViewWidth));
            lp.height = (int) (mZoomViewHeight * ((mZoomViewWidth + distance) / mZoomViewWidth));
            mZoomView.setLayoutParams(lp);

            try {
                RelativeLayout mViewParent = (RelativeLayout) mZoomView.getParent();
                ViewGroup.LayoutParams params = mViewParent.getLayoutParams();
                params.height = (int) (mViewParentHeight * ((mZoomViewWidth + distance) / mZoomViewWidth));
                mViewParent.setLayoutParams(params);
            } catch (Exception e) {
            }
        }

    }
    private void replyImage() {

        // Animates the extra width back to zero at 0.3 ms per pixel, so 100 px extra takes 30 ms.
        final float distance = mZoomView.getMeasuredWidth() - mZoomViewWidth;
        final float time = distance * mReplyRate;

        ValueAnimator anim = ValueAnimator.ofFloat(distance, 0.0F).setDuration((long) time);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                setZoom((Float) animation.getAnimatedValue());
            }

        });

        anim.start();

    }

}
