/*
 * View abstraction an ad player renders into: it exposes the Android view and a render object,
 * accepts the video size and opacity mode, and reports whether it is ready.
 */
package com.tencent.qqlive.playerinterface;

import android.view.View;

import com.tencent.qqlive.mediaad.player.IQAdPlayerViewCallback;

public interface IQAdPlayerView {

    void setPlayerCallback(IQAdPlayerViewCallback qAdPlayerViewCallback);

    View getPlayerView();

    Object getRender();

    void setVideoWidthAndHeight(int width, int height);

    boolean isPlayerViewReady();

    void setOpaqueInfo(boolean isFullScreen);
}
