/*
 * Lifecycle of a loading indicator: start and stop, attach to or detach from a parent, and
 * visibility.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController.api;

import android.view.ViewGroup;

public interface ILoading {
    void start();
    void stop();
    void removeViewFrom(ViewGroup root);
    void addViewTo(ViewGroup root);

    void setViewVisibility(int visibility);

}
