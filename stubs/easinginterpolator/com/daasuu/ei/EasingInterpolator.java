/*
 * Stand-in for EasingInterpolator (com.daasuu.ei), which no Maven registry serves: an Interpolator for an Ease.
 */
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case SINE_OUT:
            default:
                // Fast at the start, slowing to rest: sin over the first quarter turn.
                return (float) Math.sin(input * (Math.PI / 2));
        }
    }
}
