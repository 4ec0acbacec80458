/*
 * Callback reporting progress as a single percent value.
 */
package com.tencent.nbagametime.impl;

public interface ProgressUpdateListener {

    void onProgressUpdate(int percent);
}
