/*
 * Callbacks reporting an animated progress value and its maximum, during and at completion.
 */
package com.tencent.nbagametime.impl;

public interface AnimateProgressListener {

    void onProgressChanged(int progress, int maxProgress);

    void onProgressComplete(int progress, int maxProgress);
}
