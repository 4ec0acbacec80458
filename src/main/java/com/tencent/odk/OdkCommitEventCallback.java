/*
 * Declares one no-argument method, onCommit, for implementers to provide.
 */
package com.tencent.odk;

public interface OdkCommitEventCallback {
    void onCommit();
}
