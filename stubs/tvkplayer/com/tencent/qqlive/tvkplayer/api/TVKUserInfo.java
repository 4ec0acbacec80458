package com.tencent.qqlive.tvkplayer.api;

import java.io.Serializable;

/**
 * Stand-in for the TVK player SDK's viewer account (the SDK is not served). The app only creates an
 * empty one: no one is signed in to the video service. It travels in intents, so it is Serializable.
 */
public class TVKUserInfo implements Serializable {
}
