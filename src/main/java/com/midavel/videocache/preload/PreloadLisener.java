/*
 * Callback pair the preload task uses to report whether the first segment was preloaded.
 */
package com.midavel.videocache.preload;

public interface PreloadLisener {
    void onPreloadSuccess();

    void onPreloadFailed();
}
