/*
 * Stand-in for Sketch's me.panpf.sketch.request.DownloadListener: told when a download starts, fails,
 * is cancelled or completes.
 */
package me.panpf.sketch.request;

public interface DownloadListener {
    void onStarted();

    void onError(ErrorCause cause);

    void onCanceled(CancelCause cause);

    void onCompleted(DownloadResult result);
}
