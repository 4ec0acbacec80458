package com.tencent.nbagametime.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A bounce of a float value: from {@code from} up to {@code to}, then back down to {@code from}.
 * Each animated value goes to the update hooks; the end of the first half (the peak) to the end
 * hooks, where the callers switch the icon; the end of the whole bounce to the finish hooks.
 * The callers override these hooks under several names; each name is called at its phase.
 */
public class BounceAnimator {
    private static final long HALF_DURATION = 150L;

    private final float from;
    private final float to;

    public BounceAnimator(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public void start() {
        onAllAnimationStart();
        onStart();
        onAnimationStart();
        onAnimStart();
        ValueAnimator up = ValueAnimator.ofFloat(from, to).setDuration(HALF_DURATION);
        final ValueAnimator down = ValueAnimator.ofFloat(to, from).setDuration(HALF_DURATION);
        ValueAnimator.AnimatorUpdateListener update = animation -> {
            onAnimationUpdate(animation);
            onUpdate(animation);
            onBounceUpdate(animation);
            onAnimUpdate(animation);
        };
        up.addUpdateListener(update);
        down.addUpdateListener(update);
        up.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BounceAnimator.this.onStartAnimationEnd(animation);
                BounceAnimator.this.onAnimationEnd(animation);
                onEnd(animation);
                onBounce(animation);
                onBounceEnd(animation);
                onAnimEnd(animation);
                down.start();
            }
        });
        down.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAllAnimationEnd();
                onBounceFinished();
                onFinish();
                onComplete();
            }
        });
        up.start();
    }

    public void onAllAnimationStart() {
    }

    public void onStart() {
    }

    public void onAnimationStart() {
    }

    public void onAnimStart() {
    }

    public void onAnimationUpdate(ValueAnimator animator) {
    }

    public void onUpdate(ValueAnimator animation) {
    }

    public void onBounceUpdate(ValueAnimator animation) {
    }

    public void onAnimUpdate(ValueAnimator animator) {
    }

    public void onStartAnimationEnd(Animator anim) {
    }

    public void onAnimationEnd(Animator animation) {
    }

    public void onEnd(Animator animation) {
    }

    public void onBounce(Animator animation) {
    }

    public void onBounceEnd(Animator animation) {
    }

    public void onAnimEnd(Animator anim) {
    }

    public void onAllAnimationEnd() {
    }

    public void onBounceFinished() {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }
}
