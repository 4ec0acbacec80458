/*
 * Empty DisplayListener for Sketch image requests: the start, completion, error and cancel
 * callbacks all do nothing, so it can be passed where a listener is required or subclassed to
 * override only the callbacks needed.
 */
package com.tencent.nbagametime.impl;

import android.graphics.drawable.Drawable;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class SimpleDisplayer implements DisplayListener {

    @Override
    public void onStarted() {

    }

    @Override
    public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {

    }

    @Override
    public void onError(ErrorCause errorCause) {

    }

    @Override
    public void onCanceled(CancelCause cancelCause) {

    }
}
