/*
 * Callback that receives one integer progress value per update.
 */
package com.tencent.nbagametime.protocol.ui;

public interface ProgressUpdateListener {
    void onProgressUpdate(int progress);
}
