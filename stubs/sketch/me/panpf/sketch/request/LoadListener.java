/*
 * Stand-in for Sketch's me.panpf.sketch.request.LoadListener: the callbacks of one load.
 */
package me.panpf.sketch.request;

public interface LoadListener {
    void onStarted();

    void onError(ErrorCause cause);

    void onCanceled(CancelCause cause);

    void onCompleted(LoadResult result);
}
