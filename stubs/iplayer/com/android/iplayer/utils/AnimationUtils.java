// Stand-in for the iPlayer library (com.android.iplayer, not served): slides a view between its place and an
// edge of its parent, and tells the caller when the slide ended.
package com.android.iplayer.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {
    private static final AnimationUtils INSTANCE = new AnimationUtils();

    public interface OnAnimationListener {
        void onAnimationEnd(Animator animation);
    }

    public static AnimationUtils getInstance() { return INSTANCE; }

    public void startTranslateBottomToLocat(View view, long duration, OnAnimationListener listener) {
        slide(view, "translationY", view.getHeight(), 0, duration, listener);
    }

    public void startTranslateLocatToBottom(View view, long duration, OnAnimationListener listener) {
        slide(view, "translationY", 0, view.getHeight(), duration, listener);
    }

    public void startTranslateTopToLocat(View view, long duration, OnAnimationListener listener) {
        slide(view, "translationY", -view.getHeight(), 0, duration, listener);
    }

    public void startTranslateLocatToTop(View view, long duration, OnAnimationListener listener) {
        slide(view, "translationY", 0, -view.getHeight(), duration, listener);
    }

    public void startTranslateRightToLocat(View view, long duration, OnAnimationListener listener) {
        slide(view, "translationX", view.getWidth(), 0, duration, listener);
    }

    public void startTranslateLocatToRight(View view, long duration, OnAnimationListener listener) {
        slide(view, "translationX", 0, view.getWidth(), duration, listener);
    }

    private void slide(View view, String property, float from, float to, long duration, OnAnimationListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to).setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                if (listener != null) listener.onAnimationEnd(animation);
            }
        });
        animator.start();
    }
}
