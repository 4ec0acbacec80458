package com.tencent.qqlive.mediaplayer.api;

/**
 * Stand-in for the old Tencent video SDK's TV cast device (com.tencent.qqlive.mediaplayer.api.TVK_DlnaDevice;
 * the SDK is not served). The stand-in cast manager finds none.
 */
public class TVK_DlnaDevice {
    public String mainName;
}
