/*
 * Contract for a player's on-screen controller. It is attached to a view container together with a
 * TVK_IMediaPlayer and initialised with user, video, URL and timing data. The player then feeds it
 * lifecycle signals (start, pause, resume, surface created or destroyed, mini-window changes) and
 * touch events, and finally calls release.
 */
package com.tencent.nbagametime.ui.uicontroller.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.nbagametime.ui.uicontroller.UIManager;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;

public interface IUIController {
    void attachTo(ViewGroup videoviewnContainer, TVK_IMediaPlayer player);

    void initController(Context mContext, TVK_UserInfo mUserInfo, TVK_PlayerVideoInfo mPlayerInfo, String playUrl, long duration, long beginTime);

    void dealMiniWindow(boolean isMiniWindow);

    void release();

    UIManager getUIManager();

    void setOnControllerClickListener(TVK_IMediaPlayer.OnControllerClickListener onControllerClickListener);

    void readdUI();

    boolean isHaveRec();

    boolean getIsRecommand();

    void informPreLoad();

    void onSurfaceDestoryed();

    void onSurfaceCreated();

    void InformShowRecommend();

    void resetUI();

    void informJustPause(boolean isBackGround);

    void informJustResume(boolean isReset);

    void informJustStart(boolean isSwitchingVid);

    boolean ontouchevent(MotionEvent event);
}
