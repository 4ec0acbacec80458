package com.tencent.qqlive.multimedia.tvkplayer.api;

/**
 * Stand-in for the old Tencent video SDK's video surface type under its later package name
 * (com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase; the SDK is not served). The app only holds it
 * and adds it to its layout as a View.
 */
public interface ITVKVideoViewBase {
}
