/*
 * The player contract the video fragment drives: init and loadVideo on view creation, page
 * lifecycle callbacks, and scroll, restart and pause hooks.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

import android.content.Context;
import android.view.ViewGroup;

public interface ISplitPagePlayer {
    void init(Context context, ViewGroup containerView);
    void loadVideo(VideoParams params);
    void onPageStart();
    void onPageResume();
    void onPagePause();
    void onPageStop();
    void onPageOut();
    void rollUp();
    void rollDown();
    boolean onSystemBackPressed();
    void restart();
    void pause();
}
