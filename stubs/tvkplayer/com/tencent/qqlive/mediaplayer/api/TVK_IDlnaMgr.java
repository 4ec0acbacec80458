package com.tencent.qqlive.mediaplayer.api;

import java.util.ArrayList;

/**
 * Stand-in for the old Tencent video SDK's TV cast (DLNA) manager (com.tencent.qqlive.mediaplayer.api
 * .TVK_IDlnaMgr; the SDK is not served). Only the members the legacy controller calls.
 */
public interface TVK_IDlnaMgr {

    void search(boolean refresh);

    ArrayList<TVK_DlnaDevice> getAvaiableDevice();

    boolean isHasDevice();

    void register(DlnaListener listener);

    void unRegister(DlnaListener listener);

    void cast(TVK_DlnaDevice device, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition,
              long startPosition, long skipEndPosition);

    void start();

    void pause();

    void stop();

    void seekTo(int position);

    long getCurrentPostion();

    int getVolume();

    void setVolume(int volume);

    interface DlnaListener {
        void onDlnaDeviceChange();

        void onStateChanged(int state);

        void OnNetVideoInfo(TVK_NetVideoInfo info);
    }
}
