/*
 * Factory that builds an IQAdMediaPlayer bound to a context and a player view.
 */
package com.tencent.qqlive.playerinterface;

import android.content.Context;

public interface IQAdMediaPlayerCreator {
    IQAdMediaPlayer createMediaPlayer(Context context, IQAdPlayerView qAdPlayerView);
}
