/*
 * A ScrollView that adds two gestures in dispatchTouchEvent, before normal scrolling sees the
 * event. At the top, a downward drag enlarges the view given to setNeedZoomView and keeps it
 * centred. At the bottom, an upward drag moves the first child up by half the drag. On release the
 * moved child is put back first; if it was not moved, the enlarged view is animated to its
 * recorded size. setNeedZoomView must be called before the first touch, because every dispatched
 * event reads the zoom view.
 */
package com.tencent.nbagametime.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ZoomViewScrollLayout extends ScrollView {

    private int originalZoomViewWidth;
    private int originalZoomViewHeight;
    private View mZoomView;

    /**
     * Y at ACTION_DOWN; zoom distance is measured from it for the whole gesture.
     */
    private float moveStartPosition;
    /**
     * 刚开始滑动的y坐标
     */
    private float startPosition;
    /**
     * 动作ACTION_DOWN时的y坐标，用于记录位移坐标
     */
    private float actionDownY;
    /**
     * 吸顶子view
     */
    private View stickyScrollChild;
    /**
     * 判断是否在缩放
     */
    private boolean isZooming;
    private String TAG = "CustomCoordinatorLayout";

    public ZoomViewScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ZoomViewScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ZoomViewScrollLayout(Context context) {
        super(context);
    }

    private float mScrollRate = 0.6f;  // 下拉相对距离
    private float mReplyRate = 0.3f;//回弹时长相对距离

    public void setNeedZoomView(View mZoomView) {
        this.mZoomView = mZoomView;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only a child present after inflation becomes the sticky child.
            stickyScrollChild = getChildAt(0);
        }
    }


    /**
     * Empty means the child is at its laid-out place. It is filled on the first sticky move and
     * cleared when the child is restored.
     */
    private Rect stickyOriginalPosition = new Rect();

    /**
     * Records the child's rect before its first move so that it can be restored. A drag of 40 px
     * lifts the child by 20 px.
     */
    private void stickyView(int scrollEvent) {
        if (stickyOriginalPosition.isEmpty()) {
            stickyOriginalPosition.set(stickyScrollChild.getLeft(), stickyScrollChild.getTop(), stickyScrollChild.getRight(), stickyScrollChild.getBottom());
        }
        //按滑动距离的一半上移子view
        stickyScrollChild.layout(stickyScrollChild.getLeft(), stickyScrollChild.getTop() - (scrollEvent) / 2, stickyScrollChild.getRight(), stickyScrollChild.getBottom() - (scrollEvent) / 2);
    }

    /**
     * 是否达到顶部
     */
    public boolean isArriveTop() {
        return getScrollY() == 0;
    }
    private boolean isMovieUp(MotionEvent ev) {
        // Compares with the previous event's Y and then stores the current one, so direction is
        // judged per event, not per gesture.
        boolean isMoveUp = ev.getY() - startPosition < 0;
        startPosition = ev.getY();
        return isMoveUp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (originalZoomViewWidth <= 0 || originalZoomViewHeight <= 0) {
            originalZoomViewWidth = mZoomView.getMeasuredWidth();
            originalZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                actionDownY = ev.getY();
                moveStartPosition = ev.getY();
                startPosition = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                boolean isMoveUp = isMovieUp(ev);
                if (isMoveUp) {
                    if (isNeedstickyMove()) {
                        // actionDownY is advanced each time, so only the distance since the last
                        // event is passed on, and scrolling continues through the parent.
                        int stickyEvent = (int) (actionDownY - ev.getY());
                        actionDownY = ev.getY();
                        stickyView(stickyEvent);
                        return super.dispatchTouchEvent(ev);
                    } else if (!isZooming) {
                        // Upward drags away from the bottom scroll normally. During a zoom they
                        // fall through instead and shrink the view.
                        break;
                    }

                } else {
                    // Downward drags zoom only when the scroll position is at the top.
                    if (!isArriveTop()) {
                        break;
                    }
                }
                //记录移动坐标
                int zoomEvent = (int) ((ev.getY() - moveStartPosition) * mScrollRate);
                if (zoomEvent > 0) {
                    isZooming = true;
                }
                zoomTargetView(zoomEvent);
                // Consumed, so the ScrollView does not scroll while zooming.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                isZooming = false;
                if (isCanReSticky()) {
                    startReStickyAnimation();
                    return true;
                } else if (isNeedRecoverZoomView()) {
                    recoverZoomView();
                    return true;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isNeedRecoverZoomView() {
        return mZoomView.getMeasuredWidth() != originalZoomViewWidth || mZoomView.getMeasuredHeight() != originalZoomViewHeight;
    }

    /**
     * 回复图片大小和高度
     */
    private void recoverZoomView() {
        // Duration is 0.3 ms per extra pixel, so 100 px extra animates back in 30 ms.
        final float distance = mZoomView.getMeasuredWidth() - originalZoomViewWidth;
        final float time = distance * mReplyRate;
        ValueAnimator anim = ValueAnimator.ofFloat(distance, 0.0F)
                .setDuration((long) time);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTargetView((Float) animation.getAnimatedValue());
            }

        });
        anim.start();
    }

    /**
     * 缩放接口
     */
    public boolean zoomTargetView(float distance) {
        if (originalZoomViewWidth > 0 && originalZoomViewHeight > 0) {
            ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
            int afterZoomWidth = (int) (originalZoomViewWidth * ((originalZoomViewWidth + distance) / originalZoomViewWidth));
            int afterZoomHeight = (int) (originalZoomViewHeight * ((originalZoomViewWidth + distance) / originalZoomViewWidth));
            // Never shrinks below the recorded size, so a negative distance returns false and
            // leaves the view as it is.
            if (afterZoomHeight < originalZoomViewHeight || afterZoomWidth < originalZoomViewWidth) {
                return false;
            }

            lp.width = afterZoomWidth;
            lp.height = afterZoomHeight;
            ((MarginLayoutParams) lp).setMargins(-(lp.width - originalZoomViewWidth) / 2, 0, 0, 0);
            mZoomView.setLayoutParams(lp);
            return true;
        }
        return false;
    }


    public void startReStickyAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, stickyScrollChild.getTop(), stickyOriginalPosition.top);
        translateAnimation.setDuration(300);
        stickyScrollChild.startAnimation(translateAnimation);
        // The child is laid out at its recorded place while the animation plays. Clearing the rect
        // makes isCanReSticky false until the next sticky move.
        stickyScrollChild.layout(stickyOriginalPosition.left, stickyOriginalPosition.top, stickyOriginalPosition.right, stickyOriginalPosition.bottom);
        stickyOriginalPosition.setEmpty();
    }

    public boolean isCanReSticky() {
        return !stickyOriginalPosition.isEmpty();
    }

    public boolean isNeedstickyMove() {
        int measuredHeight = stickyScrollChild.getMeasuredHeight();
        // True when scrolled to the end, for example a 3000 px child in an 1800 px view at scrollY
        // 1200.
        int i = measuredHeight - getHeight();
        return getScrollY() == i;

    }
}
