/*
 * Animates a horizontal ProgressBar from zero to a target over a fixed time and reports each step.
 * setProgressWithAnim drives a ValueAnimator whose updates set the progress and notify the two
 * optional listeners. The full-progress helpers either reuse it or set the maximum directly.
 */
package com.tencent.nbagametime.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.nbagametime.impl.AnimateProgressListener;
import com.tencent.nbagametime.impl.ProgressUpdateListener;

/**
 * A horizontal bar of the match comparison rows that can fill up to a value with an animation.
 * Each animated step goes to the progress listeners; the end of the animation to onProgressComplete.
 */
public class AnimateProgressBar extends ProgressBar {
    /**
     * Length in ms of every fill, whatever the target, so a fill to 10 and a fill to 100 take
     * equally long.
     */
    private static final long DURATION = 800L;

    private AnimateProgressListener animateProgressListener;
    private ProgressUpdateListener progressUpdateListener;

    public AnimateProgressBar(Context context) {
        this(context, null);
    }

    public AnimateProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is passed as the default attribute, so the bar draws as a line
        // rather than a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setAnimateProgressListener(AnimateProgressListener listener) {
        animateProgressListener = listener;
    }

    public void setProgressUpdateListener(ProgressUpdateListener listener) {
        progressUpdateListener = listener;
    }

    public void setProgressWithAnim(int progress) {
        // Every call restarts the fill from 0, not from the current progress.
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            setProgress(value);
            if (animateProgressListener != null) {
                animateProgressListener.onProgressChanged(value, getMax());
            }
            if (progressUpdateListener != null) {
                progressUpdateListener.onProgressUpdate(value);
            }
            // The complete callback fires on the update whose value equals the target, after the
            // other two listeners have seen that value.
            if (value == progress && animateProgressListener != null) {
                animateProgressListener.onProgressComplete(value, getMax());
            }
        });
        animator.start();
    }

    public void setFullProgressWithAnim() {
        setProgressWithAnim(getMax());
    }

    public void setFullProgressWithOutAnim() {
        setProgress(getMax());
    }
}
