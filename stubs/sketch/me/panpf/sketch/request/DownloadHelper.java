/*
 * Stand-in for Sketch's me.panpf.sketch.request.DownloadHelper: commit() downloads the picture at an
 * address into Glide's disk cache on a worker thread and tells the listener on the main thread.
 */
package me.panpf.sketch.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Each commit runs on a fresh thread that nothing can cancel, so onCanceled is never called, while
 * Sketch's download requests can be cancelled.
 */
public class DownloadHelper {
    private final Context context;
    private final String uri;
    private final DownloadListener listener;

    public DownloadHelper(Context context, String uri, DownloadListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    public void commit() {
        new Thread(this::run, "sketch-download").start();
    }

    private void run() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStarted);
        if (TextUtils.isEmpty(uri)) {
            main.post(() -> listener.onError(ErrorCause.URI_INVALID));
            return;
        }
        File file;
        try {
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            file = null;
        }
        if (file == null) {
            main.post(() -> listener.onError(ErrorCause.DECODE_FAIL));
        } else {
            DownloadResult result = new DownloadResult(file);
            main.post(() -> listener.onCompleted(result));
        }
    }
}
