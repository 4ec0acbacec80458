package com.tencent.nbagametime.impl;

import android.view.animation.Animation;

/** An Animation listener whose subclasses override only the callbacks they need. */
public abstract class SimpleAnimationAdapter implements Animation.AnimationListener {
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
