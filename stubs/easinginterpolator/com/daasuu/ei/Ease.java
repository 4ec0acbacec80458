/*
 * Stand-in for EasingInterpolator (com.daasuu.ei), which no Maven registry serves: the easing the app uses.
 */
package com.daasuu.ei;

public enum Ease {
    SINE_OUT
}
