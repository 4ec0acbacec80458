/*
 * Holds what every corner ad player shares: the player info and a listener, each stored as given
 * by its setter. The play, pause, resume, stop and begin hooks are empty here, so a subclass
 * overrides them to drive playback.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;

/**
 * Base view of play for corner types.
 */
public class QAdBasePlayerView extends FrameLayout {

    // meta data
    protected QAdCornerPlayerInfo mPlayerInfo;

    // listener
    protected QAdSuperCornerListener listener;

    public QAdBasePlayerView(Context context) {
        super(context);
    }

    public void setListener(QAdSuperCornerListener listener) {
        this.listener = listener;
    }

    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo playerInfo) {
        this.mPlayerInfo = playerInfo;
    }

    /**
     * Does nothing in this class, so calling any lifecycle hook on a plain instance shows nothing.
     */
    public void playAd() {

    }

    public void pauseAd() {

    }

    public void resumeAd() {

    }

    public void stopAd() {

    }

    /**
     * The begin value is ignored here.
     */
    public void setBegin(int mbegin) {
    }

    public QAdBasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdBasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
