/*
 * Plays one video URL through the TVK media player SDK. A PlayComponentListener trigger runs
 * prepareAndPlay. That method creates the TVK player and the video view from
 * createVideoView_Scroll once, puts that view into the player view's surface slot, then either
 * opens the video at once or tells the view listener onPlay. Opening calls openMediaPlayer and
 * then tells the listener onPause. Playback itself begins only when the prepared callback, bound
 * when the player is created, calls start.
 */
package com.tencent.nbagametime.mediaplayer.player;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.tencent.nbagametime.mediaplayer.listner.IPlayerViewListener;
import com.tencent.nbagametime.mediaplayer.listner.PlayerListener;
import com.tencent.nbagametime.mediaplayer.ui.VideoPlayerView;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class TMediaPlayer {

    Activity activity;
    VideoPlayerView playerView;
    TVK_IMediaPlayer mediaPlayer;
    IVideoViewBase videoView;
    boolean autoPlay;
    private IPlayerViewListener componentListener;
    private String videoUrl;

    /**
     * Fetched from playerView on first use and cached, so playerView must be set before any path
     * that reaches openVideo or the non-autoplay branch.
     */
    @NonNull
    IPlayerViewListener getComponentListener() {
        if (componentListener == null) {
            componentListener = playerView.getComponentListener();
        }
        return componentListener;
    }

    private void openVideo() {

        TVK_UserInfo m_LoginSession = new TVK_UserInfo("", "");

        TVK_PlayerVideoInfo videoInfo = new TVK_PlayerVideoInfo(2, videoUrl, "");

        mediaPlayer.openMediaPlayer(activity, m_LoginSession, videoInfo, "", 0L, 0L);

        getComponentListener().onPause();
    }

    /**
     * Does nothing while videoUrl is null or empty. Otherwise the TVK player is built once and
     * reused on later triggers.
     */
    private void prepareAndPlay() {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (mediaPlayer == null) {
                mediaPlayer = createMediaPlayer();
            }

            // The TVK video view is cast to View and placed in the player view's content frame,
            // which removes any surface placed there earlier.
            playerView.getPlayerView().setSurfaceView((View) videoView);
            playOrShowListener();
        }
    }

    private void playOrShowListener() {
        // 满足自动播放条件时直接打开视频，否则通知界面
        boolean shouldAutoPlay = VideoPlayUtils.shouldAutoPlay(activity);
        // Either the utility's check for this activity or the autoPlay field is enough to open the
        // video at once. With neither, the view is told onPlay instead.
        if (shouldAutoPlay || autoPlay) {
            openVideo();
        } else {
            getComponentListener().onPlay();
        }
    }


    private TVK_IMediaPlayer createMediaPlayer() {
        TVK_IProxyFactory proxyFactory = TVK_SDKMgr.getProxyFactory();
        // The video view is made first because the player is created around it; both fields are
        // assigned here.
        videoView = proxyFactory.createVideoView_Scroll(activity);
        mediaPlayer = proxyFactory.createMediaPlayer(activity, videoView);
        bindPreparedListener();

        return mediaPlayer;
    }

    private void bindPreparedListener() {
        mediaPlayer.setOnVideoPreparedListener(
                (TVK_IMediaPlayer.OnVideoPreparedListener)
                        tvk_iMediaPlayer -> startOnPrepared(tvk_iMediaPlayer));
    }

    /**
     * The player argument is ignored; the stored mediaPlayer is started, and only if it is
     * non-null.
     */
    void startOnPrepared(TVK_IMediaPlayer player) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public final class PlayComponentListener implements PlayerListener {

        @Override
        public void onPlayTriggered() {
            prepareAndPlay();
        }
    }
}
