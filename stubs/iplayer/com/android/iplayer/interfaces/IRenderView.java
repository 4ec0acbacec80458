// Stand-in for the iPlayer library (com.android.iplayer, not served): a view that shows the video frames.
package com.android.iplayer.interfaces;

import android.view.View;
import com.android.iplayer.base.AbstractMediaPlayer;

public interface IRenderView {
    void attachMediaPlayer(AbstractMediaPlayer mediaPlayer);
    View getView();
    void setVideoSize(int width, int height);
    boolean toggleMirror();
    boolean setMirror(boolean mirror);
    void setZoomMode(int zoomMode);
    void setSarSize(int sarNum, int sarDen);
    void setDegree(int degree);
    void requestDrawLayout();
    void release();
    void setViewRotation(int rotation);
}
