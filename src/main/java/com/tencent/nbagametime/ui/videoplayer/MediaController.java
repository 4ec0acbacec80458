/*
 * Ties a TVK player to its controller view. The prepared and info listener classes forward player
 * events here, and this class starts or pauses playback and shows or hides loading according to
 * playState. The fullscreen callbacks move the shared videoFrame between a portrait parent and a
 * landscape parent and lock the screen orientation to match. The definition field is static, so
 * every instance applies the same one on its first prepare.
 */
package com.tencent.nbagametime.ui.videoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalmetec.function.flowmedia.TextureUtil;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.tencent.nbagametime.mediaplayer.ui.ControllerView;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;

import java.lang.ref.WeakReference;

public class MediaController implements ConnectivityListener, IVideoUIListner {

    private enum MediaState {isPlaying, Paused, Stop}

    ControllerView controllerView;
    private ViewGroup portraitParent;
    private ViewGroup landscapeParent;
    /**
     * Weak, so holding the controller does not keep the activity alive; get() returns null once
     * the activity is collected.
     */
    private WeakReference<Activity> activityRef;
    private FrameLayout videoFrame;
    ViewGroup.LayoutParams layoutParams;
    /**
     * 视频播放器是否已经初始化过
     */
    private boolean initialized;


    /**
     * 视频清晰度定义
     **/
    private static TVK_NetVideoInfo.DefnInfo definition;
    /**
     * Taken from the player passed to handlePrepared; it stays null until the first prepare, which
     * is why pausePlayback checks it.
     */
    private TVK_IMediaPlayer mediaPlayer;
    /**
     * Target state read by handlePrepared and handleInfo; when it is null, handlePrepared treats
     * it as not playing and schedules a pause.
     */
    private MediaState playState;

    void handlePrepared(TVK_IMediaPlayer player) {
        mediaPlayer = player;
        controllerView.hideLoading();
        // One-time setup on the first prepare only: apply the stored definition if there is one,
        // unmute, then mark initialized so later prepares skip this step.
        if (!initialized) {
            // 设置清晰度
            if (definition != null)
                mediaPlayer.switchDefinition(definition.getmDefn());
            //打开声音
            mediaPlayer.setOutputMute(false);
            initialized = true;
        }
        // Any state other than isPlaying pauses, but only 500 ms later on videoFrame's handler and
        // only if videoFrame is set; isPlaying starts at once.
        if (playState != MediaState.isPlaying) {
            if (videoFrame != null)
                videoFrame.postDelayed(() -> pausePlayback(), 500);
        } else {
            if (mediaPlayer != null)
                mediaPlayer.start();
        }
    }

    void pausePlayback() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    /**
     * On code 21 it reapplies playState and shows loading, on code 22 it hides loading, it ignores
     * other codes, and it returns true for every code.
     */
    boolean handleInfo(TVK_IMediaPlayer player, int what, Object extra) {
        switch (what) {
            case 21: {
                if (playState == MediaState.Paused) {
                    mediaPlayer.pause();
                } else if (playState == MediaState.isPlaying) {
                    mediaPlayer.start();
                }
                controllerView.showLoading();
                break;
            }
            case 22: {
                controllerView.hideLoading();
                break;
            }
        }
        return true;
    }

    @Override
    public void onConnectivityChanged(boolean val) {
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onEnterFullscreen() {
        switchToLandscape();
    }

    @Override
    public void onExitFullscreen() {
        switchToPortrait();
    }

    private void switchToPortrait() {
        TextureUtil.showActionBar(activityRef.get());
        //lock orientation
        TextureUtil.scanForActivity(activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view must be removed from its old parent before it is added, because Android rejects
        // adding a view that still has a parent.
        landscapeParent.removeView(videoFrame);
        portraitParent.addView(videoFrame, layoutParams);
    }

    private void switchToLandscape() {
        TextureUtil.hideActionBar(activityRef.get());
        //fix orientation
        TextureUtil.scanForActivity(activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Same order as in switchToPortrait; the same layoutParams object is reused in both
        // directions.
        portraitParent.removeView(videoFrame);
        landscapeParent.addView(videoFrame, layoutParams);
    }
}
