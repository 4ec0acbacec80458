/*
 * Stand-in for Sketch's me.panpf.sketch.request.DisplayListener: the callbacks of showing one
 * image on a SketchImageView, on the main thread.
 */
package me.panpf.sketch.request;

import android.graphics.drawable.Drawable;

import me.panpf.sketch.decode.ImageAttrs;

public interface DisplayListener {
    void onStarted();

    void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs);

    void onError(ErrorCause cause);

    void onCanceled(CancelCause cause);
}
