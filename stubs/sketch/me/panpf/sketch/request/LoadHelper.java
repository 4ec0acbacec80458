/*
 * Stand-in for Sketch's me.panpf.sketch.request.LoadHelper: commit() loads the image through Glide,
 * on the calling thread after sync(), otherwise on a worker thread with the listener called on the
 * main thread.
 */
package me.panpf.sketch.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

public class LoadHelper {
    private final Context context;
    private final String uri;
    private final LoadListener listener;
    private boolean sync;

    public LoadHelper(Context context, String uri, LoadListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    public LoadHelper sync() {
        sync = true;
        return this;
    }

    public void commit() {
        if (sync) {
            run(false);
        } else {
            // Each asynchronous commit starts a new thread that cannot be cancelled, so the
            // listener's onCanceled is never called; Sketch runs its loads on its own executors
            // and can cancel them.
            new Thread(() -> run(true), "sketch-load").start();
        }
    }

    private void run(boolean toMain) {
        if (listener != null) deliver(toMain, listener::onStarted);
        if (TextUtils.isEmpty(uri)) {
            if (listener != null) deliver(toMain, () -> listener.onError(ErrorCause.URI_INVALID));
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = Glide.with(context).asBitmap().load(uri).submit().get();
        } catch (Exception e) {
            bitmap = null;
        }
        if (listener == null) return;
        if (bitmap == null) {
            deliver(toMain, () -> listener.onError(ErrorCause.DECODE_FAIL));
        } else {
            LoadResult result = new LoadResult(bitmap);
            deliver(toMain, () -> listener.onCompleted(result));
        }
    }

    private static void deliver(boolean toMain, Runnable call) {
        if (toMain) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
