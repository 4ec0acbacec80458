/*
 * Contract for the player's control overlay, which callers drive through setup, orientation
 * updates and touch handling. It also covers timers, pause and resume, listener wiring and
 * release. It can place itself into a container with addViewTo, or take a child view with
 * addTheView.
 */
package com.tencent.nbagametime.ui.uicontroller.playerController.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;

public interface IMediaControllerView {
    void startInit(Context context);
    void setViewVisibility(int visibility);
    void updateView(boolean isPortrait);
    boolean dealTouch(MotionEvent event);

    /**
     * 广告结束
     */
    void Adcomplete();
    void preparedDanmu(boolean isFullScreen);
    void playTimer();
    void stopTimer();

    void pausePlaying();
    void resumePlaying();

    void setListener(UIControllerListener listener);

    void release();

    void addViewTo(ViewGroup root);

    void preparedDlna(boolean isFullScreen);

    void addTheView(View view);
}
