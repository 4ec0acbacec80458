/*
 * No-op AnimateProgressListener, so subclasses override only the progress callbacks they need.
 */
package com.tencent.nbagametime.impl;

public abstract class SimpleAnimateProgressAdapter implements AnimateProgressListener {

    @Override
    public void onProgressChanged(int percent, int progress) {

    }

    @Override
    public void onProgressComplete(int percent, int progress) {

    }
}
