/*
 * Callback pair for an animation's start and end; each call is given the from and to ints.
 */
package com.tencent.nbagametime.protocol.ui;

public interface  AnimateProgressListener{
    void onAnimationStart(int from, int to);
    void onAnimationEnd(int from, int to);
}
