package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for the TVK player SDK's play information (the SDK is not served): only the definition
 * (quality) type that the app's control interface names.
 */
public class TVKNetVideoInfo {
    /** One definition (quality) of a video. */
    public static class DefnInfo {
    }
}
