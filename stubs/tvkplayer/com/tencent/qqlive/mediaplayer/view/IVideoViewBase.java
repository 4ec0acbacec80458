package com.tencent.qqlive.mediaplayer.view;

/**
 * Stand-in for the old Tencent video SDK's video surface type (com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
 * the SDK is not served). The app only holds it and adds it to its layout as a View.
 */
public interface IVideoViewBase {
}
