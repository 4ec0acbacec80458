package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * The app's own spring behaviour for an AppBarLayout, a class the app kept in Material's package
 * (in no file of the first commit; written from its one caller, MyCenterFragmentV54, through
 * AppBarOverScrollBehavior). While the bar is fully expanded, pulling the content further down
 * stretches the bar by half the pull (at most MAX_OFFSET pixels); the stretch is reported to the
 * SpringOffsetCallback and springs back to 0 when the scroll ends. After each scroll step the
 * SpringOffsetIsTop callback hears whether the bar is fully expanded. The callback members keep
 * the names the caller uses (a).
 */
public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {

    /** Told the bar's current stretch in pixels (0 when not stretched). */
    public interface SpringOffsetCallback {
        void a(int offset);
    }

    /** Told whether the bar is fully expanded (its top offset is 0). */
    public interface SpringOffsetIsTop {
        void a(boolean isTop);
    }

    private static final int MAX_OFFSET = 500;

    private SpringOffsetCallback springOffsetCallback;
    private SpringOffsetIsTop springOffsetIsTop;
    private int springOffset;
    private ValueAnimator springBack;

    public AppBarLayoutSpringBehavior() {
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(SpringOffsetCallback callback) {
        springOffsetCallback = callback;
    }

    public void a(SpringOffsetIsTop callback) {
        springOffsetIsTop = callback;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // An upward scroll first takes back the stretch.
        if (springOffset > 0 && dy > 0) {
            int used = Math.min(dy, springOffset);
            setSpringOffset(springOffset - used);
            consumed[1] = used;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        reportTop();
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
        // A downward pull left over while the bar is fully expanded stretches it (touch only).
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH && getTopAndBottomOffset() == 0) {
            cancelSpringBack();
            setSpringOffset(Math.min(MAX_OFFSET, springOffset - dyUnconsumed / 2));
        }
        reportTop();
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                   @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (springOffset > 0) {
            cancelSpringBack();
            springBack = ValueAnimator.ofInt(springOffset, 0);
            springBack.addUpdateListener(animation -> setSpringOffset((Integer) animation.getAnimatedValue()));
            springBack.start();
        }
    }

    private void cancelSpringBack() {
        if (springBack != null) {
            springBack.cancel();
            springBack = null;
        }
    }

    private void setSpringOffset(int offset) {
        springOffset = offset;
        if (springOffsetCallback != null) {
            springOffsetCallback.a(offset);
        }
    }

    private void reportTop() {
        if (springOffsetIsTop != null) {
            springOffsetIsTop.a(getTopAndBottomOffset() == 0);
        }
    }
}
